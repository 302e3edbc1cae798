/*
 * Shows a movie's detail screen. The header is filled from the CM_SeriesModel passed in the
 * launching intent, and its episode list grows page by page as the user scrolls. On creation it
 * asks the service for a pre-roll video and, if one is returned, opens the pre-player half a
 * second later with that video's URL and duration. Tapping an episode tracks the play and reports
 * a view. A signed-in user is then sent through a question step before the player, and a guest is
 * sent to the login screen. Firebase notifications arrive through a registered broadcast receiver
 * and appear as a top snackbar.
 */
package com.elraRio.ZeeGwatTV.mobile.P015_MoviesDetail.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_AppAdapter_load;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_Player;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_PrePlayer;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View.C011_SeriesDetail_Question;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CC_NetWorkRequest;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CC_ServiceAPIBuilder;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CI_ServiceAPI;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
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

/*รายละเอียดซีรี่ หน้าดูวีดีโอ*/
public class C015_MoviesDetail extends LocalizationActivity implements CI_CallbackService.SeriesQuestionListener, ConnectivityReceiver.ConnectivityReceiverListener, C011_SeriesDetail_Question.DialogListener {

    private static final String TAG = "C015_MoviesDetail";
    Handler handler;
    Toolbar toolbar;
    private TSnackbar snackbar;
    /**
     * URL handed to the pre-player and the player. The pre-roll response writes it first, and each
     * episode tap overwrites it before the question flow can open the player with it.
     */
    String url;
    private String categoryId;
    /**
     * Reset to empty in C_GETxIntent, then set from the intent model. It is sent with the question
     * request, the player and login intents, and every load-more request.
     */
    private String seriesId;
    private ProgressDialog progressDialog;
    private CM_SeriesModel seriesModel = new CM_SeriesModel();
    private C011_SeriesDetail_AppAdapter_load appAdapter_load;
    /**
     * True between onPause and onResume. A notification received while it is true leaves the
     * system notification in place.
     */
    private boolean isOnpause = false;
    private Subscription scriptionToken;
    private Subscription scriptionPreSeries;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    /**
     * Guards C_SETxRegisterBroadcast so the receiver is registered at most once until
     * C_SETxUnregisterBroadcast clears it.
     */
    private boolean isReceiverRegistered = false;
    private ArrayList<CM_SeriesMode_Episode> ep = new ArrayList<>();
    private boolean userScrolled = false;
    /**
     * Pre-roll duration from the service, sent unchanged to the pre-player as the "TIME" extra.
     */
    int videoDulation = 0;
    /**
     * The model from the intent. Its name labels every episode item, including items from later
     * pages.
     */
    private CM_SeriesModel model = new CM_SeriesModel();
    private FastItemAdapter<CA_SeriesDetailEp_Adapter> fastItemAdapter;
    /**
     * Rebuilt for each batch. The delayed runnables capture it through a final local, so a later
     * batch replacing this field cannot change what an earlier runnable adds.
     */
    private List<CA_SeriesDetailEp_Adapter> eplist = null;
    /**
     * Page number, as a string, for the next load-more request. It is "2" after the first batch
     * and afterwards whatever the server returns.
     */
    private String page = "";
    /**
     * Sits below the episode list and holds at most one disabled progress item while a page is
     * loading.
     */
    private FooterAdapter<ProgressItem> footerAdapter;
    /**
     * While false, onLoadMore sends no request. It is set from the first batch's size and then
     * from each page response.
     */
    private boolean next_page = true;
    /**
     * Holds the latest view-report request. Each tap overwrites it, and its completion callback
     * unsubscribes whatever it holds at that moment.
     */
    private Subscription subscriptionViewSeries;
    private static final String CATEGORY = "Movie";
    private static final String ACTION_PLAY = "Play";
    private static final String CATEGORY_PRE_VIDEO = "PreVideoSeries";
    /**
     * Taken from the application, so the cast in onCreate requires the application object to be a
     * PiwikApplication.
     */
    private Tracker tracker;
    private static CM_SeriesMode_Episode episode = new CM_SeriesMode_Episode();
    /*Header Series*/
    ImageView oiv011Back;
    TextView otv011Toolbar_title;
    ImageView oiv011Search;
    ImageView oiv011BackSerch;
    LinearLayout oll011SearchBar;
    EditText oet011Serch;
    LinearLayout oll011TitleBar;
    ImageView oiv011Profile;
    ImageView oiv011Imagetoppage;
    ImageButton oib011Producer;
    TextView otv011TitleSeries;
    TextView otv011SeriesYear;
    TextView otv011TitleSeriesDetail;
    TextView otv011TitleSeriesReleased;
    TabLayout otl011TabLayout;
    ViewPager ovp011viewpage;
    LinearLayout oll011Progressbar;
    /*----------------------------------*/
    RecyclerView orc011SeriesItem;
    private ProgressBar opb011load;
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The call order matters. C_SETxInitial must run before C_SETxListener, which uses the
        // back icon it finds, and before C_SETxCallServicePreSeries, whose callback posts the
        // runnable it creates. C_GETxIntent shows the progress dialog only when the intent carries
        // extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w015_moviesdetail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        tracker = ((PiwikApplication) getApplication()).getTracker();
        toolbar.setTitle("Hello");
        collapsingToolbarLayout.setTitle("SERIES");
        setSupportActionBar(toolbar);
        handler = new Handler();
        C_SETxRegisterBroadcast();
        C_SETxInitial();
        C_SETxListener();
        C_SETxCallServicePreSeries();
        C_GETxIntent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        // The activity is finished explicitly before the default back handling runs.
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        // Dismissing here keeps a notification snackbar from staying on screen after the user
        // leaves.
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
        // Registers this activity for connectivity changes, then shows the current state at once
        // so the indicator is correct after returning.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Drops a pre-player launch still waiting in its 500 ms delay, so it cannot start a new
        // screen after this one is destroyed.
        handler.removeCallbacks(runnable);
        C_SETxProgressDismiss();
        // Relies on the receiver created in onCreate; broadcastResiveFirebase is not null-checked
        // here.
        C_SETxUnregisterBroadcast();
        if (snackbar != null) {
            snackbar.dismiss();
        }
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

