package com.elraRio.ZeeGwatTV.mobile.PNetwork;

import com.elraRio.ZeeGwatTV.mobile.PSocket.SocketApplication;

/**
 * The app's Application (named in the manifest). Screens reach it through getInstance() to
 * register for connectivity changes.
 */
public class ConnecNetworkAppication extends SocketApplication {
    private static ConnecNetworkAppication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized ConnecNetworkAppication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
