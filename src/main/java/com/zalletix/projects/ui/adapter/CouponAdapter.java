/*
 * Reuses CommodityAdapter's rows for coupon items and sets its own click handler, which opens the
 * detail of the tapped entry in the adapter's own list. addItems, clear and refresh pass straight
 * to setItems, clearItems and notifyDataChanged.
 */
package com.zalletix.projects.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zalletix.projects.model.CouponPagerModel;
import com.zalletix.projects.util.CommodityNavigator;

import net.anumbrella.pullrefresh.a.b.b_2;

import java.util.List;

/**
 * Coupon rows (commodities with a coupon), shown as CommodityAdapter shows them; a tap opens the
 * coupon's detail.
 */
public class CouponAdapter extends CommodityAdapter {

    public CouponAdapter(Context context, final Activity activity, List<CouponPagerModel.CouponPagerItem> items) {
        super(context);
        // A null list just starts the adapter empty.
        if (items != null) {
            addItems(items);
        }
        setOnItemClickListener(new b_2() {
            @Override
            public void a(View view, int position) {
                // Using the adapter's own list keeps the position aligned with the rows shown.
                CommodityNavigator.openDetail(activity, CouponAdapter.this.items, position);
            }

            @Override
            public boolean b(View view, int position) {
                return false;
            }
        });
    }

    public void addItems(List<CouponPagerModel.CouponPagerItem> page) {
        setItems(page);
    }

    public void clear() {
        // Like clearItems, this does not redraw; refresh() or addItems() does.
        clearItems();
    }

    public void refresh() {
        notifyDataChanged();
    }
}
