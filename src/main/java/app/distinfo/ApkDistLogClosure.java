package app.distinfo;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ApkDistHelper.logWarning. The state array must hold the message, options and join point in
 * the order loadDistInfo packs them.
 */
public class ApkDistLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(13162);
        Object[] objArr2 = this.state;
        ApkDistHelper.logWarning((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(13162);
        return null;
    }

    public ApkDistLogClosure(Object[] objArr) {
        super(objArr);
    }
}
