/*
 * A dialog that asks for a code for one coupon and sends the coupon id and the code to the confirm
 * service. newInstance puts the id and a text into the fragment arguments and stores the listener
 * in a static field. onCreate reads the arguments back, and onCreateView binds the views and
 * attaches the button listeners. After any reply, the listener receives the status string and the
 * alert text fades in for 2000 ms. When the fade finishes, the dialog dismisses itself.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraRio.ZeeGwatTV.mobile.Animation.CAnimation;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusAlert;

import rx.Subscription;

public class C016_CouponDialogCode extends DialogFragment {

    private static final String TAG = "C006_LiveTVPlayer_CouponDialog";

    /**
     * These static fields are shared by every instance, and each newInstance call replaces
     * mListener.
     */
    static String title, text;
    static DialogOnClickListener mListener;

    @BindView(R.id.otv016Code)
    TextView otv016Code;
    @BindView(R.id.oet016Code)
    EditText oet016Code;
    @BindView(R.id.otv016Positive)
    TextView otv016Positive;
    @BindView(R.id.otv016Nagetive)
    TextView otv016Nagetive;
    @BindView(R.id.orl016Code)
    RelativeLayout orl016Code;
    @BindView(R.id.otv016Alert)
    TextView otv016Alert;
    @BindView(R.id.opb016ProgressBar)
    ProgressBar opb016ProgressBar;
    @BindView(R.id.orl016Alert)
    RelativeLayout orl016Alert;

    private Subscription scriptionConfirm;

    /**
     * These stay empty strings when no arguments were set.
     */
    String cCouponId = "";
    String cText = "";

    /**
     * The id and text go into a Bundle so the fragment can restore them when it is recreated. The
     * listener cannot go into the Bundle, so it is kept in the static mListener. The key
     * "coupondId" must match the one read in onCreate.
     */
    public static C016_CouponDialogCode newInstance(String pcouponId,String pttext, DialogOnClickListener listener) {

        C016_CouponDialogCode frag = new C016_CouponDialogCode();
        Bundle args = new Bundle();
        args.putString("coupondId", pcouponId);
        args.putString("text", pttext);
        frag.setArguments(args);
        mListener = listener;
        return frag;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            cCouponId = getArguments().getString("coupondId");
            cText = getArguments().getString("text");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View v = inflater.inflate(R.layout.w016_actionbar_dialogcode, container, false);
        ButterKnife.bind(this, v);

        C_SETxListener();

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested on the new Dialog before its content is set, so
        // it is done here before the fragment's view is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void C_SETxListener() {
        otv016Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty code only shows a toast and leaves the input visible. Otherwise the
                // input layout is hidden and the alert layout, with its progress bar, is shown
                // while the request runs.
                if (!TextUtils.isEmpty(oet016Code.getText().toString())) {

                    orl016Code.setVisibility(View.INVISIBLE);
                    orl016Alert.setVisibility(View.VISIBLE);
                    C_SETxCallServiceCouponConfirm(cCouponId, oet016Code.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "Plase Enter code", Toast.LENGTH_SHORT).show();
                }

            }
        });

        otv016Nagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C016_CouponDialogCode.this.dismiss();
            }
        });
    }

    /**
     * Every reply is passed to mListener and then shown as the alert text, whatever its status.
     * The status is compared with "1" as a string.
     */
    public void C_SETxCallServiceCouponConfirm(String cCouponId, String code) {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceCouponConfirm(getActivity(), cCouponId, code, new CI_CallbackService.CouponConfirmListener() {
            @Override
            public void onNext(CM_StatusAlert cm_statusAlert) {
                if (cm_statusAlert.getStatus().equals("1")) {
                    mListener.onClick(cm_statusAlert.getStatus());
                    C_SETxShowLayoutStatusVote(cm_statusAlert.getAlert());
                } else {
                    mListener.onClick(cm_statusAlert.getStatus());
                    C_SETxShowLayoutStatusVote(cm_statusAlert.getAlert());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // isAdded guards getString, which needs the fragment to be attached, in case the
                // dialog was dismissed before the error arrived.
                if (isAdded()) {
                    C_SETxShowLayoutStatusVote(getString(R.string.rxx_message_server));
                }
            }

            @Override
            public void onComplate() {
            }
        });
    }

    /**
     * Hides the progress bar, shows the text and fades it in over 2000 ms. The dialog closes only
     * when the animation's finish callback fires.
     */
    public void C_SETxShowLayoutStatusVote(String text) {
        opb016ProgressBar.setVisibility(View.GONE);
        otv016Alert.setVisibility(View.VISIBLE);
        otv016Alert.setText(text);
        CAnimation animation = new CAnimation();
        animation.C_SETxAnimationFadeIn(2000, otv016Alert, new CAnimation.AnimationListener() {
            @Override
            public void finish() {
                C016_CouponDialogCode.this.dismiss();
            }
        });
    }

    /**
     * Package-private callback that receives the raw status string from the confirm reply.
     */
    interface DialogOnClickListener {
        void onClick(String status);
    }
}
