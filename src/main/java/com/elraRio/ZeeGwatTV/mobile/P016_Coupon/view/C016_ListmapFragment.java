/*
 * Lists the branch locations of a coupon. newInstance packs the model and id into arguments,
 * onCreate reads them back, and onCreateView binds the views and builds the list when a model is
 * present. Each map entry of the model becomes one row holding its name, detail, latitude and
 * longitude, plus the coupon's own image. The rows are added on the main thread 50 ms later, at
 * the same moment the progress bar is hidden.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.adapter.CA_CouponMapItem;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailMap;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailModel;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;

public class C016_ListmapFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.orc016listmap)
    RecyclerView orc016listmap;
    @BindView(R.id.opb016ProgressBar)
    ProgressBar opb016ProgressBar;

    private CM_CouponDetailModel couponDetailModel;
    private String couponId = "";

    /**
     * Rows built by C_SETxAddCouponMaptoAdapter; each call replaces the list with a new one, which
     * the delayed runnable then reads.
     */
    private ArrayList<CA_CouponMapItem> couponmaplist = null;
    private FastItemAdapter<CA_CouponMapItem> fastItemAdapter;
    private FooterAdapter<ProgressItem> footerAdapter;

    public C016_ListmapFragment() {
        // Required empty public constructor
    }

    public static C016_ListmapFragment newInstance(CM_CouponDetailModel cmCouponDetailModel,String cCouponId) {
        C016_ListmapFragment fragment = new C016_ListmapFragment();
        Bundle args = new Bundle();
        args.putParcelable("data",cmCouponDetailModel);
        args.putString(ARG_PARAM2,cCouponId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponDetailModel = new CM_CouponDetailModel();
            couponDetailModel = getArguments().getParcelable("data");
            couponId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w016_listmap, container, false);
        ButterKnife.bind(this, view);

        // With no model, nothing is attached to the list and the progress bar stays visible.
        if (couponDetailModel != null){
            C_SETxAddCouponMaptoAdapter(couponDetailModel);
        }

        return view;
    }

    public void C_SETxAddCouponMaptoAdapter(CM_CouponDetailModel cm_couponDetailModel){
        // A fresh item adapter and footer adapter are created on each call, so calling it again
        // replaces the whole list rather than appending to it.
        fastItemAdapter = new FastItemAdapter<>();
        // set the selection to true
        fastItemAdapter.withSelectable(true);
        // we init a new footerAdapter which will be responsible for showing the footer views
        footerAdapter = new FooterAdapter<>();

        // a click listener for the items
        fastItemAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_CouponMapItem>() {
            @Override
            public boolean onClick(View v, IAdapter<CA_CouponMapItem> adapter, CA_CouponMapItem item, int position) {
                // Returning false reports the click as not consumed.
                return false;
            }
        });

        orc016listmap.setLayoutManager(new LinearLayoutManager(getActivity()));
        orc016listmap.setItemAnimator(new DefaultItemAnimator());
        // The footer adapter wraps the item adapter, so the RecyclerView sees one combined adapter
        // with footer rows after the coupon rows.
        orc016listmap.setAdapter(footerAdapter.wrap(fastItemAdapter));

        orc016listmap.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {

            }
        });

        couponmaplist = new ArrayList<>();

        // An empty map list gives an empty row list, and the progress bar is still hidden after
        // the delay.
        for (CM_CouponDetailMap cm_couponData: cm_couponDetailModel.getDataMap()){
            CA_CouponMapItem couponMapItem = new CA_CouponMapItem()
                    .setName(cm_couponData.getName())
                    .setDetail(cm_couponData.getDetail())
                    .setLatitude(cm_couponData.getLatitude())
                    .setLongitude(cm_couponData.getLongitude())
                    .setImg(cm_couponDetailModel.getDataDetail().getImg());
            couponmaplist.add(couponMapItem);
        }

        // hide the progress bar and show the items after a short delay
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                opb016ProgressBar.setVisibility(View.GONE);
                fastItemAdapter.add(couponmaplist);
            }
        };
        // The Handler is created on the main thread, so after 50 ms the runnable hides the
        // progress bar and adds all rows there.
        handler.postDelayed(r, 50);
    }
}
