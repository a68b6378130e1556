/*
 * Deletes the files directly inside ImageLoader's cache directory.
 */
package com.zalletix.projects.util;

import android.content.Context;

import java.io.File;

public class CacheUtils {

    /** Empties the image cache. */
    public static void clearCache(Context context) {
        File[] files = ImageLoader.getCacheDir(context).listFiles();
        // listFiles gives null when the directory does not exist yet, which leaves nothing to
        // delete.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
