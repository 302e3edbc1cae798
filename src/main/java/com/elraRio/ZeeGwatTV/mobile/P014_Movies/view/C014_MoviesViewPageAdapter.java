/*
 * Reuses the series pager's category and title lists and its fragment handling, and changes only
 * which fragment each tab holds.
 */
package com.elraRio.ZeeGwatTV.mobile.P014_Movies.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.View.C010_SeriesViewPageAdapter;

/**
 * One C014_MoviesFragement tab per category, titled with the category name.
 */
public class C014_MoviesViewPageAdapter extends C010_SeriesViewPageAdapter {
    public C014_MoviesViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Both lists are read at the same index, so they must stay the same length and in the same
        // order.
        return C014_MoviesFragement.newInstance(categories.get(position), titles.get(position));
    }
}
