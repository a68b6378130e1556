/*
 * Fetches the category list with no parameters and passes its items to the view.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.callback.ClassifyView;
import com.zalletix.projects.util.HttpUtils;

import java.util.HashMap;

/**
 * Loads the categories (/classify).
 */
public class ClassifyPresenter {
    private final ClassifyView view;

    public ClassifyPresenter(ClassifyView view) {
        this.view = view;
    }

    public void loadData() {
        HttpUtils.get("/classify", new HashMap<String, Object>(), ClassifyModel.class, data -> {
            if (data != null) {
                // A null model means the request failed or could not be parsed, and the view shows
                // its error.
                view.showClassifies(data.items);
            } else {
                view.showError();
            }
        });
    }
}
