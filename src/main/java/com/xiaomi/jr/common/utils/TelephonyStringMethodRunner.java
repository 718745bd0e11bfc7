/*
 * Around-closure whose run passes the TelephonyManager at state index 0 and the JoinPoint at index
 * 1 to DeviceIdUtils.getTelephonyValue and returns its String. The args handed to run are not
 * read, so all input comes from the constructor's state array.
 */
package com.xiaomi.jr.common.utils;

import android.telephony.TelephonyManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class TelephonyStringMethodRunner extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(12278);
        Object[] state = this.state;
        String result = DeviceIdUtils.getTelephonyValue((TelephonyManager) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(12278);
        return result;
    }

    public TelephonyStringMethodRunner(Object[] state) {
        super(state);
    }
}
