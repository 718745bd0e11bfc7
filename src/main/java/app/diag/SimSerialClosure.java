/*
 * Around-closure whose run calls DeviceDiagnostics.readSimSerial with the TelephonyManager in
 * state slot 0 and the join point in slot 1, and returns that string as the proceed result of the
 * advice.
 */
package app.diag;

import android.telephony.TelephonyManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimSerialClosure extends AroundClosure {
    public SimSerialClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80313);
        Object[] state = this.state;
        String simSerial = DeviceDiagnostics.readSimSerial((TelephonyManager) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(80313);
        return simSerial;
    }
}
