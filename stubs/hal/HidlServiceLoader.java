/*
 * Stand-in for the lookup of the TEE's Tida HIDL service (a device HAL): the host registers no
 * such service, so the lookup finds none and answers null, as on a device without it.
 */
package hal;

import android.os.RemoteException;

import vendor.xiaomi.hardware.tidaservice.V1_2.ITidaService;

public final class HidlServiceLoader {
    private HidlServiceLoader() {
    }

    public static ITidaService getService(boolean retry) throws RemoteException {
        return null;
    }
}
