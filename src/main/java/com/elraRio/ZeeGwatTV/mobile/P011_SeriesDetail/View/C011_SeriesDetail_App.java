/*
 * Shows one series' detail screen: a collapsing header with the series name, description and
 * thumbnail, and a paged list of episodes read from the "SERIES_ITEM" extra and extended by
 * scrolling. While the screen opens, a pre-roll request runs; when it answers with status "1", a
 * Runnable opens the pre-roll player 500 ms later and closes the loading dialog. Tapping an
 * episode logs an analytics event, reports a view and, for a logged-in user, asks the server for a
 * question: status "1" shows the question dialog, whose answer opens the player only if accepted,
 * and any other status opens the player at once. The url field is shared between the pre-roll
 * launch and episode playback, and page/next_page carry the paging state between scroll events and
 * server replies. Firebase notifications arrive through a broadcast receiver and appear as a top
 * snackbar.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Loginfacebook;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesMode_Episode;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Adapter.CA_SeriesDetailEp_Adapter;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_PreSeriesModel;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SeriesVote;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SubSeriresModel;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CC_NetWorkRequest;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CC_ServiceAPIBuilder;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CI_ServiceAPI;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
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
import rx.functions.Action0;
import rx.functions.Action1;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Receives the question result (SeriesQuestionListener), connectivity changes, and the answer
 * chosen in the question dialog (DialogListener), all as callbacks on this activity.
 */
public class C011_SeriesDetail_App extends LocalizationActivity implements CI_CallbackService.SeriesQuestionListener,ConnectivityReceiver.ConnectivityReceiverListener ,C011_SeriesDetail_Question.DialogListener{


    private static final String TAG = "C011_SeriesDetail_App";
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    LinearLayout oll011TitleBar;
    ImageView oiv011Back;
    TextView otv011Toolbar_title;
    ImageView oiv011Profile;
    LinearLayout oll011SearchBar;
    ImageView oiv011BackSerch;
    ImageView oiv011Search;
    EditText oet011Serch;
    ImageView oiv011Imagetoppage;
    TabLayout otl011TabLayout;

    TextView otv011TitleSeries;
    TextView otv011SeriesYear;
    TextView otv011TitleSeriesDetail;
    TextView otv011TitleSeriesReleased;
    ImageButton oib011Producer;
    ViewPager ovp011viewpage;
    RecyclerView orc011SeriesItem;
    private ProgressBar opb011load;
    LinearLayout oll011Progressbar;


    private CM_SeriesModel seriesModel = new CM_SeriesModel();
    /**
     * Series key sent with paging, question, login and player requests; C_GETxIntent clears it and
     * sets it again from the intent.
     */
    private String seriesId ="";
    private String categoryId;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    /**
     * True between onPause and onResume; a notification that arrives while this is false also
     * cancels the system notification.
     */
    private boolean isOnpause = false;
    /**
     * Holds only the newest dialog made by showProgressDialog; the pre-roll callbacks, the
     * pre-roll Runnable and onDestroy all close it through C_SETxProgressDismiss.
     */
    private ProgressDialog progressDialog;
    private static CM_SeriesMode_Episode episode = new CM_SeriesMode_Episode();
    private boolean isReceiverRegistered = false;
    private Subscription scriptionSeriesCategoty;
    private Subscription scriptionAllSeries;
    private Subscription scriptionToken;
    private Subscription scriptionPreSeries;
    private ArrayList<CM_SeriesMode_Episode> ep = new ArrayList<>();
    private Subscription subscriptionViewSeries;
    /**
     * The handler is created in onCreate; the runnable is built in C_SETxInitial and posted 500 ms
     * after a pre-roll reply with status "1", and onDestroy removes it if it is still pending.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Written by the pre-roll reply and by each episode click; the Runnable and the player intents
     * read it when they run, so the latest write wins.
     */
    String url;
    /**
     * Latest notification snackbar, dismissed on pause, stop and destroy.
     */
    private TSnackbar snackbar;
    private Tracker tracker;
    /**
     * The item adapter holds the episode rows; the footer adapter wraps it and only ever holds the
     * loading spinner item while a page is requested.
     */
    private FastItemAdapter<CA_SeriesDetailEp_Adapter> fastItemAdapter;
    private FooterAdapter<ProgressItem> footerAdapter;
    private boolean userScrolled = false;
    private C011_SeriesDetail_AppAdapter_load appAdapter_load;
    /**
     * Pre-roll duration from the server, passed to the pre-player as "TIME".
     */
    int videoDulation = 0;
    /**
     * Next page number to request, as a string: "2" after the first batch, then whatever the
     * server returns.
     */
    String page = "";
    /**
     * Gates onLoadMore: once false, scrolling to the end requests nothing more.
     */
    boolean next_page = true;
    /**
     * Series from the intent; its name is copied into every episode row.
     */
    private CM_SeriesModel model = new CM_SeriesModel();

