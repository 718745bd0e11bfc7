/*
 * Gathers device and ROM facts into one JSON object and returns it to web content under the bridge
 * name "getSystemInfo". Keys that may not be available are added only when they can be read. The
 * virtual-machine flag is dropped if its probe throws UnknownValueException, the miui.os.Build
 * values are skipped if that class is absent, and system properties read by reflection are added
 * only when they come back as strings. A JSONException from any put is turned into error 105.
 */
package com.xiaomi.passport.jsb.method_impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.account.privacy_data.lib.ReflectionCalls;
import com.xiaomi.accountsdk.account.XMPassportSettings;
import com.xiaomi.passport.jsb.PassportJsbMethod;
import com.xiaomi.passport.jsb.PassportJsbMethodException;
import com.xiaomi.passport.jsb.PassportJsbMethodResult;
import com.xiaomi.passport.webview.PassportJsbWebView;
import com.xiaomi.verificationsdk.internal.UnknownValueException;

import java.util.Locale;

import na.AccessibilityUtils2;
import na.BaseListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportJsbMethodGetSystemInfo extends PassportJsbMethod {
    @Override
    public String getName() {
        return "getSystemInfo";
    }

    @Override
    public PassportJsbMethodResult invoke(PassportJsbWebView webView, JSONObject params) throws PassportJsbMethodException {
        AppMethodBeat.x(95681);
        Context context = webView.getContext();
        JSONObject infoJSON = new JSONObject();
        try {
            infoJSON.put("isRooted", AccessibilityUtils2.isRooted());
            try {
                // If this throws UnknownValueException the key is left out rather than sent as
                // false, so the page can tell an unknown answer from a negative one.
                boolean isVirtualMachine = BaseListAdapter.isVirtualMachine();
                infoJSON.put("isVirtualMachine", isVirtualMachine);
            } catch (UnknownValueException ignore) {
            }

            infoJSON.put("locale", Locale.getDefault().toString());

            infoJSON.put("romBuildModel", android.os.Build.MODEL);
            infoJSON.put("romBuildDevice", android.os.Build.DEVICE);
            infoJSON.put("romAndroidVersionName", android.os.Build.VERSION.RELEASE);
            infoJSON.put("romAndroidSDKCode", Build.VERSION.SDK_INT);
            infoJSON.put("romVersionName", android.os.Build.VERSION.INCREMENTAL);

            try {
                // need reflection because the entire class may not exist on some devices
                Class<?> mibuildClazz = Class.forName("miui.os.Build");
                infoJSON.put("romMIUIIsInternational", ReflectionCalls.getStaticField(mibuildClazz, "IS_INTERNATIONAL_BUILD"));
                infoJSON.put("romMIUIIsTablet", ReflectionCalls.getStaticField(mibuildClazz, "IS_TABLET"));
                // The region is looked up by class name through callStaticMethod, not through the
                // mibuildClazz reference used for the two fields above.
                infoJSON.put("romMIUIRegion", ReflectionCalls.callStaticMethod("miui.os.Build", "getRegion"));
            } catch (ClassNotFoundException ignore) {
            }
            // SystemProperties is reached by reflection and its result is typed Object, so each
            // value below is checked with instanceof before it is added.
            Object miuiIncremental = ReflectionCalls.callStaticMethod("android.os.SystemProperties", "get", "ro.mi.os.version.incremental");
            // Only non-empty strings are stored, so an unset property leaves the key out entirely.
            if (miuiIncremental instanceof String && !TextUtils.isEmpty((String) miuiIncremental)) {
                infoJSON.put("romOSIncremental", miuiIncremental);
            }
            Object miuiVersionCode = ReflectionCalls.callStaticMethod("android.os.SystemProperties", "get", "ro.mi.os.version.code");
            if (miuiVersionCode instanceof String && !TextUtils.isEmpty((String) miuiVersionCode)) {
                infoJSON.put("romOSVersionCode", miuiVersionCode);
            }
            Object miuiVersionName = ReflectionCalls.callStaticMethod("android.os.SystemProperties", "get", "ro.mi.os.version.name");
            if (miuiVersionName instanceof String && !TextUtils.isEmpty((String) miuiVersionName)) {
                infoJSON.put("romOSVersionName", miuiVersionName);
            }
            Object miuiUiVersionName = ReflectionCalls.callStaticMethod("android.os.SystemProperties", "get", "ro.miui.ui.version.name");
            // Unlike the three ro.mi.os properties above, this value is added even when it is
            // empty, as long as it is a String.
            if (miuiUiVersionName instanceof String) {
                infoJSON.put("romMIUIVersionName", miuiUiVersionName);
            }

            // A missing setting defaults to 0, which counts as still provisioning. Only a stored
            // value of exactly 1 gives inMIUIProvisionStep false; for example, 0 gives true.
            int deviceProvisioned = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
            infoJSON.put("inMIUIProvisionStep", deviceProvisioned != 1);

            infoJSON.put("userSpaceId", XMPassportSettings.getUserHandleId());

            PassportJsbMethodResult result = new PassportJsbMethodResult(infoJSON);
            AppMethodBeat.B(95681);
            return result;
        } catch (JSONException e) {
            // this should never happen
            PassportJsbMethodException exception = new PassportJsbMethodException(105, "should never happen");
            AppMethodBeat.B(95681);
            throw exception;
        }
    }
}
