/*
 * An AspectJ around-closure that unpacks the GuardManager, Context, boxed flag and join point from
 * state and calls GuardManager.toggleUnlockReceiver. Conversions.booleanValue unboxes the flag
 * that monitorKeyguardEvent boxed.
 */
package com.xiaomi.jr.guard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RegisterUnlockClosure extends AroundClosure {

    public RegisterUnlockClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuardManager.toggleUnlockReceiver((com.xiaomi.jr.guard.GuardManager) state[0], (android.content.Context) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
