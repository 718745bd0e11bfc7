/*
 * Runnable queued by OneTrackSdk that performs SDK start-up off the caller's thread.
 */
package com.xiaomi.onetrack.tracker;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.api.OneTrackApi;
import com.xiaomi.onetrack.core.EventDispatcher;
import com.xiaomi.onetrack.core.SdkInitializer;

class InitTask implements Runnable {
    final Context appContext;
    final OneTrackSdk owner;

    InitTask(OneTrackSdk oneTrackSdk, Context context) {
        this.owner = oneTrackSdk;
        this.appContext = context;
    }

    @Override
    public void run() {
        AppMethodBeat.x(87365);
        // Runs in a fixed order: SDK setup, API prepare, API start, then dispatcher init with the
        // application context.
        SdkInitializer.init();
        OneTrackApi.getInstance().prepare();
        OneTrackApi.getInstance().start();
        EventDispatcher.init(this.appContext);
        AppMethodBeat.B(87365);
    }
}
