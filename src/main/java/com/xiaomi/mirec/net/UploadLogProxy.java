/*
 * Sends two kinds of diagnostic reports through the upload service as form maps. sendLog wraps a
 * URL and its response text in JSON under parameters, and uploadException sends an exception's
 * class name, trace and time. Both subscribe themselves on the io scheduler, ignore the reply and
 * print any error.
 */
package com.xiaomi.mirec.net;

import android.os.Build;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.utils.DeviceUtils;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.PackageUtils;
import com.xiaomi.mirec.utils.ThrowableUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UploadLogProxy {

    public static void sendLog(String url, String response) {
        // Gson escapes the two strings, so any response text fits inside the parameters value.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", url);
        jsonObject.addProperty("response", response);

        Map<String, String> map = new HashMap<>();
        map.put("imei", DeviceUtils.getDeviceId());
        // user_id and version are sent as empty strings so the keys are always present.
        map.put("user_id", "");
        map.put("version", "");
        map.put("package_name", PackageUtils.getPackageName());
        map.put("network", NetworkUtil.getNetworkTypeName());
        map.put("model", Build.MODEL);
        map.put("source", "client");
        map.put("api_status", "xiangkan_inflow_error");
        map.put("parameters", jsonObject.toString());
        RetrofitServiceFactory.getUploadService().uploadError(map)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, Throwable::printStackTrace);
    }

    public static void uploadException(Throwable t, String module, long time) {
        Map<String, String> map = new HashMap<>();
        map.put("imei", DeviceUtils.getDeviceId());
        map.put("apk_version", "");
        map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        map.put("category", "mobile-xiangkan");
        map.put("model", Build.MODEL);
        map.put("module", module);
        // t must be non-null, since its class name and the ThrowableUtil trace are read before the
        // request is built.
        map.put("exception_name", t.getClass().getName());
        map.put("exception_trace", ThrowableUtil.throwableToString(t));
        map.put("exception_time", String.valueOf(time));
        RetrofitServiceFactory.getUploadService().uploadException(map)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, Throwable::printStackTrace);
    }

}
