package app.http2;

import android.content.Context;

import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.lang.JoinPoint;

/**
 * The app's persistent cookie jar under the name its HTTP clients give it; the log calls of the
 * woven closures (CookieDebugLogClosure, CookieInfoLogClosure) land here.
 */
public class CookieStorage extends AppCookieJar {

    public CookieStorage(Context context) {
        super(context);
    }

    public static final void logDebug(CookieStorage storage, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logInfo(CookieStorage storage, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.i(message, options);
    }
}
