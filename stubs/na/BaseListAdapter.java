// Stand-in for the account SDK's environment check imported under this short name: whether the app
// runs in an emulator, judged from the build; unknown when the build says nothing.
package na;

import android.os.Build;

import com.xiaomi.verificationsdk.internal.UnknownValueException;

public class BaseListAdapter {
    public static boolean isVirtualMachine() throws UnknownValueException {
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint == null || fingerprint.isEmpty()) {
            throw new UnknownValueException("no build fingerprint");
        }
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
