/*
 * Lets an AspectJ around advice resume an intercepted default-sensor lookup: run unpacks the saved
 * state array and passes its four entries to FlashFragment.getDefaultSensor_aroundBody0, returning
 * that Sensor.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The enter and exit ids match, and exit runs before returning so each traced call is
        // closed.
        AppMethodBeat.enter(52398);
        Object[] state = this.state;
        // The state layout is fixed: fragment, SensorManager, boxed int sensor type, then
        // JoinPoint; the int must be unboxed through Conversions.
        Sensor sensor = FlashFragment.getDefaultSensor_aroundBody0((FlashFragment) state[0], (SensorManager) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        AppMethodBeat.exit(52398);
        return sensor;
    }
}
