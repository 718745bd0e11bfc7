/*
 * Picks an IFingerprintManager implementation by reflection, trying a caller-named back end before
 * the v23 one and falling back to a default FingerprintManager.
 */
package com.norlatix.fingerprint.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;

import java.lang.reflect.InvocationTargetException;

public class FingerprintManagerCreator {
    private static final String PREFIX_CLASS_NAME_FINGERPRINT_MANAGER = "com.norlatix.fingerprint.sdk.";
    private static final String SUFFIX_CLASS_NAME_FINGERPRINT_MANAGER = ".FingerprintManager";

    /**
     * Tries com.norlatix.fingerprint.sdk.<className>.FingerprintManager (the device's own
     * back-end, named by its product), else the v23 one, through its Context constructor. If
     * loading fails or no hardware is found, the default FingerprintManager is used, so the result
     * is never null.
     */
    public static IFingerprintManager create(Context context, String className) {
        AppMethodBeat.x(59649);
        IFingerprintManager fingerprintManager = null;
        // Example: className "Meri" tries com.norlatix.fingerprint.sdk.meri.FingerprintManager and
        // then the v23 class; a null or empty name tries only v23.
        String[] names = TextUtils.isEmpty(className) ? new String[] {"v23"} : new String[] {className, "v23"};
        for (String name : names) {
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX_CLASS_NAME_FINGERPRINT_MANAGER);
            sb.append(name.toLowerCase());
            sb.append(SUFFIX_CLASS_NAME_FINGERPRINT_MANAGER);
            try {
                fingerprintManager = (IFingerprintManager) Class.forName(sb.toString()).getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
                // A class that loads but reports no hardware is replaced by the default and the
                // loop stops, so v23 is not tried after such a first choice.
                if (!fingerprintManager.isHardwareDetected()) {
                    fingerprintManager = new FingerprintManager();
                }
                break;
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException e) {
            }
        }
        // Reached when every candidate failed to load or construct; those failures are swallowed
        // without logging.
        if (fingerprintManager == null) {
            fingerprintManager = new FingerprintManager();
        }
        AppMethodBeat.B(59649);
        return fingerprintManager;
    }
}
