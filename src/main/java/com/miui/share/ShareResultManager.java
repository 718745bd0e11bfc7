/*
 * Forwards share results to one listener held through a weak reference. The flag is passed as the
 * name from ShareType.toString, which is null for flags it does not list, such as
 * SHARE_FLAG_WECHAT_ACTION_SEND.
 */
package com.miui.share;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

/**
 * 分享结果管理器
 */
public class ShareResultManager {

    /**
     * The weak reference lets the listener be garbage-collected, and once it is, results are
     * dropped without notice.
     */
    private static WeakReference<OnShareResultListener> sShareResultListenerRef;

    private ShareResultManager() {
    }

    public static void notifyShareResult(int shareFlag, int result) {
        AppMethodBeat.x(76374);
        if (sShareResultListenerRef != null && sShareResultListenerRef.get() != null) {
            sShareResultListenerRef.get().onShareResult(ShareType.toString(shareFlag), result);
        }
        AppMethodBeat.B(76374);
    }

    static void setShareResultListener(final OnShareResultListener listener) {
        AppMethodBeat.x(76364);
        sShareResultListenerRef = (listener == null) ? null : new WeakReference<OnShareResultListener>(listener);
        AppMethodBeat.B(76364);
    }

}
