/*
 * Binds the pager, title, horizontal scroll view, tab bar layout and custom grid fields of
 * CouponViewPagerFragment to views looked up by id, and nulls them again on unbind. Each lookup is
 * required, so a missing view or one of the wrong type throws an error that names the field. The
 * constructor is marked for the UI thread, and the direct assignments need these fields to stay
 * non-private.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.custom.MyCustomGridView;

public class CouponViewPagerFragment_ViewBinding implements Unbinder {
  private CouponViewPagerFragment target;

  @UiThread
  public CouponViewPagerFragment_ViewBinding(CouponViewPagerFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_ViewPager, "field 'viewPager'", ViewPager.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hs_activity_tabbar, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.ll_activity_tabbar_content = Utils.findRequiredViewAsType(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'", LinearLayout.class);
    target.coupon_grid = Utils.findRequiredViewAsType(source, R.id.coupon_grid, "field 'coupon_grid'", MyCustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponViewPagerFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.title_name = null;
    target.horizontalScrollView = null;
    target.ll_activity_tabbar_content = null;
    target.coupon_grid = null;
  }
}
