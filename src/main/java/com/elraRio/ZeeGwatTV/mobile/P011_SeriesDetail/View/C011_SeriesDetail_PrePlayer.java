/*
 * Plays a short pre-roll video full screen before the series, with a countdown label and a skip
 * button. onCreate reads the URL and TIME extras and loads C011_SeriesDetail_PrePlayerFragment
 * through C_SETxPlayer. The fragment reports back through callEventPlayer: event 2 closes the
 * screen, and event 1 starts the countdown that later reveals the skip button. The back key only
 * logs, so skipping or event 2 are the ways this screen closes itself. The countdown is cancelled
 * in onDestroy.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.R;

import java.util.List;

public class C011_SeriesDetail_PrePlayer extends AppCompatActivity  implements
        C011_SeriesDetail_PrePlayerFragment.CallBackeventPlayer {

    private static final String TAG = "C011_SeriesDetail_PrePlayer";
    /**
     * Only one countdown runs at a time. callEventPlayer cancels the old one before creating a new
     * one, and onDestroy cancels the last one so no tick reaches a finished activity.
     */
    private CountDownTimer timer;
    private TextView otv011SKIP,
                     otv011Timer;
    String url;
    /**
     * Countdown length in seconds, taken from the TIME extra minus one. For example, TIME 30 gives
     * 29, and a missing TIME gives -1.
     */
    int videoDuration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Links the layout of the work page
        setContentView(R.layout.w011_seriesdetail_preplayer);
        // Links the toolbar of the work page
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();

            // Without extras, url stays null and nothing is loaded here. onResume still calls
            // C_SETxPlayer, passing that null.
            if(getIntent().getExtras() != null){
            Bundle b = getIntent().getExtras();
            url = b.getString("URL", "");
            videoDuration = b.getInt("TIME", 0);
                videoDuration = videoDuration-1;
            Log.d(TAG, "onCreate: "+url);
            C_SETxPlayer(url);
        }
            // Binds the timer and skip views that callEventPlayer and the skip click rely on.
            C_SETxListener();
    }

    @Override
    public void callEventPlayer(int i) {
        // Any value other than 1 or 2 is ignored.
        if(i==2){
            finish();
        }else if(i==1){
            otv011Timer.setVisibility(View.VISIBLE);
            // Each event 1 replaces the timer. Ticks arrive every 1000 ms until videoDuration
            // seconds have passed.
            if (timer != null) {
                timer.cancel();
            }
            // With videoDuration 29, the timer runs for 29000 ms and ticks every 1000 ms. Each
            // tick writes the whole seconds left, and onFinish writes 0.
            timer = new CountDownTimer((videoDuration *1000L), 1000L) {

                public void onTick(long millisUntilFinished) {
                    // The cast applies to millisUntilFinished before the division, so 23400 ms
                    // shows as 23.
                    int strTime = (int) millisUntilFinished / 1000;
                    Log.d(TAG, "onTick: "+strTime);
                    otv011Timer.setText( "" + strTime );
                    // the skip button appears six seconds into the countdown
                    if((int) millisUntilFinished / 1000 == (videoDuration-6)){
                        otv011SKIP.setVisibility(View.VISIBLE);
                    }
                }

                public void onFinish() {
                    Log.d(TAG, "onFinish: 0");
                    otv011Timer.setText("0");
                }
            }.start();
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    /**
     * This does not call super, so the back key leaves this screen open.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isApplicationSentToBackground(this)) {
            Log.d(TAG, "onPause: ");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onUserLeaveHint() {

        Log.d(TAG, "onUserLeaveHint: ");
    }

    /**
     * A Home key event is consumed by returning true. Every other key goes to the normal dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            Log.d(TAG, "dispatchKeyEvent: ");
            return true;
        } else {
            Log.d(TAG, "dispatchKeyEvent: ");
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        // Replaces the SERIESPre fragment with a new instance on every resume, including the first
        // resume right after onCreate.
        C_SETxPlayer(url);
    }

    /**
     * Returns true when the top activity of the most recent running task belongs to another
     * package. An empty task list gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The skip button just finishes the activity. The timer is cancelled later, in onDestroy.
     */
    private void C_SETxListener() {
        otv011SKIP=(TextView) findViewById(R.id.otv011SKIP);
        otv011Timer=(TextView) findViewById(R.id.otv011Timer);
        otv011SKIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Play series videos
    public void C_SETxPlayer(String url){
        // Method for loading fragments from a listening video url
        C011_SeriesDetail_PrePlayerFragment myFragment = C011_SeriesDetail_PrePlayerFragment.newInstance(url, this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.ofl011ContianerPrePlayer, myFragment, "SERIESPre");
        transaction.commit();
    }

}
