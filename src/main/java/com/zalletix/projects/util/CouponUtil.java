/*
 * Shows a coupon in an alert dialog whose positive button calls back to the caller.
 */
package com.zalletix.projects.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.zalletix.projects.a7869.R;

public class CouponUtil {

    public interface CouponActionListener {
        void onCouponAction();
    }

    /** A dialog with the coupon's image (placeholder until it loads), title, content and action button. */
    public static void showCouponDialog(Activity activity, String imageUrl, String title, String content,
                                        int placeholder, int itemId, final CouponActionListener listener) {
        // The image view is built here and set as the dialog's custom view; the picture loads
        // asynchronously and may appear after the dialog is shown.
        ImageView image = new ImageView(activity);
        ImageLoader.load(activity, imageUrl, image, placeholder);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setView(image)
                .setPositiveButton(R.string.coupon_action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener must be non-null. It is called only for the positive button,
                        // and the dialog closes on its own.
                        listener.onCouponAction();
                    }
                })
                .show();
    }
}
