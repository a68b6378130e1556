/*
 * Fetches one category's entries for the view and reports the parsed model, or a failure, back to
 * it.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.callback.ClassifyDetailView;
import com.zalletix.projects.util.HttpUtils;

import java.util.HashMap;

/**
 * Loads the entries of the category whose id the view gives as its page index (/classify/detail).
 */
public class ClassifyDetailPresenter {
    private final ClassifyDetailView view;

    public ClassifyDetailPresenter(ClassifyDetailView view) {
        this.view = view;
    }

    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // The view's page index is sent as the id parameter; a null answer, meaning any request
        // failure, goes to showError.
        params.put("id", view.getPageIndex());
        HttpUtils.get("/classify/detail", params, ClassifyModel.class, data -> {
            if (data != null) {
                view.showClassifyDetail(data, data.recommended);
            } else {
                view.showError();
            }
        });
    }
}
