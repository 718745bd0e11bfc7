/*
 * Bridges MifiLogAspect back to the real log call: getPresentFeatures packs {message, options,
 * joinPoint} into the state, and run unpacks them for PermissionFrequencyController.logMessage.
 */
package com.xiaomi.jr.permission;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the wrapped log call of {@link PermissionFrequencyController#logMessage}. */
public class PermissionFrequencyControllerLogInvoker extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(84616);
        Object[] state = this.state;
        // The slot order must stay in step with the array built in getPresentFeatures; a mismatch
        // fails these casts.
        PermissionFrequencyController.logMessage((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(84616);
        return null;
    }

    public PermissionFrequencyControllerLogInvoker(Object[] state) {
        super(state);
    }
}
