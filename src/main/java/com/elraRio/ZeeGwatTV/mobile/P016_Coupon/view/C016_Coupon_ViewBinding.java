/*
 * The constructor fills the target's four view fields from the source layout, and unbind sets
 * those fields back to null. Unbind also drops the target, so the binding no longer holds the
 * screen or its views once the screen ends. Construction has to happen after the layout exists,
 * and unbind may be called only once.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraRio.ZeeGwatTV.mobile.R;

/**
 * Binds the @BindView fields of C016_Coupon.
 */
public class C016_Coupon_ViewBinding<T extends C016_Coupon> implements Unbinder {
  protected T target;

  @UiThread
  public C016_Coupon_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and it
    // names the field in the message. A layout mismatch therefore fails at bind time instead of
    // later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.oll005TitleBar = Utils.findRequiredViewAsType(source, R.id.oll005TitleBar, "field 'oll005TitleBar'", LinearLayout.class);
    target.orc016Coupon = Utils.findRequiredViewAsType(source, R.id.orc016Coupon, "field 'orc016Coupon'", RecyclerView.class);
    target.opb016ProgressBar = Utils.findRequiredViewAsType(source, R.id.opb016ProgressBar, "field 'opb016ProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.oll005TitleBar = null;
    target.orc016Coupon = null;
    target.opb016ProgressBar = null;

    // Clearing the target last also makes any later unbind call hit the check above.
    this.target = null;
  }
}
