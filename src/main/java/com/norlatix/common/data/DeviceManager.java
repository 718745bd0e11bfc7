/*
 * Obtains a server-assigned device ID by uploading a sorted map of account, SIM, network, build,
 * display, CPU and storage properties, then turns the asynchronous network and safety-client
 * callbacks into blocking waits with FutureTaskWrapper futures. uploadDeviceInfo publishes a new
 * future in deviceIdFuture that the response callback completes. hasDeviceId and waitForDeviceId
 * wait on that future under lock for up to 30 seconds and cache the result in deviceId. Trust
 * status works the same way through trustInfoFuture with a 2-second wait, needs initSafeDetect to
 * have created the safety client, and is skipped below API level 33.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.FutureTaskWrapper;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.HttpClientProvider;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import app.account.AccountUtils;
import app.rx.RxUtils;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.MiuiUtils;
import app.util.WalletLog;
import plugin.base.BundleApplication;
import security.safety.MiSafetyUtil;
import base.SafetyClientBase;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 获取设备ID 该类的API并不是真正时同步阻塞的, 上传设备ID和获取设备ID返回都需要通过异步任务转换为同步
 */
public class DeviceManager {

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread cannot
     * see a reference to a partly constructed instance.
     */
    private static volatile DeviceManager instance;

    /**
     * Cached ID, empty until an upload succeeds. It is written by the upload callback and by the
     * blocking methods under lock, and getDeviceId reads it without locking.
     */
    private String deviceId;

    /**
     * Future of the most recent upload, null before the first one. Every uploadDeviceInfo call
     * replaces it, so later waits always target the newest request.
     */
    private FutureTaskWrapper<String> deviceIdFuture;

    /**
     * Future of the latest trust status query. Non-forced getTrustInfo calls reuse it, so one
     * query serves many callers until a forced refresh replaces it.
     */
    private FutureTaskWrapper<String> trustInfoFuture;

    /**
     * Serializes hasDeviceId and waitForDeviceId, so only one thread at a time checks deviceId,
     * starts an upload and blocks on its future.
     */
    private final Object lock = new Object();

    /**
     * Stays null until initSafeDetect creates it; getTrustInfo queries it.
     */
    private SafetyClientBase safeDetectClient = null;

