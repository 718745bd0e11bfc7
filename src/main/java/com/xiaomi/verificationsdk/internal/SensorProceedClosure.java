/*
 * AspectJ around-closure that lets advice proceed into the default-sensor lookup in SensorHelper.
 */
package com.xiaomi.verificationsdk.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SensorProceedClosure extends AroundClosure {
    public SensorProceedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(62476);
        Object[] state = this.state;
        // State slots are positional: 0 holds the SensorHelper, 1 the SensorManager, 2 a boxed int
        // unboxed by Conversions.intValue, and 3 the JoinPoint; run ignores args.
        Sensor sensor = SensorHelper.getDefaultSensorAroundBody((SensorHelper) state[0], (SensorManager) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        AppMethodBeat.B(62476);
        return sensor;
    }
}
