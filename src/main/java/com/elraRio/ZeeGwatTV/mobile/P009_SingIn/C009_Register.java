/*
 * Registers a new account or edits the signed-in user's profile on one screen, chosen by the
 * "from" extra: "004" turns on edit mode, which first fetches the stored profile to fill the form,
 * and anything else means sign-up. Tapping the submit text checks storage permission, validates
 * the fields in order, builds a CM_ProfileData and sends it through CC_Callservice with an
 * optional multipart image. The picture travels through the shared selectedImageUri: the default
 * avatar, a picked image or the downloaded picture is written to the media store, and whichever
 * URI is held at submit time is resolved to a file path and uploaded. A status 1 answer is saved
 * through ServiceFile and the screen closes.
 */
package com.elraRio.ZeeGwatTV.mobile.P009_SingIn;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.C004_CircleImage;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_LiveTVPlayer_Coupon;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model.CM_ProfileData;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model.CM_ProfileModel;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CC_Callservice;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.CI_CallbackService;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.RequestCodePermistion;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Form state lives in fields that the click handlers and the service callbacks both read and
 * write, so the order in which they fire decides what gets sent.
 */
public class C009_Register extends LocalizationActivity{

    /* Creating Object */
    // Define Log
    private static final String TAG = "C009_Register";

    // Define Object Variable
    private Toolbar toolbar;
    private EditText oet005Serch;
    private LinearLayout oll005TitleBar,oll005ListChannels,oll005SearchBar,oll005Progressbar,oll005Logout,oll009LayoutRegister;
    private ImageView oiv005Back,oiv005Profile,oiv005BackSerch,oiv009ImageProfile;
    private TextView otv005Toolbar_title,otv009RegisterEmail;
    private ProgressBar progressBar;

    private EditText oet009Fristname, oet009Lastname, oet009Mobile, oet009Email,oet009Password;
    private RadioGroup orb009GroupGender;
    private RadioButton ord009Male, ord009Female;
    /**
     * Bitmap of the last picked picture, reset to null at start; the upload reads
     * selectedImageUri, not this field.
     */
    private Bitmap imageprofile = null;
    TextView otv009Birthday;
    private DatePickerDialog datePickerDialog;
    /**
     * Stays empty until a date is picked or the edit fetch fills it; both submit paths refuse an
     * empty value, so the label text alone never counts as a birthday.
     */
    private String birthday = "";
    private Subscription subscriptionRegister, subscriptionEdit, subscriptionUpdate;
    private String newfirstname, newlastname, newmobile, newgender, newbirthday;

