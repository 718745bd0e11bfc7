package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectHandlerBClosure extends AroundClosure {
    public DetectHandlerBClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(33436);

        Object[] obj = this.state;
        // Reads state by position (listener, message, string array, join point) and ignores
        // objArr.
        IDCardDetectActivity.MaskBorderRectListener.logAspect((IDCardDetectActivity.MaskBorderRectListener) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(33436);
        return null;
    }
}
