package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.PriceSortActivity;
import com.zalletix.projects.ui.callback.ClassifyDetailView;
import com.zalletix.projects.ui.presenter.ClassifyDetailPresenter;
import com.zalletix.projects.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's entries (argument "position" = the category id): the recommended ones, then the
 * others under their group headers. An entry opens its price-sorted lists.
 */
public class PinnedHeaderListViewFragment extends BaseFragment implements ClassifyDetailView {
    @BindView(R.id.classify_detail_list)
    ListView listView;

    private ClassifyDetailPresenter presenter;
    /** Header titles (String) and entries (ClassifyDetail) in the order shown. */
    private final List<Object> rows = new ArrayList<>();

    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_classify_detail, null);
    }

    @Override
    public void initView() {
        presenter = new ClassifyDetailPresenter(this);
        presenter.loadData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (rows.get(position) instanceof ClassifyModel.ClassifyDetail) {
                    ClassifyModel.ClassifyDetail entry = (ClassifyModel.ClassifyDetail) rows.get(position);
                    Intent intent = new Intent(getActivity(), PriceSortActivity.class);
                    intent.putExtra("pageUrl", entry.pageUrl);
                    intent.putExtra("title", entry.name);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showClassifyDetail(ClassifyModel data, List<ClassifyModel.ClassifyDetail> recommendCommodities) {
        showResult(LoadingPage.LoadResult.success);
        rows.clear();
        if (recommendCommodities != null && !recommendCommodities.isEmpty()) {
            rows.add(getString(R.string.recommended));
            rows.addAll(recommendCommodities);
        }
        String group = null;
        for (ClassifyModel.ClassifyDetail entry : data.entries) {
            if (!entry.group.equals(group)) {
                group = entry.group;
                rows.add(group);
            }
            rows.add(entry);
        }
        listView.setAdapter(new RowAdapter());
    }

    @Override
    public int getPageIndex() {
        return getArguments().getInt("position");
    }

    @Override
    public void showError() {
        showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadData();
            }
        });
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof String) {
                TextView header = (TextView) (convertView != null ? convertView
                        : View.inflate(context, R.layout.item_classify_header, null));
                header.setText((String) row);
                return header;
            }
            View view = convertView != null ? convertView : View.inflate(context, R.layout.item_classify_entry, null);
            ClassifyModel.ClassifyDetail entry = (ClassifyModel.ClassifyDetail) row;
            ((TextView) view.findViewById(R.id.entry_name)).setText(entry.name);
            ImageLoader.load(context, entry.imageUrl, (ImageView) view.findViewById(R.id.entry_image), R.drawable.original_image);
            return view;
        }
    }
}
