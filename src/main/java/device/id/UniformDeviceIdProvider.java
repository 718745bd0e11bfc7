/*
 * Adapts the shared `MsaHelper` to the device-id manager's `Provider`: `init` starts its OAID
 * setup and `getOAID` returns its cached or stored OAID.
 */
package device.id;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.UniformDeviceIdManager;

public class UniformDeviceIdProvider implements UniformDeviceIdManager.Provider {
    @Override
    public String getOAID(Context context) {
        AppMethodBeat.x(106);
        String oaid = MsaHelper.getInstance().getOaid(context);
        AppMethodBeat.B(106);
        return oaid;
    }

    @Override
    public void init(Context context) {
        AppMethodBeat.x(100);
        MsaHelper.getInstance().init(context);
        AppMethodBeat.B(100);
    }
}
