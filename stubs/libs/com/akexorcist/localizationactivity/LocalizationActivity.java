// Replacement for the LocalizationActivity library (com.akexorcist), which no registry serves:
// an AppCompatActivity shown in the stored app language.
package com.akexorcist.localizationactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class LocalizationActivity extends AppCompatActivity implements OnLocaleChangedListener {
    private final LocalizationDelegate localizationDelegate = new LocalizationDelegate(this);

    public LocalizationActivity() {
        localizationDelegate.addOnLocaleChengedListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalizationDelegate.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume();
    }

    /** The language to show when the user has chosen none; call it before onCreate. */
    public void setDefaultLanguage(String language) {
        localizationDelegate.setDefaultLanguage(language);
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }
}
