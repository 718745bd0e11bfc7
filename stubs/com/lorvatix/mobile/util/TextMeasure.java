/*
 * Stand-in for the secure-keyboard SDK's text measuring helper (not served by any registry).
 */
package com.lorvatix.mobile.util;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextMeasure {
    private TextMeasure() {
    }

    /** Height of the text's bounds drawn with this paint. */
    public static float measure(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
