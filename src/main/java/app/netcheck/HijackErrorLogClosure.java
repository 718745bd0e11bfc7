/*
 * Wraps the redirect-check failure log as an around closure, so the logging aspect can proceed
 * into WebTestUtils.logHijackError with the message, options and join point held at state indexes
 * 0, 1 and 2.
 */
package app.netcheck;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HijackErrorLogClosure extends AroundClosure {
    public HijackErrorLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(49172);
        Object[] state = this.state;
        WebTestUtils.logHijackError((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        Object obj = null;
        AppMethodBeat.B(49172);
        return obj;
    }
}
