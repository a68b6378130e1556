/*
 * Stand-in for the pull-to-refresh library's RecyclerView widget (see README): a RecyclerView in
 * PullRefreshBase that asks for more rows whenever its last row is shown.
 */
package net.anumbrella.pullrefresh.Widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;

/**
 * Puts a RecyclerView inside PullRefreshBase and calls onScrolledToEnd whenever onScrolled finds
 * the adapter's last row visible. Its layout manager must be a LinearLayoutManager.
 */
public class PullRefreshRecyclerview extends PullRefreshBase<RecyclerView> {

    public PullRefreshRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int count = view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
                if (count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
                    onScrolledToEnd();
                }
            }
        });
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
