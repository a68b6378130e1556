/*
 * Fetches the home model with no parameters and hands it to the view's showRotate.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.callback.RotateView;
import com.zalletix.projects.util.HttpUtils;

import java.util.HashMap;

/**
 * Loads the home data (/home): versions, categories and the coupon.
 */
public class HomePresenter {
    private final RotateView view;

    public HomePresenter(RotateView view) {
        this.view = view;
    }

    public void loadData() {
        HttpUtils.get("/home", new HashMap<String, Object>(), RotateModel.class, data -> {
            // The model arrives on the main thread, so the view can update widgets directly; null
            // means the request failed.
            if (data != null) {
                view.showRotate(data);
            } else {
                view.showError();
            }
        });
    }
}
