// Replacement for the Piwik Android SDK (org.piwik.sdk), which no registry serves: an
// Application that owns one Piwik instance and one tracker for its tracker URL and site id.
package org.piwik.sdk;

import android.app.Application;

public abstract class PiwikApplication extends Application {
    private Piwik piwik;
    private Tracker tracker;

    public abstract String getTrackerUrl();

    public abstract Integer getSiteId();

    public Piwik getPiwik() {
        if (piwik == null) {
            piwik = new Piwik();
        }
        return piwik;
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker(getPiwik(), this, getTrackerUrl(), getSiteId());
        }
        return tracker;
    }
}
