/*
 * An AspectJ around-closure that, unlike most siblings, reads its string from state slot 0 and its
 * string array from slot 1 before passing both to MifiLog.d.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class XiaomiCUserIdHelperAjcClosure1 extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5278);
        Object[] state = this.state;
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(5278);
        return null;
    }

    public XiaomiCUserIdHelperAjcClosure1(Object[] args) {
        super(args);
    }
}
