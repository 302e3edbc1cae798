/*
 * Signs the user in through Facebook login or email and password, and sends new Facebook users
 * through a phone step to register. A Facebook result reaches the callback registered in
 * setupFacebook via onActivityResult, and success triggers a Graph "me" request for id, email and
 * gender, which feed the backend Facebook login. A backend status above zero saves the token and
 * login status and closes the screen; otherwise the phone layout appears and Next posts a
 * registration. Each resume re-registers for connectivity changes and, when offline, opens the
 * disconnect screen using the origin that C_GETxIntent stored in static fields.
 */
package com.elraRio.ZeeGwatTV.mobile.P009_SingIn;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.C000_NetworkDisConnect;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnecNetworkAppication;
import com.elraRio.ZeeGwatTV.mobile.PNetwork.ConnectivityReceiver;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.RequestCodePermistion;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.SnackbarPermistion;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C009_Loginfacebook extends LocalizationActivity implements C009_ProfileAsysTask.CallbackProfileAsysTask,
        ConnectivityReceiver.ConnectivityReceiverListener {


    private static final String TAG = "C009_Loginfacebook";
    private CallbackManager callbackManager;
    private Profile profile;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    private AccessToken accessCurentToken;
    private FacebookCallback<LoginResult> callback;
    /**
     * The Graph callback fills these, and email and gender are read again later by the Next
     * button, so they carry the last response's values across the two steps.
     */
    private String faceid, firstname, lastname, email, gender, birthday, name, phone;
    private Toolbar toolbar;
    ImageView oiv005Back;
    TextView otv005Toolbar_title;
    private TextView otv009Login;
    ImageView oiv005Profile, oiv005BackSerch;
    private ImageView oiv009SingUp_fb, oiv009Login_fb, oiv009SingUp, oiv009Next;
    LinearLayout oll005SearchBar, oll005Logout, oll005ListChannels, oll005Progressbar;
    LinearLayout oll005TitleBar;
    private LinearLayout oll009LayoutLogin, oll009LayoutRegister, oll009LayoutProgress;
    private FrameLayout oll009LayoutPhone;
    EditText oet005Serch;
    private EditText oet009Fristname, oet009Lastname, oet009Username_reg, oet009Password_reg, oet009Username, oet009Password, oet009Phone, oet009Email;
    private TextView otv009RegisterEmail, otv009LoginEmail;
    private ProgressBar opb009Save;
    private LoginManager mLoginManager;
    /**
     * isLoginSucess becomes true only after a Graph response with no error. It gates the Next
     * button and is cleared on cancel, error or logout.
     */
    private boolean isLoginSucess = false, isPhoneSave = false;
    /**
     * These are static, so fromClass, seriesId and categoryId outlive this activity. A launch
     * without extras keeps the previous values, and fromClass starts at 1.
     */
    private static int fromClass = 1;
    private static String seriesId, categoryId;
    private boolean isPermistion = false;
    private Subscription subscriptionLogin, subscriptionRegisterFace, subscriptionLoginFace;


    /**
     * Order matters: the SDK is initialised first, the CallbackManager exists before setupFacebook
     * registers with it, and C_SETxInitial finds the views before C_SETxxListener attaches
     * listeners to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.w009_loginfacebook);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().hide();

        isLoginSucess = false;
        callbackManager = CallbackManager.Factory.create();
        setupFacebook();

        C_GETxIntent();
        C_SETxInitial();
        C_SETxxListener();


        GETxHaskey();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Hands the login activity result to the CallbackManager; without this, the callback
     * registered in setupFacebook never receives onSuccess, onCancel or onError.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {

        Log.d(TAG, "onResume: ");
        super.onResume();

         // register connection status listener
        ConnecNetworkAppication.getInstance().setConnectivityListener(this);

        // The check runs on every resume, so returning to this screen while offline opens the
        // disconnect screen again.
        checkConnection();


    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart: ");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
    }


    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        finish();
        Log.d(TAG, "onBackPressed: ");
        super.onBackPressed();
    }


    /**
     * Registers the single login callback with the shared LoginManager. When a token already
     * exists, it then fetches the user at once, without a new login.
     */
    private void setupFacebook() {

        mLoginManager = LoginManager.getInstance();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Only a result that newly granted the email permission goes on to the
                        // Graph request; otherwise nothing happens and the screen stays as it is.
                        if (loginResult.getRecentlyGrantedPermissions().contains("email")) {
                            requestObjectUser(loginResult.getAccessToken());
                        }

                    }

                    @Override
                    public void onCancel() {

                        // A cancel is treated as a failed login. The token check only logs, then
                        // the user is logged out of Facebook and the screen closes.
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            Log.d(TAG, "onCancel: token not null");

                        } else {
                            Log.d(TAG, "onCancel: token  null");
                        }

                        Toast.makeText(getApplicationContext(), getString(R.string.r009_login_failed), Toast.LENGTH_LONG).show();
                        isLoginSucess = false;
                        LoginManager.getInstance().logOut();
                        finish();


                    }

                    @Override
                    public void onError(FacebookException error) {

                        isLoginSucess = false;
                        Log.d(TAG, "onError: " + error.getMessage());
                        Toast.makeText(getApplicationContext(), getString(R.string.r009_login_failed), Toast.LENGTH_LONG).show();

                        // Every error shows the failure toast and closes the screen, but only an
                        // authorization error with a live token also logs out of Facebook.
                        if (error instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();

                            }
                        }

                        finish();
                    }


                });

        if (AccessToken.getCurrentAccessToken() != null) {
            // already logged in
            requestObjectUser(AccessToken.getCurrentAccessToken());
        }

    }

    //GET key
    public void GETxHaskey() {
        // Logs the Base64 SHA-1 digest of each signing certificate of the named package. If the
        // package or the algorithm is missing, the exception is swallowed and nothing is logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.superdee.app",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }


    /**
     * Asks the Graph API for the current user. Only a response with no error marks login success,
     * copies the fields and calls the backend Facebook login.
     */
    private void requestObjectUser(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (response.getError() == null) {
                            isLoginSucess = true;
                            try {
                                faceid = object.getString("id");

                                // A missing email is null, never the previous response's. getString
                                // throws when the key is absent, so a missing gender skips the rest.
                                email = object.optString("email", null);
                                gender = object.getString("gender");
                                profile = Profile.getCurrentProfile();

                                Log.d(TAG, "onCompleted: " + faceid + " " + profile.getId());


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // This runs even when parsing threw, so any field not yet reached
                            // keeps its earlier value, which is null on the first run.
                            C_SETxCallServiceLoginFacebook(faceid, email);


                        }

                    }
                });

        // Limits the response to these three fields; executeAsync returns at once and the work
        // continues in onCompleted.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Reads the caller's FROM code, and only code 2 also reads the series and category ids, which
     * default to empty strings. With extras but no FROM, fromClass becomes -1, which matches no
     * case in C_SETxShowStatusNetwork.
     */
    public void C_GETxIntent() {

        Intent i = getIntent();
        if (i.getExtras() != null) {
            fromClass = i.getExtras().getInt("FROM", -1);
            switch (fromClass) {
                case 2:
                    seriesId = i.getExtras().getString("SERIES_ID", "");
                    categoryId = i.getExtras().getString("SERIESCAT_ID", "");

                    break;


            }

        }

    }


    /**
     * Toolbar children are looked up inside toolbar, so onCreate must assign toolbar before this
     * runs; the search field is looked up on the whole activity instead.
     */
    public void C_SETxInitial() {


        otv009Login = (TextView) findViewById(R.id.otv009Login);
        oiv009Next = (ImageView) findViewById(R.id.oiv009Next);
        oll009LayoutPhone = (FrameLayout) findViewById(R.id.oll009LayoutPhone);
        oll009LayoutLogin = (LinearLayout) findViewById(R.id.oll009LayoutLogin);
        oll009LayoutProgress = (LinearLayout) findViewById(R.id.oll009LayoutProgress);
        oet009Phone = (EditText) findViewById(R.id.oet009phone);
        opb009Save = (ProgressBar) findViewById(R.id.opb009Save);

        oll005TitleBar = (LinearLayout) toolbar.findViewById(R.id.oll005TitleBar);
        oiv005Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv005Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv005Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);
        oll005SearchBar = (LinearLayout) toolbar.findViewById(R.id.oll005SearchBar);
        oiv005BackSerch = (ImageView) toolbar.findViewById(R.id.oiv005BackSerch);
        oet005Serch = (EditText) findViewById(R.id.oet005Search);


        oet009Username = (EditText) findViewById(R.id.oet009Username);
        oet009Password = (EditText) findViewById(R.id.oet009Password);

        otv009LoginEmail = (TextView) findViewById(R.id.otv009LoginEmail);
        otv009RegisterEmail = (TextView) findViewById(R.id.otv009RegisterEmail);

        oiv009Next.setColorFilter(getResources().getColor(R.color.textColorPrimary));

    }


    public void C_SETxxListener() {

        // Toggles the Facebook session. A tap while logged in logs out and clears the flag without
        // changing the layout; otherwise it starts login with email and public_profile, and the
        // result returns through onActivityResult.
        otv009Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoginSucess) {
                    LoginManager.getInstance().logOut();
                    isLoginSucess = false;


                } else {


                    LoginManager.getInstance().logInWithReadPermissions(C009_Loginfacebook.this, Arrays.asList("email", "public_profile"));

                }

            }
        });

        oiv009Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the length is checked: the phone text must be exactly 10 characters. Nine
                // or eleven characters only show the phone message, and the characters themselves
                // are not checked.
                if (oet009Phone.getText().toString().length() != 10) {
                    Toast.makeText(getApplicationContext(), getString(R.string.r009_message_phone), Toast.LENGTH_SHORT).show();

                } else {
                    if (isLoginSucess) {
                        oll009LayoutProgress.setVisibility(View.VISIBLE);


                        // Takes the profile the SDK holds now, plus the email and gender saved
                        // from the last Graph response; email may be null.
                        Profile profile = Profile.getCurrentProfile();

                        C_SETxCallServiceRegisterFacebook(profile, oet009Phone.getText().toString(), email, gender);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.r009_login_failed), Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        oiv005Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        otv009LoginEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_SETxProfileEmail();


            }
        });
        // Registration first needs the storage permission, which requestStoragePermission checks
        // before opening the register screen.
        otv009RegisterEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();

            }
        });


        // Makes the field focusable on touch. Returning false lets the EditText's own touch
        // handling still run, so the cursor and keyboard behave normally.
        oet009Username.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });

        oet009Password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });


    }

    /**
     * The checks run in order: an invalid email stops first, then an empty password, and the
     * backend login is called only when both pass.
     */
    public void C_SETxProfileEmail() {

        if (!isValidEmail(oet009Username.getText().toString())) {
            // not email
            Toast.makeText(getApplicationContext(), getString(R.string.r009_invalid_email), Toast.LENGTH_SHORT).show();
        } else if (oet009Password.getText().equals("") || oet009Password.getText().toString().isEmpty()) {

            // not password
            Toast.makeText(getApplicationContext(), getString(R.string.r009_password_empty), Toast.LENGTH_SHORT).show();


        } else {

            String username = oet009Username.getText().toString();
            String password = oet009Password.getText().toString();

            Log.d(TAG, "C_SETxProfileEmail: success" + username);
            C_SETxCallServiceLoginEmail(username, password);
        }


    }

    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }



    // Method to manually check connection status
    private void checkConnection() {
        // Reads the current state once; later changes arrive through onNetworkConnectionChanged.
        boolean isConnected = ConnectivityReceiver.isConnected();
        C_SETxShowStatusNetwork(isConnected);
    }

    // Logs the network status and opens the disconnect screen when offline
    public void C_SETxShowStatusNetwork(boolean isConnected) {

        String message;
        if (isConnected) {
            message = "Good! Connected to Internet";
        }else {
            message = "Sorry! Not connected to internet";

            // Only fromClass 1 or 2 opens the disconnect screen, tagged FROM 9 together with the
            // origin, and case 2 also forwards the stored series and category ids. Any other
            // value, such as -1, only logs.
            switch (fromClass) {
                case 1:

                    Intent i = new Intent(getApplicationContext(), C000_NetworkDisConnect.class);
                    i.putExtra("FROM", 9);
                    i.putExtra("FROM_CLASS", 1);
                    i.putExtra("SERIES_ID", "");
                    i.putExtra("SERIESCAT_ID", "");
                    startActivity(i);


                    break;
                case 2:

                    Intent i2 = new Intent(getApplicationContext(), C000_NetworkDisConnect.class);
                    i2.putExtra("FROM", 9);
                    i2.putExtra("FROM_CLASS", 2);
                    i2.putExtra("SERIES_ID", seriesId);
                    i2.putExtra("SERIESCAT_ID", categoryId);
                    startActivity(i2);


                    break;
            }
        }

        Log.d(TAG, "C_SETxShowStatusNetwork: " + message);


    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
           // The receiver registered in onResume calls this, so each change re-runs the same check
           // and opens the disconnect screen each time the connection drops.
           C_SETxShowStatusNetwork(isConnected);
    }

    @Override
    public void onFinish(int i) {

    }


    /**
     * Backend login by Facebook id and email, where a status above zero counts as signed in and
     * leads to saving the token and status, then closing.
     */
    public void C_SETxCallServiceLoginFacebook(String faceid, String email) {

        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceLoginFacebook(getApplicationContext(), faceid, email, new CI_CallbackService.LoginFacebookListener() {
            @Override
            public void onNext(CM_LoginRespond cm_loginRespond) {
                if (cm_loginRespond.getStatus() > 0) {
                    isPhoneSave = true;
                    C_SETxSaveTokenLogin(cm_loginRespond.getToken());
                    C_SETxSaveStatusSigin(cm_loginRespond);
                    Toast.makeText(getApplicationContext(), getString(R.string.r009_login_success), Toast.LENGTH_SHORT).show();

                    oll009LayoutProgress.setVisibility(View.GONE);

                    finish();

                } else {
                    // Any other status means the account needs the phone step: the login layout is
                    // swapped for the phone layout, and the Next button takes over from there.
                    isPhoneSave = false;
                    oll009LayoutProgress.setVisibility(View.GONE);
                    oll009LayoutLogin.setVisibility(View.GONE);
                    oll009LayoutPhone.setVisibility(View.VISIBLE);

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


    /**
     * Email login: success saves the token and login status and closes the screen. A status of
     * zero or less, or an error, only shows a toast, so the user can retry.
     */
    public void C_SETxCallServiceLoginEmail(String email, String pass) {


        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceLoginEmail(getApplicationContext(), email, pass, new CI_CallbackService.LoginEmailListener() {
            @Override
            public void onNext(CM_LoginRespond cm_loginEmailRespond) {


                if (cm_loginEmailRespond.getStatus() > 0) {

                    C_SETxSaveTokenLogin(cm_loginEmailRespond.getToken());
                    C_SETxSaveStatusSigin(cm_loginEmailRespond);
                    Toast.makeText(getApplicationContext(), getString(R.string.r009_login_email_success), Toast.LENGTH_SHORT).show();

                    oll009LayoutProgress.setVisibility(View.GONE);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.r009_login_email_failed), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(getApplicationContext(), getString(R.string.r009_login_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplate() {

            }
        });

    }


    /**
     * Sends the phone-step registration with the device UUID from DataFromFile. Both status
     * branches close the screen, but only success saves the token and status first.
     */
    public void C_SETxCallServiceRegisterFacebook(Profile profile, String phone, String email, String gender) {


        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceRegisterFacebook(getApplicationContext(), profile, phone, email, gender, DataFromFile.C_GETxUUID(getApplicationContext()), new CI_CallbackService.RegisterFacebookListener() {
            @Override
            public void onNext(CM_LoginRespond cm_loginRespond) {
                if (cm_loginRespond.getStatus() > 0) {
                    isPhoneSave = true;
                    C_SETxSaveTokenLogin(cm_loginRespond.getToken());
                    C_SETxSaveStatusSigin(cm_loginRespond);
                    Toast.makeText(getApplicationContext(), getString(R.string.r009_login_success), Toast.LENGTH_SHORT).show();
                    oll009LayoutProgress.setVisibility(View.GONE);
                    finish();

                } else {

                    isPhoneSave = false;
                    Toast.makeText(getApplicationContext(), getString(R.string.r009_login_failed), Toast.LENGTH_SHORT).show();
                    oll009LayoutProgress.setVisibility(View.GONE);
                    finish();

                }


            }

            @Override
            public void onError(Throwable throwable) {
                // The phone step stays, so Next can send it again.
                Toast.makeText(getApplicationContext(), getString(R.string.r009_login_failed), Toast.LENGTH_SHORT).show();
                oll009LayoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onComplate() {

            }
        });


    }


    /**
     * Each call builds a new ServiceFile and hands it the token string with the application
     * context.
     */
    public void C_SETxSaveTokenLogin(String cm_loginRespond) {
        ServiceFile service = new ServiceFile();
        service.saveTokenLogin(getApplicationContext(), cm_loginRespond);
    }

    public void C_SETxSaveStatusSigin(CM_LoginRespond respond) {

        ServiceFile service = new ServiceFile();
        service.saveStatusLogin(getApplicationContext(), respond);
    }

    /**
     * If the storage permission is already granted, this opens the register screen and closes this
     * one. Otherwise it only asks, because a grant in onRequestPermissionsResult just sets
     * isPermistion, so the register screen opens on the next tap.
     */
    private void requestStoragePermission() {
        // When permission is already granted, open the register screen
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isPermistion = true;
            // Call intent to register
            Intent i = new Intent(getApplicationContext(), C009_Register.class);
            startActivity(i);
            finish();


        } else {
            // Otherwise, ask for permission
            isPermistion = false;
            // The request code lets onRequestPermissionsResult pick out the answer to this
            // request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RequestCodePermistion.REQUEST_CODE_READ_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case RequestCodePermistion.REQUEST_CODE_READ_EXTERNAL_STORAGE:
                // An empty grantResults, as from an interrupted request, counts as a denial and
                // shows the snackbar.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Allow do function when permission is granted
                    isPermistion = true;

                } else {
                    isPermistion = false;
                    // Show snackbar about the denied permission
                    SnackbarPermistion.C_SETxShowSnackbar(this, findViewById(android.R.id.content));
                    Log.d(TAG, "onRequestPermissionsResult: permistion denine");
                }

                break;

        }

    }
}
