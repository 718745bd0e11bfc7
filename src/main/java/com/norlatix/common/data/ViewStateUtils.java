package com.norlatix.common.data;

import android.text.TextUtils;
import android.view.View;

/**
 * Keeps a form field's state in step with what it holds: a field with text is activated, so its
 * background and clear mark show the filled state.
 */
public class ViewStateUtils {
    private ViewStateUtils() {
    }

    public static void updateViewState(View view, String text) {
        view.setActivated(!TextUtils.isEmpty(text));
    }
}
