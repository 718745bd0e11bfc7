/*
 * Unpacks four captured state slots, in fixed order: the DownloadLogger instance, a string, a
 * string array and the join point. It passes them to logAroundBody and returns null.
 */
package com.xiaomi.jr.http.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original DownloadLogger log call body.
public class DownloadCallbackAdvice extends AroundClosure {
    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        MifiFileDownloader.DownloadLogger.logAroundBody((MifiFileDownloader.DownloadLogger) state[0],
                (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        return null;
    }

    public DownloadCallbackAdvice(Object[] os) {
        super(os);
    }
}
