// Stand-in for the Passport SDK's AccountToast: a short toast on the account pages.
package com.xiaomi.passport.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class AccountToast {
    public static void showToastMessage(Context context, int resId) {
        if (context != null) {
            showToastMessage(context, context.getString(resId));
        }
    }

    public static void showToastMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
