/*
 * Shows the coupon's image and text and offers share and use actions. newInstance packs the model
 * and id into arguments, onCreate unpacks them and prepares the Facebook share dialog, and
 * onCreateView binds the views, installs the click handlers and fills the page. The use button
 * opens a code dialog. The status it returns sets both the per-fragment isUse flag and the static
 * IsuseCoupon flag, and it dims the button to 0.3 alpha when the coupon counts as used.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailModel;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class C016_DetailFragment extends Fragment{
    private static final String TAG = "C016_DetailFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CM_CouponDetailModel couponDetailModel;
    private String cCouponId = "";

    @BindView(R.id.oiv016Coupon)       ImageView oiv016Coupon;
    @BindView(R.id.otv016Detail)       TextView otv016Detail;
    @BindView(R.id.otv016Use)          TextView otv016Use;
    @BindView(R.id.otv016Share)        TextView otv016Share;

    private ShareDialog shareDialog;


    /*****
     * Facebook Share
     *****/
    private CallbackManager callbackManager;

    /**
     * True once the coupon is used, either from the model status "use" or from a dialog result of
     * "1"; while it is true, taps on the use button do nothing.
     */
    private boolean isUse = false;

    /**
     * Static, so it is shared across all instances and readable without a fragment reference;
     * every onCreateView resets it to false, and the dialog callback then keeps it equal to isUse.
     */
    public static boolean IsuseCoupon = false;
    public C016_DetailFragment() {
        // Required empty public constructor
    }

    /**
     * The model goes under the key "data" and the id under ARG_PARAM2, the same keys onCreate
     * reads back.
     */
    public static C016_DetailFragment newInstance(CM_CouponDetailModel cmCouponDetailModel,String cCouponId) {
        C016_DetailFragment fragment = new C016_DetailFragment();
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
            // The SDK is initialised before the ShareDialog is created, and both happen only when
            // arguments are present.
            FacebookSdk.sdkInitialize(getActivity());
            shareDialog = new ShareDialog(this);

            couponDetailModel = new CM_CouponDetailModel();
            couponDetailModel = getArguments().getParcelable("data");
            cCouponId = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w016_detailfragment, container, false);
        // Binding has to come first, because the listeners and C_SETxDatatoPage use the bound view
        // fields.
        ButterKnife.bind(this, view);

        C_SETxListener();

        // getParcelable gives null when the "data" key is missing, and in that case the page keeps
        // its layout defaults.
        if (couponDetailModel != null)
            C_SETxDatatoPage(couponDetailModel);

        IsuseCoupon = false;
        return view;
    }

    private void C_SETxListener(){
        otv016Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://www.coupon-share.example"))
                        .build();
                shareDialog.show(linkContent);
            }
        });

        otv016Use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isUse){
                    C016_CouponDialogCode dialogCode = C016_CouponDialogCode.newInstance(cCouponId, "", new C016_CouponDialogCode.DialogOnClickListener() {
                        @Override
                        public void onClick(String status) {
                            // status "1" marks the coupon as used
                            Log.d(TAG, "onClick: " + status);

                            // Example: a status of "1" sets isUse, blocks further dialogs and dims
                            // the button to 0.3; any other status, such as "0", re-enables the
                            // button at full opacity.
                            if (status.equals("1")){
                                isUse = true;
                                IsuseCoupon = isUse;
                                otv016Use.setAlpha(0.3f);
                            }
                            else{
                                isUse = false;
                                IsuseCoupon = isUse;
                                otv016Use.setAlpha(1.0f);
                            }
                        }
                    });
                    dialogCode.show(getActivity().getSupportFragmentManager(),"coupon");
                }
            }
        });


    }

    public void C_SETxDatatoPage(CM_CouponDetailModel cm_couponDetailModel){
        Glide.with(getActivity())
                .load(cm_couponDetailModel.getDataDetail().getImg())
                .animate(R.anim.alpha_on)
                .into(oiv016Coupon);

        otv016Detail.setText(cm_couponDetailModel.getDataDetail().getDetail());

        // The server status string sets the starting state: "use" marks the coupon as used and
        // dims the button, and every other value leaves it usable.
        if (cm_couponDetailModel.getDataDetail().getStatus().equals("use")){
            isUse = true;
            otv016Use.setAlpha(0.3f);
        }
        else {
            isUse = false;
            otv016Use.setAlpha(1.0f);
        }

    }
}
