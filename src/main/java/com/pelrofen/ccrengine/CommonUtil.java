package com.pelrofen.ccrengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * What the engine's last app-key check left behind: its result code and the licence requests it
 * sent, for the SDK's diagnostics log.
 */
public final class CommonUtil {
    /** The result of the last app-key check (0 is licensed). */
    public static int code;

    /** The licence requests of this process and their answers, in order. */
    public static String webLoginfo = "";

    private CommonUtil() {
    }

    /** One line naming the package, its signing certificate's hash and the app key checked. */
    public static String getPkgSigKeyLog(Context context, String appKey) {
        String signature = "none";
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                signature = Integer.toHexString(signatures[0].hashCode());
            }
        } catch (Exception e) {
            signature = "unknown";
        }
        return "pkg:" + context.getPackageName() + " sig:" + signature + " key:" + appKey + " code:" + code;
    }
}
