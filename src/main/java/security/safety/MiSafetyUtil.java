/*
 * Decides whether the Xiaomi safety-detect client can be created. The device manufacturer must
 * equal "xiaomi", ignoring case, and the package manager must resolve at least one service for the
 * safety-detect action inside com.miui.securitycenter. createSafetyClient runs this check and
 * returns a new MiSafetyDetectClientImpl, or null when unsupported, so callers must null-check its
 * result.
 */
package security.safety;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.security.xsof.MiSafetyDetectClientImpl;

import java.util.List;

import base.SafetyClientBase;

/**
 * Checks for the Xiaomi safety detect service and creates a {@link base.SafetyClientBase} for it.
 */
public class MiSafetyUtil {

    private static final String TAG = "MiSafetyDetect";

    /**
     * Returns whether this is a Xiaomi device that has the safety detect service installed.
     */
    public static boolean isSafetyDetectSupported(Context context) {
        AppMethodBeat.i(14002);
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.w(TAG, "isSupport: is not Miui device");
            AppMethodBeat.o(14002);
            return false;
        }
        boolean hasSafety;
        try {
            Intent intent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
            intent.setPackage("com.miui.securitycenter");
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(intent, 4);
            // A null or empty list means no service handles the action.
            if (resolveInfoList == null || resolveInfoList.isEmpty()) {
                hasSafety = false;
                Log.w("MiSafetyApiAvailability", "xiaomi safet detect service not support.");
            } else {
                hasSafety = true;
            }
        } catch (Exception e) {
            Log.e("MiSafetyApiAvailability", "isSafetyDetectServiceSupport: ", e);
            hasSafety = false;
        }
        // Every return path records AppMethodBeat.o(14002) first, so the exit marker always pairs
        // with the entry marker.
        if (!hasSafety) {
            Log.w(TAG, "isSupport: no service");
            AppMethodBeat.o(14002);
            return false;
        }
        AppMethodBeat.o(14002);

        return true;
    }

    public static SafetyClientBase createSafetyClient(Context context) {
        AppMethodBeat.i(14006);
        // The support check records its own markers, nested inside this method's markers.
        if (isSafetyDetectSupported(context)) {
            MiSafetyDetectClientImpl impl = new MiSafetyDetectClientImpl(context);
            AppMethodBeat.o(14006);
            return impl;
        } else {
            AppMethodBeat.o(14006);
            return null;
        }
    }

}
