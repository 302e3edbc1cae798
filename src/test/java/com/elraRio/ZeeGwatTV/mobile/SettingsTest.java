/*
 * Drives the settings and splash activities under Robolectric to check that picking a language
 * radio button saves its index through ServiceFile. It also checks that a recreated or freshly
 * launched activity takes that locale and shows translated strings. Both tests start from English
 * and read the locale and the toolbar title through the two helpers below.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.app.Activity;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_SpashScreen;
import com.elraRio.ZeeGwatTV.mobile.P013_Setting.C013_Setting;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class SettingsTest extends AppTest {
    /**
     * Gives the first locale in Locale.toString form, so a locale with a region reads with an
     * underscore, as in en_US.
     */
    private static String language(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).toString();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.otv005Toolbar_title)).getText().toString();
    }

    @Test
    public void chosenLanguageIsStoredShownAndUsedAtTheNextLaunch() {
        ActivityController<C013_Setting> settings = Robolectric.buildActivity(C013_Setting.class).setup();
        assertEquals("en", language(settings.get()));
        assertEquals("Settings", title(settings.get()));

        settings.get().findViewById(R.id.orb013Thai).performClick();
        // Thai is saved as language index 1, before any activity is recreated.
        assertEquals(1, new ServiceFile().getLanguage(app()));
        // Recreating is what makes the new locale show, and the controller then holds the new
        // instance, so settings.get() has to be read again after it.
        settings.recreate();
        assertEquals("th", language(settings.get()));
        assertEquals("ตั้งค่า", title(settings.get()));

        // A freshly built splash activity plays the next launch: it must read the saved choice and
        // come up in Thai with Thai strings.
        ActivityController<C001_SpashScreen> splash = Robolectric.buildActivity(C001_SpashScreen.class).setup();
        assertEquals("th", language(splash.get()));
        assertEquals("ตั้งค่า", splash.get().getString(R.string.r013_toolbartitle));
    }

    @Test
    public void zawgyiShowsBurmeseAsTheNextLaunchDoes() {
        ActivityController<C013_Setting> settings = Robolectric.buildActivity(C013_Setting.class).setup();
        settings.get().findViewById(R.id.orb013Zawgyi).performClick();
        settings.recreate();
        assertEquals("ဆက်တင်များ", title(settings.get()));
        // The saved language uses -r before the region, as Android resource folders do; replacing
        // it with _ gives the Locale.toString form read from the configuration.
        assertEquals(C001_SpashScreen.C_GETtLanguageFromfile(app()).replace("-r", "_"), language(settings.get()));
    }
}
