/*
 * Shows coupon categories as a single row of tabs in a grid, together with a ViewPager holding one
 * CouponFragmentManage page per category. initView asks a CouponTabPresenter for the tabs.
 * showCoupon stores the model and, when it has tabs, builds the grid and the pager from the same
 * list, so grid column i and page i are the same category. Tapping a tab moves the pager, and
 * changing the page highlights the tab and scrolls the tab strip to follow.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.adapter.CouponPagerAdapter;
import com.zalletix.projects.ui.adapter.CouponTabAdapter;
import com.zalletix.projects.ui.presenter.CouponTabPresenter;
import com.zalletix.projects.ui.callback.CouponView;
import com.zalletix.projects.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponViewPagerFragment extends BaseFragment implements CouponView {

	@BindView(R.id.coupon_ViewPager) ViewPager  viewPager;
	@BindView(R.id.title_name) TextView  title_name;
	private CouponTabPresenter presenter;
	@BindView(R.id.hs_activity_tabbar)  HorizontalScrollView horizontalScrollView;
	@BindView(R.id.ll_activity_tabbar_content)  LinearLayout ll_activity_tabbar_content;
	@BindView(R.id.coupon_grid)  MyCustomGridView coupon_grid;
	/**
	 * Holds the single-row size set in setupGrid.
	 */
	private LinearLayout.LayoutParams gridLayoutParams;
	/**
	 * Column width in pixels, 85dp at the screen density; it is also the scroll step per page in
	 * onPageScrolled.
	 */
	private int itemWidth;
  	private CouponTabAdapter gridAdapter;
  	private CouponModel couponModel;
  	/**
  	 * Tabs shown in the grid, refilled from couponModel.tabs on each showCoupon.
  	 */
  	private List<CouponModel.CouponTab>couponItems = new ArrayList<>();


  @Override
  public View createView() {
    return View.inflate(context, R.layout.fragment_coupon, null);
  }
  @Override
  protected void onLazyLoad() {

  }
  @Override
  public void initView() {

    presenter = new CouponTabPresenter(this);
    presenter.loadTabs();
    // The title comes from the stored "NAVIGATION2" preference, or is empty when that is absent.
    title_name.setText(PrefUtils.getString(getActivity(), "NAVIGATION2",""));
  }

	@Override
	public void showCoupon(CouponModel couponModel) {

		showResult(LoadingPage.LoadResult.success);
		this.couponModel=couponModel;
		loadCouponTabs();

	}

	@Override
	public void showError() {

		showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {
		  @Override
		  public void onRetry() {
			presenter.loadTabs();
		  }
		});
	}

	@Override
	public int getTabMode() {

		// Always 1 for this screen.
		return 1;
	}


  private void loadCouponTabs() {

		// An empty or null tabs list builds no grid or pager and leaves couponItems empty.
		if (couponItems!= null) { couponItems.clear();}
		if (couponModel.tabs != null&&couponModel.tabs.size()>0) {
			couponItems.addAll(couponModel.tabs);
			setupGrid();
			setupViewPager();

		}
	}

	//Set up Coupon Head Grid View Using Adapter
	private void setupGrid() {

		// Sizes the grid so that all tabs fit in one row: count columns of 85dp each and a total
		// width of count * 89dp. At density 2 with 4 tabs, each column is 170 px and the grid is
		// 712 px wide, wide enough for the horizontal scroll view to scroll.
		int count=couponItems.size();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		itemWidth = (int) (85 * density);
		gridLayoutParams = new LinearLayout.LayoutParams((int) (count * 89 * density), LinearLayout.LayoutParams.MATCH_PARENT);
		coupon_grid.setLayoutParams(gridLayoutParams);
		coupon_grid.setColumnWidth(itemWidth);
		// setHorizontalSpacing takes raw pixels, so this gap does not scale with density.
		coupon_grid.setHorizontalSpacing(5);
		//set grid view stretch mode
		coupon_grid.setStretchMode(GridView.NO_STRETCH);
		//set grid views number of columns
		coupon_grid.setNumColumns(count);
		gridAdapter=new CouponTabAdapter(getActivity(),couponItems);
		coupon_grid.setAdapter(gridAdapter);
		//grid item click listener
		coupon_grid.setOnItemClickListener(onItemClickListener);
}

  /**
   * Created with the fragment, so it exists before setupGrid attaches it. A tap moves the pager to
   * the same index and highlights that tab.
   */
  private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				viewPager.setCurrentItem(position);
				gridAdapter.setSelectedPosition(position);
				gridAdapter.notifyDataSetChanged();
			}
		};

	//Set up ViewPager individually
	private void setupViewPager() {
		//set up a viewpager to display Fragment
		List<Fragment> fragmentList = new ArrayList<>();
		//set up Fragment
		for (int i = 0; i < couponModel.tabs.size(); i++) {
			// Each page gets its tab's category id as "cateid", which CouponFragmentManage reads
			// in initView.
			String cateid=couponModel.tabs.get(i).cateId;
			CouponFragmentManage couponFragmentManage = new CouponFragmentManage();
			Bundle bundle = new Bundle();
			bundle.putString("cateid", cateid);
			couponFragmentManage.setArguments(bundle);
			fragmentList.add(couponFragmentManage);

		}
		// The pages are children of this fragment, so its child fragment manager manages them.
		CouponPagerAdapter couponPagerAdapter = new CouponPagerAdapter(getChildFragmentManager(), fragmentList);
		viewPager.setAdapter(couponPagerAdapter);
		//viewpager listener
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Scroll x is (position + offset) * itemWidth, so page 2 halfway to page 3 with
			// itemWidth 170 gives 425 px.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// for ViewPager scrolling, HorizontalScrollView synchronized moving
				horizontalScrollView.scrollTo((int)((position + positionOffset) * itemWidth), 0);
			}
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab highlight in step when the page changes by swiping, not only by
				// tapping.
				gridAdapter.setSelectedPosition(position);
				gridAdapter.notifyDataSetChanged();
			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

}
