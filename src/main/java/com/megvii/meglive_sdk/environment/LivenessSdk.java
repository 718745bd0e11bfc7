/*
 * Holds a single process-wide liveness SDK session: caller settings, callbacks and the shared busy
 * flags that allow one init and one detection at a time. setOptionsAndStart applies optional
 * settings and then calls startInit, which claims the init flag, validates input, loads models,
 * records trace events in ResultLog and asks LicenseManager for a license, either with an app key
 * or with decoded config data. finishInit reports init failures or success to the PreCallback and
 * uploads or stores the log. tryStart claims the detection flag, and startLivenessActivity
 * launches the capture screen. finishWithFile and finishDetect deliver the result, upload or save
 * logs, and reset the session so the next startInit is accepted.
 */
package com.megvii.meglive_sdk.environment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.action.fmp.liveness.lib.flash.DeltaUtils;
import com.megvii.meglive_sdk.common.LivenessTypeInfo;
import com.megvii.meglive_sdk.common.TraceReporter;
import com.megvii.meglive_sdk.common.UrlHolder;
import com.megvii.meglive_sdk.detect.action.ActionLivenessActivity;
import com.megvii.meglive_sdk.detect.color.FmpColorfulActivity;
import com.megvii.meglive_sdk.detect.fmp.FmpLivenessActivity;
import com.megvii.meglive_sdk.detect.guide.GrantActivity;
import com.megvii.meglive_sdk.network.HttpClient;
import com.megvii.meglive_sdk.util2.ConfigStore;
import com.megvii.meglive_sdk.util2.DebugLog;
import com.megvii.meglive_sdk.util.ErrorCode;
import com.megvii.meglive_sdk.util2.LivenessUtil;
import com.megvii.meglive_sdk.util2.ModelStore;
import com.megvii.meglive_sdk.util2.ParamBuilder;
import com.megvii.meglive_sdk.util2.PrefsUtil;
import com.megvii.meglive_sdk.util2.ResourceReader;
import com.megvii.meglive_sdk.util2.ResultBuilder;
import com.megvii.meglive_sdk.util2.ResultLog;
import com.megvii.meglive_sdk.util2.SdkConfig;
import com.megvii.meglive_sdk.util2.ThrowableUtils;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.DetectCallbackWithFile;
import com.megvii.meglive_sdk.listener.ImageCallBack;
import com.megvii.meglive_sdk.listener.MegliveLocalFileInfo;
import com.megvii.meglive_sdk.listener.MirrorImageCallBack;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.LicenseManager;
import com.megvii.meglive_sdk.manager.MegliveLivenessConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached only through getInstance; every field is public and shared by the init, detection and
 * result paths, so a value set for one session stays until something overwrites or resets it.
 */
public class LivenessSdk {
    /**
     * Set from the caller's context in startInit; stays null until the first init gets that far,
     * and getLogContent returns "" while it is null.
     */
    public Context appContext;
    /**
     * Set by startInit and passed back in every callback; finishDetect resets it to "" and also
     * clears its stored preference copy.
     */
    public String bizToken;
    /**
     * Only read when building the detection Intent, where it is sent as the verticalCheckType
     * extra.
     */
    public int verticalCheckType = 0;//垂直检测类型
    /**
     * Filled from the so_path1 and so_path2 options and handed to both license requests; nothing
     * here clears it, so entries carry over to later sessions.
     */
    public Map<String, String> soPaths = new HashMap<>();
    public String language;
    public String country;

