/*
 * Handles a refreshed Firebase instance token. It stores the token in default shared preferences
 * under "token_install", sends a local "TK_INSTALL" broadcast, and, when the token is not empty,
 * reports it through CC_Callservice. The server's status then decides the local install record:
 * "1" saves it with the token, "2" deletes it, and any other value changes nothing.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceFribase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusInstall;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirbaseIDService extends FirebaseInstanceIdService {

    private String TAG = "MyFirebaseIIDService";
    /**
     * Held in a field so the anonymous callback can still read the token when the server answers.
     */
    String refreshedToken = "";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putString("token_install",refreshedToken).apply();
        // The broadcast carries no extras; a receiver has to read the token from the
        // "token_install" preference, which is written just before.
        Intent intent = new Intent("TK_INSTALL");

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        sendRegistrationToServer(refreshedToken);

        // A null or empty token is still saved and broadcast above, but it is never sent to the
        // server.
        if (!TextUtils.isEmpty(refreshedToken)) {
            CC_Callservice cc_callservice = new CC_Callservice();
            cc_callservice.C_SETxCallServiceTokenInstall(this, refreshedToken, new CI_CallbackService.StatusInstallListener() {

                @Override
                public void onNext(CM_StatusInstall cm_statusInstall) {
                    if (cm_statusInstall.getStatus().equals("1")) {
                        DataFromFile.C_SETxSaveStatusInstall(getApplicationContext(), cm_statusInstall, refreshedToken);
                    } else if (cm_statusInstall.getStatus().equals("2")) {
                        DataFromFile.C_SETxDeleteStatusInstall(getApplicationContext());
                    }
                }

                // Failures are ignored, so the install record stays as it was while the preference
                // already holds the new token.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplate() {

                }

            });

        }

    }

    private void sendRegistrationToServer(String refreshedToken) {


    }
}
