/*
 * Runs the debug log call for a clip region that is missing or not a bitmap. It reads the message
 * and options from state slots 1 and 2 and returns null.
 */
package com.xiaomi.jr.clip;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ClipRegionLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83474);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(83474);
        return null;
    }

    public ClipRegionLogClosure(Object[] state) {
        super(state);
    }
}
