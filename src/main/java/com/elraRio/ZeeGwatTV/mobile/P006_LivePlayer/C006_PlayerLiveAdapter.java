/*
 * Pages through live channels, making one player fragment per entry in the channel list. Each
 * fragment gets the channel's id, name, logo, URL, its page position and the shared player
 * callback.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;

import java.util.ArrayList;

public class C006_PlayerLiveAdapter extends FragmentPagerAdapter {

    ArrayList<CM_LiveTVData> channelslist = new ArrayList<CM_LiveTVData>();
    C006_PlayerLiveFragment.CallBackeventPlayer callback;

    public C006_PlayerLiveAdapter(FragmentManager fm,ArrayList<CM_LiveTVData> channelsModelsFile,C006_PlayerLiveFragment.CallBackeventPlayer listener) {
        super(fm);
        // The caller's list is kept by reference, so later changes to it show up in getCount.
        channelslist = channelsModelsFile;
        callback = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is held yet. The
        // position must lie within the list.
        CM_LiveTVData channelsModel = channelslist.get(position);

        String id = channelsModel.getChannelId();
        String title = channelsModel.getChannelName();
        String icon = channelsModel.getChannelLogo();
        String Url = channelsModel.getChannelUrl();

        return C006_PlayerLiveFragment.newInstance(id, title, icon, Url ,position,callback);
    }

    @Override
    public int getCount() {
        return channelslist.size();
    }


}
