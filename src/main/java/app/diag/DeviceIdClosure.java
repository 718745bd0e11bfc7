/*
 * Around-closure whose run calls DeviceDiagnostics.readDeviceId with the TelephonyManager in state
 * slot 0 and the join point in slot 1, and returns that string as the proceed result.
 */
package app.diag;

import android.telephony.TelephonyManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceIdClosure extends AroundClosure {
    public DeviceIdClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80216);
        Object[] state = this.state;
        String deviceId = DeviceDiagnostics.readDeviceId((TelephonyManager) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(80216);
        return deviceId;
    }
}
