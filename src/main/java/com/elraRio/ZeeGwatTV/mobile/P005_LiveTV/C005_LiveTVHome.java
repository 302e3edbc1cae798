/*
 * Live TV screen that requests the full channel list from a service, saves it to a file in the
 * background and shows it as a three-column grid; tapping a channel opens C006_LiveTVPlayer for
 * that channel. While resumed, it tracks connectivity and shows incoming notification messages as
 * a top snackbar. These come through a broadcast receiver that is registered once and removed in
 * onDestroy. onCreate must run C_SETxInitial before C_SETxListener and the service call, because
 * both use the views it looks up.
 */
package com.elraRio.ZeeGwatTV.mobile.P005_LiveTV;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_1_SaveFileAsyncTask;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.model.CM_BannerData;
import com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.Adater.CA_ChannelsItem;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_LiveTVPlayer;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.facebook.FacebookSdk;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.itemanimators.AlphaInAnimator;

import java.util.ArrayList;
import java.util.List;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C005_LiveTVHome extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String TAG = C005_LiveTVHome.class.getSimpleName();

    ImageView oiv005Back, oiv005Profile;
    Toolbar toolbar;
    EditText oet005Serch;
    LinearLayout oll005TitleBar, oll005Logout, oll005SearchBar;
    TextView otv005Toolbar_title;
    ImageView oiv005BackSerch;
    ServiceOnView oC_ServiceOnView;
    ProgressBar progressBar;
    Animation animFadeIn;

    /**
     * True between onPause and onResume. The notification handler reads it to decide whether to
     * clear the system notification.
     */
    private boolean isOnpause = false;
    private TSnackbar snackbar;
    private int fromclass = 0;
    private String tokenInstall;
    private String tokenLogin;
    private Subscription scriptionToken;

    //Live
    RecyclerView orc005ChannelsItem;
    LinearLayout oll005Progressbar,oll005ListChannels;
    RelativeLayout orl005hh;
    ArrayList<CM_BannerData> Addlist = new ArrayList<>();
    private boolean isReceiverRegistered;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    private Subscription scriptionChannels;

    private ItemAdapter<CA_ChannelsItem> mItemAdapter;
    private FastAdapter<CA_ChannelsItem> mFastAdapter;

    //channels click
    private String chanellesIDSnack;
    /**
     * Holds the grid items built from the service data. C_SETxAddChannelstoAdapter appends to it
     * and later hands the whole list to the item adapter.
     */
    private List<CA_ChannelsItem> chanelslist = new ArrayList<>();
    private int channelsPositionSnack;

    private Tracker tracker;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The analytics tracker is read before anything else. The cast requires the application
        // object to be a PiwikApplication, otherwise onCreate throws ClassCastException.
        tracker = ((PiwikApplication) getApplication()).getTracker();
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.w005_livetvhome);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        C_SETxInitial();
        C_SETxListener();
        C_GETxCallServiceALLChannels();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets custom fonts apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press and the screen stays open; otherwise the activity
        // finishes.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        } else {
            finish();
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The snackbar is dismissed on pause, stop and destroy, so a notification message does not
        // stay on a screen that is leaving the foreground.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        isOnpause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnpause = false;
        // Registration runs on every resume, but the isReceiverRegistered flag stops a second
        // receiver from being created. The connectivity listener is then pointed at this activity,
        // and the current state is shown at once rather than waiting for the next change.
        C_SETxRegisterBroadcast();
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver stays registered while the activity is paused and is removed only here,
        // which also clears the flag.
        C_SETxUnregisterBroadcast();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void C_SETxInitial() {
        // These views are looked up inside the toolbar layout, not in the whole activity.
        oll005TitleBar = toolbar.findViewById(R.id.oll005TitleBar);
        oiv005Back = toolbar.findViewById(R.id.oiv005Back);
        otv005Toolbar_title = toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv005Profile = toolbar.findViewById(R.id.oiv005Profile);

        oll005SearchBar = toolbar.findViewById(R.id.oll005SearchBar);
        oiv005BackSerch = toolbar.findViewById(R.id.oiv005BackSerch);

        //EditText
        oet005Serch = (EditText) findViewById(R.id.oet005Search);

        //Live
        orc005ChannelsItem = (RecyclerView) findViewById(R.id.orc005ChannelsItem);
        oll005Progressbar = (LinearLayout) findViewById(R.id.oll005Progressbar);
        oll005ListChannels = (LinearLayout) findViewById(R.id.oll005ListChannels);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);



        C_SETxFontFace();
        oC_ServiceOnView = new ServiceOnView(C005_LiveTVHome.this, oll005TitleBar, oll005SearchBar);
        otv005Toolbar_title.setText(getResources().getString(R.string.r004_livetv));
        // INVISIBLE, not GONE, keeps the profile icon's space, so the toolbar layout does not
        // shift.
        oiv005Profile.setVisibility(View.INVISIBLE);

        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

    }

    public void C_SETxListener() {
        oiv005Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void C_SETxFontFace() {
        ServiceOnView oServiceOnView = new ServiceOnView(C005_LiveTVHome.this);
        oServiceOnView.C_SETxFontFace(otv005Toolbar_title, 'B');
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Shows the current connectivity state through the same helper used by
        // onNetworkConnectionChanged, so both paths display status the same way.
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    /**
     * Requests all live channels. On a successful result the data is both saved to a file and
     * turned into grid items; on error the progress bar is hidden and a server-message toast is
     * shown.
     */
    public void C_GETxCallServiceALLChannels() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceLiveTv(getApplicationContext(), new CI_CallbackService.LiveTVListener() {
            @Override
            public void onNext(CM_LiveTVModel cm_liveTVModel) {

                // Only status "1" fills the grid. Other statuses and completion do nothing, so the
                // progress bar stays visible. A null status would throw here.
                if(cm_liveTVModel.getStatus().equals("1")){
                    C_SETxAddFile(cm_liveTVModel.getData());
                    C_SETxAddChannelstoAdapter(cm_liveTVModel.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                oll005Progressbar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxAddFile(ArrayList<CM_LiveTVData> cm_liveTVModels)
    {
        // The callback is empty, so nothing waits for the save to finish before the grid is
        // filled.
        C001_1_SaveFileAsyncTask asyncTask = new C001_1_SaveFileAsyncTask(getApplicationContext(),cm_liveTVModels, new C001_1_SaveFileAsyncTask.ChannelsCallBack() {
            @Override
            public void callChannels() {

            }
        });
        asyncTask.execute();
    }

    public void C_SETxAddChannelstoAdapter(ArrayList<CM_LiveTVData> cm_liveTVModels)
    {
        // Positions count from 0 in list order, so three channels get positions 0, 1 and 2.
        int i = 0;
        for (CM_LiveTVData cm_liveTVModel : cm_liveTVModels) {
            CA_ChannelsItem chanellItems = new CA_ChannelsItem()
                    .setChannelId(cm_liveTVModel.getChannelId())
                    .setChannelName(cm_liveTVModel.getChannelName())
                    .setChannelLogo(cm_liveTVModel.getChannelLogo())
                    .setChannelUrl(cm_liveTVModel.getChannelUrl())
                    .setPosition(i++);
            chanelslist.add(chanellItems);
        }
        // Selection is limited to one item at a time, and a long press does not select.
        mFastAdapter = new FastAdapter<>();
        mFastAdapter.withSelectable(true);
        mFastAdapter.withMultiSelect(false);
        mFastAdapter.withSelectOnLongClick(false);
        mFastAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_ChannelsItem>() {
            @Override
            public boolean onClick(View v, IAdapter<CA_ChannelsItem> adapter, CA_ChannelsItem item, int position) {
                // Each tap records a LiveTV Click event named after the channel, then opens the
                // player with TYPE 1, the channel id and the adapter position. It returns false,
                // so the click is reported as not consumed.
                TrackHelper.track().event("LiveTV", "Click").name(item.ChannelName).value(0f).with(tracker);
                Intent i = new Intent(getApplicationContext(), C006_LiveTVPlayer.class);
                i.putExtra("TYPE", 1);
                i.putExtra("CHANNELS_ID_SNACK", item.ChannelId);
                i.putExtra("CHANNELS_POSITION_SNACK", position);
                startActivity(i);
                return false;
            }
        });
        mItemAdapter = new ItemAdapter<>();
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        orc005ChannelsItem.setLayoutManager(layoutManager);
        // The RecyclerView holds the ItemAdapter wrapped around the FastAdapter, so items must be
        // added to mItemAdapter, not to mFastAdapter.
        orc005ChannelsItem.setAdapter(mItemAdapter.wrap(mFastAdapter));
        orc005ChannelsItem.setItemAnimator(new AlphaInAnimator());
        // Items are added 50 ms after the adapter is attached, together with hiding the progress
        // bar. The AlphaInAnimator therefore runs on them as inserts into an already attached,
        // empty grid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                oll005Progressbar.setVisibility(View.GONE);
                mItemAdapter.add(chanelslist);
            }
        }, 50);

    }

    //BroadcastResive Notification
    private void C_SETxRegisterBroadcast() {
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            // Register for the  Broadcasts
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C005_LiveTVHome.this);
                    snackbar = tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote, message);
                    snackbar.show();
                    // The system notification is cleared only while the screen is in the
                    // foreground; while paused it is left in place.
                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());//Clear
                    }

                }
            });
            isReceiverRegistered = true;
        }
    }

    private void C_SETxUnregisterBroadcast() {
        // Assumes C_SETxRegisterBroadcast ran first, because broadcastResiveFirebase is created
        // only there.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }

}
