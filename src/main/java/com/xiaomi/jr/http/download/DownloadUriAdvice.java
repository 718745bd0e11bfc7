package com.xiaomi.jr.http.download;

import android.app.DownloadManager;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the original getDownloadUri call body.
public class DownloadUriAdvice extends AroundClosure {
    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        // State order is helper, DownloadManager, a value passed through Conversions.longValue, then join
        // point; the resulting Uri is returned unchanged.
        Uri uri = MifiFileDownloader$DownloadManagerHelper.getDownloadUriAroundBody(
                (MifiFileDownloader$DownloadManagerHelper) state[0], (DownloadManager) state[1],
                Conversions.longValue(state[2]), (JoinPoint) state[3]);
        return uri;
    }

    public DownloadUriAdvice(Object[] os) {
        super(os);
    }
}
