/*
 * Activity that shows a page in an embedded WebView. onCreate inflates the layout and binds the
 * toolbar and page views through C_SETxInitial. It then enables JavaScript, installs the inner
 * WebViewClient and loads the URL passed under "KEY_URL". The inner client keeps link navigation
 * inside the same WebView and hides the progress container when a page finishes. The lifecycle
 * callbacks log, keep the paused flag current and dismiss the snackbar if one is set.
 */
package com.elraRio.ZeeGwatTV.mobile.PWebView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.viewpagerindicator.CirclePageIndicator;

import rx.Subscription;

public class CWebView_Content extends AppCompatActivity {

    //Define View
    Toolbar toolbar;
    LinearLayout oll011TitleBar;
    ImageView oiv011Back;
    TextView otv011Toolbar_title;
    ImageView oiv011Profile;
    LinearLayout oll011SearchBar;
    ImageView oiv011BackSerch;
    ImageView oiv011Search;
    EditText oet011Serch;

    //SwipeRefreshLayout
    SwipeRefreshLayout osw011Swiperefresh;

    //RecyclerView
    RecyclerView orc011ChannelsItem;

    //ViewPage
    ViewPager ovp011viewpage;
    TabLayout otl011TabLayout;
    RelativeLayout orl011hh;

    //ViewPager And PageIndicator
    private ViewPager ovp011SlideImage;
    private CirclePageIndicator ocp011SlideDot;
    private WebView owv011Webview;
    LinearLayout oll011Progressbar;
    ProgressBar progressBar;

    //SnakeBar
    private TSnackbar snackbar;

    //Boolian
    private boolean isOnpause = false;
    static final String URL = "http://blog.example/";
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

    private boolean isReceiverRegistered = false;

    String q_id;

    //Intent Value
    String notiTitle,notiMessage,notiChannelId;

    //CallService
    private Subscription scriptionToken;

    //Custome Tab
    CustomTabsClient mClient;
    CustomTabsServiceConnection mCustomTabsServiceConnection;
    CustomTabsSession mCustomTabsSession;
    CustomTabsIntent customTabsIntent;

    private static final String TAG = "CWebView_Content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w011_seriesdetail_web);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This must run before the next line and the WebView setup, because it assigns
        // oiv011Profile, owv011Webview and the other view fields that they use.
        C_SETxInitial();

        oiv011Profile.setVisibility(View.INVISIBLE);

        // JavaScript is switched on for every page loaded in this WebView, including pages reached
        // by following links.
        owv011Webview.getSettings().setJavaScriptEnabled(true);  // Specify the webclient for your webview
        // The simple name resolves to the inner WebViewClient class below, not to
        // android.webkit.WebViewClient, so the overridden navigation and progress handling apply.
        owv011Webview.setWebViewClient(new WebViewClient());
        // The starting intent must carry extras, because getExtras() returns null otherwise and
        // this call would then throw. A missing "KEY_URL" gives an empty string.
        String url = getIntent().getExtras().getString("KEY_URL", "");
        owv011Webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Handle the back button event
        Log.d(TAG, "onBackPressed: ");
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        if (snackbar != null) {
            snackbar.dismiss();
        }
        isOnpause = true;
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        isOnpause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    protected void onStart(){
        Log.d(TAG, "onStart: ");
        super.onStart();

    }

    @Override
    protected void onStop(){
        Log.d(TAG, "onStop: ");
        super.onStop();
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public void C_SETxInitial() {
        // Find View ById
        oll011TitleBar = (LinearLayout) toolbar.findViewById(R.id.oll005TitleBar);
        oiv011Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv011Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv011Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);
        oll011SearchBar = (LinearLayout) toolbar.findViewById(R.id.oll005SearchBar);
        oiv011BackSerch = (ImageView) toolbar.findViewById(R.id.oiv005BackSerch);
        oiv011Search = (ImageView) toolbar.findViewById(R.id.oiv005Search);
        oet011Serch = (EditText) findViewById(R.id.oet005Search);
        owv011Webview = (WebView) findViewById(R.id.owv011Webview);
        oll011Progressbar = (LinearLayout) findViewById(R.id.oll011Progressbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //Visibility
        oiv011Profile.setVisibility(View.INVISIBLE);

        // The toolbar back icon closes the activity directly, without going through onBackPressed.
        oiv011Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Keeps navigation inside this WebView and hides the loading indicator once a page is done.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true makes the same WebView follow the link,
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view,url);
            // Nothing in this class shows the container again, so it stays hidden for later pages.
            oll011Progressbar.setVisibility(View.GONE);
        }

    }
}
