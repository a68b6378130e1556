/*
 * Robolectric tests for the coupons tab and its per-category list fragment. They check that the
 * category grid and the pager select the same page in both directions, that a recreated activity
 * restores a single list in the pager's first page, that load-more stops after an empty page, that
 * refresh replaces the list, and that an unknown category shows the retry page.
 */
package com.zalletix.projects;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.fragment.CouponFragment;

import net.anumbrella.pullrefresh.PullRefreshBase.PullRefreshBase;
import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CouponTest extends AppTestBase {

    /**
     * Hosts a CouponFragment with the given zbTypeId argument in a bare activity. commitNow makes
     * its view exist when this returns.
     */
    private static Fragment couponList(String zbTypeId) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zbTypeId", zbTypeId);
        fragment.setArguments(bundle);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void tabGridAndPagerStayOnTheSameTab() {
        MainActivity activity = startMain();
        tab(activity, 1);
        GridView grid = activity.findViewById(R.id.coupon_grid);
        ViewPager pager = activity.findViewById(R.id.coupon_ViewPager);
        waitFor(() -> grid.getChildCount() == 4);
        assertEquals(Arrays.asList("Women", "Men", "Food", "Digital"), texts(grid));
        assertEquals(4, pager.getAdapter().getCount());

        // A grid tap selects the matching pager page and marks that cell activated.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(grid.getChildAt(2).isActivated());
        // Swiping the pager moves the activated mark the other way, from cell 2 to cell 1.
        pager.setCurrentItem(1);
        settle();
        assertTrue(grid.getChildAt(1).isActivated());
        assertFalse(grid.getChildAt(2).isActivated());
    }

    @Test
    public void aRecreatedTabKeepsOneList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment before = tab(controller.get(), 1);
        waitFor(() -> before.getView().findViewById(R.id.coupon_grid).isShown());
        // recreate() destroys and rebuilds the activity, so the fragments are restored from saved
        // state.
        controller.recreate();
        Fragment coupons = controller.get().getSupportFragmentManager().findFragmentByTag("tab1");
        ViewPager pager = coupons.getView().findViewById(R.id.coupon_ViewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The pager's restored page, not the adapter's new instance
        Fragment page = coupons.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        // Exactly one child fragment must exist in the restored page, with no duplicate list added
        // on top of it.
        assertEquals(1, page.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void listLoadsMoreUntilAnEmptyPageAndRefreshReplacesIt() throws Exception {
        PullRefreshRecyclerview list = couponList("1").getView().findViewById(R.id.PullRefreshRecyclerview);
        waitFor(() -> count(list) == 10);
        scrollToEnd(list);
        // The second page adds two items, 10 plus 2.
        waitFor(() -> count(list) == 12);
        scrollToEnd(list);
        // The private hasMoreData flag is read by reflection because the empty third page leaves
        // no visible change.
        Field hasMoreData = PullRefreshBase.class.getDeclaredField("hasMoreData");
        hasMoreData.setAccessible(true);
        waitFor(() -> {
            try {
                return !hasMoreData.getBoolean(list);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The count stays at 12 after the empty page.
        assertEquals(12, count(list));

        // The refresh starts again at page 1, so the list holds 10, and the settled re-check shows
        // that nothing is appended afterwards.
        pullDown(list);
        waitFor(() -> count(list) == 10);
        settle();
        assertEquals(10, count(list));
    }

    @Test
    public void unknownTabShowsTheRetryPage() {
        // The stub server has no category "99", so loading fails and the retry page is shown.
        Fragment fragment = couponList("99");
        waitFor(() -> fragment.getView().findViewById(R.id.btn_retry).isShown());
    }
}
