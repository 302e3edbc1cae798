/*
 * Keeps a single static listener, assigned through
 * ConnecNetworkAppication.setConnectivityListener. Each connectivity broadcast recomputes the
 * state and passes it to that listener. Registering a new listener replaces the old one.
 */
package com.elraRio.ZeeGwatTV.mobile.PNetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screen in front when the connection comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Package-private and static so that the Application class can assign it. Only one listener
     * can be held at a time.
     */
    static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, broadcasts are ignored.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    public static boolean isConnected() {
        // Uses the Application instance set in its onCreate, so this works without a screen's
        // context but needs that onCreate to have run first.
        return isConnected(ConnecNetworkAppication.getInstance());
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as connected. With no active network, as in
        // airplane mode, the result is false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
