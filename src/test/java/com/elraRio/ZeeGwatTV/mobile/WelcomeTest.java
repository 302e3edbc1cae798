/*
 * Exercises the welcome page and the screens it leads to under Robolectric. These are the location
 * fix, the ad video with its countdown and the reports it sends, the snackbar after a refused
 * location permission, the no-network screen and its retry button, and the game wheel's spin.
 * Video playback is driven by hand through the ShadowVideoView's callbacks. The view reports are
 * checked by counts read back from the shared server.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_LoactionLatLon;
import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.C002_PlayerAdVideo;
import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.C002_WelComePage;
import com.elraRio.ZeeGwatTV.mobile.P003_Game.C003_GameWheel;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.C004_HomePage;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.C000_NetworkDisConnect;
import com.lukedeighton.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends AppTest {
    /**
     * Depth-first search in child order: returns the view itself if it is a VideoView, else the
     * first one found below it, or null when the tree holds none.
     */
    static VideoView findVideo(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls until the player fragment sits in the container, then runs the main looper's pending
     * tasks before searching its view, so work posted while the fragment starts has run.
     */
    private static ShadowVideoView waitForAdVideo(C002_WelComePage page) {
        waitFor("ad player", () -> page.getSupportFragmentManager().findFragmentById(R.id.PlayerContianer) instanceof C002_PlayerAdVideo);
        Fragment player = page.getSupportFragmentManager().findFragmentById(R.id.PlayerContianer);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(findVideo(player.getView()));
    }

    @Test
    public void welcomeTakesTheLocationPlaysTheAdAndGoesHome() {
        // Both location permissions, an enabled GPS provider and a last known fix let the page
        // read a location at once; latitude 13.75 is what getLat must later give back as text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.75);
        fix.setLongitude(100.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        C002_WelComePage page = Robolectric.buildActivity(C002_WelComePage.class).setup().get();
        ShadowVideoView video = waitForAdVideo(page);
        assertEquals("13.75", C001_LoactionLatLon.getLat());
        assertTrue(video.getVideoURIString().endsWith("media/welcome.mp4"));

        // The host plays the video: it starts, then ends once (a repeat).
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        // After 3000 ms of idle time the countdown must be showing and read 11; trim allows for
        // spaces around the number.
        idleFor(3000);
        TextView countdown = page.findViewById(R.id.otv002TimeOut);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("11", countdown.getText().toString().trim());
        video.getOnCompletionListener().onCompletion(null);
        // One completion must give exactly one ad_video_repeat view for video v1; the count is
        // polled since the report does not arrive synchronously.
        waitFor("repeat report", () -> server.views("ad_video_repeat", "v1") == 1);

        // Five more seconds pass before the next button is tapped; the tap sends the single
        // ad_video view and leaves for the home page.
        idleFor(5000);
        page.findViewById(R.id.otv002Nex).performClick();
        waitFor("ad view report", () -> server.views("ad_video", "v1") == 1);
        assertTrue(page.isFinishing());
        follow(C004_HomePage.class);
    }

    @Test
    public void refusedLocationShowsTheSnackbarAndStillLoadsTheAd() {
        ActivityController<C002_WelComePage> controller = Robolectric.buildActivity(C002_WelComePage.class).setup();
        idleFor(100);
        C002_WelComePage page = controller.get();
        // The permission result is delivered by hand, with request code 1 and a denial, as if the
        // user had refused the prompt.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idleFor(100);
        // The snackbar's text view exists only while a snackbar is shown, so finding it shows the
        // refusal was reported.
        assertNotNull(page.findViewById(android.support.design.R.id.snackbar_text));
        waitForAdVideo(page);
        // No fix was taken, so the latitude must be empty; a null value is folded to the empty
        // string so either form passes.
        assertEquals("", C001_LoactionLatLon.getLat() == null ? "" : C001_LoactionLatLon.getLat());
    }

    @Test
    public void offlineOpensTheNoNetworkScreenWhichRetries() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the welcome page must finish
        // during setup and open the no-network screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<C002_WelComePage> controller = Robolectric.buildActivity(C002_WelComePage.class).setup();
        assertTrue(controller.get().isFinishing());
        C000_NetworkDisConnect noNetwork = follow(C000_NetworkDisConnect.class).get();

        // A retry while still offline keeps the screen open; once a connected Wi-Fi network is
        // set, the same tap finishes it.
        noNetwork.findViewById(R.id.otv000Try).performClick();
        assertTrue(!noNetwork.isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        noNetwork.findViewById(R.id.otv000Try).performClick();
        assertTrue(noNetwork.isFinishing());
    }

    @Test
    public void gameButtonOpensTheWheelWhoseStartSpinsItOntoTheDrawnSegment() {
        C002_WelComePage page = Robolectric.buildActivity(C002_WelComePage.class).setup().get();
        page.findViewById(R.id.oib002Playgame).performClick();
        C003_GameWheel game = follow(C003_GameWheel.class).get();
        WheelView wheel = game.findViewById(R.id.wheelview);
        // The wheel starts at 20 degrees, which is also the first value of last in the spin trace
        // below.
        assertEquals(20f, wheel.getAngle(), 0.01f);

        // Clearing the log first keeps angles logged earlier out of the trace.
        ShadowLog.clear();
        game.findViewById(R.id.otv003Start).performClick();
        idleFor(5000);
        // The screen logs each angle as the wheel turns; the steps add up to the whole spin.
        float turned = 0f;
        float last = 20f;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("C003_GameWheel")) {
            if (item.msg.startsWith("onWheelAngleChange: ")) {
                float angle = Float.parseFloat(item.msg.substring("onWheelAngleChange: ".length()));
                // Adding 360 before the modulo counts a wrap as a forward step: from 350 to 10
                // gives (10 - 350 + 360) % 360 = 20, not -340.
                turned += (angle - last + 360f) % 360f;
                last = angle;
            }
        }
        // Three whole turns are taken off and the rest is divided by the segment width; with 12
        // items, a turn of 1080 + 180 degrees gives 180 / 30 = 6 segments.
        float segments = (turned - 3 * 360f) / (360f / wheel.getWheelItemCount());
        // The spin must stop on a segment boundary, so the count is whole to within 0.05, and it
        // must land 4 to 8 segments past the start.
        assertEquals(Math.round(segments), segments, 0.05f);
        assertTrue("drawn " + segments, Math.round(segments) >= 4 && Math.round(segments) <= 8);
        // The final angle is the start plus the whole turn, wrapped below 360.
        assertEquals((20f + turned) % 360f, wheel.getAngle(), 0.05f);
        // Two more idle seconds must not move the wheel: its angle stays at the last one logged.
        idleFor(2000);
        assertEquals(last, wheel.getAngle(), 0.001f);
    }
}
