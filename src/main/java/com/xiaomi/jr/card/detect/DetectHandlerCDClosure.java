package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectHandlerCDClosure extends AroundClosure {
    public DetectHandlerCDClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(33534);

        Object[] obj = this.state;
        // Reads state by position (callback, message, string array, join point) and ignores
        // objArr.
        IDCardDetectActivity.OcrUploadCallback.logResponseAspect((IDCardDetectActivity.OcrUploadCallback) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(33534);
        return null;
    }
}
