/*
 * Application entry class that passes fixed flags, the app class name and a Tinker loader class
 * name to its superclass.
 */
package com.xiaomi.jr.app;

import com.xiaomi.jr.app.app.MiFinanceTinkerApp;

public class JrTinkerApp extends MiFinanceTinkerApp {
    public JrTinkerApp() {
        // 15: Tinker feature flags
        super(15, "com.xiaomi.jr.app.JrApp",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
