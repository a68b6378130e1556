/*
 * Handles one storage permission request at a time. requestPermission stores the callback, shows
 * the rationale and, on OK, asks the system. The activity must forward its result to handleResult,
 * which runs the callback only when every result is granted.
 */
package com.zalletix.projects.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zalletix.projects.a7869.R;

/**
 * Runtime permissions: check one, or explain why it is needed, ask for it, and run the callback
 * once the result handed to handleResult grants it.
 */
public class PermissionUtils {
    /**
     * handleResult ignores results with any other request code.
     */
    private static final int REQUEST_CODE = 2;
    /**
     * Only one pending callback is kept, so a new request replaces an earlier unanswered one.
     */
    private static PermissionCallback pendingCallback;

    public static final Checker checker = new Checker();

    public enum PermissionEnum {
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE);

        final String permission;

        PermissionEnum(String permission) {
            this.permission = permission;
        }
    }

    public interface PermissionCallback {
        void onGranted();
    }

    public static class Checker {
        public boolean hasPermission(Context context, PermissionEnum permission) {
            return ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** Shows the rationale; on OK asks for READ_EXTERNAL_STORAGE. */
    public static void requestPermission(final Activity activity, String rationale, PermissionCallback callback) {
        // Stored before the dialog, so the callback stays pending even if the user cancels.
        pendingCallback = callback;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request asks for READ_EXTERNAL_STORAGE, the only PermissionEnum
                        // value.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{PermissionEnum.READ_EXTERNAL_STORAGE.permission}, REQUEST_CODE);
                    }
                })
                .show();
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, which the system gives when the request is interrupted, counts as
        // not granted.
        if (requestCode != REQUEST_CODE || pendingCallback == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        PermissionCallback callback = pendingCallback;
        // Cleared before the call, so a callback that starts another request keeps its new pending
        // callback.
        pendingCallback = null;
        callback.onGranted();
    }
}
