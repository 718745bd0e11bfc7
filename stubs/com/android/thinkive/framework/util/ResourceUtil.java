// Stand-in for the Thinkive framework's ResourceUtil (not served): a resource id by type and name.
package com.android.thinkive.framework.util;

import android.content.Context;

public class ResourceUtil {
    public static int getResourceID(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
