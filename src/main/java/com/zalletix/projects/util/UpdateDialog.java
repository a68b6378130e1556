/*
 * Builds and shows an AlertDialog about an available update, from a version, an info text and a
 * url fixed at construction. The public show methods differ only in the title resource and in
 * whether a cancel button is added. All of them call the private show, which formats the title
 * with the version and makes the update button pass that title and the url to
 * AppUtils.openWebPage.
 */
package com.zalletix.projects.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalletix.projects.a7869.R;

/**
 * Tells of a new version: its info, an update button that opens the url, and a cancel button
 * except on the forced update.
 */
public class UpdateDialog {
    private final Activity activity;
    private final String version;
    private final String info;
    private final String url;

    /**
     * Only stores the values; nothing appears until one of the show methods is called.
     */
    public UpdateDialog(Activity activity, String version, String info, String url) {
        this.activity = activity;
        this.version = version;
        this.info = info;
        this.url = url;
    }

    public void showSubUpdate(boolean cancelable) {
        show(R.string.sub_update_title, true, cancelable);
    }

    public void showAppUpdate(boolean cancelable) {
        show(R.string.app_update_title, true, cancelable);
    }

    /**
     * Passes false for withCancel, so no cancel button is added. Whether back or outside taps
     * close the dialog still depends on cancelable.
     */
    public void showForced(boolean cancelable) {
        show(R.string.forced_update_title, false, cancelable);
    }

    public void show(boolean cancelable) {
        show(R.string.app_update_title, true, cancelable);
    }

    private void show(int titleRes, boolean withCancel, boolean cancelable) {
        // The version is passed as a format argument to the title resource, which gives titles
        // such as "New version 1.1" in the tests.
        final String title = activity.getString(titleRes, version);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(info)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // title is final so that the anonymous listener can capture it; the opened
                        // page receives the same title as the dialog.
                        AppUtils.openWebPage(activity, title, null, url);
                    }
                });
        if (withCancel) {
            // A null listener still closes the dialog when tapped, as AlertDialog does by default.
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.show();
    }

    /** Keeps the digits of a version: "1.2" gives "12". */
    public static String toVersionNumber(String version) {
        // "\\D" matches each non-digit, so "v2.0-beta" gives "20". A string with no digits gives
        // "", and a null version throws NullPointerException.
        return version.replaceAll("\\D", "");
    }
}
