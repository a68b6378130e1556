/*
 * Lists saved commodities from PrefUtils under the key getListKey() returns, titled by
 * getTitleRes(); a subclass changes only those two hooks. The list is read again on every
 * onResume, and the same items list backs both the adapter and the click handler, so a tapped
 * position opens the item shown there.
 */
package com.zalletix.projects.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.util.CommodityNavigator;
import com.zalletix.projects.util.PrefUtils;

import net.anumbrella.pullrefresh.a.b.b_2;

import java.util.List;

/**
 * The favourites, newest first; a tap opens the item's detail.
 */
public class MyCollectActivity extends Activity {
    private CommodityAdapter adapter;
    private TextView emptyView;
    /**
     * Replaced on each resume; the click handler indexes it, so it must match the adapter's
     * contents.
     */
    private List<CommodityModel.CommodityItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        ((TextView) findViewById(R.id.my_list_title)).setText(getTitleRes());
        findViewById(R.id.my_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.my_list_empty);
        RecyclerView list = findViewById(R.id.my_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommodityAdapter(this);
        adapter.setOnItemClickListener(new b_2() {
            @Override
            public void a(View view, int position) {
                CommodityNavigator.openDetail(MyCollectActivity.this, items, position);
            }

            @Override
            public boolean b(View view, int position) {
                // Returning false leaves a long press unconsumed.
                return false;
            }
        });
        list.setAdapter(adapter);
    }

    /** Reloads the list, which the detail page may have changed. */
    @Override
    protected void onResume() {
        super.onResume();
        items = PrefUtils.getItems(this, getListKey());
        // setItems appends, so the old rows are cleared first; otherwise every resume would add
        // the list again.
        adapter.clearItems();
        adapter.setItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Read in onResume; MyFootPrintActivity returns the footprints key here.
     */
    protected String getListKey() {
        return PrefUtils.FAVORITES;
    }

    /**
     * Read once in onCreate for the title bar.
     */
    protected int getTitleRes() {
        return R.string.my_favorite;
    }
}
