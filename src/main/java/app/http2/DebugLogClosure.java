/*
 * AspectJ around-closure that, when run, replays a stored debug-log call through
 * HttpLogInterceptor, ignores its run arguments and returns null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DebugLogClosure extends AroundClosure {
    public DebugLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(43487);
        Object[] state = this.state;
        // State must hold a String, a String[] and a JoinPoint at indices 0 to 2, or these casts
        // throw.
        HttpLogInterceptor.logDebug_aroundBody0((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(43487);
        return null;
    }
}
