/*
 * Registers two callbacks with CustomizedSnippets under integer keys 101 and 117, each taking a
 * Context in param[0]. Every method is bracketed by paired AppMethodBeat.x and AppMethodBeat.B
 * calls carrying the same id.
 */
package com.xiaomi.jr.app;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.mipush.MiPushManager;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

import app.distinfo.ApkDistHelper;

public class CustomizedSnippetRegistry {

    public static void registerSnippets() {
        AppMethodBeat.x(3478);
        CustomizedSnippets.registerSnippet(101,
            (param) -> queryDeviceId(param));
        CustomizedSnippets.registerSnippet(117,
            (param) -> resetPushAndRestart(param));
        AppMethodBeat.B(3478);
    }

    /**
     * Returns the channel string that ApkDistHelper.getChannel reads from the Context in param[0].
     */
    private static Object queryDeviceId(Object... param) {
        AppMethodBeat.x(3484);
        String deviceId = ApkDistHelper.getChannel((Context) param[0]);
        AppMethodBeat.B(3484);
        return deviceId;
    }

    /**
     * Unsubscribes push for the given Context before asking MiFiAppController to clear and
     * restart, then returns null.
     */
    private static Object resetPushAndRestart(Object... param) {
        AppMethodBeat.x(3482);
        MiPushManager.unsubscribe((Context) param[0]);
        MiFiAppController.get().clearAndRestart();
        AppMethodBeat.B(3482);
        return null;
    }
}
