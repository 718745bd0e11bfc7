/*
 * Static helper whose init takes the Application and runs no code.
 */
package com.xiaomi.jr.dynamic.module.jalvirex;

import android.app.Application;

public class JalvirexHelper {
    /**
     * Private constructor blocks instances, so only static calls are possible.
     */
    private JalvirexHelper() { }

    public static void init(Application sApplication) {
    }
}
