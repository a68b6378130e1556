package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.callback.CommodityPagedView;
import com.zalletix.projects.util.HttpUtils;

import java.util.HashMap;

/**
 * Loads the view's commodities by descending price (/commodities with the view's params): a refresh
 * asks page 1, load-more the view's page.
 */
public class PriceDescPresenter {
    private final CommodityPagedView view;

    public PriceDescPresenter(CommodityPagedView view) {
        this.view = view;
    }

    public void loadPage(final boolean isRefresh) {
        HashMap<String, Object> params = view.getParams();
        params.put("sort", "price_desc");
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
