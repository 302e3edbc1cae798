/*
 * Shows a long snackbar on the given view and returns it so the caller can dismiss it. The
 * SETTINGS action opens this app's details page in the system settings, where the user can grant
 * the permission.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceDataFile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Tells that a permission was refused, with an action to the app's settings page.
 */
public class SnackbarPermistion {
    public static Snackbar C_SETxShowSnackbar(final Activity activity, View view) {
        Snackbar snackbar = Snackbar.make(view, "Permission denied", Snackbar.LENGTH_LONG)
                .setAction("SETTINGS", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The package URI picks this app's own page. activity is final so the
                        // listener can use it when tapped.
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(i);
                    }
                });
        snackbar.show();
        return snackbar;
    }
}
