/*
 * Wraps the platform FingerprintManager taken from the "fingerprint" system service, and resolves
 * that class and two of its int constants by reflection when the class loads. When the service
 * lookup returns null, each instance method gives a neutral result: authenticate does nothing, the
 * list is empty and both checks return false. Enrolled fingerprints are fetched by a reflective
 * call, and each raw element is wrapped in a FingerprintItem.
 */
package fingerprint.hardware;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.sdk.common.ReflectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@TargetApi(23)
public class FingerprintHelper {

    /**
     * Both constants fall back to the same value when unreadable, so they can end up equal.
     */
    public static final int ACQUIRED_VENDOR_BASE;
    public static final int ACQUIRED_TOO_FAST;
    private FingerprintManager manager;

    private static Class<?> managerClass;

    static {
        AppMethodBeat.x(75967);
        // This must run before the two constant lookups below, because getIntConstant reads
        // managerClass.
        managerClass = ReflectUtils.getClassFromName("android.hardware.fingerprint.FingerprintManager");
        ACQUIRED_VENDOR_BASE = getIntConstant("FINGERPRINT_ACQUIRED_VENDOR_BASE");
        ACQUIRED_TOO_FAST = getIntConstant("FINGERPRINT_ACQUIRED_TOO_FAST");
        AppMethodBeat.B(75967);
    }

    public FingerprintHelper(Context context) {
        AppMethodBeat.x(75931);
        // The cast result can be null, and every method below checks for that before using
        // manager.
        manager = (FingerprintManager) context.getSystemService("fingerprint");
        Log.d("Norlatix_Fingerprint", "FingerprintManager create " +
                (manager == null ? "failed" : "success"));
        AppMethodBeat.B(75931);
    }

    // Reads a static int field of FingerprintManager by reflection; 10 if it cannot be read.
    private static int getIntConstant(String name) {
        AppMethodBeat.x(75920);
        Object field = ReflectUtils.getMember(FingerprintHelper.managerClass, null, name);
        if (field != null) {
            AppMethodBeat.B(75920);
            return ((Integer) field).intValue();
        }
        AppMethodBeat.B(75920);
        return 10;
    }

    public void authenticate(FingerprintManager.CryptoObject crypto, CancellationSignal cancel,
            int flags,
            FingerprintManager.AuthenticationCallback callback, Handler handler) throws SecurityException {
        AppMethodBeat.x(75956);
        // With no manager, the callback is never invoked and no authentication starts.
        if (manager == null) {
            AppMethodBeat.B(75956);
            return;
        }
        manager.authenticate(crypto, cancel, flags, callback, handler);
        AppMethodBeat.B(75956);
    }

    @SuppressWarnings("unchecked")
    public List<FingerprintItem> getEnrolledFingerprints() {
        AppMethodBeat.x(75950);
        List<FingerprintItem> fingerprints = new ArrayList<>();
        if (manager == null) {
            AppMethodBeat.B(75950);
            return fingerprints;
        }

        // The method is resolved and invoked by reflection; if this yields null, an empty list is
        // returned.
        List list = (List) ReflectUtils.invoke(ReflectUtils
                .getMethod(FingerprintHelper.managerClass, "getEnrolledFingerprints"), manager);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Each element is wrapped as-is, with no type check.
                fingerprints.add(new FingerprintItem(it.next()));
            }
        }
        AppMethodBeat.B(75950);
        return fingerprints;
    }

    public boolean hasEnrolledFingerprints() {
        AppMethodBeat.x(75962);
        // False covers both "no manager" and "nothing enrolled"; callers can't tell them apart.
        boolean enrolled = manager == null ? false : manager.hasEnrolledFingerprints();
        AppMethodBeat.B(75962);
        return enrolled;
    }

    public boolean isHardwareDetected() throws SecurityException {
        AppMethodBeat.x(75935);
        boolean detected = manager == null ? false : manager.isHardwareDetected();
        AppMethodBeat.B(75935);
        return detected;
    }
}
