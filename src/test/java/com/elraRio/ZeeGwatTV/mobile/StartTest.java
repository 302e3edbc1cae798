/*
 * Launches the splash activity under Robolectric and checks its start-up work: an install token
 * and UUID are stored, the channel list is saved to file, and after a delay the splash finishes
 * and opens the welcome page. A second test checks that tearing the splash down before the delay
 * ends starts no activity.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.content.Context;

import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_SpashScreen;
import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.C002_WelComePage;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void launchRegistersInstallSavesChannelsAndOpensWelcome() {
        ActivityController<C001_SpashScreen> splash = Robolectric.buildActivity(C001_SpashScreen.class).setup();

        // The token and the channel list are polled for, since they are not in place yet when
        // setup() returns.
        waitFor("install token", () -> !DataFromFile.C_GETtTogkenInstall(app()).isEmpty());
        waitFor("channel list", () -> new ServiceFile().getFileChanels(app()) != null);
        assertFalse(DataFromFile.C_GETxUUID(app()).isEmpty());
        assertEquals(4, new ServiceFile().getFileChanels(app()).size());

        // Two seconds of idle main-looper time lets the splash's delayed move to the next screen
        // run.
        idleFor(2000);
        assertTrue(splash.get().isFinishing());
        follow(C002_WelComePage.class);
    }

    @Test
    public void backingOutOfTheSplashOpensNothingLater() {
        ActivityController<C001_SpashScreen> splash = Robolectric.buildActivity(C001_SpashScreen.class).setup();
        waitFor("install token", () -> !DataFromFile.C_GETtTogkenInstall(app()).isEmpty());
        // Destroying the splash before its delay is up must drop the pending move, so after the
        // same two seconds of idle time no activity has been started.
        splash.pause().stop().destroy();
        idleFor(2000);
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
