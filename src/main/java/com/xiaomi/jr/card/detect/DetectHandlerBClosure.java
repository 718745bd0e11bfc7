/*
 * Holds a captured border listener, message, string array and join point, and when run hands them
 * to IDCardDetectActivity.MaskBorderRectListener.logAspect.
 */
package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectHandlerBClosure extends AroundClosure {
    public DetectHandlerBClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(33436);

        Object[] state = this.state;
        // Reads state by position (listener, message, string array, join point) and ignores args.
        IDCardDetectActivity.MaskBorderRectListener.logAspect((IDCardDetectActivity.MaskBorderRectListener) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(33436);
        // The result is always null, whatever logAspect does, so callers of run must not expect a
        // value.
        return null;
    }
}
