/*
 * Shows a two-column, pull-to-refresh grid of commodity items whose pages come from a
 * PriceAscPresenter. The presenter calls back into showCommodities or showError and asks the
 * fragment for its request values through getParams and getPageIndex. initView creates the
 * presenter and requests the first page before it builds the adapter and listeners. Each page is
 * appended to allCommodities, which item clicks index into, while pageCommodities holds only the
 * latest page handed to the adapter. pageCount is the only paging state: it stays 0 until a
 * response sets it, and pull-up loading waits for that.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.callback.CommodityGridView;
import com.zalletix.projects.ui.presenter.PriceAscPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.ListScrollHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;
import net.anumbrella.pullrefresh.a.b.b_2;

public class PriceAscFragment extends BaseFragment implements CommodityGridView {
    @BindView(R.id.PullRefreshRecyclerview)
    PullRefreshRecyclerview refreshRecyclerview;
    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    private CommodityAdapter adapter;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment; here it only delays the two offline callbacks by 5000 ms.
     */
    private Handler handler = new Handler(); //下拉延时执行接口
    /**
     * Set from the response's pageCount in showCommodities; getPageIndex adds one to it for the
     * next request, and 0 means no response has set it yet.
     */
    private int pageCount; //页码
    /**
     * Collects the index of every '&' that getParams finds in pageUrl; getParams reads the third
     * and fourth entries.
     */
    private List<Integer> ampersandPositions = new ArrayList<>();
    private PriceAscPresenter presenter;

    /**
     * Grows by one page per response and is emptied only in the refresh branch; item clicks pass
     * this list with the adapter position, so its order must match the grid.
     */
    private List<CommodityModel.CommodityItem> allCommodities = new ArrayList<>(); //总数据源
    /**
     * Replaced by each response's items before they are appended to allCommodities and handed to
     * the adapter.
     */
    private List<CommodityModel.CommodityItem> pageCommodities = new ArrayList<>(); //每页的数据源

    @Override
    public View createView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initView() {
        // The first page is requested before the adapter exists; the refresh branch of
        // showCommodities checks adapter for null before clearing it.
        presenter = new PriceAscPresenter(this);
        presenter.loadPage(true);
        titleBar.setVisibility(View.GONE);
        radioButton_back.setVisibility(View.GONE);
        ListScrollHelper.bindScrollButton(refreshRecyclerview, radioButton_back, 10);
        adapter = new CommodityAdapter(getActivity());
        refreshRecyclerview.setScrollLoadEnabled(true);
        refreshRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        IndicatorViewHeaderLoadingLayout headerLoadingLayout = new IndicatorViewHeaderLoadingLayout(getActivity());
        headerLoadingLayout.setIndicatorStyle("Pacman");
        headerLoadingLayout.setIndicatorColor(R.color.Red);
        refreshRecyclerview.setHeaderLayout(headerLoadingLayout);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setOnRefreshListener(new PullRefreshBase.a_2<RecyclerView>() {
            @Override
            public void a(PullRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    // Passing true makes showCommodities clear both lists and the adapter before
                    // adding the new items.
                    presenter.loadPage(true);
                    refreshRecyclerview.setHasMoreData(true);//重置加载更多的标志位
                } else {
                    // With no network nothing is requested, and d() is still called on the list
                    // after 5000 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshRecyclerview.d();
                        }
                    }, 5000);
                }
            }

            @Override
            public void b(PullRefreshBase<RecyclerView> refreshView) {
                //上拉刷新
                if (pageCount > 0) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        // Asks for the page from getPageIndex without clearing anything; e() is
                        // called at once, without waiting for the response.
                        presenter.loadPage(false);
                        refreshRecyclerview.e();
                    } else {
                        // Offline, no page is requested and e() runs after the same 5000 ms delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshRecyclerview.e();
                            }
                        }, 5000);
                    }
                }
            }
        });

        //跳转到详情
        adapter.setOnItemClickListener(new b_2() {
            @Override
            public void a(View view, int position) {
                // The position indexes allCommodities, the full list of loaded items, not just the
                // latest page.
                CommodityNavigator.openDetail(getActivity(), allCommodities, position);
            }

            @Override
            public boolean b(View view, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void showCommodities(CommodityModel commodityModel, boolean isRefresh) {
        // Any response, even one with null items, switches the loading page to its success state.
        showResult(LoadingPage.LoadResult.success);
        if (commodityModel.items != null) {
            // Paging is decided from the response's own counts: totalCount 100 with pageCount 20
            // gives 80 > 20, so pageCount becomes 20 and getPageIndex returns 21; totalCount 30
            // with pageCount 20 gives 10, which is not greater, so the list is told there is no
            // more data and pageCount keeps its old value.
            if (commodityModel.totalCount - commodityModel.pageCount > commodityModel.pageCount) {
                pageCount = commodityModel.pageCount;
            } else {
                refreshRecyclerview.setHasMoreData(false);
            }
            if (isRefresh) {
                // d() is called on every refresh response, before the old items are removed.
                refreshRecyclerview.d();
                // The clear is skipped when nothing has been loaded yet, as on the very first
                // response.
                if (adapter != null && !allCommodities.isEmpty()) {
                    allCommodities.clear();
                    pageCommodities.clear();
                    adapter.clearItems();
                    adapter.notifyDataChanged();
                }
                pageCommodities.addAll(commodityModel.items); //当页的数据源
            } else {
                if (!pageCommodities.isEmpty()) {
                    pageCommodities.clear();
                }
                pageCommodities.addAll(commodityModel.items); //当页的数据源
            }

            // pageCommodities now holds only this response's items, so allCommodities grows by
            // exactly that count.
            allCommodities.addAll(pageCommodities); //整个列表的数据源
            adapter.setItems(pageCommodities); //显示到View
            // An empty page also stops loading more, even when the count check above left it
            // enabled.
            if (commodityModel.items.isEmpty()) {
                refreshRecyclerview.setHasMoreData(false);
            }
        }
    }

    @Override
    public void showError() {
        // Retry requests a refresh, the same call initView makes for the first load.
        showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadPage(true);
            }
        });
    }

    /**
     * 获取参数：取pageUrl中第三个与第四个'&'之间的键值对
     */
    @Override
    public HashMap<String, Object> getParams() {
        // Requires a "pageUrl" argument that has at least four '&' and an '=' between the third
        // and fourth; with fewer, get() or str[1] throws.
        String pageUrl = getArguments().getString("pageUrl");
        char[] stringData = pageUrl.toCharArray();
        for (int i = 0; i < stringData.length; i++) {
            if (String.valueOf(stringData[i]).equals("&")) {
                ampersandPositions.add(i);
            }
        }
        // For "p?a=1&b=2&c=3&sort=asc&e=5" the '&' indexes are 5, 9, 13 and 22, so substring(14,
        // 22) is "sort=asc" and the map is {sort=asc}.
        String subUrl = pageUrl.substring(ampersandPositions.get(2) + 1, ampersandPositions.get(3));
        String[] str = subUrl.split("=");
        HashMap<String, Object> map = new HashMap<>();
        // Only the first two pieces of the split are used, so "k=v=w" maps k to v; the value is
        // stored as a String.
        map.put(str[0], str[1]);
        return map;
    }

    @Override
    public int getPageIndex() {
        // Before any response this is 1; after a response with pageCount 20 it is 21.
        return pageCount + 1;
    }
}
