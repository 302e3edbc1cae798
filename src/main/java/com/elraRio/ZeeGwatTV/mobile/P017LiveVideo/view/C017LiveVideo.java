/*
 * Shows the live-video screen: the activity only inflates its layout in onCreate and adds no
 * behaviour of its own.
 */
package com.elraRio.ZeeGwatTV.mobile.P017LiveVideo.view;

import android.app.Activity;
import android.os.Bundle;

import com.elraRio.ZeeGwatTV.mobile.R;

public class C017LiveVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w017_livevideo);
    }
}
