/*
 * Screen that lists series in tabs, one tab and pager page for each category the service returns
 * for the type "series". onCreate sets up the toolbar, looks up the views, wires the listeners,
 * registers the notification receiver and applies fonts, then requests the categories, whose
 * response builds the pager adapter and links the tabs to it. Network status is checked on every
 * resume and shown again whenever the connectivity listener reports a change. A Firebase broadcast
 * receiver shows incoming notifications as a top snackbar, and the lifecycle methods dismiss that
 * snackbar and unregister the receiver.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.View;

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
import android.widget.Toast;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.Tracker;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C010_SeriesPage extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String TAG = "C010_SerriesPage";
    private RecyclerView orc010SeriesCatagory;
    LinearLayout oll010Progressbar, oll010TitleBar;
    ImageView oiv010Back, oiv010Profile;
    RelativeLayout orl010hh;
    TextView otv010Toolbar_title;
    private TabLayout otl010Category;
    private ViewPager ovp010Category , ovp010SlideImage;

    ProgressBar progressBar;
    private CirclePageIndicator ocp010SlideDot;

    private CM_Series_CategoryModel cataModel;
    private TSnackbar snackbar;
    /**
     * Guards registration so that the receiver is registered at most once until it is
     * unregistered.
     */
    private boolean isReceiverRegistered;
    private BroadcastResiveFirebase broadcastResiveFirebase;

    EditText oet010Serch;
    private Toolbar toolbar;
    String notiTitle , notiMessage , notiChannelId;
    String q_id;
    private Subscription scriptionToken;
    private Subscription scriptionAllSeriesCat , scriptionAllSeries;
    private Subscription subscriptionViewSeries;
    private Tracker tracker;
    /**
     * True between onPause and onResume; the notification handler uses it to decide whether to
     * cancel the system notification.
     */
    private boolean isOnpause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application object must be a PiwikApplication, or this cast throws.
        tracker = ((PiwikApplication) getApplication()).getTracker();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w010_seriespage);
        // The toolbar has to be set before C_SETxInitial, which looks up the title, back and
        // profile views inside it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        C_SETxInitial();
        C_SETxListener();
        C_SETxRegisterBroadcast();
        C_SETxFontFace();
        // The categories are requested last, once the pager and tabs exist, because the response
        // fills them.
        C_GETxCallServiceAllSeriesCategory();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The snackbar is dismissed on pause, stop and destroy so that a notification does not
        // stay on screen after the activity leaves the foreground.
        if(snackbar != null)
            snackbar.dismiss();
        isOnpause = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        isOnpause = false;
        // The listener is set again on each resume so that connectivity changes are reported to
        // this activity, then the current state is shown straight away.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        C_SETxUnregisterBroadcast();
        if(snackbar!=null)
            snackbar.dismiss();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(snackbar!=null)
            snackbar.dismiss();
    }
    private void C_SETxInitial(){
        // These ids belong to the shared toolbar layout, which is why they carry the 005 prefix
        // rather than 010.
        oll010TitleBar =  toolbar.findViewById(R.id.oll005TitleBar);
        oiv010Back =  toolbar.findViewById(R.id.oiv005Back);
        otv010Toolbar_title = toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv010Profile = toolbar.findViewById(R.id.oiv005Profile);

        orc010SeriesCatagory = findViewById(R.id.orc010SeriesCatagory);
        oll010Progressbar = findViewById(R.id.oll010Progressbar);
        progressBar = findViewById(R.id.progressBar);
        ovp010Category = findViewById(R.id.ovp010Category);
        otl010Category = findViewById(R.id.otl010Category);
        otv010Toolbar_title.setText(getResources().getString(R.string.r004_series));
        oiv010Profile.setVisibility(View.INVISIBLE);

    }
    private void C_SETxListener(){
        oiv010Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        otl010Category.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager when a tab is chosen; setupWithViewPager later links tabs and
                // pages in both directions.
                ovp010Category.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void C_SETxFontFace(){
        ServiceOnView oServiceOnView = new ServiceOnView(this);
        oServiceOnView.C_SETxFontFace(otv010Toolbar_title, 'B');
    }

    //TODO : About network
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Passes the new state to the shared network status display.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(),isConnected);
    }

    //Call servier AllSeriesCategory
    public void C_GETxCallServiceAllSeriesCategory(){
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceSeriesCategory(getApplicationContext(), "series", new CI_CallbackService.SeriesCategoryListener() {
            @Override
            public void onNext(CM_Series_CategoryModel model) {
                // Status is compared as the string "1"; any other status leaves the tabs empty and
                // shows no message.
                if(model.getStatus().equals("1")){
                    if(model.getData() != null){
                        cataModel = new CM_Series_CategoryModel();
                    }
                    cataModel = model;
                    C_SETxShowSeriesCategoryTab(model.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {
            }
        });
    }

    //add catagory
    public void C_SETxShowSeriesCategoryTab(ArrayList<CM_Series_CategoryData> catalist){
        // Adds one page per category in the order returned, with the category name as the tab
        // title.
        C010_SeriesViewPageAdapter adapter = new C010_SeriesViewPageAdapter(getSupportFragmentManager());
        for( CM_Series_CategoryData oCata : catalist){
            adapter.add(oCata.getCategory_name(),oCata);
        }
        ovp010Category.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles, so it must run after the adapter is set
        // on the pager.
        otl010Category.setupWithViewPager(ovp010Category);
    }

    //TODO : About Broadcast Firebase
    private void C_SETxRegisterBroadcast(){
        if(!isReceiverRegistered){
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive( CM_NotiMessage model) {
                    NotificationSnackbar mtsnackbar = new NotificationSnackbar(C010_SeriesPage.this);
                    snackbar = mtsnackbar.C_SETxSnackbar(findViewById(android.R.id.content),R.drawable.ic006_notivote,model);
                    snackbar.show();
                    // The system notification is cancelled only while the activity is in the
                    // foreground, where the snackbar already shows the message.
                    if(!isOnpause)
                     MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                }
            });
            isReceiverRegistered = true;
        }
    }
    private void C_SETxUnregisterBroadcast(){
        // Called from onDestroy; it uses the receiver created in C_SETxRegisterBroadcast and
        // clears the flag so that a later registration can run.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }

}
