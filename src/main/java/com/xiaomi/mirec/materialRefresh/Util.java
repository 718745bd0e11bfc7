/*
 * Converts between density-independent pixels and physical pixels using the display density of the
 * given context.
 */
package com.xiaomi.mirec.materialRefresh;

import android.content.Context;

public class Util {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the result, e.g. 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
