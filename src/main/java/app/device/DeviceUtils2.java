/*
 * Reports two facts about the device: whether Build.DEVICE matches one of two fixed names, and
 * whether the system screen layout falls in the normal size class.
 */
package app.device;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class DeviceUtils2 {
    public static boolean isSpecialDevice() {
        AppMethodBeat.x(450);
        boolean deviceCode = false;
        String deviceName = Build.DEVICE;
        if ("cetus".equals(deviceName) || "zizhan".equals(deviceName)) {
            deviceCode = true;
        }
        AppMethodBeat.B(450);
        return deviceCode;
    }

    public static boolean isNormalScreen() {
        AppMethodBeat.x(459);
        // Masking with 0x0F keeps only the size bits of screenLayout, so the long and
        // layout-direction flags never affect the comparison.
        boolean isNormalSize = (Resources.getSystem().getConfiguration().screenLayout & 0x0F) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
        AppMethodBeat.B(459);
        return isNormalSize;
    }
}
