/*
 * App-wide helpers: a network check, a double-click guard, opening the in-app web page and reading
 * the app's label.
 */
package com.zalletix.projects.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;

public class AppUtils {
    /**
     * Shared by every caller of isFastClick, so a click anywhere counts against the next one.
     */
    private static long lastClickTime;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True for a click that follows the previous one within 500 ms. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // Updated even for a fast click, so the window restarts: three clicks 400 ms apart, with
        // none before, give false, true, true.
        lastClickTime = now;
        return fast;
    }

    /** Opens url in the app's web page; an item given there can be added to the favourites. */
    public static void openWebPage(Activity activity, String title, CommodityModel.CommodityItem item, String url) {
        Intent intent = new Intent(activity, PersonalCenterWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (item != null) {
            // The item travels as Gson JSON text, since the intent carries it as a string extra.
            intent.putExtra("item", new Gson().toJson(item));
        }
        activity.startActivity(intent);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
