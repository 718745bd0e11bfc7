package app.cardfolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries {message, options, JoinPoint} and replays the init MifiLog.i call when the aspect
 * proceeds.
 */
public class InitLogClosure extends AroundClosure {
    public InitLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        SafeStore.logInfo((String) state2[0], (String[]) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
