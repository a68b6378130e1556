/*
 * Declares a screen that shows commodities with a success flag, reports its page index and page
 * count, and shows errors.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityPageView {

	public void showCommodities(CommodityModel item, boolean requestSuccess);

	public int getPageIndex();

	int getPageCount();

	public void showError();

}
