/*
 * Turns coupon tabs into ClassifyAdapter rows, one per tab in list order, showing each title; the
 * marking of the selected row is ClassifyAdapter's.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;

import com.zalletix.projects.model.CouponModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon tab titles; the selected tab is marked.
 */
public class CouponTabAdapter extends ClassifyAdapter {

    public CouponTabAdapter(Context context, List<CouponModel.CouponTab> tabs) {
        super(context, rows(titles(tabs)));
    }

    /**
     * Row i holds tab i's title, so a clicked row's position indexes the tab list.
     */
    private static List<String> titles(List<CouponModel.CouponTab> tabs) {
        List<String> titles = new ArrayList<>();
        for (CouponModel.CouponTab tab : tabs) {
            titles.add(tab.title);
        }
        return titles;
    }
}
