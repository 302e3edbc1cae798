package com.elraRio.ZeeGwatTV.mobile.PPlayer;

import com.elraRio.ZeeGwatTV.mobile.PPiwik.PiwikApp;

/**
 * Link of the one Application chain: PiwikApp, then this, then SocketApplication.
 */
public class DemoApplication extends PiwikApp {
}
