/*
 * Binds the four annotated views of C016_DetailFragment to its fields from an inflated layout, and
 * unbind clears them again.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraRio.ZeeGwatTV.mobile.R;

public class C016_DetailFragment_ViewBinding<T extends C016_DetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public C016_DetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and it names the field in the message.
    target.oiv016Coupon = Utils.findRequiredViewAsType(source, R.id.oiv016Coupon, "field 'oiv016Coupon'", ImageView.class);
    target.otv016Detail = Utils.findRequiredViewAsType(source, R.id.otv016Detail, "field 'otv016Detail'", TextView.class);
    target.otv016Use = Utils.findRequiredViewAsType(source, R.id.otv016Use, "field 'otv016Use'", TextView.class);
    target.otv016Share = Utils.findRequiredViewAsType(source, R.id.otv016Share, "field 'otv016Share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails with this exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oiv016Coupon = null;
    target.otv016Detail = null;
    target.otv016Use = null;
    target.otv016Share = null;

    this.target = null;
  }
}
