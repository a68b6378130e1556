/*
 * Shows one category's entries in a ListView with header rows mixed in. initView starts the load
 * through ClassifyDetailPresenter, which reads getPageIndex as the category id and later calls
 * showClassifyDetail or showError on the main thread. showClassifyDetail flattens the recommended
 * entries and the grouped entries into rows. Both the adapter and the click listener index that
 * same list by position, and only entry rows are enabled, so a click opens PriceSortActivity with
 * that row's pageUrl and name.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.PriceSortActivity;
import com.zalletix.projects.ui.callback.ClassifyDetailView;
import com.zalletix.projects.ui.presenter.ClassifyDetailPresenter;
import com.zalletix.projects.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One category's entries (argument "position" = the category id): the recommended ones, then the
 * others under their group headers. An entry opens its price-sorted lists.
 */
public class PinnedHeaderListViewFragment extends BaseFragment implements ClassifyDetailView {
    private ListView listView;
    private ClassifyDetailPresenter presenter;
    /** Header rows (a name) and entry rows (name, imageUrl, pageUrl) in the order shown. */
    private final List<Map<String, String>> rows = new ArrayList<>();

    @Override
    public View createView() {
        // The layout's root is itself the ListView, so the inflated view is both the page content
        // and the list.
        return listView = (ListView) View.inflate(context, R.layout.fragment_classify_detail, null);
    }

    @Override
    public void initView() {
        presenter = new ClassifyDetailPresenter(this);
        presenter.loadData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PriceSortActivity.class);
                intent.putExtra("pageUrl", rows.get(position).get("pageUrl"));
                intent.putExtra("title", rows.get(position).get("name"));
                startActivity(intent);
            }
        });
    }

    /**
     * A null entry makes a header row that holds only a name, with no image and no pageUrl.
     */
    private void addRow(String name, ClassifyModel.ClassifyDetail entry) {
        Map<String, String> row = new HashMap<>();
        row.put("name", name);
        if (entry != null) {
            row.put("imageUrl", entry.imageUrl);
            row.put("pageUrl", entry.pageUrl);
        }
        rows.add(row);
    }

    @Override
    public void showClassifyDetail(ClassifyModel data, List<ClassifyModel.ClassifyDetail> recommendCommodities) {
        showResult(LoadingPage.LoadResult.success);
        // Cleared first because a retry or reload calls this again, and the old rows would
        // otherwise stay in front of the new ones.
        rows.clear();
        if (recommendCommodities != null && !recommendCommodities.isEmpty()) {
            addRow(getString(R.string.recommended), null);
            for (ClassifyModel.ClassifyDetail entry : recommendCommodities) {
                addRow(entry.name, entry);
            }
        }
        String group = null;
        for (ClassifyModel.ClassifyDetail entry : data.entries) {
            // A header is added whenever the group differs from the previous entry's; group starts
            // null, so the first entry gets one. Example: groups A, A, B give header A, entry,
            // entry, header B, entry.
            if (!entry.group.equals(group)) {
                group = entry.group;
                addRow(group, null);
            }
            addRow(entry.name, entry);
        }
        listView.setAdapter(new SimpleAdapter(context, rows, R.layout.item_classify_entry,
                new String[]{"name", "imageUrl"}, new int[]{R.id.entry_name, R.id.entry_image}) {
            @Override
            public boolean isEnabled(int position) {
                return rows.get(position).containsKey("pageUrl");
            }

            /** A header has no image. */
            @Override
            public void setViewImage(ImageView view, String url) {
                // SimpleAdapter passes an empty string for a row with no imageUrl, which is every
                // header, so headers hide the image view.
                view.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
                ImageLoader.load(context, url, view, R.drawable.original_image);
            }
        });
    }

    @Override
    public int getPageIndex() {
        // The presenter sends this argument as the category id.
        return getArguments().getInt("position");
    }

    @Override
    public void showError() {
        showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {
            @Override
            public void onRetry() {
                // Retries with the same presenter, so the answer again arrives through
                // showClassifyDetail or showError.
                presenter.loadData();
            }
        });
    }
}
