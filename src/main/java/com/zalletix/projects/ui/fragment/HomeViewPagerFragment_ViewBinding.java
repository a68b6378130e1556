/*
 * Butter Knife binding for HomeViewPagerFragment: the constructor looks up each view by id in the
 * inflated layout and assigns it to the fragment's field, and unbind clears those fields again.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a7869.R;

public class HomeViewPagerFragment_ViewBinding implements Unbinder {
    private HomeViewPagerFragment target;

    /**
     * Every id used here must exist in the view passed as source. indicatorFrameLayout is declared
     * as a plain View, so any view type works for that id.
     */
    @UiThread
    public HomeViewPagerFragment_ViewBinding(HomeViewPagerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted string names the field in that error.
        target.linearLayout_PopupWindow = Utils.findRequiredViewAsType(source, R.id.linearLayout_PopupWindow, "field 'linearLayout_PopupWindow'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
        target.Exit_layout = Utils.findRequiredViewAsType(source, R.id.Exit_layout, "field 'Exit_layout'", LinearLayout.class);
        target.indicator_imageview = Utils.findRequiredViewAsType(source, R.id.indicator_imageview, "field 'indicator_imageview'", ImageView.class);
        target.indicatorFrameLayout = Utils.findRequiredView(source, R.id.indecator_frameLayout, "field 'indicatorFrameLayout'");
        target.layout_findName = Utils.findRequiredViewAsType(source, R.id.layout_findName, "field 'layout_findName'", RelativeLayout.class);
        target.AppLog = Utils.findRequiredViewAsType(source, R.id.AppLog, "field 'AppLog'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and the field nulled before clearing, so a second unbind finds null and
        // throws instead of running twice.
        HomeViewPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field reads null, so the fragment must not touch its views once
        // unbound.
        target.linearLayout_PopupWindow = null;
        target.mViewPager = null;
        target.smartTabLayout = null;
        target.Exit_layout = null;
        target.indicator_imageview = null;
        target.indicatorFrameLayout = null;
        target.layout_findName = null;
        target.AppLog = null;
    }
}
