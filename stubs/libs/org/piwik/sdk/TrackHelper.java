// Replacement for the Piwik Android SDK (org.piwik.sdk), which no registry serves: the fluent
// builder of event and download hits.
package org.piwik.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {
    public static TrackHelper track() {
        return new TrackHelper();
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public Download download() {
        return new Download();
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        EventBuilder(String category, String action) {
            hit.put("e_c", category);
            hit.put("e_a", action);
        }

        public EventBuilder name(String name) {
            if (name != null) {
                hit.put("e_n", name);
            }
            return this;
        }

        public EventBuilder value(Float value) {
            if (value != null) {
                hit.put("e_v", String.valueOf(value));
            }
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(hit);
        }
    }

    public static class Download {
        private DownloadTracker.Extra extra = DownloadTracker.Extra.NONE;

        public Download identifier(DownloadTracker.Extra extra) {
            this.extra = extra;
            return this;
        }

        public void with(Tracker tracker) {
            DownloadTracker.track(tracker, extra);
        }
    }
}
