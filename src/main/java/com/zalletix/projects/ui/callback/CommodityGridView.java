/*
 * Declares a screen that shows a commodity result with a success flag, hands over request
 * parameters and its page index, and shows errors.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface CommodityGridView {

	public void showCommodities(CommodityModel item, boolean requestSuccess);

	public HashMap<String, Object> getParams();

	int getPageIndex();
	void showError();
}
