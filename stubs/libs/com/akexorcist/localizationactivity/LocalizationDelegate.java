// Replacement for the LocalizationActivity library (com.akexorcist), which no registry serves:
// keeps the chosen app language in preferences, applies it to a context's configuration and
// recreates the activity when it changes.
package com.akexorcist.localizationactivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationDelegate {
    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private String shownLanguage;

    public LocalizationDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChengedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    /** Stores the language only when none was chosen yet. */
    void setDefaultLanguage(String language) {
        if (prefs(activity).getString(KEY_LANGUAGE, null) == null) {
            prefs(activity).edit().putString(KEY_LANGUAGE, language).commit();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        shownLanguage = getLanguage(activity);
    }

    /** A language changed while the activity was in the background rebuilds it. */
    public void onResume() {
        if (shownLanguage != null && !shownLanguage.equals(getLanguage(activity))) {
            activity.recreate();
        }
    }

    public void setLanguage(String language) {
        if (language == null || language.equals(getLanguage(activity))) {
            return;
        }
        for (OnLocaleChangedListener listener : listeners) {
            listener.onBeforeLocaleChanged();
        }
        prefs(activity).edit().putString(KEY_LANGUAGE, language).commit();
        shownLanguage = language;
        activity.recreate();
        for (OnLocaleChangedListener listener : listeners) {
            listener.onAfterLocaleChanged();
        }
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /** "my-rMM" and "my_MM" both name language my in region MM. */
    static Locale toLocale(String language) {
        String[] parts = language.split("-r|-|_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** A context whose configuration carries the stored language. */
    static Context wrap(Context base) {
        Locale locale = toLocale(getLanguage(base));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
