/*
 * Shows a welcome screen that plays one advertising video and then lets the user move on to the
 * home page. onCreate builds the Google API client, and onStart connects it. Its connection
 * callback checks location permission and the location settings, stores any last known position,
 * and then fetches the ad from the server; several failure branches skip straight to the ad fetch.
 * The fetched ad loads a banner image and a player fragment, whose callbacks report start, size,
 * end and errors back here. The next button stays inactive until a five-second runnable or the
 * video's end sets isVideoEnd, while connectivity loss and Firebase notifications are handled
 * alongside.
 */
package com.elraRio.ZeeGwatTV.mobile.P002_WelCome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_LoactionLatLon;
import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_LocationUpdateService;
import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.model.CM_AdVideoData;
import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.model.CM_AdVideoModel;
import com.elraRio.ZeeGwatTV.mobile.P003_Game.C003_GameWheel;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.C004_HomePage;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.C000_NetworkDisConnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.RequestCodePermistion;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.SnackbarPermistion;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Timer;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The player fragment gets this activity as its callback when it is created in
 * C_SETxVideoFragment, and the connectivity listener is attached in onResume.
 */
public class C002_WelComePage extends LocalizationActivity
        implements C002_PlayerAdVideo.callVideoEnd
        , ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "C002_WelComePage";
    Subscription getPostSubscription;
    private Subscription scriptionToken;
    String token, tokenLogin;

    //Tracking with Piwik
    private Tracker tracker;
    String q_id;

    int nC_Position = 0;


    //for Video
    private FrameLayout PlayerContianer;
    private MediaController oC_MediaController;
    private String AdId, AdVideoId, AdVideoUrl, AdName;
    private String ChannelId;
    private int[] aIamgeID;
    /**
     * Gate for the next button and for showing notification snackbars; it is set true by the
     * five-second runnable or by the player's end callback.
     */
    boolean isVideoEnd = false;
    boolean isSkip = false;
    /**
     * True between onPause and onResume; while it is false, an arriving notification also cancels
     * the system notification.
     */
    private boolean isOnpause = false;
    /**
     * Set in onRestart and cleared again at the end of the following onResume.
     */
    private boolean isRestart = false;

    //for ViewAdVideo
    private Subscription subscriptionViewAdVideo;
    private Subscription subscriptionAd, subscriptionViewAd, subscriptionAdVideo;

    private boolean IsgoogleAPI = false;
    private boolean IsGpsEnable = false;
    /**
     * Set true when the location flow goes through the settings resolution screen; while it is
     * true, the ad response does not dismiss the progress dialog itself.
     */
    private boolean isSetting = false;
    private boolean isStart = false;
    private GoogleApiClient googleApiClient;
    private PendingIntent pendingIntent;

    //for display
    private Button osm002Play;
    private ImageButton oib002Playgame;
    private ImageView oiv002Ad;
    Toolbar toolbar;
    private TextView mTitle;
    private TSnackbar snackbar, csSnackbar;
    private ProgressDialog progressDialog;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    boolean isReceiverRegistered;
    private LinearLayout oll002LayoutVideo;
    private MaterialRippleLayout orp002ripple;
    private LinearLayout oll002GroupButton;

    private TextView otv002Skip, otv002Nex, otv002TimeOut;
    private ProgressBar progressBar;

    /**
     * Countdown shown on the timeout label, created anew on each reported video start.
     */
    private CountDownTimer videoCountdow;

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracker comes from the application object, so the app's Application class must be a
        // PiwikApplication or this cast throws.
        tracker = ((PiwikApplication) getApplication()).getTracker();


        super.onCreate(savedInstanceState);
        setContentView(R.layout.w002_welcomepage);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title is shown through the custom toolbar_title view instead, which C_SETxFontFace
        // styles.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // C_SETxInitial assigns a fresh Handler to this field again, and the runnable is posted on
        // that later instance.
        oC_handler = new Handler();
        // The receiver is registered here and removed only in onDestroy, so notifications still
        // reach this page while it is stopped.
        registerBroadcast();

        // Views must be looked up before the listeners and the delay runnable refer to them, so
        // these three calls must keep this order.
        C_SETxInitial();
        C_SETxListener();
        C_SETxDelay();


        // After five seconds the next button becomes active whether or not an ad has loaded or
        // finished playing.
        oC_handler.postDelayed(oC_runnable, 5000);


        // This only builds the client; the connection itself starts in onStart, which runs after
        // onCreate, so the client already exists by then.
        C_SETxConnectGoogleAPI();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the custom fonts declared in the
        // layouts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        isOnpause = true;
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        super.onResume();
        // The listener is re-attached on each resume, and the immediate check catches a connection
        // that was lost while the page was hidden.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();
        isOnpause = false;
        if (isRestart) {

        }
        isRestart = false;
    }


    @Override
    protected void onStart() {
        // Connecting here and disconnecting in onStop means each return to the foreground fires
        // onConnected again, which reruns the permission, settings and ad fetch chain.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isRestart = true;
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onStop() {
        super.onStop();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBackPressed() {
        // The activity is finished before the default back handling runs, so back always closes
        // this page rather than popping the player fragment's back stack entry.
        finish();
        super.onBackPressed();
        Log.d(TAG, "onBackPressed: ");
    }

    /**
     * Called by the player each time a play ends; it unlocks the next button and reports an
     * ad_video_repeat view for the current video id.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void callVideoEnd(boolean end) {
        Log.d(TAG, "isVideoEnd: " + end);
        isVideoEnd = false;
        isVideoEnd = end;
        C_SETxCallServiceViewAdVideo("ad_video_repeat", AdVideoId);

        //for Piwik tracking
        TrackHelper.track().event("VDOAds", "PlayRepeat").name(AdName).value(0f).with(tracker);

    }

    /**
     * Shows the video area and, when the player reports a real start, counts down videoDuration
     * seconds on the timeout label, one tick per second. For a 30-second ad videoDuration is 29,
     * so the timer runs 29000 ms. onTick casts to int before dividing, so 28500 ms left shows 28.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void callVideoStart(boolean end) {
        Log.d(TAG, "callVideoStart: " + end);
        oll002LayoutVideo.setVisibility(View.VISIBLE);
        isStart = end;
        progressBar.setVisibility(View.GONE);

        if (end) {
            progressBar.setVisibility(View.GONE);
            videoCountdow = new CountDownTimer(videoDuration * 1000L, 1000) {

                @SuppressLint({"DefaultLocale", "SetTextI18n"})
                public void onTick(long millisUntilFinished) {
                    int strTime = (int) millisUntilFinished / 1000;
                    Log.d(TAG, "onTick: " + strTime);
                    otv002TimeOut.setText("" + strTime);
                }

                @SuppressLint("SetTextI18n")
                public void onFinish() {
                    Log.d(TAG, "onFinish: " + "0");
                    otv002TimeOut.setText("0");
                }
            }.start();
        }
    }

    /**
     * A playback error hides the whole video area, leaving the banner and the buttons.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void callVideoError(Exception Error) {
        Log.d(TAG, "callVideoError: " + Error.getMessage());
        oll002LayoutVideo.setVisibility(View.GONE);
    }

    /**
     * Fits the player container inside the screen while keeping the video's aspect ratio. For
     * example, a 1920x1080 video (1.78) on a 1080x1920 screen (0.56) is wider than the screen, so
     * the width becomes 1080 and the height becomes 1080 / 1.78 = 607. A narrower video instead
     * takes the full screen height and the width scales to match.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void callVideoSize(int mVideoWidth, int mVideoHeight) {
        Log.d(TAG, "callVideoSize: ");
        float videoProportion = (float) mVideoWidth / (float) mVideoHeight;

        int adScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int adScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        float adScreenProportion = (float) adScreenWidth / (float) adScreenHeight;

        ViewGroup.LayoutParams exolp = PlayerContianer.getLayoutParams();

        if (videoProportion > adScreenProportion) {
            exolp.width = adScreenWidth;
            exolp.height = (int) (adScreenWidth / videoProportion);
        } else {
            exolp.width = (int) (videoProportion * adScreenHeight);
            exolp.height = adScreenHeight;
        }

        PlayerContianer.setLayoutParams(exolp);
        otv002TimeOut.setVisibility(View.VISIBLE);
    }

    /**
     * The player's message is only logged; the user sees the video area disappear.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void callToast(String mMessage) {
        Log.d(TAG, "callToast: " + mMessage);
        oll002LayoutVideo.setVisibility(View.GONE);
    }


    String notiTitle, notiMessage, notiChannelId;
    private String chanellesIDSnack;
    private int channelsPositionSnack;
    Timer swipeTimer;


    String bannerUrl;


    //---------------------------------------------------------------------------------------------->UI
    Handler oC_handler;
    Runnable oC_runnable;


    /**
     * videoDuration holds the ad length in seconds minus one and is read when the countdown
     * starts.
     */
    int videoDuration = 0, timer = 0;


    /**
     * Must run after the toolbar is found in onCreate, because the title view is looked up inside
     * the toolbar.
     */
    private void C_SETxInitial() {
        oll002LayoutVideo = (LinearLayout) findViewById(R.id.oll002LayoutVideo);
        PlayerContianer = (FrameLayout) findViewById(R.id.PlayerContianer);
        orp002ripple = (MaterialRippleLayout) findViewById(R.id.orp002ripple);
        oll002GroupButton = (LinearLayout) findViewById(R.id.oll002GroupButton);

        oib002Playgame = (ImageButton) findViewById(R.id.oib002Playgame);
        oiv002Ad = (ImageView) findViewById(R.id.oiv002Ad);
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        otv002Nex = (TextView) findViewById(R.id.otv002Nex);
        otv002TimeOut = (TextView) findViewById(R.id.otv002TimeOut);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        oC_handler = new Handler();

        C_SETxFontFace();

        // AdVideoId starts as a single space, so the next button's trim().isEmpty() check treats
        // "no ad loaded yet" as empty without the field ever being null.
        AdVideoId = " ";
        AdId = "";

        // The next button starts dimmed at 0.2 alpha, and the delay runnable raises it to full
        // opacity when it unlocks the button.
        otv002Nex.setAlpha((float) 0.2);

        orp002ripple.setRippleColor(getResources().getColor(R.color.colorApha));

    }

    private void C_SETxListener() {
        oib002Playgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(C002_WelComePage.this, C003_GameWheel.class));
            }
        });
        // Clicks do nothing until isVideoEnd is true. With no ad id the button only opens the home
        // page. With an ad id it first tracks a Play event and reports an ad_video view. The
        // report uses the application context, so it is not tied to this activity after finish.
        otv002Nex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isVideoEnd) {
                    if (AdVideoId.trim().isEmpty()) {
                        Intent i = new Intent(C002_WelComePage.this, C004_HomePage.class);
                        startActivity(i);
                        finish();
                    } else {
                        TrackHelper.track().event("VDOAds", "Play").name(AdName).value(0f).with(tracker);
                        C_SETxCallServiceViewAdVideo("ad_video", AdVideoId);
                        Intent i = new Intent(C002_WelComePage.this, C004_HomePage.class);
                        startActivity(i);
                        finish();
                    }


                }
            }
        });

    }

    /**
     * Loads the Lato fonts from assets on each call and applies the bold face to the toolbar
     * title.
     */
    public void C_SETxFontFace() {

        Typeface Bold = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        Typeface Regular = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        mTitle.setTypeface(Bold);
    }

    /**
     * Each call creates a new dialog and overwrites the field, so a later dismiss reaches only the
     * most recent dialog.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * The null and showing checks let the runnable, the ad response and the error path all call
     * this without knowing whether a dialog was opened.
     */
    public void C_SETxProgressDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //---------------------------------------------------------------------------------------------->Internet Connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        C_SETxShowStatusNetwork(isConnected);
    }

    @SuppressLint("LongLogTag")
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        C_SETxShowStatusNetwork(isConnected);
    }

    /**
     * When offline, this opens the disconnect screen with FROM set to 2 and finishes this page.
     * When online, it only logs, so reconnecting does not reload anything here.
     */
    @SuppressLint("LongLogTag")
    public void C_SETxShowStatusNetwork(boolean isConnected) {
        String message;

        if (isConnected) {
            message = "Good! Connected to Internet";
        } else {
            message = "Sorry! Not connected to internet";

            Intent i = new Intent(getApplicationContext(), C000_NetworkDisConnect.class);
            i.putExtra("FROM", 2);
            startActivity(i);
            finish();
        }
        Log.d(TAG, "C_SETxShowStatusNetwork: " + message);

    }


    /**
     * Builds the runnable that onCreate posts with a five-second delay. It closes any location
     * dialog, unlocks the next button, and switches the ripple to the accent colour to show that
     * the button is active.
     */
    private void C_SETxDelay() {
        oC_runnable = new Runnable() {
            @Override
            public void run() {
                C_SETxProgressDismiss();
                isVideoEnd = true;
                otv002Nex.setAlpha((float) 1.0);
                orp002ripple.setRippleColor(getResources().getColor(R.color.colorAccent));
            }
        };


    }

    /**
     * Stores the ad's id, banner and description for the click and tracking code, then loads the
     * banner with full disk caching and a placeholder. A player is created only when the video URL
     * is non-empty. Otherwise only the banner shows, the progress bar stays visible because only
     * callVideoStart hides it, and the button waits for the five-second runnable.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void C_SETxAdvideotoPage(CM_AdVideoData cm_AdVideoData) {

        AdVideoId = cm_AdVideoData.getVideo_id();
        bannerUrl = cm_AdVideoData.getBannerUrl();
        AdName = cm_AdVideoData.getVideoDescription();
        welcomePage = cm_AdVideoData;


        Glide.with(getApplicationContext())
                .load(bannerUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(getResources().getDrawable(R.drawable.bgcolor_loadimage))
                .dontAnimate()
                .into(oiv002Ad);

        Log.d(TAG, "Action1 getAllAdVideo " + cm_AdVideoData.getVideo_id());

        if (!cm_AdVideoData.getVideoUrl().equals("") && !cm_AdVideoData.getVideoUrl().isEmpty()) {
            C_SETxVideoFragment(cm_AdVideoData);
        }
    }

    /**
     * Holds the most recently received ad data and starts as an empty object.
     */
    CM_AdVideoData welcomePage = new CM_AdVideoData();


    /**
     * Replaces whatever is in PlayerContianer with a new player fragment for this ad and passes
     * this activity as its callback target. The transaction is added to the back stack, and the
     * commit runs asynchronously.
     */
    @SuppressLint("LongLogTag")
    public void C_SETxVideoFragment(CM_AdVideoData vd) {
        C002_PlayerAdVideo newFragment = C002_PlayerAdVideo.newInstance(vd.getVideo_id(),
                vd.getVideoDescription(), vd.getVideoUrl(), vd.getBannerDescription(), vd.getBannerUrl(), this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.PlayerContianer, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Reports an ad view action for the given video id to the server; the response, error and
     * completion are all ignored.
     */
    public void C_SETxCallServiceViewAdVideo(String action, String vid) {


        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceViewAdVideo(getApplicationContext(), action, vid, new CI_CallbackService.ViewAddVideoListener() {

            @SuppressLint("LongLogTag")
            @Override
            public void onNext(CM_Status cm_liveTVModel) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onError(Throwable e) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onComplate() {
            }
        });
    }

    //---------------------------------------------------------------------------------------------->END data Fomr Service
    public void C_SETxCallServiceVedioAdd() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceAdVideo(getApplicationContext(), new CI_CallbackService.AddVideoListener() {

            @SuppressLint("LongLogTag")
            @Override
            public void onNext(CM_AdVideoModel cm_adVideoModel) {
                // When the flow went through the settings resolution, the dialog is left to the
                // five-second runnable; otherwise the dialog opened in the SUCCESS branch is
                // closed here.
                if (!isSetting) {
                    C_SETxProgressDismiss();
                }
                // Only status "1" shows anything; any other status leaves the banner placeholder
                // and relies on the runnable to unlock the button.
                if (cm_adVideoModel.getStatus().equals("1")) {

                    progressBar.setVisibility(View.VISIBLE);

                    C_SETxAdvideotoPage(cm_adVideoModel.getData());

                    // This is set just after the fragment transaction is committed, and the
                    // asynchronous commit runs later, so the value is in place before the player
                    // reports its start.
                    videoDuration = cm_adVideoModel.getData().getVideo_duration() - 1;
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onError(Throwable e) {
                C_SETxProgressDismiss();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onComplate() {
            }
        });
    }

    //---------------------------------------------------------------------------------------------->google API for gps mobile

    public void C_SETxConnectGoogleAPI() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            IsgoogleAPI = true;
                            Log.d(TAG, "onConnected: ");
                            C_CHKxPermistion();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onConnectionSuspended(int i) {
                            Log.d(TAG, "onConnectionSuspended: ");
                            IsgoogleAPI = false;
                            if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
                                Toast.makeText(getApplicationContext(), "Disconnected. Please re-connect.", Toast.LENGTH_SHORT).show();
                            } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                                Toast.makeText(getApplicationContext(), "Network lost. Please re-connect.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Log.d(TAG, "onConnectionFailed: ");
                            IsgoogleAPI = false;
                            Toast.makeText(getApplicationContext(), "Connect GoogleAPI Fail", Toast.LENGTH_SHORT).show();

                            // If Google Play services cannot connect, the ad is fetched without
                            // any location step.
                            C_SETxCallServiceVedioAdd();
                        }
                    }).addApi(LocationServices.API).build();
        }
    }

    /**
     * Checks the device settings against createLocationRequest's request. SUCCESS reads the last
     * known location and fetches the ad. RESOLUTION_REQUIRED opens the system dialog and hands
     * over to onActivityResult. SETTINGS_CHANGE_UNAVAILABLE clears the location and fetches the
     * ad.
     */
    @SuppressLint("LongLogTag")
    public void C_SETxLocationSetting(GoogleApiClient googleApiClient) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest());

        final PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        Log.d(TAG, "SUCCESS: ");
                        // This dialog stays up until the ad response, an ad error or the
                        // five-second runnable dismisses it.
                        showProgressDialog(getString(R.string.r002_loadlocation));

                        isSetting = false;

                        // Permission is requested only when both fine and coarse are denied,
                        // because either one is enough for getLastLocation; the permission result
                        // callback then runs this check again.
                        if (ActivityCompat.checkSelfPermission(C002_WelComePage.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(C002_WelComePage.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(C002_WelComePage.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, RequestCodePermistion.REQUEST_CODE_READ_ACCESS_FINE_LOCATION);
                        } else {

                            //Get Current Location
                            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(C002_WelComePage.this.googleApiClient);


                            // The last location can be null, for example when no fix has been made
                            // yet; the ad is still fetched, and the stored location stays as it
                            // was.
                            if (mLastLocation != null) {
                                Log.d(TAG, "SUCCESS: " +
                                        mLastLocation.getLatitude() + " " + mLastLocation.getLongitude());
                                // Each branch passes a different third argument to setLocation: 1
                                // here, 2 when resolution is required and 3 when settings are
                                // unavailable.
                                C001_LoactionLatLon.setLocation(Double.toString(mLastLocation.getLatitude()),
                                        Double.toString(mLastLocation.getLongitude()), 1);
                            } else {
                                Log.d(TAG, "SUCCESS: location null");
                            }

                            // All location settings are satisfied. The client can initialize location
                            // requests here.

                            C_SETxCallServiceVedioAdd();
                        }

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            Log.d(TAG, "RESOLUTION_REQUIRED: ");
                            C001_LoactionLatLon.setLocation("", "", 2);
                            isSetting = true;

                            // Request code 2 must match the case in onActivityResult, which
                            // continues the flow after the user answers the dialog.
                            status.startResolutionForResult(
                                    C002_WelComePage.this,
                                    2);

                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        Log.d(TAG, "SETTINGS_CHANGE_UNAVAILABLE: ");
                        isSetting = false;

                        C001_LoactionLatLon.setLocation("", "", 3);
                        //servive data from server
                        C_SETxCallServiceVedioAdd();
                        break;
                }
            }
        });
    }

    /**
     * Shared by the settings check and by startLocationUpdates: updates every 1000 ms, accepted as
     * often as every 100 ms, at balanced power accuracy.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return mLocationRequest;

    }

    /**
     * Sends continuous updates to C001_LocationUpdateService through a PendingIntent instead of to
     * this activity. FLAG_UPDATE_CURRENT with request code 0 reuses the same PendingIntent on each
     * call, so a new request replaces the earlier one rather than adding another.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, RequestCodePermistion.REQUEST_CODE_READ_ACCESS_FINE_LOCATION);

        } else {

            Intent intentservice = new Intent(this, C001_LocationUpdateService.class);
            pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intentservice, PendingIntent.FLAG_UPDATE_CURRENT);

            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, createLocationRequest(), pendingIntent);

        }
    }

    //---------------------------------------------------------------------------------------------->Service For Location m anytime and anywhere
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");

        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d(TAG, "RESULT_OK: ");
                        isSetting = true;
                        startLocationUpdates();

                        C_SETxCallServiceVedioAdd();

                        break;
                    case Activity.RESULT_CANCELED:
                        isSetting = false;
                        C_SETxCallServiceVedioAdd();
                        break;
                }
                break;

        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RequestCodePermistion.REQUEST_CODE_READ_ACCESS_FINE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (googleApiClient.isConnected()) {
                        C_SETxLocationSetting(googleApiClient);
                        // Permission was granted.
                    } else {
                        Toast.makeText(this, "google api not connect", Toast.LENGTH_LONG).show();
                        C_SETxCallServiceVedioAdd();

                    }

                } else {
                    SnackbarPermistion.C_SETxShowSnackbar(this, findViewById(android.R.id.content));
                    // Permission denied.

                    C_SETxCallServiceVedioAdd();
                }

                break;
        }
    }

    /**
     * Only the fine permission is checked here, so a device with just coarse access granted is
     * asked again.
     */
    @SuppressLint("LongLogTag")
    public void C_CHKxPermistion() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, RequestCodePermistion.REQUEST_CODE_READ_ACCESS_FINE_LOCATION);
        } else {
            if (googleApiClient.isConnected()) {
                C_SETxLocationSetting(googleApiClient);
                // Permission was granted.
            } else {
                Toast.makeText(this, "google api not connect", Toast.LENGTH_LONG).show();
                C_SETxCallServiceVedioAdd();

            }

        }


    }

    //---------------------------------------------------------------------------------------------->Firebase Notification
    private void registerBroadcast() {
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {

                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C002_WelComePage.this);
                    snackbar = tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote, message);

                    if (isVideoEnd) {
                        snackbar.show();
                    }


                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }

    /**
     * Called from onDestroy and relies on registerBroadcast having created the receiver in
     * onCreate; clearing the flag allows a later registration.
     */
    private void unregisterBroadcast() {
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }


}
