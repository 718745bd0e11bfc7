package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InfoLogClosure extends AroundClosure {
    public InfoLogClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(43506);
        Object[] objArr2 = this.state;
        // Same state layout as the debug closure: message, options, join point, or these casts
        // fail.
        HttpLogInterceptor.logDebugChunk_aroundBody2((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(43506);
        return null;
    }
}
