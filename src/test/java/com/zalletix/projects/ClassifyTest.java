/*
 * Robolectric tests for the categories tab, the price-sorted list screen, and the categories
 * fragment's error page, run against the stub server on port 8765. The first test checks that each
 * category's detail fragment is created once and then hidden or shown. The second drives both
 * price pages through load-more, an empty page and a refresh. The third stops the server to reach
 * the retry button and then checks how showClassifies treats an id that is not a number.
 */
package com.zalletix.projects;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.PriceSortActivity;
import com.zalletix.projects.ui.adapter.CouponPagerAdapter;
import com.zalletix.projects.ui.fragment.ClassifyFragment;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ClassifyTest extends AppTestBase {

    @Test
    public void categoriesShowTheirDetailsAndAnEntryOpensItsLists() {
        MainActivity activity = startMain();
        // Tab 2 is the categories tab. Its child manager holds one detail fragment per category,
        // tagged "HeaderListViewFragment_" plus the category number.
        FragmentManager manager = tab(activity, 2).getChildFragmentManager();
        ListView list = activity.findViewById(R.id.ListView);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Clothing", "Food", "Digital"), texts(list));
        Fragment first = manager.findFragmentByTag("HeaderListViewFragment_1");
        // Waits for more than four texts because the assertion below reads the first five.
        waitFor(() -> texts(first.getView()).size() > 4);
        assertEquals(Arrays.asList("Recommended", "All women's wear", "All men's wear", "Women", "Dresses"),
                texts(first.getView()).subList(0, 5));

        // Position 1 is "Food", so its fragment, tagged _2, is created and the first one is
        // hidden.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();
        Fragment second = manager.findFragmentByTag("HeaderListViewFragment_2");
        waitFor(() -> texts(second.getView()).contains("Tea"));
        assertTrue(first.isHidden());
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        // assertSame shows that going back reuses the first fragment instead of creating a new
        // one, and the two checks after it show that switching only changes which one is hidden.
        assertSame(first, manager.findFragmentByTag("HeaderListViewFragment_1"));
        assertFalse(first.isHidden());
        assertTrue(second.isHidden());

        ListView entries = second.getView().findViewById(R.id.classify_detail_list);
        // Row 5 of Food's entries is "Tea". The started intent carries the title and a pageUrl
        // that holds its tag.
        entries.performItemClick(entries.getChildAt(5), 5, 5);
        Intent intent = nextStarted(activity);
        assertEquals(PriceSortActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tea", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("pageUrl").contains("&tag=tea&"));
    }

    /** Prices shown as "¥P  was ¥O", in the order of sign. */
    private static void assertSorted(List<String> prices, int sign) {
        // sign 1 requires ascending prices and -1 descending; equal neighbours pass because of ">=
        // 0". Example: "¥12.5" then "¥9.9" with sign -1 gives -1 × (9.9 − 12.5) = 2.6, which
        // passes.
        for (int i = 1; i < prices.size(); i++) {
            assertTrue(prices.toString(), sign * (price(prices.get(i)) - price(prices.get(i - 1))) >= 0);
        }
    }

    private static double price(String shown) {
        // Takes the text between the one-character currency sign and the first space, so "¥12.5
        // was ¥20" gives 12.5.
        return Double.parseDouble(shown.substring(1, shown.indexOf(' ')));
    }

    @Test
    public void priceListsComeInPriceOrderFilteredByThePageUrlsPair() throws Exception {
        Intent intent = new Intent().putExtra("pageUrl", "http://localhost:8765/commodities?from=classify&page=1&size=10&cateId=1&v=1");
        PriceSortActivity activity = Robolectric.buildActivity(PriceSortActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.price_pager);
        // Page 0 must be in ascending order and page 1 in descending order.
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            PullRefreshRecyclerview list = ((CouponPagerAdapter) pager.getAdapter()).getItem(page).getView()
                    .findViewById(R.id.PullRefreshRecyclerview);
            // The first request asks for size=10.
            waitFor(() -> count(list) == 10);
            assertSorted(texts(list, R.id.commodity_price), page == 0 ? 1 : -1);
            scrollToEnd(list);
            // Women, cateId 1, has 14 commodities
            waitFor(() -> count(list) == 14);
            // An empty third page, then a refresh: page 1 replaces the list
            scrollToEnd(list);
            // The third page came back empty; pulling down reloads from page 1.
            pullDown(list);
            waitFor(() -> count(list) == 10);
            // Settling and checking again shows that no late page is appended after the refresh.
            settle();
            assertEquals(10, count(list));
        }
    }

    @Test
    public void aNonNumericIdThrowsAndAServerErrorShowsRetry() throws Exception {
        // The server is stopped before the fragment is added, so its first load fails and the
        // retry button appears.
        server.stop();
        ClassifyFragment fragment = new ClassifyFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getView().findViewById(R.id.btn_retry).isShown());
        // A fresh server on the same port answers the retry.
        server = new StubServer(8765);
        server.start();
        fragment.getView().findViewById(R.id.btn_retry).performClick();
        ListView list = fragment.getView().findViewById(R.id.ListView);
        waitFor(() -> list.getChildCount() == 3);

        ClassifyModel.ClassifyItem item = new ClassifyModel.ClassifyItem();
        item.id = "x";
        // showClassifies reads each id as a number, so "x" makes it throw.
        assertThrows(NumberFormatException.class, () -> fragment.showClassifies(Collections.singletonList(item)));
    }
}
