/*
 * View helpers that do nothing for a null view; null text is shown as empty, and a null activity
 * counts as not in multi-window mode.
 */
package com.xiaomi.mirec.videoplayer.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class PlayerViewUtil {

    public static void setViewVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setTextContent(TextView textView, String text) {
        if (textView != null) {
            // Null text becomes an empty string, so the view is cleared.
            textView.setText(text == null ? "" : text);
        }
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }
}
