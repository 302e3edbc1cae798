/*
 * Application subclass that creates one Socket.IO client from a URL read from a system property,
 * falling back to a fixed address, and hands it out through getSocket. It also exposes two fixed
 * status strings through static getters.
 */
package com.elraRio.ZeeGwatTV.mobile.PSocket;

import com.elraRio.ZeeGwatTV.mobile.PPlayer.DemoApplication;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

public class SocketApplication extends DemoApplication {

    private static final String SERVER_URL = System.getProperty("zeegwat.socket.url", "http://www.socket-server.example:3113");
    private Socket mSocket;
    {

        // The instance initializer runs when the application object is built, so a malformed URL
        // aborts its creation with an unchecked exception.
        try {

                 mSocket = IO.socket(SERVER_URL);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public Socket getSocket() {
        return mSocket;
    }


    private static final String OFFLINE = "offline";
    public static String getOFFLINE() {
        return OFFLINE;
    }
    private static final String ONLINE = "online";
    public static String getONLINE() {
        return ONLINE;
    }

}
