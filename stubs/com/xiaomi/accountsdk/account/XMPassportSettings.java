// Stand-in for the account SDK's XMPassportSettings: settings of the passport client on this device.
package com.xiaomi.accountsdk.account;

import android.os.Process;

public class XMPassportSettings {
    /** The Android user this app runs as (uid / 100000). */
    public static int getUserHandleId() {
        return Process.myUid() / 100000;
    }
}
