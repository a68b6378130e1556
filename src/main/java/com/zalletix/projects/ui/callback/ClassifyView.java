/*
 * Declares how a screen shows a list of category items or shows an error.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.ClassifyModel;

import java.util.List;

public interface ClassifyView {
	public void showClassifies(List<ClassifyModel.ClassifyItem> data);
	public void showError();
}
