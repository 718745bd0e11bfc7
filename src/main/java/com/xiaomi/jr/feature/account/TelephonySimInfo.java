/*
 * Reads SIM information on MIUI devices: the activated phone number through the account SDK's
 * ActivateManager, and the SIM display name and phone count by reflecting on miui.telephony
 * classes. The lookups catch most failures and return a fallback instead: null for the phone, an
 * empty string for the name, and 1 for the phone count. getPhoneCount goes through
 * invokeTelephony, which finds TelephonyManager.getDefault and a named no-argument getter, then
 * calls that getter on the default instance.
 */
package com.xiaomi.jr.feature.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.activate.ActivateManager;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ReflectUtils2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * Utility for miui telephony
 */

public class TelephonySimInfo {

    /**
     * get line number
     *
     * @return null on failure
     */
    static public String getActivatePhone(Context context, int slotId) {
        AppMethodBeat.x(924);
        String phone = null;
        ActivateManager.ActivateManagerFuture activateManagerFuture = null;
        try {
            activateManagerFuture = ActivateManager.get(context)
                    .getActivateInfo(slotId);
            // Waits at most 500 ms for the activation result; a timeout or any other exception
            // goes to the catch and leaves phone null, as does a Bundle without the key.
            phone = ((Bundle) activateManagerFuture.getResult(500,
                    TimeUnit.MILLISECONDS)).getString("activate_phone");
        } catch (Exception e) {
            MifiLog.e("data", "get line number failed", e);
        } finally {
            // The future is cancelled whether or not a result arrived, so a request still pending
            // after the timeout does not keep running. The null check covers a failure before the
            // future was assigned.
            if (activateManagerFuture != null) {
                activateManagerFuture.cancel(true);
            }
            AppMethodBeat.B(924);
        }
        return phone;
    }

    public static String getSimDisplayName(int slotId) {
        AppMethodBeat.x(896);
        // On non-MIUI devices this returns an empty string without attempting any reflection.
        if (!DeviceUtils2.isMiui()) {
            AppMethodBeat.B(896);
            return "";
        }

        String name = "";
        try {
            Class subscriptionManager = Class.forName("miui.telephony.SubscriptionManager");
            Method getDefault = ReflectUtils2.getMethod(subscriptionManager, "getDefault");
            Method getSubscriptionInfoForSlot = ReflectUtils2.getMethod(subscriptionManager,
                "getSubscriptionInfoForSlot", int.class);
            if (getDefault == null || getSubscriptionInfoForSlot == null) {
                AppMethodBeat.B(896);
                return "";
            }
            // getDefault is called as a static method, so the receiver is null.
            Object manager = ReflectUtils2.invoke(getDefault, null);
            Object subscriptionInfo = getSubscriptionInfoForSlot.invoke(manager, slotId);

            Class subscriptionInfoClazz = Class.forName("miui.telephony.SubscriptionInfo");
            Method getDisplayName = ReflectUtils2.getMethod(subscriptionInfoClazz, "getDisplayName");
            // An empty slot gives a null subscription, which returns "" here rather than calling
            // getDisplayName on null.
            if (subscriptionInfo == null || getDisplayName == null) {
                AppMethodBeat.B(896);
                return "";
            }
            Object displayName = ReflectUtils2.invoke(getDisplayName, subscriptionInfo);
            name = displayName.toString();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(896);
        return name;
    }

    /**
     * Call {@code miui.telephony.TelephonyManager#getDefault()} then invoke the method in the object.
     *
     * @param method name
     * @return invoke result
     */
    private static Object invokeTelephony(String method) {
        AppMethodBeat.x(854);
        if (!DeviceUtils2.isMiui()) {
            AppMethodBeat.B(854);
            return null;
        }
        Object result = null;
        try {
            Class c = Class.forName("miui.telephony.TelephonyManager");
            Method getDefault = ReflectUtils2.getMethod(c, "getDefault");
            Method getter = ReflectUtils2.getMethod(c, method);
            if (getDefault == null || getter == null) {
                AppMethodBeat.B(854);
                return null;
            }
            // This is a static call with a null receiver, and its result is the instance the
            // getter runs on.
            Object telephonyManager = ReflectUtils2.invoke(getDefault, null);
            result = ReflectUtils2.invoke(getter, telephonyManager);
        } catch (Exception e) {
            Log.e("TelephonyUtils", "error happen while getting miui sim information", e);
        }
        AppMethodBeat.B(854);
        return result;
    }

    static public int getPhoneCount() {
        AppMethodBeat.x(863);
        Object result = invokeTelephony("getPhoneCount");
        // A null result from a non-MIUI device, a missing method or a caught exception counts as
        // one phone, so the method returns 1.
        if (result == null) {
            result = 1;
        }
        AppMethodBeat.B(863);
        // The cast assumes the reflected getter returns an Integer.
        return (Integer)result;
    }

}
