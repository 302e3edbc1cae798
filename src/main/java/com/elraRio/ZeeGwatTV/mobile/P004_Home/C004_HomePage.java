/*
 * Runs the app's home screen: a toolbar with a navigation drawer, an automatically rotating banner
 * slider, and tiles that open the content sections. Banner data comes from an ad service; once it
 * arrives, a Timer drives the ViewPager every five seconds, and each page selection reports an ad
 * view and a tracking event. The drawer header shows either the stored login's photo and name or a
 * default avatar, and it is refreshed on create, start and resume. Logout, network status, the
 * storage permission and incoming push notifications are handled through callbacks that all update
 * the same views.
 */
package com.elraRio.ZeeGwatTV.mobile.P004_Home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.model.CM_BannerData;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.model.CM_BannerModel;
import com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.C005_LiveTVHome;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Loginfacebook;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Register;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.View.C010_SeriesPage;
import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.C012_NewsFeed;
import com.elraRio.ZeeGwatTV.mobile.P013_Setting.C013_Setting;
import com.elraRio.ZeeGwatTV.mobile.P014_Movies.view.C014_Movies;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view.C016_Coupon;
import com.elraRio.ZeeGwatTV.mobile.PDialog.DialogDefault;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.CC_CallNetworkDisconnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.PWebView.CWebview;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.RequestCodePermistion;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.SnackbarPermistion;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.BroadcastResiveFirebase;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.MyFirebaseMessagingService;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.NotificationSnackbar;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ShoppingModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Gets network-change callbacks because it registers itself with the application-level
 * connectivity listener on every resume.
 */
