// Replacement for the Piwik Android SDK (org.piwik.sdk), which no registry serves: the dry-run
// switch shared by the trackers.
package org.piwik.sdk;

public class Piwik {
    private volatile boolean dryRun;

    /** In a dry run the hits are built but not sent. */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRun() {
        return dryRun;
    }
}
