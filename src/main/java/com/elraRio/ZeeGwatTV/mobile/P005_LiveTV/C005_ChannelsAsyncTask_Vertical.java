/*
 * Builds a C005_ChanelsAdapter_Vertical off the main thread after saving the channel list through
 * ServiceFile, then attaches it to the given RecyclerView as a three-column grid. The task itself
 * is the adapter's click listener. It passes clicks, and a signal that setup is finished, on to
 * the ChannelsCallBack supplied by the caller.
 */
package com.elraRio.ZeeGwatTV.mobile.P005_LiveTV;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;

import java.util.ArrayList;

public class C005_ChannelsAsyncTask_Vertical extends AsyncTask<Object, Object, C005_ChanelsAdapter_Vertical> implements C005_ChanelsAdapter_Vertical.OnItemClickListener {

    private ProgressDialog loading;
    private Context oC_Context;
    private RecyclerView orcChannels;
    C005_ChanelsAdapter_Vertical adapter;
    private ArrayList<CM_LiveTVData> aChanelsitemList = new ArrayList<>();
    private ArrayList<CM_LiveTVData> chanelslist = new ArrayList<>();
    int aC_icon[];
    private ChannelsCallBack callBack;

    public C005_ChannelsAsyncTask_Vertical(Context context,ArrayList<CM_LiveTVData> cm_liveTVModels,RecyclerView orc005ChannelsItem,ChannelsCallBack callBack) {
        this.oC_Context = context;
        this.callBack = callBack;
        this.orcChannels = orc005ChannelsItem;
        this.chanelslist = cm_liveTVModels;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected C005_ChanelsAdapter_Vertical doInBackground(Object... params) {
            ServiceFile serviceFile = new ServiceFile();
            // The file save runs before the adapter is built, so the adapter is returned only
            // after the save call has returned.
            serviceFile.saveFileChanels(oC_Context,chanelslist);
            C005_ChanelsAdapter_Vertical adapter = new C005_ChanelsAdapter_Vertical(oC_Context,chanelslist,this);
            return adapter;
        }


    /**
     * Runs on the main thread, which is needed to touch the RecyclerView. callSuccess fires only
     * when an adapter was produced.
     */
    @Override
    protected void onPostExecute(C005_ChanelsAdapter_Vertical adapter) {
        super.onPostExecute(adapter);
        if(adapter != null){
            orcChannels.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(oC_Context, 3);
            orcChannels.setLayoutManager(layoutManager);
            orcChannels.getAdapter().notifyDataSetChanged();
            callBack.callSuccess();
        }
    }
    @Override
    public void onItemClick(CM_LiveTVData item, int position) {
        Log.d("itemclick"," "+item.getChannelName());
        // Each click from the adapter is logged, then relayed unchanged with the item and its
        // bound position.
        callBack.callChannels(item,position);
    }

    public interface ChannelsCallBack {
        void callChannels(CM_LiveTVData item, int position);
        void callSuccess();
    }
}
