/*
 * Keeps two parallel lists, titles and categories, filled together by add. For each index it
 * serves one C010_SeriesFragement, using the matching title as the tab text. Position i belongs to
 * the i-th call of add, so the first category added becomes tab 0. getCount follows the number of
 * categories.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.View;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * One C010_SeriesFragement tab per category, titled with the category name.
 */
public class C010_SeriesViewPageAdapter extends FragmentPagerAdapter {
    protected final List<String> titles = new ArrayList<>();
    protected final List<CM_Series_CategoryData> categories = new ArrayList<>();

    public C010_SeriesViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void add(String title, CM_Series_CategoryData category) {
        // Both lists grow together, so index i always pairs a title with its category.
        titles.add(title);
        categories.add(category);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for that position;
        // after that it reuses the one it made.
        return C010_SeriesFragement.newInstance(categories.get(position), titles.get(position));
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
