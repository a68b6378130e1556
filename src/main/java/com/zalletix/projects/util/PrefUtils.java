/*
 * Stores plain string and boolean settings, plus lists of CommodityItem kept by Gson as one JSON
 * string per key, all in the private "config" preferences file. The list methods read the whole
 * list, change it in memory and write it all back as JSON, so every change is a full
 * read-modify-write of that key. Items are matched by itemId alone. addItem keeps at most one
 * entry per itemId by moving a re-added item to the front.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalletix.projects.model.CommodityModel.CommodityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the app's settings, all kept in one SharedPreferences file.
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";
    /** The lists of items kept under these keys, newest first. */
    public static final String FOOTPRINTS = "footprints";
    public static final String FAVORITES = "favorites";

    /**
     * Looked up on every call, and every accessor goes through here, so all keys share one file.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static List<CommodityItem> getItems(Context context, String key) {
        // A missing key falls back to "[]", which gives an empty list.
        List<CommodityItem> items = new Gson().fromJson(getString(context, key, "[]"),
                new TypeToken<List<CommodityItem>>() {}.getType());
        // A parse that yields null, such as from a stored empty string, also ends as an empty
        // list, so callers never receive null.
        return items != null ? items : new ArrayList<CommodityItem>();
    }

    public static boolean containsItem(Context context, String key, String itemId) {
        return indexOf(getItems(context, key), itemId) >= 0;
    }

    /** Puts the item first in the list, in place of an earlier entry of the same item. */
    public static void addItem(Context context, String key, CommodityItem item) {
        List<CommodityItem> items = getItems(context, key);
        // Example: the stored list is [A, B, C] and B is added again. Index 1 is removed, giving
        // [A, C], and B is then inserted at 0, giving [B, A, C].
        int index = indexOf(items, item.itemId);
        if (index >= 0) {
            items.remove(index);
        }
        items.add(0, item);
        putString(context, key, new Gson().toJson(items));
    }

    public static void removeItem(Context context, String key, String itemId) {
        List<CommodityItem> items = getItems(context, key);
        int index = indexOf(items, itemId);
        if (index >= 0) {
            items.remove(index);
            // Nothing is written back when the id is absent.
            putString(context, key, new Gson().toJson(items));
        }
    }

    /**
     * Linear scan that returns the first position whose itemId equals the given id, or -1. Every
     * stored item needs a non-null itemId, since equals is called on it.
     */
    private static int indexOf(List<CommodityItem> items, String itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemId.equals(itemId)) {
                return i;
            }
        }
        return -1;
    }
}
