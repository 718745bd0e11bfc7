package com.miui.supportlite.window;

import android.app.Activity;

/**
 * Told by WindowChangeAspect when a supportlite Activity's window first gets its size and when the
 * size changes.
 */
public interface WindowChangeListener {
    void onInitialSize(Activity activity);

    void onSizeChanged(Activity activity);
}
