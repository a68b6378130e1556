/*
 * Declares a coupon list screen that reports the next page to fetch and a type id, shows a page
 * result with a success flag, or shows an error.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CouponPagerModel;

public interface CouponPagerView {

    public int getNextPage();

    public void showPage(CouponPagerModel item, boolean requestSuccess);

    public void showError();

    public String getZbTypeId();
}
