package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class ErrorLogClosure extends AroundClosure {
    public ErrorLogClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(42809);
        Object[] objArr2 = this.state;
        // State order is callback, message, throwable, options, join point; a different order in
        // the caller's array fails these casts.
        MifiLog.d((String) objArr2[1], (Throwable) objArr2[2], (String[]) objArr2[3]);
        AppMethodBeat.B(42809);
        return null;
    }
}
