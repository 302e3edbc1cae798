/*
 * Shows a titled message dialog built from a custom layout with a toolbar, a text body and two
 * buttons, where the negative button dismisses it. Title and text are held in static fields filled
 * by newInstance, so every instance shows the values from the latest call. The listener set by
 * setOnPositiveListener is also static and is replaced by the host activity in onAttach.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.R;

import rx.Subscription;

public class C006_LiveTVPlayer_CouponDialog extends DialogFragment {
    private static final String TAG = "C006_LiveTVPlayer_CouponDialog";
    /**
     * Static, so these are shared by all instances of the dialog.
     */
    static String title, text;
    static DialogListener mListener;
    private Subscription scriptionConfirm;

    public static C006_LiveTVPlayer_CouponDialog newInstance(String pttitle, String pttext) {
        C006_LiveTVPlayer_CouponDialog dialog = new C006_LiveTVPlayer_CouponDialog();
        title = pttitle;
        text = pttext;
        return dialog;
    }

    /**
     * A listener set before the dialog is attached is overwritten by onAttach with the host
     * activity.
     */
    public void setOnPositiveListener(DialogListener listener){
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.w006_action_bar_dialog, container, false);
        TextView otv006TitleDialog = (TextView) v.findViewById(R.id.otv006TitleDialog);
        TextView otv006TextDialog = (TextView) v.findViewById(R.id.otv006TextDialog);
        TextView otv006Positive = (TextView) v.findViewById(R.id.otv004Positive);
        TextView otv006Negative = (TextView) v.findViewById(R.id.otv006Negative);
        // The body and toolbar read the static title and text, so newInstance must run before the
        // view is built.
        otv006TitleDialog.setText(title);
        otv006TextDialog.setText(text);
        otv006Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        otv006Negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        Toolbar toolbar = (Toolbar) v.findViewById(R.id.my_toolbar);

        toolbar.setTitle(title);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature has to be requested before the window gets its content, which is why
        // it is done here rather than in onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement DialogListener; otherwise attaching fails with a
            // ClassCastException.
            mListener = (DialogListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnArticleSelectedListener");
        }
    }


    public interface DialogListener
    {
        void onDialogCallback(int result);
    }

}