    @Override
    public void onGetQuestionSeries(CM_SeriesVote cm_seriesVote) {
        Log.d(TAG, "onGetQuestionSeries: " + cm_seriesVote.getStatus());
        // Expects a non-null status string. Status "1" shows the question dialog with this
        // activity as its listener. Any other status opens the player straight away with the
        // current url, seriesId and categoryId.
        if (cm_seriesVote.getStatus().equals("1")) {
            C011_SeriesDetail_Question questionDialog = C011_SeriesDetail_Question.newInstance(cm_seriesVote, this);
            questionDialog.show(getSupportFragmentManager(), "SERIES_QUESTION");
        } else {
            Intent i = new Intent(getApplicationContext(), C011_SeriesDetail_Player.class);
            i.putExtra("URL", url);
            i.putExtra("SERIES_ID", seriesId);
            i.putExtra("SERIESCAT_ID", categoryId);
            startActivity(i);
        }
    }

    @Override
    public void onAnswerSeries(CM_Status status) {
        Log.d(TAG, "onAnswerSeries: " + status.getStatus());
        // Only status "1" opens the player. Any other status leaves the user on this screen with
        // no message.
        if (status.getStatus().equals("1")) {
            Intent i = new Intent(getApplicationContext(), C011_SeriesDetail_Player.class);
            i.putExtra("URL", url);
            i.putExtra("SERIES_ID", seriesId);
            i.putExtra("SERIESCAT_ID", categoryId);
            startActivity(i);
        }
    }

