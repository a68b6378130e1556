/*
 * Hosts one CouponFragment for a single coupon category, passing its "cateid" argument on to the
 * child as "zbTypeId". initView marks the view as ready, runs onLazyLoad, hides the title bar,
 * then adds the child to R.id.switch_frameLayout or shows the one the child manager already holds.
 * onLazyLoad switches the loading page to success at most once, and only when the view is ready
 * and visible.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;

public class CouponFragmentManage extends BaseFragment {
    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;
    /**
     * Set in initView; onLazyLoad does nothing before that.
     */
    private boolean isViewInitialized;
    /**
     * Stops onLazyLoad from running its body a second time.
     */
    private boolean isLoaded;
    private CouponFragment couponFragment;
    private String cateId;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_manage_coupon, null);
    }

    @Override
    protected void onLazyLoad() {
        if (isViewInitialized && isVisibleToUser && !isLoaded) {
            isLoaded = true;

            showResult(LoadingPage.LoadResult.success);


        }
    }

    @Override
    public void initView() {
        // Must be set before the onLazyLoad call just below, or that call would do nothing.
        isViewInitialized = true;
        onLazyLoad();

        relativeLayout.setVisibility(View.GONE);
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        cateId = getArguments().getString("cateid");
        Bundle bundle = new Bundle();
        bundle.putString("zbTypeId", cateId);
        // A restored child manager already holds the list, which a new instance must not add again.
        couponFragment = (CouponFragment) fragmentManager.findFragmentById(R.id.switch_frameLayout);
        if (couponFragment == null) {
            couponFragment = new CouponFragment();
            couponFragment.setArguments(bundle);

            fragmentTransaction.add(R.id.switch_frameLayout, couponFragment);
        } else {

            fragmentTransaction.show(couponFragment);
        }

        fragmentTransaction.commit();
    }

    /**
     * Only queues a hide on the caller's transaction, which the caller must commit. It does
     * nothing before initView has set couponFragment.
     */
    public void hideCouponFragment(FragmentTransaction fragmentTransaction) {

        if (couponFragment != null) {
            fragmentTransaction.hide(couponFragment);

        }

    }

}
