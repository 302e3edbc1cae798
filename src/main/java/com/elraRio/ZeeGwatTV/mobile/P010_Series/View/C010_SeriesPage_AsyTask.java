/*
 * Builds a horizontal series list off the main thread and passes item events on to a listener.
 * doInBackground first saves the given series list through ServiceFile, then builds a
 * C010_SeriesAdapter with this task as its click listener. onPostExecute runs on the UI thread and
 * installs a horizontal LinearLayoutManager and that adapter on the RecyclerView. Clicks and
 * success notices from the adapter are passed on to the SeriesCallBack, so setOnSeriesListener has
 * to be called before the adapter can report anything.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.C005_ChanelsAdapter_Vertical;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;

import java.util.ArrayList;

public class C010_SeriesPage_AsyTask extends AsyncTask<Object, Object, C010_SeriesAdapter> implements C010_SeriesAdapter.OnItemClickListener {

    int[] aC_icon;
    private Context oC_Context;
    private ArrayList<CM_SeriesModel> oC_list = new ArrayList<>();
    private RecyclerView orcChannels;
    private SeriesCallBack callBack;
    private ProgressDialog loading;
    C005_ChanelsAdapter_Vertical adapter;

    public C010_SeriesPage_AsyTask(Context context,
                                    ArrayList<CM_SeriesModel> cm_seriesModels,
                                    RecyclerView orc010SeriesItem) {
        this.oC_Context = context;
        this.orcChannels = orc010SeriesItem;
        this.oC_list = cm_seriesModels;
    }

    /**
     * Stores the single receiver for passed-on events; a later call replaces the earlier one.
     */
    public void setOnSeriesListener(SeriesCallBack listener){
        callBack = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected C010_SeriesAdapter doInBackground(Object... params) {
        // Saving runs before the adapter is built, so the stored file holds the same full list the
        // adapter will show.
        C_SETtSaveFileSeriesEp(oC_list);
        C010_SeriesAdapter adapter = new C010_SeriesAdapter(oC_Context,oC_list,this);
        return adapter;
    }

    @Override
    protected void onPostExecute(C010_SeriesAdapter adapter) {
        super.onPostExecute(adapter);
        // Only a non-null adapter is attached; otherwise the RecyclerView keeps whatever layout
        // manager and adapter it already had.
        if (adapter!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(oC_Context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            orcChannels.setLayoutManager(layoutManager);
            // attach the adapter to the recyclerview to populate items
            orcChannels.setAdapter(adapter);
            orcChannels.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(CM_SeriesModel item, int position) {
        Log.d("itemclick"," " +item.getName());
        // Hands the clicked model and the position reported by the adapter to the listener
        // unchanged.
        callBack.callSeries(item,position);
    }

    @Override
    public void callSuccess() {
        // Passes the adapter's success notice on to the same listener that receives clicks.
        callBack.callSuccess();
    }

    public void C_SETtSaveFileSeriesEp(ArrayList<CM_SeriesModel> item) {

        ServiceFile serviceFile = new ServiceFile();
        serviceFile.saveFileSeriesId(oC_Context, item);
    }


    public interface SeriesCallBack{

        void callSeries(CM_SeriesModel item, int postion);
        void callSuccess();

    }
}
