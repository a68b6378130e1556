/*
 * Binds the user-centre fragment's views. The constructor looks up each view by id in source and
 * writes it into the matching field of the target, and unbind writes null back into every one of
 * those fields. The binding holds the target only until unbind, which may run once.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.custom.CircleImageView;
import com.zalletix.projects.custom.MyCustomListView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    private UserCenterFragment target;

    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the quoted field name goes into that message. Some ids differ from their field names,
        // such as user_ImageView for circleImageView.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.user_ImageView, "field 'circleImageView'", CircleImageView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.gerenzhongxin_listView = Utils.findRequiredViewAsType(source, R.id.gerenzhongxin_listView, "field 'gerenzhongxin_listView'", MyCustomListView.class);
        target.rb_my_order = Utils.findRequiredViewAsType(source, R.id.rb_my_order, "field 'rb_my_order'", RadioButton.class);
        target.after_sale = Utils.findRequiredViewAsType(source, R.id.after_sale, "field 'after_sale'", RadioButton.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.loginLinearLayout = Utils.findRequiredViewAsType(source, R.id.login_LinearLayout, "field 'loginLinearLayout'", LinearLayout.class);
        target.user_centre = Utils.findRequiredViewAsType(source, R.id.user_centre, "field 'user_centre'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the fragment.
        this.target = null;

        target.circleImageView = null;
        target.tv_login = null;
        target.tv_score = null;
        target.gerenzhongxin_listView = null;
        target.rb_my_order = null;
        target.after_sale = null;
        target.tv_title = null;
        target.loginLinearLayout = null;
        target.user_centre = null;
    }
}
