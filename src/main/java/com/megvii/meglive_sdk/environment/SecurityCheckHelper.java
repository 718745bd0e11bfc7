/*
 * Static helpers forward to LicenceManager. One passes three strings to getContext and returns its
 * string. The other passes an app id and a key to checkLicence and returns its boolean.
 */
package com.megvii.meglive_sdk.environment;

import com.megvii.action.fmp.liveness.lib.flash.LicenceManager;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class SecurityCheckHelper {
    public static String transformString(String str, String str2, String appid) {
        AppMethodBeat.x(65788);
        // The instance returned here is discarded. The static getContext call that follows is what
        // produces the result.
        LicenceManager.getInstance();
        String context = LicenceManager.getContext(str, str2, appid);
        AppMethodBeat.B(65788);
        return context;
    }

    public static boolean checkPair(String appid, String key) {
        AppMethodBeat.x(65785);
        LicenceManager.getInstance();
        // The boolean comes straight from LicenceManager.checkLicence, with no handling of null
        // arguments here.
        boolean checkLicence = LicenceManager.checkLicence(appid, key);
        AppMethodBeat.B(65785);
        return checkLicence;
    }
}
