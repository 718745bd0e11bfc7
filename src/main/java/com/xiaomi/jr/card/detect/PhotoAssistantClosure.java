package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoAssistantClosure extends AroundClosure {
    public PhotoAssistantClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(34962);

        Object[] obj = this.state;
        // Reads state by position (callback, message, string array, join point) and ignores
        // objArr.
        UploadCallback.logResponseMessage((UploadCallback) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(34962);
        return null;
    }
}
