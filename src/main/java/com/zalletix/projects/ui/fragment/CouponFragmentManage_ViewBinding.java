/*
 * Binds the title bar field of CouponFragmentManage to the view with id titleBar, and nulls it on
 * unbind. The lookup is required, so a missing view or one of another type throws an error naming
 * the field.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a7869.R;

public class CouponFragmentManage_ViewBinding implements Unbinder {
  private CouponFragmentManage target;

  @UiThread
  public CouponFragmentManage_ViewBinding(CouponFragmentManage target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragmentManage target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
  }
}
