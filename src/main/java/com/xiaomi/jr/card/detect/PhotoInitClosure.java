package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoInitClosure extends AroundClosure {
    public PhotoInitClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(35060);

        Object[] obj = this.state;
        // Reads state by position (activity, message, string array, join point) and ignores
        // objArr.
        IDCardPhotoActivity.logMifiMessage((IDCardPhotoActivity) obj[0], (String) obj[1], (String[]) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(35060);
        return null;
    }
}
