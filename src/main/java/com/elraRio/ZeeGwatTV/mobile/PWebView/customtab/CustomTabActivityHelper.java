/*
 * getPackageNameToUse finds a browser that both handles http links and offers the custom-tabs
 * service. openCustomTab uses that browser, or else the fallback, without touching instance state.
 * The instance methods keep a service connection: bindCustomTabsService once, wait for
 * onCustomTabsConnected, and then mayLaunchUrl can ask for a prefetch. unbindCustomTabsService
 * clears the client, the session and the connection, so a later bind starts fresh.
 */
package com.elraRio.ZeeGwatTV.mobile.PWebView.customtab;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Binds to a browser that offers custom tabs and opens links in it, or in the fallback when no
 * such browser is installed.
 */
public class CustomTabActivityHelper {
    /**
     * Created lazily by mayLaunchUrl and tied to mClient, so it is cleared whenever the client
     * goes away.
     */
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mConnection;
    private ConnectionCallback mConnectionCallback;

    public interface ConnectionCallback {
        void onCustomTabsConnected();

        void onCustomTabsDisconnected();
    }

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    /** The package of a browser that handles http links and offers the custom-tabs service. */
    static String getPackageNameToUse(Activity activity) {
        // The example URL only serves to ask which apps resolve a plain web link, and it is never
        // loaded.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // Browsers are tried in the order the package manager returns them, and the first one with
        // the service wins.
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(browse, 0)) {
            Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            // Restricting the service intent to this package checks that this same browser offers
            // custom tabs.
            service.setPackage(info.activityInfo.packageName);
            List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(service, 0);
            if (services != null && !services.isEmpty()) {
                return info.activityInfo.packageName;
            }
        }
        // Null means no suitable browser; openCustomTab then uses the fallback, and binding is
        // skipped.
        return null;
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = getPackageNameToUse(activity);
        // With no browser and no fallback, the call does nothing.
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // Pinning the package makes the link open in the browser that was found, not in
            // whichever app the system would pick.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    public void bindCustomTabsService(Activity activity) {
        // Already connected, so a repeated bind is skipped.
        if (mClient != null) {
            return;
        }
        String packageName = getPackageNameToUse(activity);
        if (packageName == null) {
            return;
        }
        mConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                mClient = client;
                // Asks the browser to start its process early so a later launch is faster. The 0
                // is the flags argument.
                mClient.warmup(0L);
                if (mConnectionCallback != null) {
                    mConnectionCallback.onCustomTabsConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The session is cleared too, since it belonged to the client that has gone.
                mClient = null;
                mCustomTabsSession = null;
                if (mConnectionCallback != null) {
                    mConnectionCallback.onCustomTabsDisconnected();
                }
            }
        };
        // Binding is asynchronous, so mClient stays null until onCustomTabsServiceConnected runs.
        CustomTabsClient.bindCustomTabsService(activity, packageName, mConnection);
    }

    public void unbindCustomTabsService(Activity activity) {
        // Nothing was bound, for example because no browser was found, so there is nothing to
        // release.
        if (mConnection == null) {
            return;
        }
        activity.unbindService(mConnection);
        mClient = null;
        mCustomTabsSession = null;
        // Dropping the connection lets a later bindCustomTabsService bind again.
        mConnection = null;
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.mConnectionCallback = connectionCallback;
    }

    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        // Returns false until the service has connected.
        if (mClient == null) {
            return false;
        }
        if (mCustomTabsSession == null) {
            // Made once on first use and then reused. newSession may return null, which the next
            // line checks.
            mCustomTabsSession = mClient.newSession(null);
        }
        return mCustomTabsSession != null && mCustomTabsSession.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }
}
