/*
 * Robolectric tests for the live TV grid and its player: opening channels, view and presence
 * reports, the live ad and poll notice, voting, coupons, socket listener cleanup and how web links
 * are routed. Most tests go through openChannel, which lays out the grid, taps a channel and keeps
 * the started player's controller in playerController, so later steps can pause, resume or destroy
 * that same activity. The vote and coupon panels are fragments looked up by the tags LIVEVOTE and
 * COUPON, and their choice lists are tapped through tapChoice. Views, presence and user records on
 * the test server confirm that each action reached it.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.C005_LiveTVHome;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_LiveTVPlayer;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_LiveTVPlayer_Coupon;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_LiveTVPlayer_LiveVote;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_PlayerLiveFragment;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Loginfacebook;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_PrePlayer;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebView_Content;
import com.elraRio.ZeeGwatTV.mobile.PSocket.SocketApplication;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;

import com.github.nkzawa.socketio.client.Socket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTest {
    /**
     * Controller of the player most recently opened by openChannel; tests drive lifecycle steps on
     * it and may replace it by calling openChannel again.
     */
    private ActivityController<C006_LiveTVPlayer> playerController;

    /** Opens the live TV grid and taps the channel at the position, as a user would. */
    private C006_LiveTVPlayer openChannel(int position) {
        C005_LiveTVHome grid = Robolectric.buildActivity(C005_LiveTVHome.class).setup().get();
        RecyclerView channels = grid.findViewById(R.id.orc005ChannelsItem);
        // The grid is filled asynchronously, so the test waits for exactly four channels and then
        // checks that the channel list saved to file also holds four entries.
        waitFor("channel grid", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 4);
        assertEquals(4, new ServiceFile().getFileChanels(app()).size());
        // measure(0, 0) passes unspecified specs; the 1080 by 1920 layout creates view holders,
        // and without it findViewHolderForAdapterPosition returns null and the tap throws.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 1920);
        channels.findViewHolderForAdapterPosition(position).itemView.performClick();
        // follow yields the controller of the player activity that the tap queued.
        playerController = follow(C006_LiveTVPlayer.class);
        return playerController.get();
    }

    private static void tapChoice(RecyclerView choices, int position) {
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 1920);
        // The click goes to the vote label inside the row, not to the row itself.
        choices.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.otv006ChoicesVote).performClick();
    }

    /** A finger's tap at the centre of the view, dispatched through the screen's window. */
    private static void touch(Activity screen, View view) {
        int[] at = new int[2];
        // Window coordinates match what dispatchTouchEvent on the activity expects; for example, a
        // 200 by 80 view at (100, 300) is tapped at (200, 340).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN at the same point, a short press, and idleFor lets
        // the resulting click handler run.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(100);
    }

    @Test
    public void gridOpensThePlayerWhichShowsReportsAndPlaysTheChannel() {
        C006_LiveTVPlayer player = openChannel(0);
        assertEquals("ZeeGwat News", ((TextView) player.findViewById(R.id.otv006ChanelsTitle)).getText().toString());
        waitFor("channel view report", () -> server.views("channel", "ch1") >= 1);
        waitFor("live ad", () -> player.findViewById(R.id.oiv006AdLive).getVisibility() == View.VISIBLE);
        waitFor("poll notice", () -> player.findViewById(R.id.otv006NotiVote).getVisibility() == View.VISIBLE);

        // The pager holds several live fragments; the one with the user-visible hint is the
        // current page, and its video must stream ch1.
        Fragment page = player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof C006_PlayerLiveFragment && f.getUserVisibleHint()).findFirst().get();
        assertTrue(shadowOf(WelcomeTest.findVideo(page.getView())).getVideoURIString().endsWith("media/ch1.m3u8"));
        // After five idle seconds the live ad must be hidden again.
        idleFor(5000);
        assertEquals(View.GONE, player.findViewById(R.id.oiv006AdLive).getVisibility());
    }

    @Test
    public void aGridThatCannotBeFetchedSaysSo() {
        // With the network down the grid fetch fails; once the error message appears, the progress
        // bar must be hidden rather than left spinning.
        networkDown();
        C005_LiveTVHome grid = Robolectric.buildActivity(C005_LiveTVHome.class).setup().get();
        waitForServerMessage();
        assertEquals(View.GONE, grid.findViewById(R.id.oll005Progressbar).getVisibility());
    }

    @Test
    public void withoutExtrasThePlayerReturnsToTheSavedChannel() {
        // Opening position 2 records it as the current channel; a new player built without extras
        // must return the pager to 2.
        openChannel(2);
        playerController.pause().stop().destroy();
        // The view count is read before the restart, so only a report sent by the new player
        // satisfies the wait.
        int views = server.views("channel", "ch3");
        C006_LiveTVPlayer player = Robolectric.buildActivity(C006_LiveTVPlayer.class).setup().get();
        assertEquals(2, ((ViewPager) player.findViewById(R.id.ovp006ViewPager)).getCurrentItem());
        waitFor("channel view report", () -> server.views("channel", "ch3") > views);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHidesTheChannelStrip() {
        C006_LiveTVPlayer player = openChannel(0);
        assertEquals(View.GONE, player.findViewById(R.id.oll006_ChannelsLayout).getVisibility());
    }

    @Test
    public void pollNeedsSignInFirst() {
        C006_LiveTVPlayer player = openChannel(0);
        waitFor("poll notice", () -> player.findViewById(R.id.otv006NotiVote).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.oll006LayoutNotiVote).performClick();
        Intent login = shadowOf(player).getNextStartedActivity();
        // The notice click may queue several activities; intents are consumed until the sign-in
        // one appears, and if none does, login ends as null and the assertion throws.
        while (login != null && !C009_Loginfacebook.class.getName().equals(login.getComponent() == null ? null : login.getComponent().getClassName())) {
            login = shadowOf(player).getNextStartedActivity();
        }
        assertEquals(1, login.getIntExtra("FROM", 0));
    }

    @Test
    public void signedInUserVotesAndIsSeenOnline() {
        String token = signIn("fb-voter").getToken();
        C006_LiveTVPlayer player = openChannel(0);
        // With a signed-in token the presence server must place that token on ch1; pressing back
        // later must remove it.
        waitFor("online", () -> "ch1".equals(server.presence().channelOf(token)));
        waitFor("poll notice", () -> player.findViewById(R.id.otv006NotiVote).getVisibility() == View.VISIBLE);
        // The notice is tapped through a real touch dispatch rather than performClick.
        touch(player, player.findViewById(R.id.otv006NotiVote));
        C006_LiveTVPlayer_LiveVote vote = (C006_LiveTVPlayer_LiveVote) player.getSupportFragmentManager().findFragmentByTag("LIVEVOTE");
        assertEquals("Who will win tonight?", ((TextView) vote.getView().findViewById(R.id.otv006Question)).getText().toString());
        // A pause and resume must leave the vote panel's choices visible.
        playerController.pause().resume();
        assertEquals(View.VISIBLE, vote.getView().findViewById(R.id.oll006ChoicesVote).getVisibility());

        // Sending with no choice only shows the prompt toast; after a choice is tapped and sent,
        // the status text must read Success.
        vote.getView().findViewById(R.id.otv006Sendvote).performClick();
        assertEquals("เลือกคำตอบ", ShadowToast.getTextOfLatestToast());

        tapChoice(vote.getView().findViewById(R.id.orc006ChoicesItem), 0);
        vote.getView().findViewById(R.id.otv006Sendvote).performClick();
        TextView status = vote.getView().findViewById(R.id.otv006StatusVote);
        waitFor("vote answer", () -> "Success".contentEquals(status.getText()));

        player.findViewById(R.id.oiv005Back).performClick();
        waitFor("offline", () -> server.presence().channelOf(token) == null);
    }

    @Test
    public void voteRefusedByTheServerShowsItsAlert() {
        String token = signIn("fb-double-voter").getToken();
        C006_LiveTVPlayer player = openChannel(0);
        waitFor("poll notice", () -> player.findViewById(R.id.otv006NotiVote).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.oll006LayoutNotiVote).performClick();
        idleFor(100);
        // idleFor before the lookup lets the transaction that adds the vote fragment run.
        C006_LiveTVPlayer_LiveVote vote = (C006_LiveTVPlayer_LiveVote) player.getSupportFragmentManager().findFragmentByTag("LIVEVOTE");
        // The same user votes from another phone first.
        backend("question.php", "a=ans&ChannelId=ch1&q_id=q1&lst_id=l1&token=" + token);
        tapChoice(vote.getView().findViewById(R.id.orc006ChoicesItem), 0);
        vote.getView().findViewById(R.id.otv006Sendvote).performClick();
        TextView status = vote.getView().findViewById(R.id.otv006StatusVote);
        // The server's refusal text replaces Success in the status field.
        waitFor("refusal", () -> "You have already voted".contentEquals(status.getText()));
    }

    /** The player's listeners on the socket, which the application holds for the whole run. */
    private static long playerListeners() {
        Socket socket = ((SocketApplication) app()).getSocket();
        // Only connect and disconnect listeners are counted, and the prefix test matches any class
        // whose name begins with the player's, including nested and anonymous ones such as
        // C006_LiveTVPlayer$1.
        return java.util.stream.Stream.of(Socket.EVENT_CONNECT, Socket.EVENT_DISCONNECT).flatMap(event -> socket.listeners(event).stream())
                .filter(listener -> listener.getClass().getName().startsWith(C006_LiveTVPlayer.class.getName())).count();
    }

    @Test
    public void leavingThePlayerReleasesItsSocketListeners() {
        // The socket outlives each player, so the count is taken before opening; after destroy it
        // must return to the same number.
        long before = playerListeners();
        openChannel(0);
        playerController.pause().stop().destroy();
        assertEquals(before, playerListeners());
    }

    /** Taps the coupon notice. */
    private static C006_LiveTVPlayer_Coupon openCoupon(C006_LiveTVPlayer player, String notice) {
        // The same notice view carries both the poll and the coupon messages, so the test waits
        // for the expected coupon text before tapping.
        waitFor("coupon notice", () -> notice.contentEquals(((TextView) player.findViewById(R.id.otv006NotiVote)).getText()));
        player.findViewById(R.id.oll006LayoutNotiVote).performClick();
        idleFor(100);
        return (C006_LiveTVPlayer_Coupon) player.getSupportFragmentManager().findFragmentByTag("COUPON");
    }

    /** Taps the coupon notice, then the coupon, and answers Get. */
    private static C006_LiveTVPlayer_Coupon getCoupon(C006_LiveTVPlayer player, String notice) {
        C006_LiveTVPlayer_Coupon coupon = openCoupon(player, notice);
        // Tapping the coupon opens a framework AlertDialog, unlike the support dialog on the home
        // screen, and its positive button answers Get.
        coupon.getView().findViewById(R.id.oiv006Coupon).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        return coupon;
    }

    @Test
    public void couponQuestionGivesTheCouponAndOpensItsLink() {
        signIn("fb-coupon-taker");
        // Position 1 is ch2, the channel named in the presence check below.
        C006_LiveTVPlayer player = openChannel(1);
        C006_LiveTVPlayer_Coupon coupon = getCoupon(player, "Get a free coffee!");
        tapChoice(coupon.getView().findViewById(R.id.orc006ChoicesItem), 0);
        coupon.getView().findViewById(R.id.otv006Sendvote).performClick();

        // The server must store the take on the user and pass it to presence as user and channel,
        // and the coupon link must then open.
        waitFor("coupon given", () -> server.user("fb-coupon-taker@example.com").get("coupons").contains("c1=take"));
        waitFor("presence told", () -> server.presence().couponTakes().contains("fb-coupon-taker@example.com:ch2"));
        waitFor("coupon link", () -> shadowOf(player).peekNextStartedActivity() != null
                && "https://coupon.zeegwat.example/c1".equals(shadowOf(player).peekNextStartedActivity().getStringExtra("URL")));
    }

    @Test
    public void birthdayCouponAsksForTheDateFirst() {
        signIn("fb-birthday");
        C006_LiveTVPlayer player = openChannel(2);
        C006_LiveTVPlayer_Coupon shown = openCoupon(player, "Get a movie ticket!");
        // A pause and resume must keep the coupon panel visible.
        playerController.pause().resume();
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.oll006Coupon).getVisibility());
        C006_LiveTVPlayer_Coupon coupon = getCoupon(player, "Get a movie ticket!");
        assertEquals(View.VISIBLE, coupon.getView().findViewById(R.id.oll006Birthday).getVisibility());

        // Sending without a date only shows the prompt toast.
        coupon.getView().findViewById(R.id.otv006SendBirthday).performClick();
        assertEquals("ใส่วันเกิด", ShadowToast.getTextOfLatestToast());
        // DatePicker months start at zero, so month 4 is May and 1990, 4, 7 must be stored as
        // 1990-05-07.
        coupon.onDateSet((DatePicker) null, 1990, 4, 7);
        coupon.getView().findViewById(R.id.otv006SendBirthday).performClick();
        waitFor("coupon given", () -> server.user("fb-birthday@example.com").get("coupons").contains("c2=take"));
        assertEquals("1990-05-07", server.user("fb-birthday@example.com").get("birthday"));
    }

    @Test
    public void webLinksOpenInTheWebViewWithoutACustomTabBrowser() {
        // A link with FROM 4 must be passed on to the web content activity, with the URL moved to
        // KEY_URL.
        Intent link = new Intent(app(), CWebview.class).putExtra("FROM", 4).putExtra("URL", "https://promo.zeegwat.example/1").putExtra("NAME", "");
        CWebview web = Robolectric.buildActivity(CWebview.class, link).setup().get();
        CWebView_Content content = follow(CWebView_Content.class).get();
        assertEquals("https://promo.zeegwat.example/1", content.getIntent().getStringExtra("KEY_URL"));
    }

    @Test
    public void seriesLinksPlayThePreRollFirst() {
        Intent link = new Intent(app(), CWebview.class).putExtra("FROM", 10).putExtra("URL", "https://watch.zeegwat.example/s2").putExtra("NAME", "Series 2");
        Robolectric.buildActivity(CWebview.class, link).setup();
        // The pre-roll is started through the application, so the application's queue is polled,
        // idling 100 ms before each check.
        waitFor("pre-roll", () -> {
            idleFor(100);
            return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        C011_SeriesDetail_PrePlayer pre = follow(C011_SeriesDetail_PrePlayer.class).get();
        // The pre-roll intent must carry a preroll media URL and a TIME of at least 8.
        assertTrue(pre.getIntent().getStringExtra("URL").contains("media/preroll-"));
        assertTrue(pre.getIntent().getIntExtra("TIME", 0) >= 8);
    }
}
