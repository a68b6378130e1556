/*
 * Declares a screen that shows a RotateModel result or shows an error.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.RotateModel;

public interface RotateView {

	public void showRotate(RotateModel item);

	public void showError();
}
