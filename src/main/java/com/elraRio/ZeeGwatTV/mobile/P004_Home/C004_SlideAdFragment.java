/*
 * Shows one advertising banner in a pager: it loads the banner image into an ImageView. A tap logs
 * a Piwik event and calls the ad-view service with the banner id. When the service replies, it
 * opens a web view on the banner's stream URL. newInstance puts the banner strings in the
 * arguments bundle, which is restored along with the fragment. It also stores the banner object in
 * a static field that all instances share, so each call replaces it.
 */
package com.elraRio.ZeeGwatTV.mobile.P004_Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.model.CM_BannerData;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

public class C004_SlideAdFragment extends Fragment {
    private static final String TAG = "C006_3_PlayerFragment";

    private static final String ARG_SECTION_NUMBER = "section_number";

    public VideoView ovd006VedioPlayer;

    /**
     * Static, so the last newInstance call decides its value for every instance.
     */
    private static CM_BannerData model = new CM_BannerData();

    private ImageView oiv006ImageShow;

    private Subscription subscriptionViewAd;
    private int position;
    private MediaController oC_MediaController;
    boolean flag = false;
    private Tracker tracker;
    boolean flag2 = false;

    /**
     * The strings are read back only from the arguments, under the keys PRONAME, PROIMG, PROTD and
     * STREAMURL. PROBIGIMG and PROINTRO are stored but not read in this class.
     */
    public static C004_SlideAdFragment newInstance(final String ProName, final String ProBigImg, final String ProImg, final String StreamUrl, final String ProIntroduction, final String ProId, CM_BannerData pomodel) {
        final C004_SlideAdFragment fragment = new C004_SlideAdFragment();
        model = pomodel;
        final Bundle args = new Bundle();
        args.putString("PRONAME", ProName);
        args.putString("PROBIGIMG", ProBigImg);
        args.putString("PROIMG", ProImg);
        args.putString("STREAMURL", StreamUrl);
        args.putString("PROINTRO", ProIntroduction);
        args.putString("PROTD", ProId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be a PiwikApplication; with any other
        // application this throws ClassCastException.
        tracker = ((PiwikApplication) (getActivity().getApplication())).getTracker();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.w006_slideshow_fragment, container, false);
        oiv006ImageShow = rootView.findViewById(R.id.oiv006ImageShow);
        // Loads PROIMG as a bitmap, shows a placeholder drawable until it arrives and caches both
        // the source and the resized image on disk.
        Glide.with(getActivity())
                .load(getArguments().getString("PROIMG"))
                .asBitmap()
                .placeholder(getActivity().getResources().getDrawable(R.drawable.bgcolor_loadimage))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(oiv006ImageShow);

        oiv006ImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.d(TAG, "onClick: " + getArguments().getString("PRONAME"));
                // Records category Ads, action Click, the banner name and a value of 0 with the
                // tracker obtained in onCreate.
                TrackHelper.track().event("Ads",
                        "Click").name(getArguments().getString("PRONAME")).value(0F).with(tracker); // add name and value

                C_GETxServiceViewAdd(getArguments().getString("PROTD"));

            }
        });
        return rootView;
    }


    public void C_GETxServiceViewAdd(final String protd) {
        final CC_Callservice call = new CC_Callservice();
        // The request passes the type "ad" and the banner id. Its outcome arrives through the
        // onNext or onError callbacks below.
        call.C_SETxCallServiceViewAd(getActivity(), "ad", protd, new CI_CallbackService.ViewAddListener() {
            @Override
            public void onNext(final CM_Status cm_status) {
                // A reply that comes after the user left has no screen to open the link from.
                if (!isAdded()) {
                    return;
                }

                if (cm_status.equals("1")) {
                    Log.d(TAG, "onNext: " + cm_status.getStatus());
                } else {
                    Log.d(TAG, "onNext: " + cm_status.getStatus());
                }
                // The web view opens whatever status is returned. onError opens nothing; it says
                // the server could not be reached.
                final Intent i = new Intent(getActivity(), CWebview.class);
                // The web view receives three extras: FROM set to 4, the stream URL and the banner
                // name.
                i.putExtra("FROM", 4);
                i.putExtra("URL", getArguments().getString("STREAMURL"));
                i.putExtra("NAME", getArguments().getString("PRONAME"));
                startActivity(i);
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    // After the fragment is detached getActivity returns null, so the toast is
                    // shown only while attached.
                    Toast.makeText(getActivity(), R.string.rxx_message_server, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplate() {

            }
        });
    }
}
