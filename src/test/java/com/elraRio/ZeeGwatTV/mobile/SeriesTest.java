/*
 * Robolectric tests for series and movie listing, paging, detail screens, pre-roll playback, and
 * the sign-in and question gates. The static helpers layOut, tap and scrollToEnd give a
 * RecyclerView a fixed 1080 by 1920 size so its view holders exist, and other test classes reuse
 * them. controllerStartedFrom waits until the given activity is queued by its launcher and then
 * follows it. firstGrid returns the first category fragment's list once two tabs and at least
 * twelve items have loaded.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Loginfacebook;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.View.C010_SeriesPage;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_App;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_Player;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_PrePlayer;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_Question;
import com.elraRio.ZeeGwatTV.mobile.P014_Movies.view.C014_Movies;
import com.elraRio.ZeeGwatTV.mobile.P015_MoviesDetail.view.C015_MoviesDetail;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SeriesTest extends AppTest {
    static void layOut(RecyclerView list) {
        // EXACTLY specs fix the list at 1080 by 1920 whatever its content, unlike the unspecified
        // specs used in the live tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static void tap(RecyclerView list, int position) {
        // Scrolling first brings the position into the laid-out range, so
        // findViewHolderForAdapterPosition returns its holder instead of null.
        list.scrollToPosition(position);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the end of the list, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        layOut(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Laying out again after jumping to the last item and then scrolling by one pixel fires
        // the list's scroll callbacks, which trigger the next-page request.
        layOut(list);
        list.scrollBy(0, 1);
    }

    private static <T extends android.app.Activity> T startedFrom(android.app.Activity from, Class<T> type) {
        return controllerStartedFrom(from, type).get();
    }

    private static <T extends android.app.Activity> ActivityController<T> controllerStartedFrom(android.app.Activity from, Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            // The queue is only peeked, and the class name is checked because other intents may be
            // queued first.
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
        });
        return follow(type);
    }


    private RecyclerView firstGrid(android.support.v4.app.FragmentActivity page, int listId) {
        // Series and movie pages use different pager ids; any page that is not a series page is
        // treated as a movie page.
        ViewPager tabs = page.findViewById(page instanceof C010_SeriesPage ? R.id.ovp010Category : R.id.ovp014Category);
        waitFor("category tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        idleFor(100);
        // The list comes from the first fragment whose view contains listId.
        RecyclerView grid = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(listId) != null)
                .findFirst().get().getView().findViewById(listId);
        // Twelve is the size of a full first page; the paging tests expect 14 once the second page
        // arrives.
        waitFor("grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 12);
        return grid;
    }

    @Test
    public void seriesTabsPageOnAndOpenTheDetailOrTheWebLink() {
        C010_SeriesPage page = Robolectric.buildActivity(C010_SeriesPage.class).setup().get();
        RecyclerView grid = firstGrid(page, R.id.orc010SeriesCatagoryFragment);
        // The first scroll adds the second page; a second scroll with 500 ms of idle time must add
        // nothing, which leaves exactly 14 items.
        scrollToEnd(grid);
        waitFor("second page", () -> grid.getAdapter().getItemCount() >= 14);
        scrollToEnd(grid);
        idleFor(500);
        assertEquals(14, grid.getAdapter().getItemCount());

        // Item 1 (s2) opens the web view with FROM 10, while item 0 opens the detail screen.
        tap(grid, 1);
        waitFor("view report", () -> server.views("series", "s2") >= 1);
        CWebview web = startedFrom(page, CWebview.class);
        assertEquals(10, web.getIntent().getIntExtra("FROM", 0));

        tap(grid, 0);
        C011_SeriesDetail_App detail = startedFrom(page, C011_SeriesDetail_App.class);
        assertEquals("Series 1", ((TextView) detail.findViewById(R.id.otv011TitleSeries)).getText().toString());
    }

    @Test
    public void aNextPageThatCannotBeFetchedSaysSoAndDropsTheSpinner() {
        C010_SeriesPage page = Robolectric.buildActivity(C010_SeriesPage.class).setup().get();
        ViewPager tabs = page.findViewById(R.id.ovp010Category);
        waitFor("category tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        // The full first page asks for the next one as soon as it is laid out.
        networkDown();
        // The failed next-page fetch must show the message and leave the grid at 12.
        waitForServerMessage();
        assertEquals(12, firstGrid(page, R.id.orc010SeriesCatagoryFragment).getAdapter().getItemCount());

        // The detail screen is opened after pointAppHere, and the network goes down only before
        // the episode list scrolls, so only that next page fails.
        server.pointAppHere();
        C011_SeriesDetail_App detail = openSeries1();
        RecyclerView episodes = detail.findViewById(R.id.orc011SeriesItem);
        waitFor("episodes", () -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() >= 12);
        networkDown();
        scrollToEnd(episodes);
        waitForServerMessage();
        assertEquals(12, episodes.getAdapter().getItemCount());
    }

    private C011_SeriesDetail_App openSeries1() {
        C010_SeriesPage page = Robolectric.buildActivity(C010_SeriesPage.class).setup().get();
        tap(firstGrid(page, R.id.orc010SeriesCatagoryFragment), 0);
        return startedFrom(page, C011_SeriesDetail_App.class);
    }

    @Test
    public void detailListsEpisodesPagesOnAndPlaysThePreRoll() {
        C011_SeriesDetail_App detail = openSeries1();
        RecyclerView episodes = detail.findViewById(R.id.orc011SeriesItem);
        waitFor("episodes", () -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() >= 12);
        layOut(episodes);
        assertEquals("Series 1", ((TextView) episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.otv011NameSeries)).getText().toString());
        scrollToEnd(episodes);
        waitFor("second episode page", () -> episodes.getAdapter().getItemCount() >= 14);

        // The pre-roll starts with no tap once the detail has loaded; its controller is kept for
        // the pause at the end.
        ActivityController<C011_SeriesDetail_PrePlayer> preController = controllerStartedFrom(detail, C011_SeriesDetail_PrePlayer.class);
        C011_SeriesDetail_PrePlayer pre = preController.get();
        ShadowVideoView video = shadowOf(WelcomeTest.findVideo(pre.getSupportFragmentManager().findFragmentByTag("SERIESPre").getView()));
        assertTrue(video.getVideoURIString().contains("media/preroll-"));
        // Preparing the video shows the timer and hides SKIP until six idle seconds pass;
        // completion must finish the pre-roll.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.VISIBLE, pre.findViewById(R.id.otv011Timer).getVisibility());
        assertEquals(View.GONE, pre.findViewById(R.id.otv011SKIP).getVisibility());
        idleFor(6000);
        assertEquals(View.VISIBLE, pre.findViewById(R.id.otv011SKIP).getVisibility());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(pre.isFinishing());
        // Another app comes to the front as the pre-roll closes.
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
        // The task list is set before pause, so the pre-roll's pause handling sees another app's
        // activity on top.
        preController.pause();
    }

    @Test
    public void episodeNeedsSignInFirst() {
        C011_SeriesDetail_App detail = openSeries1();
        RecyclerView episodes = detail.findViewById(R.id.orc011SeriesItem);
        waitFor("episodes", () -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() >= 12);
        // Without sign-in the tap still reports the play, then opens sign-in with FROM 2.
        tap(episodes, 0);
        waitFor("play report", () -> server.views("series_play", "s1-e1") >= 1);
        assertEquals(2, startedFrom(detail, C009_Loginfacebook.class).getIntent().getIntExtra("FROM", 0));
    }

    @Test
    public void gateQuestionMustBeAnsweredBeforeTheEpisodePlays() {
        signIn("fb-series-fan");
        C011_SeriesDetail_App detail = openSeries1();
        RecyclerView episodes = detail.findViewById(R.id.orc011SeriesItem);
        waitFor("episodes", () -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() >= 12);
        // Episode 1 (s1-e2) has a gate question shown as a dialog fragment, so its views are found
        // in the dialog window, not in the activity.
        tap(episodes, 1);
        waitFor("question", () -> detail.getSupportFragmentManager().findFragmentByTag("SERIES_QUESTION") != null);
        C011_SeriesDetail_Question question = (C011_SeriesDetail_Question) detail.getSupportFragmentManager().findFragmentByTag("SERIES_QUESTION");
        View dialog = question.getDialog().getWindow().getDecorView();
        // Sending with no choice only shows the prompt toast; after a choice is sent, the player
        // starts with s1-e2.
        dialog.findViewById(R.id.otv011Sendvote).performClick();
        assertEquals("เลือกคำตอบ", ShadowToast.getTextOfLatestToast());
        RecyclerView choices = dialog.findViewById(R.id.orc011ChoicesItem);
        layOut(choices);
        choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.otv006ChoicesVote).performClick();
        dialog.findViewById(R.id.otv011Sendvote).performClick();

        ActivityController<C011_SeriesDetail_Player> playerController = controllerStartedFrom(detail, C011_SeriesDetail_Player.class);
        C011_SeriesDetail_Player player = playerController.get();
        android.support.v4.app.Fragment playing = player.getSupportFragmentManager().findFragmentByTag("SERIES");
        ShadowVideoView video = shadowOf(WelcomeTest.findVideo(playing.getView()));
        assertTrue(video.getVideoURIString().endsWith("media/s1-e2.mp4"));
        // A pause and resume must keep the same SERIES fragment instead of replacing it;
        // completion must finish the player.
        playerController.pause().resume();
        assertSame(playing, player.getSupportFragmentManager().findFragmentByTag("SERIES"));
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void moviesOpenTheDetailAndPlayWithoutAQuestionOnceAnswered() {
        String token = signIn("fb-movie-fan").getToken();
        // The movie question is answered on the backend first, so tapping the movie must go
        // straight to the player with no question.
        backend("question.php", "a=ans_question_series&q_id=mq1&lst_id=ml1&token=" + token);
        C014_Movies page = Robolectric.buildActivity(C014_Movies.class).setup().get();
        RecyclerView grid = firstGrid(page, R.id.orc014SeriesCatagory);
        tap(grid, 0);
        waitFor("view report", () -> server.views("movie", "m1") >= 1);
        C015_MoviesDetail detail = startedFrom(page, C015_MoviesDetail.class);
        RecyclerView episodes = detail.findViewById(R.id.orc011SeriesItem);
        waitFor("movie", () -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() >= 1);
        tap(episodes, 0);
        waitFor("play report", () -> server.views("movie_play", "m1-e1") >= 1);
        C011_SeriesDetail_Player player = startedFrom(detail, C011_SeriesDetail_Player.class);
        // The player receives the movie file URL in its intent.
        assertTrue(player.getIntent().getStringExtra("URL").endsWith("media/m1-e1.mp4"));
    }
}
