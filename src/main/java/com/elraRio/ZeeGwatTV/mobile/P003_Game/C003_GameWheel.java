/*
 * Shows a prize wheel screen and spins it to a random segment when the start label is tapped.
 * onCreate registers a Firebase broadcast receiver, binds the toolbar views and attaches the click
 * listener, in that order. A ValueAnimator spins the wheel by feeding it angles frame by frame.
 * Incoming notification messages appear as a top snackbar. The lifecycle methods dismiss that
 * snackbar, track whether the screen is paused, refresh the network status on resume and
 * unregister the receiver on destroy.
 */
package com.elraRio.ZeeGwatTV.mobile.P003_Game;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.lukedeighton.wheelview.WheelView;

import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C003_GameWheel extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private final static String TAG = "C003_GameWheel";
    // Whole turns of the wheel before it slows down onto the drawn segment.
    private final static int SPIN_TURNS = 3;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Looked up inside the toolbar in C_SETxInitial instead of being bound by ButterKnife.
     */
    ImageView oiv005Back;
    TextView otv005ToolbarTitle;
    ImageView oiv005Profile;

    @BindView(R.id.wheelview)
    WheelView wheelview;
    @BindView(R.id.otv003Start)
    TextView otv003Start;

    /**
     * Keeps C_SETxRegisterBroadcast from registering a second receiver; C_SETxUnregisterBroadcast
     * clears it.
     */
    private boolean isReceiverRegistered = false;
    /**
     * True between onPause and onResume; the notification callback reads it to decide whether to
     * cancel the system notification.
     */
    private boolean isOnpause = false;
    /**
     * Holds the most recent notification snackbar so onPause, onStop and onDestroy can dismiss it;
     * each new message replaces the reference.
     */
    private TSnackbar cSnackbar;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    private static Matrix matrix;
    Runnable runnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w003_gamewheel);
        // Must follow setContentView, since the bound views are looked up in the inflated layout,
        // and must precede any use of toolbar or wheelview.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The receiver is created here, and onDestroy relies on that when it unregisters.
        C_SETxRegisterBroadcast();

        C_SETxInitial();
        C_SETxListener();
    }

    private void C_SETxInitial() {
        //toolbar
        oiv005Back = toolbar.findViewById(R.id.oiv005Back);
        otv005ToolbarTitle = toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv005Profile = toolbar.findViewById(R.id.oiv005Profile);
        otv005ToolbarTitle.setText(getString(R.string.r004_game));
        oiv005Profile.setVisibility(View.INVISIBLE);

        // Spins start from the current angle, so the first one begins at 20 degrees and later ones
        // continue from wherever the wheel stopped.
        wheelview.setAngle(20.0f);

        wheelview.setOnWheelAngleChangeListener(new WheelView.OnWheelAngleChangeListener() {
            @Override
            public void onWheelAngleChange(float angle) {
                // Angles keep growing across spins, so the log reduces them to one turn; for
                // example, 1280 is logged as 200.
                Log.d(TAG, "onWheelAngleChange: " + angle % 360);
            }
        });
    }

    private void C_SETxListener() {
        otv003Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random random = new Random();
                // nextInt(5) returns 0 to 4, so mReward ranges from 4 to 8.
                int mReward = random.nextInt(5) + 4;

                // A few whole turns, then mReward segments of the wheel further, slowing down, so
                // the wheel comes to rest on the segment of the drawn number.
                float start = wheelview.getAngle();
                // For example, with 12 items, a start of 20 and mReward 6: 20 + 1080 + 6 * 30 =
                // 1280, which rests at 200 degrees.
                ValueAnimator spin = ValueAnimator.ofFloat(start, start + SPIN_TURNS * 360f + mReward * 360f / wheelview.getWheelItemCount());
                spin.setDuration(3000);
                // Makes the wheel slow down toward the end of the 3 seconds instead of stopping
                // abruptly.
                spin.setInterpolator(new DecelerateInterpolator());
                spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame hands the interpolated angle to the wheel, which also fires
                        // the angle-change log above.
                        wheelview.setAngle((float) animation.getAnimatedValue());
                    }
                });
                spin.start();
                Log.d(TAG, "onClick: ");
            }
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for Calligraphy so that its font handling applies to views
        // inflated by this activity.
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
        // The snackbar is only created once a notification arrives, so it can still be null here.
        if (cSnackbar != null) {
            cSnackbar.dismiss();
        }

        isOnpause = true;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();

        // Hands this activity to the application singleton as the connectivity listener on every
        // resume, then shows the current status at once instead of waiting for a change.
        isOnpause = false;
        // register connection status listener
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();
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

        if (cSnackbar != null) {
            cSnackbar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();

        C_SETxUnregisterBroadcast();
        if (cSnackbar != null) {
            cSnackbar.dismiss();
        }
    }


    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Uses the same display path as checkConnection, with the state pushed by the receiver.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    // Show the current network status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }


    private void C_SETxRegisterBroadcast() {
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C003_GameWheel.this);
                    // The snackbar is attached to the activity's root content view and shows the
                    // message with a fixed icon.
                    cSnackbar = tsnackbar.C_SETxSnackbar(C003_GameWheel.this.findViewById(android.R.id.content), R.drawable.ic006_notivote, message);
                    cSnackbar.show();
                    // While the screen is in the foreground the snackbar shows the message, so the
                    // system notification is cancelled; while paused it is kept.
                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }


    private void C_SETxUnregisterBroadcast() {
        // Requires the receiver created in onCreate; the flag is reset so a later register call
        // would create a new one.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }


}
