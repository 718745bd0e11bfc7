// Stand-in for the account SDK's XMPassportSettings: settings of the passport client on this device.
package com.xiaomi.accountsdk.account;

import android.app.Application;
import android.os.Process;

public class XMPassportSettings {
    private static Application sApplication;

    /** Hands the passport client the app's context; the first one given is kept. */
    public static void ensureApplicationContext(Application application) {
        if (sApplication == null) {
            sApplication = application;
        }
    }

    /** The Android user this app runs as (uid / 100000). */
    public static int getUserHandleId() {
        return Process.myUid() / 100000;
    }
}
