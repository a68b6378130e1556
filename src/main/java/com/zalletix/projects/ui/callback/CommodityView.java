/*
 * Declares a screen that supplies a category id, request parameters, its page index and an item
 * list it can clear, and that either shows or appends a commodity result, or shows an error.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface CommodityView {

	public String getCateId();

	public ArrayList<HashMap<String, String>> getItems();

	public void clearItems();

	public void showCommodities(CommodityModel item, boolean requestSuccess);

	public HashMap<String, Object> getParams();

	int getPageIndex();

	void appendCommodities(CommodityModel item, boolean requestSuccess);

	void showError();
}
