/*
 * Shortcuts that make or reuse the TopToast for a container, style it, and show it with the short
 * duration.
 */
package com.xiaomi.mirec.toptoast;

import android.util.TypedValue;
import android.view.ViewGroup;

/**
 * Top Toast Util
 */
public class TopToastUtil {

    /**
     * Uses the default colours.
     */
    public synchronized static TopToast showTopToast(ViewGroup topToastContainer, String message) {
        // Blue text on a light blue background
        return showTopToast(topToastContainer, message, 0xFF2D8EFF, 0xFFEAF3FF);
    }

    public synchronized static TopToast showTopToast(ViewGroup topToastContainer, String message, int textColor, int backgroundColor) {
        // Duration 0 maps to the manager's 1500 ms short duration.
        TopToast rightToast = TopToast.make(topToastContainer, message, 0);
        rightToast.setBackgroundColor(backgroundColor);
        rightToast.setTextColor(textColor);
        rightToast.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        rightToast.show();
        return rightToast;
    }

}
