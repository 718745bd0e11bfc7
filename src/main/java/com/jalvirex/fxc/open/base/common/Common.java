package com.jalvirex.fxc.open.base.common;

import android.content.Context;
import android.widget.Toast;

public class Common {
    /** Shows a short tip to the user. */
    public static void tips(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
