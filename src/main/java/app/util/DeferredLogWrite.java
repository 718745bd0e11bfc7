/*
 * Implements an AspectJ around-closure whose run passes its three captured state slots to
 * MiuiUtils.logWarning, cast to String, String array and JoinPoint, then returns null.
 */
package app.util;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeferredLogWrite extends AroundClosure {
    public DeferredLogWrite(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(27747);
        MiuiUtils.logWarning((String) this.state[0], (String[]) this.state[1], (JoinPoint) this.state[2]);
        AppMethodBeat.B(27747);
        return null;
    }
}
