/*
 * Loads images into ImageViews. A resource id is set at once; a URL is downloaded on the HttpUtils
 * pool into a cache file named after the URL's hash, then decoded and posted back to the main
 * thread.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows a drawable resource id, or an image URL: downloaded once into the image cache, then read
 * from there.
 */
public class ImageLoader {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "images");
    }

    /** source is a resource id or a URL; placeholder (0 for none) shows until the URL's image. */
    public static void load(Context context, Object source, final ImageView view, int placeholder) {
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        final String url = (String) source;
        // An empty or null URL leaves only the placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final File file = new File(getCacheDir(context), Integer.toHexString(url.hashCode()));
        // The tag marks the latest URL asked for this view, so a late result for an earlier URL is
        // dropped.
        view.setTag(url);
        HttpUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        // Downloading into a .part file and then renaming it keeps a half-written
                        // download from being taken as a cached image.
                        File part = new File(file.getPath() + ".part");
                        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                            in.transferTo(out);
                        }
                        part.renameTo(file);
                    }
                    // decodeFile gives null for a file that is not an image, and the view then
                    // keeps its placeholder.
                    final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    HttpUtils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures are only logged; the view keeps whatever it already showed.
                    e.printStackTrace();
                }
            }
        });
    }
}
