/*
 * Feeds the banner list to a ViewPager by building one C004_SlideAdFragment per entry. getItem
 * copies that entry's fields into newInstance. getCount returns the list size.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only for
 * positions that have no fragment yet.
 */
package com.elraRio.ZeeGwatTV.mobile.P004_Home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elraRio.ZeeGwatTV.mobile.P004_Home.model.CM_BannerData;

import java.util.ArrayList;

public class C004_SlideAdPagerAdapter extends FragmentPagerAdapter {

    ArrayList<CM_BannerData> cm_bannerDatas = new ArrayList<>();

    public C004_SlideAdPagerAdapter(FragmentManager fm,ArrayList<CM_BannerData> cm_bannerDatas) {
        super(fm);
        // Replaces the default empty list with the caller's list, so it must not be null; later
        // changes to it affect getCount.
        this.cm_bannerDatas = cm_bannerDatas;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1; any index outside that range throws from
        // ArrayList.get.
        CM_BannerData model = cm_bannerDatas.get(position);
        String ProName = model.getProName();
        String ProBigImg = model.getProBigImg();
        String ProImg = model.getProImg();
        String ProIntroduction = model.getProIntroduction();
        String StreamUrl = model.getStreamUrl();
        String ProId = model.getProId();
        return C004_SlideAdFragment.newInstance(ProName, ProBigImg,ProImg,StreamUrl,ProIntroduction,ProId, model);

    }

    @Override
    public int getCount() {
        return cm_bannerDatas.size() ;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only delegates; the parent reuses an existing fragment for the position or calls
        // getItem.
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
