/*
 * Splash activity that applies the stored UI language, clears any Facebook session when no login
 * token is saved, and registers the FCM token with the server when none is stored. It also starts
 * a download of live TV channels, which are saved to file. The runnable built in C_SETxDelay opens
 * the welcome page after a two-second delay. Either C_CHKxIsInstall or the token service callbacks
 * post that runnable, so C_SETxDelay must run first. The channel download runs on its own and does
 * not hold back navigation.
 */
package com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.C002_WelComePage;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.C000_NetworkDisConnect;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusInstall;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import rx.Subscription;

public class C001_SpashScreen extends LocalizationActivity {
    private static final String TAG = "C001_SpashScreen";
    private Subscription scriptionLiveTV;
    private Subscription scriptionToken;
    private ProgressDialog loading;
    private ArrayList<CM_LiveTVData> cm_liveTVModels = new ArrayList<>();
    private String token = "";
    private int action = 0;
    private PendingIntent pendingIntent;
    private boolean isReceiverRegistered;
    //FCM tokeninstall
    private static final String TAG_TOKEN = "C001_observerTokenInstall";
    Handler oC_handler;
    Runnable oC_runnable;
    /** Add for google api **/
    private GoogleApiClient googleApiClient;
    private boolean IsgoogleAPI = false;
    private boolean IsGpsEnable =false;

