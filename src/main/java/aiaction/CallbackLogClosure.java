/*
 * Adapts the callback-result log for MifiLogAspect's around advice: run unpacks the state passed
 * at construction and hands it to AiActionManager.logCallbackResult.
 */
package aiaction;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that forwards the woven log call to {@link AiActionManager#logCallbackResult}.
 */
public class CallbackLogClosure extends AroundClosure {
    public CallbackLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(5942);
        // Slots 0 to 2 hold message, options and join point; the run argument is ignored.
        Object[] state = this.state;
        AiActionManager.logCallbackResult((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(5942);
        return null;
    }
}
