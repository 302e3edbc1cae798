/*
 * Activity that opens the URL from its intent in a Chrome Custom Tab, optionally running a
 * pre-series video first. When "FROM" is 10, it shows a progress dialog and asks the pre-series
 * service for a video. On success it opens the tab and then starts the pre-player. Otherwise it
 * opens the tab directly. It registers a Firebase notification receiver that shows an in-app
 * snackbar, binds the custom tab service between onStart and onStop, and finishes itself when it
 * starts again after a stop.
 */
package com.elraRio.ZeeGwatTV.mobile.PWebView;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_PreSeriesModel;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_PrePlayer;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.PWebView.customtab.CustomTabActivityHelper;
import com.elraRio.ZeeGwatTV.mobile.PWebView.customtab.WebviewFallback;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

public class CWebview extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * isStop becomes true in onStop and is checked in the next onStart, so returning to this
     * activity closes it.
     */
    private boolean isStop = false , isResume = false;
    private boolean isReceiverRegistered = false;
    private boolean isOnpause = false;
    private Subscription scriptionToken,scriptionPreSeries;
    //Piwik analytics
    Tracker tracker;
    Handler handler;
    Runnable runnable;
    ProgressDialog progressDialog;

    //Video Preseries
    String url,urlPreSeries;
    /**
     * Filled from the pre-series response and passed to the pre-player as "TIME".
     */
    int videoDulation = 0;
    /**
     * Value 10 selects the pre-series path in C_SETxGetIntent; any other value, including the
     * default 0, opens the tab at once.
     */
    int fromclass = 0;
    String name;

    //SnakeBar
    private TSnackbar snackbar;
    BroadcastResiveFirebase broadcastResiveFirebase;

    CustomTabsClient mClient;
    CustomTabsServiceConnection mCustomTabsServiceConnection;
    CustomTabsSession mCustomTabsSession;
    CustomTabsIntent customTabsIntent;

    private static final String TAG = "Webview";
    static final String URL = "http://blog.example/";
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    private CustomTabActivityHelper mCustomTabActivityHelper;
    /**
     * Both callbacks only log, so a connection or disconnection changes no state here.
     */
    private CustomTabActivityHelper.ConnectionCallback mConnectionCallback = new CustomTabActivityHelper.ConnectionCallback() {
        @Override
        public void onCustomTabsConnected() {
            Log.d(TAG, "onCustomTabsConnected: ");
        }

        @Override
        public void onCustomTabsDisconnected() {
            Log.d(TAG, "onCustomTabsDisconnected: ");
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_webview);

        //Initialized Piwik tracker
        tracker = ((PiwikApplication) getApplication()).getTracker();

        handler = new Handler();

        // The receiver is registered first, then the intent is read and may open the tab. The
        // helper is built last, after url has been set, and must exist before onStart binds it.
        C_SETxRegisterBroadcast();

        C_SETxGetIntent();

        setupCustomTabHelper();
    }

    @Override
    public void onBackPressed() {
        // Handle the back button event
        super.onBackPressed();
        Log.d(TAG, "onBackPressed: ");
        finish();
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
        // This is true only after an earlier onStop, for example when the user comes back from the
        // tab or the pre-player. The activity then closes instead of showing its empty layout.
        if (isStop) {

            finish();
        }
        // Binding here pairs with the unbind in onStop, so the service stays connected only while
        // the activity is started.
        mCustomTabActivityHelper.bindCustomTabsService(this);


    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        // Dismissing the dialog on pause keeps it from staying on screen while another activity,
        // such as the tab, is in front.
        C_SETxProgressDismiss();
        isOnpause = true;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        isResume = true;
        isOnpause = false;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        isStop = true;
        mCustomTabActivityHelper.unbindCustomTabsService(this);
        // In landscape the activity also finishes as soon as it is stopped.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation ==Configuration.ORIENTATION_LANDSCAPE){
            Log.d(TAG, "orientation: ");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // The receiver is always created in onCreate, so it exists here.
        C_SETxUnregisterBroadcast();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation ==Configuration.ORIENTATION_LANDSCAPE){
            Log.d(TAG, "orientation: ");
            finish();
        }
    }

    private void setupCustomTabHelper(){
        mCustomTabActivityHelper = new CustomTabActivityHelper();
        mCustomTabActivityHelper.setConnectionCallback(mConnectionCallback);
        // url must be non-null here, so the intent needs extras and a "URL" value. mayLaunchUrl
        // gets the URL ahead of opening the tab.
        mCustomTabActivityHelper.mayLaunchUrl(Uri.parse(url), null, null);
    }
    private void openCustomTab() {
        // The tab gets the primary colour toolbar, no page title, the back drawable as its close
        // button and a "Share" menu item.
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

        intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        intentBuilder.setShowTitle(false);
        intentBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic004_back_w));
        PendingIntent pendingIntent = createPendingShareIntent();
        intentBuilder.addMenuItem("Share",pendingIntent);
        // The static helper does not need mCustomTabActivityHelper, so this works even when called
        // from C_SETxGetIntent before setupCustomTabHelper runs.
        CustomTabActivityHelper.openCustomTab(this, intentBuilder.build(), Uri.parse(url), new WebviewFallback());
    }

    private void setAnimation(CustomTabsIntent.Builder intentBuilder) {
        // Start and exit transitions come from the platform slide animations.
        intentBuilder.setStartAnimations(this, android.R.anim.slide_out_right, android.R.anim.slide_in_left);
        intentBuilder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    private PendingIntent createPendingShareIntent() {
        // A plain-text send intent with a fixed message, wrapped in a PendingIntent that the tab
        // fires when "Share" is chosen.
        Intent actionIntent = new Intent(Intent.ACTION_SEND);
        actionIntent.setType("text/plain");
        String extraText = "This is sharing some text";
        actionIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        return PendingIntent.getActivity(getApplicationContext(), 0, actionIntent, 0);
    }


    //-------------------------------------------------------------------Value Intent-------------------------------------------------------------------------//
    public void C_SETxGetIntent() {
        // With no extras, nothing is opened and url stays null.
        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            fromclass = b.getInt("FROM", 0);
            url = b.getString("URL");
            name = b.getString("NAME");
            if (fromclass == 10){

                //Progress Bar
                showProgressDialog("Load.....");
                //WebView
                C_SETxCallServicePreSeries();
            }else {
                openCustomTab();
            }

        }
    }

    //-------------------------------------------------------------------ProgressCall-------------------------------------------------------------------------//
    private void showProgressDialog(String msg) {
        // Each call creates a new dialog and replaces the reference, so only the latest dialog can
        // be dismissed through C_SETxProgressDismiss.
        progressDialog = new ProgressDialog(CWebview.this);
        progressDialog.setMessage(msg);
        // Touching outside the dialog does not close it while the service call is running.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void C_SETxProgressDismiss() {
        // This is also called from onPause and the service callbacks, where no dialog may exist or
        // it may already be gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //-------------------------------------------------------------------Call Service-------------------------------------------------------------------------//
    //CALL 11.PRE-SERIES
    public void C_SETxCallServicePreSeries(){
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServicePreSeries(getApplicationContext(), new CI_CallbackService.PreSeriesListener() {
            @Override
            public void onNext(CM_PreSeriesModel cm_preSeriesModel) {
                // Only status "1" counts as success; any other status falls back to opening the
                // tab alone.
                if (cm_preSeriesModel.getStatus().equals("1")){
                    // Records a "PreVideoSeries"/"Play" analytics event named after the video,
                    // with value 0.
                    TrackHelper.track().event("PreVideoSeries","Play")
                            .name(cm_preSeriesModel.getData().getVideo_name()).value((float) 0.00).with(tracker);
                    urlPreSeries = cm_preSeriesModel.getData().getVideo_url();
                    videoDulation = cm_preSeriesModel.getData().getVideo_duration();
                    // After a 500 ms delay, the tab opens, the dialog is dismissed and then the
                    // pre-player is started with "URL" and "TIME", so it is launched after the
                    // tab.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openCustomTab();
                            C_SETxProgressDismiss();
                            Intent i = new Intent(getApplicationContext(),C011_SeriesDetail_PrePlayer.class);
                            i.putExtra("URL",urlPreSeries);
                            i.putExtra("TIME",videoDulation);
                            startActivity(i);
                        }
                    },500);
                }else {
                    // On a failed status the page is still shown, only without the pre-series
                    // video.
                    C_SETxProgressDismiss();
                    openCustomTab();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A network or parse error takes the same fallback as a failed status.
                C_SETxProgressDismiss();
                openCustomTab();
            }

            @Override
            public void onComplate() {
                // Completion only closes the dialog. Navigation is decided in onNext or onError.
                C_SETxProgressDismiss();
            }
        });
    }

    public String C_GETtGetTokenLogin() {
        ServiceFile serviceFile = new ServiceFile();
        // getTokenLogin must return non-null, because equals is called on the result.
        String tokenlogin = serviceFile.getTokenLogin(getApplicationContext());
        if (tokenlogin.equals("")) {
            tokenlogin = "";
        }
        return tokenlogin;
    }

    //---------------------------------------------------------Broadcast-------------------------------------------------------------------------------//
//-------------------------------------------------------------------Broadcast internet-------------------------------------------------------------------------//
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by ConnectivityReceiver on connectivity changes, and shows the new network
        // status.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    private void checkConnection() {
        // Reads the current connectivity once and shows it through the same helper as the
        // listener.
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    //-------------------------------------------------------------------Broadcast FCM-------------------------------------------------------------------------//
    private void C_SETxRegisterBroadcast() {

        // The flag keeps this instance from registering a second receiver.
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage intentValue) {
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(CWebview.this);
                    // The snackbar is anchored to the content root and kept in the field.
                    snackbar = tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote, intentValue);
                    snackbar.show();
                    // While the activity is in the foreground, the system notification is
                    // cancelled because the snackbar already shows the message.
                    if (isOnpause != true) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }

    private void C_SETxUnregisterBroadcast() {
        // The flag is reset so that a later C_SETxRegisterBroadcast call can register again.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }
}
