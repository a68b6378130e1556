/*
 * Ties a back-to-top button to a pull-refresh list's inner RecyclerView.
 */
package com.zalletix.projects.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

public class ListScrollHelper {

    /** Shows button once the list is scrolled past rows rows; a tap on it scrolls back to the top. */
    public static void bindScrollButton(PullRefreshRecyclerview list, final View button, final int rows) {
        final RecyclerView recyclerView = list.getRefreshableView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast needs a LinearLayoutManager. With rows 10, a first visible position of
                // 12 shows the button and 9 hides it.
                int first = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                button.setVisibility(first >= rows ? View.VISIBLE : View.GONE);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row without a smooth scroll.
                recyclerView.scrollToPosition(0);
            }
        });
    }
}
