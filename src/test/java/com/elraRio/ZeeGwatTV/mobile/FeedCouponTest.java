/*
 * Checks the news feed's paging and link opening, and the coupon list, detail tabs and code
 * dialog, against the shared backend. The feed tests scroll a RecyclerView with SeriesTest helpers
 * and wait for item counts. The coupon test signs in, earns a coupon by answering a question, and
 * then walks the coupon screens through a refused code, a failed request and a successful use.
 * Network failures are made with networkDown and undone with pointAppHere before the test goes on.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.C012_NewsFeed;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view.C016_Coupon;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view.C016_CouponDialogCode;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view.C016_CouponTab;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view.C016_DetailFragment;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedCouponTest extends AppTest {
    @Test
    public void feedPagesOnUntilTheLastPageAndOpensTheLink() {
        C012_NewsFeed feed = Robolectric.buildActivity(C012_NewsFeed.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.orc012Feeds);
        // The first page holds at least four items; scrolling to the end asks for the next page,
        // bringing the total to six.
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        SeriesTest.scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 6);
        // A further scroll must load nothing more, so six is the whole feed.
        SeriesTest.scrollToEnd(list);
        idleFor(500);
        assertEquals(6, list.getAdapter().getItemCount());
        // Item ids must be distinct across pages, showing the second page did not repeat the
        // first.
        assertEquals(6, IntStream.range(0, 6).mapToLong(list.getAdapter()::getItemId).distinct().count());

        // Tapping the sixth item reports one view of f6 to the backend and opens the in-app web
        // view with that item's link.
        SeriesTest.tap(list, 5);
        waitFor("view report", () -> server.views("feed", "f6") == 1);
        Intent web = shadowOf(feed).getNextStartedActivity();
        assertEquals(CWebview.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.zeegwat.example/6", web.getStringExtra("URL"));
    }

    @Test
    public void feedSaysWhenTheServerCannotBeReached() {
        C012_NewsFeed feed = Robolectric.buildActivity(C012_NewsFeed.class).setup().get();
        // The first page is already asked for; the next one fails.
        networkDown();
        RecyclerView list = feed.findViewById(R.id.orc012Feeds);
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        SeriesTest.scrollToEnd(list);
        waitForServerMessage();
        // The failed page adds nothing, leaving the four items.
        assertEquals(4, list.getAdapter().getItemCount());

        // A new feed screen with no network shows the server message and hides its progress bar.
        C012_NewsFeed offline = Robolectric.buildActivity(C012_NewsFeed.class).setup().get();
        waitForServerMessage();
        assertEquals(View.GONE, offline.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void couponsSayWhenThereAreNone() {
        // No account is signed in here, so the list comes back empty and the screen says so.
        Robolectric.buildActivity(C016_Coupon.class).setup();
        waitFor("no coupons", () -> "Not find Coupon".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponIsUsedWithItsCodeAndShownUsedInTheList() {
        String token = signIn("fb-coupon-user").getToken();
        // Answering this question with the coupon id gives the signed-in user coupon c1, so the
        // list holds exactly one entry.
        backend("question.php", "a=ans_question_coupon&ChannelId=ch2&q_id=q2&lst_id=l3&coupon_id=c1&token=" + token);

        ActivityController<C016_Coupon> listScreen = Robolectric.buildActivity(C016_Coupon.class).setup();
        RecyclerView list = listScreen.get().findViewById(R.id.orc016Coupon);
        waitFor("coupons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SeriesTest.layOut(list);
        assertEquals("Free coffee", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.otv016CouponName)).getText().toString());
        SeriesTest.tap(list, 0);
        Intent open = shadowOf(listScreen.get()).getNextStartedActivity();
        assertEquals("c1", open.getStringExtra("couponId"));
        // The list screen is paused here and resumed at the end, where it must show the coupon as
        // used.
        listScreen.pause();

        C016_CouponTab tabs = Robolectric.buildActivity(C016_CouponTab.class, open).setup().get();
        ViewPager pages = tabs.findViewById(R.id.ovp016page);
        // The tab screen has three pages, and the third is titled with the branch string.
        waitFor("tabs", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.r016_branch), pages.getAdapter().getPageTitle(2).toString());
        idleFor(100);
        C016_DetailFragment detail = (C016_DetailFragment) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof C016_DetailFragment).findFirst().get();
        assertEquals("One free coffee at any branch.", ((TextView) detail.getView().findViewById(R.id.otv016Detail)).getText().toString());
        detail.getView().findViewById(R.id.otv016Share).performClick();
        // The share click starts a chooser, and the shared text inside it must be an http link.
        Intent share = shadowOf(tabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http", Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)).getScheme());

        detail.getView().findViewById(R.id.otv016Use).performClick();
        idleFor(100);
        C016_CouponDialogCode dialog = (C016_CouponDialogCode) tabs.getSupportFragmentManager().findFragmentByTag("coupon");
        View code = dialog.getView();
        // An empty code is refused with a toast before any request is made.
        code.findViewById(R.id.otv016Positive).performClick();
        assertEquals("Plase Enter code", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.oet016Code)).setText("WRONG");
        code.findViewById(R.id.otv016Positive).performClick();
        TextView alert = code.findViewById(R.id.otv016Alert);
        waitFor("refusal", () -> "Wrong coupon code".contentEquals(alert.getText()));
        // A refused code leaves the use button fully opaque.
        assertEquals(1.0f, detail.getView().findViewById(R.id.otv016Use).getAlpha(), 0.01f);
        // Advances the looper clock before the dialog is opened again.
        idleFor(2500);

        networkDown();
        detail.getView().findViewById(R.id.otv016Use).performClick();
        idleFor(100);
        View failing = ((C016_CouponDialogCode) tabs.getSupportFragmentManager().findFragmentByTag("coupon")).getView();
        ((EditText) failing.findViewById(R.id.oet016Code)).setText("COFFEE1");
        failing.findViewById(R.id.otv016Positive).performClick();
        // With the network down, the failure appears in the dialog's alert text rather than as a
        // toast.
        waitFor("failure shown", () -> app().getString(R.string.rxx_message_server).contentEquals(((TextView) failing.findViewById(R.id.otv016Alert)).getText()));
        idleFor(2500);
        // Restores the backend for the last attempt.
        server.pointAppHere();

        detail.getView().findViewById(R.id.otv016Use).performClick();
        idleFor(100);
        View second = ((C016_CouponDialogCode) tabs.getSupportFragmentManager().findFragmentByTag("coupon")).getView();
        ((EditText) second.findViewById(R.id.oet016Code)).setText("COFFEE1");
        second.findViewById(R.id.otv016Positive).performClick();
        waitFor("used", () -> "Coupon used".contentEquals(((TextView) second.findViewById(R.id.otv016Alert)).getText()));
        // After a successful use, the button is dimmed to 0.3.
        assertEquals(0.3f, detail.getView().findViewById(R.id.otv016Use).getAlpha(), 0.01f);

        pages.setCurrentItem(1);
        idleFor(100);
        Fragment map = tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.oll016MapBranches) != null).findFirst().get();
        LinearLayout places = map.getView().findViewById(R.id.oll016MapBranches);
        // The map page lists both branches; tapping the first opens a geo URI that starts with its
        // coordinates.
        assertEquals(2, places.getChildCount());
        places.getChildAt(0).performClick();
        assertTrue(shadowOf(tabs).getNextStartedActivity().getData().toString().startsWith("geo:13.7462,100.5347"));
        pages.setCurrentItem(2);
        idleFor(100);
        RecyclerView branches = tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.orc016listmap) != null).findFirst().get()
                .getView().findViewById(R.id.orc016listmap);
        // The branch list on the third page fills from the backend with at least two entries.
        waitFor("branches", () -> branches.getAdapter().getItemCount() >= 2);

        // Resuming the list screen must refresh it, so the single coupon now shows as used.
        listScreen.resume();
        SeriesTest.layOut(list);
        assertEquals("Used", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.otv016CouponStatus)).getText().toString());
    }
}
