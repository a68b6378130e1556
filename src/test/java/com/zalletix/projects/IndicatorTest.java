/*
 * Robolectric test for the home category panel that opens from the indicator icon. It checks that
 * choosing a category moves the pager, saves the position, closes the panel and brings back the
 * tab strip. It also checks that the reopened panel marks the current page and that the jump
 * button opens the categories screen.
 */
package com.zalletix.projects;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.ClassifyFragmentActivity;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.util.PrefUtils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndicatorTest extends AppTestBase {

    @Test
    public void panelSwitchesThePagerSavesThePositionClosesAndJumps() {
        MainActivity activity = startMain();
        ViewPager pager = activity.findViewById(R.id.home_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        View indicator = activity.findViewById(R.id.indicator_imageview);
        // The panel's grid view is added only while it is open, as the null check below shows.
        indicator.performClick();
        settle();
        GridView grid = activity.findViewById(R.id.indecator_gridview);
        assertEquals(Arrays.asList("Women", "Men", "Food", "Digital"), texts(grid));

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        settle();
        assertEquals(2, pager.getCurrentItem());
        // The position is saved as a string.
        assertEquals("2", PrefUtils.getString(activity, "IndicatorFragment_position", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_PopupWindow).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpagertab).getVisibility());
        assertNull(activity.findViewById(R.id.indecator_gridview));

        pager.setCurrentItem(1);
        // A pager change alone updates the saved position, without a settle.
        assertEquals("1", PrefUtils.getString(activity, "IndicatorFragment_position", ""));
        indicator.performClick();
        settle();
        // The reopened grid marks cell 1, the pager's current page.
        assertTrue(((GridView) activity.findViewById(R.id.indecator_gridview)).getChildAt(1).isActivated());
        activity.findViewById(R.id.jump_button).performClick();
        assertEquals(ClassifyFragmentActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
