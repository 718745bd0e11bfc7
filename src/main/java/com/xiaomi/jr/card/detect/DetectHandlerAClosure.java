package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectHandlerAClosure extends AroundClosure {
    public DetectHandlerAClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(33373);

        Object[] obj = this.state;
        // Reads state by position (listener, message, string array, join point) and ignores
        // objArr.
        IDCardDetectActivity.MaskRectListener.logAspect((IDCardDetectActivity.MaskRectListener) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(33373);
        return null;
    }
}
