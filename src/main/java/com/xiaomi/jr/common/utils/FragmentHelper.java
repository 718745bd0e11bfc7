/*
 * Wraps fragment transactions. createFragment builds a fragment by reflection, attaches the
 * arguments and places it in a container. The public methods delegate to private helpers, and each
 * helper begins a transaction and commits it with commitAllowingStateLoss. That commit does not
 * throw once state has been saved, but the change can be lost on restore, and it is applied
 * asynchronously. Each helper returns true, so a false or null result reaches callers only when an
 * exception escapes.
 */
package com.xiaomi.jr.common.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.UncheckedException;

public class FragmentHelper {
    /**
     * 替换fragment
     *
     * @param fragmentManager   fragment管理器
     * @param containerViewId   容器id
     * @param fragmentClass     fragment class
     * @param args              参数
     * @param tag               fragment TAG
     * @return Fragment
     */
    public static Fragment createFragment(FragmentManager fragmentManager, int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
        AppMethodBeat.x(14113);
        try {
            // newInstance needs an accessible no-argument constructor; when it is missing, one of
            // the catches below logs the failure and the method returns null.
            Fragment fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            if (replaceFragment(fragmentManager, containerViewId, fragment, tag)) {
                AppMethodBeat.B(14113);
                return fragment;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(14113);
        return null;
    }

    @UncheckedException
    public static boolean replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String tag) {
        AppMethodBeat.x(14131);
        boolean result = doReplaceFragment(fragmentManager, containerViewId, fragment, tag);
        AppMethodBeat.B(14131);
        return result;
    }

    @UncheckedException
    public static boolean addFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String tag) {
        AppMethodBeat.x(14120);
        boolean result = doAddFragment(fragmentManager, containerViewId, fragment, tag);
        AppMethodBeat.B(14120);
        return result;
    }

    @UncheckedException
    public static boolean removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        AppMethodBeat.x(14137);
        boolean result = doRemoveFragment(fragmentManager, fragment);
        AppMethodBeat.B(14137);
        return result;
    }

    private static boolean doReplaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String tag) {
        AppMethodBeat.x(14156);
        // replace removes the fragments already in the container before adding this one. The tag
        // lets findFragmentByTag locate it later.
        fragmentManager.beginTransaction()
                .replace(containerViewId, fragment, tag)
                .commitAllowingStateLoss();
        AppMethodBeat.B(14156);
        return true;
    }

    private static boolean doAddFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, String tag) {
        AppMethodBeat.x(14143);
        fragmentManager.beginTransaction()
                .add(containerViewId, fragment, tag)
                .commitAllowingStateLoss();
        AppMethodBeat.B(14143);
        return true;
    }

    private static boolean doRemoveFragment(FragmentManager fragmentManager, Fragment fragment) {
        AppMethodBeat.x(14169);
        fragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
        AppMethodBeat.B(14169);
        return true;
    }
}
