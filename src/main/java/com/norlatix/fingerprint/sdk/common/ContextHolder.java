/*
 * Keeps one process-wide application Context, which setContext must fill before getContext returns
 * anything but null.
 */
package com.norlatix.fingerprint.sdk.common;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import junit.framework.Assert;

public class ContextHolder {
    private static Context sContext;

    public static void setContext(Context context) {
        AppMethodBeat.x(74515);
        // Assert.assertNotNull throws an AssertionFailedError on null.
        Assert.assertNotNull(context);
        sContext = context.getApplicationContext();
        AppMethodBeat.B(74515);
    }

    public static Context getContext() {
        return sContext;
    }
}
