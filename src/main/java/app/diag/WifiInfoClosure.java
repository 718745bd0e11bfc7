/*
 * Around-closure whose run calls DeviceDiagnostics.readConnectionInfo with the WifiManager in
 * state slot 0 and the join point in slot 1, and returns the resulting WifiInfo as the proceed
 * result of the advice.
 */
package app.diag;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WifiInfoClosure extends AroundClosure {
    public WifiInfoClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80329);
        Object[] state = this.state;
        WifiInfo info = DeviceDiagnostics.readConnectionInfo((WifiManager) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(80329);
        return info;
    }
}
