/*
 * Holds a captured upload callback, message, string array and join point, and when run passes them
 * to UploadCallback.logResponseMessage.
 */
package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoAssistantClosure extends AroundClosure {
    public PhotoAssistantClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(34962);

        Object[] state = this.state;
        // Reads state by position (callback, message, string array, join point) and ignores
        // args.
        UploadCallback.logResponseMessage((UploadCallback) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(34962);
        // The result is always null, whatever logResponseMessage does, so callers of run must not
        // expect a value.
        return null;
    }
}
