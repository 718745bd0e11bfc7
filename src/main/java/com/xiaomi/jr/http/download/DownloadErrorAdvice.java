package com.xiaomi.jr.http.download;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original logError call body.
public class DownloadErrorAdvice extends AroundClosure {
    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // State order is downloader, message, throwable, string array, join point; null is
        // returned since nothing is produced.
        MifiFileDownloader.logErrorAroundBody((MifiFileDownloader) state[0], (String) state[1], (Throwable) state[2],
                (String[]) state[3], (JoinPoint) state[4]);
        return null;
    }

    public DownloadErrorAdvice(Object[] os) {
        super(os);
    }
}
