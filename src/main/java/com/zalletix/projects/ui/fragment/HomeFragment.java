/*
 * Shows commodities in a pull-to-refresh list inside BaseFragment's LoadingPage, loading through a
 * CommodityPresenter that calls back showCommodities or showError. getParams picks keyword or
 * cateId from the arguments, and getPageIndex gives the page after the last one shown. The first
 * load happens once, when the view exists and the page is visible or "falg" is set; later loads
 * come from the pull listener, which either reloads from the start or appends. allCommodities
 * mirrors the adapter so a click opens the right item.
 */
package com.zalletix.projects.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.callback.CommodityParamsView;
import com.zalletix.projects.ui.presenter.CommodityPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.HttpUtils;
import com.zalletix.projects.util.ListScrollHelper;
import com.zalletix.projects.util.PrefUtils;

import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;
import net.anumbrella.pullrefresh.a.b.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A commodity list: one home category's (argument cateId) or a search's (argument keyword). The
 * first page ("falg" true) loads at once, the others when they are first shown.
 */
public class HomeFragment extends BaseFragment implements CommodityParamsView {
    /**
     * Kept from createView() for initView()'s lookups.
     */
    private View view;
    private PullRefreshRecyclerview refreshRecyclerview;
    private CommodityAdapter adapter;
    private CommodityPresenter presenter;
    /**
     * Set at the end of initView(); setUserVisibleHint can call onLazyLoad() before the view and
     * the presenter exist.
     */
    private boolean isViewInitialized;
    /**
     * Makes the first load happen once; later loads come from the pull listener or a retry.
     */
    private boolean isLoaded;
    /** The last page shown. */
    private int pageIndex;
    /** Every item shown, in the adapter's order, so a clicked position indexes it. */
    private List<CommodityModel.CommodityItem> allCommodities = new ArrayList<>();

    @Override
    public View createView() {
        return view = View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initView() {
        presenter = new CommodityPresenter(this);
        refreshRecyclerview = view.findViewById(R.id.PullRefreshRecyclerview);
        View backButton = view.findViewById(R.id.radioButton_back);
        // The title bar and the back button start hidden; the button is handed to ListScrollHelper
        // with the list.
        view.findViewById(R.id.titleBar).setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        ListScrollHelper.bindScrollButton(refreshRecyclerview, backButton, 10);
        adapter = new CommodityAdapter(getActivity());
        refreshRecyclerview.setScrollLoadEnabled(true);
        refreshRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.a_2<RecyclerView>() {
            @Override
            public void a(PullRefreshBase<RecyclerView> refreshView) {
                // This a() reloads from the first page; setHasMoreData(true) turns appending back
                // on, since an earlier last page may have turned it off.
                presenter.loadPage(true);
                refreshRecyclerview.setHasMoreData(true);
            }

            @Override
            public void b(PullRefreshBase<RecyclerView> refreshView) {
                // This b() appends the page after the last one shown.
                presenter.loadPage(false);
            }
        });
        adapter.setOnItemClickListener(new b_2() {
            @Override
            public void a(View view, int position) {
                // Uses allCommodities rather than the adapter's list; showCommodities keeps both
                // in the same order.
                CommodityNavigator.openDetail(getActivity(), allCommodities, position);
            }

            @Override
            public boolean b(View view, int position) {
                return false;
            }
        });
        isViewInitialized = true;
        // Covers a visibility hint or "falg" that came before the view existed.
        onLazyLoad();
    }

    @Override
    protected void onLazyLoad() {
        // A pager page not yet shown has "falg" false and isVisibleToUser false, so it waits for
        // setUserVisibleHint(true).
        if (isViewInitialized && !isLoaded && (isVisibleToUser || getArguments().getBoolean("falg"))) {
            isLoaded = true;
            presenter.loadPage(true);
        }
    }

    @Override
    public void showCommodities(CommodityModel commodityModel, boolean isRefresh) {
        // Any answer, even an empty page, leaves the loading or error view.
        showResult(LoadingPage.LoadResult.success);
        // A refresh replaces both lists; otherwise the page is appended to both.
        if (isRefresh) {
            refreshRecyclerview.d();
            allCommodities.clear();
            adapter.clearItems();
        } else {
            refreshRecyclerview.e();
        }
        // pageCount is the page just served, so getPageIndex asks next for the one after it.
        pageIndex = commodityModel.pageCount;
        allCommodities.addAll(commodityModel.items);
        adapter.setItems(commodityModel.items);
        // More remains while fewer items are shown than match: with totalCount 45 and pages of 20,
        // 40 shown still allows more, 45 does not.
        refreshRecyclerview.setHasMoreData(allCommodities.size() < commodityModel.totalCount);
    }

    @Override
    public void showError() {
        refreshRecyclerview.d();
        refreshRecyclerview.e();
        // The retry asks for the first page again after LoadingPage has switched back to its
        // loading view.
        showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadPage(true);
            }
        });
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<>();
        // A keyword argument takes precedence; without one cateId is sent, and a missing cateId
        // reads as 0.
        if (getArguments().containsKey("keyword")) {
            params.put("keyword", getArguments().getString("keyword"));
        } else {
            params.put("cateId", getArguments().getInt("cateId"));
        }
        return params;
    }

    @Override
    public int getPageIndex() {
        // Before any page has been shown pageIndex is 0, so this gives 1; after page 3 it gives 4.
        return pageIndex + 1;
    }

    /**
     * Records the item as the latest footprint and opens its page (its url, or the server's item
     * page when it has none), where it can be added to the favourites.
     */
    public static void openDetail(Activity activity, String itemId, String title, String description, String type,
                                  String price, String couponId, String imageUrl, String url, String originalPrice,
                                  String couponPrice, String sales, String shopName, String cateId) {
        // The loose fields are gathered into one item so it can be stored and handed to the page
        // as a whole.
        CommodityModel.CommodityItem item = new CommodityModel.CommodityItem();
        item.itemId = itemId;
        item.title = title;
        item.description = description;
        item.type = type;
        item.price = price;
        item.couponId = couponId;
        item.imageUrl = imageUrl;
        // With no url the server's item page is used: itemId 42 gives the server url followed by
        // /item?id=42.
        item.url = url != null ? url : HttpUtils.getServerUrl() + "/item?id=" + itemId;
        item.originalPrice = originalPrice;
        item.couponPrice = couponPrice;
        item.sales = sales;
        item.shopName = shopName;
        item.cateId = cateId;
        PrefUtils.addItem(activity, PrefUtils.FOOTPRINTS, item);
        AppUtils.openWebPage(activity, title, item, item.url);
    }
}
