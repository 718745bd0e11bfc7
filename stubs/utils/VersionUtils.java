// Stand-in for the Mi SafetyDetect SDK's VersionUtils: this client's version and the version of the
// security center that serves it (0 when it is not installed).
package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;

public class VersionUtils {
    public static final int CLIENT_VERSION = 1;

    public static Pair<Integer, Integer> getVersion(Context context) {
        int support;
        try {
            support = (int) context.getPackageManager().getPackageInfo("com.miui.securitycenter", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            support = 0;
        }
        return new Pair<>(CLIENT_VERSION, support);
    }
}
