/*
 * An AspectJ around-closure using the same layout as its sibling above. It takes the string from
 * state slot 0 and the string array from slot 1, forwards both to MifiLog.d, and returns null.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class XiaomiCUserIdHelperAjcClosure3 extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5289);
        Object[] state = this.state;
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.B(5289);
        return null;
    }

    public XiaomiCUserIdHelperAjcClosure3(Object[] args) {
        super(args);
    }
}
