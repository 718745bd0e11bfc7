package app.cardfolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries {KeyStoreUtil, message, Throwable, options, JoinPoint} and replays the decrypt-error
 * MifiLog.e call when the aspect proceeds.
 */
public class DecryptErrorLogClosure extends AroundClosure {
    public DecryptErrorLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        KeyStoreUtil.logDecryptError((KeyStoreUtil) state2[0], (String) state2[1], (Throwable) state2[2], (String[]) state2[3], (JoinPoint) state2[4]);
        return null;
    }
}
