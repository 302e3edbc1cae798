/*
 * Handles each intent this IntentService receives on its worker thread, takes the Location stored
 * under LocationManager.KEY_LOCATION_CHANGED, and passes its latitude and longitude as decimal
 * strings to C001_LoactionLatLon.setLocation.
 */
package com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

/**
 * Receives the location updates the welcome page asks for and keeps the latest fix.
 */
public class C001_LocationUpdateService extends IntentService {
    public C001_LocationUpdateService() {
        super("C001_LocationUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or one without the extra gives null, so nothing is stored.
        Location location = intent == null ? null : intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location != null) {
            // Double.toString keeps full precision, so a latitude of 48.8566 is passed as
            // "48.8566".
            C001_LoactionLatLon.setLocation(Double.toString(location.getLatitude()), Double.toString(location.getLongitude()), 1);
        }
    }
}
