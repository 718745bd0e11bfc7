/*
 * Wraps the TLS hijack-check failure log as an around closure; when the logging aspect proceeds,
 * run passes state[0] message, state[1] options and state[2] join point to
 * WebTestUtils.logSslHijackError.
 */
package app.netcheck;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HijackWarningLogClosure extends AroundClosure {
    public HijackWarningLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(49186);
        Object[] state = this.state;
        WebTestUtils.logSslHijackError((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        Object obj = null;
        AppMethodBeat.B(49186);
        return obj;
    }
}
