package fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.norlatix.fingerprint.sdk.FingerprintManagerCreator;
import com.norlatix.fingerprint.sdk.common.ContextHolder;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;

import fingerprint.hardware.FingerprintItem;

import java.util.List;

/**
 * Fingerprint pay's state on this device: the sensor and its enrolled fingers, and per user the
 * bind id that the server gave when the user's key was bound, and whether pay by fingerprint is
 * switched on.
 */
public class FingerprintHelper {
    private static final String PREFS = "norlatix_fingerprint";
    private static final String KEY_BIND_ID = "bind_id_";
    private static final String KEY_ENABLED = "enabled_";

    /** Gives the device layer (the TEE key store) the application's context. */
    public static void init(Context context) {
        ContextHolder.setContext(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static IFingerprintManager manager(Context context) {
        return FingerprintManagerCreator.create(context.getApplicationContext(), Build.PRODUCT);
    }

    /** A sensor with the TEE keys behind it. */
    public static boolean hasFingerprintHardware(Context context) {
        IFingerprintManager manager = manager(context);
        boolean detected = manager.isHardwareDetected();
        manager.release();
        return detected;
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        return new fingerprint.hardware.FingerprintHelper(context).hasEnrolledFingerprints();
    }

    public static FingerprintItem[] getFingerprints(Context context) {
        List<FingerprintItem> fingers = new fingerprint.hardware.FingerprintHelper(context).getEnrolledFingerprints();
        return fingers.toArray(new FingerprintItem[0]);
    }

    /** The enrolled finger set as the TEE reports it; it changes when a finger is added or removed. */
    public static String getFingerprintToken(Context context) {
        IFingerprintManager manager = manager(context);
        String token = manager.getFingerprintSet();
        manager.release();
        return token;
    }

    public static int removeAllKeys(Context context) {
        IFingerprintManager manager = manager(context);
        int result = manager.removeAllKey();
        manager.release();
        return result;
    }

    public static void saveFingerBindId(Context context, String userId, String bindId) {
        prefs(context).edit().putString(KEY_BIND_ID + userId, bindId).apply();
    }

    public static String getBindId(Context context, String userId) {
        return prefs(context).getString(KEY_BIND_ID + userId, null);
    }

    /** Forgets the user's binding: the bind id and the pay switch. */
    public static void eraseBindId(Context context, String userId) {
        prefs(context).edit().remove(KEY_BIND_ID + userId).remove(KEY_ENABLED + userId).apply();
    }

    public static boolean isBound(Context context, String userId) {
        return getBindId(context, userId) != null;
    }

    public static void saveFingerprintEnabled(Context context, String userId, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ENABLED + userId, enabled).apply();
    }

    /** Pay by fingerprint is on, the user is bound, and the device still has enrolled fingers. */
    public static boolean isPayAvailable(Context context, String userId) {
        return prefs(context).getBoolean(KEY_ENABLED + userId, false) && isBound(context, userId)
                && hasEnrolledFingerprints(context);
    }
}
