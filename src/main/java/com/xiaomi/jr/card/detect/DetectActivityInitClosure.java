package com.xiaomi.jr.card.detect;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class DetectActivityInitClosure extends AroundClosure {
    public DetectActivityInitClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(33644);

        Object[] obj = this.state;
        // Reads state by position (activity, message, string array, join point) and ignores
        // objArr.
        MifiLog.d((String) obj[1], (String[]) obj[2]);
        AppMethodBeat.B(33644);
        return null;
    }
}
