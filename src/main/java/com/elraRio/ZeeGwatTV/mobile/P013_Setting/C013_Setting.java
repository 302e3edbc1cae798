/*
 * Lets the user pick the app language from four radio buttons and keeps the choice in two places:
 * an integer index saved through ServiceFile and a locale tag passed to the LocalizationDelegate.
 * On creation the stored index is read back and used to check the matching button. The group's
 * listener is attached before that check, so the check runs the selection path itself, saving the
 * index and applying its tag again. The delegate also gets this activity as its locale-change
 * listener, whose callbacks only log.
 */
package com.elraRio.ZeeGwatTV.mobile.P013_Setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.akexorcist.localizationactivity.LocalizationDelegate;
import com.akexorcist.localizationactivity.OnLocaleChangedListener;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class C013_Setting extends LocalizationActivity  implements OnLocaleChangedListener {

    //*****************************************View******************************************//
    private Toolbar toolbar;
    private LinearLayout oll013TitleBar;
    private ImageView oiv013Back;
    private TextView otv013Toolbar_title;
    private ImageView oiv013Profile;
    TextView otv013TitleDialog;
    RadioGroup org013Language;
    RadioButton orb013English,orb013Thai,orb013Burmese,orb013Zawgyi;


    private static final String TAG = "C013_Setting";
    /**
     * Created along with the activity instance, so it exists before onCreate runs; the lifecycle
     * methods forward to it, and its setLanguage applies a chosen tag.
     */
    private LocalizationDelegate localizationDelegate = new LocalizationDelegate(this);
    //****************************************Activity Create*********************************************//
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate gets this listener and runs its own onCreate before the superclass onCreate
        // and before the layout is inflated.
        localizationDelegate.addOnLocaleChengedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w013_setting);
        //Set Toolbar as ActionBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Order matters: views must be found before listeners and fonts use them, and the listener
        // must be in place before C_CHKxLanguage checks a button, or the stored choice would be
        // shown without being saved and applied again.
        C_SETxInitial();
        C_SETxListener();
        C_SETxFontFace();
        C_CHKxLanguage();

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


    //******************************************* Activity onResume********************************************//
    public void onResume()  {
        super.onResume();
        localizationDelegate.onResume();
    }
    //********************************************Find ID**********************************************//
    private void C_SETxInitial() {
        // Back, title and profile views are found inside the toolbar by the shared 005 ids, while
        // the language controls come from this screen's own layout.
        oiv013Back = (ImageView) toolbar.findViewById(R.id.oiv005Back);
        otv013Toolbar_title = (TextView) toolbar.findViewById(R.id.otv005Toolbar_title);
        oiv013Profile = (ImageView) toolbar.findViewById(R.id.oiv005Profile);
        otv013TitleDialog = (TextView)findViewById(R.id.otv013TitleDialog);
        org013Language = (RadioGroup)findViewById(R.id.org013Language);
        orb013English= (RadioButton)findViewById(R.id.orb013English);
        orb013Thai = (RadioButton)findViewById(R.id.orb013Thai);
        orb013Burmese = (RadioButton)findViewById(R.id.orb013Burmese);
        orb013Zawgyi = (RadioButton)findViewById(R.id.orb013Zawgyi);

        otv013Toolbar_title.setText(getResources().getString(R.string.r013_toolbartitle));
        oiv013Profile.setVisibility(View.INVISIBLE);
    }
    //********************************************Click Event*********************************************//
    private void C_SETxListener() {
        oiv013Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        org013Language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                C_SETxSelectLanguage(checkedId);
            }
        });
    }
    //*********************************************Font Face***********************************************//
    public void C_SETxFontFace(){
        ServiceOnView oServiceOnView = new ServiceOnView(getApplicationContext());
        oServiceOnView.C_SETxFontFace(otv013Toolbar_title,'B');
    }
    //**********************************************Set Language*********************************************//
    public void C_CHKxLanguage()  {
        // Maps the saved index back to a button: 0 orb013English, 1 orb013Thai, 2 orb013Burmese, 3
        // orb013Zawgyi; any other value, such as 7, falls back to orb013English.
        int storelanguage = C_GETtLanguage();

        if(storelanguage == 0){
            orb013English.setChecked(true);
        }else  if(storelanguage == 1){
            orb013Thai.setChecked(true);
        }else if(storelanguage == 2){
            orb013Burmese.setChecked(true);
        }else if(storelanguage == 3){
            orb013Zawgyi.setChecked(true);
        }else{
            orb013English.setChecked(true);
        }
    }
   /**
    * Turns a checked button id into a saved index and a delegate tag, e.g. orb013Thai gives index
    * 1 and "th", which C_CHKxLanguage maps back to orb013Thai on the next visit. The index is
    * saved before the tag is applied, and an id matching no case leaves index 0 and a null tag.
    */
   public void C_SETxSelectLanguage(int id){
        Log.d(TAG, "C_SETxSelectLanguage: "+id);
        int language = 0;
        String loca = null;
        switch (id){
            case R.id.orb013English:
                language=0;
                loca = "en";
                break;
            case R.id.orb013Thai:
                language=1;
                loca = "th";
                break;
            case R.id.orb013Burmese:
                language=2;
                loca = "my";
                break;
            case R.id.orb013Zawgyi:
                language=3;
                loca = "my-rMM";
                break;
        }
        C_SETxLanguage(language);
        localizationDelegate.setLanguage(loca);
   };

    public int C_GETtLanguage() {
        ServiceFile serviceFile = new ServiceFile();
        // Read through a fresh ServiceFile with the application context; values outside 0 to 3 are
        // shown as English by the caller.
        int lang =  serviceFile.getLanguage(getApplicationContext());
        Log.d(TAG, "C_GETtLanguage: "+lang);
        return lang;
    }
    public void C_SETxLanguage(int id) {
        ServiceFile serviceFile = new ServiceFile();
        // C_SETxSelectLanguage passes 0 to 3 here before the locale is changed.
        serviceFile.saveLanguage(getApplicationContext(),id);
        Log.d(TAG, "C_SETxLanguage: "+id);
    }

    /**
     * Both locale-change callbacks, registered in onCreate, only write log lines.
     */
    @Override
    public void onBeforeLocaleChanged() {
        Log.d(TAG, "onBeforeLocaleChanged: ");
    }

    @Override
    public void onAfterLocaleChanged() {
        Log.d(TAG, "onAfterLocaleChanged: ");
    }
}
