/*
 * Finds the toolbar, wheel and start label by id in the source view and assigns them to
 * C003_GameWheel's fields; unbind clears those fields again. findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind works once only, because it nulls target and a
 * second call throws IllegalStateException.
 */
package com.elraRio.ZeeGwatTV.mobile.P003_Game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lukedeighton.wheelview.WheelView;
import com.elraRio.ZeeGwatTV.mobile.R;

/**
 * Binds the @BindView fields of C003_GameWheel.
 */
public class C003_GameWheel_ViewBinding<T extends C003_GameWheel> implements Unbinder {
  protected T target;

  @UiThread
  public C003_GameWheel_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    target.otv003Start = Utils.findRequiredViewAsType(source, R.id.otv003Start, "field 'otv003Start'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.wheelview = null;
    target.otv003Start = null;

    // Dropping the reference frees the activity and marks the binding as cleared for the check
    // above.
    this.target = null;
  }
}
