package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a7869.R;

public class PinnedHeaderListViewFragment_ViewBinding implements Unbinder {
    private PinnedHeaderListViewFragment target;

    @UiThread
    public PinnedHeaderListViewFragment_ViewBinding(PinnedHeaderListViewFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.classify_detail_list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinnedHeaderListViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
