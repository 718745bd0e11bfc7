/*
 * AspectJ around-closure that reads a message from state slot 1 and options from slot 2, leaves
 * slot 0 unread, and forwards them to MifiLog.d.
 */
package com.xiaomi.jr.app;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class FlutterActivityGClosure extends AroundClosure {

    public FlutterActivityGClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(4254);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(4254);
        return null;
    }

}
