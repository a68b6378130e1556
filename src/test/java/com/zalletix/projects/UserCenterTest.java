/*
 * Robolectric tests for the "Me" tab. They check its menu rows and order links, the favourites and
 * footprints lists, sharing with and without the storage permission, clearing the image cache, and
 * the choice of update dialog. Each test waits for HomeViewPagerFragment.rotateModel to be loaded,
 * because the version row reads it, then opens tab 3. Menu rows 0 to 4 are favourites, footprints,
 * share, clear cache and version update.
 */
package com.zalletix.projects;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppTestBase {
    private MainActivity activity;
    private ListView menu;

    @Before
    public void start() {
        activity = startMain();
        waitFor(() -> HomeViewPagerFragment.rotateModel != null);
        tab(activity, 3);
        menu = activity.findViewById(R.id.gerenzhongxin_listView);
    }

    /**
     * Taps a menu row and returns the next started intent, or null when nothing was started.
     */
    private Intent tapRow(int row) {
        menu.performItemClick(menu.getChildAt(row), row, row);
        settle();
        return nextStarted(activity);
    }

    @Test
    public void menuRowsAndOrderPages() {
        assertEquals(Arrays.asList("My favourites", "My footprints", "Share Shopping Guide", "Clear cache", "Version update"), texts(menu));
        activity.findViewById(R.id.rb_my_order).performClick();
        assertEquals("http://h5.m.taobao.com/awp/mtb/olist.htm", nextStarted(activity).getStringExtra("url"));
        activity.findViewById(R.id.after_sale).performClick();
        assertEquals("http://h5.m.taobao.com/mlapp/cart.html", nextStarted(activity).getStringExtra("url"));
    }

    @Test
    public void favouritesAndFootprintsListWhatWasSaved() throws Exception {
        CommodityModel.CommodityItem item = new CommodityModel.CommodityItem();
        item.itemId = "7";
        item.title = "Saved";
        // Only a footprint is saved, so favourites should show the empty message and footprints
        // the one item.
        PrefUtils.addItem(activity, PrefUtils.FOOTPRINTS, item);
        for (int row = 0; row < 2; row++) {
            Intent intent = tapRow(row);
            // The target activity class is taken from the intent and built with that intent, so
            // each list screen runs as it would when opened.
            View list = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView();
            settle();
            assertEquals(row == 0 ? Collections.emptyList() : Collections.singletonList("Saved"), texts(list, R.id.commodity_title));
            assertEquals(row == 0, texts(list).contains("Nothing here yet"));
        }
    }

    private String sharedText(Intent chooser) {
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareSendsTheShareUrlWithThePermissionOrAfterItIsGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The chooser wraps a send intent whose text ends with a newline and then the share url.
        assertTrue(sharedText(tapRow(2)).endsWith("\nhttp://localhost:8765/item?id=share"));

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without the permission nothing starts; a dialog asks first.
        assertNull(tapRow(2));
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Discards the next recorded started intent, so the check below reads the one started
        // after the grant.
        nextStarted(activity);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(sharedText(nextStarted(activity)).endsWith("item?id=share"));
    }

    @Test
    public void clearCacheEmptiesTheImageCache() {
        // Images loaded by the home screen fill the cache first, so the clear has something to
        // remove.
        waitFor(() -> ImageLoader.getCacheDir(activity).list().length > 0);
        tapRow(3);
        assertEquals(0, ImageLoader.getCacheDir(activity).list().length);
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionUpdatePicksTheForcedTheRegularOrNoDialogAndUpdateOpensItsUrl() {
        RotateModel model = HomeViewPagerFragment.rotateModel;
        String force = "http://localhost:8765/item?id=force";
        // Each row gives latestVersion, forceUpdateUrl, updateFlag, the expected title (or null
        // for no dialog) and the url expected from the update button.
        String[][] cases = {{"1.1", force, "1", "Update required 1.1", force},
                {"1.0", force, "1", null, null}, {"1.1", "", "1", "New version 1.1", model.downloadUrl},
                {"1.1", "", "0", null, null}};
        for (String[] c : cases) {
            model.latestVersion = c[0];
            model.forceUpdateUrl = c[1];
            model.updateFlag = c[2];
            Dialog before = ShadowDialog.getLatestDialog();
            tapRow(4);
            // A dialog counts as new only if the latest one changed identity during the tap.
            Dialog shown = ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
            assertEquals(c[3], shown == null ? null : shadowOf((AlertDialog) shown).getTitle().toString());
            if (shown != null) {
                click(shown, DialogInterface.BUTTON_POSITIVE);
                assertEquals(c[4], nextStarted(activity).getStringExtra("url"));
            }
        }
    }
}
