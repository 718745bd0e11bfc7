// Stand-in for the account SDK's ActivityPermissionChecker: an account page may be opened only by
// this app itself or by the system (no calling package), never by another app.
package com.xiaomi.accountsdk.utils;

import android.app.Activity;

public class ActivityPermissionChecker {
    public boolean check(Activity activity) {
        String caller = activity.getCallingPackage();
        return caller == null || caller.equals(activity.getPackageName());
    }
}
