package app.elvavex;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ElvaVexManager.logFindError. The state array must hold the message, options and join
 * point in the order isWebFragmentVisible packs them.
 */
public class WebFragmentFindLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83733);
        Object[] state = this.state;
        ElvaVexManager.logFindError((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(83733);
        return null;
    }

    public WebFragmentFindLogClosure(Object[] state) {
        super(state);
    }
}
