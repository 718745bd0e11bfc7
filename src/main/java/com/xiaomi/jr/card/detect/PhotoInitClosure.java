/*
 * Holds a captured activity, message, string array and join point, and when run passes them to
 * IDCardPhotoActivity.logMifiMessage.
 */
package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoInitClosure extends AroundClosure {
    public PhotoInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(35060);

        Object[] state = this.state;
        // Reads state by position (activity, message, string array, join point) and ignores
        // args.
        IDCardPhotoActivity.logMifiMessage((IDCardPhotoActivity) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(35060);
        // The result is always null, whatever logMifiMessage does, so callers of run must not
        // expect a value.
        return null;
    }
}
