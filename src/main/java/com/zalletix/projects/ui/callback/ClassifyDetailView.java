/*
 * Declares how a screen shows one category with its detail list, reports its page index and shows
 * an error.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

public  interface ClassifyDetailView {
	public void showClassifyDetail(ClassifyModel data,
								   List<ClassifyModel.ClassifyDetail> recommendCommodities);
	int getPageIndex();
	void showError();
}
