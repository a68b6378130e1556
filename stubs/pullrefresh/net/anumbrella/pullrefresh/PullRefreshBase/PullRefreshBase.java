/*
 * Stand-in for the pull-to-refresh library net.anumbrella.pullrefresh, which no registry serves
 * (see README). Only the members that the app calls, under the names it calls them, working on the
 * support library's SwipeRefreshLayout.
 */
package net.anumbrella.pullrefresh.PullRefreshBase;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import net.anumbrella.pullrefresh.PullRefreshBase.LoadingStyle.IndicatorViewHeaderLoadingLayout;

/** A pull-down refresh frame around the view T, which may also load more when scrolled to its end. */
public abstract class PullRefreshBase<T extends View> extends SwipeRefreshLayout {

    /** Listener: a = pulled down to refresh, b = pulled up (scrolled to the end) to load more. */
    public interface a_2<T extends View> {
        void a(PullRefreshBase<T> refreshView);

        void b(PullRefreshBase<T> refreshView);
    }

    private final T refreshableView;
    private a_2<T> listener;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean loadingMore;

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context);
        addView(refreshableView);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.a(PullRefreshBase.this);
                }
            }
        });
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(a_2<T> listener) {
        this.listener = listener;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setHeaderLayout(IndicatorViewHeaderLoadingLayout layout) {
        setColorSchemeColors(layout.getIndicatorColor());
    }

    /** The pull-down refresh is done. */
    public void d() {
        setRefreshing(false);
    }

    /** The pull-up load is done. */
    public void e() {
        loadingMore = false;
    }

    /** Called by the subclass when T shows its last row: asks for more once at a time. */
    protected void onScrolledToEnd() {
        if (scrollLoadEnabled && hasMoreData && !loadingMore && !isRefreshing() && listener != null) {
            loadingMore = true;
            listener.b(this);
        }
    }
}
