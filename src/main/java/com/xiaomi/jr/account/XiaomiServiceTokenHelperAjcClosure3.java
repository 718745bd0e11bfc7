/*
 * An AspectJ around-closure like its sibling above. When advice proceeds, run passes the string in
 * state slot 1 and the string array in slot 2 to MifiLog.d, always returning null.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class XiaomiServiceTokenHelperAjcClosure3 extends AroundClosure {
    @Override public Object run(Object[] args) {
        AppMethodBeat.x(5646);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(5646);
        return null;
    }

    public XiaomiServiceTokenHelperAjcClosure3(Object[] args) {
        super(args);
    }
}
