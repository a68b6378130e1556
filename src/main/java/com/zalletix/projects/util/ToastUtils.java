/*
 * Shows a short toast using BaseApplication.getContext(), so callers pass only the text.
 */
package com.zalletix.projects.util;

import android.widget.Toast;

import com.zalletix.projects.base.BaseApplication;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
