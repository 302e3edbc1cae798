/*
 * Shows a title-less dialog fragment with a toolbar, a title, a message and two buttons, and
 * reports a confirm tap to a listener. newInstance stores the title, text and listener in static
 * fields that onCreateView reads later, so every instance shares these values and the last call
 * wins. onAttach then replaces the listener with the host activity, which must implement
 * DialogListener. The positive button sends code 1 to the listener before dismissing, and the
 * negative one dismisses without a callback.
 */
package com.elraRio.ZeeGwatTV.mobile.PDialog;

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

public class ActionBarDialog extends DialogFragment{

    public interface DialogListener {
        void onDialogCallback(int msg);
    }

    /**
     * The fragment gets no arguments bundle; everything the view needs is passed only through the
     * static fields below.
     */
    public static ActionBarDialog newInstance(String pttitle , String pttext  , DialogListener listener) {
        ActionBarDialog dialog = new ActionBarDialog();
        title = pttitle ;
        text = pttext ;
        mListener = listener;
        return dialog;
    }

    static String title ;
    static String text;

    TextView otv006TitleDialog ;
    TextView otv006TextDialog ;
    TextView otv006Positive ;
    TextView otv006Negative ;

    static  DialogListener mListener;

    public ActionBarDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.w006_action_bar_dialog, container, false);
        otv006TitleDialog = (TextView) v.findViewById(R.id.otv006TitleDialog);
        otv006TextDialog =  (TextView) v.findViewById(R.id.otv006TextDialog);
        otv006Positive =  (TextView) v.findViewById(R.id.otv004Positive);
        otv006Negative =  (TextView) v.findViewById(R.id.otv006Negative);

        otv006TitleDialog.setText(title);
        otv006TextDialog.setText(text);

        otv006Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDialogCallback(1);
                dismiss();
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
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the platform dialog title because the layout has its own toolbar, which shows
        // the same title.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Overwrites any listener given to newInstance, so clicks reach the host activity. A
            // host that does not implement DialogListener fails here with a ClassCastException.
            mListener = (DialogListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnArticleSelectedListener");
        }
    }
}
