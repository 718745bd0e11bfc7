/*
 * Builds the device profile returned by getDeviceInfo, with every value stored as a string. Values
 * that stay fixed while the process runs are gathered once by buildBaseInfo into a static cache.
 * Each getDeviceInfo call copies that cache and adds values that can change, such as network,
 * notification and personalization state.
 */
package com.xiaomi.jr.scaffold;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.hasheddeviceidlib.HashedDeviceIdUtil;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.IDeviceInfoProvider;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.CommonConfig;
import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.permission.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoProvider implements IDeviceInfoProvider {

    /**
     * Filled on the first buildBaseInfo call and never rebuilt, so its entries reflect the
     * process's first request.
     */
    private static HashMap<String, String> cachedBaseInfo;

    private static HashMap<String, String> buildBaseInfo(@NonNull Context context) {
        AppMethodBeat.methodIn(2020);
        // Only the context from the first call is used; contexts from later calls are ignored for
        // these keys.
        if (cachedBaseInfo == null) {
            HashMap<String, String> baseInfo = new HashMap<>();

            baseInfo.put("app", context.getPackageName());
            baseInfo.put("system", String.valueOf(1));
            baseInfo.put("versionCode",
                    String.valueOf(AppInstallChecker.getVersionCode(context)));
            baseInfo.put("versionName", AppInstallChecker.getVersionName(context));

            // The snippet's result is cast to String, so it must return a String or null.
            baseInfo.put("channel", (String) CustomizedSnippets.execSnippet(101, context));

            baseInfo.put("model", Build.MODEL);
            baseInfo.put("device", Build.DEVICE);
            baseInfo.put("brand", Build.BRAND);
            baseInfo.put("isMiui", String.valueOf(DeviceUtils2.isMiui()));
            baseInfo.put("isTablet", String.valueOf(CommonConfig.isTablet));
            baseInfo.put("incremental", Build.VERSION.INCREMENTAL);
            baseInfo.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            baseInfo.put("release", Build.VERSION.RELEASE);

            baseInfo.put("androidId", DeviceIdUtils.getAndroidId(context));
            baseInfo.put("oaid", DeviceIdUtils.getOaid(context));
            baseInfo.put("serial", DeviceIdUtils.getSerial());
            baseInfo.put("sessionId", DeviceIdUtils.getSessionId());
            baseInfo.put("patchId",
                    String.valueOf(DeviceIdUtils.getPatchId(context)));
            baseInfo.put("cpuAbi", DeviceIdUtils.getCpuAbi());

            // The global policy is set up before the util is constructed and the hashed id is
            // read.
            HashedDeviceIdUtil.GlobalConfig.getInstance().setupPolicy(context);
            HashedDeviceIdUtil hashedDeviceIdUtil = new HashedDeviceIdUtil(context);
            baseInfo.put("passportDeviceId",
                    hashedDeviceIdUtil.getHashedDeviceIdNoThrow());

            // The snippet receives the map itself before it is cached; totalMem is put afterwards,
            // so it overrides any totalMem the snippet set.
            CustomizedSnippets.execSnippet(1, baseInfo);
            baseInfo.put("totalMem", String.valueOf(Utils.getTotalMem()));

            cachedBaseInfo = baseInfo;
        }
        HashMap<String, String> result = cachedBaseInfo;
        AppMethodBeat.methodOut(2020);
        return result;
    }

    @Override
    public Map<String, String> getDeviceInfo(Context context) {
        AppMethodBeat.methodIn(1984);
        // Copies the cached map so the per-call keys below never leak into the shared cache.
        Map<String, String> baseInfo = new HashMap<>(buildBaseInfo(context));

        baseInfo.put("deviceIdMd5", DeviceIdUtils.getDeviceIdMd5(context));
        baseInfo.put("ssid", DeviceIdUtils.getSsid(context));
        baseInfo.put("bssid", DeviceIdUtils.getBssid(context));
        baseInfo.put("networkType", NetworkUtils.getNetworkType(context));
        baseInfo.put("regId", DeviceIdUtils.getRegId());
        baseInfo.put("notificationEnabled", String.valueOf(PermissionUtil.areNotificationsEnabled(context)));
        // nonPersonalized is the inverse of the stored setting, so a user who opted out gets
        // "true"; the key is left out when context is null.
        if (context != null) {
            baseInfo.put("nonPersonalized",
                    String.valueOf(!PersonalizedAdsSettings.isPersonalized(context)));
        }
        baseInfo.put("language", DeviceIdUtils.getLanguage());
        baseInfo.put("country", DeviceIdUtils.getCountry());

        // miuiVersionName appears only on MIUI devices, so consumers must handle its absence.
        if (DeviceUtils2.isMiui()) {
            baseInfo.put("miuiVersionName", DeviceUtils2.getMiuiVersionName());
        }

        AppMethodBeat.methodOut(1984);
        return baseInfo;
    }

}
