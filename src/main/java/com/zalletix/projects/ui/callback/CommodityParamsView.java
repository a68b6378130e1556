/*
 * Declares a screen that shows a commodity result with a success flag, supplies parameters and
 * page index, and shows errors.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface CommodityParamsView {

	void showCommodities(CommodityModel item, boolean requestSuccess);

	HashMap<String, Object> getParams();

	int getPageIndex();

	void showError();
}
