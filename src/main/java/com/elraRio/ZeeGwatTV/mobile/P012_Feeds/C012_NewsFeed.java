/*
 * Shows a paged list of feed entries fetched from a service, opening each entry in a web view.
 * onCreate registers a notification receiver, binds the toolbar views and back button, sets the
 * title font, then requests page "1". The first successful response builds the adapters and an
 * endless-scroll listener, and stores the page token and next-page flag. Scrolling to the end uses
 * that token to fetch and append the next batch. Notifications show a snackbar, which pause, stop
 * and destroy dismiss, and the connection status is shown on resume and whenever it changes.
 */
package com.elraRio.ZeeGwatTV.mobile.P012_Feeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.Adapter.CA_FeedsItem;
import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.model.CM_FeedsData;
import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.model.CM_FeedsModel;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;
import com.mikepenz.itemanimators.AlphaCrossFadeAnimator;

import java.util.ArrayList;
import java.util.List;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C012_NewsFeed extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener  {

    private static final String TAG = "C012_NewsFeed" ;
    private Toolbar toolbar;
    private ImageView oiv012Back,oiv012Profile;
    private TextView otv012Toolbar_title;
    private LinearLayout oll012Progressbar;
    private LinearLayout oll012TitleBar;
    private RecyclerView orc012Feeds;

    /**
     * Taken from the application in onCreate, so the application must be a PiwikApplication or the
     * cast throws ClassCastException; item clicks send tracking events through it.
     */
    private Tracker tracker;


    //model
    List<CA_FeedsItem> feedslist;
    private Subscription scriptionFeeds,scriptionViewFeeds,scriptionToken;
    /**
     * Page token from the last successful response, passed to the next load-more request; null
     * until the first page arrives.
     */
    private String page;
    /**
     * Created only in C_SETxAddFeedtoAdapter, so C_SETxAddFeedsLoadMore relies on the first page
     * having loaded before it runs.
     */
    private FastItemAdapter<CA_FeedsItem> mFastItemAdapter;
    private FooterAdapter<ProgressItem> footerAdapter;
    /**
     * Gates onLoadMore; it starts false, so no load-more can fire before the first response sets
     * it.
     */
    boolean next_Page;

    //Firebase Listener
    private BroadcastResiveFirebase broadcastResiveFirebase;
    private TSnackbar snackbar;
    /**
     * Keeps C_SETxRegisterBroadcast from registering a second receiver on this activity.
     */
    private boolean isReceiverRegistered = false;
    /**
     * Set in onPause and cleared in onResume; the notification listener reads it to decide whether
     * to cancel the tray notification.
     */
    private boolean isOnpause = false;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w012_newsfeed);
        tracker = ((PiwikApplication) this.getApplication()).getTracker();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Order matters: C_SETxInitial finds the views that C_SETxListener and C_SETxFontFace use,
        // and the feed request goes last because its callbacks touch progressBar and orc012Feeds.
        C_SETxRegisterBroadcast();
        C_SETxInitial();
        C_SETxListener();
        C_SETxFontFace();
        C_SETxCallServiceFeeds();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply fonts to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {

        Log.d(TAG, "onBackPressed: ");

        finish();
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();

        // Dismisses any notification snackbar so it does not stay on top of a screen that is no
        // longer in front.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        isOnpause = true;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        isOnpause = false;

        // register connection status listener
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);

        // Reports the current state at once, rather than waiting for the next change to reach
        // onNetworkConnectionChanged.
        checkConnection();



    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();

        // Releases the receiver registered in onCreate.
        C_SETxUnregisterBroadcast();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();

    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();


        if (snackbar != null){
            snackbar.dismiss();
        }
    }

    private void C_SETxInitial(){
        // The toolbar views use the ids from the shared toolbar layout, so they are looked up
        // inside toolbar.
        oiv012Back= toolbar.findViewById(R.id.oiv005Back);
        otv012Toolbar_title= toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv012Profile= toolbar.findViewById(R.id.oiv005Profile);
        otv012Toolbar_title.setText(getResources().getString(R.string.r004_feeds));
        // INVISIBLE keeps the profile icon's space in the toolbar, so the title does not shift.
        oiv012Profile.setVisibility(View.INVISIBLE);

        orc012Feeds = (RecyclerView) findViewById(R.id.orc012Feeds);
        progressBar = findViewById(R.id.progressBar);



    }

    private void C_SETxListener(){
        oiv012Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void C_SETxFontFace(){
        ServiceOnView oServiceOnView = new ServiceOnView(getApplicationContext());
        oServiceOnView.C_SETxFontFace(otv012Toolbar_title,'B');
    }

    public void C_SETxAddFeedtoAdapter(ArrayList<CM_FeedsData> Feedsdata) {
        // Builds fresh adapters and a new scroll listener on each call; it is called only from the
        // first-page response.
        mFastItemAdapter = new FastItemAdapter<>();
        mFastItemAdapter.withSelectable(true);
        footerAdapter = new FooterAdapter<>();

        mFastItemAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_FeedsItem>() {
            @Override
            public boolean onClick(View v, IAdapter<CA_FeedsItem> adapter, CA_FeedsItem item, int position) {
                // Reports the view to the service; that call ignores its result, so the web view
                // opens whether or not it succeeds.
                C_SETxCallServiceViewFeeds(item.feedID);

                TrackHelper.track().event("Feeds", "Click").name(item.name).value(0f).with(tracker);
                Intent i = new Intent(getApplicationContext(),CWebview.class);
                i.putExtra("URL",item.link_url);
                i.putExtra("NAME",item.name);
                startActivity(i);

                // Returning false leaves the click unconsumed, so FastAdapter goes on with its own
                // handling, such as the selection enabled above.
                return false;
            }
        });



        orc012Feeds.setLayoutManager(new LinearLayoutManager(this));
        orc012Feeds.setItemAnimator(new AlphaCrossFadeAnimator());
        // The footer adapter is wrapped around the item adapter so its single progress item shows
        // after the last feed.
        orc012Feeds.setAdapter(footerAdapter.wrap(mFastItemAdapter));
        orc012Feeds.setNestedScrollingEnabled(false);
        orc012Feeds.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {
                // When the last response said there is no next page, reaching the end loads
                // nothing.
                if(next_Page) {
                    // Clearing first keeps at most one progress item in the footer.
                    footerAdapter.clear();
                    footerAdapter.add(new ProgressItem().withEnabled(false));
                    C_SETxCallServiceFeedsLoadMore(page);
                }
            }
        });


        feedslist = new ArrayList<>();


        // Identifiers start at 1 and rise by one per item, so three entries get 1, 2 and 3.
        long identifier = 1;
        for(CM_FeedsData data : Feedsdata){
            CA_FeedsItem feedsItem = new CA_FeedsItem()
                    .withIdentifier(identifier)
                    .setFeedID(data.getFeedID())
                    .setName(data.getName())
                    .setDetail(data.getDetail())
                    .setLink_url(data.getLink_url())
                    .setImg_url(data.getImg_url());

            ++identifier;

            feedslist.add(feedsItem);
        }

        // After 50 ms the spinner is hidden and the items are added in the same step, so the
        // screen never shows an empty list without the spinner.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                mFastItemAdapter.add(feedslist);
            }
        },50);



    }

    public void C_SETxCallServiceFeeds(){
        CC_Callservice callservice = new CC_Callservice();
        // The first request always asks for page "1"; later pages use the token the service
        // returns.
        callservice.C_SETxCallServiceFeeds(getApplicationContext(), "1", new CI_CallbackService.FeedsListener() {
            @Override
            public void onNext(CM_FeedsModel cm_feedsModel) {
                // Only status "1" fills the list. Any other status leaves progressBar on screen.
                if(cm_feedsModel.getStatus().equals("1")){
                    C_SETxAddFeedtoAdapter(cm_feedsModel.getData());
                    // Stored for onLoadMore, which reads page and next_Page when the user scrolls
                    // to the end.
                    page = cm_feedsModel.getPage();
                    next_Page = cm_feedsModel.isNext_page();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The spinner is hidden and the list stays empty; nothing retries the request.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxCallServiceFeedsLoadMore(String page){
        CC_Callservice callservice = new CC_Callservice();
        callservice.C_SETxCallServiceFeeds(getApplicationContext(), page, new CI_CallbackService.FeedsListener() {
            @Override
            public void onNext(CM_FeedsModel cm_feedsModel) {
                // Any other status leaves the progress item in the footer.
                if(cm_feedsModel.getStatus().equals("1")){
                    C_SETxAddFeedsLoadMore(cm_feedsModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Removes the progress item; page and next_Page are left as they were, so if
                // onLoadMore fires again it asks for the same page.
                footerAdapter.clear();
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxCallServiceViewFeeds(String id ){
        CC_Callservice callservice = new CC_Callservice();
        // Only sends the view; the response and any error are dropped.
        callservice.C_SETxCallServiceViewFeeds(getApplicationContext(), id, new CI_CallbackService.ViewFeedsListener() {
            @Override
            public void onNext(CM_Status cm_status) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxAddFeedsLoadMore(CM_FeedsModel Feedsdata) {
        // Identifiers go on from the items already listed.
        long identifier = mFastItemAdapter.getAdapterItemCount() + 1;

    

        // Replaced on each batch, so feedslist holds only the latest batch, not every listed item.
        feedslist = new ArrayList<>();

        // Updated at once, while the items below are added only after the delay.
        page = Feedsdata.getPage();
        next_Page = Feedsdata.isNext_page();
        for(CM_FeedsData data : Feedsdata.getData()){
            CA_FeedsItem feedsItem = new CA_FeedsItem()
                    .withIdentifier(identifier)
                    .setFeedID(data.getFeedID())
                    .setName(data.getName())
                    .setDetail(data.getDetail())
                    .setLink_url(data.getLink_url())
                    .setImg_url(data.getImg_url());

            // The count covers only feed items, not the footer, so with 10 entries listed a batch
            // of 5 gets identifiers 11 to 15.
            identifier ++;

            feedslist.add(feedsItem);
        }

        Handler handler = new Handler();
        // The progress item stays visible for these 2000 ms, then is cleared as the new batch is
        // appended.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                footerAdapter.clear();
                mFastItemAdapter.add(feedslist);
            }
        }, 2000);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called while this activity is the registered connectivity listener, set in onResume.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }



    private void C_SETxRegisterBroadcast() {
        if (!isReceiverRegistered) {



            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {
                    // The field keeps only the latest snackbar, so lifecycle methods dismiss that
                    // one; a new notification replaces the reference to an older one.
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C012_NewsFeed.this);
                    snackbar = tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote, message);
                    snackbar.show();

                    // clear the tray notification while in the foreground
                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });

            isReceiverRegistered = true;

        }

    }



    private void C_SETxUnregisterBroadcast() {
        // Uses the receiver created in C_SETxRegisterBroadcast, so that method must have run
        // first, as onCreate ensures.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());

        isReceiverRegistered = false;
    }

}
