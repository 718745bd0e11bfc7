// Stand-in for the Passport SDK's ActivatorTokenSign: signs account page requests with the SIM
// activation token of the system's SIM activation service. That service is not on this device, so
// no activator header is added.
package com.xiaomi.passport.utils;

import android.content.Context;

import java.util.Map;

public class ActivatorTokenSign {
    public static void fillHeaders(Context context, Map<String, String> headers) {
    }
}
