/*
 * Finds one series by category id and series id on a background thread. Then, on the main thread,
 * it attaches a C011_SeriesDetail_AppAdapter for that series' episodes to the given RecyclerView
 * and reports back through SeriesCallBack. The task also serves as the adapter's click listener
 * and forwards episode clicks to callSeriesClick. callSuccess receives the matched model only when
 * an adapter was built; if nothing matches, nothing is attached and no callback runs.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesMode_Episode;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryData;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;

import java.util.ArrayList;

public class C011_SeriesDetail_AppAsyncTask extends AsyncTask<Object, Object, C011_SeriesDetail_AppAdapter> implements C011_SeriesDetail_AppAdapter.OnItemClickListener {

    /**
     * Starts as an empty model and is replaced by the matched series, which is what callSuccess
     * receives.
     */
    CM_SeriesModel model = new CM_SeriesModel();
    private RecyclerView orc011SeriesItem;
    private Context oC_Context;
    private String id;
    private String catId;
    private ArrayList<CM_LiveTVData> aChanelsitemList = new ArrayList<>();
    private ArrayList<CM_Series_CategoryData> cm_seriesModels = new ArrayList<>();
    int[] aC_icon;
    private static final String TAG = "C011_SerriesDetail_AppAsyncTask";
    private ProgressDialog loading;


    private C011_SeriesDetail_ChoicesAdapter.OnItemClickListener listener;

    /**
     * Only the context, the view, the category list, both ids and the callback are stored; work
     * starts when the task is executed.
     */
    public C011_SeriesDetail_AppAsyncTask(Context context, RecyclerView orc005ChannelsItem, ArrayList<CM_Series_CategoryData> cm_seriesModels, String id, String catId, SeriesCallBack callBack) {
        oC_Context = context;
        this.callBack = callBack;
        this.orc011SeriesItem = orc005ChannelsItem;
        this.cm_seriesModels = cm_seriesModels;
        this.id = id;
        this.catId = catId;
    }

    C011_SeriesDetail_AppAdapter adapter;

    // Find the series with the given id inside the given category and build its adapter
    @Override
    protected C011_SeriesDetail_AppAdapter doInBackground(Object... params) {
        // The break leaves only the inner loop, so the scan goes on through the other categories,
        // and a later category with the same id and a matching series would replace the result.
        for (CM_Series_CategoryData cm_seriesModel : cm_seriesModels) {
            if (cm_seriesModel.getCategory_id().equals(catId)) {
                for (CM_SeriesModel cmSeriesModel : cm_seriesModel.getCategory_data()) {
                    if (cmSeriesModel.getSeriesId().equals(id)) {
                        model = cmSeriesModel;
                        // Building the adapter here does no view work, since its constructor only
                        // stores fields; it is attached on the main thread in onPostExecute.
                        adapter = new C011_SeriesDetail_AppAdapter(oC_Context, cmSeriesModel, orc011SeriesItem);
                        break;
                    }
                }


            }
        }

        return adapter;
    }

    @Override
    protected void onPostExecute(final C011_SeriesDetail_AppAdapter appAdapter) {
        super.onPostExecute(appAdapter);

        if (appAdapter!=null){
            C_SETxEpisodeList(appAdapter);
        }
    }

//Set adapter in RecyvlerView in teh View

    public void C_SETxEpisodeList(C011_SeriesDetail_AppAdapter adapter) {
        // The listener is set before the adapter is attached, because bind calls it for clicks and
        // for the last row.
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(oC_Context);
        layoutManager.setOrientation
                (RecyclerView.VERTICAL);
        orc011SeriesItem.setLayoutManager(layoutManager);
        orc011SeriesItem.setAdapter(adapter);
        orc011SeriesItem.getAdapter().notifyDataSetChanged();
        // Turning off nested scrolling lets an enclosing scrolling parent move the list as part of
        // its own scroll.
        orc011SeriesItem.setNestedScrollingEnabled(false);
        // Called only after the adapter is in place, so the caller can rely on the list being
        // attached.
        callBack.callSuccess(model);

    }

    private SeriesCallBack callBack;

    @Override
    public void onItemClick(CM_SeriesMode_Episode item, int postion) {
        Log.d(TAG, "onItemClick: " + item.getEp());
        callBack.callSeriesClick(item, postion);
    }

    @Override
    public void onSuccess() {

    }

    public interface SeriesCallBack {
        void callSeriesClick(CM_SeriesMode_Episode model, int position);

        void callSuccess(CM_SeriesModel model);

    }


}
