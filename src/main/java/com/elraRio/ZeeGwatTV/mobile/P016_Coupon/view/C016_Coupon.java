/*
 * Shows a list of coupons fetched from a service and opens a detail screen for the coupon the user
 * taps. onCreate binds the views, registers a notification receiver, sets up the toolbar and back
 * button, and then requests the coupon list. A reply with status 1 builds the adapter chain and
 * fills it; any other status shows a toast. Tapping a row stores the item and its position, then
 * starts C016_CouponTab with the coupon id. When the activity resumes after a pause and
 * C016_DetailFragment.IsuseCoupon is true, that row is swapped for a copy with status "use".
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.adapter.CA_CouponItem;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponData;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponModel;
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
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;
import com.mikepenz.itemanimators.AlphaInAnimator;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the connectivity listener so that onNetworkConnectionChanged receives network changes
 * once onResume registers this activity with the application instance.
 */
public class C016_Coupon extends LocalizationActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "C016_Coupon";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ImageView oiv005Back;
    TextView otv005ToolbarTitle;
    ImageView oiv005Profile;
    @BindView(R.id.oll005TitleBar)
    LinearLayout oll005TitleBar;
    @BindView(R.id.orc016Coupon)
    RecyclerView orc016Coupon;
    @BindView(R.id.opb016ProgressBar)
    ProgressBar opb016ProgressBar;
    private FastItemAdapter<CA_CouponItem> fastItemAdapter;
    private FooterAdapter<ProgressItem> footerAdapter;
    private BroadcastResiveFirebase broadcastResiveFirebase;
    /**
     * Guards C_SETxRegisterBroadcast so that a second call does not create and register another
     * receiver; C_SETxUnregisterBroadcast resets it.
     */
    private boolean isReceiverRegistered = false;
    /**
     * Set in onPause and cleared at the end of onResume. onResume uses it to tell a return from
     * another screen apart from the first resume. The notification callback uses it to decide
     * whether to cancel the system notification.
     */
    private boolean isOnpause = false;
    private TSnackbar cSnackbar;
    /**
     * Items built from the last successful reply; null until that reply arrives.
     */
    private ArrayList<CA_CouponItem> couponlist = null;
    /**
     * Adapter position of the last tapped row, kept together with caCouponItem so onResume can
     * replace that row. It starts at 0 before any tap.
     */
    private int cPositionClick = 0;
    private CA_CouponItem caCouponItem = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w016_coupon);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The default title is hidden because the title text goes into the toolbar's own TextView
        // in C_SETxInitial.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The receiver is registered before the list request, so a notification that arrives while
        // loading can already show a snackbar. C_SETxInitial must run before C_SETxListener,
        // because the listener is attached to the back view that C_SETxInitial finds.
        C_SETxRegisterBroadcast();
        C_SETxInitial();
        C_SETxListener();
        C_SETxCallServiceCoupon();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so custom fonts apply to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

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
        // Dismisses any notification snackbar so it does not stay on screen after the activity
        // leaves the foreground.
        if (cSnackbar != null) {
            cSnackbar.dismiss();
        }
        isOnpause = true;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();

        // Runs only after a pause, such as returning from C016_CouponTab, and only when the static
        // IsuseCoupon flag is true. It then replaces the row at cPositionClick with a copy whose
        // status is "use". It relies on fastItemAdapter and caCouponItem having been set by a
        // loaded list and a row tap.
        if (isOnpause && C016_DetailFragment.IsuseCoupon) {
            Log.d(TAG, "onResume: isUse" + C016_DetailFragment.IsuseCoupon);
            fastItemAdapter.set(cPositionClick, C_GETxUpdateCoupon(caCouponItem));
        }
        isOnpause = false;
        // Registers this activity as the connectivity listener on every resume, then shows the
        // current state at once instead of waiting for the next change.
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);
        checkConnection();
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
        if (cSnackbar != null) {
            cSnackbar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Unregisters the receiver that onCreate registered, so notifications no longer reach this
        // activity's callback.
        C_SETxUnregisterBroadcast();
        if (cSnackbar != null) {
            cSnackbar.dismiss();
        }
    }

    private void C_SETxInitial() {
        // The back, title and profile views belong to the toolbar layout, so they are looked up
        // inside it rather than bound by ButterKnife.
        oiv005Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv005ToolbarTitle = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv005Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);

        otv005ToolbarTitle.setText(getString(R.string.r016_toolbartitle));
        // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift.
        oiv005Profile.setVisibility(View.INVISIBLE);
    }

    private void C_SETxListener() {
        oiv005Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C016_Coupon.this.finish();
            }
        });
    }

    /**
     * Requests the coupon list. onNext handles the reply, while onError and onComplate hide the
     * progress bar. On success the progress bar is also hidden by the delayed runnable in
     * C_SETxAddCoupontoAdapter.
     */
    public void C_SETxCallServiceCoupon() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceCoupon(getApplicationContext(), new CI_CallbackService.CouponListener() {
            @Override
            public void onNext(CM_CouponModel cm_couponModel) {
                if (cm_couponModel.getStatus() == 1) {
                    C_SETxAddCoupontoAdapter(cm_couponModel.getData());
                } else {
                    // Any status other than 1 shows a toast and attaches no adapter to the list.
                    Toast.makeText(getApplicationContext(), "Not find Coupon", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                opb016ProgressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.rxx_message_server), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {
                opb016ProgressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Builds a new FastItemAdapter wrapped in a FooterAdapter on every call and attaches it to the
     * RecyclerView. It then turns each CM_CouponData into a CA_CouponItem, copying name, id, image
     * and status. An empty data list produces an empty adapter.
     */
    public void C_SETxAddCoupontoAdapter(ArrayList<CM_CouponData> data) {

        fastItemAdapter = new FastItemAdapter<>();
        fastItemAdapter.withSelectable(true);
        footerAdapter = new FooterAdapter<>();
        fastItemAdapter.withOnClickListener(new FastAdapter.OnClickListener<CA_CouponItem>() {
            @Override
            public boolean onClick(View v, IAdapter<CA_CouponItem> adapter, CA_CouponItem item, int position) {
                // Remembers the tapped item and its position for onResume before starting the
                // detail activity.
                caCouponItem = item;
                cPositionClick = position;
                Intent i = new Intent(getApplicationContext(), C016_CouponTab.class);
                i.putExtra("couponId", item.coupon_id);
                startActivity(i);
                // Returning false tells FastAdapter that this listener did not consume the click.
                return false;
            }
        });
        orc016Coupon.setLayoutManager(new LinearLayoutManager(this));
        orc016Coupon.setItemAnimator(new AlphaInAnimator());
        orc016Coupon.getItemAnimator().setAddDuration(100);
        orc016Coupon.getItemAnimator().setRemoveDuration(100);
        // The footer adapter wraps the item adapter so that a ProgressItem can appear after the
        // coupons. The same footer is passed to the endless scroll listener.
        orc016Coupon.setAdapter(footerAdapter.wrap(fastItemAdapter));
        orc016Coupon.addOnScrollListener(new EndlessRecyclerOnScrollListener(footerAdapter) {
            @Override
            public void onLoadMore(int currentPage) {

            }
        });
        couponlist = new ArrayList<>();
        for (CM_CouponData cm_couponData : data) {
            CA_CouponItem item = new CA_CouponItem().setName(cm_couponData.getName()).
                    setCoupon_id(cm_couponData.getCoupon_id()).
                    setImg(cm_couponData.getImg()).
                    setStatus(cm_couponData.getStatus());
            couponlist.add(item);
        }

        // The items are added 50 ms after the adapter is attached, and the progress bar is hidden
        // at that same moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                opb016ProgressBar.setVisibility(View.GONE);
                fastItemAdapter.add(couponlist);
            }
        }, 50);

    }

    /**
     * Returns a new item with the same name, id and image but with status "use". onResume hands it
     * to fastItemAdapter.set, which redraws that row.
     */
    public CA_CouponItem C_GETxUpdateCoupon(CA_CouponItem caCouponItem) {
        return new CA_CouponItem()
                .setName(caCouponItem.name)
                .setCoupon_id(caCouponItem.coupon_id)
                .setImg(caCouponItem.img)
                .setStatus("use");
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Passes each connectivity change to the shared helper that shows the network status.
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    private void checkConnection() {
        // Reads the current state directly so the status is correct right after resuming.
        boolean isConnected = ConnectivityReceiver.isConnected();
        CC_CallNetworkDisconnect.C_SETxShowStatusNetwork(getApplicationContext(), isConnected);
    }

    //Start Method for Notification Snackabar//
    private void C_SETxRegisterBroadcast() {
        // Creates and registers the receiver once. On each notification it builds a TSnackbar over
        // the content view, shows it, and keeps it in cSnackbar so the lifecycle methods can
        // dismiss it. The system notification is cancelled only while the activity is not paused.
        if (!isReceiverRegistered) {
            broadcastResiveFirebase = new BroadcastResiveFirebase();
            broadcastResiveFirebase.registerReceiver(getApplicationContext());
            broadcastResiveFirebase.setOnReciveNotificationListener(new BroadcastResiveFirebase.OnReciveNotificationListener() {
                @Override
                public void onRecive(CM_NotiMessage message) {
                    NotificationSnackbar tsnackbar = new NotificationSnackbar(C016_Coupon.this);
                    cSnackbar = tsnackbar.C_SETxSnackbar(C016_Coupon.this.findViewById(android.R.id.content), R.drawable.ic006_notivote, message);
                    cSnackbar.show();
                    if (!isOnpause) {
                        MyFirebaseMessagingService.cancelNotification(getApplicationContext());
                    }
                }
            });
            isReceiverRegistered = true;
        }
    }

    private void C_SETxUnregisterBroadcast() {
        // Assumes C_SETxRegisterBroadcast has run, since that is where broadcastResiveFirebase is
        // created.
        broadcastResiveFirebase.unregisterReceiver(getApplicationContext());
        isReceiverRegistered = false;
    }
    //End Method for Notification Snackabar//

}
