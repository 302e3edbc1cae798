package com.elraRio.ZeeGwatTV.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend replacement, as a phone would. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = TestBackend.get();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the main looper run, its clock going on with real time, until the condition holds;
     * replies arrive from other threads.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends one request to the backend replacement, as the app would. */
    protected CM_LoginRespond backend(String file, String query) {
        return backend(file, query, CM_LoginRespond.class);
    }

    protected <T> T backend(String file, String query, Class<T> reply) {
        try {
            // Sent as a form, as a password must be.
            HttpURLConnection post = (HttpURLConnection) new URL(server.apiUrl() + file).openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            post.getOutputStream().write(("appID=zeegwattv-mobile&" + query).getBytes(StandardCharsets.UTF_8));
            try (InputStream in = post.getInputStream()) {
                return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), reply);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A signed-in user, as the sign-in screen leaves it: a Facebook account registered with the backend. */
    protected CM_LoginRespond signIn(String facebookId) {
        CM_LoginRespond login = backend("sigin.php", "a=registerFacebook&name=Test%20User&facebookID=" + facebookId
                + "&mobile=0812345678&email=" + facebookId + "%40example.com&os=android");
        DataFromFile.C_SETxSaveStatusLogin(app(), login);
        return login;
    }

    /** Points the app at a port where nothing listens, as when the network drops; the next test points it back. */
    protected static void networkDown() {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("zeegwat.api.url", "http://localhost:" + closed.getLocalPort() + "/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Waits for the message that the server could not be reached, then clears it for the next wait. */
    protected static void waitForServerMessage() {
        waitFor("message", () -> app().getString(R.string.rxx_message_server).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity of that type that the app started, the way the system would. */
    protected static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next).setup();
            }
        }
        throw new AssertionError(type.getName() + " was not started");
    }
}
