package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectHandlerCClosure extends AroundClosure {
    public DetectHandlerCClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(33519);

        Object[] obj = this.state;
        // Reads state by position (callback, message, string array, join point) and ignores
        // objArr.
        IDCardDetectActivity.OcrUploadCallback.logAspect((IDCardDetectActivity.OcrUploadCallback) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(33519);
        return null;
    }
}
