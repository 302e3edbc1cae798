/*
 * Writes a list of live TV channels to storage through ServiceFile on a background thread. When
 * the write returns, it runs the caller's callback on the main thread.
 */
package com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;

import java.util.ArrayList;

public class C001_1_SaveFileAsyncTask extends AsyncTask<Object, Object, Void>{

    private ProgressDialog loading;
    private ChannelsCallBack callBack;
    private Context oC_Context;
    private ArrayList<CM_LiveTVData> aChanelsitemList = new ArrayList<>();
    int aC_icon[];

    public C001_1_SaveFileAsyncTask(Context context,
                                     ArrayList<CM_LiveTVData> aChanelsitemList, ChannelsCallBack callBack) {
        this.aChanelsitemList = aChanelsitemList;
        this.oC_Context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Object... params) {
        // Runs off the main thread, so the file write does not block the UI. The execute params
        // are ignored because the list comes in through the constructor.
        C_SETxSaveFile(aChanelsitemList);
        return null;
    }

    public void C_SETxSaveFile(ArrayList<CM_LiveTVData> filemodelList) {
        ServiceFile serviceFile = new ServiceFile();
        serviceFile.saveFileChanels(oC_Context, filemodelList);

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onPostExecute runs on the main thread after doInBackground returns, so callChannels
        // fires only after the save call has finished.
        callBack.callChannels();
    }

    public interface ChannelsCallBack{
        void callChannels();
    }
}
