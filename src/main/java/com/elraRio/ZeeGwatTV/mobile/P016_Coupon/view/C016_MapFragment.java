/*
 * Receives the coupon detail model through the fragment arguments. On each view creation it
 * inflates one text row per branch into a LinearLayout, labels the row with the branch name and
 * coordinates, and wires a click that starts an ACTION_VIEW intent with a geo: URI.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailMap;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailModel;
import com.elraRio.ZeeGwatTV.mobile.R;

/**
 * The map tab of a coupon: lists the branches' places; a tap hands the place to the device's map
 * app with a geo: link.
 */
public class C016_MapFragment extends Fragment {
    private CM_CouponDetailModel couponDetailModel;

    public static C016_MapFragment newInstance(CM_CouponDetailModel cmCouponDetailModel, String cCouponId) {
        C016_MapFragment fragment = new C016_MapFragment();
        Bundle args = new Bundle();
        // Putting the model in the arguments lets the system rebuild the fragment with the same
        // data after recreation.
        args.putParcelable("data", cmCouponDetailModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w016_mapfragment, container, false);
        LinearLayout oll016MapBranches = (LinearLayout) view.findViewById(R.id.oll016MapBranches);
        // Read back under the same "data" key that newInstance used, on every view creation.
        couponDetailModel = getArguments().getParcelable("data");
        // branch is final so that the click listener below can capture the branch for its own row.
        for (final CM_CouponDetailMap branch : couponDetailModel.getDataMap()) {
            // attachToRoot is false, so the row takes the container's layout params but is added
            // explicitly by addView.
            TextView place = (TextView) inflater.inflate(R.layout.w016_rowmap, oll016MapBranches, false);
            // For name Central, latitude 13.7 and longitude 100.5, the label reads "Central (13.7,
            // 100.5)".
            place.setText(branch.getName() + " (" + branch.getLatitude() + ", " + branch.getLongitude() + ")");
            place.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Centers the map on the point and drops a pin labelled with the name, as in
                    // geo:13.7,100.5?q=13.7,100.5(Central). The name is encoded so that spaces or
                    // parentheses in it don't break the query.
                    Uri geo = Uri.parse("geo:" + branch.getLatitude() + "," + branch.getLongitude()
                            + "?q=" + branch.getLatitude() + "," + branch.getLongitude() + "(" + Uri.encode(branch.getName()) + ")");
                    startActivity(new Intent(Intent.ACTION_VIEW, geo));
                }
            });
            oll016MapBranches.addView(place);
        }
        return view;
    }
}
