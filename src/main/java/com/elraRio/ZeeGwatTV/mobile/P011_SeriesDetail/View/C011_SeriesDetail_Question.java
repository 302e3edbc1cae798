/*
 * Shows one vote question and its answer choices in a dialog, then hands the picked answer to a
 * listener. newInstance stores the vote data and listener in static fields, which onCreateView
 * reads to fill the views. onAttach then replaces that listener with the host activity, which must
 * implement DialogListener. The choices adapter reports taps to onItemClick, which records the
 * question and choice ids. The send button passes those ids to onAnsSeriesCallback only after a
 * choice has been set.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SeriesChoices;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SeriesVote;
import com.elraRio.ZeeGwatTV.mobile.R;

public class C011_SeriesDetail_Question extends DialogFragment implements C011_SeriesDetail_ChoicesAdapter.OnItemClickListener{

    private final static String TAG = "C011_SeriesDetail_Question";
    /**
     * Static, so it is shared by every instance of this dialog. The last newInstance call or
     * onAttach sets it.
     */
    static DialogListener mListener;
    TextView otv011Question,
             otv011Sendvote,
        otv006Cancel;
    RecyclerView orc011ChoicesItem;
    LinearLayout oll011ChoicesVote;
    /**
     * Static and overwritten by each newInstance call, so any open instance shows the most recent
     * vote data.
     */
    static CM_SeriesVote seriesVote = new CM_SeriesVote();
    /**
     * Id of the chosen answer. It stays empty until a choice is tapped, and the send button checks
     * for that.
     */
    String oC_ListId = "";
    String oC_QId = "";

    public static C011_SeriesDetail_Question newInstance(CM_SeriesVote seriesVotes,DialogListener DialogListener) {
        C011_SeriesDetail_Question frag = new C011_SeriesDetail_Question();
        seriesVote = seriesVotes;
        mListener = DialogListener;
        return frag;
    }
    // Inflate the dialog layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final  View v = inflater.inflate(R.layout.w011_seriesdetail_question, container, false);
        // The views must be found first, because the listener and detail setup both use them.
        C_SETxInitial(v);
        C_SETxListener();
        C_SETxDailogDetail(seriesVote);
        return v;
    }

    // Dialog without a title bar
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested before the dialog gets its content view, which
        // requestFeature needs.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    // The host activity must implement DialogListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Overrides the listener given to newInstance, so callbacks always go to the host
            // activity.
            mListener = (DialogListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onItemClick(CM_SeriesChoices item, int position) {
        Log.d(TAG, "onItemClick: "+item.getLst_title());
        // A later tap replaces both ids, so only the last choice tapped is sent.
        oC_QId = seriesVote.getQuestion().q_id;
        oC_ListId = item.getLst_id();
    }

    private void C_SETxInitial(View v) {
        otv011Question = (TextView)  v.findViewById(R.id.otv011Question);
        otv011Sendvote = (TextView)  v.findViewById(R.id.otv011Sendvote);
        otv006Cancel = (TextView)  v.findViewById(R.id.otv006Cancel);
        orc011ChoicesItem = (RecyclerView) v.findViewById(R.id.orc011ChoicesItem);
    }

    private void C_SETxListener() {
        otv011Sendvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no choice picked, it shows a short toast and sends nothing. Sending does
                // not dismiss the dialog; only cancel does.
                if(oC_ListId.equals("")||oC_ListId.isEmpty()){
                    Toast.makeText(getActivity(),"เลือกคำตอบ",Toast.LENGTH_SHORT).show();
                }else {
                    mListener.onAnsSeriesCallback(oC_QId, oC_ListId);
                }


            }
        });

        otv006Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Show the question and its choices in a two-column grid
    public void C_SETxDailogDetail(CM_SeriesVote seriesVote) {

         otv011Question.setText(seriesVote.getQuestion().getQ_title());
         C011_SeriesDetail_ChoicesAdapter adapter = new C011_SeriesDetail_ChoicesAdapter(getActivity(), seriesVote.getChoices(), this);
         // Choices fill two columns per row, so four choices take two rows.
         RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
         orc011ChoicesItem.setLayoutManager(layoutManager);
         orc011ChoicesItem.setAdapter(adapter);
         orc011ChoicesItem.getAdapter().notifyDataSetChanged();

    }
    // DialogListener callBack
    public interface DialogListener {
        void onAnsSeriesCallback(String Q_id,String Ls_id);
    }

}
