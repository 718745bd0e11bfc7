// Stand-in for the X5 (TBS) browser SDK's QbSdk: the document reader core that the SDK downloads
// onto a device. This stand-in's core is the plain reader TbsReaderView below, which is always at
// hand, so initializing it succeeds at once.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private static boolean coreInited;

    /** What initX5Environment reports back. */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean loaded);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        coreInited = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(canLoadX5(context));
        }
    }

    public static boolean canLoadX5(Context context) {
        return coreInited;
    }

    public static boolean isTbsCoreInited() {
        return coreInited;
    }
}
