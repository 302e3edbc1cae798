/*
 * Shows one series category as a three-column grid that starts with the items carried in the
 * fragment arguments and appends further pages from the service as the user scrolls to the end.
 * newInstance stores the category and title, onCreate reads them back along with the category id
 * and the first page number to request, and onCreateView builds the adapter and grid from the
 * category's own list. The fields page and next_page are shared by the scroll listener and the
 * load-more response: each response sets the next page to ask for and whether any remain. Tapping
 * an item records a tracking event, reports the view to the service, then opens either the series
 * detail screen or a web view, depending on the item type.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.Adapter.CA_SeriesItem;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesLoad;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesMode_Episode;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryData;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_App;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;
import com.mikepenz.itemanimators.AlphaInAnimator;

import java.util.ArrayList;
import java.util.List;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

public class C010_SeriesFragement extends Fragment {
    private static final String TAG = "C010_SeriesFragement";
    /**
     * Holds only the batch being added right now; each build replaces it with a new list, so it
     * never holds the whole grid.
     */
    private List<CA_SeriesItem> serieslist = null;
    private String title;
    private ProgressBar progressBar;
    private CM_Series_CategoryData seriescatagory;
    private FastItemAdapter<CA_SeriesItem> fastItemAdapter;
    private RecyclerView orc010SeriesCatagory;
    private String category_id;
    /**
     * Kept as a string because it is passed to the load-more service call as is; it starts at "2"
     * and is then replaced by the page value in each response.
     */
    private String page;
    private Subscription subscriptionViewSeries;
    private FooterAdapter<ProgressItem> footerAdapter;
    /**
     * Gates the scroll listener: load-more requests are sent only while this is true.
     */
    private boolean next_page = true;
    private Tracker tracker;

    public C010_SeriesFragement() {
    }

    /**
     * The keys "data" and "title" must match the ones onCreate reads, so the fragment has to be
     * created through this method to get its category.
     */
    public static C010_SeriesFragement newInstance(CM_Series_CategoryData pcataModel, String title){
        C010_SeriesFragement fragment = new C010_SeriesFragement();
        Bundle b = new Bundle();
        b.putParcelable("data",pcataModel);
        b.putString("title",title);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a PiwikApplication, or this cast throws.
        tracker = ((PiwikApplication) getActivity().getApplication()).getTracker();
        if(getArguments() != null){
            title = getArguments().getString("title");
            seriescatagory = new CM_Series_CategoryData();
            seriescatagory = getArguments().getParcelable("data");
            Log.d(TAG, "onCreateView: "+title);
            category_id = seriescatagory.getCategory_id();
            // The first page comes from the category data in the arguments, so the first load-more
            // request asks for page 2.
            page = String.valueOf(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w010_seriesfragement,container,false);
        C_SETxInitial(view);
        // Relies on onCreate having already read the category from the arguments.
        C_SETxAddSeriesCategorytoAdapter(seriescatagory.getCategory_data());
        return view;

    }

    public void C_SETxInitial(View view){
        orc010SeriesCatagory = view.findViewById(R.id.orc010SeriesCatagoryFragment);
        progressBar = view.findViewById(R.id.progressBar);
    }

    /**
     * Builds the adapters, grid layout, click handler and endless-scroll listener, then fills the
     * grid with the first batch.
     */
    public void C_SETxAddSeriesCategorytoAdapter(ArrayList<CM_SeriesModel> poCatagory){
        Log.d(TAG, "C_SETxAddSeriesCategorytoAdapter: ");
        serieslist = new ArrayList<>();
        int number = 0;
        // A first batch smaller than 12 items is taken to be the whole category, so no load-more
        // is ever sent; for example, 8 items set next_page to false.
        if(poCatagory.size() < 12){
            next_page = false;
        }
        for (CM_SeriesModel oCatagory : poCatagory){
            // Positions are numbered from 0 within this batch only.
            CA_SeriesItem oItem = new CA_SeriesItem()
                    .setSeriesId(oCatagory.getSeriesId())
                    .setName(oCatagory.getName())
                    .setLinkUrl(oCatagory.getLinkUrl())
                    .setPosterUrl(oCatagory.getPosterUrl())
                    .setType(oCatagory.getType())
                    .setThumbnail(oCatagory.getThumbnail())
                    .setDetail(oCatagory.getDetail())
                    .setData_streamimg(oCatagory.getData_streamimg())
                    .setPosition(number++);
            serieslist.add(oItem);


        }
        fastItemAdapter = new FastItemAdapter<>();
        fastItemAdapter.withSelectable(true);

        //footer adapter
        footerAdapter = new FooterAdapter<>();

        //click Viewseries
        fastItemAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_SeriesItem>() {
            @Override
            public boolean onClick(View v, IAdapter<CA_SeriesItem> adapter, CA_SeriesItem item, int position) {
                Log.d(TAG, "callSeries: "+item.seriesId);
                TrackHelper.track().event("Series", "Click").name(item.name).value(0f).with(tracker);
                C_GETxServiceViewSeries("series",item.seriesId);
                // Streaming items go to the detail screen with a model rebuilt from the item's
                // fields; every other type is opened as a link in the web view.
                if(item.type.equals("streaming")){
                    CM_SeriesModel seriesModel = new CM_SeriesModel();
                    seriesModel.setSeriesId(item.seriesId);
                    seriesModel.setName(item.name);
                    seriesModel.setLinkUrl(item.linkUrl);
                    seriesModel.setType(item.type);
                    seriesModel.setThumbnail(item.thumbnail);
                    seriesModel.setDetail(item.detail);
                    seriesModel.setData_streamimg((ArrayList<CM_SeriesMode_Episode>) item.data_streamimg);
                    Intent i = new Intent(getActivity(),C011_SeriesDetail_App.class);
                    i.putExtra("SERIES_ITEM",seriesModel);
                    startActivity(i);
                }
                else {
                    Intent i = new Intent(getActivity(), CWebview.class);
                    // FROM carries the value 10 so the web view can tell which screen opened it.
                    i.putExtra("FROM", 10);
                    i.putExtra("URL", item.linkUrl);
                    i.putExtra("NAME", item.name);
                    startActivity(i);
                }
                // Returning false leaves the click unconsumed, so the adapter's own handling, such
                // as selection, can still run.
                return false;
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A series item takes one of the three columns, while the progress footer spans
                // the whole row.
                switch (fastItemAdapter.getItemViewType(position)) {
                    case R.id.fastadapter_image_item_id:
                        return 1;
                    case R.id.progress_item_id :
                        return 3; // number of columns in grid

                    default:
                        return -1;
                }
            }
        });
        orc010SeriesCatagory.setLayoutManager(gridLayoutManager);
        orc010SeriesCatagory.setItemAnimator(new AlphaInAnimator());

        //set different velocitys
        orc010SeriesCatagory.getItemAnimator().setAddDuration(500);
        orc010SeriesCatagory.getItemAnimator().setRemoveDuration(500);

        // The footer adapter is wrapped around the item adapter so that the progress item is drawn
        // after the series items.
        orc010SeriesCatagory.setAdapter(footerAdapter.wrap(fastItemAdapter));

        // currentPage from the listener is not used; the request uses the page field set by the
        // last response.
        orc010SeriesCatagory.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {
                if(next_page){
                    // The footer is cleared first so that only one progress item shows at a time.
                    footerAdapter.clear();
                    footerAdapter.add(new ProgressItem().withEnabled(false));
                    C_SETxCallserviceSeriesLoadmore(category_id,page);
                }
            }
        });
        Handler handler = new Handler();
        // After a 50 ms delay, the progress bar is hidden and the first batch is added to the
        // grid.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                fastItemAdapter.add(serieslist);
            }
        },50);

    }

    /**
     * Reports that a series was viewed; all three callbacks are empty, so the result and any error
     * are dropped.
     */
    public void C_GETxServiceViewSeries(String type , String id){
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceViewSeriesCategoty(getActivity(), type, id, new CI_CallbackService.ViewSeriesCategoryListener() {
            @Override
            public void onNext ( CM_Status model){}

            @Override
            public void onError (Throwable e){

            }

            @Override
            public void onComplate () {

            }

        });
    }

    /**
     * The parameters have the same names as the fields and hide them; callers pass the fields in.
     */
    public void C_SETxCallserviceSeriesLoadmore(String category_id ,String page){
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceSeriesLoadMore(getActivity(), page, category_id, new CI_CallbackService.SeriesLoadListener() {
            @Override
            public void onNext ( CM_SeriesLoad model){
                Log.d(TAG, "onNext: "+model.getStatus());
                // Only status 1 adds items. On any other status the progress footer is left in
                // place.
                if(model.getStatus() == 1){
                    C_SETxAddSeriesLoad(model);

                }

            }

            @Override
            public void onError (Throwable e){
                Log.d(TAG, "onError: ");
                // Removing the footer takes the spinner away after a failed request; next_page and
                // page stay as they were.
                footerAdapter.clear();
                Toast.makeText(getActivity(), R.string.rxx_message_server, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onComplate () {
                Log.d(TAG, "onComplate: ");

            }

        });
    }

    /**
     * Takes the next page number and the more-pages flag from the response; for example, a reply
     * with page "3" and next_page false makes this the last load.
     */
    public void C_SETxAddSeriesLoad(CM_SeriesLoad model){
        serieslist = new ArrayList<>();
        int number = 0;
        page = model.getPage();
        next_page = model.isNext_page();
        for (CM_SeriesModel oCatagory : model.getCategory_data()){
            CA_SeriesItem oItem = new CA_SeriesItem()
                    .setSeriesId(oCatagory.getSeriesId())
                    .setName(oCatagory.getName())
                    .setLinkUrl(oCatagory.getLinkUrl())
                    .setPosterUrl(oCatagory.getPosterUrl())
                    .setType(oCatagory.getType())
                    .setThumbnail(oCatagory.getThumbnail())
                    .setDetail(oCatagory.getDetail())
                    .setData_streamimg(oCatagory.getData_streamimg())
                    .setPosition(number++);
            serieslist.add(oItem);
        }
        Handler handler = new Handler();
        // After one second, the progress footer is removed and the new batch is appended after the
        // existing items.
        handler.postDelayed(() -> {

            footerAdapter.clear();
            fastItemAdapter.add(serieslist);
        },1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs; no service request is cancelled here.
        Log.d(TAG, "onDestroy: ");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
