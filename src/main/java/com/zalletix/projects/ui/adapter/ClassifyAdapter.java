/*
 * Shows a list of names, one row each, through SimpleAdapter's mapping of the "goodsname" key onto
 * the row's text view, and marks one row as activated.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.zalletix.projects.a7869.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The category names (row key "goodsname"); the selected row is marked.
 */
public class ClassifyAdapter extends SimpleAdapter {
    /**
     * Starts at 0, so the first row is marked until another is chosen.
     */
    private int selectedPosition;

    public ClassifyAdapter(Context context, List<Map<String, String>> data) {
        super(context, data, R.layout.item_tab, new String[]{"goodsname"}, new int[]{R.id.tab_text});
    }

    /** Rows of these names. */
    static List<Map<String, String>> rows(List<String> names) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String name : names) {
            Map<String, String> row = new HashMap<>();
            row.put("goodsname", name);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Only stores the index; rows change when getView next draws them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every row, true or false, so a recycled view that was marked loses the mark.
        view.setActivated(position == selectedPosition);
        return view;
    }
}
