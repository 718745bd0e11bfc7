/*
 * Groups licence checks and queries behind a lazily created singleton. Each of them delegates to
 * LibraryLoader or MegAuth with no error handling. All four licence methods are static, so callers
 * can use them without getInstance.
 */
package com.megvii.action.fmp.liveness.lib.flash;

import com.megvii.action.fmp.liveness.lib.engine.LibraryLoader;
import com.megvii.action.fmp.liveness.lib.jni.MegAuth;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class LicenceManager {
    private static LicenceManager instance;
    private LibraryLoader core;

    private LicenceManager() {
        AppMethodBeat.x(57778);
        this.core = new LibraryLoader();
        AppMethodBeat.B(57778);
    }

    /**
     * Same lock-and-create pattern as the detector wrappers: one instance, created on the first
     * call.
     */
    public static synchronized LicenceManager getInstance() {
        LicenceManager licenceManager;
        synchronized (LicenceManager.class) {
            AppMethodBeat.x(57774);
            if (instance == null) {
                instance = new LicenceManager();
            }
            licenceManager = instance;
            AppMethodBeat.B(57774);
        }
        return licenceManager;
    }

    /**
     * Returns LibraryLoader.loadLibraries' boolean for the key and secret unchanged.
     */
    public static boolean checkLicence(String apiKey, String apiSecret) {
        AppMethodBeat.x(57781);
        boolean loadLibraries = LibraryLoader.loadLibraries(apiKey, apiSecret);
        AppMethodBeat.B(57781);
        return loadLibraries;
    }

    /**
     * Sets the licence path on MegAuth first and then requests the context. Both native calls run
     * on every invocation, in that order.
     */
    public static String getContext(String strUuid, String strPackageName, String strLicPath) {
        AppMethodBeat.x(57786);
        MegAuth.nativeSetLicencePath(strLicPath);
        String nativeGetContext = MegAuth.nativeGetContext(strUuid, strPackageName);
        AppMethodBeat.B(57786);
        return nativeGetContext;
    }

    /**
     * Returns the native long as is; the value is not interpreted or range-checked here.
     */
    public static long getExpireTime(String strLicence) {
        AppMethodBeat.x(57793);
        long nativeGetExpireTime = MegAuth.nativeGetExpireTime(strLicence);
        AppMethodBeat.B(57793);
        return nativeGetExpireTime;
    }

    /**
     * Returns the native int status unchanged. No code is mapped to success or failure here.
     */
    public static int setLicence(String strLicencePath) {
        AppMethodBeat.x(57792);
        int nativeSetLicence = MegAuth.nativeSetLicence(strLicencePath);
        AppMethodBeat.B(57792);
        return nativeSetLicence;
    }
}
