/*
 * Closure that, when run, logs through MifiLog.d with a tag and a string array taken from its
 * captured state, between AppMethodBeat enter and exit.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ProviderStringArrayAspect extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.enter(73);
        Object[] state = this.state;
        // Slot 0 is not read; the tag and messages sit at slots 1 and 2.
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.exit(73);
        return null;
    }

    public ProviderStringArrayAspect(Object[] state) {
        super(state);
    }
}
