/*
 * AspectJ around-closure whose run ignores its arguments. It unpacks state as the CookieStorage
 * instance, message, options array and join point, in that order, passes them to
 * CookieStorage.logDebug and returns null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CookieDebugLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(44711);
        Object[] state = this.state;
        CookieStorage.logDebug((CookieStorage) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(44711);
        return null;
    }

    public CookieDebugLogClosure(Object[] state) {
        super(state);
    }
}
