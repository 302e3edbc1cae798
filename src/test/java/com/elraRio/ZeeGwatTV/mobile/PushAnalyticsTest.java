/*
 * Robolectric tests for push handling and tracker reporting. Pushes are delivered by starting the
 * messaging service with a messaging intent, and token refresh is driven the same way through the
 * instance ID service. The tests then check the home screen's snackbar, the player intent that a
 * tap on it starts, the saved install token, and the tracker hits recorded by the test server,
 * matched by category, action and optional name in tracked.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P004_Home.C004_HomePage;
import com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.C005_LiveTVHome;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_LiveTVPlayer;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirbaseIDService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushAnalyticsTest extends AppTest {
    /** The device delivers a push message to the app's messaging service; a null channel leaves its key out. */
    private static void deliverPush(String channelId, String body) {
        // Notification title and body go under gcm.notification keys, and the question id and
        // channel go as plain data extras.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("q_id", "q1")
                .putExtra("gcm.notification.title", "ZeeGwat TV")
                .putExtra("gcm.notification.body", body);
        if (channelId != null) {
            push.putExtra("ChannelId", channelId);
        }
        // create followed by startCommand runs the service the way a delivered intent would.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    private boolean tracked(String category, String action, String name) {
        // The hit list is iterated while holding its own lock.
        synchronized (server.trackerHits()) {
            for (Map<String, String> hit : server.trackerHits()) {
                // A null name matches a hit with any e_n value.
                if (category.equals(hit.get("e_c")) && action.equals(hit.get("e_a")) && (name == null || name.equals(hit.get("e_n")))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pushShowsTheSnackbarWhichOpensTheChannel() {
        // The backend's live channel list is saved first, so the push for ch3 can be resolved to
        // position 2 in the started intent.
        new ServiceFile().saveFileChanels(app(), backend("data.php", "a=liveTv", CM_LiveTVModel.class).getData());
        C004_HomePage home = Robolectric.buildActivity(C004_HomePage.class).setup().get();
        deliverPush("ch3", "Concert starts now");
        idleFor(100);
        TextView message = home.findViewById(R.id.snackbar_text);
        assertEquals("Concert starts now", message.getText().toString());
        waitFor("receive hit", () -> tracked("Notification", "Receive", "ch3"));

        ((View) message.getParent()).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(C006_LiveTVPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("TYPE", 0));
        assertEquals("ch3", open.getStringExtra("CHANNELS_ID_SNACK"));
        assertEquals(2, open.getIntExtra("CHANNELS_POSITION_SNACK", -1));
        assertEquals("ch3", new ServiceFile().getFileCurentView(app()).getModel().getChannelId());
    }

    @Test
    public void pushWithoutAChannelIsStillCounted() {
        // A null channel leaves out ChannelId; the receive hit must still be tracked, with any
        // name.
        deliverPush(null, "News for everyone");
        waitFor("receive hit", () -> tracked("Notification", "Receive", null));
    }

    @Test
    public void pushTappedBeforeAnyChannelListIsSavedStillStartsThePlayer() {
        // No channel list is saved here, so the position extra must be -1; the default 0 in
        // getIntExtra makes a missing extra fail.
        C004_HomePage home = Robolectric.buildActivity(C004_HomePage.class).setup().get();
        deliverPush("ch3", "Concert starts now");
        idleFor(100);
        ((View) home.findViewById(R.id.snackbar_text).getParent()).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(C006_LiveTVPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(-1, open.getIntExtra("CHANNELS_POSITION_SNACK", 0));
    }

    @Test
    public void tokenRefreshRegistersTheInstall() {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        Robolectric.buildService(MyFirbaseIDService.class, refresh).create().startCommand(0, 1);
        // The saved install token must equal Firebase's current token, and a UUID must also have
        // been saved.
        waitFor("install", () -> !DataFromFile.C_GETtTogkenInstall(app()).isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), DataFromFile.C_GETtTogkenInstall(app()));
        assertTrue(!DataFromFile.C_GETxUUID(app()).isEmpty());
    }

    @Test
    public void startUpAndScreenEventsReachTheTracker() {
        // The download hit is expected before any activity is built.
        waitFor("download hit", () -> tracked("Application", "downloaded", null));
        C005_LiveTVHome grid = Robolectric.buildActivity(C005_LiveTVHome.class).setup().get();
        android.support.v7.widget.RecyclerView channels = grid.findViewById(R.id.orc005ChannelsItem);
        waitFor("channel grid", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 4);
        // Tapping position 1 must send a LiveTV Click hit named after that channel.
        SeriesTest.tap(channels, 1);
        waitFor("click hit", () -> tracked("LiveTV", "Click", "ZeeGwat Sport"));
    }
}
