/*
 * Closure that, when run, passes the tag and string array from state slots 0 and 1 to MifiLog.d,
 * traced by AppMethodBeat, and returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class StringArrayAspect extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.enter(91);
        Object[] state = this.state;
        MifiLog.d((String) state[0], (String[]) state[1]);
        AppMethodBeat.exit(91);
        return null;
    }

    public StringArrayAspect(Object[] state) {
        super(state);
    }
}
