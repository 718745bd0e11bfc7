/*
 * Wipes the app's WebView cookies and writes the empty store to storage. clearCookies creates the
 * CookieSyncManager instance with the given context before using CookieManager, then removes every
 * cookie and flushes. The static initializer runs initJoinPoints once, when the class loads. It
 * fills two static-part descriptions of MifiLog.w calls taking a message, a throwable and options.
 */
package com.xiaomi.jr.account;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class XiaomiCookieCleaner {
    private static JoinPoint.StaticPart warnAtRemoveSite;
    private static JoinPoint.StaticPart warnAtFlushSite;

    static {
        AppMethodBeat.x(5509);
        initJoinPoints();
        AppMethodBeat.B(5509);
    }

    static void clearCookies(Context context) {
        AppMethodBeat.x(5396);
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means nothing is notified when the removal completes.
        cookieManager.removeAllCookies(null);
        // flush writes the now-empty cookie store to persistent storage so the removal is not only
        // in memory.
        cookieManager.flush();
        AppMethodBeat.B(5396);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(5526);
        Factory factory = new Factory("XiaomiCookieCleaner.java", XiaomiCookieCleaner.class);
        warnAtRemoveSite = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 97);
        warnAtFlushSite = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 107);
        AppMethodBeat.B(5526);
    }
}
