// Replacement for the Piwik Android SDK (org.piwik.sdk), which no registry serves: sends hits
// of the Piwik HTTP tracking API (GET <tracker>piwik.php?idsite=..&rec=1&..) off the main thread.
package org.piwik.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tracker {
    private static final String TAG = "PiwikTracker";
    private final Piwik piwik;
    private final Context context;
    private final String apiUrl;
    private final int siteId;
    private final String visitorId;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final Random random = new Random();
    private String userId;

    Tracker(Piwik piwik, Context context, String trackerUrl, int siteId) {
        this.piwik = piwik;
        this.context = context.getApplicationContext();
        this.apiUrl = trackerUrl.endsWith("piwik.php") ? trackerUrl : trackerUrl + "piwik.php";
        this.siteId = siteId;
        SharedPreferences prefs = prefs();
        String id = prefs.getString("visitor_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("visitor_id", id).apply();
        }
        visitorId = id;
    }

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    Context getContext() {
        return context;
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("org.piwik.sdk", Context.MODE_PRIVATE);
    }

    String getApplicationBaseUrl() {
        return "http://" + context.getPackageName();
    }

    /** Adds the fields of every hit and sends it, unless dry run. */
    void track(Map<String, String> hit) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("idsite", String.valueOf(siteId));
        query.put("rec", "1");
        query.put("apiv", "1");
        query.put("rand", String.valueOf(random.nextInt(100000)));
        query.put("send_image", "0");
        query.put("_id", visitorId);
        if (userId != null) {
            query.put("uid", userId);
        }
        query.put("url", getApplicationBaseUrl() + "/");
        query.putAll(hit);
        final String url = apiUrl + "?" + encode(query);
        if (piwik.isDryRun()) {
            Log.d(TAG, "dry run: " + url);
            return;
        }
        // Each hit is sent on its own as a single GET request on one background thread, and a
        // failed hit is only logged and never sent again. The Piwik SDK instead queues hits and
        // its dispatcher sends them in batches at intervals.
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    Log.d(TAG, "hit " + connection.getResponseCode() + " " + url);
                    connection.disconnect();
                } catch (Exception e) {
                    Log.w(TAG, "hit not sent: " + url, e);
                }
            }
        });
    }

    private static String encode(Map<String, String> query) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
