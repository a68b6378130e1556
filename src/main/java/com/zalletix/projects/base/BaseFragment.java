/*
 * Gives every screen a common frame: onCreateView takes the subclass's content from createView(),
 * wraps it in a LoadingPage that starts on its loading view, binds the views and then calls
 * initView(). A pager's visibility hint is kept in isVisibleToUser and calls onLazyLoad() each
 * time the page turns visible.
 */
package com.zalletix.projects.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every screen: wraps createView() in a LoadingPage, binds the views and calls initView();
 * onLazyLoad() runs each time the fragment becomes visible in a pager.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected boolean isVisibleToUser;
    private LoadingPage loadingPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View content = createView();
        loadingPage = new LoadingPage(context, content);
        // Binding targets the content rather than the LoadingPage, and runs before initView() so
        // bound fields are set when it runs.
        ButterKnife.bind(this, content);
        initView();
        return loadingPage;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onLazyLoad();
        }
    }

    public abstract View createView();

    public abstract void initView();

    protected void onLazyLoad() {
    }

    public void showResult(LoadingPage.LoadResult result) {
        showResult(result, null);
    }

    public void showResult(LoadingPage.LoadResult result, LoadingPage.LoadingRetryListener listener) {
        // Before onCreateView has run there is no page, so the result is dropped.
        if (loadingPage != null) {
            loadingPage.show(result, listener);
        }
    }
}
