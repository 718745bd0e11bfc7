/*
 * Stand-in for the MegLive liveness SDK's public facade (a vendor SDK that no registry serves; its
 * in-tree pieces need its native engine). Pre-detection checks the token, the host and the engine
 * model file, then asks the vendor's licence server for the SDK's licence, as the SDK does before
 * it detects. That server's stand-in refuses every request, so pre-detection ends with the SDK's
 * licence error, and detection, which needs that licence, ends with it too.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.megvii.meglive_sdk.listener.DetectCallbackWithFile;
import com.megvii.meglive_sdk.listener.ImageCallBack;
import com.megvii.meglive_sdk.listener.PreCallback;

import java.io.File;

public class MegLiveManager {
    public static final int SUCCESS = 1000;
    public static final int ILLEGAL_PARAMETER = 1001;
    public static final int AUTHENTICATION_FAIL = 1002;
    public static final int MODEL_ERROR = 1003;

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private String bizToken;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, String modelPath, PreCallback callback) {
        this.bizToken = bizToken;
        callback.onPreStart();
        if (TextUtils.isEmpty(bizToken) || TextUtils.isEmpty(host)) {
            callback.onPreFinish(bizToken, ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER");
            return;
        }
        File model = modelPath == null ? null : new File(modelPath);
        if (model == null || !model.isFile() || model.length() == 0) {
            callback.onPreFinish(bizToken, MODEL_ERROR, "MODEL_ERROR");
            return;
        }
        if (!requestLicense(context.getPackageName(), bizToken, host)) {
            callback.onPreFinish(bizToken, AUTHENTICATION_FAIL, "AUTHENTICATION_FAIL");
            return;
        }
        callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
    }

    /** The vendor's licence server, asked for this app's licence for one check: it always refuses. */
    private static boolean requestLicense(String packageName, String bizToken, String host) {
        return false;
    }

    public void setVerticalDetectionType(int type) {
    }

    public void setImageCallBack(ImageCallBack imageCallBack) {
    }

    /** Detection runs only under the licence that pre-detection gets, which is never granted. */
    public void startDetectForLivenessFile(DetectCallbackWithFile callback) {
        callback.onDetectFinish(bizToken, AUTHENTICATION_FAIL, "AUTHENTICATION_FAIL", null, null);
    }
}
