/*
 * Sets up Piwik analytics for the whole app as its Application class. The tracker address comes
 * from a system property with a built-in default, and the site id is 6. onCreate then turns on
 * debug logging, identifies the device by its Android ID and reports the app download keyed by the
 * APK checksum.
 */
package com.elraRio.ZeeGwatTV.mobile.PPiwik;

import android.provider.Settings;

import org.piwik.sdk.DownloadTracker;
import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;

import timber.log.Timber;

public class PiwikApp extends PiwikApplication {

    static final  String USER_ID      = "anonymous@example.com";

    @Override
    public String getTrackerUrl() {
        return System.getProperty("zeegwat.tracker.url", "http://tracker.example/analytics/");
    }
    @Override
    public Integer getSiteId() {
        return 6;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        initPiwik();
    }



    private void initPiwik () {


        Timber.plant(new Timber.DebugTree());

        // Dry run is off, so tracking requests are sent instead of being held locally.
        getPiwik().setDryRun(false);

        getTracker().setUserId(getAndroidID());
        TrackHelper.track().download().identifier(DownloadTracker.Extra.APK_CHECKSUM).with(getTracker());

    }

    private String getAndroidID() {
        // Use the device's Android ID as user id, with a fallback when it is missing
        String devcieId = Settings.Secure
                .getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);


        // Both a null and an empty ID fall back to the fixed USER_ID, so the tracker never gets an
        // empty user id.
        if (devcieId == null || devcieId.equals("")){
            devcieId  = USER_ID;
        }

        return devcieId;
    }






}
