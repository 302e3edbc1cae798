/*
 * Fades a view in or out with a decelerating alpha animation and tells the caller when it is done.
 * The finish callback does not come from the animation itself: a Handler posts it after the same
 * duration, so it fires at about the moment the fade ends.
 */
package com.elraRio.ZeeGwatTV.mobile.Animation;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class CAnimation {

    public void C_SETxAnimationFadeIn(long dulation, View v, AnimationListener pAnimationListener) {
        Animation logoImgAnimation;
        logoImgAnimation = new AlphaAnimation(0, 1);
        logoImgAnimation.setInterpolator(new DecelerateInterpolator());
        logoImgAnimation.setDuration(dulation);
        v.startAnimation(logoImgAnimation);
        // A Handler built with no Looper binds to the calling thread's looper, so these methods
        // must be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable()
        {

            public void run()
            {
                pAnimationListener.finish();
            }
        }, dulation);
    }

    public void C_SETxAnimationFadeOut(long dulation, View v, AnimationListener pAnimationListener) {
        Animation logoImgAnimation;
        // No fillAfter is set, so the view's own visibility is not changed when the fade ends.
        logoImgAnimation = new AlphaAnimation(1, 0);
        logoImgAnimation.setInterpolator(new DecelerateInterpolator());
        logoImgAnimation.setDuration(dulation);
        v.startAnimation(logoImgAnimation);
        new Handler().postDelayed(new Runnable()
        {

            public void run()
            {
                pAnimationListener.finish();
            }
        }, dulation);
    }

    public interface AnimationListener {
        void finish();
    }
}
