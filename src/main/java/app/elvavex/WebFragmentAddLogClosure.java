package app.elvavex;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ElvaVexManager.logAddError. The state array must hold the message, options and join
 * point in the order attachWebFragment packs them.
 */
public class WebFragmentAddLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83718);
        Object[] state = this.state;
        ElvaVexManager.logAddError((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(83718);
        return null;
    }

    public WebFragmentAddLogClosure(Object[] state) {
        super(state);
    }
}