    /**
     * Most recent batch of rows built, replaced on every add call.
     */
    private List<CA_SeriesDetailEp_Adapter> eplist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires the application object to be a PiwikApplication; otherwise the cast throws.
        this.tracker = ((PiwikApplication) this.getApplication()).getTracker();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w011_seriesdetailapp);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        setSupportActionBar(toolbar);
        // Must exist before C_SETxCallServicePreSeries, whose reply posts to it, and before
        // onDestroy removes callbacks from it.
        this.handler =  new Handler();
        // Views must be found before the listener and intent steps use them; the pre-roll call
        // starts before C_GETxIntent shows the dialog that the pre-roll callbacks later dismiss.
        this.C_SETxRegisterBroadcast();
        this.C_SETxInitial();
        this.C_SETxListener();
        this.C_SETxCallServicePreSeries();
        this.C_GETxIntent();
    }
    //---------------------------------------------------------------------------------------------- calligraphy --------------------------------------------------------------------------------------------------//
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    //----------------------------------------------------------------------------------------------Activity Lifecycle--------------------------------------------------------------------------------------------------//
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        isOnpause = true;
    }
    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        isOnpause = false;
        // Re-registers this activity as the connectivity listener on each resume, then shows the
        // current state at once instead of waiting for a change.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();
    }
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Stops a pending pre-player launch from starting after the screen is destroyed.
        handler.removeCallbacks(runnable);
        C_SETxProgressDismiss();
        this.C_SETxUnregisterBroadcast();
        if (snackbar != null) snackbar.dismiss();
    }
    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
    }
    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }
    //----------------------------------------------------------------------------------------------call back --------------------------------------------------------------------------------------------------//

    @Override
    public void onGetQuestionSeries(CM_SeriesVote cm_seriesVote) {
        Log.d(TAG, "onGetQuestionSeries: "+cm_seriesVote.getStatus());
        // Status "1" means the user has a question to answer first; any other status starts
        // playback directly.
        if (cm_seriesVote.getStatus().equals("1")){
            // Passes this activity as DialogListener, so the chosen answer comes back through
            // onAnsSeriesCallback.
            C011_SeriesDetail_Question questionDialog = C011_SeriesDetail_Question.newInstance(cm_seriesVote,this);
            questionDialog.show(getSupportFragmentManager(), "SERIES_QUESTION");
        }else {
            // Uses the url stored by the last episode click.
            Intent i = new Intent(getApplicationContext(), C011_SeriesDetail_Player.class);
            i.putExtra("URL", url);
            i.putExtra("SERIES_ID", seriesId);
            i.putExtra("SERIESCAT_ID", categoryId);
            startActivity(i);
        }
    }

    @Override
    public void onAnswerSeries(CM_Status status) {
        Log.d(TAG, "onAnswerSeries: "+status.getStatus());
        // Only an answer with status "1" opens the player; any other status leaves the user on
        // this screen.
        if (status.getStatus().equals("1")) {
            Intent i = new Intent(getApplicationContext(), C011_SeriesDetail_Player.class);
            i.putExtra("URL", url);
            i.putExtra("SERIES_ID", seriesId);
            i.putExtra("SERIESCAT_ID", categoryId);
            startActivity(i);
        }
    }

    @Override
    public void onAnsSeriesCallback(String oC_qId,String oC_listId) {
        Log.d(TAG, "onAnsSeriesCallback: ");
        // Sends the chosen question and option ids to the server; the reply arrives in
        // onAnswerSeries.
        this.C_GETxCallServiceAnsSeries(oC_qId,oC_listId);
    }

    //----------------------------------------------------------------------------------------------method --------------------------------------------------------------------------------------------------//
    private void C_SETxInitial(){
        // Toolbar widgets are looked up inside the toolbar view using the 005 ids.
        oll011TitleBar = (LinearLayout) toolbar.findViewById(R.id.oll005TitleBar);
        oiv011Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv011Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv011Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);
        oll011SearchBar = (LinearLayout) toolbar.findViewById(R.id.oll005SearchBar);
        oiv011BackSerch = (ImageView) toolbar.findViewById(R.id.oiv005BackSerch);
        oiv011Search = (ImageView) toolbar.findViewById(R.id.oiv005Search);
        // Unlike the other search widgets, the search field is looked up in the whole activity,
        // not inside the toolbar.
        oet011Serch = (EditText) findViewById(R.id.oet005Search);
        // collapsingToolbarLayout
        oiv011Imagetoppage = (ImageView) collapsingToolbarLayout.findViewById(R.id.oiv011Imagetoppage);
        otv011TitleSeries = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011TitleSeries);
        otv011SeriesYear = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011SeriesYear);
        otv011TitleSeriesDetail = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011TitleSeriesDetail);
        otv011TitleSeriesReleased = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011TitleSeriesReleased);
        oib011Producer = (ImageButton) collapsingToolbarLayout.findViewById(R.id.oib011Producer);

        orc011SeriesItem = (RecyclerView) findViewById(R.id.orc011SeriesItem);
        opb011load = (ProgressBar) findViewById(R.id.opb011load);



        //----------------------------------------------------------------initial ------------------------------------------------------------//
        oiv011Profile.setVisibility(View.INVISIBLE);
        otv011Toolbar_title.setVisibility(View.INVISIBLE);

        // opens the pre-roll player and closes the loading dialog
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(getApplicationContext(),C011_SeriesDetail_PrePlayer.class);
                i.putExtra("URL",url);
                i.putExtra("TIME",videoDulation);
                startActivity(i);
                C_SETxProgressDismiss();
            }
        };

    }

    private void C_SETxListener(){
        oiv011Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void C_GETxIntent(){
        // Cleared even when there are no extras, so an intent without a series leaves seriesId
        // empty.
        seriesId ="";
        if (getIntent().getExtras() != null){
            // The dialog appears only when extras exist, and is closed by the pre-roll callbacks,
            // not by the list loading.
            showProgressDialog("Load.....");
            CM_SeriesModel object = getIntent().getParcelableExtra("SERIES_ITEM");
            if (object!=null){
                // Set before the list is built, because every row reads model.getName().
                model = object;
                this.C_SETxToppageSeries(object);
                this.C_SETxAddSeriesEptoAdapter(object.getData_streamimg());
                // Set after the scroll listener is attached; the listener reads seriesId only when
                // loading more, so it sees this value.
                seriesId = object.getSeriesId();
            }
        }
    }

    public void C_SETxFontFace(){
        // Loads the Lato faces from assets; the four header text views get the bold face.
        Typeface Bold = Typeface.createFromAsset(getAssets(), "fonts/Lato-Bold.ttf");
        Typeface Regular = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        otv011TitleSeries.setTypeface(Bold);
        otv011SeriesYear.setTypeface(Bold);
        otv011TitleSeriesDetail.setTypeface(Bold);
        otv011TitleSeriesReleased.setTypeface(Bold);
    }

    private void showProgressDialog(String message) {
        // Each call creates a new dialog and replaces the reference, so only the newest one can be
        // dismissed later.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        // Touches outside the dialog do not close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void C_SETxProgressDismiss() {
        // The null check covers screens where C_GETxIntent never showed a dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //---------------------------------------------------------------- set data--------------------------------------------------------------------------------------------------------//
    public void C_SETxToppageSeries(CM_SeriesModel model){
        otv011SeriesYear.setText("SERIES 2016");
        // GONE removes the year label from the layout, so it takes no space.
        otv011SeriesYear.setVisibility(View.GONE);
        otv011TitleSeries.setText(model.getName());
        otv011TitleSeriesDetail.setText(model.getDetail());
        otv011TitleSeriesReleased.setText("20 June - 23 August 2016");

        // Loads the thumbnail as a bitmap without animation, shows the same drawable while loading
        // and on error, and caches both source and result on disk.
        Glide.with(this)
                .load(model.getThumbnail())
                .asBitmap().dontAnimate()
                .error(getResources().getDrawable(R.drawable.bgcolor_loadimage))
                .placeholder(getResources().getDrawable(R.drawable.bgcolor_loadimage))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(oiv011Imagetoppage);

    }

    public void C_SETxAddSeriesEptoAdapter(List<CM_SeriesMode_Episode> cm_seriesMode_episodes){
        // A null list sets up nothing: no adapter, no scroll listener, and the opb011load spinner
        // stays visible.
        if (cm_seriesMode_episodes != null){

            // fewer than 12 episodes means there is no further page
            if (cm_seriesMode_episodes.size() < 12){
                next_page = false;
            }
            // The intent's list is taken as page 1, so the first load-more asks for page 2.
            page = "2";


            // Each call builds new adapters and attaches another scroll listener to the same
            // RecyclerView.
            fastItemAdapter = new FastItemAdapter<CA_SeriesDetailEp_Adapter>();
            fastItemAdapter.withSelectable(true);
            footerAdapter = new FooterAdapter<>();
            // Tracks a Play event, stores the row's url, reports the view, then starts the
            // question check or login flow; returning false leaves the click unconsumed for
            // FastAdapter's own handling.
            fastItemAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_SeriesDetailEp_Adapter>() {
                @Override
                public boolean onClick(View v, IAdapter<CA_SeriesDetailEp_Adapter> adapter, CA_SeriesDetailEp_Adapter item, int position) {
                    Log.d(TAG, "callSeriesClick: ");
                    TrackHelper.track().event("Series", "Play").name(item.sub_id).value(0F).with(tracker);
                    url = item.url;
                    C_GETxServiceViewSeries("series_play",item.sub_id);
                    C_GETxCallServiceQuestionSeries();
                    return false;
                }
            });
            orc011SeriesItem.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            // Wrapping puts the footer's spinner row after the episode rows.
            orc011SeriesItem.setAdapter(footerAdapter.wrap(fastItemAdapter));
            orc011SeriesItem.setItemAnimator(new AlphaInAnimator());
            orc011SeriesItem.getItemAnimator().setAddDuration(500);
            orc011SeriesItem.getItemAnimator().setRemoveDuration(500);
            // Turns off nested scrolling for the list.
            orc011SeriesItem.setNestedScrollingEnabled(false);


            orc011SeriesItem.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
                            @Override
                            public void onLoadMore(int currentPage) {
                                // While a page is allowed, the footer is cleared and given a
                                // single disabled ProgressItem as a spinner before the request for
                                // the stored page and seriesId.
                                if (next_page != false) {
                                    footerAdapter.clear();
                                    footerAdapter.add(new ProgressItem().withEnabled(false));
                                    C_SETxCallServiceSubSeriesLoadMore(page,seriesId);
                                }
                            }
            });


            eplist = new ArrayList<>();
            // Positions count from 0 within each batch, so rows from a later batch also start
            // again at 0.
            int i = 0;
            for (CM_SeriesMode_Episode cm_seriesMode_episode : cm_seriesMode_episodes){
                CA_SeriesDetailEp_Adapter item = new CA_SeriesDetailEp_Adapter()
                        .setSeriesName(model.getName())
                        .setSub_id(cm_seriesMode_episode.getSub_id())
                        .setEp(cm_seriesMode_episode.getEp())
                        .setUrl(cm_seriesMode_episode.getUrl())
                        .setThumbnail(cm_seriesMode_episode.getThumbnail())
                        .setTimeOnAir(cm_seriesMode_episode.getTimeOnAir())
                        .setPosition(i++);
                eplist.add(item);
            }

            // The runnable adds this batch 50 ms later, even if a later call replaces eplist.
            final List<CA_SeriesDetailEp_Adapter> batch = eplist;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The first batch replaces the full-screen spinner.
                    opb011load.setVisibility(View.GONE);
                    fastItemAdapter.add(batch);
                }
            }, 50);

        }

    }

    public  void C_SETxAddSeriesEptoAdapterLoadMore(CM_SubSeriresModel cm_seriesMode_episodes){
        // A reply without episodes adds nothing, and the footer spinner stays in place.
        if (cm_seriesMode_episodes.getData_streamimg() != null){

            // For example, a reply with page "3" and next_page false stores "3" and stops any
            // further loading.
            page = cm_seriesMode_episodes.getPage();
            next_page = cm_seriesMode_episodes.isNext_page();
            eplist = new ArrayList<>();
            int i = 0;
            for (CM_SeriesMode_Episode cm_seriesMode_episode : cm_seriesMode_episodes.getData_streamimg()){
                CA_SeriesDetailEp_Adapter item = new CA_SeriesDetailEp_Adapter()
                        .setSeriesName(model.getName())
                        .setSub_id(cm_seriesMode_episode.getSub_id())
                        .setEp(cm_seriesMode_episode.getEp())
                        .setUrl(cm_seriesMode_episode.getUrl())
                        .setThumbnail(cm_seriesMode_episode.getThumbnail())
                        .setTimeOnAir(cm_seriesMode_episode.getTimeOnAir())
                        .setPosition(i++);
                eplist.add(item);
            }

            // The spinner footer stays visible for one second before the new batch replaces it. As
            // above, the runnable adds this batch.
            final List<CA_SeriesDetailEp_Adapter> batch = eplist;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerAdapter.clear();
                    fastItemAdapter.add(batch);
                }
            }, 1000);
        }
    }


    //----------------------------------------------------------------calll service ------------------------------------------------------------//
    public void C_SETxCallServicePreSeries(){
        // Status "1" starts the pre-roll: it logs the video name, stores its url and duration, and
        // posts the launch 500 ms later; any other status, an error, or completion closes the
        // dialog.
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServicePreSeries(getApplicationContext(), new CI_CallbackService.PreSeriesListener() {
            @Override
            public void onNext(CM_PreSeriesModel cm_preSeriesModel) {
                if (cm_preSeriesModel.getStatus().equals("1")){
                    TrackHelper.track().event("PreVideoSeries", "Play").name(cm_preSeriesModel.getData().getVideo_name()).value(0F).with(tracker);
                    url = cm_preSeriesModel.getData().getVideo_url();
                    videoDulation = cm_preSeriesModel.getData().getVideo_duration();
                    handler.postDelayed(runnable, 500);
                }else {
                    C_SETxProgressDismiss();
                }
            }
            @Override
            public void onError(Throwable throwable) {
                C_SETxProgressDismiss();
            }
            @Override
            public void onComplate() {
                // If completion arrives before the posted launch runs, the dialog closes here and
                // the Runnable's own dismiss finds nothing showing.
                C_SETxProgressDismiss();

            }
        });
    }

    public void C_SETxCallServiceSubSeries(String seriesId){
        CC_Callservice call = new CC_Callservice();
        // Requests page "1"; a successful reply stores the server's page and next_page, but
        // C_SETxAddSeriesEptoAdapter then sets page to "2" again.
        call.C_SETxCallServiceSubSeries(getApplicationContext(),"1",seriesId, new CI_CallbackService.SubSeriesListener() {
            @Override
            public void onNext(CM_SubSeriresModel cm_subSeriresModel){
                // Status is compared as an int here, while the pre-roll and question replies
                // compare the string "1".
                if (cm_subSeriresModel.getStatus() == 1){
                    page = cm_subSeriresModel.getPage();
                    next_page = cm_subSeriresModel.isNext_page();
                    C_SETxAddSeriesEptoAdapter(cm_subSeriresModel.getData_streamimg());
                }
            }
            @Override
            public void onError(Throwable throwable) {

            }
            @Override
            public void onComplate() {

            }
        });
    }

    public  void C_SETxCallServiceSubSeriesLoadMore(String pPage , String seriesId){
        CC_Callservice call = new CC_Callservice();
        // Requests the given page; the success path stores page and next_page here and again
        // inside C_SETxAddSeriesEptoAdapterLoadMore.
        call.C_SETxCallServiceSubSeries(getApplicationContext(),pPage,seriesId, new CI_CallbackService.SubSeriesListener() {
            @Override
            public void onNext(CM_SubSeriresModel cm_subSeriresModel) {
                if (cm_subSeriresModel.getStatus() == 1){
                    page = cm_subSeriresModel.getPage();
                    next_page = cm_subSeriresModel.isNext_page();
                    C_SETxAddSeriesEptoAdapterLoadMore(cm_subSeriresModel);
                }
            }
            @Override
            public void onError(Throwable throwable) {
                // On failure the spinner is removed and a server-error toast is shown; page and
                // next_page keep their old values.
                footerAdapter.clear();
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onComplate() {

            }
        });
    }

    public void C_GETxCallServiceAnsSeries(String oC_qId,String oC_listId){
        // With no login token, no answer is sent.
        if (!C_GETtGetTokenLogin().equals("")){
            CC_Callservice call = new CC_Callservice();
            // Passes this activity as the listener, so the reply arrives in onAnswerSeries.
            call.C_SETxAnswerSeries(getResources().getString(R.string.seegwattv_app_id),oC_qId,oC_listId,C_GETtGetTokenLogin(),this);
        }
    }

    public void C_GETxCallServiceQuestionSeries(){
        // A logged-in user gets the question request, answered in onGetQuestionSeries; others are
        // sent to the login screen with FROM 2 and the series ids.
        if (!C_GETtGetTokenLogin().equals("")){
            CC_Callservice call = new CC_Callservice();
            call.C_GETxQuestionSeries(getResources().getString(R.string.seegwattv_app_id),seriesId,C_GETtGetTokenLogin(),this);
        }else {
            Intent i = new Intent(getApplicationContext(), C009_Loginfacebook.class);
            i.putExtra("FROM",2);
            i.putExtra("SERIES_ID", seriesId);
            i.putExtra("SERIESCAT_ID", categoryId);
            startActivity(i);
        }
    }

    public void C_GETxServiceViewSeries(final  String action,final  String subId){
        // The view report only logs its reply; its token is sent as returned by
        // C_GETtGetTokenLogin, even when empty.
        Action1<CM_Status> onNextViewSeriesEp = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status cm_status) {
                Log.d(TAG, "onNextViewSeriesEp "+cm_status.getStatus());
            }
        };

        Action0 onComplateViewSeriesEp = new Action0() {
            @Override
            public void call() {
                Log.d(TAG, "onComplateViewSeriesEp ");
                // Unsubscribes whatever subscription the field holds at completion, which a later
                // click may already have replaced.
                subscriptionViewSeries.unsubscribe();
            }
        };

        // A new Retrofit client is built for each view report.
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        subscriptionViewSeries = CC_NetWorkRequest.performAsyncRequest(api.setViewSeriesEp(getResources().getString(R.string.seegwattv_app_id),action,subId,C_GETtGetTokenLogin()), onComplateViewSeriesEp, onNextViewSeriesEp);
    }

    //--------------------------------------------------------------Token login---------------------------------------------------------------------------------------------------------//

    public String C_GETtGetTokenLogin(){
        // Returns the saved login token, or an empty string when no login status is stored;
        // callers treat the empty string as not logged in.
        ServiceFile serviceFile = new ServiceFile();
        String token = "";
        if (serviceFile.getStatusLogin(getApplicationContext()) != null){
            token = serviceFile.getStatusLogin(getApplicationContext()).getToken();
        }
        return token;
    }

    //--------------------------------------------------------------Check network to disconnect-------------------------------------------------------------------------------------------------//

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shows the network state each time connectivity changes.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    private void checkConnection(){
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    //--------------------------------------------------------------Brodcast firebase receiver-------------------------------------------------------------------------------------------------/
    private void C_SETxRegisterBroadcast() {
        // The flag prevents a second registration; C_SETxUnregisterBroadcast clears it.
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C011_SeriesDetail_App.this);
                    // The snackbar is kept in a field so the lifecycle methods can dismiss it.
                    snackbar = tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote, message);
                    snackbar.show();
                    // While the screen is in the foreground the snackbar already shows the
                    // message, so the system notification is cancelled.
                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }

    private void C_SETxUnregisterBroadcast() {
        // Expects the receiver created at registration; clearing the flag allows a later
        // registration.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }




}
