package com.xiaomi.verificationsdk.internal;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SensorProceedClosure extends AroundClosure {
    public SensorProceedClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(62476);
        Object[] objArr2 = this.state;
        Sensor t = SensorHelper.getDefaultSensorAroundBody((SensorHelper) objArr2[0], (SensorManager) objArr2[1], Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        AppMethodBeat.B(62476);
        return t;
    }
}
