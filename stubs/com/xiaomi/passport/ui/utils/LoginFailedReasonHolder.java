// Stand-in for the Passport SDK's LoginFailedReasonHolder: the reason the last sign-in failed,
// kept for the statistics of the page that closes next.
package com.xiaomi.passport.ui.utils;

public class LoginFailedReasonHolder {
    private static String sReason;

    public static void set(String reason) {
        sReason = reason;
    }

    public static void set(String tips, String message) {
        sReason = tips != null && !tips.isEmpty() ? tips : message;
    }

    public static String get() {
        return sReason;
    }
}
