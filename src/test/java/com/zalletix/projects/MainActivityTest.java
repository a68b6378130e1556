/*
 * Robolectric tests for MainActivity's tabs: the home category strip, and each other tab showing
 * its own titled screen while home is hidden. They also check the home error page while the server
 * is down and that retry loads the pager once the server is back.
 */
package com.zalletix.projects;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeCategoriesAndEachTabItsTitledScreen() {
        MainActivity activity = startMain();
        View tabs = activity.findViewById(R.id.viewpagertab);
        waitFor(() -> texts(tabs).size() == 4);
        assertEquals(Arrays.asList("Women", "Men", "Food", "Digital"), texts(tabs));

        String[] titles = {"Coupons", "Categories", "Me"};
        // Tabs 1 to 3 match titles[0] to titles[2], and the home fragment's view must be hidden
        // for each of them.
        for (int i = 1; i <= 3; i++) {
            assertTrue(texts(tab(activity, i).getView()).contains(titles[i - 1]));
            assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab0").getView().isShown());
        }
    }

    @Test
    public void homeShowsTheErrorPageWhileTheServerIsDownAndRetryLoads() throws Exception {
        // The server is stopped before the activity starts, so its first load fails.
        server.stop();
        MainActivity activity = startMain();
        View retry = activity.findViewById(R.id.btn_retry);
        waitFor(retry::isShown);

        server = new StubServer(8765);
        server.start();
        retry.performClick();
        ViewPager pager = activity.findViewById(R.id.home_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        // After a successful load the retry button is no longer shown.
        assertFalse(retry.isShown());
    }
}
