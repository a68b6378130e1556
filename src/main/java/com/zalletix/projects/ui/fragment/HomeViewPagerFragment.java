/*
 * Hosts the home screen: a ViewPager of category pages with a tab strip, plus a slide-down
 * category panel. initView wires the clicks, copies its views into static fields and asks
 * HomePresenter to load data after 500 ms. The presenter answers through showRotate or showError.
 * showRotate stores the model, may show update or coupon dialogs based on saved and installed
 * versions, then builds one HomeFragment per category and attaches the adapter and tabs. The
 * indicator icon toggles the panel by adding IndicatorFragment to the child back stack and popping
 * it again, and IndicatorFragment closes it the same way through the static views.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.FindNameActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.ui.adapter.CouponPagerAdapter;
import com.zalletix.projects.ui.presenter.HomePresenter;
import com.zalletix.projects.ui.callback.RotateView;
import com.zalletix.projects.util.AnimationUtil;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.CouponUtil;
import com.zalletix.projects.util.PrefUtils;
import com.zalletix.projects.util.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页ViewPager+Fragment
 */
public class HomeViewPagerFragment extends BaseFragment implements
        OnClickListener, RotateView {
    @BindView(R.id.linearLayout_PopupWindow)
    RelativeLayout linearLayout_PopupWindow;
    @BindView(R.id.home_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.Exit_layout)
    LinearLayout Exit_layout;
    @BindView(R.id.indicator_imageview)
    ImageView indicator_imageview;
    @BindView(R.id.indecator_frameLayout)
    View indicatorFrameLayout;
    @BindView(R.id.layout_findName)
    RelativeLayout layout_findName;
    @BindView(R.id.AppLog)
    ImageView AppLog;

    /**
     * Created in initView; both the delayed first load and the error retry go through this
     * presenter.
     */
    private HomePresenter homePresenter;
    /**
     * IndicatorFragment reaches this fragment's views through these statics. They are set only in
     * initView, so the panel must not appear before that runs, and a newer instance overwrites
     * them.
     */
    public static FragmentManager fragmentManager;
    /**
     * Category titles from the last showRotate, in category order; passed to the panel as its grid
     * labels, so they stay null until data has loaded once.
     */
    private String[] titles;
    public static View popupWindowView;
    public static View smartTabView;
    public static View exitLayoutView;
    public static View indicatorFrameView;
    public static ImageView indicatorImageView;
    /**
     * Last model given to showRotate; handleCoupon and its dialog callback read the coupon from
     * it.
     */
    public static RotateModel rotateModel;

    /**
     * Lets IndicatorFragment switch pages when a grid item is tapped.
     */
    public static ViewPager homeViewPager;
    @Override
    public View createView() {
        // Inflated without a parent, so no container layout params are applied to the root.
        return View.inflate(context, R.layout.viewpager_home, null);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void initView() {
        homePresenter = new HomePresenter(this);
        // The Handler uses the calling thread's looper; the delayed post lets the rest of initView
        // finish first, and the result arrives through showRotate or showError.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                homePresenter.loadData();
            }
        }, 500);

        // Start collapsed: icon visible, panel and its dimmed exit area hidden. onClick reads this
        // state back through the panel's visibility.
        indicator_imageview.setVisibility(View.VISIBLE);
        Exit_layout.setVisibility(View.GONE);
        linearLayout_PopupWindow.setVisibility(View.GONE);

        layout_findName.setOnClickListener(this);
        indicator_imageview.setOnClickListener(this);
        Exit_layout.setOnClickListener(this);

        // Child manager, so the panel's back stack belongs to this fragment and popBackStack here
        // or in IndicatorFragment removes only the panel.
        fragmentManager = getChildFragmentManager();

        popupWindowView = linearLayout_PopupWindow;
        smartTabView = smartTabLayout;
        exitLayoutView = Exit_layout;
        indicatorFrameView = indicatorFrameLayout;
        indicatorImageView = indicator_imageview;
        homeViewPager=mViewPager;
    }

    @Override
    public void showRotate(RotateModel rotateModel) {
        // Writes the static field that handleCoupon reads.
        this.rotateModel=rotateModel;
        showResult(LoadingPage.LoadResult.success);
        AppLog.setImageResource(R.drawable.applogo);
        try {
            // IsLogin defaults to true, so the first response with a non-empty myVersion saves it
            // under my_versions and flips the flag; later responses leave the saved value
            // unchanged.
            if (PrefUtils.getBoolean(getActivity(), "IsLogin", true)) {
                if (!TextUtils.isEmpty(rotateModel.myVersion)) {
                    PrefUtils.putBoolean(getActivity(), "IsLogin", false);
                    PrefUtils.putString(context, "my_versions", rotateModel.myVersion);
                }
            }
            // Only NameNotFoundException is caught below; any other exception from this block
            // propagates out of showRotate.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Sub-update dialog: the installed versionName equals appVersion, myVersion is set and
            // updateFlag is "1". Example: installed 2.1, appVersion 2.1 and myVersion 3 call
            // showSubUpdate with 3.
            if (!TextUtils.isEmpty(rotateModel.myVersion) && !TextUtils.isEmpty(rotateModel.appVersion)
                    && rotateModel.appVersion.equals(info.versionName)
                    && rotateModel.updateFlag.equals("1")) {
                new UpdateDialog(getActivity(), rotateModel.myVersion,
                        rotateModel.updateInfo, rotateModel.downloadUrl)
                        .showSubUpdate(false);
            }

            // App-update dialog: appVersion differs from the installed versionName, for example
            // installed 2.1 against 2.2. This branch needs inequality and the one above needs
            // equality, so at most one of the two dialogs appears per call.
            if (!TextUtils.isEmpty(rotateModel.appVersion)
                    && !rotateModel.appVersion.equals(info.versionName)
                    && rotateModel.updateFlag.equals("1")) {
                new UpdateDialog(getActivity(), rotateModel.appVersion,
                        rotateModel.updateInfo, rotateModel.downloadUrl)
                        .showAppUpdate(false);
            }
            // The coupon is shown only when the saved and installed versions match the server's
            if (!TextUtils.isEmpty(PrefUtils.getString(context, "my_versions", ""))
                    && !TextUtils.isEmpty(rotateModel.appVersion)) {
                // Both pairs are compared as integers after toVersionNumber, so each converted
                // string must parse as an int or parseInt throws.
                int my_version1 =Integer.parseInt( UpdateDialog.toVersionNumber(PrefUtils.getString(context,
                        "my_versions", "")));
                int my_version2 = Integer.parseInt(UpdateDialog.toVersionNumber(rotateModel.myVersion));
                int currentVersion1=Integer.parseInt(UpdateDialog.toVersionNumber(info.versionName));
                int currentVersion2=Integer.parseInt(UpdateDialog.toVersionNumber(rotateModel.appVersion));
                if (my_version1 == my_version2&&currentVersion1==currentVersion2) {
                    handleCoupon();
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        // titles and cateids are parallel arrays indexed by category position, which is also the
        // pager position.
        List<Fragment> gridItemList = new ArrayList<Fragment>();
        titles=new String[rotateModel.data.categories.size()];
        int[] cateids=new int[rotateModel.data.categories.size()];
        for (int i = 0; i < rotateModel.data.categories.size(); i++) {
            titles[i]=rotateModel.data.categories.get(i).title;
            cateids[i]= rotateModel.data.categories.get(i).cateId;

        }
        Fragment homeFragment;
        for (int i = 0; i < cateids.length; i++) {
            homeFragment = new HomeFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("cateId",cateids[i]);
            // Only the first page gets falg set to true.
            if (i>0){
                bundle.putBoolean("falg",false);
            }else {
                bundle.putBoolean("falg",true);
            }
            homeFragment.setArguments(bundle);
            gridItemList.add(homeFragment);
        }
        // The child manager keeps the pages owned by this fragment; the adapter also receives the
        // categories list.
        CouponPagerAdapter couponPagerAdapter=new CouponPagerAdapter(getChildFragmentManager(),gridItemList,rotateModel.data.categories);
        mViewPager.setAdapter(couponPagerAdapter);

        setPageChangeListener();
        // The tabs are attached after the adapter is set, so the tab strip can read the pages from
        // it.
        smartTabLayout.setViewPager(mViewPager);


    }

    private void handleCoupon() {

        // Only coupon type 1 shows a dialog; other types do nothing.
        if (rotateModel.data.coupon.type==1){
            CouponUtil.showCouponDialog(getActivity(),rotateModel.data.coupon.imageUrl,rotateModel.data.coupon.title,rotateModel.data.coupon.content,0,Integer.valueOf(rotateModel.data.coupon.itemId),new CouponUtil.CouponActionListener() {
                @Override
                public void onCouponAction() {
                    // A couponId that is present and not "0" opens the item detail; otherwise the
                    // web view activity is started.
                    if(!TextUtils.isEmpty(rotateModel.data.coupon.couponId)&&!"0".equals(rotateModel.data.coupon.couponId)){
                        HomeFragment.openDetail(getActivity(),String.valueOf(rotateModel.data.coupon.itemId),rotateModel.data.coupon.title,rotateModel.data.coupon.description,String.valueOf(rotateModel.data.coupon.type),null,rotateModel.data.coupon.couponId,null,null,null,null,null,null,null);
                    }else{
                        Intent intent=new Intent(getActivity(), PersonalCenterWebViewActivity.class);
                        intent.putExtra("couponUrl",rotateModel.data.coupon.type);
                        intent.putExtra("title",titles);
                        getActivity().startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public void showError() {
        // Shows the error page; retry repeats the same presenter load, so a later success still
        // ends in showRotate.
        showResult(LoadingPage.LoadResult.error, new LoadingPage.LoadingRetryListener() {

            @Override
            public void onRetry() {
                homePresenter.loadData();
            }
        });
    }
    private void setPageChangeListener() {
        mViewPager.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Stores the selected page as a string under the same key that IndicatorFragment
                // writes on a grid tap.
                PrefUtils.putString(getActivity(), "IndicatorFragment_position", String.valueOf(mViewPager.getCurrentItem()));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.indicator_imageview:
                // The panel's visibility is the open/closed state: GONE means open the panel,
                // anything else means close it.
                if (linearLayout_PopupWindow.getVisibility() == View.GONE) {
                    AnimationUtil.startAnimation(getActivity(), indicator_imageview, R.anim.image_first_rotate);
                    Exit_layout.setVisibility(View.VISIBLE);

                    linearLayout_PopupWindow.setVisibility(View.VISIBLE);
                    smartTabLayout.setVisibility(View.INVISIBLE);

                    // Dims the area around the panel while it is open; closing restores the
                    // translucent color.
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent1));
                    indicatorFrameLayout.setBackgroundColor(getResources().getColor(R.color.translucent1));
                    showIndicatorFragment(R.anim.fragment_slide_in_from_top, R.anim.fragment_slide_out_to_top, R.anim.fragment_slide_in_from_top,
                            R.anim.fragment_slide_out_to_top);

                } else {
                    AnimationUtil.startAnimation(getActivity(), indicator_imageview, R.anim.image_next_rotate);
                    // Pops the IndicatorFragment added by showIndicatorFragment.
                    fragmentManager.popBackStack();
                    Exit_layout.setVisibility(View.GONE);

                    linearLayout_PopupWindow.setVisibility(View.GONE);
                    smartTabLayout.setVisibility(View.VISIBLE);

                    indicatorFrameLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent));

                }
                break;
            case R.id.Exit_layout:
                // Tapping the dimmed area closes the panel only when it is open; the steps match
                // the close branch above and IndicatorFragment.restoreHomeViews.
                if (linearLayout_PopupWindow.getVisibility() == View.VISIBLE) {

                    AnimationUtil.startAnimation(getActivity(), indicator_imageview, R.anim.image_next_rotate);
                    fragmentManager.popBackStack();
                    Exit_layout.setBackgroundColor(getResources().getColor(R.color.translucent));
                    indicatorFrameLayout.setBackgroundColor(getResources().getColor(R.color.translucent));

                    linearLayout_PopupWindow.setVisibility(View.GONE);
                    smartTabLayout.setVisibility(View.VISIBLE);
                    Exit_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_findName:
                // isFastClick filters rapid repeated taps, so one tap starts one FindNameActivity.
                if (!AppUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), FindNameActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, 0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Adds a new IndicatorFragment over indecator_frameLayout with the given enter, exit and pop
     * animations. addToBackStack lets the later popBackStack remove it and play the pop
     * animations.
     */
    private void showIndicatorFragment(int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        IndicatorFragment fragment = new IndicatorFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("title", titles);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.indecator_frameLayout, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
