/*
 * Supplies the three fixed pages of the coupon screen: position 0 is the detail fragment, 1 the
 * map fragment and 2 the branch list. Each page is built from the same coupon model and id passed
 * to the constructor, and the tab titles come from string resources.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailModel;
import com.elraRio.ZeeGwatTV.mobile.R;

public class C016_CouponViewPageAdapter extends FragmentPagerAdapter {

    Context context;
    CM_CouponDetailModel cmCouponDetailModel;
    String cCouponId = "";
    public C016_CouponViewPageAdapter(Context applicationContext, FragmentManager fm, CM_CouponDetailModel cmCouponDetailModel, String cCouponId) {
        super(fm);
        this.cmCouponDetailModel = cmCouponDetailModel;
        this.cCouponId = cCouponId;
        this.context = applicationContext;
    }

    @Override
    public int getCount() {
        // Must match the cases in getPageTitle and getItem; any other position gives null in both.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position){
            case 0:
                title = context.getString(R.string.r016_detail);
                break;

            case 1:
                title = context.getString(R.string.r016_map);
                break;

            case 2:
                title = context.getString(R.string.r016_branch);
                break;
        }
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when a position has no fragment yet, so each page
        // is created once per fragment manager and reused afterwards.
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = C016_DetailFragment.newInstance(cmCouponDetailModel,cCouponId);
                break;

            case 1:
                fragment = C016_MapFragment.newInstance(cmCouponDetailModel,cCouponId);
                break;

            case 2:
                fragment = C016_ListmapFragment.newInstance(cmCouponDetailModel,cCouponId);
                break;
        }
        return fragment;
    }
}