    String[] filePathColumn = null;
    /**
     * Media store URI of the image to upload; it is overwritten by the default avatar, the picker
     * result and the edit fetch, and prepareFilePart reads it at submit time.
     */
    Uri selectedImageUri = null;
    private boolean isPermistion = false;
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Login token read from storage when edit mode starts and written back into the saved login
     * after a successful update.
     */
    private String tokenUpdate;
    private String imagePath;
    /**
     * Empty unless the "from" extra is present; only the exact value "004" switches to edit mode,
     * both when the intent is read and when submit is tapped.
     */
    private String fromclass = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w009_register);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Views must be looked up before listeners attach to them and before C_GETxIntent changes
        // their text and visibility, so these three calls keep this order.
        C_SETxInitial();
        C_SETxListener();
        C_GETxIntent();

    }//end onCreate

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the picker started by requestStoragePermission; a cancelled pick
        // leaves in place the default avatar URI set there.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                // With return-data the picker places the cropped bitmap, asked for as 200 by 200,
                // in the "data" extra.
                imageprofile = (Bitmap) data.getParcelableExtra("data");
                if (imageprofile == null) {
                    // Pickers that ignore "return-data" hand back only the picture's URI.
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        imageprofile = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        return;
                    }
                }
                // The picked bitmap is written back to the media store so the upload can later
                // resolve it to a file path; each pick adds a new gallery entry.
                selectedImageUri = getImageUri(getApplicationContext(), imageprofile);
                Log.d(TAG, "onActivityResult: " + imageprofile.getWidth() + " " + imageprofile.getHeight());
                // The circular drawable only changes what is shown; the uploaded file is the
                // square bitmap stored above.
                final C004_CircleImage roundedImage = new C004_CircleImage(imageprofile);
                oiv009ImageProfile.setImageDrawable(roundedImage);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // This is the storage permission request. Refusing it, or cancelling so the
            // arrays are empty, closes the screen. Granting it does not resume the tap that asked;
            // the user must tap again.
            case RequestCodePermistion.REQUEST_CODE_READ_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermistion = true;
                } else {
                    isPermistion = false;
                    finish();
                }

                break;
        }
    }//end onRequrstpermission


    /*
    * Manage Initial View
    *
    * */
    private void C_SETxInitial() {
        // These widgets live inside the toolbar layout, so they are looked up under toolbar rather
        // than the whole window.
        oll005TitleBar = (LinearLayout) toolbar.findViewById(R.id.oll005TitleBar);
        oiv005Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv005Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv005Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);
        oll005SearchBar = (LinearLayout) toolbar.findViewById(R.id.oll005SearchBar);
        oiv005BackSerch = (ImageView) toolbar.findViewById(R.id.oiv005BackSerch);


        oet005Serch = (EditText) findViewById(R.id.oet005Search);



        //Registor Details
        orb009GroupGender = (RadioGroup) findViewById(R.id.orb009GroupGender);
        ord009Male = (RadioButton) findViewById(R.id.ord009Male);
        ord009Female = (RadioButton) findViewById(R.id.ord009Female);

        oiv009ImageProfile = (ImageView) findViewById(R.id.oiv009ImageProfile);

        oet009Fristname = (EditText) findViewById(R.id.oet009Fristname);
        oet009Lastname = (EditText) findViewById(R.id.oet009Lastname);
        otv009Birthday = (TextView) findViewById(R.id.otv009Birthday);
        oet009Mobile = (EditText) findViewById(R.id.oet009Mobile);
        oet009Email = (EditText) findViewById(R.id.oet009Email);
        oet009Password = (EditText) findViewById(R.id.oet009Password);

        otv009RegisterEmail = (TextView) findViewById(R.id.otv009RegisterEmail);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        oll009LayoutRegister = (LinearLayout) findViewById(R.id.
                oll009LayoutRegister);
        // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not shift.
        oiv005Profile.setVisibility(View.INVISIBLE);


        // Sign-up title by default; C_GETxIntent replaces it in edit mode.
        otv005Toolbar_title.setText(getString(R.string.r009_toolbartitle_add));


        // The bundled avatar is shown until a picture is chosen or fetched.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.im004_profile);
        final C004_CircleImage roundedImage = new C004_CircleImage(bm);
        oiv009ImageProfile.setImageDrawable(roundedImage);
        imageprofile = null;

        // Only when storage permission is already granted is the default avatar stored and its URI
        // kept; otherwise selectedImageUri stays null until sign-up or the picker fills it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            selectedImageUri = getImageUri(getApplicationContext(), bm);


        }

    }//end stup view


    /*
    * Setup Listener
    *
    * */

    private void C_SETxListener() {
        // Submit handler: without storage permission it only asks for it and sends nothing; with
        // it, fromclass decides between update and sign-up.
        otv009RegisterEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(TAG, "onClick: " + fromclass);
                if (ContextCompat.checkSelfPermission(C009_Register.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    if (fromclass.equals("004")) {
                        Log.d(TAG, "onClick: ");
                        C_SETxUpdateProfile();
                    } else {
                        Log.d(TAG, "onClick: not");
                        C_SETxSingUpProfile();
                    }

                } else {
                    ActivityCompat.requestPermissions(C009_Register.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            RequestCodePermistion.REQUEST_CODE_READ_EXTERNAL_STORAGE);
                }

            }
        });

        // Tapping the avatar opens the picker, or asks for storage permission first.
        oiv009ImageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });

        otv009Birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_SETxCalendar();
            }
        });


        // Back closes the screen without sending the form.
        oiv005Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


    }//end stup listener



    public void C_SETxCalendar() {

        // now first supplies today's date as the dialog's starting value and is only then moved
        // back 120 years for the lower bound, so those two uses must stay in this order.
        Calendar now = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, R.style.dialog_light, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                birthday = "";
                // DatePicker months run 0 to 11, hence the +1; 5 March 2001 arrives as month 2 and
                // becomes 2001-3-5.
                birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
                Log.d(TAG, "onDateSet: " + birthday);
                // The unpadded string is reparsed with pattern yyyy-MM-d and rewritten as
                // yyyy-MM-dd, and whatever that call returns is both stored and shown.
                String date_after = C006_LiveTVPlayer_Coupon.formateDateFromstring("yyyy-MM-d", "yyyy-MM-dd", birthday);
                Log.d(TAG, "onDateSet: " + date_after);
                birthday = date_after;
                otv009Birthday.setText(birthday);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 0, now.get(Calendar.DAY_OF_MONTH));

        // Days after today are blocked, and the lower bound set below is 120 years before today,
        // so a picked birthday always falls inside that window.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        now.add(Calendar.YEAR, - 120);
        datePickerDialog.getDatePicker().setMinDate(now.getTimeInMillis());
        datePickerDialog.show();

    }


    public void C_GETxIntent(){

        // Without extras fromclass stays empty and the screen remains in sign-up mode.
        if(getIntent().getExtras() != null){

            fromclass = getIntent().getExtras().getString("from","");
            if(fromclass.equals("004")){
                // The form stays hidden behind the progress bar until the profile fetch answers,
                // so blank fields are not shown for editing meanwhile.
                progressBar.setVisibility(View.VISIBLE);
                oll009LayoutRegister.setVisibility(View.INVISIBLE);
                otv009RegisterEmail.setText(getString(R.string.r009_save));
                otv005Toolbar_title.setText(getString(R.string.r009_toolbartitle_edit));
                // The stored token is captured now because the update callback saves it back into
                // the login record.
                tokenUpdate = DataFromFile.C_GETxTokenLogin(getApplicationContext());
                C_SETxCallServiceEdit();
            }



        }



    }




       /* =================== Call Service =============================
              */


    // Sign Up
    public void C_SETxSingUpProfile() {
        // If no image URI exists yet but permission is held, the default avatar is stored now, so
        // sign-up sends a picture whenever permission is granted.
        if (selectedImageUri == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.im004_profile);
            selectedImageUri = getImageUri(getApplicationContext(), bm);


        }

        // Checks run in a fixed order and stop at the first failure, so the user sees one toast
        // naming the first bad field.
        if (TextUtils.isEmpty(oet009Fristname.getText().toString())) {
            Toast.makeText(this, getString(R.string.r009_firstname_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(oet009Lastname.getText().toString())) {
            Toast.makeText(this, getString(R.string.r009_lasttname_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(birthday)) {
            Toast.makeText(this, getString(R.string.r009_birthday_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(oet009Mobile.getText().toString()) || oet009Mobile.getText().toString().length() != 10) {
            Toast.makeText(this, getString(R.string.r009_mobile_empty), Toast.LENGTH_SHORT).show();
        } else if (!isValidEmail(oet009Email.getText().toString())) {
            Toast.makeText(this, getString(R.string.r009_invalid_email), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(oet009Password.getText().toString())) {
            Toast.makeText(this, getString(R.string.r009_password_empty), Toast.LENGTH_SHORT).show();
        } else {
            // getCheckedRadioButtonId returns -1 when no button is checked, which matches neither
            // case below and leaves the gender empty.
            int selectGender = orb009GroupGender.getCheckedRadioButtonId();
            RadioButton button = (RadioButton) findViewById(selectGender);
            String strGender = "";
            switch (selectGender) {
                case R.id.ord009Male:
                    strGender = "male";
                    break;
                case R.id.ord009Female:
                    strGender = "female";
                    break;
            }
            CM_ProfileData profileEmail = new CM_ProfileData();
            profileEmail.setFirst_name(oet009Fristname.getText().toString());
            profileEmail.setLast_name(oet009Lastname.getText().toString());
            profileEmail.setBirthday(birthday);
            profileEmail.setGender(strGender);
            profileEmail.setMobile(oet009Mobile.getText().toString());
            profileEmail.setEmail(oet009Email.getText().toString());
            profileEmail.setPassword(oet009Password.getText().toString());
            // Only sign-up sends email and password; the update path builds its data without them.
            C_SETxCallServiceRegister(profileEmail);
        }

    }//end C_SETxSingUpProfile

    public void C_SETxUpdateProfile() {
        // Same checks as sign-up minus email and password, which edit mode hides.
        if (TextUtils.isEmpty(oet009Fristname.getText().toString())) {
            Toast.makeText(this, getString(R.string.r009_firstname_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(oet009Lastname.getText().toString())) {
            Toast.makeText(this, getString(R.string.r009_lasttname_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(birthday)) {
            Toast.makeText(this, getString(R.string.r009_birthday_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(oet009Mobile.getText().toString()) || oet009Mobile.getText().toString().length() != 10) {
            Toast.makeText(this, getString(R.string.r009_mobile_empty), Toast.LENGTH_SHORT).show();
        } else {

            int selectGender = orb009GroupGender.getCheckedRadioButtonId();
            RadioButton selectid = (RadioButton) findViewById(selectGender);
            // Unlike sign-up, gender here is the checked button's displayed label, not a fixed
            // male or female string.
            String strGender = selectid.getText().toString();
            Log.d(TAG, "C_SETxSingUpProfile: " + strGender);

            switch (selectGender) {
                default:
                    CM_ProfileData profileEmail = new CM_ProfileData();
                    profileEmail.setFirst_name(oet009Fristname.getText().toString());
                    profileEmail.setLast_name(oet009Lastname.getText().toString());
                    profileEmail.setBirthday(birthday);
                    profileEmail.setGender(strGender);
                    profileEmail.setMobile(oet009Mobile.getText().toString());
                    C_SETxCallServiceUpdate(profileEmail);
                    break;
            }


        }

    }//end C_SETxUpdateProfile

    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }// end email vildate


    /*
    *  Call service register
    *
    * */
    public void C_SETxCallServiceRegister(CM_ProfileData profileEmail) {
        CC_Callservice call = new CC_Callservice();
        // The image part is built at this moment from whatever selectedImageUri holds, and the
        // device UUID from DataFromFile is sent with the profile.
        call.C_SETxCallServiceRegisterEmail(getApplicationContext(), profileEmail, prepareFilePart(),
                DataFromFile.C_GETxUUID(this.getApplication()), new CI_CallbackService.RegisterEmailListener() {
                    @Override
                    public void onNext(CM_LoginRespond cm_loginRespond) {
                        // Status 1 saves the returned login so the user is signed in; status 2
                        // shows the server's own alert text; any other status shows the generic
                        // failure. All three close the screen.
                        if (cm_loginRespond.getStatus() == 1) {
                            C_SETxSaveStatusSigin(cm_loginRespond);
                            Toast.makeText(getApplicationContext(), getString(R.string.r009_register_success), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            finish();
                        } else if (cm_loginRespond.getStatus() == 2) {
                            Toast.makeText(getApplicationContext(), cm_loginRespond.getAlert(), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.r009_register_failed), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error leaves the screen open with the form filled in, so the
                        // user can tap submit again.
                        Toast.makeText(getApplicationContext(), getString(R.string.r009_register_failed), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplate() {

                    }
                });
    }//end register

    public void C_SETxCallServiceEdit() {
        CC_Callservice call = new CC_Callservice();
        call.C_SETxCallServiceEditeProfile(getApplicationContext(), new CI_CallbackService.EditeProfileListener() {
            @Override
            public void onNext(CM_ProfileModel cm_profileModel) {
                if (cm_profileModel.getStatus() == 1) {

                    // Email and password are hidden because the update path neither checks nor
                    // sends them.
                    oet009Email.setVisibility(View.GONE);
                    oet009Password.setVisibility(View.GONE);
                    // The chained assignments keep the fetched values in the new* fields as well
                    // as showing them.
                    oet009Fristname.setText(newfirstname = cm_profileModel.getProfile().getFirst_name());
                    oet009Lastname.setText(newlastname = cm_profileModel.getProfile().getLast_name());
                    oet009Mobile.setText(newmobile = cm_profileModel.getProfile().getMobile());
                    // The match is exact and case-sensitive, so any other value, such as "Male" or
                    // an empty string, checks the Female button.
                    if (cm_profileModel.getProfile().getGender().equals("male")) {
                        ord009Male.setChecked(true);
                        newgender = "male";
                    } else {
                        ord009Female.setChecked(true);
                        newgender = "female";
                    }

                    birthday = cm_profileModel.getProfile().getBirthday();
                    // An empty birthday shows the text BIRTHDAY but leaves the field empty, so
                    // saving is refused until a date is picked.
                    otv009Birthday.setText(TextUtils.isEmpty(birthday)? "BIRTHDAY" : birthday);

                    // Glide loads the picture as a 100 by 100 bitmap with both its disk and memory
                    // caches skipped, so each visit downloads the current picture.
                    Glide.with(getApplicationContext())
                            .load(cm_profileModel.getProfile().getImg_profile())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(new SimpleTarget<Bitmap>(100, 100) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    try {
                                        // The downloaded picture becomes the upload source, so
                                        // saving without picking a new one sends it again; a
                                        // failure here is only logged and keeps the earlier URI.
                                        selectedImageUri = getImageUri(getApplicationContext(),resource);
                                        final C004_CircleImage roundedImage = new C004_CircleImage(resource);
                                        oiv009ImageProfile.setImageDrawable(roundedImage);
                                    } catch (Exception e) {
                                        Log.d(TAG, "onResourceReady: " + e.getMessage());
                                    }
                                }
                            });




                } else {
                    // Any status other than 1 means there is no profile to edit: the saved login
                    // is deleted and the screen closes.
                    C_SETxDeleteStatusSigin();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getString(R.string.r009_data_empty), Toast.LENGTH_SHORT).show();
                    finish();
                }
                oll009LayoutRegister.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // On a transport error the form is revealed with empty fields, so the user can
                // still type a full profile.
                oll009LayoutRegister.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onComplate() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }//end edit

    public void C_SETxCallServiceUpdate(CM_ProfileData profileEmail) {
        CC_Callservice call = new CC_Callservice();
        // As with sign-up, the image part reflects selectedImageUri at the moment of submit.
        call.C_SETxCallServiceUpdateProfile(getApplicationContext(), profileEmail, prepareFilePart(),
                new CI_CallbackService.UpdateProfileListener() {
                    @Override
                    public void onNext(CM_LoginRespond cm_loginRespond) {
                        if (cm_loginRespond.getStatus() == 1) {
                            // A new response is saved that keeps the token captured when edit mode
                            // started, together with the new status, name and picture.
                            CM_LoginRespond respondnew = new CM_LoginRespond();
                            respondnew.setStatus(cm_loginRespond.getStatus());
                            respondnew.setName(cm_loginRespond.getName());
                            respondnew.setToken(tokenUpdate);
                            respondnew.setImgProfile(cm_loginRespond.getImgProfile());
                            C_SETxSaveStatusSigin(respondnew);
                            Toast.makeText(getApplicationContext(), getString(R.string.r009_update_success), Toast.LENGTH_SHORT).show();
                            finish();

                        } else if (cm_loginRespond.getStatus() == 2) {
                            Toast.makeText(getApplicationContext(), cm_loginRespond.getAlert(), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            finish();

                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.r009_update_failed), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors keep the screen open for another try.
                        Toast.makeText(getApplicationContext(), getString(R.string.r009_update_failed), Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplate() {

                    }
                });
    }


    @Nullable
    private MultipartBody.Part prepareFilePart() {
        MultipartBody.Part part;
        // With no URI the method returns null and no image part is built.
        if (selectedImageUri != null) {
            // Uri split
            File file = new File(getRealPathFromURI(selectedImageUri));
            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(
                    MediaType.parse(MULTIPART_FORM_DATA),
                    file
            );
            // MultipartBody.Part is used to send also the actual file name
            part = MultipartBody.Part.createFormData("img_profile", file.getName(), requestFile);
        } else {
            part = null;
        }
        return part;
    }

    public String getPath(Uri uri) {
        // just some safety built in
        if (uri == null) {
            return null;
        }
        // try to retrieve the image from the media store first
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String s = cursor.getString(column_index);
            cursor.close();
            return s;
        }
        // this is our fallback here
        return uri.getPath();
    }

    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {

            // Pick an image from the gallery, cropped to a square
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.im004_profile);
            // The default avatar URI is set before the picker opens, so cancelling the picker
            // uploads the default picture rather than an earlier choice.
            selectedImageUri = getImageUri(getApplicationContext(), bm);
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
            // These extras ask for a 1:1 crop scaled to 200 by 200 pixels and, through
            // return-data, the bitmap itself in the result; pickers that ignore them are handled
            // in onActivityResult.
            i.putExtra("crop", "true");
            i.putExtra("aspectX", 1);
            i.putExtra("aspectY", 1);
            i.putExtra("outputX", 200);
            i.putExtra("outputY", 200);

            i.putExtra("return-data", true);
            i.putExtra("scale", true);

            // Request code 1 is the value onActivityResult checks for this picker.
            startActivityForResult(i, 1);
        } else {
            //Else request the permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    RequestCodePermistion.REQUEST_CODE_READ_EXTERNAL_STORAGE);
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap as a new media store image titled Title and returns its
        // content URI as a string, which is parsed back into a Uri; each call adds another gallery
        // entry.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        // Queries every column of the URI and reads the DATA column of the first row as the file
        // path.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }


    private Bitmap resize(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int orignalHeight = opts.outHeight;
        int orignalWidth = opts.outWidth;
        int resizeScale = 1;
        final int REQUIRED_SIZE = 300;
        if (orignalWidth > REQUIRED_SIZE || orignalHeight > REQUIRED_SIZE) {
            int heightRatio = Math.round((float) orignalHeight / (float) REQUIRED_SIZE);
            int widthRatio = Math.round((float) orignalWidth / (float) REQUIRED_SIZE);
            if (heightRatio < widthRatio) {
                resizeScale = heightRatio;
            } else {
                resizeScale = widthRatio;
            }
        }
        opts.inSampleSize = resizeScale;
        opts.inJustDecodeBounds = false;
        int bmSize = (orignalWidth / resizeScale) * (orignalHeight / resizeScale) * 4;
        Bitmap bp = null;
        if (Runtime.getRuntime().freeMemory() > bmSize) {
            bp = BitmapFactory.decodeFile(path, opts);
        }
        return bp;
    }

    // Method Save Status Signin To file
    public void C_SETxSaveStatusSigin(CM_LoginRespond respond) {
        ServiceFile serviceFile = new ServiceFile();
        // Sign-up and update both store their response here, through a new ServiceFile made for
        // each call.
        serviceFile.saveStatusLogin(getApplicationContext(), respond);
    }

    // Method Delete Statue Sigin To file
    public void C_SETxDeleteStatusSigin() {
        Log.d(TAG, "C_SETxDeleteStatusLogin: ");
        ServiceFile serviceFile = new ServiceFile();
        // Called when the edit fetch returns no profile, removing the stored login.
        serviceFile.deleteStatusLogin(getApplicationContext());
    }


}//end Class
