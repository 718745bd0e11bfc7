package com.xiaomi.jr.http.download;

import android.app.DownloadManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the original getDownloadPath call body.
public class DownloadPathAdvice extends AroundClosure {
    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // State order is helper, DownloadManager, a value passed through Conversions.longValue, then join
        // point; the path is returned unchanged.
        String s = MifiFileDownloader$DownloadManagerHelper.getDownloadPathAroundBody(
                (MifiFileDownloader$DownloadManagerHelper) state[0], (DownloadManager) state[1],
                Conversions.longValue(state[2]), (JoinPoint) state[3]);
        return s;
    }

    public DownloadPathAdvice(Object[] os) {
        super(os);
    }
}
