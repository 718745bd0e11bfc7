/*
 * Around-advice closure that passes the message, options and join point captured by
 * SafeStore.saveBitmap for a recycled bitmap to SafeStore.logDebug.
 */
package app.cardfolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecycledBitmapLogClosure extends AroundClosure {
    public RecycledBitmapLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SafeStore.logDebug((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
