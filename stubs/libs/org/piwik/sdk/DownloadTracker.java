// Replacement for the Piwik Android SDK (org.piwik.sdk), which no registry serves: reports the
// app's download once per version code, identified by the MD5 checksum of its APK.
package org.piwik.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadTracker {
    public enum Extra {
        APK_CHECKSUM, NONE
    }

    static void track(Tracker tracker, Extra extra) {
        Context context = tracker.getContext();
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception ignored) {
        }
        String key = "downloaded:" + versionCode;
        if (tracker.prefs().getBoolean(key, false)) {
            return;
        }
        String base = tracker.getApplicationBaseUrl();
        String download = base + ":" + versionCode;
        // Only the APK checksum can be added to the download here; the Piwik SDK's extras also
        // include the installer package name.
        if (extra == Extra.APK_CHECKSUM) {
            download += "/" + md5(new File(context.getPackageCodePath()));
        }
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("e_c", "Application");
        hit.put("e_a", "downloaded");
        hit.put("action_name", "application/downloaded");
        hit.put("url", base + "/application/downloaded");
        hit.put("download", download);
        tracker.track(hit);
        tracker.prefs().edit().putBoolean(key, true).apply();
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
