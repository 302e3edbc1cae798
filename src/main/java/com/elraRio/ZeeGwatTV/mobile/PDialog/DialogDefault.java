/*
 * Builds and shows an AlertDialog at once, with a title, a message and the platform's yes and no
 * labels. The dialog is returned so the caller can keep or dismiss it.
 */
package com.elraRio.ZeeGwatTV.mobile.PDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A yes/no question: the positive button calls the listener, the negative one closes it.
 */
public class DialogDefault {
    public static AlertDialog confirmationAlert(Context context, String title, String message, DialogInterface.OnClickListener onPositive) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, onPositive)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No just closes the dialog, with no callback to the caller.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
