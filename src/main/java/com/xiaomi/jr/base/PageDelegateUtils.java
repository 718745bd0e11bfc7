/*
 * No-op helpers: isDelegateHandled always returns false, and attachFragment and setPageFlag do
 * nothing.
 */
package com.xiaomi.jr.base;

import androidx.fragment.app.Fragment;

public final class PageDelegateUtils {

    public static boolean isDelegateHandled(IPageDelegate pageDelegate) {
        return false;
    }

    public static void attachFragment(IPageDelegate pageDelegate, Fragment fragment) {

    }

    public static void setPageFlag(IPageDelegate pageDelegate, boolean flag) {

    }
}
