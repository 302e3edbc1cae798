/*
 * Builds a saved profile record from a Facebook Profile on a background thread. It copies the id
 * and first and last name, downloads the 200x200 profile picture and compresses it to JPEG bytes,
 * then passes the record to ServiceFile to save with the application context. When the background
 * step ends, the callback receives 1 if a record came back and 0 otherwise.
 */
package com.elraRio.ZeeGwatTV.mobile.P009_SingIn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ProfileFileModel;
import com.facebook.Profile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class C009_ProfileAsysTask extends AsyncTask<Profile, Void,CM_ProfileFileModel> {

    private   CallbackProfileAsysTask Listener;
    private Context oC_Context;
    private Profile facebookProfile;
    public  interface CallbackProfileAsysTask {
        void onFinish(int status);
    }
    public C009_ProfileAsysTask(  Context context,Profile facebookProfile, CallbackProfileAsysTask callBack ){
        oC_Context = context;
        Listener    = callBack;
        this.facebookProfile=facebookProfile;
    }

    @Override
    protected CM_ProfileFileModel doInBackground(Profile... poProfiles) {

        // Only the first profile given to execute is used, so execute must be called with at least
        // one profile.
        Profile profile=poProfiles[0];
        return C_SETxAddDataProfile(profile);
    }

    @Override
    protected void onPostExecute(CM_ProfileFileModel model) {
        super.onPostExecute(model);
        // The status is chosen only from whether the background step returned a record, not from
        // whether the save succeeded.
        if (model!=null){
            Listener.onFinish(1);
        }else {
            Listener.onFinish(0);
        }
    }

    /**
     * Returns null if opening the URL or decoding the stream fails; the error is logged and
     * try-with-resources closes the stream in both cases.
     */
    public Bitmap C_SETxImageProfile(String getProfilePictureUri) {
        Bitmap picture = null;
        try (InputStream in = new URL(getProfilePictureUri).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        return picture;
    }
    public static byte[] bitmapbyte (Bitmap ic){
        byte[] icon;
        if (ic != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // A null bitmap, as from a failed download, produces null bytes, so the record is
            // saved without an image instead of throwing.
            ic.compress(Bitmap.CompressFormat.JPEG, 100, bos);
             icon = bos.toByteArray();
        }else {
             icon=null;
        }
        return icon;
    }
    public static  Bitmap decodeBitmat (byte[] icon1){
        Bitmap icon;
        if (icon1!=null){
            icon = BitmapFactory.decodeByteArray(icon1, 0, icon1.length);
        }else {
            icon=null;
        }

        return icon;
    }
    public CM_ProfileFileModel C_SETxAddDataProfile(Profile Model) {
        CM_ProfileFileModel profileFile = new CM_ProfileFileModel();

        profileFile.setFaceid(Model.getId());
        profileFile.setFirst_name(Model.getFirstName());
        profileFile.setLastname(Model.getLastName());
        // The download and compression run here, inside doInBackground, which keeps the network
        // call off the main thread.
        profileFile.setImage(bitmapbyte(C_SETxImageProfile(Model.getProfilePictureUri(200, 200).toString())));
        C_SETxSaveProfile(profileFile);
        return profileFile;
    }
    public void C_SETxSaveProfile(CM_ProfileFileModel profileFile) {

        ServiceFile serviceFile=new ServiceFile();
        // Uses the application context rather than the context passed in.
        serviceFile.saveFileProfile(oC_Context.getApplicationContext(),profileFile);

    }
}
