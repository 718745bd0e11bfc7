/*
 * Application class that brackets startup timing. The constructor marks the UptimeTimer start, and
 * onCreate marks the end after the base onCreate returns. init registers a JrAppLifecycleImpl
 * built on getApplication() with MiFiAppLifecycle.
 */
package com.xiaomi.jr.app;

import android.content.Context;

import androidx.annotation.Keep;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.app.MiFinanceApp;
import com.xiaomi.jr.scaffold.UptimeTimer;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

@Keep
public class ProductApp extends MiFinanceApp {

    public ProductApp() {
        AppMethodBeat.enter(89);
        UptimeTimer.markStart();
        AppMethodBeat.exit(89);
    }

    @Override
    protected void init(Context context) {
        AppMethodBeat.enter(97);
        MiFiAppLifecycle.setImpl(new JrAppLifecycleImpl(getApplication()));
        AppMethodBeat.exit(97);
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppMethodBeat.enter(113);
        super.attachBaseContext(base);
        AppMethodBeat.exit(113);
    }

    @Override
    public void onCreate() {
        AppMethodBeat.enter(105);
        super.onCreate();
        // Marked after super.onCreate so the measured span includes all of the base class's
        // startup work.
        UptimeTimer.markEnd();
        AppMethodBeat.exit(105);
    }
}