    /**
     * Set from the advanced_option setting, passed to LicenseManager, and reset to "" by
     * finishDetect.
     */
    public String advancedOption = "";
    public String logoFileName = "";
    public long startTime;
    /**
     * host1 and host2 are required, and passed to requestLicenseWithConfig, only when
     * useConfigData is 1.
     */
    public String host1 = "";
    public String host2 = "";
    /**
     * Compared with a fixed value in getLogContent to choose between raw and encoded logs.
     */
    public String urlSource = "";
    public String imageResolution = "";
    /**
     * The value 1 selects the config-data init path; startInit sets it back to 0 before decoding,
     * so each later init uses the appkey path unless the caller sets 1 again.
     */
    public int useConfigData = 0;
    /**
     * Base64 text that startInit decodes, transforms with a key derived from bizToken, and parses
     * as JSON.
     */
    public String configData = "";
    public Map<String, String> urlHeader; //不需要可不设置，置null
    public ImageCallBack imageCallBack = null;
    public MirrorImageCallBack mirrorImageCallBack = null;
    //回调
    public PreCallback preCallback;//预检回调
    public DetectCallback detectCallback;//detect回调
    public DetectCallbackWithFile detectCallbackWithFile;//detect回调，带文件信息
    /**
     * Both flags are checked and set under the LivenessSdk.class lock, but cleared without it;
     * volatile makes those plain writes visible to the thread that checks next.
     */
    public volatile static boolean initing; //预检时设置，预检完成时清空；
    public volatile static boolean detecting;//检测开始前，检查和设置，检测完成时清空；

    public MegliveLivenessConfig livenessConfig = null;
    /**
     * True when pickPictureSize accepted the image_resolution option, that is, returned non-null.
     */
    public boolean hasResolution = false;

    // 单例
    static final class SingletonHolder {
        private static final LivenessSdk singleton = new LivenessSdk();
    }

    public static LivenessSdk getInstance() {
        return SingletonHolder.singleton;
    }

    /**
     * Private so getInstance is the only source of an instance.
     */
    private LivenessSdk() {
    }

    /**
     * 在线版SDK加密Token
     */
    public static String encodeToken(String token) {
        // The token must have at least 32 characters, or substring throws; only the first 32 are
        // mapped, one character each, into this 62-character table.
        final String keyTable = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNWPQRSTUVWXYZ";
        String topToken = token.substring(0, 32);
        StringBuilder newToken = new StringBuilder(topToken);
        for (int i = 0; i < 32; ++i) {
            char ch = newToken.charAt(i);
            // XOR with 1 flips the lowest bit of the char code, and % 62 keeps the index inside
            // keyTable; a char is never negative, so k is in 0..61. Example: '0' is 48, 48^1 = 49,
            // 49 % 62 = 49, which selects 'N'.
            int k = (ch ^ 0b00000001) % 62;
            char newCh = keyTable.charAt(k);
            newToken.setCharAt(i, newCh);
        }
        return newToken.toString();
    }

    /**
     * 保存ManifestPackage
     */
    public static void saveManifestPackage(Context context, String packageName) {
        // A null or empty name is ignored, so any previously stored package stays.
        if (!TextUtils.isEmpty(packageName)) {
            PrefsUtil.put(context, "megvii_liveness_manifest_package", packageName);
        }
    }

    /**
     * get version
     */
    public static String getSdkVersionName() {
        return "MegLiveStill 3.7.1A";
    }

    /**
     * get build info
     */
    public static String getBuildInfo() {
        return "510ac383626eb2053451986b936cf990d295406e,271,20230516152301";
    }

    public final void finishInit(int errorType, String message) {
        // A busy report returns before any logging, and leaves initing and preCallback untouched,
        // because both belong to the init that is still running.
        if (errorType == ErrorCode.REQUEST_FREQUENTLY.code) {
            if (this.preCallback != null) {
                this.preCallback.onPreFinish(this.bizToken, errorType, message);
            }
            return;
        }

        int code = ErrorCode.LIVENESS_FINISH.code;
        TraceReporter.setModule("liveness-sdk");
        // Success logs "pass_init"; any other code logs "failed_init:" followed by the message.
        String expName = errorType == code
                ? "pass_init"
                : ("failed_init:" + message);
        JSONObject eventLog = TraceReporter.buildEvent(expName, bizToken, 4);
        ResultLog.append(eventLog);
        String logString = ResultLog.toLogString();

        // In send mode the log is uploaded unless native libraries failed to load, in which case
        // it is stored locally; otherwise only failure logs are stored and a successful init keeps
        // nothing.
        if (SdkConfig.isSendToHost(appContext)) {
            if (errorType != ErrorCode.LOAD_LIB_FAILED.code) {
                // 这里如果加载so失败, 理论是应该不返回log的。
                sendDetectResult(logString);
            } else {
                ModelStore.saveResult(appContext, logString);
            }
        } else {
            if (errorType != code) {
                ModelStore.saveResult(appContext, logString);
            }
        }
        if (this.preCallback != null) {
            this.preCallback.onPreFinish(bizToken, errorType, message);
            // Cleared after the first report so one init notifies its callback once.
            this.preCallback = null;
        }
        // On success initing stays true: the session counts as busy until finishDetect clears it,
        // so a startInit in between is refused with REQUEST_FREQUENTLY.
        if (errorType != code) {
            initing = false;
        }
    }

