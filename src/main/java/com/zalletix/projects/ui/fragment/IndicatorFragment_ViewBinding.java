/*
 * Butter Knife binding for IndicatorFragment: the constructor resolves its four views from the
 * inflated layout into the fragment's fields, and unbind nulls them.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a7869.R;

public class IndicatorFragment_ViewBinding implements Unbinder {
    private IndicatorFragment target;

    @UiThread
    public IndicatorFragment_ViewBinding(IndicatorFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.indecator_gridview, "field 'gridView'", GridView.class);
        target.Exit_indicatorLayout = Utils.findRequiredViewAsType(source, R.id.Exit_indicatorLayout, "field 'Exit_indicatorLayout'", LinearLayout.class);
        target.jump_button = Utils.findRequiredViewAsType(source, R.id.jump_button, "field 'jump_button'", RadioButton.class);
        target.layout_frame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layout_frame'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndicatorFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.Exit_indicatorLayout = null;
        target.jump_button = null;
        target.layout_frame = null;
    }
}
