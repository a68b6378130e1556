/*
 * Declares a screen that reports a tab mode and shows coupon data or an error.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CouponModel;

public interface CouponView {

	public int getTabMode();

	public  void showCoupon(CouponModel couponModel);

	public void showError();
}
