/*
 * Shows the category titles from its arguments in a grid. A tap selects that page in the home
 * pager, and the exit area and jump button close the panel. Every close goes through
 * restoreHomeViews, which pops the panel off the home fragment's child back stack and resets the
 * home views.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.ui.ClassifyFragmentActivity;
import com.zalletix.projects.ui.adapter.IndicatorGridAdapter;
import com.zalletix.projects.util.AnimationUtil;
import com.zalletix.projects.util.PrefUtils;

 /**
  * Slide-down panel listing the home categories. It works on HomeViewPagerFragment's static views,
  * so that fragment's initView must have run first.
  */
 public class IndicatorFragment extends BaseFragment implements
		 OnClickListener {
	 @BindView(R.id.indecator_gridview)
	 GridView gridView;
	 @BindView(R.id.Exit_indicatorLayout)
	 LinearLayout Exit_indicatorLayout;
	 @BindView(R.id.jump_button)
	 RadioButton jump_button;
	 @BindView(R.id.layout_frame)
	 LinearLayout layout_frame;

	 private IndicatorGridAdapter gridAdapter;
	private String[] titles;
	@Override
	public View createView() {
		return View.inflate(context, R.layout.fragment_indicator, null);
	}

	@Override
	protected void onLazyLoad() {
	}

	@Override
	public void initView() {
		showResult(LoadingPage.LoadResult.success);
		// The array set by showIndicatorFragment; its order matches the home pager's pages, so a
		// grid position is also a page index.
		titles=getArguments().getStringArray("title");
		initGridView();
	}

	private void initGridView() {
		gridAdapter = new IndicatorGridAdapter(getActivity(),titles);
		gridView.setAdapter(gridAdapter);
		jump_button.setOnClickListener(this);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Same preference key the home pager's listener writes; setCurrentItem below
				// writes it again through that listener when the page changes.
				PrefUtils.putString(getActivity(), "IndicatorFragment_position", String.valueOf(position));
				// Marks the tapped item and redraws the grid so the highlight moves.
				gridAdapter.setSelected(position);
				gridAdapter.notifyDataSetChanged();
				HomeViewPagerFragment.homeViewPager.setCurrentItem(position);
				restoreHomeViews();
			}
		});
		Exit_indicatorLayout.setOnClickListener(this);
		layout_frame.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch on the panel body so it does not reach the
				// views underneath.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jump_button:
			// The panel is closed before the new activity starts, so it is not still open when the
			// user comes back.
			restoreHomeViews();
			getActivity().startActivity(new Intent(getActivity(), ClassifyFragmentActivity.class));
			getActivity().overridePendingTransition(R.anim.in_from_right, 0);
			break;
		case R.id.Exit_indicatorLayout:
			restoreHomeViews();
			break;
		default:
			break;
		}
	}

	private void restoreHomeViews() {
		// Mirrors the close branch of HomeViewPagerFragment.onClick: rotate the icon back, pop the
		// panel, hide the exit area and popup, show the tabs and restore the translucent
		// backgrounds.
		AnimationUtil.startAnimation(getActivity(), HomeViewPagerFragment.indicatorImageView, R.anim.image_next_rotate);
		HomeViewPagerFragment.fragmentManager.popBackStack();
		HomeViewPagerFragment.exitLayoutView.setVisibility(View.GONE);
		HomeViewPagerFragment.popupWindowView.setVisibility(View.GONE);
		HomeViewPagerFragment.smartTabView.setVisibility(View.VISIBLE);
		HomeViewPagerFragment.indicatorFrameView.setBackgroundColor(getResources().getColor(R.color.translucent));
		HomeViewPagerFragment.exitLayoutView.setBackgroundColor(getResources().getColor(R.color.translucent));
	}
}
