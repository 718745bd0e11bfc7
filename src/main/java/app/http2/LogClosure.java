/*
 * AspectJ around-closure whose run ignores its arguments and passes the aspect, message, options
 * and join point held at state indices 0 to 3 to NetworkAspect.logCall, then returns null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogClosure extends AroundClosure {
    public LogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(44175);
        Object[] state = this.state;
        NetworkAspect.logCall((NetworkAspect) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.o(44175);
        return null;
    }
}