public class C004_HomePage extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private final static String TAG = "C004_HomePage";

    /*------------------- ImageView -----------------*/
    ImageView oiv004Back, oiv004Profile,
            oiv004Search, oiv004BackSerch, oiv004Edit;
    ImageView oiv004Movies, oiv004Series, oiv004LiveTV, oiv004Feeds, oiv004Shopping, oiv004Coupon,
            oiv005ImageProfileNav, oiv004Coin;
    ImageView oiv004Setting, oiv004Login, oiv004Logout;
    /*------------------- LinearLayout -----------------*/
    LinearLayout oll004TitleBar, oll004SearchBar, oll004HomeContent, w004_coinlayout;
    LinearLayout oll004Setting, oll004Login, oll004Logout;
    TextView otv004Setting, otv004Login, otv004Logout;
    /*------------------- RecyclerView -----------------*/
    RecyclerView orv004Navitem;
    /*------------------- EditText -----------------*/
    EditText oet004Serch;
    /*------------------- TextView -----------------*/
    TextView otv004Toolbar_title, otv004Username, otv004Coin, otv004Coinnotify;
    /*------------------- viewpager -----------------*/
    private ViewPager ovp004SlideImage;
    /*------------------- Indicator -----------------*/
    private CirclePageIndicator ocp004SlideDot;
    /*------------------- Int -----------------*/
    int nC_Position = 0;
    Handler oC_handler;
    Runnable oC_runnable;
    TypedArray  oC_ImageSlide;
    ServiceOnView oC_ServiceOnView;
    TypedArray oC_NavIcon;
    Subscription scriptionToken, subscriptionAllAd, subscriptionLogout, subscriptionViewAd;
    private int mActivePointerId = -1;
    /**
     * Guards the notification receiver so that repeated onResume calls do not create and register
     * a second receiver.
     */
    private boolean isReceiverRegistered = false;
    /**
     * Holds the banners from the last successful ad response, indexed by ViewPager page, so page N
     * reads adlist.get(N).
     */
    private List<CM_BannerData> adlist = new ArrayList<>();
    /**
     * Drives automatic banner rotation. It is replaced rather than reused whenever rotation
     * restarts, and it is cancelled in onPause.
     */
    Timer swipeTimer;
    String AdName, AdUrl;
    private String ProId, ProName;
    private Tracker tracker;  // Piwik tracker
    /**
     * Set in onPause and cleared in onResume. It decides whether rotation must restart and whether
     * an incoming notification is also cancelled from the system tray.
     */
    private boolean isOnpause = false;
    /**
     * The latest notification snackbar. It is kept so that pause, stop and destroy can dismiss it.
     */
    private TSnackbar snackbar;
    /**
     * Banner count saved from the ad response so that onResume can restart rotation with the right
     * wrap limit. It stays 0 until banners load.
     */
    private int countBraner = 0;
    /*------------------- Broadcast -----------------*/
    private BroadcastResiveFirebase broadcastResiveFirebase;
    /**
     * Kept as a field because C_SETxInitial looks up the title and search views inside it, so it
     * must be assigned before that method runs.
     */
    Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate. The cast requires the app's Application class to be a
        // PiwikApplication, otherwise a ClassCastException is thrown here.
        tracker = ((PiwikApplication)getApplication()).getTracker();

        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before the layout is inflated and before any
        // LoginManager call later on this screen.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.w004_homepage);
        //Setup Toolbar
          toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar above, so these two lines
        // cannot swap order.
        getSupportActionBar().setDisplayShowTitleEnabled(false); // This for don't show title
        //Setup nav drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's hamburger icon; syncState then sets the icon to match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // timer for slide banner
        swipeTimer = new Timer();

        // The order matters: views must be found before listeners are attached, and both before
        // the ad response can fill the slider.
        C_SETxInitial();
        // Listener
        C_SETxListener();
        // call service
        C_SETxCallServiceALLAd();
        // Fills the drawer header from the stored login. onStart and onResume repeat this, so a
        // cold start runs it three times.
        C_CHKxProfile();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to every view inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The exit confirmation is shown on every back press, even when the drawer is open; the
        // drawer is then closed as well.
        C_SETxShowAlertExit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets onResume know that the timer was cancelled here and must be rebuilt.
        isOnpause = true;
        if (snackbar != null) snackbar.dismiss();
        // A cancelled Timer cannot be scheduled again, which is why onResume goes through
        // C_SETxStartTimmer to create a new one.
        if (swipeTimer != null) swipeTimer.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // Refreshes the header in case a login or logout happened in another activity while this
        // one was stopped.
        C_CHKxProfile();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (snackbar != null) snackbar.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Only a resume after a pause restarts rotation, because the first resume after onCreate
        // is handled when the ad response arrives. nC_Position is not reset, so rotation continues
        // from the banner it had reached.
        if (isOnpause) C_SETxStartTimmer(countBraner);
        isOnpause = false;
        // Called on every resume, but the isReceiverRegistered flag makes it register only once
        // per activity instance.
        C_SETxRegisterBroadcast();

        // register connection status listener
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        // Shows the current network state right away instead of waiting for the next connectivity
        // change.
        checkConnection();
        C_CHKxProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only here, so notifications keep arriving while the
        // activity is paused or stopped.
        C_SETxUnregisterBroadcast();
        if (snackbar != null) snackbar.dismiss();
    }


    /**
     * Binds all views and sets their starting state. It must run after the toolbar field is set
     * and before C_SETxListener, which uses these fields.
     */
    public void C_SETxInitial() {
        oll004TitleBar = (LinearLayout) toolbar.findViewById(R.id.oll005TitleBar);
        oiv004Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv004Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv004Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);
        // Search
        oll004SearchBar = (LinearLayout) toolbar.findViewById(R.id.oll005SearchBar);
        oiv004BackSerch = (ImageView) toolbar.findViewById(R.id.oiv005BackSerch);
        oiv004Search = (ImageView) toolbar.findViewById(R.id.oiv005Search);
        // Unlike the other search-bar views, the search EditText is looked up in the whole
        // activity rather than inside the toolbar.
        oet004Serch = (EditText) findViewById(R.id.oet005Search);
        // Nav item
        orv004Navitem = (RecyclerView) findViewById(R.id.orv004Navitem);
        // Slide
        ovp004SlideImage = (ViewPager) findViewById(R.id.ovp004SlideImage);
        ocp004SlideDot = (CirclePageIndicator) findViewById(R.id.ocp004SlideDot);
        //Home Content
        oll004HomeContent = (LinearLayout) findViewById(R.id.oll004HomeContent);
        oiv004Movies = (ImageView) findViewById(R.id.oiv004Movies);
        oiv004Series = (ImageView) findViewById(R.id.oiv004Series);
        oiv004LiveTV = (ImageView) findViewById(R.id.oiv004LiveTV);
        oiv004Feeds = (ImageView) findViewById(R.id.oiv004Feeds);
        oiv004Shopping = (ImageView) findViewById(R.id.oiv004Shopping);
        oiv004Coupon = (ImageView) findViewById(R.id.oiv004Coupon);
        // Navigation Header
        oiv005ImageProfileNav = (ImageView) findViewById(R.id.oiv004ImageProfile);
        otv004Username = (TextView) findViewById(R.id.otv004Username);
        oiv004Edit = (ImageView) findViewById(R.id.oiv004Edit);
        // Navigation log out
        oll004Logout= (LinearLayout) findViewById(R.id.oll004Logout);
        otv004Logout = (TextView) findViewById(R.id.otv004Logout);
        oiv004Logout = (ImageView) findViewById(R.id.oiv004Logout);
        // Navigation log In
        oll004Login= (LinearLayout) findViewById(R.id.oll004Login);
        otv004Login = (TextView) findViewById(R.id.otv004Login);
        oiv004Login = (ImageView) findViewById(R.id.oiv004Login);
        //Navigation Setting
        oll004Setting = (LinearLayout) findViewById(R.id.oll004Setting);
        otv004Setting = (TextView)findViewById(R.id.otv004Setting);
        oiv004Setting = (ImageView)findViewById(R.id.oiv004Setting);

        // Draws the bundled default avatar as a circle, so the header shows a picture before any
        // login photo loads.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.im004_profile);
        C004_CircleImage roundedImage = new C004_CircleImage(bm);
        oiv005ImageProfileNav.setImageDrawable(roundedImage);


        oC_handler = new Handler();

        // The home screen has no back arrow, and the toolbar profile icon stays INVISIBLE so it
        // still takes up its layout space.
        oiv004Back.setVisibility(View.GONE);
        oiv004Profile.setVisibility(View.INVISIBLE);
        otv004Toolbar_title.setText(getResources().getString(R.string.r004_toolbartitle));
        oiv004Edit.setVisibility(View.INVISIBLE);
        // Tints every tile and drawer icon with the same primary text color.
        oiv004Movies.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004Series.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004LiveTV.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004Feeds.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004Coupon.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004Shopping.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004Logout.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004Setting.setColorFilter(getResources().getColor(R.color.textColorPrimary));
        oiv004Login.setColorFilter(getResources().getColor(R.color.textColorPrimary));

    }

    public void C_SETxListener() {
        // setOnPageChangeListener fills the ViewPager's single legacy listener slot, which is
        // separate from the list used by addOnPageChangeListener below; both receive events.
        ovp004SlideImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        oiv004Movies.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Log.d("click","MoviesClick");
                // Menu ids map to destinations in SETxMenuPage: 1 live TV, 2 series, 3 feeds, 4
                // movies, 5 coupon, 6 shopping.
                C004_HomePage.this.SETxMenuPage(4);
            }
        });
        // SERIES CONTENT
        oiv004Series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SETxMenuPage(2);
            }
        });
        // LIVE CONTENT
        oiv004LiveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SETxMenuPage(1);
            }
        });
        // FEEDS CONTENT
        oiv004Feeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SETxMenuPage(3);
            }
        });
        // SHOPPING
        oiv004Shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shopping does not open a fixed screen; id 6 first asks the service for a link.
                SETxMenuPage(6);

            }
        });
        // COUPON
        oiv004Coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SETxMenuPage(5);
            }
        });

        // Fires for manual swipes and also for timer-driven setCurrentItem calls that change the
        // page, so every automatic slide is reported too.
        ovp004SlideImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The position i comes from the adapter built over the same list, so it stays in
                // range as long as adlist and the adapter hold the same data.
                ProId = adlist.get(i).getProId();
                ProName = adlist.get(i).getProName();
                // Reports the view to the backend with placement "ad_slide" and the banner's
                // product id.
                C_GETxServiceViewAdd("ad_slide",ProId);
                // Sends a Piwik event in category "Ads", action "Slide", named after the product,
                // with value 0.
                TrackHelper.track().event("Ads","Slide").name(ProName).value(0.0F).with(tracker);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        otv004Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                C_SETxShowAlertLogOut();
            }
        });
        otv004Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the login screen. The drawer stays open, so it is still open when the user
                // returns.
                Intent i = new Intent(getApplicationContext(),C009_Loginfacebook.class);
                startActivity(i);
            }
        });
        otv004Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),C013_Setting.class);
                startActivity(i);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            }
        });
        oiv005ImageProfileNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar does something only when logged in; it then goes through the
                // storage-permission check before the register page opens.
                if (ServiceFile.C_CHKxIsLogin(getApplicationContext())) {
                    C004_HomePage.this.C_CHKxPermistionReadStorage();
                }
            }
        });



    }

    //============================================ Support Methods Method App ====================================================//
    /* Show Alert */
    // Funcion Alert Logout
    public void C_SETxShowAlertLogOut(){
        // Logout happens only after the user confirms; cancelling the dialog changes nothing.
        DialogDefault.confirmationAlert(C004_HomePage.this,getString(R.string.r004_logout)
                , getResources().getString(R.string.r004_logout_message)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The Facebook session is cleared before the server call, so it stays
                        // cleared even if the server logout fails.
                        LoginManager.getInstance().logOut();
                        C_SETxCallServiceLogout();
                    }
                });



    }
    // Funtion Alert Exit
    public void C_SETxShowAlertExit(){
        // Confirming calls finish() on this activity only; activities below it in the back stack
        // are left as they are.
        DialogDefault.confirmationAlert(C004_HomePage.this,"Exit"
                , "Are you sure you want to exit?"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.d(TAG, "C_SETxShowAlertExit: ");
                        finish();
                     }
                });




    }

    //============================================= Permistion============================================//
    public void C_CHKxPermistionReadStorage() {
        // If the permission is missing, it is only requested here; the register page opens on a
        // later tap once it is granted.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // The result comes back in onRequestPermissionsResult under the same request code.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    RequestCodePermistion.REQUEST_CODE_READ_EXTERNAL_STORAGE);
        } else {
            Intent i = new Intent(getApplicationContext(),C009_Register.class);
            // Tells the register screen that it was opened from the home page.
            i.putExtra("from","004");
            startActivity(i);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RequestCodePermistion.REQUEST_CODE_READ_EXTERNAL_STORAGE: {

                // grantResults can be empty when the request is cancelled, so the length check
                // comes first and an empty result is treated as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
// yes!
                    Log.d(TAG, "onRequestPermissionsResult: ");

                } else {
                    // denied
                    SnackbarPermistion.C_SETxShowSnackbar(this, findViewById(android.R.id.content));
                    Log.d(TAG, "onRequestPermissionsResult: Permission denied");
                }
            }
        }
    }

    //======================================Network==============================//
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by the connectivity receiver whenever the connection changes; it shows the same
        // status display as checkConnection.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    private void checkConnection() {
        // Reads the connection state once, at the moment of the call.
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }
    //====================================Startimmer Slide ==============
    private void C_SETxStartTimmer(final int size) {
        // A cancelled Timer can never be scheduled again, so every start cancels the one before and
        // makes a new one. The first tick fires at once (delay 0) and then every 5000 ms.
        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With size 3, successive ticks show banners 0, 1, 2, then the index
                        // reaches 3, resets to 0, and the cycle repeats. With size 0 every tick
                        // resets to 0, so page 0 is requested each time.
                        if (nC_Position >= size) { // wrap back to the first banner
                            nC_Position = 0;
                        }
                        // Post-increment shows the current index and stores the next one, so
                        // nC_Position always points at the banner for the following tick.
                        ovp004SlideImage.setCurrentItem(nC_Position++, true);
                    }
                });

            }
        }, 0, 5000); // Timer will run in every 5 seconds
    }


    //==========================================================Call Service===============================================//
    public void C_SETxCallServiceALLAd() {
        // Loads all banners. Only a response with status "1" fills the slider; otherwise, and on
        // error, the slider stays empty and no timer runs.
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceAd(getApplicationContext(), new CI_CallbackService.AddListener() {
            @Override
            public void onNext(CM_BannerModel cm_bannerModel) {
                // The status is compared with equals on the returned string, so a null status
                // would throw here.
                if (cm_bannerModel.getStatus().equals("1")) {
                    // adlist is replaced before the adapter is built, so the page-selected
                    // listener reads the same list the pages show.
                    adlist = cm_bannerModel.getData();
                    C_SETxSlideShow(cm_bannerModel.getData());
                }
            }

            @Override
            public void onComplate() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    /**
     * Records a single ad view. The result is only logged, and errors are ignored, so a failed
     * report does not affect the slider.
     */
    public void C_GETxServiceViewAdd(String adPlace, String proId) {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceViewAd(getApplicationContext(), adPlace, proId, new CI_CallbackService.ViewAddListener() {
            @Override
            public void onNext(CM_Status cm_status) {
                if (cm_status.getStatus().equals("1")) {
                    Log.d(TAG, "onNext: " + cm_status.getStatus());
                }else {
                    Log.d(TAG, "onNext: " + cm_status.getStatus());
                }
            }

            @Override
            public void onComplate() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    // Chanage Profile

    public void C_CHKxProfile(){
        // A null result means no stored login.
        CM_LoginRespond login = DataFromFile.C_GETtStatusLogin(getApplicationContext());
        // A stored login shows the photo, the name and the logout row, and makes the edit icon
        // visible.
        if(login!=null){
            C_SETxProfile(login);
            oiv004Edit.setVisibility(View.VISIBLE);
        }else {
            // With no stored login, any Facebook session is also cleared, so the two login states
            // stay in step.
            LoginManager.getInstance().logOut();
            oll004Logout.setVisibility(View.GONE);
            oll004Login.setVisibility(View.VISIBLE);
            oiv004Edit.setVisibility(View.INVISIBLE);
            C_SETxDefaultProfile();
        }

    }

    public void C_SETxProfile(CM_LoginRespond login){
        Log.d(TAG, "C_SETxProfileLogin: "+login.getImgProfile());
        oiv005ImageProfileNav.setImageBitmap(null);
        // Caching is off both on disk and in memory, so each call fetches the current photo; a
        // changed profile image appears without stale copies.
        Glide.with(getApplicationContext())
                .load(login.getImgProfile())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE )
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>(100,100) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The loaded bitmap, requested at 100x100, is drawn as a circle, like the
                        // default avatar.
                        C004_CircleImage roundedImage = new C004_CircleImage(bitmap);
                        oiv005ImageProfileNav.setImageDrawable(roundedImage);
                    }
                });
        // String concatenation turns the name into text even when the field is not already a
        // String.
        otv004Username.setText(""+login.name);
        oll004Logout.setVisibility(View.VISIBLE);
        oll004Login.setVisibility(View.GONE);

    }

    /**
     * Uses the activity as context because the service call is given this screen and not the
     * application.
     */
    public void C_SETxCallServiceLogout(){
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceLogout(C004_HomePage.this, new CI_CallbackService.LogoutListener() {
            @Override
            public void onNext(CM_Status cm_status) {
                if(cm_status.getStatus().equals("1")){
                    // The stored login is deleted before C_CHKxProfile runs, so the recheck finds
                    // nothing and switches the drawer to the logged-out state.
                    DataFromFile.C_SETxDeleteStatusLogin(getApplicationContext());
                    C_CHKxProfile();
                    ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.r004_logout_success),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),getString(R.string.r004_logout_failed),Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onComplate() {

            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(getApplicationContext(),getString(R.string.r004_logout_failed),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Resets the header to the bundled avatar and a fixed default name; C_CHKxProfile uses it for
     * the logged-out case.
     */
    public void C_SETxDefaultProfile(){
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.im004_profile);
        C004_CircleImage roundedImage = new C004_CircleImage(largeIcon);
        oiv005ImageProfileNav.setImageDrawable(roundedImage);
        otv004Username.setText("ZeeGwat");
    }


    //============================= Slide Content ============================//
    private void C_SETxSlideShow(ArrayList<CM_BannerData> cm_bannerDatas){
        // Saved so that onResume can restart rotation with the same wrap limit.
        countBraner = cm_bannerDatas.size();
        // The timer's first tick fires at once, but it reaches the ViewPager through
        // runOnUiThread, which queues it behind this method, so the adapter set below is already
        // in place.
        C_SETxStartTimmer(cm_bannerDatas.size());
        C004_SlideAdPagerAdapter slideAdater= new C004_SlideAdPagerAdapter(getSupportFragmentManager(),cm_bannerDatas);
        ovp004SlideImage.setAdapter(slideAdater);
        // The dot indicator must be bound after the adapter is set, because it reads the page
        // count from the ViewPager.
        ocp004SlideDot.setViewPager(ovp004SlideImage);
        ovp004SlideImage.setCurrentItem(0);
    }

    //====================================================================== Menu Page For to each page==================================================================//
    public void SETxMenuPage(int menuId) {
        Class nameClass = null;
        switch (menuId) {
            case 1: {
                nameClass = C005_LiveTVHome.class;
                break;
            }
            case 2: {
                nameClass = C010_SeriesPage.class;
                break;
            }
            case 3: {
                nameClass = C012_NewsFeed.class;
                break;
            }
            case 4: {
                nameClass = C014_Movies.class;
                break;
            }
            case 5: {
                nameClass = C016_Coupon.class;
                break;
            }
            case 6: {
                // Returns early because the shopping web page opens later, from the service
                // callback.
                C_SETxCallServiceLinkShopping();
                return;
            }
            default:
                break;
        }
        // An id outside 1 to 5 leaves nameClass null when the Intent is built.
        Intent intent = new Intent(this, nameClass);
        intent.putExtra("FROM", 4); // page the target was opened from
        startActivity(intent);
    }
    public void C_SETxCallServiceLinkShopping() {
        CC_Callservice callService = new CC_Callservice();
        callService.C_SETxCallServiceLinkShoping(this, new CI_CallbackService.ShoppingListener() {
            @Override
            public void onNext(CM_ShoppingModel cm_shoppingModel) {
                // Here the status is an int compared with 1, unlike the string "1" checks used by
                // the other services; the link is opened only on success.
                if (cm_shoppingModel.getStatus() == 1) {
                    Intent intent = new Intent(C004_HomePage.this, CWebview.class);
                    intent.putExtra("FROM", 4); // page the target was opened from
                    intent.putExtra("URL",cm_shoppingModel.getLink());
                    startActivity(intent);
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



    //============================Broacast Firbase ============================//
    private void C_SETxRegisterBroadcast() {
        // Creating the receiver, registering it and attaching the listener all happen together
        // inside this guard, so each instance has at most one receiver.
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            // Registered with the application context and removed only in onDestroy, so it keeps
            // receiving while this screen is in the background.
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C004_HomePage.this);
                    // The snackbar is stored in the field so that the lifecycle methods can
                    // dismiss it later.
                    snackbar = tsnackbar.C_SETxSnackbar(findViewById(android.R.id.content), R.drawable.ic006_notivote, message);
                    snackbar.show();
                    // While the screen is visible, the in-app snackbar replaces the tray
                    // notification; while paused, the tray notification is kept.
                    if (!isOnpause)
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                }
            });
            isReceiverRegistered = true;
        }
    }

    private void C_SETxUnregisterBroadcast() {
        // Uses the same application context as registration; the flag is cleared so that a later
        // register call would create a new receiver.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }

}
