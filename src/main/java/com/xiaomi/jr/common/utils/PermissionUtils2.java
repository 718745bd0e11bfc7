/*
 * Two checks used around permission requests. One reads a system property flag, but only when
 * DeviceUtils2.isMiui() is true. The other tests whether an array asks for microphone, camera or
 * location access.
 */
package com.xiaomi.jr.common.utils;

import android.Manifest;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util2.SystemPropertyReader;

public class PermissionUtils2 {
    public static boolean isInvisibleMode() {
        AppMethodBeat.x(15150);
        if (!DeviceUtils2.isMiui()) {
            AppMethodBeat.B(15150);
            return false;
        }
        // Only the exact value 1 counts as enabled; a missing property reads as the default 0.
        boolean isInvisibleMode = 1 == SystemPropertyReader.getInt("persist.sys.invisible_mode", 0);
        AppMethodBeat.B(15150);
        return isInvisibleMode;
    }

    public static String[] filterSensitivePermissions(String[] permissions) {
        AppMethodBeat.x(15170);
        if (permissions == null || permissions.length == 0) {
            AppMethodBeat.B(15170);
            return null;
        }

        // The whole array is returned unchanged as soon as any one entry is sensitive. An array
        // with no sensitive entry returns null rather than a filtered copy.
        for (String per : permissions) {
            if (TextUtils.equals(per, Manifest.permission.RECORD_AUDIO)
                    || TextUtils.equals(per, Manifest.permission.CAMERA)
                    || TextUtils.equals(per, Manifest.permission.ACCESS_FINE_LOCATION)
                    || TextUtils.equals(per, Manifest.permission.ACCESS_COARSE_LOCATION)
                    || TextUtils.equals(per, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                AppMethodBeat.B(15170);
                return permissions;
            }
        }
        AppMethodBeat.B(15170);
        return null;
    }
}
