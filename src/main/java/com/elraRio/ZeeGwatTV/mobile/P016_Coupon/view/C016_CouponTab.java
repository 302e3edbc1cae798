/*
 * Shows the details of one coupon on a tabbed screen. onCreate installs the toolbar, finds the
 * views, wires the back button and registers a push-notification receiver. It then reads the
 * "couponId" extra and requests the coupon detail from the service; when the result arrives,
 * C_SETxShowTabCoupon builds the pager adapter and ties the tab strip to it. The isOnpause flag,
 * set by onPause and cleared by onResume, decides inside the receiver callback whether the system
 * notification is cancelled. The snackbar field holds the latest notification snackbar so that
 * onPause, onStop and onDestroy can dismiss it.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailModel;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C016_CouponTab extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener{
    private final static String TAG = "C016_Coupon";

    private Toolbar toolbar;
    private LinearLayout oll016TitleBar;

    private ImageView oiv016Back;
    private TextView otv016Toolbar_title;
    private ImageView oiv016Profile;


    private ViewPager ovp016page;
    private TabLayout otl016TabCoupon;

    //receive Data
    private String couponId = "";

    private Subscription scriptionToken;

    /**
     * Latest notification snackbar created by the receiver callback; it stays null until the first
     * notification arrives, hence the null checks before each dismiss.
     */
    private TSnackbar snackbar;

    //firebase
    private boolean isOnpause = false;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    /**
     * Guards C_SETxRegisterBroadcast so that a second call does not create and register another
     * receiver; C_SETxUnregisterBroadcast resets it.
     */
    private boolean isReceiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w016_coupontab);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar has to become the action bar before the next line can hide its built-in
        // title, which leaves only the custom title view that C_SETxInitial fills.
        setSupportActionBar(toolbar);
        // Get the ActionBar here to configure the way it behaves.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Order matters: C_SETxInitial fills oiv016Back, which C_SETxListener needs, and the pager
        // and tab views must be found before C_GETxIntent starts the request whose callback fills
        // them.
        C_SETxInitial();
        C_SETxListener();

        C_SETxRegisterBroadcast();

        C_GETxIntent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom fonts apply to the views this
        // activity inflates.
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

        if (snackbar != null){
            snackbar.dismiss();
        }
        // While this is true, a notification handled by the broadcast callback keeps its system
        // notification, and the in-app snackbar is shown as well.
        isOnpause = true;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();

        isOnpause = false;
        // register connection status listener
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        // Shows the current network state at once on every resume, rather than waiting for the
        // listener to report a change.
        checkConnection();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();

        C_SETxUnregisterBroadcast();

        if (snackbar != null){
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
        // The toolbar layout uses ids with the 005 prefix; searching from the toolbar limits the
        // lookup to its own children.
        oiv016Back = toolbar.findViewById(R.id.oiv005Back);
        otv016Toolbar_title = toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv016Profile = toolbar.findViewById(R.id.oiv005Profile);

        ovp016page = findViewById(R.id.ovp016page);
        otl016TabCoupon = findViewById(R.id.otl016TabCoupon);

        otv016Toolbar_title.setText(getResources().getString(R.string.r016_toolbartitle));
        // INVISIBLE keeps the profile icon's space in the layout, so the title keeps its position.
        oiv016Profile.setVisibility(View.INVISIBLE);
    }
    private void C_SETxListener(){
        oiv016Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void C_GETxIntent(){
        // Without extras no request is made and the pager stays empty; if the extras lack
        // "couponId", null is passed on to the service call.
        if (getIntent().getExtras() != null) {
            // get Intent
            couponId = getIntent().getExtras().getString("couponId");

            //call service
            C_SETxCallServiceCouponDetail(couponId);
        }
    }

    public void C_SETxShowTabCoupon(CM_CouponDetailModel cm_couponDetailModel,String cCouponId){
        // A new adapter is built for each detail response, and setupWithViewPager then creates one
        // tab per adapter page, titled by getPageTitle.
        C016_CouponViewPageAdapter c016CouponViewPageAdapter = new C016_CouponViewPageAdapter(getApplicationContext(),getSupportFragmentManager(),cm_couponDetailModel,cCouponId);
        ovp016page.setAdapter(c016CouponViewPageAdapter);
        otl016TabCoupon.setupWithViewPager(ovp016page);
    }

    /**
     * Asynchronous: the response arrives through the listener, where onNext builds the tabs and
     * onError shows a short server-error toast; onComplate does nothing.
     */
    public void C_SETxCallServiceCouponDetail(String cCouponId){
        CC_Callservice callservice = new CC_Callservice();
        callservice.C_SETxCallServiceCouponDetail(getApplicationContext(),cCouponId,new CI_CallbackService.CouponDetailListener() {
            @Override
            public void onNext(CM_CouponDetailModel cm_couponDetailModel) {
                C_SETxShowTabCoupon(cm_couponDetailModel,cCouponId);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {

            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Forwards each connectivity change to the shared status display, the same call that
        // checkConnection makes on resume.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    private void C_SETxRegisterBroadcast(){
        if (!isReceiverRegistered){
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage cmNotiMessage) {
                    NotificationSnackbar notificationSnackbar = new NotificationSnackbar(C016_CouponTab.this);
                    // The snackbar is attached to the activity's content root and kept in the
                    // field so the lifecycle methods can dismiss it.
                    snackbar = notificationSnackbar.C_SETxSnackbar(findViewById(android.R.id.content),R.drawable.ic006_notivote,cmNotiMessage);
                    snackbar.show();

                    // When the activity is in the foreground the snackbar already shows the
                    // message, so the system notification is cancelled; while paused it is left in
                    // place.
                    if (!isOnpause){
                        //not show notification bar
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
}
