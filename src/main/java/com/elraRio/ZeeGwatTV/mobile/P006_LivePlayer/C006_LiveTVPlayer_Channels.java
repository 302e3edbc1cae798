/*
 * A Fragment that shows a horizontal channel strip which snaps to center. It scrolls to the
 * selected channel when its view is built. newInstance() puts the channel list, listener and
 * selected id into static fields, so they are shared by every instance and must be set before the
 * view is created. onCreate() gets the analytics tracker and a Glide RequestManager, which
 * onCreateView() then passes to C_SETxChannelsBottom() to build the adapter and layout. A click
 * records the new selection, scrolls to it, logs a tracking event and forwards the channel to the
 * OnFragment listener. A host can also scroll the strip through C_SETxScollPosition().
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.Adater.CA_ChannelsItem;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.helpers.ClickListenerHelper;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;

import java.util.ArrayList;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

public class C006_LiveTVPlayer_Channels extends Fragment {

    public C006_LiveTVPlayer_Channels() {
        // Required empty public constructor
    }

    private static final String TAG = "C006_LiveTVPlayer_Channels";
    private Subscription subscriptionViewChanels;
    private RecyclerView orc006ChannelsItem;
    /**
     * Static, and set twice: first by newInstance(), then by onAttach(). onAttach() runs later, so
     * the host context is the listener that finally gets clicks.
     */
    private static OnFragment mListener;
    /**
     * Static, so each instance of this fragment shares the list passed to the most recent
     * newInstance() call.
     */
    private static ArrayList<CM_LiveTVData> channelsItem = new ArrayList<CM_LiveTVData>();
    ArrayList<CA_ChannelsItem> canelslistlist = null;
    /**
     * Static selected id, updated on every click. When the view is rebuilt, onCreateView() reads
     * it, so the strip reopens at the last channel clicked.
     */
    private static String oC_ChanelsID = "";
    private static int oC_Position = 0;
    private ClickListenerHelper<CA_ChannelsItem> mClickListenerHelper;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FastItemAdapter<CA_ChannelsItem> mFastItemAdapter;
    private Tracker tracker;
    private C006_ChanelsAdapter_Horizontal oC006_chanelsAdapterHorizontal;
    private SnappyLinearLayoutManager snalLayout;
    private RequestManager mRequestManager;

    public static C006_LiveTVPlayer_Channels newInstance(ArrayList<CM_LiveTVData> channelsitems, String ch_ID, OnFragment pLiveTVBottomChanelsListener) {
        C006_LiveTVPlayer_Channels fragment = new C006_LiveTVPlayer_Channels();

        channelsItem = channelsitems;
        mListener = pLiveTVBottomChanelsListener;
        oC_ChanelsID = ch_ID;
        Bundle args = new Bundle();
        args.putString("CHID", ch_ID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException unless the application class is a PiwikApplication.
        tracker = ((PiwikApplication) getActivity().getApplication()).getTracker();
        // The RequestManager is bound to the activity's lifecycle, so image loads follow that
        // activity.
        mRequestManager = Glide.with(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w006_livetvplayer_channels, container, false);
        orc006ChannelsItem = (RecyclerView) view.findViewById(R.id.orc006ChannelsItem);
        // Runs here, after inflation, because it needs orc006ChannelsItem to exist.
        C_SETxChannelsBottom(oC_ChanelsID, mRequestManager);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragment makes attach fail at once, not at the first
        // click.
        if (context instanceof OnFragment) {
            mListener = (OnFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void C_SETxChannelsBottom(String ch_ID, RequestManager mRequestManager) {
        oC006_chanelsAdapterHorizontal = new C006_ChanelsAdapter_Horizontal(getActivity(), mRequestManager, channelsItem, new C006_ChanelsAdapter_Horizontal.OnItemClickListener() {
            @Override
            public void onItemClick(CM_LiveTVData item, int position) {
                oC_Position = 0;
                oC_Position = position;
                oC_ChanelsID = item.getChannelId();
                orc006ChannelsItem.smoothScrollToPosition(position);
                // Sends an event with category "LiveTV", action "Click", the channel name as its
                // name and a value of 0.
                TrackHelper.track().event("LiveTV", "Click").name(item.getChannelName()).value(0f).with(tracker);
                Log.d(TAG, "onItemClick: " + oC_ChanelsID);
                mListener.onFragmentChannelsCLick(item);
            }
        });

        snalLayout = new SnappyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        snalLayout.setSnapType(SnapType.CENTER);
        snalLayout.setSnapInterpolator(new DecelerateInterpolator());
        // Sets the start position on the layout manager before the adapter is attached, so the
        // first layout opens near the selected channel.
        snalLayout.scrollToPosition(C_GETnPositionChanelsId(ch_ID));

        orc006ChannelsItem.setLayoutManager(snalLayout);
        orc006ChannelsItem.setItemAnimator(new DefaultItemAnimator());

        orc006ChannelsItem.setAdapter(oC006_chanelsAdapterHorizontal);

        // The smooth scroll runs after the adapter is set, so there are items to scroll through
        // and the snappy manager can center the target.
        orc006ChannelsItem.smoothScrollToPosition(C_GETnPositionChanelsId(ch_ID));

    }

    /**
     * Returns the index of ch_ID in the list that ServiceFile reads, not in channelsItem. The two
     * must share an order for the index to match the adapter. For example, with ids [A, B, C], "B"
     * gives 1, and an id that is not present gives the list size, 3.
     */
    public int C_GETnPositionChanelsId(String ch_ID) {
        int oC_PositionId = 0;
        ServiceFile serviceFile = new ServiceFile();
        ArrayList<CM_LiveTVData> chanels = serviceFile.getFileChanels(getActivity());
        for (CM_LiveTVData items : chanels) {
            if (items.getChannelId().equals(ch_ID)) {
                break;
            }
            oC_PositionId++;
        }
        return oC_PositionId;
    }

    public void C_SETxScollPosition(int r_Position){
        // Before onCreateView() has run, the RecyclerView is null and the call does nothing.
        if(orc006ChannelsItem != null){
            Log.d(TAG, "C_SETxScollPosition: "+r_Position);
            orc006ChannelsItem.smoothScrollToPosition(r_Position);
        }
    }

    /**
     * Implemented by the host activity. onAttach() requires it, and each channel click is passed
     * to it.
     */
    public interface OnFragment {
        public void onFragmentChannelsCLick(CM_LiveTVData chanels);
    }
}
