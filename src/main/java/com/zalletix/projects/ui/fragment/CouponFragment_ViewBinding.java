/*
 * Binds the title bar, pull-refresh list, back button and switch button of CouponFragment to views
 * found by id, and nulls them all on unbind. Every lookup is required: a missing view or one of
 * another type throws with the field name in the message. The direct assignments work because none
 * of these fields is private.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a7869.R;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
    target.pullRefreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'pullRefreshRecyclerview'", PullRefreshRecyclerview.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backButton'", ImageButton.class);
    target.imbtn_switch = Utils.findRequiredViewAsType(source, R.id.imbtn_switch, "field 'imbtn_switch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.pullRefreshRecyclerview = null;
    target.backButton = null;
    target.imbtn_switch = null;
  }
}
