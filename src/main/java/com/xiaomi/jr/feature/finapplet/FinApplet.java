/*
 * Exposes one hybrid action that launches an applet through the applet client library and
 * initializes that client on first use. The host must call the static setters for the application,
 * SDK key and both secrets before startV2 runs, because the init builds its two store
 * configurations from those fields. startV2 checks the static sInited flag. When it is false,
 * startV2 starts the init, and the success callback sets the flag and then starts the applet. When
 * it is true, startV2 starts the applet directly. Either way the action returns an empty response
 * at once, and the only sign of an init failure is a toast.
 */
package com.xiaomi.jr.feature.finapplet;

import android.app.Application;
import android.content.Context;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.interfaces.FinCallback;
import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Hybrid feature whose one action, startV2, answers at once and starts the applet later; all state is static, so it
 * is shared by every instance.
 */
@Feature("FinApplet")
public class FinApplet extends BaseFeature {

    /**
     * Set only in the init success callback; while it is false, each startV2 call begins a new
     * init.
     */
    private static boolean sInited;

    private static Application sApplication;

    private static String sSdkKey;

    private static String sSdkSecret;

    /**
     * Secret for the second store configuration; both configurations share sSdkKey and differ only
     * in secret and servers.
     */
    private static String sSdkSecretV2;

    /**
     * The first store uses these servers and the second uses the V2 pair; both share API_PREFIX
     * and API_FINGERPRINT.
     */
    private static final String API_SERVER_URL = "https://api.finclip.com";
    private static final String APM_SERVER_URL = "https://api.finclip.com";
    private static final String API_SERVER_URL_V2 = "https://open.fdep.cn";
    private static final String APM_SERVER_URL_V2 = "https://open.fdep.cn";
    private static final String API_PREFIX = "/api/v1/mop/";
    private static final String API_FINGERPRINT = "FC946054369C8B7A3FC945057C6D72DD6BDB823269DC3634E763F4F7720A5432";

    /**
     * Gson-mapped request data for startV2; when startParams is absent, the applet starts with
     * null start params.
     */
    private static class StartRequest {
        @SerializedName("apiServer")
        String apiServer;
        @SerializedName("appId")
        String appId;
        @SerializedName("startParams")
        StartParams startParams;
        private static class StartParams {
            @SerializedName("path")
            String path;
            @SerializedName("query")
            String query;
            @SerializedName("scene")
            String scene;
        }
    }

    /**
     * Adds the first store (sSdkSecret, V1 servers) and then the second (sSdkSecretV2, V2 servers)
     * in that order, and passes the list to the client init; finCallback receives the outcome.
     */
    private void initFinAppletSdkV2(final FinCallback<Object> finCallback) {
        final List<FinStoreConfig> configList = new ArrayList<>();
        FinStoreConfig storeConfig = new FinStoreConfig(sSdkKey, sSdkSecret, API_SERVER_URL, APM_SERVER_URL,
                API_PREFIX, API_FINGERPRINT, "SM", false);
        configList.add(storeConfig);
        FinStoreConfig storeConfigV2 = new FinStoreConfig(sSdkKey, sSdkSecretV2, API_SERVER_URL_V2, APM_SERVER_URL_V2,
                API_PREFIX, API_FINGERPRINT, "SM", false);
        configList.add(storeConfigV2);

        final FinAppConfig finAppConfig = new FinAppConfig.Builder()
                .setFinStoreConfigs(configList)
                .build();

        FinAppClient.INSTANCE.init(sApplication, finAppConfig, finCallback);
    }

    /**
     * Converts the optional nested params into the library's StartParams and starts the applet on
     * the requested server; it is reached only after init success or when sInited is already true.
     */
    private void startFinAppletSdk(final HybridContext<StartRequest> request) {
        FinAppInfo.StartParams startParams = null;
        if (request.getData().startParams != null) {
            startParams = new FinAppInfo.StartParams(request.getData().startParams.path, request.getData().startParams.query, request.getData().startParams.scene);
        }
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(sApplication, request.getData().apiServer, request.getData().appId, null, startParams, null);
    }

    @Action(paramClazz = StartRequest.class)
    public HybridResponse startV2(final HybridContext<StartRequest> request) {
        if (!sInited) {
            initFinAppletSdkV2(new FinCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    sInited = true;
                    startFinAppletSdk(request);
                }
                @Override
                public void onError(int code, String message) {
                    // A failed init leaves sInited false, so the next startV2 call tries the init
                    // again.
                    Utils.showToast(FeatureResponder.getActivity(request), "FinApplet sdk initialized failed: " + message);
                }

                @Override
                public void onProgress(int code, String message) {
                }
            });
        } else {
            startFinAppletSdk(request);
        }
        // Both paths answer EMPTY; this method itself sends no result.
        return HybridResponse.EMPTY;
    }

    /**
     * Static delegate, so hosts can test the process without any instance or init.
     */
    public static boolean isFinAppProcess(Context context) {
        return FinAppClient.INSTANCE.isFinAppProcess(context);
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static void setSdkKey(String sdkKey) {
        sSdkKey = sdkKey;
    }

    public static void setSdkSecret(String sdkSecret) {
        sSdkSecret = sdkSecret;
    }

    public static void setsSdkSecretV2(String sdkSecretV2) {
        sSdkSecretV2 = sdkSecretV2;
    }

}
