/*
 * Reads a device advertising identifier through reflection on a platform class and caches it. The
 * static initializer loads the provider class, creates one instance and looks up four getters that
 * each take a Context. getOaid is the only public reader: it calls the OAID getter through
 * invokeMethod and invokeIdProviderMethod and keeps the result in a static field, so later calls
 * return it without reflection. Any failure is logged and leaves null, never an exception.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.AvoidANR;

import java.lang.reflect.Method;

public class IdentifierManager {

    /** com.android.id.impl.IdProviderImpl，通过反射获取设备标识 */
    private static Class<?> providerClass;
    /**
     * Shared receiver for every reflective call; it stays null if the class is missing or cannot
     * be instantiated.
     */
    private static Object providerInstance;
    private static Method udidMethod = null;
    private static Method oaidMethod = null;
    private static Method vaidMethod = null;
    private static Method aaidMethod = null;
    /**
     * The empty string marks "not fetched yet". A null result is stored too, and TextUtils.isEmpty
     * treats null as empty, so a failed lookup is tried again on the next call.
     */
    private static String oaid = "";

    private static final String TAG = "IdentifierManager";

    static {
        AppMethodBeat.x(14384);
        // The steps run in order and stop at the first exception, so the fields already set keep
        // their values. For example, if getVAID is not found, the UDID and OAID getters are set
        // and the AAID getter stays null.
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            udidMethod = providerClass.getMethod("getUDID", Context.class);
            oaidMethod = providerClass.getMethod("getOAID", Context.class);
            vaidMethod = providerClass.getMethod("getVAID", Context.class);
            aaidMethod = providerClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e(TAG, "reflect exception!", e);
        }
        AppMethodBeat.B(14384);
    }

    /**
     * Checks only the class and instance. A null getter still makes its call return null.
     */
    public static boolean isProviderAvailable() {
        return providerClass != null && providerInstance != null;
    }

    public static String getOaid(Context context) {
        AppMethodBeat.x(14342);
        if (TextUtils.isEmpty(oaid)) {
            oaid = invokeMethod(context, oaidMethod);
        }
        String result = oaid;
        AppMethodBeat.B(14342);
        return result;

    }

    @AvoidANR
    private static String invokeMethod(Context context, Method method) {
        AppMethodBeat.x(14367);
        String result = invokeIdProviderMethod(context, method);
        AppMethodBeat.B(14367);
        return result;
    }

    /**
     * Returns null when the instance or the method is null, when the call returns null, or when it
     * throws. A non-String result fails the cast inside the try, so it is also logged and gives
     * null.
     */
    private static final String invokeIdProviderMethod(Context context, Method method) {
        AppMethodBeat.x(14396);
        if (providerInstance != null && method != null) {
                try {
                    Object data = method.invoke(providerInstance, context);
                    if(data != null) {
                        String result = (String)data;
                        AppMethodBeat.B(14396);
                        return result;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "invoke exception!", e);
                }
        }
        AppMethodBeat.B(14396);
        return null;
    }
}
