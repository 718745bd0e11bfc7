/*
 * Stores a fingerprint on/off switch for each scene in the fingerprint preferences file and
 * combines it with the enrollment check. Each method maps the scene name to its key through
 * getPrefKey. Each write is followed by GuardManager.checkScene, so the check runs after the new
 * value is stored.
 */
package app.fingerprint4;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.guard.GuardManager;

public class FingerprintSettings {
    /**
     * Only "app" and "card_folder" map to keys; any other scene, null included, gives null.
     */
    public static String getPrefKey(String scene) {
        AppMethodBeat.x(39565);
        String prefKey = null;
        if ("app".equals(scene)) {
            prefKey = "fingerprint_enable";
        } else if ("card_folder".equals(scene)) {
            prefKey = "fingerprint_enable_guard_card_folder";
        }
        AppMethodBeat.B(39565);
        return prefKey;
    }

    public static void setFingerprintEnabled(Context context, String scene, boolean enabled) {
        AppMethodBeat.x(39590);
        // A null or empty scene returns before anything is written or GuardManager is called.
        if (TextUtils.isEmpty(scene)) {
            AppMethodBeat.B(39590);
            return;
        }
        SharedPrefsUtils.putBoolean(context, "fingerprint", getPrefKey(scene), enabled);
        GuardManager.getInstance().checkScene(context);
        AppMethodBeat.B(39590);
    }

    public static boolean isFingerprintEnabled(Context context, String scene) {
        AppMethodBeat.x(39580);
        // Defaults to false when the key is absent, so a scene that was never set reads as
        // disabled.
        boolean enabled = SharedPrefsUtils.getBooleanWithDefault(context, "fingerprint", getPrefKey(scene), false);
        AppMethodBeat.B(39580);
        return enabled;
    }

    public static boolean isFingerprintEnabledAndAvailable(Context context, String scene) {
        AppMethodBeat.x(39606);
        // Evaluates left to right: a disabled scene returns false without creating or querying the
        // FingerprintAuthenticator.
        boolean enabledAndAvailable = isFingerprintEnabled(context, scene) && FingerprintAuthenticator.getInstance(context).hasFingerprintEnrolled();
        AppMethodBeat.B(39606);
        return enabledAndAvailable;
    }
}
