/*
 * Holds one raw platform fingerprint object and reads its finger id by reflection, using a class
 * resolved once at load time.
 */
package fingerprint.hardware;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.sdk.common.ReflectUtils;

public class FingerprintItem {

    private static Class<?> fingerprintClass;
    private Object fingerprint;

    static {
        AppMethodBeat.x(75911);
        fingerprintClass = ReflectUtils.getClassFromName("android.hardware.fingerprint.Fingerprint");
        AppMethodBeat.B(75911);
    }

    public FingerprintItem(Object fp) {
        fingerprint = fp;
    }

    public Integer getFingerId() {
        AppMethodBeat.x(75908);
        // The method is looked up again on each call, and the result is cast directly to Integer.
        Integer num = (Integer) ReflectUtils.invoke(ReflectUtils.getMethod(
                fingerprintClass, "getFingerId"), fingerprint);
        AppMethodBeat.B(75908);
        return num;
    }
}
