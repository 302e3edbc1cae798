/*
 * Binds the RecyclerView and progress bar of C016_ListmapFragment to its fields, throwing if
 * either id is missing or of another type. unbind clears both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraRio.ZeeGwatTV.mobile.R;

public class C016_ListmapFragment_ViewBinding<T extends C016_ListmapFragment> implements Unbinder {
  protected T target;

  @UiThread
  public C016_ListmapFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orc016listmap = Utils.findRequiredViewAsType(source, R.id.orc016listmap, "field 'orc016listmap'", RecyclerView.class);
    target.opb016ProgressBar = Utils.findRequiredViewAsType(source, R.id.opb016ProgressBar, "field 'opb016ProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orc016listmap = null;
    target.opb016ProgressBar = null;

    // Clearing the target is what makes a later unbind fail the null check above.
    this.target = null;
  }
}
