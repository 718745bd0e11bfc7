/*
 * Shows a long toast whose view is inflated from a layout resource with the application context.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A long toast showing the given layout.
     */
    public static void showCustomLong(int layoutRes) {
        Context context = ApplicationStatus.getApplicationContext();
        Toast toast = new Toast(context);
        // Inflating with a null parent means the layout params of the layout's root are not
        // applied.
        toast.setView(LayoutInflater.from(context).inflate(layoutRes, null));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