    Runnable oC_runnableNoti;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The language is chosen before super.onCreate, so the localization base class starts with
        // it.
        String language = C_GETtLanguageFromfile(getApplicationContext());
        setDefaultLanguage(language);
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());//facebook login
        oC_handler = new Handler();

        NotificationCompat.Builder mNotification = new NotificationCompat.Builder(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNotification.setSmallIcon(R.drawable.ic_stat_d);
        } else {
            mNotification.setSmallIcon(R.drawable.ic_stat_d);
        }
        // Creates oC_runnable, which C_CHKxIsInstall, called next, may post right away.
        C_SETxDelay();

        C_CHKxIsLogin();
        C_CHKxIsInstall();
        C_SETxCallServiceLiveTV();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a delayed navigation from opening the welcome page
        // after the splash is destroyed, for example when the user backs out during the two-second
        // wait.
        oC_handler.removeCallbacks(oC_runnable);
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
    }


    /**
     * Maps the stored index to a locale code: 0 gives "en", 1 gives "th", 2 gives "my" and 3 gives
     * "my-rMM". Any other value, such as -1 or 4, falls back to "en". The method is static, so
     * onCreate can call it before the activity is set up.
     */
    public static String C_GETtLanguageFromfile(Context _context) {
        ServiceFile serviceFile = new ServiceFile();
        int storelanguage = serviceFile.getLanguage(_context);
        Log.d(TAG, "C_GETtLanguage: " + storelanguage);
        String language = "en";
        if (storelanguage == 0) {
            language = "en"; //English
        } else if (storelanguage == 1) {
            language = "th"; //Thai
        } else if (storelanguage == 2) {
            language = "my"; //Myanmar
        } else if(storelanguage == 3) {
            language = "my-rMM";
        }else {
            language = "en"; //default showing is English
        }
        return language;
    }

    /**
     * When disconnected, it opens the network-disconnect screen with FROM set to 1. When
     * connected, it only logs.
     */
    public void C_SETxShowStatusNetwork(boolean isConnected) {
        String message;
        if (isConnected){
            message = "Good! Connected to Internet";
        }else{
            message = "Sorry! Not connected to internet";
            Intent i =  new Intent(getApplicationContext(),C000_NetworkDisConnect.class); //Go to disconnected Activity
            i.putExtra("FROM",1);
            startActivity(i);
        }

        Log.d(TAG, "C_SETxShowStatusNetwork: " + message);
    }

    /*******countDown*********/
    private void C_SETxDelay() {

        // Finishing the splash after starting the welcome page keeps Back from returning here.
        oC_runnable = new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(C001_SpashScreen.this, C002_WelComePage.class);
                startActivity(i);
                finish();

            }
        };
    }

    /*******Call service get data TokenInstall from server*******/
    public void C_SETxCallServiceTokenInstall(final String token) {
        // With an empty token nothing is requested and oC_runnable is not posted, so
        // C_CHKxIsInstall calls this only with a non-empty token.
        if (!TextUtils.isEmpty(token)){
            CC_Callservice call = new CC_Callservice();
            call.C_SETxCallServiceTokenInstall(this, token, new CI_CallbackService.StatusInstallListener() {
                @Override
                public void onNext(CM_StatusInstall cm_statusInstall) {
                    // Status "1" saves the install status together with the token, and "2" deletes
                    // any saved status. Other values change nothing. In every case the navigation
                    // is posted next.
                    if(cm_statusInstall.getStatus().equals("1")){
                        DataFromFile.C_SETxSaveStatusInstall(getApplicationContext(), cm_statusInstall, token);
                    }else if(cm_statusInstall.getStatus().equals("2")){
                        DataFromFile.C_SETxDeleteStatusInstall(getApplicationContext());
                    }

                    oC_handler.postDelayed(oC_runnable, 2000);

                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed request still posts the navigation, so a server failure does not
                    // keep the app on the splash.
                    oC_handler.postDelayed(oC_runnable, 2000);
                }

                @Override
                public void onComplate() {

                }
            });
        }
    }


     /*******Call service get data LiveTV from server*******/
    private void C_SETxCallServiceLiveTV() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceLiveTv(getApplicationContext(), new CI_CallbackService.LiveTVListener() {
            @Override
            public void onNext(CM_LiveTVModel data) {
                // Only status "1" saves channels. Other statuses and errors leave the stored file
                // as it was.
                if(data.getStatus().equals("1")){
                    C_SETxAddFile(data.getData());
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
    /*********call save file Async asynctask********/
    public void C_SETxAddFile(ArrayList<CM_LiveTVData> cm_liveTVModels) {
        // The callback is empty, so nothing waits for the save to finish. Navigation is driven
        // only by the token flow.
        C001_1_SaveFileAsyncTask asyncTask =
                new C001_1_SaveFileAsyncTask(
                        getApplicationContext(), cm_liveTVModels, new C001_1_SaveFileAsyncTask.ChannelsCallBack() {
                    @Override
                    public void callChannels() {
                                       }
                });
        asyncTask.execute();


    }

    /*************** FCM TokenInstall ***************/
    public void C_CHKxIsInstall(){
        String token = DataFromFile.C_GETtTogkenInstall(getApplicationContext());
        // No stored install token means the device has not been registered, so a fresh FCM token
        // is fetched.
        if((token.isEmpty()) || (token.equals(""))){

            String tokennew = "";
            // getToken can return null before FCM has issued a token. In that case tokennew stays
            // empty and navigation goes ahead without registration.
            if(FirebaseInstanceId.getInstance().getToken() != null){
                tokennew = FirebaseInstanceId.getInstance().getToken();
            }
            if((tokennew.equals("")) || (tokennew.isEmpty())){
                Log.d(TAG, "isInstall :gettoken null");
                oC_handler.postDelayed(oC_runnable, 2000);
            }else {
                C_SETxCallServiceTokenInstall(tokennew);
                Log.d(TAG, "tokenfcm New: received");
                Log.d(TAG,"isInstall :false");
            }

        }else {
            // The device is already registered, so there is no server call, only the two-second
            // wait before navigation.
            Log.d(TAG, "isInstall :true");
            Log.d(TAG, "tokenfcm: stored");
            oC_handler.postDelayed(oC_runnable, 2000);
        }
    }

    /************* Facebook Login ************/
    public void C_CHKxIsLogin(){
        // When no login token is stored, any leftover Facebook session is cleared so the login
        // state matches the saved file.
        if(TextUtils.isEmpty(DataFromFile.C_GETxTokenLogin(getApplicationContext()))){
            Log.d(TAG, "isLogin :false");
            LoginManager.getInstance().logOut();
        }else{
            Log.d(TAG,"isLogin :true");
        }
    }

    /////////////////////Get Token FCM//////////////////////


    public void C_GETxTokenFCM(){
        // The token may be null. The log reports only whether a token was received, never its
        // value.
        token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + (token != null ? "received" : "null"));
    }
}
