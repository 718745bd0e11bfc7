package com.xiaomi.jr.deeplink;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Helpers for deeplink callers, which may be an Activity, a Fragment or any Context.
 */
public class Utils {

    /**
     * The context of caller: the caller itself, or a fragment's context (null while it is
     * detached). Any other caller gives null.
     */
    public static Context toContext(Object caller) {
        if (caller instanceof Context) {
            return (Context) caller;
        }
        if (caller instanceof Fragment) {
            return ((Fragment) caller).getContext();
        }
        if (caller instanceof android.app.Fragment) {
            return ((android.app.Fragment) caller).getActivity();
        }
        return null;
    }

    static Activity toActivity(Object caller) {
        Context context = toContext(caller);
        return context instanceof Activity ? (Activity) context : null;
    }
}