    @Override
    public void onAnsSeriesCallback(String oC_qId, String oC_listId) {
        Log.d(TAG, "onAnsSeriesCallback: ");
        // Forwards the question and choice ids picked in the dialog to the answer request.
        C_GETxCallServiceAnsSeries(oC_qId, oC_listId);
    }

    private void C_SETxInitial() {
        // Header views are looked up inside the toolbar and the collapsing layout. The search
        // field and the list are looked up on the whole activity.
        oll011TitleBar = (LinearLayout) toolbar.findViewById(R.id.oll005TitleBar);
        oiv011Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv011Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv011Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);
        oll011SearchBar = (LinearLayout) toolbar.findViewById(R.id.oll005SearchBar);
        oiv011BackSerch = (ImageView) toolbar.findViewById(R.id.oiv005BackSerch);
        oiv011Search = (ImageView) toolbar.findViewById(R.id.oiv005Search);
        oet011Serch = (EditText) findViewById(R.id.oet005Search);
        oiv011Imagetoppage = (ImageView) collapsingToolbarLayout.findViewById(R.id.oiv011Imagetoppage);
        otv011TitleSeries = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011TitleSeries);
        otv011SeriesYear = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011SeriesYear);
        otv011TitleSeriesDetail = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011TitleSeriesDetail);
        otv011TitleSeriesReleased = (TextView) collapsingToolbarLayout.findViewById(R.id.otv011TitleSeriesReleased);
        oib011Producer = (ImageButton) collapsingToolbarLayout.findViewById(R.id.oib011Producer);
        orc011SeriesItem = (RecyclerView) findViewById(R.id.orc011SeriesItem);
        opb011load = (ProgressBar) findViewById(R.id.opb011load);
        // INVISIBLE hides the profile icon and toolbar title while keeping the space they take in
        // the toolbar.
        oiv011Profile.setVisibility(View.INVISIBLE);
        otv011Toolbar_title.setVisibility(View.INVISIBLE);
        // Reads url and videoDulation when it runs, not when it is created, so it uses the values
        // the pre-roll response set just before posting it. It dismisses the loading dialog after
        // starting the pre-player.
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(getApplicationContext(), C011_SeriesDetail_PrePlayer.class);
                i.putExtra("URL", url);
                i.putExtra("TIME", videoDulation);
                startActivity(i);
                C_SETxProgressDismiss();
            }
        };
    }

    private void C_SETxListener() {
        // The back icon in the toolbar finishes the activity directly.
        oiv011Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C015_MoviesDetail.this.finish();
            }
        });
    }

    /**
     * Created in C_SETxInitial, posted by the pre-roll callback and removed in onDestroy.
     */
    Runnable runnable;

    public void C_GETxIntent() {
        // Leaves seriesId as an empty string rather than null when the intent has no usable model.
        seriesId = "";
        if (getIntent().getExtras() != null) {
            // The dialog appears whenever extras exist, even if SERIES_ITEM is absent. Only the
            // pre-roll flow or onDestroy dismisses it.
            showProgressDialog("Load.....");
            CM_SeriesModel seriesItem = getIntent().getParcelableExtra("SERIES_ITEM");
            if (seriesItem != null) {
                // Kept so that later pages can label their items with this model's name.
                this.model = seriesItem;
                C_SETxToppageSeries(seriesItem);
                C_SETxAddSeriesEptoAdapter(seriesItem);
                seriesId = seriesItem.getSeriesId();
            }
        }
    }

    private void showProgressDialog(String message) {
        // Each call builds a new dialog. Touching outside does not close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void C_SETxProgressDismiss() {
        // Can be called when no dialog was ever shown, or when it is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void C_SETxToppageSeries(CM_SeriesModel model) {
        // The year text is set and then hidden, and the release line is a fixed string rather than
        // a value from the model.
        otv011SeriesYear.setText("SERIES 2016");
        otv011SeriesYear.setVisibility(View.GONE);
        otv011TitleSeries.setText(model.getName());
        otv011TitleSeriesDetail.setText(model.getDetail());
        otv011TitleSeriesReleased.setText("20 June - 23 August 2016");
        // Loads the thumbnail as a bitmap without a fade. The same drawable is used as placeholder
        // and on error, and Glide caches both the source image and the resized result on disk.
        Glide.with(this).load(model.getThumbnail())
                .asBitmap()
                .dontAnimate()
                .error(getResources().getDrawable(R.drawable.im011_seriesload))
                .placeholder(getResources().getDrawable(R.drawable.im011_seriesload))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(oiv011Imagetoppage);
    }

    public void C_SETxAddSeriesEptoAdapter(CM_SeriesModel model) {
        // With a null episode list nothing is built, no adapter is attached, and the progress bar
        // stays visible.
        if (model.getData_streamimg() != null) {
            // A first batch of, say, 8 episodes sets next_page false, so scrolling never requests
            // more. A batch of 12 or more leaves it true, and the first load-more asks for page
            // "2".
            if (model.getData_streamimg().size() < 12) {
                next_page = false;
            }
            this.page = "2";
            fastItemAdapter = new FastItemAdapter<>();
            fastItemAdapter.withSelectable(true);
            footerAdapter = new FooterAdapter<>();
            fastItemAdapter.withSelectOnLongClick(false);
            // A tap tracks a Play event named by the episode's sub_id and stores its URL for the
            // player. It then reports a "movie_play" view and starts the question or login flow.
            // Returning false reports the click as not consumed.
            fastItemAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_SeriesDetailEp_Adapter>() {
                @Override
                public boolean onClick(View v, IAdapter<CA_SeriesDetailEp_Adapter> adapter, CA_SeriesDetailEp_Adapter item, int position) {
                    Log.d(TAG, "callSeriesClick: ");
                    TrackHelper.track().event(CATEGORY, ACTION_PLAY).name(item.sub_id).value(0f).with(tracker);
                    C015_MoviesDetail.this.url = item.url;
                    C_GETxServiceViewSeries("movie_play", item.sub_id);
                    C_GETxCallServiceQuestionSeries();
                    return false;
                }
            });
            orc011SeriesItem.setLayoutManager(new LinearLayoutManager(this));
            // Wrapping puts the footer's progress item after the episode rows in the same list.
            orc011SeriesItem.setAdapter(footerAdapter.wrap(fastItemAdapter));
            orc011SeriesItem.setItemAnimator(new AlphaInAnimator());
            orc011SeriesItem.getItemAnimator().setAddDuration(500);
            orc011SeriesItem.getItemAnimator().setRemoveDuration(500);
            // Nested scrolling is turned off, so this list does not pass nested scroll events to
            // its parent.
            orc011SeriesItem.setNestedScrollingEnabled(false);
            // The listener's currentPage argument is ignored. The request uses the page field the
            // server last returned, and the footer is first replaced by a single disabled progress
            // item.
            orc011SeriesItem.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
                @Override
                public void onLoadMore(int currentPage) {
                    if (next_page) {
                        footerAdapter.clear();
                        footerAdapter.add(new ProgressItem().withEnabled(false));
                        C_SETxCallServiceSubSeriesLoadMore(page, seriesId);
                    }

                }
            });
            // Positions count from 0 within this first batch.
            int index = 0;
            eplist = new ArrayList<>();
            for (CM_SeriesMode_Episode cm_seriesMode_episode : model.getData_streamimg()) {
                CA_SeriesDetailEp_Adapter ep_adapter = new CA_SeriesDetailEp_Adapter()
                        .setSeriesName(model.getName())
                        .setSub_id(cm_seriesMode_episode.getSub_id())
                        .setEp(cm_seriesMode_episode.getEp())
                        .setUrl(cm_seriesMode_episode.getUrl())
                        .setThumbnail(cm_seriesMode_episode.getThumbnail())
                        .setTimeOnAir(cm_seriesMode_episode.getTimeOnAir())
                        .setPosition(index++);
                eplist.add(ep_adapter);
            }
            final List<CA_SeriesDetailEp_Adapter> batch = eplist;
            // The first batch and the hiding of the progress bar are posted 50 ms later on the
            // main thread, rather than run during onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    opb011load.setVisibility(View.GONE);
                    fastItemAdapter.add(batch);
                }
            }, 50);
        }
    }

    public void C_SETxAddSeriesEptoAdapterLoadMore(CM_SubSeriresModel cm_seriesMode_episodes) {
        if (cm_seriesMode_episodes.getData_streamimg() != null) {
            // Page and next_page are copied from the response here as well as in the caller's
            // onNext, with the same values.
            this.page = cm_seriesMode_episodes.getPage();
            this.next_page = cm_seriesMode_episodes.isNext_page();
            // The index restarts at 0, so each page's items number their positions from 0 again.
            eplist = new ArrayList<>();
            int index = 0;
            for (CM_SeriesMode_Episode cm_seriesMode_episode : cm_seriesMode_episodes.getData_streamimg()) {
                CA_SeriesDetailEp_Adapter ep_adapter = new CA_SeriesDetailEp_Adapter()
                        .setSeriesName(model.getName())
                        .setSub_id(cm_seriesMode_episode.getSub_id())
                        .setEp(cm_seriesMode_episode.getEp())
                        .setUrl(cm_seriesMode_episode.getUrl())
                        .setThumbnail(cm_seriesMode_episode.getThumbnail())
                        .setTimeOnAir(cm_seriesMode_episode.getTimeOnAir())
                        .setPosition(index++);
                eplist.add(ep_adapter);
            }
            // The footer progress item is removed only when this page is added, about one
            // second after the response arrives.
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


    public void C_SETxCallServicePreSeries() {
        // Requests the pre-roll video using the application context. The callbacks below decide
        // whether the pre-player opens or the loading dialog just closes.
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServicePreSeries(getApplicationContext(), new CI_CallbackService.PreSeriesListener() {
            @Override
            public void onNext(CM_PreSeriesModel cm_preSeriesModel) {
                // On status "1" it tracks a pre-video Play event under the video name, stores the
                // video URL and duration, and posts the pre-player launch 500 ms later. Otherwise
                // the loading dialog is closed.
                if (cm_preSeriesModel.getStatus().equals("1")) {
                    TrackHelper.track().event(CATEGORY_PRE_VIDEO, ACTION_PLAY).name(cm_preSeriesModel.getData().getVideo_name()).value(0f).with(tracker);
                    url = cm_preSeriesModel.getData().getVideo_url();
                    videoDulation = cm_preSeriesModel.getData().getVideo_duration();
                    handler.postDelayed(runnable, 500);
                } else {
                    C_SETxProgressDismiss();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed pre-roll request only closes the loading dialog, and the episode list
                // stays usable.
                C_SETxProgressDismiss();
            }

            @Override
            public void onComplate() {
                // Completion also closes the dialog, so it never waits on the delayed runnable to
                // be closed.
                C_SETxProgressDismiss();
            }
        });
    }

    public void C_GETxCallServiceAnsSeries(String oC_qId, String oC_listId) {
        // Without a stored login token the answer is not sent at all, and nothing is shown to the
        // user.
        if (!TextUtils.isEmpty(DataFromFile.C_GETxTokenLogin(getApplicationContext()))) {
            CC_Callservice call = new CC_Callservice();
            // Sends the app id resource, the chosen ids and the token, with this activity as the
            // listener for the reply.
            call.C_SETxAnswerSeries(getResources().getString(R.string.seegwattv_app_id), oC_qId, oC_listId, DataFromFile.C_GETxTokenLogin(getApplicationContext()), C015_MoviesDetail.this);
        }
    }

    public void C_SETxCallServiceSubSeriesLoadMore(String pPage, String seriesId) {
        // Requests one more page of episodes for the series. The callbacks below add the page to
        // the list or remove the progress footer.
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceSubSeries(getApplicationContext(), pPage, seriesId, new CI_CallbackService.SubSeriesListener() {
            @Override
            public void onNext(CM_SubSeriresModel cm_subSeriresModel) {
                // Status is compared as a number here, unlike the string "1" checks in the other
                // callbacks. Any other status leaves page and next_page unchanged, so the next
                // scroll retries the same page.
                if (cm_subSeriresModel.getStatus() == 1) {
                    page = cm_subSeriresModel.getPage();
                    next_page = cm_subSeriresModel.isNext_page();
                    C_SETxAddSeriesEptoAdapterLoadMore(cm_subSeriresModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the progress footer is removed and a toast shown. Page and next_page
                // stay as they were, so a later onLoadMore asks for the same page.
                footerAdapter.clear();
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {

            }
        });
    }

    public void C_GETxCallServiceQuestionSeries() {
        // Asks for the series question using seriesId, not the tapped episode's sub_id, and only
        // when a login token is stored.
        if (!TextUtils.isEmpty(DataFromFile.C_GETxTokenLogin(getApplicationContext()))) {
            CC_Callservice call = new CC_Callservice();
            call.C_GETxQuestionSeries(getResources().getString(R.string.seegwattv_app_id), seriesId, DataFromFile.C_GETxTokenLogin(getApplicationContext()), C015_MoviesDetail.this);
        } else {
            // Guests go to the login screen with FROM set to 2, plus the series and category ids.
            Intent i = new Intent(getApplicationContext(), C009_Loginfacebook.class);
            i.putExtra("FROM", 2);
            i.putExtra("SERIES_ID", seriesId);
            i.putExtra("SERIESCAT_ID", categoryId);
            startActivity(i);
        }
    }

    public void C_GETxServiceViewSeries(String action, String subId) {
        // The view-report reply is only logged. Nothing in the UI depends on it.
        Action1<CM_Status> onNextViewSeriesEp = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status cm_status) {
                Log.d(TAG, "onNextViewSeriesEp " + cm_status.getStatus());
            }
        };

        Action0 onComplateViewSeriesEp = new Action0() {
            @Override
            public void call() {
                Log.d(TAG, "onComplateViewSeriesEp ");
                // Unsubscribes whatever subscriptionViewSeries holds when this completion runs,
                // which is the most recent request.
                subscriptionViewSeries.unsubscribe();
            }
        };
        // Builds a new Retrofit client on each tap. The token is sent as read, even when it is
        // empty.
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        subscriptionViewSeries = CC_NetWorkRequest.performAsyncRequest(api.setViewSeriesEp(getResources().getString(R.string.seegwattv_app_id), action, subId, DataFromFile.C_GETxTokenLogin(getApplicationContext())), onComplateViewSeriesEp, onNextViewSeriesEp);
    }


  /*----------------------------------------------------------------------------------------------------*/

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called on each connectivity change, showing the new state through the shared network
        // indicator.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    private void checkConnection() {
        // Reads the current connectivity once, so the indicator is refreshed on every onResume.
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    private void C_SETxRegisterBroadcast() {
        // Registration uses the application context and happens only once per activity, guarded by
        // isReceiverRegistered.
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage cm_notiMessage) {
                    // The snackbar is anchored to the activity's content view. The field keeps the
                    // latest one so onPause, onStop and onDestroy can dismiss it.
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C015_MoviesDetail.this);
                    snackbar = tsnackbar.C_SETxSnackbar(C015_MoviesDetail.this.findViewById(android.R.id.content), R.drawable.ic006_notivote, cm_notiMessage);
                    snackbar.show();
                    // The system notification is cancelled only while this screen is in the
                    // foreground, since the snackbar has already shown the message there.
                    if (isOnpause != true) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }

    private void C_SETxUnregisterBroadcast() {
        // Assumes the receiver was registered in onCreate, and clears the flag so a new
        // registration is allowed.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }

}
