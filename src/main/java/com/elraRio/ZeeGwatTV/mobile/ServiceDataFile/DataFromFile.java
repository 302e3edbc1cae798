/*
 * Wraps ServiceFile with static helpers that save, read and delete the install record and the
 * login response. Each call creates a fresh ServiceFile and rereads the stored JSON. The readers
 * turn a missing record or an empty field into an empty string, so callers never get null from the
 * String getters.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceDataFile;

import android.content.Context;
import android.text.TextUtils;

import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusInstall;

public class DataFromFile {


  private static final String TAG = DataFromFile.class.getSimpleName();


    public static void C_SETxSaveStatusInstall(Context context, CM_StatusInstall status,String tokenfcm) {

        // Builds a new record instead of saving the one passed in, so only status and UUID are
        // kept from it, and the tokenfcm argument replaces whatever token it held.
        CM_StatusInstall statusInstall = new CM_StatusInstall();
        statusInstall.setStatus(status.getStatus());
        statusInstall.setUUID(status.getUUID());
        statusInstall.setTokenfcm(tokenfcm);

         ServiceFile serviceFile = new ServiceFile();
         serviceFile.saveStatusInstall(context,statusInstall);
    }


    public static void C_SETxDeleteStatusInstall(Context context) {
        ServiceFile serviceFile = new ServiceFile();
        serviceFile.deleteStatusInstall(context);
    }

    public static String C_GETxUUID(Context context) {

        String uuid       = "";
        ServiceFile serviceFile = new ServiceFile();
        CM_StatusInstall statusInstall  = serviceFile.getStatusInstall(context);

        if (statusInstall != null) {
             // TextUtils.isEmpty is true for null as well as "", so a record saved without a UUID
             // still yields "".
             uuid = TextUtils.isEmpty(statusInstall.getUUID()) ? "" :  statusInstall.getUUID();
        }
        return uuid;
    }


    public static String C_GETtTogkenInstall(Context context) {
        String fcmToken   = "";
        ServiceFile serviceFile = new ServiceFile();
        CM_StatusInstall statusInstall  = serviceFile.getStatusInstall(context);
        if (statusInstall != null) {
            fcmToken = TextUtils.isEmpty(statusInstall.getTokenfcm()) ? "" :  statusInstall.getTokenfcm();
        }

        return fcmToken;
    }





    public static void C_SETxSaveStatusLogin(Context context, CM_LoginRespond status) {
        ServiceFile serviceFile = new ServiceFile();
        serviceFile.saveStatusLogin(context,status);
    }

    public static CM_LoginRespond C_GETtStatusLogin(Context context) {
        ServiceFile serviceFile = new ServiceFile();
        return serviceFile.getStatusLogin(context);
    }

    /**
     * The token comes from the JSON login response in the LOGIN preferences file, not from the
     * separate TK_LOGIN key that ServiceFile.saveTokenLogin writes.
     */
    public static String C_GETxTokenLogin(Context context) {

        String token   = "";
        ServiceFile serviceFile = new ServiceFile();
        CM_LoginRespond respond  = serviceFile.getStatusLogin(context);

        if (respond != null) {
            token = TextUtils.isEmpty(respond.getToken()) ? "" :  respond.getToken();
        }

          return token;
    }

    public static void C_SETxDeleteStatusLogin(Context context) {
        ServiceFile serviceFile = new ServiceFile();
        serviceFile.deleteStatusLogin(context);
    }


}
