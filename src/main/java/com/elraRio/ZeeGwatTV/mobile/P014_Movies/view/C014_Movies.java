/*
 * Shows a movie browser: a toolbar with a back button and title, and a tab strip bound to a
 * ViewPager whose pages are built from category data the service returns for the "movie" type.
 * While the activity lives, a broadcast receiver turns each incoming notification message into a
 * top snackbar, and the isOnpause flag decides whether the system notification is also cancelled.
 * Network state is shown on each resume and again whenever the application-wide connectivity
 * listener, pointed at this activity in onResume, reports a change. The snackbar is dismissed on
 * pause, stop and destroy, and the receiver is unregistered in onDestroy.
 */
package com.elraRio.ZeeGwatTV.mobile.P014_Movies.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryData;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryModel;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.piwik.sdk.Tracker;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C014_Movies extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    //*****************************************View******************************************//
    private Toolbar toolbar;
    LinearLayout oll014TitleBar;
    ImageView oiv014Back;
    TextView otv014Toolbar_title;
    ImageView oiv014Profile;
    EditText oet014Serch;
    private RecyclerView orc014SeriesCatagory;
    private ViewPager ovp014SlideImage;
    private ViewPager ovp014Category;
    private TabLayout otl014Category;
    LinearLayout oll014Progressbar;
    ProgressBar progressBar;
    RelativeLayout orl014hh;
    private CirclePageIndicator ocp014SlideDot;

    //*******************************************Service Data********************************************//
    private Subscription scriptionToken;
    private Subscription scriptionAllSeriesCat;
    private Subscription scriptionAllSeries;
    //***************************************Variable global**********************************//
    private boolean isReceiverRegistered;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    /**
     * Holds only the most recently shown notification snackbar; earlier ones are no longer
     * referenced, so the lifecycle dismiss calls reach just the latest.
     */
    private TSnackbar snackbar;
    /**
     * True between onPause and onResume; read in the notification callback to decide whether the
     * system notification is cancelled.
     */
    private boolean isOnpause = false;
    String notiMessage,notiTitle,notiChannelId;
    String q_id;
    private Subscription subscriptionViewSeries;
    //***************************Variable Piwik Tracker*******************************//
    private Tracker tracker;
    private static final String TAG = "C014_Movies";
    //****************************************Activity Create*********************************************//
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w014_movies);
        //Set Toolbar as ActionBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        C_SETxInitial();
        C_SETxListener();
        C_SETxRegisterBroadcast();
        // The receiver is registered before the category request, and the tabs appear only once
        // the reply reaches the listener, so the pager starts with no pages.
        C_GETxCallServiceAllSeriesCategory();

    }
    //***************************************Calligraphy***************************************//
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    //**************************************Activity onPause*********************************************//
    protected void onPause() {
        super.onPause();
        // A notification may never have arrived, so the snackbar can still be null here, in onStop
        // and in onDestroy.
        if( snackbar != null) {
            snackbar.dismiss();
        }
        isOnpause = true;
    }
    //*****************************************Activity onResume*******************************************//
    @Override
    public void onResume() {
        super.onResume();
        isOnpause = false;
        // The connectivity listener is a single slot on the application object, so this activity
        // takes it over on every resume; checkConnection then shows the current state at once
        // instead of waiting for the next change.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();

    }
    //********************************************Activity Destroy*****************************************//
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needs the receiver created by C_SETxRegisterBroadcast in onCreate, since it calls
        // unregister on that object.
        C_SETxUnregisterBroadcast();
        if( snackbar != null) {

            snackbar.dismiss();
        }
    }
    //**************************************Activity onStart**************************************//
    @Override
    protected void onStart() {
        super.onStart();
    }
    //**************************************Activity onStop****************************************//
    @Override
    protected void onStop() {
        super.onStop();
        if( snackbar != null) {

            snackbar.dismiss();
        }
    }

    //********************************************Find ID**********************************************//
    private void C_SETxInitial() {
        // Title bar, back, title and profile views are found inside the toolbar by the shared 005
        // ids; the pager and tab layout come from this screen's layout.
        oll014TitleBar = (LinearLayout) toolbar.findViewById(R.id.oll005TitleBar);
        oiv014Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv014Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv014Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);


        ovp014Category = (ViewPager)findViewById(R.id.ovp014Category);
        otl014Category = (TabLayout)findViewById(R.id.otl014Category);

        otv014Toolbar_title.setText(getResources().getString(R.string.r004_movies));
        oiv014Profile.setVisibility(View.INVISIBLE);
    }
    //********************************************Click Event*********************************************//
    private void C_SETxListener() {
        oiv014Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only selection is handled: choosing tab n moves the pager to page n, while unselect and
        // reselect do nothing.
        otl014Category.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ovp014Category.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void C_GETxCallServiceAllSeriesCategory() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceSeriesCategory(getApplicationContext(), "movie",new CI_CallbackService.SeriesCategoryListener() {
            @Override
            public void onNext(CM_Series_CategoryModel cm_series_categoryModel) {
               // Tabs are built only when status is "1" and data is present. Any other reply
               // leaves the pager without pages.
               if(cm_series_categoryModel.getStatus().equals("1")){
                   if(cm_series_categoryModel.getData() != null){
                       C_SETxShowSeriesCategoryTab(cm_series_categoryModel.getData());
                   }
               }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request shows only a short toast; no tabs are built and the request is
                // not repeated.
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {

            }
        });
    }

    /**
     * Builds a new adapter with one page per category, in list order, each added under its
     * category_name; with three categories the pager gets three pages in that order.
     * setupWithViewPager then creates the tabs from the pager's pages, so an empty list leaves no
     * tabs.
     */
    public void C_SETxShowSeriesCategoryTab(ArrayList<CM_Series_CategoryData> category) {
        C014_MoviesViewPageAdapter viewPageAdapter = new C014_MoviesViewPageAdapter(getSupportFragmentManager());
        for (CM_Series_CategoryData cm_seriesCategoryData :category) {
            viewPageAdapter.add(cm_seriesCategoryData.getCategory_name(), cm_seriesCategoryData);
        }
        ovp014Category.setAdapter(viewPageAdapter);
        otl014Category.setupWithViewPager(ovp014Category);

    }


    //*********************************Check Connect Network************************************//
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by the connectivity receiver on each change; this and checkConnection pass the
        // state to the same display helper.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }
    // Method to manually check connection status
    private void checkConnection() {
        // Reads the state directly from ConnectivityReceiver rather than waiting for a change
        // callback.
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }
    //****************************************Register Broadcast**********************************//
    private void C_SETxRegisterBroadcast() {
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {
                    // Each message builds a new snackbar anchored on the content view and replaces
                    // the stored reference.
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C014_Movies.this);
                    snackbar =  tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote,message);
                    snackbar.show();

                    // While the screen is in front the system notification is cancelled, leaving
                    // the snackbar as the only display of the message; while paused the
                    // notification stays.
                    if(!isOnpause){
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }
    //***************************************UnRegister Broadcast*********************************//
    private void C_SETxUnregisterBroadcast() {
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        // Resetting the flag lets a later C_SETxRegisterBroadcast create and register a new
        // receiver.
        isReceiverRegistered = false;
    }
}
