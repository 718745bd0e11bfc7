/*
 * Around-advice closure that passes the message, options and join point captured by
 * SafeStore.init, in that order, to SafeStore.logInfo.
 */
package app.cardfolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitLogClosure extends AroundClosure {
    public InitLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SafeStore.logInfo((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
