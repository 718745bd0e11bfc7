/*
 * Passes state slots one and two, a string and a string array, to MifiLog.d and returns null. Slot
 * zero is not read.
 */
package com.xiaomi.jr.http.download;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original logDownload call body.
public class DownloadLogAdvice extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        return null;
    }

    public DownloadLogAdvice(Object[] state) {
        super(state);
    }
}
