// Stand-in for the FinClip SDK's FinAppClient (the mini-program engine is not rebuilt). init checks
// the store credentials as the engine does (each store needs an SDK key and secret and a server)
// and answers the callback; starting an applet records the request for its store, since no
// applet runtime is present. Applets would run in a ":FinApp" process.
package com.syvonix.lib.applet.client;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.syvonix.lib.applet.interfaces.FinCallback;

import java.util.ArrayList;
import java.util.List;

public class FinAppClient {
    public static final FinAppClient INSTANCE = new FinAppClient();
    public static final int ERROR_INVALID_CONFIG = 10001;
    public static final int ERROR_NOT_INITIALIZED = 10002;

    private FinAppConfig mConfig;
    private final AppletApiManager mApiManager = new AppletApiManager();

    public void init(Application application, FinAppConfig config, FinCallback<Object> callback) {
        for (FinStoreConfig store : config.storeConfigs) {
            if (TextUtils.isEmpty(store.sdkKey) || TextUtils.isEmpty(store.sdkSecret) || TextUtils.isEmpty(store.apiServer)) {
                callback.onError(ERROR_INVALID_CONFIG, "store " + store.apiServer + " has no SDK key, secret or server");
                return;
            }
        }
        if (config.storeConfigs.isEmpty()) {
            callback.onError(ERROR_INVALID_CONFIG, "no applet store");
            return;
        }
        mConfig = config;
        callback.onSuccess(null);
    }

    public boolean isInitialized() {
        return mConfig != null;
    }

    public AppletApiManager getAppletApiManager() {
        return mApiManager;
    }

    public boolean isFinAppProcess(Context context) {
        String process = Application.getProcessName();
        return process != null && process.endsWith(":FinApp");
    }

    public class AppletApiManager {
        private final List<String[]> mStarted = new ArrayList<>();

        /** Records the start; an unknown store or an uninitialised engine fails the callback. */
        public void startApplet(Context context, String apiServer, String appId, Integer sequence,
                                FinAppInfo.StartParams params, FinCallback<Object> callback) {
            String error = null;
            if (mConfig == null) {
                error = "not initialized";
            } else {
                boolean known = false;
                for (FinStoreConfig store : mConfig.storeConfigs) {
                    known |= store.apiServer.equals(apiServer);
                }
                if (!known) {
                    error = "unknown applet store " + apiServer;
                }
            }
            if (error != null) {
                if (callback != null) {
                    callback.onError(ERROR_NOT_INITIALIZED, error);
                }
                return;
            }
            synchronized (mStarted) {
                mStarted.add(new String[]{apiServer, appId, params == null ? null : params.pageURL});
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        }

        public List<String[]> getStartedApplets() {
            synchronized (mStarted) {
                return new ArrayList<>(mStarted);
            }
        }
    }
}
