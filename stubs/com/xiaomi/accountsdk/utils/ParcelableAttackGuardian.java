// Stand-in for the account SDK's ParcelableAttackGuardian: refuses an account page whose intent
// extras cannot be read (a crafted parcel would throw while unparcelling).
package com.xiaomi.accountsdk.utils;

import android.app.Activity;
import android.os.Bundle;

public class ParcelableAttackGuardian {
    public boolean safeCheck(Activity activity) {
        try {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                extras.size();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
