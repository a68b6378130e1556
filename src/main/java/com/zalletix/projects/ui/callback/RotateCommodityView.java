/*
 * Declares a screen that shows a RotateModel and a commodity result with a success flag, reports
 * page index and page count, and shows errors.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;

public interface RotateCommodityView  {

	public void showRotate(RotateModel item);

	public void showCommodities(CommodityModel item, boolean requestSuccess);

	public void showError();

	public int getPageIndex();

	int getPageCount();

}
