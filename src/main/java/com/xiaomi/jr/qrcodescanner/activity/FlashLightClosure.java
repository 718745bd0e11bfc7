/*
 * AspectJ around closure passed to UncheckedExceptionAspect's advice for enableFlashLight; run
 * unpacks the activity, flag and join point, then calls CaptureActivity.applyFlashLight.
 */
package com.xiaomi.jr.qrcodescanner.activity;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FlashLightClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(73646);
        Object[] state = this.state;
        // The flag travels boxed in the state array and is unboxed here.
        CaptureActivity.applyFlashLight((CaptureActivity) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        AppMethodBeat.B(73646);
        return null;
    }

    public FlashLightClosure(Object[] args) {
        super(args);
    }
}
