/*
 * Fetches the coupon tabs for the view's tab mode and hands the parsed model to showCoupon.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.callback.CouponView;
import com.zalletix.projects.util.HttpUtils;

import java.util.HashMap;

/**
 * Loads the coupon tabs of the view's tab mode (/coupon/tabs).
 */
public class CouponTabPresenter {
    private final CouponView view;

    public CouponTabPresenter(CouponView view) {
        this.view = view;
    }

    public void loadTabs() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", view.getTabMode());
        HttpUtils.get("/coupon/tabs", params, CouponModel.class, data -> {
            // Any failure, whether no connection, a non-200 status or unparsable JSON, arrives as
            // null and goes to showError.
            if (data != null) {
                view.showCoupon(data);
            } else {
                view.showError();
            }
        });
    }
}
