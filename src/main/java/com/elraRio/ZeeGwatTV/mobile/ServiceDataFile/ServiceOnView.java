/*
 * Applies shared view styling for screens: Lato typefaces on text views and edit fields, a
 * pull-to-refresh layout whose refresh does nothing visible, and a toggle between a title bar and
 * a search bar. The one-argument constructor is enough for the font and swipe helpers, but the
 * toggle reads both bar fields, which only the three-argument constructor sets.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceDataFile;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.R;

public class ServiceOnView {

    /**
     * Search and title bars are shown one at a time by C_SETxSetSwipe; both stay null after the
     * one-argument constructor.
     */
    LinearLayout ollSearchBar;
    LinearLayout ollTitleBar;
    Context oC_Context;

    public ServiceOnView(Context poContext) {
        oC_Context = poContext;
    }

    public ServiceOnView(Context context, LinearLayout TitleBar, LinearLayout SearchBar) {
        ollTitleBar = TitleBar;
        ollSearchBar = SearchBar;
        oC_Context = context;
    }

    /**
     * Both typefaces are loaded from assets on every call, whichever one is used; any type other
     * than 'B' or 'R' leaves the view's typeface unchanged.
     */
    public void C_SETxFontFace(TextView textView, char type) {
        Typeface Bold = Typeface.createFromAsset(oC_Context.getAssets()
                , "fonts/Lato-Bold.ttf");
        Typeface Regular = Typeface.createFromAsset(oC_Context.getAssets(),
                "fonts/Lato-Regular.ttf");
        switch (type) {
            case 'B':

                textView.setTypeface(Bold);
                break;

            case 'R':
                textView.setTypeface(Regular);
                break;
        }

    }

    /**
     * Same rule as the TextView overload: 'B' gives bold, 'R' regular, and any other char leaves
     * the field as it was.
     */
    public void C_SETxFontFace(EditText editText, char type) {
        Typeface Bold = Typeface.createFromAsset(oC_Context.getAssets()
                , "fonts/Lato-Bold.ttf");
        Typeface Regular = Typeface.createFromAsset(oC_Context.getAssets(),
                "fonts/Lato-Regular.ttf");
        switch (type) {
            case 'B':

                editText.setTypeface(Bold);
                break;

            case 'R':
                editText.setTypeface(Regular);
                break;
        }

    }


    public void C_SETxSwipeSearch(final SwipeRefreshLayout osw004Swiperefresh) {
        // The background, the spinner backdrop and all three spinner colors are transparent, so a
        // pull shows no visible indicator.
        osw004Swiperefresh.setBackgroundColor(oC_Context.getResources().getColor(R.color.transparent));
        osw004Swiperefresh.setProgressBackgroundColorSchemeResource(R.color.transparent);
        osw004Swiperefresh.setColorSchemeResources(R.color.transparent, R.color.transparent, R.color.transparent);
        osw004Swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing is turned off as soon as it starts, so the gesture never leaves the
                // layout in a refreshing state and triggers no reload.
                osw004Swiperefresh.setRefreshing(false);
                Log.d("setOnRefreshListener", "setOnRefreshListener");
            }

        });

    }

    /**
     * The swipe argument is only logged; the visibility of the bars alone decides the result.
     */
    public void C_SETxSetSwipe(int swipe) {
        // Only VISIBLE counts as shown: an INVISIBLE or GONE search bar takes the else branch,
        // which shows it and hides the title bar.
        if (ollSearchBar.getVisibility() == View.VISIBLE) {
            ollSearchBar.setVisibility(View.GONE);
            ollTitleBar.setVisibility(View.VISIBLE);
            Log.d("click", "swipe " + swipe);

        } else {
            ollTitleBar.setVisibility(View.GONE);
            ollSearchBar.setVisibility(View.VISIBLE);
            Log.d("click", "swipe " + swipe);
        }
    }

}
