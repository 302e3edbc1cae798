/*
 * Lets the user pick the app language from three radio buttons in a title-less dialog and saves
 * the choice. onCreateView preselects the button that matches the number stored through
 * ServiceFile: 0, 1 and 2 map to the default, Thai and Burmese buttons, and any other value falls
 * back to default. Confirming maps the checked button's label back to that number, saves it with
 * ServiceFile and passes the matching locale code to a LocalizationDelegate, which onResume also
 * keeps informed. Cancelling only dismisses.
 */
package com.elraRio.ZeeGwatTV.mobile.PDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.akexorcist.localizationactivity.LocalizationDelegate;
import com.akexorcist.localizationactivity.OnLocaleChangedListener;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;

public class LanguageDialog extends DialogFragment implements OnLocaleChangedListener{
    private static final String TAG = "LanguageDialog";

    TextView otv004TitleDialog ;
    TextView otv004Positive ;
    TextView otv004Negative ;

    RadioGroup org004Language ;
    RadioButton orb004Default;
    RadioButton orb004Thai ;
    RadioButton orb004Burmese ;

    private LocalizationDelegate localizationDelegate;

    public static LanguageDialog newInstance() {
        LanguageDialog fragment = new LanguageDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once the dialog is attached, so the delegate gets its activity.
        localizationDelegate = new LocalizationDelegate(getActivity());
    }

    View view  ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wlanguage_dialog, container, false);
        // Kept in a field so the positive-button click can find the checked radio button in the
        // inflated layout. Inside that click, v is the button itself and not this root.
        view = v ;

        otv004TitleDialog = (TextView) v.findViewById(R.id.otv004TitleDialog);
        otv004Positive = (TextView) v.findViewById(R.id.otv004Positive);
        otv004Negative = (TextView) v.findViewById(R.id.otv004Negative);

        org004Language = (RadioGroup) v.findViewById(R.id.org004Language);
        orb004Default = (RadioButton) v.findViewById(R.id.orb004Default);
        orb004Thai = (RadioButton) v.findViewById(R.id.orb004Thai);
        orb004Burmese = (RadioButton) v.findViewById(R.id.orb004Burmese);

        C_CHKxLanguage() ;

        otv004Positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C_SETxSelectLanguage(view);
                dismiss();
            }
        });

        otv004Negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Each branch calls C_GETtLanguage again, so the stored value may be read once per comparison.
     * Any value outside 0 to 2 checks the default button.
     */
    public void C_CHKxLanguage(){
        if(C_GETtLanguage() == 0){
            orb004Default.setChecked(true);
        }else if(C_GETtLanguage() == 1){
            orb004Thai.setChecked(true);
        }else if(C_GETtLanguage() == 2){
            orb004Burmese.setChecked(true);
        }else{
            orb004Default.setChecked(true);
        }
    }

    public void C_SETxSelectLanguage(View view){
        int selectedId = org004Language.getCheckedRadioButtonId();
        int language = 0 ;

        // Matching uses the label text exactly as shown. A label that is none of the three strings
        // leaves language at 0, which saves 0 and applies the first locale code.
        RadioButton orb004Select = (RadioButton) view.findViewById(selectedId);
        if (orb004Select.getText().equals("Default")) {
            language = 0 ;
        } else if (orb004Select.getText().equals("Thai")) {
            language = 1 ;
        } else if (orb004Select.getText().equals("Burmese")) {
            language = 2 ;
        }

        // Saving comes before the locale switch. Language is only 0, 1 or 2 here, so the index
        // below stays inside the three-entry array; for example, Burmese gives 2 and picks the
        // third code.
        C_SETxLanguage(language);
        // The same locales as the settings screen gives these codes.
        localizationDelegate.setLanguage(new String[]{"en", "th", "my"}[language]);
    }

    /**
     * Makes a fresh ServiceFile on each call and reads the stored number through the activity, so
     * the fragment must be attached.
     */
    public  int C_GETtLanguage(){
        ServiceFile serviceFile = new ServiceFile() ;
        int lang =  serviceFile.getLanguage(getActivity()) ;
        Log.d(TAG, "C_GETtLanguage: "+lang);
        return  lang ;
    }

    public void C_SETxLanguage(int language){
        ServiceFile serviceFile  = new ServiceFile() ;
        serviceFile.saveLanguage(getActivity(),language) ;
        Log.d(TAG, "C_SETxLanguage: "+language);
    }

    @Override public void onResume() {
        super.onResume();
        // Forwards the lifecycle call to the delegate, which exists only once onCreate has run.
        localizationDelegate.onResume();
    }

    /**
     * Both locale-change hooks are empty, so the dialog does nothing before or after a switch.
     */
    @Override public void onBeforeLocaleChanged() {
    }

    @Override public void onAfterLocaleChanged() {
    }
}
