package com.elraRio.ZeeGwatTV.mobile.P014_Movies.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * One C014_MoviesFragement tab per category, titled with the category name.
 */
public class C014_MoviesViewPageAdapter extends FragmentPagerAdapter {
    private final List<String> titles = new ArrayList<>();
    private final List<CM_Series_CategoryData> categories = new ArrayList<>();

    public C014_MoviesViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void add(String title, CM_Series_CategoryData category) {
        titles.add(title);
        categories.add(category);
    }

    @Override
    public Fragment getItem(int position) {
        return C014_MoviesFragement.newInstance(categories.get(position), titles.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
