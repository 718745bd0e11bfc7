/*
 * Passes state slots one to three, a string, a Throwable and a string array, to MifiLog.e and
 * returns null. Slot zero is not read.
 */
package com.xiaomi.jr.http.download;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original logError call body.
public class DownloadErrorAdvice extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MifiLog.e((String) state[1], (Throwable) state[2], (String[]) state[3]);
        return null;
    }

    public DownloadErrorAdvice(Object[] state) {
        super(state);
    }
}
