/*
 * Lazily creates one shared IP probe service and returns that same instance on every call.
 */
package app.httpdns2;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.youpin.httpdnscore.probe.IPListUpdateCallback;
import com.xiaomi.youpin.httpdnscore.probe.IPProbeService;
import com.xiaomi.youpin.httpdnscore.probe.IPProbeServiceImpl;

public final class IPProbeHolder {

    private static IPProbeService instance;

    /**
     * Synchronized on the class, so concurrent first callers cannot create two instances. The
     * callback is attached only on the creating call; callbacks passed later are ignored.
     */
    public synchronized static IPProbeService getProbeService(IPListUpdateCallback callback) {
        AppMethodBeat.x(91869);
        if (instance == null) {
            instance = new IPProbeServiceImpl();
            instance.setIPListUpdateCallback(callback);
        }
        IPProbeService iPProbeService = instance;
        AppMethodBeat.B(91869);
        return iPProbeService;
    }
}
