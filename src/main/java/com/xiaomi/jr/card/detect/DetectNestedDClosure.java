package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectNestedDClosure extends AroundClosure {
    public DetectNestedDClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(33676);

        Object[] obj = this.state;
        // Reads state by position (thread, message, string array, join point) and ignores objArr.
        IDCardDetectActivity.QualityThread.logSecond((IDCardDetectActivity.QualityThread) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(33676);
        return null;
    }
}
