/*
 * Converts between density-independent pixels and pixels with the display density of the context's
 * resources, rounding to the nearest int.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        AppMethodBeat.x(13377);
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        int px = (int) (dp * scale + 0.5f);
        AppMethodBeat.B(13377);
        return px;
    }

    public static int pxToDp(Context context, float px) {
        AppMethodBeat.x(13381);
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px / 2.75 = 10.18, plus 0.5, casts to 10 dp.
        int dp = (int) (px / scale + 0.5f);
        AppMethodBeat.B(13381);
        return dp;
    }
}
