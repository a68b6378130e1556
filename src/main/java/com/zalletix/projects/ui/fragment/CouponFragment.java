/*
 * Shows a pull-refresh list of coupons for one type id, read from the "zbTypeId" argument, and
 * fetches them page by page through a CouponPresenter. initView starts a loadPage(true) request
 * and registers a listener on the list: one callback requests loadPage(true), the other
 * loadPage(false) once a page number is recorded, and when the network is down both only call the
 * widget after five seconds. Results arrive in showPage, whose renderPage moves pageIndex, fills
 * allData, pageData and the adapter, and can turn off more data. getNextPage reports pageIndex + 1
 * for the next request.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.ui.adapter.CouponAdapter;
import com.zalletix.projects.ui.presenter.CouponPresenter;
import com.zalletix.projects.ui.callback.CouponPagerView;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.ListScrollHelper;

import java.util.ArrayList;
import java.util.List;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;
import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class CouponFragment extends BaseFragment implements CouponPagerView {

    @BindView(R.id.PullRefreshRecyclerview)
     PullRefreshRecyclerview pullRefreshRecyclerview;
    /**
     * Last page number recorded by renderPage; it is 0 until one is recorded, so getNextPage gives
     * 1 and the second listener callback does nothing.
     */
    private int pageIndex;
    private CouponAdapter adapter;
    /**
     * Every item added since the last clearing refresh.
     */
    private List<CouponPagerModel.CouponPagerItem> allData = new ArrayList<>();
    /**
     * Only the items of the most recent response.
     */
    private List<CouponPagerModel.CouponPagerItem> pageData = new ArrayList<>();
    @BindView(R.id.radioButton_back)
     ImageButton backButton;

    private CouponPresenter presenter;
    @BindView(R.id.imbtn_switch)
     ImageButton imbtn_switch;
    @BindView(R.id.titleBar)
     RelativeLayout relativeLayout;
    /**
     * Bound to the looper of the thread that created this fragment; it runs the five-second
     * delayed widget calls.
     */
    private Handler handler = new Handler();




    @Override public View createView() {

        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void initView() {

        presenter = new CouponPresenter(this);
        // Starts the first request while pageIndex is still 0.
        presenter.loadPage(true);

        imbtn_switch.setVisibility(View.INVISIBLE);
        imbtn_switch.setBackgroundResource(R.drawable.btn_switch_grid);
        relativeLayout.setVisibility(View.GONE);

        pullRefreshRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponAdapter(getActivity(), getActivity(),null);

        pullRefreshRecyclerview.setScrollLoadEnabled(true);
        backButton.setVisibility(View.GONE);

        ListScrollHelper.bindScrollButton(pullRefreshRecyclerview, backButton, 10);

        //pullloading layout style
        IndicatorViewHeaderLoadingLayout indicatorViewHeaderLoadingLayout = new IndicatorViewHeaderLoadingLayout(getActivity());
        indicatorViewHeaderLoadingLayout.setIndicatorStyle("Pacman");
        indicatorViewHeaderLoadingLayout.setIndicatorColor(R.color.Red);
        pullRefreshRecyclerview.setHeaderLayout(indicatorViewHeaderLoadingLayout);
        pullRefreshRecyclerview.setAdapter(adapter);
        pullRefreshRecyclerview.setOnRefreshListener(new PullRefreshBase.a_2<RecyclerView>() {
            @Override
            public void a(PullRefreshBase<RecyclerView> refreshView) {

                // With a network, requests loadPage(true) and re-enables more data, undoing any
                // earlier setHasMoreData(false) from renderPage; without one, no load is made and
                // d is called on the widget after 5000 ms.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    presenter.loadPage(true);
                    pullRefreshRecyclerview.setHasMoreData(true);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            pullRefreshRecyclerview.d();

                        }
                    }, 5000);

                }
            }

            @Override
            public void b(PullRefreshBase<RecyclerView> refreshView) {

                // Skipped while pageIndex is 0, which holds until renderPage sees a response with
                // total - page > page.
                if (pageIndex > 0) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        presenter.loadPage(false);
                        // e is called right after the request is sent, not when its result
                        // arrives.
                        pullRefreshRecyclerview.e();
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                pullRefreshRecyclerview.e();

                            }
                        }, 5000);
                    }
                }
            }});

    }
    @Override
    public void showPage(CouponPagerModel item, boolean requestSuccess) {

        // Every response switches the loading page to success and calls d on the widget before the
        // items are rendered.
        showResult(LoadingPage.LoadResult.success);
        pullRefreshRecyclerview.d();
        renderPage(item, requestSuccess);

    }
    @Override
    public void showError() {

    // The retry repeats the loadPage(true) request.
    showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {
        @Override public void onRetry() {

            presenter.loadPage(true);
        }
    });
}

    @Override
    public String getZbTypeId() {

        // Reads the id that CouponFragmentManage puts in the arguments, so arguments must be set
        // before this is called.
        return getArguments().getString("zbTypeId");
    }
    @Override
    public int getNextPage() {
        // For example, it gives 4 after page 3 was recorded.
        return pageIndex + 1;
    }

    /**
     * Applies one response, and a null item list changes nothing. Otherwise the paging check
     * records item.page only while total - page > page. Total 10 and page 3 give 7 > 3, so
     * pageIndex becomes 3 and the next page is 4. Total 6 and page 3 give 3 > 3, which is false,
     * so more data is turned off and pageIndex keeps its old value.
     */
    private void renderPage(CouponPagerModel item, boolean requestSuccess) {

        if (item.items != null) {

            if (item.total - item.page > item.page) {
                this.pageIndex = item.page;

            } else {
                pullRefreshRecyclerview.setHasMoreData(false);
            }

            // A successful refresh replaces the existing list, and the clear runs only when the
            // list already holds data.
            if (requestSuccess) {

                if (adapter != null&&!allData.isEmpty()) {
                    allData.clear();
                    pageData.clear();
                    adapter.clear();
                    adapter.refresh();

                }
                pageData.addAll(item.items);

            } else {

                // Any other response keeps allData and the adapter as they are, and pageData then
                // holds only this page.
                if (!pageData.isEmpty()) { pageData.clear(); }
                pageData.addAll(item.items);
            }

            // allData and the adapter receive the new items in both cases, after any clearing
            // above.
            allData.addAll(item.items);


            this.adapter.addItems(item.items);

            // An empty page also turns off more data, whatever the paging check decided.
            if (item.items.isEmpty()) {
                pullRefreshRecyclerview.setHasMoreData(false);
            }
            }
        }
    }
