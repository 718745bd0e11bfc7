/*
 * AspectJ around-closure whose run ignores its arguments. It reads the CookieStorage instance,
 * message, options and join point from state, in that order, hands them to CookieStorage.logInfo
 * and returns null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CookieInfoLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(44723);
        Object[] state = this.state;
        CookieStorage.logInfo((CookieStorage) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(44723);
        return null;
    }

    public CookieInfoLogClosure(Object[] state) {
        super(state);
    }
}
