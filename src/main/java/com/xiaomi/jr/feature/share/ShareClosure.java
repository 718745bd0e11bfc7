/*
 * An AspectJ around-closure whose run ignores its argument, passes the first captured state entry
 * as a String and the second as a String array to MifiLog.e, then returns null.
 */
package com.xiaomi.jr.feature.share;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * @see org.aspectj.runtime.internal.AroundClosure
 */
public class ShareClosure extends AroundClosure {
    public ShareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(83571);
        Object[] state = this.state;
        MifiLog.e((String) state[0], (String[]) state[1]);
        AppMethodBeat.o(83571);
        return null;
    }
}
