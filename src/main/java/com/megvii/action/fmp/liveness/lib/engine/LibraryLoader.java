/*
 * Loads the two native libraries, first by library name and, if that throws, by the absolute paths
 * passed in, and reports success as a boolean.
 */
package com.megvii.action.fmp.liveness.lib.engine;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 请确保所有native方法的加载在loadLibraries()方法之后调用
 */
public final class LibraryLoader {

    /**
     * @param megFacePath 绝对路径
     * @param megActionPath 绝对路径
     * @return 是否加载成功 true 加载成功 false 加载失败
     */
    public static boolean loadLibraries(String megFacePath, String megActionPath) {
        AppMethodBeat.i(57109);
        try {
            System.loadLibrary("megface");
            System.loadLibrary("MegActionFmpJni");
        } catch (Throwable t1) {
            //保证两个路径均不为空才可以继续加载
            try {
                if (TextUtils.isEmpty(megFacePath) || TextUtils.isEmpty(megActionPath)) {
                    AppMethodBeat.o(57109);
                    return false;
                }
                // Load order depends on whether megFacePath contains libmegface.so: if it does,
                // the face path loads first, otherwise the action path does. For example, face
                // path /x/a.so with action path /x/b.so loads b.so, then a.so.
                int i = megFacePath.indexOf("libmegface.so");
                if (i >= 0) {
                    System.load(megFacePath);
                    System.load(megActionPath);
                } else {
                    System.load(megActionPath);
                    System.load(megFacePath);
                }
            } catch (Throwable t2) {
                AppMethodBeat.o(57109);
                return false;
            }
            AppMethodBeat.o(57109);
            return true;
        }
        AppMethodBeat.o(57109);
        return true;
    }


}
