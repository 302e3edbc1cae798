/*
 * Implements CustomTabActivityHelper.CustomTabFallback by opening the given URI inside the app: it
 * starts CWebView_Content and puts the URI's string form in the "KEY_URL" extra.
 */
package com.elraRio.ZeeGwatTV.mobile.PWebView.customtab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebView_Content;

public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, CWebView_Content.class);
        intent.putExtra("KEY_URL", uri.toString());
        activity.startActivity(intent);
    }
}
