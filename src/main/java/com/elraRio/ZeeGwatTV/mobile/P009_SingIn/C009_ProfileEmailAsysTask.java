/*
 * Runs an AsyncTask whose background step does no work and returns null, so on completion the
 * callback always receives status 1. The callback passed to the constructor must be non-null,
 * because onPostExecute calls it without a check.
 */
package com.elraRio.ZeeGwatTV.mobile.P009_SingIn;

import android.content.Context;
import android.os.AsyncTask;

import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model.CM_ProfileData;

public class C009_ProfileEmailAsysTask extends AsyncTask<CM_ProfileData, Void, Void> {

    private CM_ProfileData profileFileModel;
    private Context oC_Context;
    private CallbackProfileAsysTask Listener;

    public interface CallbackProfileAsysTask {
        void onFinish(int status);
    }

    public C009_ProfileEmailAsysTask(Context context, CallbackProfileAsysTask callBack) {
        oC_Context = context;
        Listener = callBack;

    }

    @Override
    protected Void doInBackground(CM_ProfileData... poProfiles) {
        return null;
    }

    @Override
    protected void onPostExecute(Void model) {
        super.onPostExecute(model);
        Listener.onFinish(1);
    }
}