    /**
     * Ends a detection session; every path past the busy check resets session state, whatever the
     * outcome.
     */
    public final void finishDetect(int errorType, String message, String delta) {
        int code = ErrorCode.REQUEST_FREQUENTLY.code;
        // A busy report reaches detectCallback with a null delta and returns before logging or
        // reset, so the session in progress keeps its flags, token and logs.
        if (errorType == code) {
            if (this.detectCallback != null) {
                this.detectCallback.onDetectFinish(this.bizToken, errorType, message, null);
            }
            return;
        }

        if (this.detectCallback != null) {
            this.detectCallback.onDetectFinish(this.bizToken, errorType, message,
                    "".equals(delta) ? null : delta);
            this.detectCallback = null;
        }

        if (this.detectCallbackWithFile != null) {
            // This callback still gets an empty file info here; on success finishWithFile has
            // already called it with the real files and nulled it, so it is not called twice.
            this.detectCallbackWithFile.onDetectFinish(this.bizToken, errorType, message,
                    "".equals(delta) ? null : delta, new MegliveLocalFileInfo());
            this.detectCallbackWithFile = null;
        }

        String logs = ResultLog.logs;
        // Only without a delta does a pass or fail event get appended to the JSON array held in
        // ResultLog.logs, or to a new array if that is empty. If the stored text is not valid
        // JSON, the JSONException is caught and logs keeps the raw text.
        if (TextUtils.isEmpty(delta)) {
            JSONArray jsonArray = null;
            try {
                if (!TextUtils.isEmpty(logs)) {
                    jsonArray = new JSONArray(logs);
                } else {
                    jsonArray = new JSONArray();
                }
                String module = "FaceIDZFAC";
                // sdkType 1 files the event under "liveness-sdk"; any other type uses the other
                // module name.
                if (SdkConfig.getSdkType(appContext) == 1) {
                    module = "liveness-sdk";
                }
                if (errorType == ErrorCode.LIVENESS_FINISH.code) {
                    TraceReporter.setModule(module);
                    JSONObject info = TraceReporter.buildEvent(
                            "pass_detect",
                            bizToken,
                            SdkConfig.getLivenessType(appContext));
                    jsonArray.put(info);
                } else if (errorType != code) {
                    TraceReporter.setModule(module);
                    JSONObject info = TraceReporter.buildEvent(
                            "failed_detect:" + message,
                            bizToken,
                            SdkConfig.getLivenessType(appContext));
                    jsonArray.put(info);
                }

                // logs now holds the array with the new event, and this is what gets uploaded or
                // saved below.
                logs = jsonArray.toString();
                jsonArray = null;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Success sends and saves nothing here. On failure, send mode uploads the delta when
        // present, else the log; otherwise the log is saved locally.
        if (errorType != ErrorCode.LIVENESS_FINISH.code) {

            if (SdkConfig.isSendToHost(appContext)) {
                if (!TextUtils.isEmpty(delta)) {
                    sendToHost(delta);
                } else {
                    sendDetectResult(logs);
                }
            } else {
                ModelStore.saveResult(appContext, logs);
            }

        }

        // Clearing both flags here is what makes the next startInit and tryStart succeed; the
        // per-session strings are reset so they do not leak into the next run.
        detecting = false;
        initing = false;
        this.language = "";
        this.country = "";
        this.advancedOption = "";
        this.logoFileName = "";
        DebugLog.log("onDetectFinish",
                "failedType=" + message + ",delta is " + ((delta == null || "".equals(delta))
                        ? "null" : "not null"));
        this.bizToken = "";
        ResultLog.clear();
        ResultLog.logs = "";
        ResultLog.extra = "";
        PrefsUtil.put(appContext, "megvii_liveness_bizToken", "");
    }

    /**
     * Runs one init: claim the flag, check input, reset and seed the log, load models, check for a
     * camera, check network settings, then request the license. Each failure before the request
     * ends through finishInit, which clears initing because its code is not LIVENESS_FINISH.
     */
    public final void startInit(Context context, String token, String language, String appkey, String modelPath, PreCallback preCallback) {
        try {
            //控制初始化频率和次数
            synchronized (LivenessSdk.class) {
                // Check and set under the class lock, so only one init runs at a time. A second
                // caller gets REQUEST_FREQUENTLY on its own callback.
                if (initing) {
                    // The refused caller gets both calls on its own callback, with the bizToken of
                    // the running session; its callback is never stored.
                    if (preCallback != null) {
                        preCallback.onPreStart();
                        preCallback.onPreFinish(this.bizToken, ErrorCode.REQUEST_FREQUENTLY.code, ErrorCode.REQUEST_FREQUENTLY.message);
                    }
                    return;
                } else {
                    initing = true;
                }
            }
            // Stored once the flag is held, so that every early exit can report through finishInit.
            this.preCallback = preCallback;
            if (this.preCallback != null) {
                this.preCallback.onPreStart();
            }
            // A null context fails before appContext is updated, so finishInit works with whatever
            // context the previous session left.
            if (context == null) {
                ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                String msg = String.format(errorCode.message, "context");
                finishInit(errorCode.code, msg);
                return;
            }

            //使用应用的上下文对象
            appContext = context.getApplicationContext();

            //预检查参数
            if (token == null || "".equals(token)) {
                ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                String msg = String.format(errorCode.message, "token");
                finishInit(errorCode.code, msg);
                return;
            }
            //设置参数至全局
            detecting = false;
            this.bizToken = token;
            this.language = language;
            ResultLog.clear();
            ResultLog.logs = "";
            ResultLog.extra = "";

            ResultLog.init(appContext);
            TraceReporter.setModule("liveness-sdk");
            TraceReporter.setIndex(0);
            TraceReporter.setModule("liveness-sdk");
            String expName = "start_init";
            JSONObject info = TraceReporter.buildEvent(expName, token, 4);
            ResultLog.append(info);

            //加载模型
            if (!TextUtils.isEmpty(modelPath)) {
                boolean modelResult = LivenessUtil.loadModels(appContext, modelPath, null);
                if (!modelResult) {
                    ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                    String msg = String.format(errorCode.message, "modelPath");
                    finishInit(errorCode.code, msg);
                    return;
                }
            } else {
                byte[] model = null;
                ConfigStore configStore = ConfigStore.getInstance(context);
                String hvFileName = configStore.getString("faceidmodel");
                model = ResourceReader.readRawResource(appContext,hvFileName);
                boolean modelResult = LivenessUtil.loadModels(appContext, null, model);
                if (!modelResult) {
                    ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                    String msg = String.format(errorCode.message, "faceidmodel");
                    finishInit(errorCode.code, msg);
                    return;
                }
            }

            //启动检测前摄像机判断
            if (!LivenessUtil.hasCamera(appContext)) { //没有摄像机
                //设置未完成的预检返回消息
                ErrorCode errorCode = ErrorCode.MOBILE_PHONE_NOT_SUPPORT;
                // Uses the error's own message unformatted, through finishWithError.
                finishWithError(errorCode);
                return;
            }

            //参数配置
            if (this.language != null) {
                PrefsUtil.put(appContext, "megvii_liveness_language", this.language);
            }

            // 网络参数检查
            if (useConfigData == 1) {
                if (TextUtils.isEmpty(host1)) {
                    ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                    String msg = String.format(errorCode.message, "host1");
                    finishInit(errorCode.code, msg);
                    return;
                } else if (TextUtils.isEmpty(host2)) {
                    ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                    String msg = String.format(errorCode.message, "host2");
                    finishInit(errorCode.code, msg);
                    return;
                } else if (TextUtils.isEmpty(configData)) {
                    ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                    String msg = String.format(errorCode.message, "configData");
                    finishInit(errorCode.code, msg);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(appkey)) {
                    ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                    String msg = String.format(errorCode.message, "host");
                    finishInit(errorCode.code, msg);
                    return;
                }

            }
            // Stored on both paths, even when appkey is empty in config-data mode.
            PrefsUtil.put(appContext, "megvii_liveness_host", appkey);

            Map<String, Object> packageInfo = new ParamBuilder(appContext).build(this.bizToken);
            TraceReporter.setModule("liveness-sdk");
            // The info event takes the next trace index, and that index is written back; if
            // getIndex returns 0 after start_init, the event carries 1 and the counter becomes 1.
            int index = TraceReporter.getIndex() + 1;
            packageInfo.put("index", index);
            TraceReporter.setModule("liveness-sdk");
            TraceReporter.setIndex(index);
            TraceReporter.setModule("liveness-sdk");
            ResultLog.append(TraceReporter.buildInfoEvent(packageInfo));
            String encryptVideoKey = "";
            if (useConfigData == 1) {
                // 解密动作
                useConfigData = 0;
                try {
                    // Base64 flag 0 is the default alphabet. Bad Base64, a token shorter than 32
                    // characters, or text that is not JSON all land in the catch below and are
                    // reported as a bad configData.
                    byte[] dataBase = Base64.decode(configData, 0);
                    LivenessByteTransformer transformer = new LivenessByteTransformer();
                    byte[] result = transformer.transform(this.encodeToken(this.bizToken), dataBase);

                    // The bytes are turned into text with the platform default charset.
                    String dataStr = new String(result);
                    JSONObject configObject = new JSONObject(dataStr);

                    //是否有option_code 参数
                    if (configObject.has("option_code")) {
                        //有的话读取
                        int option = configObject.optInt("option_code", 0);
                        SdkConfig.setOptionCode(appContext, option);
                    } else {
                        //没有的话设为0
                        SdkConfig.setOptionCode(appContext, 0);
                    }

                    if (configObject.has("liveness_config")) {
                        JSONObject livenessConfig = configObject.getJSONObject("liveness_config");
                        //是否有device_risk_config
                        if (livenessConfig.has("device_risk_config")) {
                            JSONObject deviceRiskConfig = livenessConfig.optJSONObject("device_risk_config");
                            PrefsUtil.put(appContext, "megvii_risk_config", deviceRiskConfig.toString());
                            livenessConfig.remove("device_risk_config");
                        }
                        // log_unencrypt 参数,默认为0
                        int logUnencrypt = livenessConfig.optInt("log_unencrypt", 0);
                        SdkConfig.setLogUnencrypt(appContext, logUnencrypt);

                        // The video key is taken out before the config is cached; it is passed
                        // only to requestLicenseWithConfig.
                        encryptVideoKey = livenessConfig.optString("encrypt_liveness_video_key", "");
                        livenessConfig.remove("encrypt_liveness_video_key");
                        // 将剩下的配置写入缓存
                        PrefsUtil.put(appContext, "megvii_liveness_config", livenessConfig.toString());
                    } else {
                        ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                        String msg = String.format(errorCode.message, "missing_liveness_config");
                        finishInit(errorCode.code, msg);
                        return;
                    }

                    // An agreement URL sets agreement mode 2 and also requires sls_config, failing
                    // the init without it; with no URL the mode is 1.
                    if (configObject.has("sdk_agreement_url")) {
                        // 存储协议URL
                        String agreeUrl = configObject.optString("sdk_agreement_url", "");
                        PrefsUtil.put(appContext, "megvii_liveness_agreeUrl", agreeUrl);

                        int agreementMode = 2;
                        SdkConfig.setAgreementMode(appContext, agreementMode);

                        // 获取SLS参数
                        if (configObject.has("sls_config")) {
                            JSONObject slsObject = configObject.getJSONObject("sls_config");
                            DebugLog.log("slsConfig", slsObject.toString());
                            PrefsUtil.put(appContext, "megvii_sls_config", slsObject.toString());
                        } else {
                            ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                            String msg = String.format(errorCode.message, "missing_sls_config");
                            finishInit(errorCode.code, msg);
                            return;
                        }
                    } else {
                        int agreementMode = 1;
                        SdkConfig.setAgreementMode(appContext, agreementMode);
                    }

                    // 对Token进行存储
                    PrefsUtil.put(appContext, "megvii_liveness_bizToken", bizToken);
                } catch (Throwable e) {
                    ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                    String msg = String.format(errorCode.message, "configData");
                    finishInit(errorCode.code, msg);
                    e.printStackTrace();
                    return;
                }
                TraceReporter.setModule("liveness-sdk");
                String msg = "start_get_license_and_config";
                JSONObject eventLog = TraceReporter.buildEvent(msg, this.bizToken, 4);
                ResultLog.append(eventLog);
                // startInit does not call finishInit on success here, so initing stays set until
                // finishInit or finishDetect runs.
                LicenseManager.getInstance(appContext).requestLicenseWithConfig(token, host1, host2, this.soPaths, this.advancedOption, encryptVideoKey);

                return;
            }
            TraceReporter.setModule("liveness-sdk");
            String msg = "start_get_license_and_config";
            JSONObject eventLog = TraceReporter.buildEvent(msg, this.bizToken, 4);
            ResultLog.append(eventLog);
            // App-key path: the request also carries the custom headers and the normalized image
            // resolution.
            LicenseManager.getInstance(appContext).requestLicense(token, appkey, this.soPaths, this.urlHeader, this.advancedOption, imageResolution);
        } catch (Throwable e) {
            //兜底异常处理，未考虑到之外的异常
            String message = ThrowableUtils.getStackTrace(e);
            ErrorCode errorCode = ErrorCode.LIVENESS_UNKNOWN_ERROR;
            finishInit(errorCode.code, message);
        }
    }

    //设置advancedOption等参数，然后调用startInit初始化
    public final void setOptionsAndStart(Context context, String token, String language, String appkey, String modelPath, HashMap<String, Object> setOptions, PreCallback preCallback) {
        try {
            if (setOptions != null) {
                if (setOptions.containsKey("advanced_option")) {
                    this.advancedOption = String.valueOf(setOptions.get("advanced_option"));
                    PrefsUtil.put(context, "advanced_option", this.advancedOption);
                }

                if (setOptions.containsKey("logo_file_name")) {
                    this.logoFileName = String.valueOf(setOptions.get("logo_file_name"));
                }
                if (setOptions.containsKey("alert_style")) {
                    // The int and boolean casts need an Integer or Boolean value; a different type
                    // throws ClassCastException and a null throws NullPointerException.
                    int style = (int) setOptions.get("alert_style");
                    SdkConfig.setAlertStyle(context, style);
                }

                if (setOptions.containsKey("auto_adjust_volume")) {
                    boolean autoAdjustVolume = (boolean) setOptions.get("auto_adjust_volume");
                    SdkConfig.setAutoAdjustVolume(context, autoAdjustVolume);
                }

                if (setOptions.containsKey("suggest_min_volume")) {
                    int suggestMinVolume = (int) setOptions.get("suggest_min_volume");
                    SdkConfig.setSuggestMinVolume(context, suggestMinVolume);
                }

                // Unlike most keys, an absent silent_mode writes false, so it never carries over
                // from an earlier call.
                if (setOptions.containsKey("silent_mode")) {
                    boolean silentMode = (boolean) setOptions.get("silent_mode");
                    SdkConfig.setSilentMode(context, silentMode);
                } else {
                    SdkConfig.setSilentMode(context, false);
                }

                if (setOptions.containsKey("country")) {
                    this.country = String.valueOf(setOptions.get("country"));
                    PrefsUtil.put(context, "megvii_liveness_country", this.country);
                }

				// 自定义请求接口地址
                if (setOptions.containsKey("url_path")) {
                    UrlHolder.urlPath = (String) setOptions.get("url_path");
                }

                if (setOptions.containsKey("so_path1")) {
                    soPaths.put("so_path1", String.valueOf(setOptions.get("so_path1")));
                }

                if (setOptions.containsKey("so_path2")) {
                    soPaths.put("so_path2", String.valueOf(setOptions.get("so_path2")));
                }

                // 自定义header信息
                if (setOptions.containsKey("url_header")) {
                    urlHeader = (HashMap<String, String>) setOptions.get("url_header");
                }

                if (setOptions.containsKey("url_source")) {
                    urlSource = (String) setOptions.get("url_source");
                }

				// 资源包路径传入
                String resourcePath = setOptions.containsKey("resource_path") ? (String) setOptions.get("resource_path") : "";
                PrefsUtil.put(context, "resource_path", resourcePath);

                if (setOptions.containsKey("liveness_video_separate")) {
                    boolean videoSeparate = false;
                    try {
                        // A value of the wrong type is ignored here, and false is stored.
                        videoSeparate = (boolean) setOptions.get("liveness_video_separate");
                    } catch (Throwable e) {

                    }
                    SdkConfig.setVideoSeparate(context, videoSeparate);
                }

                if (setOptions.containsKey("network_timeout")) {
                    // The value is in seconds and defaults to 2 if the cast fails; for example 5
                    // sets 5000 ms.
                    int timeOutSeconds = 2;
                    try {
                        timeOutSeconds = (int) setOptions.get("network_timeout");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HttpClient.timeoutMillis = timeOutSeconds * 1000;
                }

                if (setOptions.containsKey("image_resolution")) {
                    this.imageResolution = (String) setOptions.get("image_resolution");
                    // The requested size is replaced by pickPictureSize's choice; a null result
                    // turns hasResolution off.
                    this.imageResolution = LivenessUtil.pickPictureSize(this.imageResolution);
                    hasResolution = this.imageResolution != null;
                }
            }
            startInit(context, token, language, appkey, modelPath, preCallback);
        } catch (Throwable e) {
            //兜底异常处理，未考虑到之外的异常
            String message = ThrowableUtils.getStackTrace(e);
            ErrorCode errorCode = ErrorCode.LIVENESS_UNKNOWN_ERROR;
            finishInit(errorCode.code, message);
        }
    }

    public final void finishWithError(ErrorCode errorCode) {
        // Reports the error's unformatted message as a failed init.
        finishInit(errorCode.code, errorCode.message);
    }

    public final void finishWithFile(ErrorCode errorCode, String delta, MegliveLocalFileInfo files) {

        // Only a success delivers the real file info; the callback is nulled so finishDetect does
        // not call it again with an empty one.
        if (this.detectCallbackWithFile != null && errorCode == ErrorCode.LIVENESS_FINISH) {
            this.detectCallbackWithFile.onDetectFinish(this.bizToken, errorCode.code, errorCode.message,
                    "".equals(delta) ? null : delta, files);
            this.detectCallbackWithFile = null;
        }

        finishDetect(errorCode.code, errorCode.message, delta);
    }

    /**
     * Does nothing when no image callback is registered.
     */
    public final void notifyImageCallback(String img) {
        if (this.imageCallBack != null) {
            this.imageCallBack.onImageCallBack(img);
        }
    }

    /**
     * Does nothing when no mirror image callback is registered.
     */
    public final void notifyMirrorImageCallback(String img) {
        if (this.mirrorImageCallBack != null) {
            this.mirrorImageCallBack.onMirrorImageCallBack(img);
        }
    }

    /**
     * Returns the session log, either raw or encoded by DeltaUtils.encodeJson, and returns "" when
     * no context is set or the log is empty.
     */
    public final String getLogContent() {
        if (this.appContext == null) {
            return "";
        }

        String logTemp = ResultLog.logs;
        String res = "";
        if (!TextUtils.isEmpty(logTemp)) {
            int devOrPro = (int) PrefsUtil.get(appContext, "megvii_log_encrypt", -1);
            // && binds before ||: raw logs are returned when the pref is 1, or when it is not 0
            // and urlSource matches the fixed value. With the default -1 and an empty urlSource
            // the log is encoded.
            boolean isBase64 = devOrPro == 1 || devOrPro != 0 && !TextUtils.isEmpty(urlSource) && "66F3C8D0E65072BAED118388982ED0D5".equals(urlSource);
            if (isBase64) {
                res = logTemp;
            } else {
                try {
                    // If encoding fails, "" is returned; the stored log is still cleared below, so
                    // encoded logs can be read only once.
                    res = DeltaUtils.encodeJson(logTemp);
                } catch (Throwable ignored) {
                }
                ResultLog.logs = "";
            }
        }

        return res;
    }

    public final void startLivenessActivity() {

        // sdkType 2 always opens GrantActivity. Other types choose the screen from the liveness
        // type: 1, 2 or 3. Any other type ends detection with an illegal parameter and starts
        // nothing.
        int sdkType = SdkConfig.getSdkType(appContext);
        LivenessTypeInfo livenessTypeInfo = SdkConfig.getLivenessTypeInfo(appContext);
        SdkConfig.setStartFlag(appContext, false);
        Intent intent = null;
        if (sdkType == 2) {
            intent = new Intent(appContext, GrantActivity.class);
        } else {
            SdkConfig.setProtocolAccepted(appContext, false);
            if (livenessTypeInfo.type == 1) { //关键帧检测
                intent = new Intent(appContext, FmpLivenessActivity.class);
            } else if (livenessTypeInfo.type == 2) { //图像序列动作检测
                intent = new Intent(appContext, ActionLivenessActivity.class);
            } else if (livenessTypeInfo.type == 3) { //图像序列彩光检测
                intent = new Intent(appContext, FmpColorfulActivity.class);

            } else {
                ErrorCode errorCode = ErrorCode.ILLEGAL_PARAMETER;
                String msg = String.format(errorCode.message, "livenesstype");
                finishDetect(errorCode.code, msg, null);
                return;
            }
        }
        intent.putExtra("liveness_type", livenessTypeInfo.type);
        intent.putExtra("protocol_status", false);
        intent.putExtra("verticalCheckType", verticalCheckType);
        intent.putExtra("logoFileName", logoFileName);
        intent.putExtra("language", language);
        intent.putExtra("country", country);
        intent.putExtra("videoKey", LicenseManager.getInstance(appContext).videoKey);
        // Required because the Activity is started from the application context rather than from
        // another Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    //活体检测结果上传
    public final void sendDetectResult(String resultLog) {
        String body;
        if (SdkConfig.getLivenessType(appContext) == 3) {
            body = ResultBuilder.buildColorful(0, 0, 0.0f, 0.0f, 0.0f, "", 0);
        } else {
            body = ResultBuilder.build(0, 3001, null, 0);
        }

        String log = DeltaUtils.getSdkLog(resultLog, body);
        String host = SdkConfig.getHost(appContext);
        // A host that was never stored falls back to a fixed default.
        if (TextUtils.isEmpty(host)) {
            host = "https://api.megvii.com";
        }
        HttpClient.getInstance().send(appContext, host, log.getBytes());
    }

    /**
     * Sends the delta text unchanged, as platform-default-charset bytes, to the stored host or the
     * same default host.
     */
    private void sendToHost(String params) {
        String host1 = SdkConfig.getHost(appContext);
        if (TextUtils.isEmpty(host1)) {
            host1 = "https://api.megvii.com";
        }
        HttpClient.getInstance().send(appContext, host1, params.getBytes());
    }

    /**
     * Claims the detection flag under the class lock and returns true if it was free. When it is
     * busy, REQUEST_FREQUENTLY goes through finishWithFile to finishDetect's early return, so the
     * running session's flags and logs are left unchanged.
     */
    public final boolean tryStart() {
        synchronized (LivenessSdk.class) {
            if (!detecting) {
                detecting = true;
                return true;
            } else {
                String msg = null;
                finishWithFile(ErrorCode.REQUEST_FREQUENTLY, msg, null);
                return false;
            }
        }
    }
}
