package com.elraRio.ZeeGwatTV.mobile.PNetwork;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the no-network screen when a screen finds no connection.
 */
public class CC_CallNetworkDisconnect {
    public static void C_SETxShowStatusNetwork(Context context, boolean isConnected) {
        if (!isConnected) {
            Intent i = new Intent(context, C000_NetworkDisConnect.class);
            // Callers pass the application context, which needs a new task to start an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
