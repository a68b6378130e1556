package com.zalletix.projects.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zalletix.projects.a7869.R;

/**
 * A frame that shows the loading view until a result arrives, then the content or the error view,
 * whose retry button shows loading again and calls the listener.
 */
public class LoadingPage extends FrameLayout {

    public enum LoadResult {success, error}

    public interface LoadingRetryListener {
        void onRetry();
    }

    private final View loadingView;
    private final View errorView;
    private final View contentView;
    private LoadingRetryListener retryListener;

    public LoadingPage(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        loadingView = inflate(context, R.layout.page_loading, null);
        errorView = inflate(context, R.layout.page_error, null);
        addView(contentView);
        addView(errorView);
        addView(loadingView);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(null, retryListener);
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        show(null, null);
    }

    /** A null result shows the loading view. */
    public void show(LoadResult result, LoadingRetryListener listener) {
        retryListener = listener;
        loadingView.setVisibility(result == null ? VISIBLE : GONE);
        errorView.setVisibility(result == LoadResult.error ? VISIBLE : GONE);
        contentView.setVisibility(result == LoadResult.success ? VISIBLE : GONE);
    }
}
