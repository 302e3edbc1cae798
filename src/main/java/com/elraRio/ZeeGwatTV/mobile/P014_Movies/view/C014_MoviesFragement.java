/*
 * Shows one movie category as a three-column grid whose first page comes from the category object
 * in the fragment arguments, and fetches further pages as the user scrolls. onCreate reads the
 * arguments and sets the next page to request. onCreateView binds the views and fills the adapter
 * with that first page. Reaching the end of the list calls the load-more service while next_page
 * is true, and a status-1 reply updates page and next_page and appends its items after a delay.
 * Tapping an item logs a tracking event, calls the view service, and opens either the movie detail
 * screen or a web view.
 */
package com.elraRio.ZeeGwatTV.mobile.P014_Movies.view;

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
import com.elraRio.ZeeGwatTV.mobile.P015_MoviesDetail.view.C015_MoviesDetail;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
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

public class C014_MoviesFragement extends Fragment {
    private static final String TAG = "C014_MoviesFragement";
    private RecyclerView orc014SeriesCatagory;
    private Subscription subscriptionViewSeries;
    private Tracker tracker;
    /**
     * Holds the single progress item shown below the grid while a page loads; it wraps
     * fastItemAdapter, so its items always come after the movie items.
     */
    private FooterAdapter<ProgressItem> footerAdapter;
    private FastItemAdapter<CA_SeriesItem> fastItemAdapter;
    private List<CA_SeriesItem> serieslist = null;

    private String category_id;
    /**
     * Page number sent to the load-more service, kept as a string; each successful reply replaces
     * it with the page value the server returns.
     */
    private String page;
    private CM_Series_CategoryData seriescatagory;
    /**
     * Gates onLoadMore. It starts true and becomes false for a short first page or when a reply
     * reports no next page.
     */
    private boolean next_page = true;

    static CM_Series_CategoryData catagory = new CM_Series_CategoryData();
    private ProgressBar progressBar;
    private String title;

    /**
     * Stores the category under "data" and the title under "title", the keys onCreate reads back;
     * the framework hands the same bundle to instances it recreates through the no-argument
     * constructor.
     */
    public static C014_MoviesFragement newInstance(CM_Series_CategoryData cm_seriesModel_catagory,String title) {

        C014_MoviesFragement fragment = new C014_MoviesFragement();
        Bundle b = new Bundle();
        b.putParcelable("data", cm_seriesModel_catagory);
        b.putString("title",title);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the application object to be a PiwikApplication, otherwise the cast throws
        // ClassCastException.
        tracker = ((PiwikApplication) getActivity().getApplication()).getTracker();

        if (getArguments() != null) {
            title = getArguments().getString("title");
            seriescatagory = new CM_Series_CategoryData();
            seriescatagory = getArguments().getParcelable("data");
            category_id = seriescatagory.getCategory_id();
            // The category passed in already holds page 1, so the first load-more request asks for
            // page "2".
            page = "2";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w014_moviesfragment, container, false);

        C_SETxInitial(view);
        // seriescatagory is only set when arguments exist, so the fragment must be created through
        // newInstance.
        C_SETxAddSeriesCategorytoAdapter(seriescatagory.getCategory_data());

        return view;
    }



    /**
     * Public no-argument constructor that Android uses when it recreates the fragment.
     */
    public C014_MoviesFragement() {
    }

