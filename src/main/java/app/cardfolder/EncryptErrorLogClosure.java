/*
 * Around-advice closure that passes the state captured in KeyStoreUtil.encrypt's catch block, read
 * by index in that array's order, to logEncryptError.
 */
package app.cardfolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EncryptErrorLogClosure extends AroundClosure {
    public EncryptErrorLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KeyStoreUtil.logEncryptError((KeyStoreUtil) state[0], (String) state[1], (Throwable) state[2], (String[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
