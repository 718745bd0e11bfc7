/*
 * Supplies the fixed host and the shared query parameters for the O2O tracking service. These
 * include the app id and auth token from O2OStatHelper, the session id, a timestamp, the screen
 * size and a coarse network code.
 */
package com.xiaomi.mirec.net;

import android.os.Build;

import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class O2OServiceInfo extends ServiceInfo {
    /**
     * 网络状态：其他
     */
    private static final int NETWORK_OTHER = 0;
    /**
     * 网络状态：wifi
     */
    private static final int NETWORK_WIFI = 1;
    /**
     * 网络状态：蜂窝网络
     */
    private static final int NETWORK_CELLULAR = 2;


    /**
     * A new map is built on each call, so cdt holds the request time in milliseconds and network
     * holds the current connection.
     */
    @Override
    public Map<String, String> getCommonParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", O2OStatHelper.APP_ID);
        params.put("token_auth", O2OStatHelper.TOKEN_AUTH);
        params.put("did", DeviceWrapperUtils.getImeiMd5());
        params.put("model", Build.MODEL);
        params.put("os_version", DeviceWrapperUtils.getDeviceVersion());
        params.put("_id", O2OStatHelper.getSessionId());
        params.put("cdt", String.valueOf(System.currentTimeMillis()));
        // Written as width*height, for example "1080*2340" for a 1080 by 2340 screen.
        params.put("res", DisplayUtil.getScreenWidth() + "*" + DisplayUtil.getScreenHeight());
        // The cv and uid fields are always sent empty.
        params.put("cv", "");
        params.put("network", String.valueOf(getNetWorkForDot()));
        params.put("channel", SystemInfo.getAppChannel());
        params.put("uid", "");
        params.put("eid", CommonPref.getEid());
        return params;
    }

    /**
     * Reduces the detailed NetworkUtil type to three codes: 2G, 3G, 4G or generic mobile become 2,
     * WIFI becomes 1, and any other type becomes 0. For example, a type outside these five gives
     * 0.
     */
    public static int getNetWorkForDot() {
        int networkType = NetworkUtil.getNetworkType();
        boolean isCellular = networkType == NetworkUtil.NETWORK_2G || networkType == NetworkUtil.NETWORK_3G || networkType == NetworkUtil.NETWORK_4G || networkType == NetworkUtil.NETWORK_MOBILE;
        if (isCellular) {
            return NETWORK_CELLULAR;
        } else if (networkType == NetworkUtil.NETWORK_WIFI) {
            return NETWORK_WIFI;
        } else {
            return NETWORK_OTHER;
        }
    }

    @Override
    public String getBaseUrl() {
        return "https://o2o.example/";
    }
}
