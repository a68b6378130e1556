/*
 * Connects PriceDescFragment's three @BindView fields to views in an inflated layout and clears
 * them again. Each view is found by id in source and cast to its field type, and a missing view or
 * wrong type throws, so the layout must hold all three ids. unbind nulls the fields and drops the
 * fragment, and calling it twice throws IllegalStateException because target is already null.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a7869.R;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class PriceDescFragment_ViewBinding implements Unbinder {
    private PriceDescFragment target;

    @UiThread
    public PriceDescFragment_ViewBinding(PriceDescFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when this lookup fails.
        target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.PullRefreshRecyclerview, "field 'refreshRecyclerview'", PullRefreshRecyclerview.class);
        target.radioButton_back = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PriceDescFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerview = null;
        target.radioButton_back = null;
        target.titleBar = null;
    }
}
