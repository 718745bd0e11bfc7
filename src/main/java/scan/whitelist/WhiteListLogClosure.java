/*
 * Closure passed to MifiLogAspect by WhiteListCallback.onFailure. Its run unpacks the callback,
 * message, options and join point from its state, calls WhiteListCallback.logMessage, and returns
 * null because the wrapped call is void.
 */
package scan.whitelist;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WhiteListLogClosure extends AroundClosure {
    public WhiteListLogClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(8837);
        Object[] state = this.state;
        WhiteListCallback.logMessage((WhiteListCallback)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(8837);
        return null;
    }
}
