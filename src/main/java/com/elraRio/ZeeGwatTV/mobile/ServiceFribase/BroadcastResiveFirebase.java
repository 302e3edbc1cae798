/*
 * Relays in-app notifications: a receiver listens on the local broadcast action "NOTI_FCM" and
 * hands each CM_NotiMessage extra to one listener. Callers register with a Context, set the
 * listener, and later unregister through the same LocalBroadcastManager; a message that arrives
 * while no listener is set is dropped.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceFribase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;

public class BroadcastResiveFirebase {
    private static final String TAG = "BroadcastResiveNoti";
    private View cView;
    private int cIcon;
    private OnReciveNotificationListener cListener;
    public interface OnReciveNotificationListener {
        void onRecive(CM_NotiMessage pMessageNoti);
    }

    public BroadcastResiveFirebase(){

    }

    public void registerReceiver(Context context){
        LocalBroadcastManager.getInstance(context).registerReceiver(
                cBroadcastReceiver, new IntentFilter("NOTI_FCM"));
    }

    public void unregisterReceiver(Context context){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cBroadcastReceiver);
    }

    /**
     * One receiver instance per object, so registerReceiver and unregisterReceiver must be called
     * on the same BroadcastResiveFirebase.
     */
    public BroadcastReceiver cBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "onReceiveNoti: " );
            intent.getAction();
            // The extra key "Notimessage" must match the key MyFirebaseMessagingService uses when
            // it sends the broadcast; a missing extra gives null and nothing is delivered.
            CM_NotiMessage notimessage = intent.getParcelableExtra("Notimessage");

            if (notimessage != null) {
                if (cListener != null) {
                    cListener.onRecive(notimessage);
                }
            }

        }
    };


    /**
     * Replaces any earlier listener; passing null stops delivery without unregistering the
     * receiver.
     */
    public void setOnReciveNotificationListener(OnReciveNotificationListener pListener) {
        cListener = pListener;
    }

}
