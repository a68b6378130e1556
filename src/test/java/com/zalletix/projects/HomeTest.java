/*
 * Robolectric tests for the home tab: its pager of one page per category, and showRotate, which
 * records the content version and chooses which update and coupon dialogs to show. Each test
 * starts the main activity on tab 0 and waits for the pager's adapter. The rotate helper builds a
 * RotateModel from JSON, and newDialogs reports only the dialogs that appeared since its last
 * call.
 */
package com.zalletix.projects;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.zalletix.projects.a7869.R;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.ui.adapter.CouponPagerAdapter;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment;
import com.zalletix.projects.util.PrefUtils;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    private MainActivity activity;
    private HomeViewPagerFragment home;
    private ViewPager pager;
    /**
     * Index of the next shown dialog that newDialogs has not reported yet; it starts at 0 for each
     * test.
     */
    private int dialogsSeen;

    @Before
    public void start() {
        activity = startMain();
        home = tab(activity, 0);
        pager = activity.findViewById(R.id.home_viewpager);
        waitFor(() -> pager.getAdapter() != null);
    }

    private PullRefreshRecyclerview page(int index) {
        return ((CouponPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.PullRefreshRecyclerview);
    }

    /** Titles of the dialogs shown since the last call. */
    private List<String> newDialogs() {
        List<String> titles = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Example: after 2 dialogs were reported, 3 are now shown. Only the third title is
        // returned and dialogsSeen becomes 3.
        for (; dialogsSeen < shown.size(); dialogsSeen++) {
            titles.add(shadowOf((AlertDialog) shown.get(dialogsSeen)).getTitle().toString());
        }
        return titles;
    }

    private RotateModel rotate(String myVersion, String appVersion, String updateFlag, String couponId) {
        // The JSON is written with single quotes and turned into valid JSON by replacing them with
        // double quotes. The coupon always has type 1 and itemId 110.
        return new Gson().fromJson(("{'myVersion':'" + myVersion + "','appVersion':'" + appVersion + "','updateFlag':'"
                + updateFlag + "','data':{'categories':[],'coupon':{'type':1,'title':'Coupon','itemId':'110','couponId':'"
                + couponId + "'}}}").replace('\'', '"'), RotateModel.class);
    }

    @Test
    public void onePagePerCategoryLoadedWhenShownLoadsMoreAndATapOpensTheItem() {
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Food", pager.getAdapter().getPageTitle(2));
        waitFor(() -> count(page(0)) == 10);
        // Page 1 has loaded nothing yet; a page loads only once it is shown.
        assertEquals(0, count(page(1)));
        scrollToEnd(page(0));
        waitFor(() -> count(page(0)) == 14);
        pager.setCurrentItem(1);
        waitFor(() -> count(page(1)) == 10);

        page(1).getRefreshableView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // A tap records the item as the newest footprint before opening its page.
        assertEquals("202", PrefUtils.getItems(activity, PrefUtils.FOOTPRINTS).get(0).itemId);
        Intent intent = nextStarted(activity);
        assertEquals(PersonalCenterWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost:8765/item?id=202", intent.getStringExtra("url"));
    }

    @Test
    public void showRotateKeepsTheFirstMyVersionAndPicksTheDialogs() {
        // The server's data: myVersion 1.0, appVersion 1.0 as installed, updateFlag 1
        assertEquals("1.0", PrefUtils.getString(activity, "my_versions", ""));
        // On start the server's data showed both the content-version dialog and the coupon dialog.
        assertEquals(Arrays.asList("New content 1.0", "Welcome coupon"), newDialogs());

        home.showRotate(rotate("2.0", "1.0", "0", "c110"));
        assertEquals("1.0", PrefUtils.getString(activity, "my_versions", ""));
        // A later showRotate with another myVersion keeps the stored "1.0" and shows nothing.
        assertEquals(Collections.emptyList(), newDialogs());

        home.showRotate(rotate("1.0", "2.0", "1", "c110"));
        // appVersion 2.0 is newer than the installed 1.0 and updateFlag is 1, so only the app
        // update dialog is shown.
        assertEquals(Collections.singletonList("New version 2.0"), newDialogs());
    }

    @Test
    public void couponActionOpensTheItemWithACouponIdElseTheCouponPage() {
        home.showRotate(rotate("1.0", "1.0", "0", "c110"));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The latest dialog is the coupon dialog; its positive button opens the item because the
        // couponId is set.
        click(shown.get(shown.size() - 1), DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://localhost:8765/item?id=110", nextStarted(activity).getStringExtra("url"));
        assertEquals("110", PrefUtils.getItems(activity, PrefUtils.FOOTPRINTS).get(0).itemId);

        home.showRotate(rotate("1.0", "1.0", "0", "0"));
        click(shown.get(shown.size() - 1), DialogInterface.BUTTON_POSITIVE);
        Intent intent = nextStarted(activity);
        assertEquals(PersonalCenterWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // With couponId "0" the coupon page is opened instead of an item.
        assertEquals(1, intent.getIntExtra("couponUrl", 0));
    }
}