    private DeviceManager() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the form fields for the upload. A TreeMap keeps the keys sorted by name, so the field
     * order is the same on every call. The extra block runs only when MiuiUtils.isMiui() is true;
     * its getTrustInfo(false) call can block for up to 2 seconds and yields "" on failure.
     */
    private Map<String, String> collectDeviceInfo() {
        Map<String, String> deviceInfo = new TreeMap<String, String>();

        deviceInfo.put("userId", AccountUtils.getAccountName());
        deviceInfo.put("la", AppInfo.getLanguage());
        deviceInfo.put("co", AppInfo.getCountry());

        AppInfo.TelephonyInfo telephonyInfo = AppInfo.getTelephonyInfo();
        deviceInfo.put("carrier", telephonyInfo.getCarrier());
        deviceInfo.put("simOperatorName", telephonyInfo.getSimOperatorName());
        deviceInfo.put("simCountryIso", telephonyInfo.getSimCountryIso());
        deviceInfo.put("iccid", telephonyInfo.getIccid());
        deviceInfo.put("networkOperator", telephonyInfo.getNetworkOperator());
        deviceInfo.put("networkOperatorName", telephonyInfo.getNetworkOperatorName());
        deviceInfo.put("countryIso", telephonyInfo.getCountryIso());
        deviceInfo.put("phoneType", String.valueOf(telephonyInfo.getPhoneType()));
        deviceInfo.put("oaid", AppInfo.getOaid());

        deviceInfo.put("imsi", telephonyInfo.getImsi());
        deviceInfo.put("cellLocation", telephonyInfo.getCellLocation());
        deviceInfo.put("deviceSoftwareVersion", telephonyInfo.getDeviceSoftwareVersion());

        deviceInfo.put("model", AppInfo.getModel());
        deviceInfo.put("device", AppInfo.getDevice());
        deviceInfo.put("product", AppInfo.getProduct());
        deviceInfo.put("manufacturer", AppInfo.getManufacturer());
        deviceInfo.put("brand", AppInfo.getBrand());
        deviceInfo.put("buildType", AppInfo.getBuildType());
        deviceInfo.put("sdk", String.valueOf(AppInfo.getSdkVersion()));
        deviceInfo.put("systemVersion", AppInfo.getSystemVersion());
        deviceInfo.put("systemRelease", AppInfo.getSystemRelease());
        deviceInfo.put("os", AppInfo.getOs());
        deviceInfo.put("platform", AppInfo.getPlatform());

        AppInfo.DisplayInfo displayInfo = AppInfo.getDisplayInfo();
        deviceInfo.put("displayResolution", displayInfo.getResolution());
        deviceInfo.put("displayDensity", String.valueOf(displayInfo.getDensity()));
        deviceInfo.put("screenSize", String.valueOf(displayInfo.getScreenSize()));

        AppInfo.VersionInfo versionInfo = AppInfo.getVersionInfo();
        deviceInfo.put("version", versionInfo.getVersionName());
        deviceInfo.put("versionCode", String.valueOf(versionInfo.getVersionCode()));
        deviceInfo.put("package", versionInfo.getPackageName());
        deviceInfo.put("apkSign", versionInfo.getApkSign());
        deviceInfo.put("apkChannel", AppInfo.getApkChannel());
        deviceInfo.put("romChannel", AppInfo.getRomChannel());

        AppInfo.WifiInfo wifiInfo = AppInfo.getWifiInfo();
        deviceInfo.put("mac", wifiInfo.getMac());
        deviceInfo.put("wifiGateway", wifiInfo.getGateway());
        deviceInfo.put("wifiSSID", wifiInfo.getSsid());
        deviceInfo.put("wifiBSSID", wifiInfo.getBssid());

        deviceInfo.put("androidId", AppInfo.getAndroidId());
        deviceInfo.put("hardware", AppInfo.getHardware());
        deviceInfo.put("buildDisplay", AppInfo.getBuildDisplay());
        deviceInfo.put("buildTags", AppInfo.getBuildTags());
        deviceInfo.put("buildHost", AppInfo.getBuildHost());
        deviceInfo.put("deviceConfig", AppInfo.getDeviceConfig());
        deviceInfo.put("sensorList", AppInfo.getSensorList());

        AppInfo.CpuInfo cpuInfo = AppInfo.getCpuInfo();
        deviceInfo.put("cpuType", cpuInfo.getCpuType());
        deviceInfo.put("cpuSpeed", cpuInfo.getCpuSpeed());
        deviceInfo.put("cpuHardware", cpuInfo.getCpuHardware());
        deviceInfo.put("cpuSerial", cpuInfo.getCpuSerial());
        deviceInfo.put("elapsedRealtime", String.valueOf(AppInfo.getElapsedRealtime()));
        deviceInfo.put("upTime", String.valueOf(AppInfo.getUpTime()));
        deviceInfo.put("bootTime", String.valueOf(AppInfo.getBootTime()));
        deviceInfo.put("totalStorage", AppInfo.getTotalStorage());

        if (MiuiUtils.isMiui()) {
            deviceInfo.put("miuiVersion", MiuiUtils.getMiuiReleaseType());
            deviceInfo.put("miuiUiVersion", MiuiUtils.getMiuiVersionName());
            deviceInfo.put("phoneNumber", MiuiUtils.getImeiList());
            deviceInfo.put("miuiUiVersionCode", String.valueOf(MiuiUtils.getMiuiVersionCode()));
            deviceInfo.put("xiaomiDeviceToken", MiuiUtils.getDeviceToken());
            deviceInfo.put("trustDeviceStatus", getTrustInfo(false));
        }

        // remove empty value
        Iterator<String> iterator = deviceInfo.keySet().iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // map.remove inside this loop would raise. Null and "" values are both dropped, so a
        // getter that returns nothing leaves its key out of the request entirely.
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = deviceInfo.get(key);
            if (TextUtils.isEmpty(value)) {
                iterator.remove();
            }
        }

