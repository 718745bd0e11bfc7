package com.norlatix.eid.util;

import android.content.Context;

import com.rongcard.eidapi.EidManager;

/**
 * eID checks of the device.
 */
public class EidUtils {

    /**
     * Whether the secure element carries the eID applet.
     */
    public static boolean checkEidSupport(Context context) {
        return EidManager.getInstance(context).isSupport();
    }

    private EidUtils() {
    }
}
