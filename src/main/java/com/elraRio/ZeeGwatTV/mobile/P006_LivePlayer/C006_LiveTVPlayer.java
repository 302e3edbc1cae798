/*
 * Runs the live TV screen: a pager of channel players, a header showing the current channel, a
 * bottom channel strip, a blinking notice that opens a live vote or coupon panel, a timed ad
 * banner, and a socket that reports which channel the user is on. A channel change always ends in
 * the same steps: update the header, save the current view to storage, send a socket "online"
 * event, and ask the services for an ad, a question and a view record. The choice can come from a
 * swipe, a strip tap, a launch intent or a notification snackbar. Shared fields such as
 * chanellesIDclick, channelsPositionClick, cm_channelsVote and isCoupon carry the latest channel
 * and question between these paths. The player reports state and errors back to the activity, and
 * isError blocks channel changes until playback recovers.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_1_SaveFileAsyncTask;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_AdLiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Loginfacebook;
import com.elraRio.ZeeGwatTV.mobile.PDialog.ActionBarDialog;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.PSocket.SocketApplication;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsVote;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_CurrentViewFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The implemented interfaces are the callbacks the channel, live vote, coupon and player fragments
 * use to report back, plus the connectivity listener registered in onResume.
 */
public class C006_LiveTVPlayer extends LocalizationActivity implements C006_LiveTVPlayer_Channels.OnFragment,
        C006_LiveTVPlayer_LiveVote.OnFragmen, C006_LiveTVPlayer_Coupon.OnFragment, C006_PlayerLiveFragment.CallBackeventPlayer, ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String TAG = "C006_LiveTVPlayer";
    private static final String SOCKET_URL = "http://socket.example:3113";
    //OC
    Toolbar toolbar;
    LinearLayout oll006TitleBar;
    //SearchBar
    LinearLayout oll006SearchBar;
    EditText oet006Serach;
    //fragment
    FrameLayout ofl006ContentChannels;
    FrameLayout ofl006ContentLiveVote;
    FrameLayout ofl006ContentCoupon;
    //Bottom
    LinearLayout oll006_ChannelsLayout;
    ImageView oiv006ChannelsIcon;
    TextView otv006ChanelsTitle;
    RecyclerView orc006ChannelsItem;
    LinearLayout oll006LayoutNotiVote;
    TextView otv006NotiVote;
    //Video Player
    VideoView ovd006VedioPlayer;
    //oC
    ImageView oiv006Back, oiv006Profile, oiv006BackSerch, oiv006Search;
    TextView otv006Toolbar_title;
    /**
     * Guards C_SETxRegisterBroadcast so the Firebase receiver is registered at most once per
     * activity instance.
     */
    private boolean isReceiverRegistered;
    private ViewPager ovp006ViewPager;
    private C006_PlayerLiveAdapter mSectionsPagerAdapter;
    TextView otv006StatusVote;
    LinearLayout oll006StatusVote;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    /**
     * Only a few Subscription fields are declared here; no code in this class assigns them.
     */
    private Subscription scriptionToken;
    private Subscription subscriptionViewChanels;
    ActionBarDialog dialogVote;
    CM_ChannelsVote cm_channelsVote = new CM_ChannelsVote();
    /**
     * True between onPause and onResume; the notification receiver reads it to cancel the system
     * notification only while the screen is in the foreground.
     */
    private boolean isOnpause;
    int Isorientation = Configuration.ORIENTATION_LANDSCAPE;
    private Subscription scriptionAdLive;
    private Subscription scriptionAnsProfile;
    //Snakbar
    private TSnackbar snackbar;
    LinearLayout oll006Progressbar;
    //create arrayitem;
    ArrayList<CM_LiveTVData> modelsfile = new ArrayList<>();
    /**
     * Index of the current channel in the saved list; written by the intent handling,
     * onPageSelected and C_CHKxChanelsId.
     */
    int channelsPositionClick = 0;
    //Icon
    TypedArray oC_ChannelsIcon;
    String channelsTitleName, channelsID, channelsIcon, coupon_id;
    /**
     * Id of the channel currently playing, used as the ChannelId in socket events and service
     * calls.
     */
    String chanellesIDclick;
    ProgressBar opb006Load;
    //Socket
    private Socket mSocket;
    private boolean isConnected = false;
    /**
     * isCoupon picks the coupon panel over the vote panel when the notice is tapped; isCouponClick
     * is the coupon fragment's own flag, stored so it survives re-creating that fragment.
     */
    private boolean isCoupon = false, isCouponClick = false, isQuestion = false, isUrl = false, isdisplay = false, isRestart = false, isBackLink = false;

    Animation animFadeIn;

    //oC in LinkVdo
    LinearLayout oll006AdLive;
    ImageView oiv006AdLive;
    /**
     * oC_handler and oC_Runnable time the ad banner: the runnable, built in C_SETxDelayAdlive,
     * hides the banner when posted after a delay.
     */
    Handler oC_handler;
    Runnable oC_Runnable;
    private CM_AdLiveTVModel adlive = new CM_AdLiveTVModel();
    /**
     * Set by the player's onError and cleared by callEventPlayer; while true, channel taps and
     * page swipes are ignored.
     */
    private boolean isError = false;
    private Tracker tracker;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        // Reads the analytics tracker from the application before super.onCreate, so it is ready
        // for the tracking calls made during setup.
        tracker = ((PiwikApplication) getApplication()).getTracker();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w006_livetvplayer);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //initial
        oC_handler = new Handler();
        // The socket must be fetched first because the intent handling below can already emit
        // events through it.
        C_SETxInitialSocket();
        // C_SETxInitial finds the views and attaches the pager adapter; C_SETxListener and
        // C_GETxIntentType both use those views and so must run after it.
        C_SETxInitial();
        C_SETxListener();
        //get Intent View Curent
        C_GETxIntentType();
        C_SETxRegisterBroadcast();


        // Creates the runnable that hides the ad banner; C_SETxCallServiceAdLiveTV posts and
        // removes this same instance.
        C_SETxDelayAdlive();
        otv006Toolbar_title.setText(getResources().getString(R.string.r004_livetv));
        oiv006Profile.setVisibility(View.INVISIBLE);
        // Builds the channel strip, marking whichever channel id the intent handling settled on.
        C_SETxBottomChannels(GETxChannelsFile(), chanellesIDclick);


        // Listeners are attached before connect so the first connect event is not missed;
        // onDestroy removes these same listener objects.
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on("recive", onReceive);
        mSocket.connect();


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onDestroy() {
        // Cleanup order: the Firebase receiver goes first, then any open snackbar, then the
        // socket. The socket belongs to the application object and can outlive this activity, so
        // the three listeners are removed here to stop callbacks into a destroyed screen.
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        C_SETxUnregisterBroadcast();
        if (snackbar != null) snackbar.dismiss();
        mSocket.disconnect();
        mSocket.off("recive", onReceive);
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);

    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnpause = true;
        Log.d(TAG, "onPause: ");
        // Dismissing here keeps a notification snackbar from staying on a screen the user has
        // left.
        if (snackbar != null) snackbar.dismiss();


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Isorientation = 1;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Isorientation = 2;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        isOnpause = false;


        // Registering on every resume makes this activity the current receiver of connectivity
        // changes, and checkConnection shows the status right away instead of waiting for the next
        // change.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");

    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        // Tells the server the user has left the current channel before the activity closes.
        C_SETxSocketSend(SocketApplication.getOFFLINE(), chanellesIDclick);
        finish();
        super.onBackPressed();
    }

    @Override
    public void callEventPlayer(int playWhenRead) {
        // Any player state report counts as recovery, so channel changes are allowed again.
        isError = false;
        // Whether the loading overlay shows depends on the layout. With the channel strip GONE,
        // only playWhenRead 1 hides it. With the strip shown, only 2 shows it. For example,
        // playWhenRead 3 shows the overlay when the strip is GONE and hides it when the strip is
        // visible.
        if (oll006_ChannelsLayout.getVisibility() == View.GONE) {
            if (playWhenRead == 1) {
                oll006Progressbar.setVisibility(View.GONE);
            } else {
                oll006Progressbar.setVisibility(View.VISIBLE);
            }
        } else {
            if (playWhenRead == 2) {
                oll006Progressbar.setVisibility(View.VISIBLE);
            } else {
                oll006Progressbar.setVisibility(View.GONE);
            }
        }
        // Releases the orientation lock that onError may have set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    public void onError(Exception error) {
        Log.d(TAG, "onError: " + error.getMessage());
        // Locks the screen to its current orientation while in error, and sets isError so swipes
        // and channel taps are ignored until callEventPlayer runs again.
        isError = true;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "orientation: ORIENTATION_LANDSCAPE");

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        } else {
            Log.d(TAG, "orientation: SCREEN_ORIENTATION_PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onFragmentChannelsCLick(CM_LiveTVData channels) {
        // Ignored while the player is in error, matching onPageSelected.
        if (!isError) {

            // Moving the pager to a different page fires onPageSelected, which does the service
            // calls; the lines below then set the header and saved view for the tapped channel
            // directly. An unknown id gives the fallback index from C_GETnPositionChanelsId.
            ovp006ViewPager.setCurrentItem(C_GETnPositionChanelsId(channels.getChannelId()));
            chanellesIDclick = channels.getChannelId();
            Glide.with(getApplicationContext()).load(channels.getChannelLogo()).error(getResources().getDrawable(R.drawable.im005_chtest)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(oiv006ChannelsIcon);
            otv006ChanelsTitle.setText(channels.getChannelName());
            // Saves this channel and its position as the current view for the next launch without
            // extras.
            C_CHKxChanelsId(channels.getChannelId());
            TrackHelper.track().event("LiveTV", "Click").name(channels.getChannelName()).value(0f).with(tracker);
        }
    }


    //CallLiveVote

    @Override
    public void onFragmentLiveVote(String chanellesID) {
        // Called when the live vote panel closes: stops the blinking notice and swaps the panel
        // back to the channel strip.
        Log.d(TAG, "onFragmentLiveVote: ");
        otv006NotiVote.clearAnimation();
        otv006NotiVote.setVisibility(View.INVISIBLE);
        ofl006ContentChannels.setVisibility(View.VISIBLE);
        ofl006ContentLiveVote.setVisibility(View.GONE);
    }

    //CallCoupon

    @Override
    public void onFragmentCoupon(String chanellesID) {
        // Same as the vote case, but closes the coupon panel instead.
        Log.d(TAG, "onFragmentCoupon: ");
        otv006NotiVote.clearAnimation();
        otv006NotiVote.setVisibility(View.INVISIBLE);
        ofl006ContentChannels.setVisibility(View.VISIBLE);
        ofl006ContentCoupon.setVisibility(View.GONE);
    }


    @Override
    public void onFragmentCouponClick(boolean isdisplay) {
        // Kept so C_CHKxShowLayoutButtom can pass the coupon's state back in when it rebuilds the
        // coupon fragment; a new coupon response resets it to false.
        isCouponClick = isdisplay;
    }

    @Override
    public void onFragmentCouponSocket(String chanellesID) {
        // Sent as the socket event "userTakeCoupon", which C_SETxSocketSend skips when no login
        // token is saved.
        C_SETxSocketSend("userTakeCoupon", chanellesID);
    }


    /**
     * Chooses the starting channel from the launch intent. With no extras, the channel saved last
     * time is restored. With extras, the int "TYPE" (default 0) picks which keys hold the channel.
     * Types 1 to 3 fall through to the shared setup after the switch. Any other type is read as a
     * push payload, handled on its own and returned early.
     */
    private void C_GETxIntentType() {
        Intent i = getIntent();
        if (i.getExtras() != null) {
            Log.d(TAG, "C_GETxIntentType: ");
            int notiType = i.getExtras().getInt("TYPE", 0);

            switch (notiType) {
                // Snackbar launches pass both the channel id and its pager position.
                case 1:
                    chanellesIDclick = i.getExtras().getString("CHANNELS_ID_SNACK", "");
                    channelsPositionClick = i.getExtras().getInt("CHANNELS_POSITION_SNACK", 0);
                    break;
                case 2:

                    // Same as type 1, and also records a notification click named after the
                    // channel at the passed position.
                    chanellesIDclick = i.getExtras().getString("CHANNELS_ID_SNACK", "");
                    channelsPositionClick = i.getExtras().getInt("CHANNELS_POSITION_SNACK", 0);
                    TrackHelper.track().event("Notification", "Click").
                            name(modelsfile.get(channelsPositionClick).getChannelName()).value(0f).with(tracker);

                    break;

                case 3:
                    // This payload carries only an id, so the position is looked up in the saved
                    // channel list.
                    chanellesIDclick = i.getExtras().getString("CHANNELS_ID_FFIREBASE", "");
                    channelsPositionClick = C_GETnPositionChanelsId(chanellesIDclick);
                    String qI = i.getExtras().getString("Q_ID_FFIREBASE", "");
                    TrackHelper.track().event("Notification", "Click").
                            name(modelsfile.
                                    get(channelsPositionClick)
                                    .getChannelName()).value(0f).with(tracker);
                    break;

                default:
                    Log.d(TAG, "C_GETxIntentType: fromfcmService");
                    // Starts a fresh download of the channel list. Its result arrives
                    // asynchronously, so the lookups below still use the list loaded in
                    // C_SETxInitial.
                    C_GETxServiceAllChannels();
                    //FCM CALL
                    try {
                        chanellesIDclick = getIntent().getExtras().getString("ChannelId");
                        String qId = getIntent().getExtras().getString("q_id");
                        ovp006ViewPager.setCurrentItem(C_GETnPositionChanelsId(chanellesIDclick));
                        Glide.with(getApplicationContext()).load(modelsfile.get(C_GETnPositionChanelsId(chanellesIDclick)).getChannelLogo()).error(getResources().getDrawable(R.drawable.im005_chtest)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(oiv006ChannelsIcon);
                        otv006ChanelsTitle.setText(modelsfile.get(channelsPositionClick).getChannelName());
                        C_CHKxChanelsId(chanellesIDclick);
                        isBackLink = false;
                        TrackHelper.track().event("Notification", "Click").name(chanellesIDclick).value(0f).with(tracker);
                    } catch (Exception e) {
                        Log.d(TAG, "C_GETxIntentType: " + e.getMessage());
                    }
                    return;
            }
            // Shared setup for types 1 to 3: move the pager, show the channel's logo and name,
            // then save the current view.
            ovp006ViewPager.setCurrentItem(C_GETnPositionChanelsId(chanellesIDclick));
            Glide.with(getApplicationContext()).load(modelsfile.get(channelsPositionClick).getChannelLogo()).error(getResources().getDrawable(R.drawable.im005_chtest)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(oiv006ChannelsIcon);
            otv006ChanelsTitle.setText(modelsfile.get(channelsPositionClick).getChannelName());
            C_CHKxChanelsId(chanellesIDclick);
            isBackLink = false;
            // A pager already on page 0 does not report a selection, so onPageSelected would never
            // run for the first channel. Its ad, question and view calls are made here instead.
            if (channelsPositionClick == 0) {
                C_CHKxChanelsId(chanellesIDclick);
                C_SETxCallServiceAdLiveTV();
                C_GETxServiceViewQuestionChannels(chanellesIDclick);
                C_SETxCallServiceViewLiveTV(chanellesIDclick);
                TrackHelper.track().event("LiveTV", "Click").name(modelsfile.get(channelsPositionClick).getChannelName()).value(0f).with(tracker);
            }

        } else {
            // Launches without extras count as returning to the screen, so the last saved channel
            // is reused.
            isBackLink = true;
            C_SETxCallServiceAdLiveTV();
            C_GETxCurentViewChannels();
            // Moving the pager to the saved channel fires onPageSelected, which loads its services.
            ovp006ViewPager.setCurrentItem(channelsPositionClick);
            Log.d(TAG, "C_GETxIntent: no GetIntent");

        }
    }


    private void C_SETxInitial() {
        //Toolbar
        oll006TitleBar = findViewById(R.id.oll006TitleBar);
        oiv006Back = toolbar.findViewById(R.id.oiv005Back);
        otv006Toolbar_title = toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv006Profile = toolbar.findViewById(R.id.oiv005Profile);
        //SearchBar
        oll006SearchBar = findViewById(R.id.oll006SearchBar);
        oiv006BackSerch = toolbar.findViewById(R.id.oiv005BackSerch);
        oet006Serach = findViewById(R.id.oet005Search);
        oiv006Search = toolbar.findViewById(R.id.oiv005Search);
        //StatusVolte
        oll006StatusVote = findViewById(R.id.oll006StatusVote);
        otv006StatusVote = findViewById(R.id.otv006StatusVote);

        //ContentFragment and other
        ofl006ContentChannels = findViewById(R.id.ofl006ContentChannels);
        ofl006ContentLiveVote = findViewById(R.id.ofl006ContentLiveVote);
        ofl006ContentCoupon = findViewById(R.id.ofl006ContentCoupon);
        ovd006VedioPlayer = findViewById(R.id.ovd006VedioPlayer);
        oiv006ChannelsIcon = findViewById(R.id.oiv006ChannelsIcon);
        otv006ChanelsTitle = findViewById(R.id.otv006ChanelsTitle);
        ovp006ViewPager = (ViewPager) findViewById(R.id.ovp006ViewPager);
        //Noti

        oll006LayoutNotiVote = findViewById(R.id.oll006LayoutNotiVote);
        otv006NotiVote = findViewById(R.id.otv006NotiVote);
        //Channels List

        oll006_ChannelsLayout = findViewById(R.id.oll006_ChannelsLayout);
        //Progressbar
        oll006Progressbar = findViewById(R.id.oll006Progressbar);
        opb006Load = findViewById(R.id.opb006Load);
        //Add Live

        oll006AdLive = findViewById(R.id.oll006AdLive);
        oiv006AdLive = findViewById(R.id.oiv006AdLive);

        // Loads the saved channel list twice, once for modelsfile and once for the adapter, so
        // page positions and list indexes come from the same stored data.
        modelsfile = GETxChannelsFile();
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        mSectionsPagerAdapter = new C006_PlayerLiveAdapter(getSupportFragmentManager(), GETxChannelsFile(), this);
        ovp006ViewPager.setAdapter(mSectionsPagerAdapter);

    }

    private void C_SETxListener() {
        oiv006Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same offline report as onBackPressed, but finish is called without the default
                // back handling.
                C_SETxSocketSend(SocketApplication.getOFFLINE(), chanellesIDclick);
                finish();
            }
        });


        ovp006ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: ");

                if (!isError) {
                    // Keeps the bottom strip scrolled to the swiped channel; the fragment is found
                    // by the "CHANNELS" tag that C_SETxBottomChannels gives it.
                    C006_LiveTVPlayer_Channels fragments = (C006_LiveTVPlayer_Channels) getSupportFragmentManager().findFragmentByTag("CHANNELS");
                    if (fragments != null) {
                        fragments.C_SETxScollPosition(position);
                    }
                    chanellesIDclick = "";
                    //set Detail
                    Glide.with(getApplicationContext()).load(modelsfile.get(position).getChannelLogo()).error(getResources().getDrawable(R.drawable.im005_chtest)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(oiv006ChannelsIcon);
                    otv006ChanelsTitle.setText(modelsfile.get(position).getChannelName());
                    // The id comes from modelsfile at the page position, so a swipe to page 2
                    // makes the third saved channel current.
                    chanellesIDclick = modelsfile.get(position).getChannelId();
                    channelsPositionClick = position;
                    // Runs the full per-channel sequence: save the view, refresh the ad, send the
                    // online event and fetch the question, then record the view.
                    C_CHKxChanelsId(chanellesIDclick);
                    C_SETxCallServiceAdLiveTV();
                    C_GETxServiceViewQuestionChannels(chanellesIDclick);
                    C_SETxCallServiceViewLiveTV(chanellesIDclick);
                    TrackHelper.track().event("LiveTV", "Click").name(modelsfile.get(position).getChannelName()).value(0f).with(tracker);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged: " + state);
            }
        });


        // Checked once at setup, so in a layout where the channel strip is GONE the notice never
        // gets a click handler.
        if (oll006_ChannelsLayout.getVisibility() != View.GONE) {
            oll006LayoutNotiVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    C_CHKxShowLayoutButtom();
                }
            });
        }
    }

    public void C_SETxFontFace() {
        ServiceOnView oServiceOnView = new ServiceOnView(this);
        // The second argument is a style code passed through to ServiceOnView unchanged.
        oServiceOnView.C_SETxFontFace(otv006Toolbar_title, 'B');
    }


    //soket CallFunction
    public void C_SETxInitialSocket() {
        SocketApplication app = (SocketApplication) getApplication();
        mSocket = app.getSocket();
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            // Socket callbacks run off the main thread, so state changes and logging are posted to
            // the UI thread.
            C006_LiveTVPlayer.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Logs only when moving from disconnected to connected, so repeated connect
                    // events log once.
                    if (!isConnected) {
                        Log.d(TAG, "onConnect....");
                        isConnected = true;
                    }
                }
            });
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            C006_LiveTVPlayer.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isConnected = false;
                    Log.d(TAG, "onDisconnect: ");

                }
            });
        }
    };
    private Emitter.Listener onReceive = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            C006_LiveTVPlayer.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first argument is expected to be a JSONObject; it is only logged.
                    JSONObject data = (JSONObject) args[0];
                    Log.d(TAG, "run: " + data);

                }
            });
        }
    };


    /**
     * The first parameter is the socket event name, such as the online or offline value from
     * SocketApplication or "userTakeCoupon". The payload is {"token": saved login token,
     * "ChannelId": chid}, so nothing is sent unless a login token is saved.
     */
    public void C_SETxSocketSend(String online, String chid) {
        String tokenlogin = DataFromFile.C_GETxTokenLogin(getApplicationContext());

        if (!(tokenlogin.equals("")) && !(tokenlogin.isEmpty())) {
            Log.d(TAG, "C_SETxSocketSend: " + chid);
            try {
                JSONObject obj = new JSONObject();

                obj.put("token", tokenlogin);
                obj.put("ChannelId", chid);
                Log.d(TAG, "Socket Emit: " + online + " " + chid);
                mSocket.emit(online, obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shows the status each time the connectivity receiver reports a change after onResume
        // registered this activity.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    // Shows the current network status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);

    }


    public void C_GETxServiceAllChannels() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceLiveTv(getApplicationContext(), new CI_CallbackService.LiveTVListener() {
            @Override
            public void onNext(CM_LiveTVModel cm_liveTVModel) {
                // Only status "1" counts as success. The list is then saved to storage in the
                // background and replaces modelsfile in memory; error and completion are ignored.
                if (cm_liveTVModel.getStatus().equals("1")) {
                    C_SETxAddFile(cm_liveTVModel.getData());
                    modelsfile = cm_liveTVModel.getData();
                }

            }

            @Override
            public void onError(Throwable t) {


            }

            @Override
            public void onComplate() {


            }
        });
    }

    public void C_SETxBottomChannels(ArrayList<CM_LiveTVData> getmodel, String chanelsid) {
        // Nothing is built when the strip is GONE. Otherwise the fragment is replaced, not added,
        // so repeated calls leave one "CHANNELS" fragment, which onPageSelected looks up by that
        // tag.
        if (oll006_ChannelsLayout.getVisibility() != View.GONE) {
            C006_LiveTVPlayer_Channels myFragment = C006_LiveTVPlayer_Channels.newInstance(getmodel, chanelsid, this);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.ofl006ContentChannels, myFragment, "CHANNELS");
            transaction.commit();
        }
    }

    public void C_GETxServiceViewQuestionChannels(final String idclick) {
        // The online event for the channel goes out before the question request, whatever the
        // request returns.
        C_SETxSocketSend(SocketApplication.getONLINE(), idclick);
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceViewQuestionLiveTV(getApplicationContext(), idclick, new CI_CallbackService.ViewQuestionLiveTVListener() {
            @Override
            public void onNext(CM_ChannelsVote channelsl) {
                // Each response first resets the panels to the channel strip, so a vote or coupon
                // panel from the previous channel is closed.
                ofl006ContentChannels.setVisibility(View.VISIBLE);
                ofl006ContentCoupon.setVisibility(View.GONE);
                ofl006ContentLiveVote.setVisibility(View.GONE);


                // status 1: question, status 5: coupon
                if (Integer.parseInt(channelsl.getStatus()) == 1) {
                    Log.d(TAG, "onFragmentChannels: 1");
                    isCoupon = false;
                    // The response is kept so a later tap on the notice can build the vote or
                    // coupon fragment from it.
                    cm_channelsVote = channelsl;
                    chanellesIDclick = idclick;
                    otv006NotiVote.setText(channelsl.getText());
                    C_SETxShowNotiLiveVote();

                } else if (Integer.parseInt(channelsl.getStatus()) == 5) {
                    Log.d(TAG, "onFragmentChannels: 5");
                    // A new coupon resets the stored coupon flag before the panel can be opened.
                    isCouponClick = false;
                    isCoupon = true;
                    cm_channelsVote = channelsl;
                    otv006NotiVote.setText(channelsl.getText());
                    C_SETxShowNotiLiveVote();

                } else {
                    Log.d(TAG, "call: NoQuestion");
                    C_SETxHideNotiLivevote();
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplate() {

            }

        });
    }

    /**
     * Records the view on the server; the response is not used.
     */
    public void C_SETxCallServiceViewLiveTV(String idclick) {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceViewLiveTV(getApplicationContext(), idclick, new CI_CallbackService.ViewLiveTVListener() {
            @Override
            public void onNext(CM_Status status) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxCallServiceAdLiveTV() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceAdLiveTV(getApplicationContext(), new CI_CallbackService.AdLiveTVListener() {
            @Override
            public void onNext(CM_AdLiveTVModel cm_adLiveTVModel) {
                if (cm_adLiveTVModel.getStatus().equals("1")) {
                    // Any pending hide is cancelled first so a timer from an earlier ad cannot
                    // hide this one early. For example, an ad at 0 s and another at 3 s keep the
                    // banner up until 8 s.
                    oC_handler.removeCallbacks(oC_Runnable);
                    // Clears the old image so the previous ad does not show while the new one
                    // loads.
                    oiv006AdLive.setImageBitmap(null);
                    Glide.with(getApplicationContext()).load(cm_adLiveTVModel.getData().getImg_url()).animate(R.anim.alpha_on).into(oiv006AdLive);
                    oiv006AdLive.setVisibility(View.VISIBLE);
                    // hide the ad after 5 seconds
                    oC_handler.postDelayed(oC_Runnable, 5000);
                    adlive = cm_adLiveTVModel;
                } else {
                    // With no ad, only the pending hide is cancelled; the banner keeps whatever
                    // visibility it had.
                    oC_handler.removeCallbacks(oC_Runnable);
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxDelayAdlive() {
        // Builds the hide action once; the ad callback posts and removes this same instance, which
        // is why it must exist before any ad response is handled.
        oC_Runnable = new Runnable() {
            @Override
            public void run() {
                oiv006AdLive.setVisibility(View.GONE);

            }
        };
    }


    public void C_SETxAddFile(final ArrayList<CM_LiveTVData> getmodel) {
        // Writes the channel list to storage off the main thread; the completion callback does
        // nothing.
        C001_1_SaveFileAsyncTask asyncTask = new C001_1_SaveFileAsyncTask(getApplicationContext(), getmodel, new C001_1_SaveFileAsyncTask.ChannelsCallBack() {
            @Override
            public void callChannels() {
            }
        });
        asyncTask.execute();

    }

    public ArrayList<CM_LiveTVData> GETxChannelsFile() {
        ServiceFile serviceFile = new ServiceFile();
        // Reads the channel list through ServiceFile on each call, so callers see what is stored
        // at that moment.
        return serviceFile.getFileChanels(getApplicationContext());
    }

    /**
     * The user counts as logged in only when a saved login response can be read; the result
     * decides between opening a panel and opening the login screen.
     */
    public boolean C_CHKxIsLogin() {
        boolean checkLogin = false;
        ServiceFile serviceFile = new ServiceFile();
        CM_LoginRespond loginProfileFileModel = serviceFile.getStatusLogin(getApplicationContext());

        if (loginProfileFileModel != null) {
            Log.d(TAG, "C_CHKxIsLogin: not null");
            checkLogin = true;


        } else {
            Log.d(TAG, "C_CHKxIsLogin:  null");
            checkLogin = false;
        }

        return checkLogin;

    }

    public void C_GETxCurentViewChannels() {
        Log.d(TAG, "C_GETxCurentViewChannels: ");
        ServiceFile serviceFile = new ServiceFile();
        // Restores the channel saved by C_SETxSaveCurentView. When nothing is saved, fixed
        // defaults are used: position 0, id "240" and the placeholder icon.
        CM_CurrentViewFile cm_currentViewFile = serviceFile.getFileCurentView(getApplicationContext());
        if (cm_currentViewFile != null) {
            chanellesIDclick = cm_currentViewFile.getModel().getChannelId();
            channelsPositionClick = cm_currentViewFile.getPosition();
            channelsTitleName = cm_currentViewFile.getModel().getChannelName();
            channelsIcon = cm_currentViewFile.getModel().getChannelLogo();
            Glide.with(getApplicationContext()).load(channelsIcon).error(getResources().getDrawable(R.drawable.im005_chtest)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(oiv006ChannelsIcon);
            otv006ChanelsTitle.setText(channelsTitleName);


        } else {
            oiv006ChannelsIcon.setImageDrawable(getResources().getDrawable(R.drawable.im005_chtest));
            channelsTitleName = "CH 5";
            chanellesIDclick = "240";
            channelsPositionClick = 0;
        }
        // Rebuilds the channel strip with the restored channel marked.
        C_SETxBottomChannels(GETxChannelsFile(), chanellesIDclick);
    }


    /**
     * Stores the channel model together with its pager position; C_GETxCurentViewChannels reads
     * both back when the screen opens without extras.
     */
    public void C_SETxSaveCurentView(CM_LiveTVData channelsFile, int position) {
        Log.d(TAG, "C_SETxSaveCurentView: ");
        CM_CurrentViewFile cm_currentViewFile = new CM_CurrentViewFile();
        cm_currentViewFile.setModel(channelsFile);
        cm_currentViewFile.setPosition(position);
        ServiceFile serviceFile = new ServiceFile();
        serviceFile.saveFileCurentView(getApplicationContext(), cm_currentViewFile);
    }


    public void C_SETxShowNotiLiveVote() {
        // The notice is only shown in layouts where the channel strip is visible.
        if (oll006_ChannelsLayout.getVisibility() == View.GONE) {
            Log.d(TAG, "C_SETxHideNotiLivevote: lanspace");
        } else {
            otv006NotiVote.setVisibility(View.VISIBLE);
            otv006NotiVote.setAnimation(animFadeIn);

        }
    }

    public void C_SETxHideNotiLivevote() {
        //hide noti

        if (oll006_ChannelsLayout.getVisibility() == View.GONE) {
            Log.d(TAG, "C_SETxHideNotiLivevote: lanspace");
        } else {
            // Hiding the notice also closes an open coupon panel and returns to the channel strip.
            otv006NotiVote.clearAnimation();
            otv006NotiVote.setVisibility(View.INVISIBLE);
            ofl006ContentCoupon.setVisibility(View.GONE);
            ofl006ContentChannels.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Runs when the notice is tapped and toggles between the channel strip and a panel. It acts
     * only while the notice is visible, and sends users without a saved login to the login screen
     * with "FROM" set to 1. isCoupon picks coupon or vote. For example, with a coupon pending, the
     * first tap hides the strip and shows the coupon; the next tap brings the strip back.
     */
    public void C_CHKxShowLayoutButtom() {

        if (oll006_ChannelsLayout.getVisibility() != View.GONE) {
            if (otv006NotiVote.getVisibility() == View.VISIBLE) {
                if (C_CHKxIsLogin()) {

                    if (isCoupon) {
                        Log.d(TAG, "C_CHKxShowLayoutButtom: isCoupon");
                        if (ofl006ContentChannels.getVisibility() == View.VISIBLE) {
                            ofl006ContentCoupon.setVisibility(View.VISIBLE);
                            ofl006ContentChannels.setVisibility(View.GONE);
                            // The fragment is rebuilt on every opening, so it always shows the
                            // latest response and the current coupon flag.
                            C_SETxShowLayoutCoupon(chanellesIDclick, cm_channelsVote, isCouponClick);
                        } else if (ofl006ContentChannels.getVisibility() == View.GONE) {
                            ofl006ContentCoupon.setVisibility(View.GONE);
                            ofl006ContentChannels.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.d(TAG, "C_CHKxShowLayoutButtom: LiveVote");

                        if (ofl006ContentChannels.getVisibility() == View.VISIBLE) {
                            ofl006ContentLiveVote.setVisibility(View.VISIBLE);
                            ofl006ContentChannels.setVisibility(View.GONE);
                            C_SETxShowLayoutLiveVote(cm_channelsVote, chanellesIDclick);
                        } else if (ofl006ContentChannels.getVisibility() == View.GONE) {
                            ofl006ContentLiveVote.setVisibility(View.GONE);
                            ofl006ContentChannels.setVisibility(View.VISIBLE);

                        }
                    }
                } else {

                    Intent i = new Intent(getApplicationContext(), C009_Loginfacebook.class);
                    i.putExtra("FROM", 1);
                    startActivity(i);
                }
            }


        }
    }

    /**
     * Replacing under the "LIVEVOTE" tag keeps a single vote fragment in its container.
     */
    public void C_SETxShowLayoutLiveVote(CM_ChannelsVote channelsVote, String chanellesID) {
        //Show

        C006_LiveTVPlayer_LiveVote myFragment = C006_LiveTVPlayer_LiveVote.newInstance(chanellesID, channelsVote, this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.ofl006ContentLiveVote, myFragment, "LIVEVOTE");
        transaction.commit();

    }

    /**
     * Replacing under the "COUPON" tag keeps a single coupon fragment; the boolean is the stored
     * coupon flag.
     */
    public void C_SETxShowLayoutCoupon(String cm_ChannelsVund, CM_ChannelsVote channelsVote, boolean c) {
        //Show

        C006_LiveTVPlayer_Coupon myFragment = C006_LiveTVPlayer_Coupon.newInstance(cm_ChannelsVund, channelsVote, c, this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.ofl006ContentCoupon, myFragment, "COUPON");
        transaction.commit();

    }


    /**
     * Scans the saved list in order and uses the first channel with a matching id. That channel
     * becomes the saved current view and sets the id and position fields. For example, ids "10",
     * "20", "30" with "20" save position 1. With no match nothing is saved or changed.
     */
    public void C_CHKxChanelsId(String chanelsid) {
        int i = -1;
        ServiceFile serviceFile = new ServiceFile();
        ArrayList<CM_LiveTVData> getChannelsItem = serviceFile.getFileChanels(getApplicationContext());
        //search position
        for (CM_LiveTVData cm_liveTvFileModel : getChannelsItem) {
            i++;
            if (cm_liveTvFileModel.getChannelId().equals(chanelsid)) {
                C_SETxSaveCurentView(cm_liveTvFileModel, i);
                chanellesIDclick = chanelsid;
                channelsPositionClick = i;
                return;
            }
        }
    }


    /**
     * Returns the index of the first matching id. With no match the counter ends on the last
     * index, so three channels give 2; an empty list gives -1.
     */
    public int C_GETnPositionChanelsId(String chanelsid) {
        int i = -1;
        ServiceFile serviceFile = new ServiceFile();
        ArrayList<CM_LiveTVData> getChannelsItem = serviceFile.getFileChanels(getApplicationContext());
        //search position, falls back to the last index
        for (CM_LiveTVData cm_liveTvFileModel : getChannelsItem) {
            i++;
            if (cm_liveTvFileModel.getChannelId().equals(chanelsid)) {
                return i;

            }
        }
        return i;
    }


    private void C_SETxRegisterBroadcast() {
        // The flag prevents a second receiver if this runs again before unregistering.
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage cm_notiMessage) {
                    //onClick Noti

                    NotificationSnackbar oNotificationSnackbar = new NotificationSnackbar(C006_LiveTVPlayer.this);
                    // Each notification shows a snackbar on the activity's root view and replaces
                    // the stored reference, so onPause and onDestroy dismiss the latest one.
                    snackbar = oNotificationSnackbar
                            .C_SETxSnackbar(findViewById(android.R.id.content),
                                    R.drawable.ic006_notivote,
                                    cm_notiMessage,
                                    new NotificationSnackbar.SnackbarListener() {
                                        @Override
                                        public void onClick(String channelsID, int positionViewpage) {
                                            // A tap moves the pager to the notification's channel,
                                            // which fires onPageSelected when the page changes,
                                            // and rebuilds the strip with that channel marked.
                                            ovp006ViewPager.setCurrentItem(positionViewpage);
                                            C_SETxBottomChannels(GETxChannelsFile(), channelsID);
                                            snackbar.dismiss();
                                        }
                                    });

                    snackbar.show();
                    // While the screen is in the foreground the snackbar stands in for the system
                    // notification, so that notification is cancelled.
                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }


                }
            });
            isReceiverRegistered = true;
        }
    }

    private void C_SETxUnregisterBroadcast() {

        // Called from onDestroy; clearing the flag lets a later registration run again.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }
}
