/*
 * Holds a captured upload callback, message, string array and join point, and when run hands them
 * to IDCardDetectActivity.OcrUploadCallback.logAspect.
 */
package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectHandlerCClosure extends AroundClosure {
    public DetectHandlerCClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(33519);

        Object[] state = this.state;
        // Reads state by position (callback, message, string array, join point) and ignores args.
        IDCardDetectActivity.OcrUploadCallback.logAspect((IDCardDetectActivity.OcrUploadCallback) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(33519);
        // The result is always null, whatever logAspect does, so callers of run must not expect a
        // value.
        return null;
    }
}
