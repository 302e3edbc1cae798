package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;

import rx.Subscription;

/**
 * Full-screen activity that hosts the series player fragment. It closes on player event 2, the
 * back key or the back icon, and shows incoming Firebase notifications as a top snackbar.
 */
public class C011_SeriesDetail_Player extends LocalizationActivity implements
        C011_SeriesDetail_PlayerFragment.CallBackeventPlayer,ConnectivityReceiver.ConnectivityReceiverListener{

    private static final String TAG = "C011_SeriesDetail_Player";
    private ImageView oiv011Back;
    /**
     * Static, so url outlives this instance. onResume replays whatever url was last stored, even
     * one set by an earlier launch.
     */
    private static String categoryId,SeriesId,url;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    private boolean isOnpause = false;
    private FrameLayout ofl011ContianerPlayer;
    private boolean isReceiverRegistered = false;
    private int PreSeries = 0;

    private TSnackbar snackbar;
    private Subscription scriptionToken;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // full screen without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window calls have to come before setContentView, because requesting a window
        // feature after content is set throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Links the layout of the work page
        setContentView(R.layout.w011_serriesdetail_player);
        // Links the toolbar of the work page
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Hide the toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the line above.
        getSupportActionBar().hide();
        // method function page
        C_SETxInitial();
        C_SETxListener();
        // Method to receive notifications from firebase
        C_SETxRegisterBroadcast();
        // Read the video url from the intent and play it
        Bundle b = getIntent().getExtras();
        // Without extras nothing plays here, and onResume plays the previously stored static url.
        if(b != null){
            url = b.getString("URL", "");
            PreSeries = b.getInt("pre", -1);
            if(PreSeries==2){
                oiv011Back.setVisibility(View.GONE);
            }
            Log.d(TAG, "onCreate: "+url);
            C_SETxPlayer(url);
        }
    }

    // Call back event player xml method
    @Override
    public void callEventPlayer(int i) {
        // event menu on video player if i = 2 close player
        if(i==2){
            // Any event value other than 2 is ignored.
            finish();
        }
    }

    // OnVisibility Change When menu on player click change visibility back button
    @Override
    public void onVisibilityChange(int visibility) {
        // event menu on video player if GONE close back button, so the back icon hides and shows
        // together with the player controls.
        if(visibility == View.GONE){
            oiv011Back.setVisibility(View.GONE);
        }
        else {
            oiv011Back.setVisibility(View.VISIBLE);
        }
    }

    // on call event back Pressed to close player
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        finish();
        super.onBackPressed();
    }
    // on call event onPause page to snack bar Dismiss and isOnpause = true
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        if(snackbar != null){
            snackbar.dismiss();
        }
        // The notification callback reads this flag to decide whether to cancel the system
        // notification.
        isOnpause = true;
    }
    // on call event onResume  page to isOnpause = false and C_SETxPlayer play video
    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        isOnpause = false;
        // The player is built only when there is none yet, so a resume goes on where it was.
        if (getSupportFragmentManager().findFragmentByTag("SERIES") == null) {
            C_SETxPlayer(url);
        }
    }

    // on call event onDestroy page to Close Method C_SETxUnregisterBroadcast Notification
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Pairs with the single registration done in onCreate. The receiver sits on the
        // application context, so skipping this keeps it alive after the activity is gone.
        C_SETxUnregisterBroadcast();
        if(snackbar != null){
            snackbar.dismiss();
        }
    }
    // on call event onStart  page to Start Method.
    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
    }
    // on call event onStop page to snack bar Dismiss
    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();

        if(snackbar != null){
            snackbar.dismiss();
        }
    }

    // Initialize page views
    private void C_SETxInitial(){
        oiv011Back = (ImageView) findViewById(R.id.oiv011Back);
        ofl011ContianerPlayer = (FrameLayout) findViewById(R.id.ofl011ContianerPlayer);
        if(PreSeries==2){
            oiv011Back.setVisibility(View.GONE);
        }

    }

    private void C_SETxListener(){
        oiv011Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    // Play series videos
    public void C_SETxPlayer(String url){
        // Method for loading fragments from a listening video url
            C011_SeriesDetail_PlayerFragment myFragment = C011_SeriesDetail_PlayerFragment.newInstance(url, this);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.ofl011ContianerPlayer, myFragment, "SERIES");
            transaction.commit();
    }

    // Detection notification from Broadcast receiver notification.
    private void C_SETxRegisterBroadcast() {
        // The flag keeps repeated calls from registering a second receiver.
        if(!isReceiverRegistered)
        {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {

                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C011_SeriesDetail_Player.this);
                    // Each notification overwrites the snackbar field. Only the most recent one is
                    // dismissed in onPause, onStop and onDestroy.
                    snackbar = tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote,message);
                    snackbar.show();
                    // The tray notification is cancelled only while the page is in front. A paused
                    // user still finds it in the tray.
                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }
    private void C_SETxUnregisterBroadcast(){
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }

    //Method checkConnection status internet connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Called by ConnectivityReceiver whenever connectivity changes.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }
}
