// Stand-in for the account SDK's environment check imported under this short name: whether the
// device is rooted (an su binary on the system paths).
package na;

import java.io.File;

public class AccessibilityUtils2 {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
