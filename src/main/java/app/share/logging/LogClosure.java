/*
 * AspectJ around-closure that replays a captured logging call when the advice proceeds. state
 * holds the message, the options array and the join point, and run passes them to
 * ShareManager.logMessage, ignoring argv.
 */
package app.share.logging;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogClosure extends AroundClosure {

    public LogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argv) {
        AppMethodBeat.x(12362);
        Object[] state = this.state;
        ShareManager.logMessage((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(12362);
        return null;
    }
}
