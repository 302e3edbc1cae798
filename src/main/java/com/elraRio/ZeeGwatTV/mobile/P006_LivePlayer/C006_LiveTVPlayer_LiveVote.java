/*
 * Shows a live vote for one channel: the question title above a two-column grid of choices, and a
 * send button that posts the picked choice through CC_Callservice. Tapping a choice records the
 * question id, choice id and choice link in fields that the send button and the reply handler read
 * later. On a successful reply the fragment either opens CWebview with the choice link, or fades
 * in a status text and then reports the channel id to OnFragmen. The vote data, listener and
 * channel id are static, so newInstance sets them for every instance. onCreateView must run before
 * onResume, which fills the views it looks up.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elraRio.ZeeGwatTV.mobile.Animation.CAnimation;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsChoices;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsVote;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusAlert;

import rx.Subscription;

public class C006_LiveTVPlayer_LiveVote extends Fragment {

    private static final String TAG = "C006_LiveTVPlayer_LiveVote";

    /**
     * Static and written by newInstance, so a later newInstance call changes what any existing
     * instance shows on its next resume.
     */
    private static CM_ChannelsVote channelsVote = new CM_ChannelsVote();
    private static OnFragmen mListener;
    private static String oC_ChanellesId;


    private LinearLayout oll006RowChoices;
    private LinearLayout oll006ChoicesVote;
    private LinearLayout oll006StatusVote;
    private TextView otv006Question;
    private TextView otv006Sendvote;
    private TextView otv006StatusVote;

    private RecyclerView orc006ChoicesItem;

    private String oC_QuestionId;
    /**
     * Empty means no choice is picked; the send button refuses to post while it is empty.
     */
    private String oC_ListId = "";
    /**
     * A non-empty link makes a successful vote open the web view instead of the status panel.
     */
    private String oC_Listlink = "";
    private boolean isLink = false;

    private Subscription subscriptionChoices;

    private Handler oC_handler;
    private Runnable oC_Runnable;


    public C006_LiveTVPlayer_LiveVote() {
        // Required empty public constructor
    }

    /**
     * Values go into static fields rather than fragment arguments, so nothing here is stored in a
     * Bundle.
     */
    public static C006_LiveTVPlayer_LiveVote newInstance(String chId, CM_ChannelsVote poChannelsVote, OnFragmen listener) {
        C006_LiveTVPlayer_LiveVote fragment = new C006_LiveTVPlayer_LiveVote();
        channelsVote = poChannelsVote;
        // onAttach replaces this listener with the host context, so the host is what finally gets
        // the callback.
        mListener = listener;
        oC_ChanellesId = chId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.w006_livetvplayer_livevote, container, false);
        C_SETxInitial(view);
        C_SETxListener();
        oC_handler = new Handler();
        oC_Runnable = C_GETxDelay();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the choices on every resume, which also drops any earlier pick, and shows
        // them again after onPause hid them.
        C_SETxShowLayoutLiveVote(channelsVote);
        oll006ChoicesVote.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the status panel keeps an earlier vote's result from showing when the fragment
        // comes back.
        oll006StatusVote.setVisibility(View.GONE);
        oll006ChoicesVote.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmen, or attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmen) {
            mListener = (OnFragmen) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the channel id once a vote without a link has shown its status and the fade-in has
     * ended.
     */
    public interface OnFragmen {
        void onFragmentLiveVote(String chId);
    }

    private void C_SETxInitial(View view) {
        oll006RowChoices = (LinearLayout) view.findViewById(R.id.oll006RowChoices);
        oll006ChoicesVote = (LinearLayout) view.findViewById(R.id.oll006ChoicesVote);
        oll006StatusVote = (LinearLayout) view.findViewById(R.id.oll006StatusVote);
        otv006Question = (TextView) view.findViewById(R.id.otv006Question);
        otv006Sendvote = (TextView) view.findViewById(R.id.otv006Sendvote);
        otv006StatusVote = (TextView) view.findViewById(R.id.otv006StatusVote);
        orc006ChoicesItem = (RecyclerView) view.findViewById(R.id.orc006ChoicesItem);
    }

    private void C_SETxListener() {

        otv006Sendvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tests check for the empty id that C_SETxShowLayoutLiveVote sets. Without a
                // pick, the user gets a short toast and nothing is sent. The question id used here
                // is the one recorded by the last choice click.
                if (!oC_ListId.equals("") && !oC_ListId.isEmpty()) {
                    C_SETxCallServiceSendChoices(oC_ChanellesId, oC_QuestionId, oC_ListId);
                } else {
                    Toast.makeText(getActivity(), "เลือกคำตอบ", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public void C_SETxShowLayoutLiveVote(final CM_ChannelsVote channelsVote) {
        // Clearing the pick first means a choice from an earlier question can't be sent with the
        // new one. The new adapter also starts with no selection.
        oC_ListId = "";
        oC_Listlink = "";
        C006_LiveTVPlayer_LiveVote_ChoicesAdapter adapter = new C006_LiveTVPlayer_LiveVote_ChoicesAdapter(getActivity(), channelsVote.getChoices(), new C006_LiveTVPlayer_LiveVote_ChoicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CM_ChannelsChoices item, int position) {
                // The question id is read at click time from the vote passed to this method, not
                // from the static field.
                oC_QuestionId = channelsVote.getQuestion().getQ_id();
                oC_ListId = item.lst_id;
                oC_Listlink = item.lst_link;
            }
        });
        // Two columns, so five choices fill three rows, the last holding one choice.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        orc006ChoicesItem.setLayoutManager(layoutManager);
        orc006ChoicesItem.setAdapter(adapter);
        orc006ChoicesItem.getAdapter().notifyDataSetChanged();

        otv006Question.setText(channelsVote.getQuestion().getQ_title());
    }

    /**
     * Posts the vote, and the reply arrives on the LiveVoteListener callbacks below, which check
     * isAdded before touching the UI.
     */
    public void C_SETxCallServiceSendChoices(String oC_ChanellesId, String q_id, String oC_ListId) {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceLiveVote(getActivity(), oC_ChanellesId, q_id, oC_ListId, new CI_CallbackService.LiveVoteListener() {
            @Override
            public void onNext(CM_StatusAlert cm_statusVote) {
                // A reply that comes after the user left has no screen to show it on.
                if (!isAdded()) {
                    return;
                }
                // Status "1" shows the text "Success". Any other status shows the alert text from
                // the server instead.
                if (cm_statusVote.getStatus().equals("1")) {
                    C_SETxShowLayoutStatusVote("Success");
                } else {
                    C_SETxShowLayoutStatusVote(cm_statusVote.getAlert());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isAdded()) {
                    // A failed call only shows a generic server-message toast; the choices stay
                    // visible, so the user can send again.
                    Toast.makeText(getActivity(), R.string.rxx_message_server, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxShowLayoutStatusVote(String text) {

        // With NEW_TASK and CLEAR_TASK, the web view starts a fresh task and the current task is
        // cleared. In this branch the listener is not called and the status panel is not shown.
        if (!oC_Listlink.equals("")) {
            Intent i = new Intent(getActivity(),CWebview.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("FROM",6);
            i.putExtra("URL",oC_Listlink);
            i.putExtra("NAME","");
            startActivity(i);
        } else {
            // With no link, the status panel replaces the choices and the text fades in over 2000
            // ms. Only when the fade finishes is the channel id reported to the listener.
            oll006ChoicesVote.setVisibility(View.GONE);
            oll006StatusVote.setVisibility(View.VISIBLE);
            otv006StatusVote.setText(text);
            CAnimation animation = new CAnimation();
            animation.C_SETxAnimationFadeIn(2000, otv006StatusVote, new CAnimation.AnimationListener() {
                @Override
                public void finish() {
                    mListener.onFragmentLiveVote(oC_ChanellesId);
                }
            });
        }
    }

    /**
     * Builds a Runnable that reports the channel id to the listener, the same call the fade-in
     * makes. onCreateView stores it in oC_Runnable, next to the Handler.
     */
    private Runnable C_GETxDelay() {

        return new Runnable() {
            @Override
            public void run() {
                mListener.onFragmentLiveVote(oC_ChanellesId);
            }
        };
    }
}
