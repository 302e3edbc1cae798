/*
 * Robolectric tests that drive the home screen through its section tiles, banner pager, navigation
 * drawer, logout and back handling. They check the intents the screen starts, the toasts it shows
 * and the reports the test server records. Each test builds a fresh activity through home().
 * Started intents are read from the activity's shadow queue, so each click's intent is consumed or
 * peeked before the next one is checked. Helpers such as waitFor, idleFor, signIn and server are
 * inherited through AppTest.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P004_Home.C004_HomePage;
import com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.C005_LiveTVHome;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Loginfacebook;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.View.C010_SeriesPage;
import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.C012_NewsFeed;
import com.elraRio.ZeeGwatTV.mobile.P013_Setting.C013_Setting;
import com.elraRio.ZeeGwatTV.mobile.P014_Movies.view.C014_Movies;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view.C016_Coupon;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    /**
     * setup() takes the activity through create, start and resume, so its views exist and their
     * click listeners are attached before any test clicks.
     */
    private C004_HomePage home() {
        return Robolectric.buildActivity(C004_HomePage.class).setup().get();
    }

    @Test
    public void tilesOpenTheirSections() {
        C004_HomePage home = home();
        // The two arrays are parallel: tile i must open targets[i], so a new tile needs its target
        // activity at the same index.
        int[] tiles = {R.id.oiv004LiveTV, R.id.oiv004Series, R.id.oiv004Feeds, R.id.oiv004Movies, R.id.oiv004Coupon};
        Class<?>[] targets = {C005_LiveTVHome.class, C010_SeriesPage.class, C012_NewsFeed.class, C014_Movies.class, C016_Coupon.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each loop pass reads
            // only the intent from its own click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            // Every section must receive FROM set to 4; the default 0 makes a missing extra fail
            // the check.
            assertEquals(4, started.getIntExtra("FROM", 0));
        }
    }

    @Test
    public void shoppingOpensTheShopLink() {
        C004_HomePage home = home();
        home.findViewById(R.id.oiv004Shopping).performClick();
        // The web view may be started after the click returns, so the queue is peeked without
        // consuming until a web view intent is there, and only then consumed to read its URL.
        waitFor("web view", () -> shadowOf(home).peekNextStartedActivity() != null
                && CWebview.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals("https://shop.zeegwat.example/", shadowOf(home).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void bannersSlideReportEachSlideAndOpenOnTap() {
        C004_HomePage home = home();
        ViewPager slides = home.findViewById(R.id.ovp004SlideImage);
        // The pager must first hold three banners and then advance to index 1 on its own; showing
        // that second banner is reported to the server under p2.
        waitFor("banners", () -> slides.getAdapter() != null && slides.getAdapter().getCount() == 3);
        waitFor("second slide", () -> slides.getCurrentItem() == 1);
        waitFor("slide report", () -> server.views("ad_slide", "p2") >= 1);

        idleFor(500);
        // Fragment index 1 is taken as the page of the second banner, so tapping its image must
        // report ad p2 and open the second promo link.
        home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.oiv006ImageShow).performClick();
        waitFor("ad report", () -> server.views("ad", "p2") >= 1);
        waitFor("web view", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("https://promo.zeegwat.example/2", shadowOf(home).getNextStartedActivity().getStringExtra("URL"));
    }

    private static void logOut(C004_HomePage home) {
        home.findViewById(R.id.otv004Logout).performClick();
        // The cast fails if the latest dialog is not a support AlertDialog; the positive button
        // confirms the logout.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void drawerShowsTheUserAndLogsOutUnlessTheServerRefuses() {
        // The saved login carries a token the server refuses, so the first logout must show the
        // failure toast and leave the stored token unchanged.
        CM_LoginRespond login = new CM_LoginRespond();
        login.setStatus(1);
        login.setToken("stale-token");
        login.name = "Anan Dee";
        login.setImgProfile("");
        DataFromFile.C_SETxSaveStatusLogin(app(), login);

        C004_HomePage home = home();
        assertEquals("Anan Dee", ((TextView) home.findViewById(R.id.otv004Username)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.oll004Logout).getVisibility());
        logOut(home);
        String failed = RuntimeEnvironment.getApplication().getString(R.string.r004_logout_failed);
        waitFor("refusal", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("stale-token", DataFromFile.C_GETxTokenLogin(app()));

        // signIn replaces the saved login with an accepted one, so the second logout on the same
        // activity must clear the login, show the success toast, reset the drawer to the default
        // name and hide the logout row.
        signIn("fb-leaving");
        logOut(home);
        waitFor("logout", () -> DataFromFile.C_GETtStatusLogin(app()) == null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.r004_logout_success), ShadowToast.getTextOfLatestToast());
        assertEquals("ZeeGwat", ((TextView) home.findViewById(R.id.otv004Username)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.oll004Logout).getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() {
        C004_HomePage home = home();
        // Back only opens a confirmation dialog; the activity must not be finishing until the
        // positive button is pressed, and idleFor(10) lets that finish run.
        home.onBackPressed();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(false, home.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(true, home.isFinishing());
    }

    @Test
    public void drawerOpensSignInAndSettings() {
        C004_HomePage home = home();
        // Neither drawer entry needs sign-in, and each click's intent is consumed before the next
        // click.
        home.findViewById(R.id.otv004Login).performClick();
        assertEquals(C009_Loginfacebook.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.otv004Setting).performClick();
        assertEquals(C013_Setting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
