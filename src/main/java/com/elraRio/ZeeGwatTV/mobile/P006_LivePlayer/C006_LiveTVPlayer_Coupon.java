/*
 * Shows a coupon panel inside the live TV player. Once the user claims it, the panel gives way to
 * a grid of answer choices or a birthday form, and the answer goes to the server, which on success
 * opens the coupon link in a web view. The channel id, vote data, click flag and host listener sit
 * in static fields set by newInstance, so every instance reads the values from the latest call.
 * The host hears about each step through OnFragment: a claim flag via onFragmentCouponClick and a
 * channel id via onFragmentCoupon and onFragmentCouponSocket.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.Animation.CAnimation;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsChoices;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsVote;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusAlert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;

public class C006_LiveTVPlayer_Coupon extends Fragment implements DatePickerDialog.OnDateSetListener {
    private static final String TAG = "C006_LiveTVPlayer_LiveVote";
    private LinearLayout oll006Coupon, oll006ChoicesVote,oll006RowChoices,oll006StatusVote,oll006Birthday;
    private TextView otv006Question, otv006Sendvote,otv006StatusVote,otv006QuestionBirthday,otv006SendBirthday,otv006Carlendar;private ImageView oiv006Coupon;
    /**
     * Static, so it is shared by all instances; newInstance sets it and onAttach then overwrites
     * it with the host activity.
     */
    private static OnFragment mListener;
    private Runnable oC_Runnable;
    private Handler oC_handler;
    private RecyclerView orc006ChoicesItem;
    private Subscription subscriptionChoices, scriptionAnsProfile;
    /**
     * Shared by all instances; holds the question, choices and coupon that every layout and
     * service call reads.
     */
    private static CM_ChannelsVote channelsVote = new CM_ChannelsVote();
    private String oC_QuestionId;
    /**
     * When true, C_SETxShowLayoutCoupon skips the coupon image and opens the question form
     * directly.
     */
    private static boolean isCouponClick = false;
    private static String oC_CouponId,oC_ChanellesId;
    /**
     * Id and link of the picked choice; an empty id means nothing is picked, which blocks the vote
     * send button.
     */
    private String oC_ListId = "", oC_Listlink;
    private DatePickerDialog datePickerDialog;
    private String couponId;
    private AlertDialog.Builder dialogCoupon;
    /**
     * Birthday in yyyy-MM-dd form after onDateSet; it is reset to empty on start, resume, pause
     * and picker cancel, and the send button needs it non-empty.
     */
    private String birthday = null;

    public C006_LiveTVPlayer_Coupon() {
    }

    /**
     * Stores the arguments in static fields rather than in the fragment's arguments bundle, so
     * nothing is kept per instance. poChannelsVote must be non-null and carry a coupon, since its
     * coupon id is read here.
     */
    public static C006_LiveTVPlayer_Coupon newInstance(String chId, CM_ChannelsVote poChannelsVote, boolean isclick, OnFragment listene) {
        C006_LiveTVPlayer_Coupon fragment = new C006_LiveTVPlayer_Coupon();
        channelsVote = poChannelsVote;
        oC_ChanellesId = chId;
        oC_CouponId = poChannelsVote.getCoupon().getCoupon_id();
        mListener = listene;
        isCouponClick = isclick;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w006_livetvplayer_coupon, container, false);
        // Order matters: views are bound first, and the date picker is built next because
        // C_SETxListener attaches a cancel listener to it. Only then is the layout chosen.
        C_SETxInitial(view);
        C_SETxCalendar();
        C_SETxListener();
        C_SETxShowLayoutCoupon(channelsVote, isCouponClick);
        oC_handler = new Handler();
        // When run, the runnable only passes the static channel id to the host's onFragmentCoupon.
        oC_Runnable = C_GETxDelay();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        birthday = "";

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragment) {
            mListener = (OnFragment) context;
        } else {
            // The host activity must implement OnFragment, and the listener passed to newInstance
            // is replaced here.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        birthday = "";
        if(channelsVote != null){
            // Rebuilds the visible layout on every resume, since onPause hides the panels; on
            // first show this repeats the call from onCreateView.
            C_SETxShowLayoutCoupon(channelsVote, isCouponClick);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the host the claim is no longer open and hides the coupon, choices and status
        // panels; the birthday panel keeps its visibility.
        mListener.onFragmentCouponClick(false);
        oll006Coupon.setVisibility(View.GONE);
        oll006ChoicesVote.setVisibility(View.GONE);
        oll006StatusVote.setVisibility(View.GONE);
        birthday = "";
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        birthday = "";
        // DatePicker months are zero-based, hence the +1. Example: 2000, 0, 5 gives 2000-1-5,
        // which the reformat below turns into 2000-01-05.
        birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
        Log.d(TAG, "onDateSet: " + birthday);
        // If parsing fails the helper returns an empty string, so birthday ends up empty and the
        // send button shows its toast again.
        String date_after = formateDateFromstring("yyyy-MM-d", "yyyy-MM-dd", birthday);
        Log.d(TAG, "onDateSet: " + date_after);
        birthday = date_after;
        otv006Carlendar.setText(birthday);
    }

    private void C_SETxInitial(View view) {
        oll006Coupon = (LinearLayout) view.findViewById(R.id.oll006Coupon);
        oll006ChoicesVote = (LinearLayout) view.findViewById(R.id.oll006ChoicesVote);
        oll006StatusVote = (LinearLayout) view.findViewById(R.id.oll006StatusVote);
        otv006Question = (TextView) view.findViewById(R.id.otv006Question);
        otv006Sendvote = (TextView) view.findViewById(R.id.otv006Sendvote);
        otv006StatusVote = (TextView) view.findViewById(R.id.otv006StatusVote);
        orc006ChoicesItem = (RecyclerView) view.findViewById(R.id.orc006ChoicesItem);
        oiv006Coupon = (ImageView) view.findViewById(R.id.oiv006Coupon);
        //==== init layout birthday
        oll006Birthday = (LinearLayout) view.findViewById(R.id.oll006Birthday);
        otv006QuestionBirthday = (TextView) view.findViewById(R.id.otv006QuestionBirthday);
        otv006SendBirthday = (TextView) view.findViewById(R.id.otv006SendBirthday);
        otv006Carlendar = (TextView) view.findViewById(R.id.otv006Carlendar);
    }

    private void C_SETxListener() {
        otv006Sendvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told the claim ended before the choice check, so this happens even
                // when no choice was picked.
                mListener.onFragmentCouponClick(false);
                // Sends only when a choice was tapped in the grid; otherwise a toast asks for one
                // and nothing is sent.
                if(! oC_ListId.equals("") && !oC_ListId.isEmpty()) {
                    C_SETxCallServiceAnsQuestionCoupon(oC_ChanellesId, channelsVote.getQuestion().getQ_id(), oC_ListId, oC_CouponId);
                }else {
                    Toast.makeText(getActivity(), "เลือกคำตอบ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        oiv006Coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming always goes through the confirmation dialog first.
                C_SETxShowDialogConfrim();
            }
        });

        otv006SendBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host hears the claim ended only when a date is set; an empty birthday shows
                // a toast and leaves the form as it is.
                if(! birthday.equals("") && !birthday.isEmpty()) {
                    mListener.onFragmentCouponClick(false);
                    C_SETxCallServiceAnsProfile(birthday);
                }else {
                    Toast.makeText(getActivity(), "ใส่วันเกิด", Toast.LENGTH_SHORT).show();
                }
            }
        });

        otv006Carlendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each open resets the picker to today and reapplies the bounds: the latest date
                // is now, the earliest 120 years back.
                Calendar c = Calendar.getInstance();
                datePickerDialog.updateDate( c.get(Calendar.YEAR) , c.get(Calendar.MONTH) , c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                c.add(Calendar.YEAR, -120);
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                Window window = datePickerDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Places the picker at the bottom of the screen and clears the dim flag so the
                // player behind stays undimmed.
                wlp.gravity = Gravity.BOTTOM;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                datePickerDialog.show();
            }
        });
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "onCancel: ");
                // Cancel clears any earlier date and restores the hint text, so a cancelled pick
                // cannot be sent.
                birthday = "" ;
                otv006Carlendar.setText("ใส่วันเกิด");
            }
        });
    }


    /**
     * When isclick is true, the display id picks the question form: "1" shows the choice grid and
     * anything else the birthday form. When it is false, only the coupon image shows, loaded by
     * Glide with the same placeholder and error drawable and cached on disk for both source and
     * result.
     */
    public void C_SETxShowLayoutCoupon(CM_ChannelsVote channelsVote, boolean isclick) {
        if (isclick) {
            if(channelsVote.getQuestion().getDisplay_id().equals("1")){
                C_SETxShowLayoutLiveVote(channelsVote);
                oll006Coupon.setVisibility(View.GONE);
                oll006ChoicesVote.setVisibility(View.VISIBLE);
            }else {
                oll006Coupon.setVisibility(View.GONE);
                oll006Birthday.setVisibility(View.VISIBLE);
                C_SETxShowLayoutBirthDay(channelsVote);
            }
        } else {
            // onPause hid the coupon panel.
            oll006Coupon.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(channelsVote.getCoupon().getImg())
                    .placeholder(getResources().getDrawable(R.drawable.bgcolor_loadimage))
                    .error(getResources().getDrawable(R.drawable.bgcolor_loadimage))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(oiv006Coupon);
        }
    }

    public void C_SETxShowLayoutLiveVote(CM_ChannelsVote channelsVote) {
        // Clears the previous selection so a pick from an earlier question cannot be sent with
        // this one.
        oC_ListId = "";
        oC_Listlink = "";
        // init choices
        C006_LiveTVPlayer_LiveVote_ChoicesAdapter adapter = new C006_LiveTVPlayer_LiveVote_ChoicesAdapter(getActivity(), channelsVote.getChoices(), new C006_LiveTVPlayer_LiveVote_ChoicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CM_ChannelsChoices item, int position) {
                // Each tap replaces the stored choice, so the last tapped item is the one sent.
                oC_ListId = item.lst_id;
                oC_Listlink = item.lst_link;
            }
        });
        // Choices are laid out in a two-column grid.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        orc006ChoicesItem.setLayoutManager(layoutManager);
        orc006ChoicesItem.setAdapter(adapter);
        orc006ChoicesItem.getAdapter().notifyDataSetChanged();
        otv006Question.setText(channelsVote.getQuestion().getQ_title());
    }

    public void C_SETxShowLayoutBirthDay(CM_ChannelsVote channelsVote) {
        otv006QuestionBirthday.setText(channelsVote.getQuestion().getQ_title());

    }

    public void C_SETxShowLayoutStatusVote(String text) {
        // In landscape nothing changes and the host is not notified. In portrait the form panels
        // hide and the alert text fades in over 2000 ms before the host gets onFragmentCoupon.
        if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            oll006ChoicesVote.setVisibility(View.GONE);
            oll006Birthday.setVisibility(View.GONE);
            oll006StatusVote.setVisibility(View.VISIBLE);
            otv006StatusVote.setText(text);
            CAnimation animation = new CAnimation();
            animation.C_SETxAnimationFadeIn(2000L, otv006StatusVote, new CAnimation.AnimationListener() {
                @Override
                public void finish() {
                    mListener.onFragmentCoupon(oC_ChanellesId);
                }
            });
        }

    }
    private Runnable C_GETxDelay(){
        return new Runnable() {
            @Override
            public void run() {
                mListener.onFragmentCoupon(oC_ChanellesId);
            }
        };
    }

    /**
     * Builds the picker once, with this fragment as its date listener, starting at today; the
     * click handler reapplies the same bounds each time it opens.
     */
    public void C_SETxCalendar() {
        Calendar now = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.dialog_light,
                C006_LiveTVPlayer_Coupon.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        now.add(Calendar.YEAR, -120);
        datePickerDialog.getDatePicker().setMinDate(now.getTimeInMillis());
    }

    public void C_SETxShowDialogConfrim(){
        dialogCoupon = new AlertDialog.Builder(getActivity());
        dialogCoupon.setMessage(getString(R.string.r006_message_coupon))
                .setPositiveButton(getString(R.string.r006_get), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        C_SETxCheckQuestionCoupon();
                    }
                })
                .setNegativeButton(getString(R.string.r006_cancel), null);
        // Back presses and outside taps cannot dismiss it, so only the two buttons close it, and
        // the negative one does nothing else.
        dialogCoupon.setCancelable(false);
        dialogCoupon.show();
    }

    public void C_SETxCheckQuestionCoupon(){
        // A non-empty question title means an answer is needed. The host is told the claim is
        // open, and the same display-id choice as in C_SETxShowLayoutCoupon decides the form.
        if(!TextUtils.isEmpty(channelsVote.getQuestion().getQ_title())){
            Log.d(TAG, "Coupon has Question");
            mListener.onFragmentCouponClick(true);
            if(channelsVote.getQuestion().getDisplay_id().equals("1")){
                C_SETxShowLayoutLiveVote(channelsVote);
                oll006Coupon.setVisibility(View.GONE);
                oll006ChoicesVote.setVisibility(View.VISIBLE);
            }else {
                oll006Coupon.setVisibility(View.GONE);
                oll006Birthday.setVisibility(View.VISIBLE);
                C_SETxShowLayoutBirthDay(channelsVote);
            }
        }
        else {
            Log.d(TAG, "Coupon no Question");
            // With no question the answer is sent at once with whatever choice id is held, which
            // is empty unless a choice was picked earlier.
            C_SETxCallServiceAnsQuestionCoupon(oC_ChanellesId, channelsVote.getQuestion().getQ_id(), oC_ListId, oC_CouponId);
        }
    }

    /**
     * Reparses inputDate with inputFormat and reprints it with outputFormat, both in the default
     * locale; a ParseException is logged and yields an empty string.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){

        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        Date date = null;

        try {

            date = df_input.parse(inputDate);
            outputDate = df_output.format(date);

        } catch (ParseException e) {
            Log.d(TAG,"ParseException - dateFormat");
        }

        return outputDate;

    }






    /**
     * On status "1" the host is notified through both callbacks before the web view opens with
     * FROM 6. Any other status shows the server's alert text. An error shows a toast; completion
     * changes nothing on screen.
     */
    public void C_SETxCallServiceAnsQuestionCoupon(String pChanellesId, String q_id, String oC_ListId, String couponId) {
        // The list id parameter shadows the field of the same name, so the value sent is whatever
        // the caller passes.
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceAnsQuestionCoupon(getActivity(), pChanellesId, q_id, oC_ListId, couponId, new CI_CallbackService.LiveTVCouponListener() {
            @Override
            public void onNext(CM_StatusAlert cm_statusVote) {
                // A reply that comes after the user left has no screen to open the link from.
                if (!isAdded()) {
                    return;
                }
                if (cm_statusVote.getStatus().equals("1")) {
                    // The socket call gets the channel id parameter and the next call the static
                    // field; both callers pass that field, so the two match.
                    mListener.onFragmentCouponSocket(pChanellesId);
                    mListener.onFragmentCoupon(oC_ChanellesId);
                    Intent i = new Intent(getActivity(), CWebview.class);
                    i.putExtra("FROM", 6);
                    // URL and NAME come from the coupon in the shared vote model, not from the
                    // server reply.
                    i.putExtra("URL", channelsVote.getCoupon().getLink());
                    i.putExtra("NAME",channelsVote.getCoupon().getName());
                    startActivity(i);
                } else {
                    C_SETxShowLayoutStatusVote(cm_statusVote.getAlert());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The toast shows only while attached, since getActivity returns null once the
                // fragment is detached.
                if (isAdded()) {
                    Toast.makeText(getActivity(), R.string.rxx_message_server, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_SETxCallServiceAnsProfile(String birthday) {
        CC_Callservice call = new CC_Callservice();
        // Sends the coupon id read from the vote model rather than oC_CouponId; newInstance sets
        // both from the same coupon. The birthday parameter shadows the field.
        call.C_SETxCallServiceLiveVoteBirthday(getActivity(), channelsVote.getCoupon().getCoupon_id(), oC_ChanellesId, birthday, new CI_CallbackService.LiveVoteBirthdayListener() {
            @Override
            public void onNext(CM_StatusAlert cm_statusVote) {
                if (!isAdded()) {
                    return;
                }
                // Handles the result the same way as the question answer: status "1" notifies the
                // host and opens the coupon link, and any other status shows the alert.
                if (cm_statusVote.getStatus().equals("1")) {
                    mListener.onFragmentCouponSocket(oC_ChanellesId);
                    mListener.onFragmentCoupon(oC_ChanellesId);
                    Intent i = new Intent(getActivity(), CWebview.class);
                    i.putExtra("FROM", 6);
                    i.putExtra("URL", channelsVote.getCoupon().getLink());
                    i.putExtra("NAME",channelsVote.getCoupon().getName());
                    startActivity(i);
                } else {
                    C_SETxShowLayoutStatusVote(cm_statusVote.getAlert());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), R.string.rxx_message_server, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplate() {

            }
        });
    }

    /**
     * onFragmentCoupon and onFragmentCouponSocket receive a channel id after a successful answer
     * or after the status fade-in, and onFragmentCouponClick carries whether the question form is
     * open.
     */
    public interface OnFragment {
        void onFragmentCoupon(String chId);
        void onFragmentCouponSocket(String chId);
        void onFragmentCouponClick(boolean isClick);
    }
}
