/*
 * Robolectric tests for the keyword search screen: a blank keyword, matching results with
 * load-more, and a keyword with no match.
 */
package com.zalletix.projects;

import android.widget.EditText;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.FindNameActivity;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FindNameTest extends AppTestBase {
    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh activity.
     */
    private final FindNameActivity activity = Robolectric.buildActivity(FindNameActivity.class).setup().get();

    /**
     * Types the keyword, taps search and returns the result list once it has settled.
     */
    private PullRefreshRecyclerview search(String keyword) {
        ((EditText) activity.findViewById(R.id.find_keyword)).setText(keyword);
        activity.findViewById(R.id.find_search).performClick();
        settle();
        return activity.findViewById(R.id.PullRefreshRecyclerview);
    }

    @Test
    public void emptyKeywordAsksForOneAndSendsNothing() {
        // A space only counts as an empty keyword: a toast appears and no result fragment is
        // added.
        search(" ");
        assertEquals("Enter a keyword to search", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.find_result));
    }

    @Test
    public void keywordsListTheirMatchesAndLoadMore() {
        PullRefreshRecyclerview list = search("Dress");
        waitFor(() -> count(list) == 5);
        for (String title : texts(list, R.id.commodity_title)) {
            // "Dress" finds titles containing lowercase "dress", so the matching ignores case.
            assertTrue(title, title.contains("dress"));
        }

        PullRefreshRecyclerview more = search("er");
        waitFor(() -> count(more) == 10);
        scrollToEnd(more);
        // Ten results on the first page and six more after scrolling, 16 in all.
        waitFor(() -> count(more) == 16);
        List<String> titles = texts(more, R.id.commodity_title);
        assertTrue(titles.toString(), titles.get(titles.size() - 1).contains("er"));
        // count() gives 0 for both an empty and a missing adapter.
        assertEquals(0, count(search("zzz")));
    }
}
