/*
 * Stand-in for the device vendor's fingerprint delegate that the v22 and hennessy fingerprint
 * back-ends call (a device the host lacks): the enrolled fingers' ids and identification of a
 * finger, here on Android's FingerprintManager.
 */
package delegate;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.fingerprint.proxy.FingerprintInterface;

import fingerprint.hardware.FingerprintHelper;
import fingerprint.hardware.FingerprintItem;

import java.util.List;

public class FingerprintDelegate {
    private final FingerprintHelper helper;
    private CancellationSignal signal;

    private FingerprintDelegate(Context context) {
        helper = new FingerprintHelper(context);
    }

    public static FingerprintDelegate getInstance(Context context) {
        return new FingerprintDelegate(context);
    }

    public int[] getFpIds() {
        List<FingerprintItem> fingers = helper.getEnrolledFingerprints();
        int[] ids = new int[fingers.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = fingers.get(i).getFingerId();
        }
        return ids;
    }

    /** The templates in the TEE are the enrolled fingers, under the same ids. */
    public int[] getFpTemplateIds() {
        return getFpIds();
    }

    /** Identifies one finger among fpIds; a finger that is not among them is no match. */
    public void startIdentify(final FingerprintInterface.IdentifyCallback callback, final int[] fpIds) {
        cancelIdentify();
        signal = new CancellationSignal();
        helper.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                int id = result.getFingerprint() == null ? fpIds[0] : result.getFingerprint().getBiometricId();
                for (int fpId : fpIds) {
                    if (fpId == id) {
                        callback.onIdentified(id);
                        return;
                    }
                }
                callback.onNoMatch();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onNoMatch();
            }
        }, null);
    }

    public void cancelIdentify() {
        if (signal != null) {
            signal.cancel();
            signal = null;
        }
    }
}
