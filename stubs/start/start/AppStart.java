// The start: runs the app in its host (Robolectric) the way a phone would. It does the host's
// part only: it builds the launcher activity through the app's own Application, starts each
// activity the app starts, plays the videos the app hands to a VideoView, lets time pass on the
// main looper, and prints every screen it reaches (activity and visible texts) with a PNG of it
// under target/screens/. The backend replacement (REST, presence, tracker) runs in-process.
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.elraRio.ZeeGwatTV.mobile.AppTest;
import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_SpashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {
    private final Set<VideoView> playing = new HashSet<>();
    private int screens;

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement: " + server.apiUrl() + " tracker " + server.trackerUrl() + " presence " + server.socketUrl());
        // The device: location on, with a fix, and the permission granted by the user.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.7563);
        fix.setLongitude(100.5018);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity screen = Robolectric.buildActivity(C001_SpashScreen.class).setup().get();
        show(screen);
        Intent next;
        while ((next = waitForStart(10000)) != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            run(screen, 7000);
            show(screen);
        }
    }

    /** Lets time pass until the app starts an activity of its own. */
    private Intent waitForStart(long millis) {
        for (long t = 0; t < millis; t += 100) {
            idleFor(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** Lets time pass on the screen; the device plays any video the app hands to a VideoView. */
    private void run(Activity screen, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            idleFor(100);
            Thread.sleep(20);
            play(screen.getWindow().getDecorView());
        }
    }

    private void play(View view) {
        if (view instanceof VideoView && !playing.contains(view)) {
            ShadowVideoView video = shadowOf((VideoView) view);
            if (video.getVideoURIString() != null && video.getOnPreparedListener() != null) {
                playing.add((VideoView) view);
                System.out.println("  the device plays " + video.getVideoURIString());
                video.getOnPreparedListener().onPrepared(new MediaPlayer());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                play(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        System.out.println("screen " + (++screens) + ": " + screen.getClass().getSimpleName());
        texts(decor);
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File file = new File("target/screens/" + screens + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }

    private void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