    public void C_SETxInitial(View view) {
        orc014SeriesCatagory = (RecyclerView) view.findViewById(R.id.orc014SeriesCatagory);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);


    }

    public void C_SETxAddSeriesCategorytoAdapter(ArrayList<CM_SeriesModel> poCatagory) {
    Log.d(TAG, "C_SETxAddSeriesCategorytoAdapter: ");
        // a first page with fewer than 12 items has no further pages
        if (poCatagory.size()<12){
            next_page = false;
        }
        // A fresh adapter pair is built on each call, so a recreated view starts again from the
        // first page in the arguments.
        fastItemAdapter = new FastItemAdapter<>();
        fastItemAdapter.withSelectable(true);

        footerAdapter = new FooterAdapter<>();
        fastItemAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_SeriesItem>() {
            @Override
            public boolean onClick(View v, IAdapter<CA_SeriesItem> adapter, CA_SeriesItem item, int position) {
                Log.d(TAG, "callSeries: " + item.seriesId);
                // Sends a tracking event with category "Movie", action "Click" and the item name
                // as its label.
                TrackHelper.track().event("Movie", "Click").name(item.name).value(0f).with(tracker);

                // Runs on every click before navigation; all of its callbacks are empty, so its
                // result does not affect what opens.
                C_GETxServiceViewSeries("movie", item.seriesId);

                // Only type "streaming" opens the detail screen, with a CM_SeriesModel rebuilt
                // from the item's fields. Every other type opens the item's link URL in the web
                // view.
                if (item.type.equals("streaming")) {
                    CM_SeriesModel series = new CM_SeriesModel();
                    series.setSeriesId(item.seriesId);
                    series.setName(item.name);
                    series.setLinkUrl(item.linkUrl);
                    series.setType(item.type);
                    series.setThumbnail(item.thumbnail);
                    series.setDetail(item.detail);
                    series.setData_streamimg((ArrayList<CM_SeriesMode_Episode>) item.data_streamimg);
                    Intent i = new Intent(getActivity(), C015_MoviesDetail.class);
                    i.putExtra("SERIES_ITEM", series);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), CWebview.class);
                    i.putExtra("FROM", 10);
                    i.putExtra("URL", item.linkUrl);
                    i.putExtra("NAME", item.name);
                    startActivity(i);
                }
                return false;
            }
        });

        // With three columns, an image item fills one cell and the progress item fills all three,
        // so the spinner sits on its own full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // make grid span for footer have 3 columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (fastItemAdapter.getItemViewType(position)) {
                    // set span_count for image_item
                    case R.id.fastadapter_image_item_id:
                        return 1;
                    // set span_count for progress_item
                    case R.id.progress_item_id:
                        return 3;
                    default:
                        return -1;
                }
            }
        });

        orc014SeriesCatagory.setLayoutManager(gridLayoutManager);
        orc014SeriesCatagory.setItemAnimator(new AlphaInAnimator());
        orc014SeriesCatagory.getItemAnimator().setAddDuration(500);
        orc014SeriesCatagory.getItemAnimator().setRemoveDuration(500);
        orc014SeriesCatagory.setAdapter(footerAdapter.wrap(fastItemAdapter));
        orc014SeriesCatagory.setNestedScrollingEnabled(false);
        // currentPage from the listener is ignored; the request uses the page field that the last
        // server reply set.
        orc014SeriesCatagory.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {
                if (next_page) {
                    // Clearing first and then adding one disabled ProgressItem keeps at most one
                    // spinner in the footer, even if onLoadMore fires again before a reply
                    // arrives.
                    footerAdapter.clear();
                    // load data
                    C_SETxCallserviceSeriesLoadmore(category_id, page);
                    // update footer view
                    footerAdapter.add(new ProgressItem[]{new ProgressItem().withEnabled(false)});
                }
            }
        });

        serieslist = new ArrayList<>();
        int i = 0;
        for (CM_SeriesModel cm_seriesModel : poCatagory) {
            CA_SeriesItem seriesItem = new CA_SeriesItem()
                    .setSeriesId(cm_seriesModel.getSeriesId())
                    .setName(cm_seriesModel.getName())
                    .setLinkUrl(cm_seriesModel.getLinkUrl())
                    .setPosterUrl(cm_seriesModel.getPosterUrl())
                    .setType(cm_seriesModel.getType())
                    .setThumbnail(cm_seriesModel.getThumbnail())
                    .setDetail(cm_seriesModel.getDetail())
                    .setData_streamimg(cm_seriesModel.getData_streamimg())
                    ;

            // Positions start at 0 and count up in the order the items were received.
            serieslist.add(seriesItem.setPosition(i++));
        }

        // The Handler is created on the main thread, so after 50 ms the loading bar is hidden and
        // the first page is added on the UI thread.
        new  Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stuff that updates the UI
                progressBar.setVisibility(View.GONE);
                fastItemAdapter.add(serieslist);
            }
        }, 50);

    }

    public void C_SETxCallserviceSeriesLoadmore(String category_id, String page) {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceSeriesLoadMore(getActivity(), page, category_id, new CI_CallbackService.SeriesLoadListener() {
            @Override
            public void onNext(CM_SeriesLoad load) {
                Log.d(TAG, "onNext: "+load.getStatus());
                // Only status 1 appends items. Any other status leaves the progress footer showing
                // and page unchanged, so the next scroll asks for the same page again.
                if (load.getStatus() == 1){
                    C_SETxAddSeriesLoad(load);
                }

            }

            @Override
            public void onComplate() {
                    Log.d(TAG, "onComplate: ");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(TAG, "onError: ");
                // Removes the spinner but leaves page and next_page unchanged, so the next scroll
                // to the end repeats the same request.
                footerAdapter.clear();
                Toast.makeText(getActivity(), R.string.rxx_message_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void C_SETxAddSeriesLoad(CM_SeriesLoad load) {
        serieslist = new ArrayList<>();
        // The server sets both the next page to request and whether paging continues; for example,
        // a reply with page "4" and next_page false makes this the last load.
        page = load.getPage();
        next_page = load.isNext_page();
        int i = 0;
        for (CM_SeriesModel cm_seriesModel : load.getCategory_data()) {
            CA_SeriesItem seriesItem = new CA_SeriesItem()
                    .setSeriesId(cm_seriesModel.getSeriesId())
                    .setName(cm_seriesModel.getName())
                    .setLinkUrl(cm_seriesModel.getLinkUrl())
                    .setPosterUrl(cm_seriesModel.getPosterUrl())
                    .setType(cm_seriesModel.getType())
                    .setThumbnail(cm_seriesModel.getThumbnail())
                    .setDetail(cm_seriesModel.getDetail())
                    .setData_streamimg(cm_seriesModel.getData_streamimg())
                    ;

            // Numbering restarts at 0 for each loaded batch rather than continuing from the items
            // already shown.
            serieslist.add(seriesItem.setPosition(i++));
        }
        Handler handler = new Handler();
        // After one second the spinner is removed and this page is appended after the existing
        // items.
        final List<CA_SeriesItem> batch = serieslist;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                footerAdapter.clear();
                fastItemAdapter.add(batch);
            }
        }, 1000);

    }

    /**
     * Sends the content type and item id to the view service; onNext, onError and onComplate all
     * do nothing.
     */
    public void C_GETxServiceViewSeries(String type, String id) {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceViewSeriesCategoty(getActivity(), type, id, new CI_CallbackService.ViewSeriesCategoryListener() {
            @Override
            public void onNext(CM_Status status) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplate() {
            }
        });


    }

    /**
     * Reads the stored login token through ServiceFile for the hosting activity and returns it; an
     * empty token is returned as an empty string.
     */
    public String C_GETtGetTokenLogin() {
        ServiceFile serviceFile = new ServiceFile();
        String tokenlogin = serviceFile.getTokenLogin(getActivity());
        if (tokenlogin.equals("")) {
            tokenlogin = "";
        }
        return tokenlogin;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    @Override
    public void onPause() {
        super.onPause();
    }




}
