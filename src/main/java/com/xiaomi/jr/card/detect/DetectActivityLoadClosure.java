package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectActivityLoadClosure extends AroundClosure {
    public DetectActivityLoadClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(33648);

        Object[] obj = this.state;
        // Reads state by position (activity, message, string array, join point) and ignores
        // objArr.
        IDCardDetectActivity.logDebugSecond((IDCardDetectActivity) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(33648);
        return null;
    }
}
