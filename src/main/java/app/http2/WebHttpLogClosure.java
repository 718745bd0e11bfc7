/*
 * AspectJ around-closure built by WebHttpManager.logWithAspect. Its run ignores its arguments,
 * reads message, options and join point from state in that order, and forwards them to
 * WebHttpManager.logDebug.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebHttpLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(44580);
        Object[] state = this.state;
        WebHttpManager.logDebug((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(44580);
        return null;
    }

    public WebHttpLogClosure(Object[] state) {
        super(state);
    }
}
