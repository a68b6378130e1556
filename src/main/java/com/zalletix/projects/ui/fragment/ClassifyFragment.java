/*
 * Shows a list of categories and, for the selected one, a PinnedHeaderListViewFragment inside
 * R.id.FrameLayout. initView hands this fragment to a ClassifyPresenter as its ClassifyView and
 * starts the load. showClassifies fills the row maps and the parallel cateIds list, then opens the
 * first category. A row click highlights the row and calls showHeaderFragment, which keeps one
 * child fragment per category id, found by tag, and hides the others instead of recreating them.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.adapter.ClassifyAdapter;
import com.zalletix.projects.ui.presenter.ClassifyPresenter;
import com.zalletix.projects.ui.callback.ClassifyView;
import com.zalletix.projects.util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFragment implements ClassifyView{

	@BindView(R.id.title_name) TextView title_name;
	@BindView(R.id.ListView) ListView  listView;
	/**
	 * Child manager that owns the per-category fragments looked up by tag in showHeaderFragment.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Reused by each showHeaderFragment call, which begins and commits a fresh transaction every
	 * time.
	 */
	private FragmentTransaction fragmentTransaction;
    private ClassifyPresenter presenter;
	/**
	 * Row maps for ClassifyAdapter, each holding a category name under "goodsname"; index i here
	 * matches index i in cateIds.
	 */
	private List<Map<String, String>> listData = new ArrayList<>();
	private ArrayList<Integer> cateIds =new ArrayList<>();
    @Override
	public View createView() {
		return View.inflate(context, R.layout.activity_classify, null);
	}
	/**
	 * Nothing is deferred here; the load starts in initView.
	 */
	@Override
	protected void onLazyLoad() {

	}
	@Override
	public void initView() {
		presenter=new ClassifyPresenter(this);
		presenter.loadData();
		// The title comes from the stored "NAVIGATION3" preference, or is empty text when that is
		// absent.
		title_name.setText(PrefUtils.getString(getActivity(), "NAVIGATION3",""));
		fragmentManager = getChildFragmentManager();
	}

	@Override
	public void showClassifies(List<ClassifyModel.ClassifyItem> data) {
		showResult(LoadingPage.LoadResult.success);
		// An empty result shows success with no list and no child fragment, and cateIds.get(0)
		// below relies on this check.
		if (!data.isEmpty()) {

			for (int i = 0; i <data.size() ; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("goodsname",data.get(i).name);
				// Ids must parse as ints or this throws. cateIds stays index-aligned with
				// listData, so a clicked row maps to its id.
				cateIds.add(Integer.parseInt(data.get(i).id));
				listData.add(map);
			}
			final ClassifyAdapter adapter = new ClassifyAdapter(getActivity(),
					listData);
			listView.setAdapter(adapter);
			listView.setDivider(null);

			// Opens the first category at once, so the detail area is filled after any non-empty
			// load.
			showHeaderFragment(cateIds.get(0));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										final int position, long id) {
					// Marks the clicked row in the adapter and asks the list to rebind its rows so
					// the mark is drawn.
					adapter.setSelectedPosition(position);
					adapter.notifyDataSetChanged();
					showHeaderFragment(cateIds.get(position));
				}
			});

		}
	}

	@Override
	public void showError() {
		// Shows the error page; its retry reruns the same load, which again ends in showClassifies
		// or showError.
		showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {
			@Override
			public void onRetry() {
				presenter.loadData();
			}
		});
	}


	/**
	 * Switches the detail area to one category in a single transaction: hides every existing
	 * fragment tagged "HeaderListViewFragment_" plus a known id, then shows the one for cateId or
	 * adds it on first use. With cateIds [3, 7] and a click on row 1, tags _3 and _7 are hidden if
	 * present, then _7 is shown, or a new fragment with position 7 is added. Fragments are kept,
	 * not replaced, so a category keeps its state after its first visit.
	 */
	private void showHeaderFragment(int cateId) {
		fragmentTransaction = fragmentManager.beginTransaction();
		for (int i = 0; i < cateIds.size(); i++) {
			Fragment fragment = fragmentManager.findFragmentByTag
					("HeaderListViewFragment" + "_" + cateIds.get(i));
			if (fragment != null) {
				fragmentTransaction.hide(fragment);
			}
		}
		Bundle bundle = new Bundle();
		Fragment fragment = fragmentManager.findFragmentByTag
				("HeaderListViewFragment" + "_" + cateId);
		if (fragment == null) {
			PinnedHeaderListViewFragment headerFragment = new PinnedHeaderListViewFragment();
			// The "position" argument carries the category id, not the row index.
			bundle.putInt("position", cateId);
			headerFragment.setArguments(bundle);
			fragmentTransaction.add(R.id.FrameLayout, headerFragment, "HeaderListViewFragment" + "_" + cateId);
		} else {
			fragmentTransaction.show(fragment);
		}
		// commit only schedules the change on the main thread; it is not applied at once.
		fragmentTransaction.commit();
	}
}
