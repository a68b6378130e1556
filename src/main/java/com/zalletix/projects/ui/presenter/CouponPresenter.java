/*
 * Fetches one page of a coupon tab, identified by the view's zbTypeId, and passes that page with
 * the refresh flag to the view.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.callback.CouponPagerView;
import com.zalletix.projects.util.HttpUtils;

import java.util.HashMap;

/**
 * Loads a coupon tab's list (/coupons): a refresh asks page 1, load-more the view's next page.
 */
public class CouponPresenter {
    private final CouponPagerView view;

    public CouponPresenter(CouponPagerView view) {
        this.view = view;
    }

    public void loadPage(final boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("zbTypeId", view.getZbTypeId());
        // A refresh restarts at page 1, while load-more uses getNextPage, so the view owns the
        // paging counter.
        params.put("page", isRefresh ? 1 : view.getNextPage());
        HttpUtils.get("/coupons", params, CouponPagerModel.class, data -> {
            if (data != null) {
                view.showPage(data, isRefresh);
            } else {
                view.showError();
            }
        });
    }
}
