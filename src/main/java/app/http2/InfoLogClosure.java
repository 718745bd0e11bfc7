/*
 * AspectJ around-closure that, when run, replays a stored chunked log call through
 * HttpLogInterceptor, ignores its run arguments and returns null.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InfoLogClosure extends AroundClosure {
    public InfoLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(43506);
        Object[] state = this.state;
        // Uses the same state layout as DebugLogClosure: a String, a String[] and a JoinPoint at
        // indices 0 to 2.
        HttpLogInterceptor.logDebugChunk_aroundBody2((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(43506);
        return null;
    }
}
