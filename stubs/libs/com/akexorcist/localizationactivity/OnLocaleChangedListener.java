// Replacement for the LocalizationActivity library (com.akexorcist), which no registry serves:
// the listener told before and after the app language changes.
package com.akexorcist.localizationactivity;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
