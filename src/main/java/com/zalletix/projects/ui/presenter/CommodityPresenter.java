/*
 * Fetches a page of commodities filtered by the view's parameters and hands the model and the
 * refresh flag back to the view.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.callback.CommodityParamsView;
import com.zalletix.projects.util.HttpUtils;

import java.util.HashMap;

/**
 * Loads /commodities with the view's params: a refresh asks page 1, load-more the view's page.
 */
public class CommodityPresenter {
    private final CommodityParamsView view;

    public CommodityPresenter(CommodityParamsView view) {
        this.view = view;
    }

    public void loadPage(final boolean isRefresh) {
        // page is written into the map the view returns, alongside whatever filters it already
        // holds.
        HashMap<String, Object> params = view.getParams();
        // A refresh always asks for page 1; otherwise the view decides the page number.
        params.put("page", isRefresh ? 1 : view.getPageIndex());
        HttpUtils.get("/commodities", params, CommodityModel.class, data -> {
            if (data != null) {
                view.showCommodities(data, isRefresh);
            } else {
                view.showError();
            }
        });
    }
}