        return deviceInfo;
    }

    /**
     * The new future is stored before the request starts, so a caller that reads deviceIdFuture
     * right after this call waits on this request. Device data is gathered lazily inside
     * createCall, not at this point.
     */
    private void uploadDeviceInfo() {
        final FutureTaskWrapper<String> future = new FutureTaskWrapper<String>();
        deviceIdFuture = future;

        RxUtils.requestNorlatix(new ApiRequest<DeviceInfo>() {
            @NonNull
            @Override
            public Call<DeviceInfo> createCall() throws PaymentException {
                Map<String, String> deviceInfo = collectDeviceInfo();
                return HttpClientProvider.getDefaultClient()
                        .create(UploadApi.class)
                        .upload(deviceInfo);
            }
        }, new NorlatixCallback<DeviceInfo>(BundleApplication.getAppContext()) {
            @Override
            protected void handleSuccess(DeviceInfo data) {
                Log.d("DeviceManager", "upload device success");
                // Completing the future wakes any thread blocked in get. Those waiters also copy
                // the value into deviceId themselves under lock.
                future.set(data.deviceId);
                deviceId = data.deviceId;
            }

            @Override
            protected void handleError(int errorCode, String message, Throwable e) {
                Log.d("DeviceManager",
                        "upload device failed errorCode: " + errorCode + ", errMsg: " + message, e);
                // Storing the failure makes a blocked get throw ExecutionException, which
                // hasDeviceId treats as the signal for its single retry.
                future.setException(e);
            }
        });
    }

    /**
     * Completes the future with the token on success, or with a ResultException that carries the
     * status code. In both cases it reports the elapsed time as a "getTrustInfoTime" event; for
     * example, start 1000 and a callback at 1350 give "350".
     */
    private void onTrustInfoResult(long start, FutureTaskWrapper<String> future,
            MiSafetyDetectApi.TrustDeviceStatusFetcher fetcher) {
        if (fetcher.isSuccess()) {
            String token = fetcher.getToken();
            WalletLog.debugWithTag("DeviceManager", "get device status success");
            future.set(token);
        } else {
            int status = fetcher.getStatusCode();
            WalletLog.debugWithTag("DeviceManager", "get device status failed, status: " + status);
            future.setException(
                    new ResultException("no result [" + status + "]"));
        }
        long now = System.currentTimeMillis();
        long delta = now - start;
        WalletLog.debugWithTag("DeviceManager", "get device status time: " + delta);
        PageEventTracker
                .dispatch(EventBuilder.create().setEventName("DeviceManager")
                        .putString("getTrustInfoTime", String.valueOf(delta)));
    }

    /**
     * Forces a new query and discards the result. Its only effect is to leave a fresh
     * trustInfoFuture for later non-forced callers.
     */
    private void refreshTrustInfo() {
        getTrustInfo(true);
    }

    /**
     * 判断设备ID是否存在, 如果不存在则获取一下(上传一次设备信息)
     *
     * @return true: 设备ID存在, false: 设备ID不存在
     */
    public boolean hasDeviceId() {
        // A cached non-empty ID returns true at once. Otherwise, if no upload exists yet, it
        // starts one and waits up to 30 seconds. If an earlier upload failed with
        // ExecutionException, it starts one new upload and waits again, so the worst case is 60
        // seconds. A timeout or interrupt returns false with no retry.
        synchronized (lock) {
            if (TextUtils.isEmpty(deviceId)) {
                boolean isRetry = false;
                // isRetry records that this call itself started the upload, so a failure of that
                // fresh request is not retried again.
                if (deviceIdFuture == null) {
                    // 上传设备信息
                    uploadDeviceInfo();
                    isRetry = true;
                }

                try {
                    deviceId = deviceIdFuture.get(30,
                            TimeUnit.SECONDS); // 最多等待上传设备信息30秒
                    return !TextUtils.isEmpty(deviceId);
                } catch (ExecutionException e) {
                    // Only the failure of an upload started before this call triggers the second
                    // attempt.
                    if (!isRetry) {
                        uploadDeviceInfo();
                        try {
                            deviceId = deviceIdFuture.get(30,
                                    TimeUnit.SECONDS); // 最多等待上传设备信息30秒
                            return !TextUtils.isEmpty(deviceId);
                        } catch (Exception ex) {
                            WalletLog.debugWithTagAndThrowable("DeviceManager",
                                    "retry check device id failed", ex);
                        }
                    }
                } catch (InterruptedException | TimeoutException e) {
                    // After a timeout or interrupt, the pending upload stays in deviceIdFuture, so
                    // a later call can still pick up its result.
                    WalletLog
                            .debugWithTagAndThrowable("DeviceManager", "check device id failed", e);
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns the trust token, or "" on older OS versions, on failure or after the 2-second wait.
     * A non-forced call reuses the existing future even when it has failed, so it keeps returning
     * "" until forceGet or preloadTrustInfo starts a new query.
     */
    public String getTrustInfo(boolean forceGet) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            WalletLog.debugWithTag("DeviceManager", "os version do not support get trust info");
            return "";
        }
        WalletLog.debugWithTag("DeviceManager", "start get trust ");
        try {
            if (forceGet || trustInfoFuture == null) {
                final FutureTaskWrapper<String> future = new FutureTaskWrapper<String>();
                // The future is published before the query, so the callback, which holds its own
                // reference, always completes this request's future even if a later call replaces
                // the field.
                trustInfoFuture = future;
                String reqId = UUID.randomUUID().toString();
                final long start = System.currentTimeMillis();
                try {
                    // If initSafeDetect never set the client, this call throws
                    // NullPointerException. The catch below stores it in the future, so get fails
                    // immediately and the method returns "".
                    safeDetectClient.queryTrustStatus(reqId, fetcher -> {
                        onTrustInfoResult(start, future, fetcher);
                    });
                } catch (Exception queryError) {
                    future.setException(queryError);
                }
            }
            // A timeout does not replace trustInfoFuture, so the next non-forced call waits on the
            // same query again.
            return trustInfoFuture.get(2, TimeUnit.SECONDS);
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable("DeviceManager", "get trust failed", e);
        }

        return "";
    }

    /**
     * Must run before trust queries. Failures are only logged: if creation throws, the previous
     * client value is kept; if init throws, the new client stays assigned.
     */
    public void initSafeDetect(Context context, String threatMetrixOrgId, String sdkId) {
        try {
            safeDetectClient = MiSafetyUtil.createSafetyClient(context);
            if (safeDetectClient != null) {
                safeDetectClient.init(threatMetrixOrgId, sdkId);
            }
            WalletLog.debugWithTag("DeviceManager", "init safe detect " + safeDetectClient);
        } catch (Exception e) {
            WalletLog.debugWithTagAndThrowable("DeviceManager",
                    "init safe detect client failed", e);
        }
    }

    /**
     * Passes refreshTrustInfo to ThreadUtils.execute instead of calling it directly, so the forced
     * query and its wait of up to 2 seconds happen there and not in the caller.
     */
    public void preloadTrustInfo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            WalletLog.debugWithTag("DeviceManager", "os version do not support get trust info");
            return;
        }
        WalletLog.debugWithTag("DeviceManager", "pre get trust ");
        ThreadUtils.execute(this::refreshTrustInfo);
    }

    /**
     * 等待网络端分配设备ID, 最多等待30秒
     */
    public void waitForDeviceId() {
        // Unlike hasDeviceId, this waits only on an upload that already exists. When there is
        // none, or it fails or times out without an ID, it starts a new upload and returns without
        // waiting for it.
        synchronized (lock) {
            if (TextUtils.isEmpty(deviceId)) {
                if (deviceIdFuture != null) {
                    try {
                        deviceId = deviceIdFuture.get(30,
                                TimeUnit.SECONDS); // 最多等待上传设备信息30秒
                    } catch (ExecutionException
                            | InterruptedException
                            | TimeoutException ignore) {
                        WalletLog.debugWithTag("DeviceManager", "last upload failed");
                    }
                    if (!TextUtils.isEmpty(deviceId)) {
                        return;
                    }
                }
                // 上传设备信息
                uploadDeviceInfo();
            }
        }
    }

    /**
     * Does not block or trigger an upload. It returns null until a successful upload has been
     * recorded.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Retrofit form POST to api/device, sending each map entry as one form field, with the
     * Client-control:noUploadDevice header added.
     */
    private interface UploadApi {
        @FormUrlEncoded
        @Headers("Client-control:noUploadDevice")
        @POST("api/device")
        Call<DeviceInfo> upload(@FieldMap Map<String, String> deviceInfo);
    }

    /**
     * Response body whose deviceId field Gson fills from the JSON key "deviceId".
     */
    private static class DeviceInfo extends NorlatixResponse {
        @SerializedName("deviceId")
        private String deviceId;
    }
}
