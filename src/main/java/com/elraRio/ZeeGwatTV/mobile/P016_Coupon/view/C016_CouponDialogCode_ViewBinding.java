/*
 * Fills the dialog's eight view fields from its inflated layout and clears them again on unbind.
 * The constructor looks up each id in the source view with findRequiredViewAsType, which throws if
 * a view is missing or has another type. unbind nulls the same fields and the stored target.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraRio.ZeeGwatTV.mobile.R;

public class C016_CouponDialogCode_ViewBinding<T extends C016_CouponDialogCode> implements Unbinder {
  protected T target;

  @UiThread
  public C016_CouponDialogCode_ViewBinding(T target, View source) {
    // Keeping the target lets unbind clear exactly the fields assigned here.
    this.target = target;

    // The ids and types must match the @BindView fields declared in C016_CouponDialogCode.
    target.otv016Code = Utils.findRequiredViewAsType(source, R.id.otv016Code, "field 'otv016Code'", TextView.class);
    target.oet016Code = Utils.findRequiredViewAsType(source, R.id.oet016Code, "field 'oet016Code'", EditText.class);
    target.otv016Positive = Utils.findRequiredViewAsType(source, R.id.otv016Positive, "field 'otv016Positive'", TextView.class);
    target.otv016Nagetive = Utils.findRequiredViewAsType(source, R.id.otv016Nagetive, "field 'otv016Nagetive'", TextView.class);
    target.orl016Code = Utils.findRequiredViewAsType(source, R.id.orl016Code, "field 'orl016Code'", RelativeLayout.class);
    target.otv016Alert = Utils.findRequiredViewAsType(source, R.id.otv016Alert, "field 'otv016Alert'", TextView.class);
    target.opb016ProgressBar = Utils.findRequiredViewAsType(source, R.id.opb016ProgressBar, "field 'opb016ProgressBar'", ProgressBar.class);
    target.orl016Alert = Utils.findRequiredViewAsType(source, R.id.orl016Alert, "field 'orl016Alert'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.otv016Code = null;
    target.oet016Code = null;
    target.otv016Positive = null;
    target.otv016Nagetive = null;
    target.orl016Code = null;
    target.otv016Alert = null;
    target.opb016ProgressBar = null;
    target.orl016Alert = null;

    this.target = null;
  }
}
