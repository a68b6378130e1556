package com.zalletix.projects.ui.adapter;

import android.content.Context;

import com.zalletix.projects.util.PrefUtils;

import java.util.Arrays;

/**
 * The home category titles; the selected one (at first the saved IndicatorFragment_position) is
 * marked.
 */
public class IndicatorGridAdapter extends ClassifyAdapter {

    public IndicatorGridAdapter(Context context, String[] titles) {
        super(context, rows(Arrays.asList(titles != null ? titles : new String[0])));
        setSelected(Integer.parseInt(PrefUtils.getString(context, "IndicatorFragment_position", "0")));
    }

    public void setSelected(int position) {
        setSelectedPosition(position);
    }
}
