/*
 * Drives a server-mediated face verification in three blocking HTTP steps. authorize posts pass,
 * partnerId, data and sign to the permission endpoint and stores the context, partner id, process
 * id and the v2/v3 choice. getNextProviderConfig then asks the route endpoint which liveness
 * provider to use and turns its sdkConf into DetectorConfig options, and verify, reached through
 * requestVerification, commits the provider's result with a freshly generated key wrapped by the
 * configured public key. The later steps read fields that only authorize sets, so it has to run
 * first, and every step reports its outcome through reportStat.
 */
package com.xiaomi.jr.genericverification;

import android.content.Context;
import android.text.TextUtils;

import cert.http.CertHttpManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.cert.http.CertResponse;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.verification.IVerificationAdapter;
import com.xiaomi.jr.verification.VerificationCallback;

import generic.ComposedVerifyParam;
import faceverify.FaceVerifyResult;

import certapi.ApiConfig;
import api.JsonResponseParser;

import crypto.CipherUtil;
import crypto.KeyWrapper;

import token.BizTokenResult;

import verify.liveness.DetectorConfig;
import verify.liveness.LivenessManager;
import verify.liveness.VerificationResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class GenericVerificationAdapter implements IVerificationAdapter {
    /**
     * Endpoint pairs for the permission, route and commit steps; useV2 picks the v2 or v3 member
     * of each pair.
     */
    private static final String commitUrlV2;
    private static final String commitUrlV3;
    private static final String permissionUrlV2;
    private static final String permissionUrlV3;
    private static final String routeUrlV2;
    private static final String routeUrlV3;
    /**
     * Set only when authorize gets a successful response, and never cleared in this class.
     */
    private boolean authorized;
    /**
     * Captured by authorize; the route and commit requests and their stats use it.
     */
    private Context context;
    private String partnerId;
    /**
     * Filled from the permission response both on success and on a parsed failure, then sent with
     * every route and commit request.
     */
    private String processId;
    /**
     * Chooses both the endpoint set and the request shape: v2 routes with a GET query and sends
     * faceDetail, while v3 posts forms and sends data.
     */
    private boolean useV2;

    static {
        // Built once at class load, so a later change to ApiConfig.baseUrl does not reach these
        // URLs.
        AppMethodBeat.x(88184);
        permissionUrlV2 = ApiConfig.baseUrl + "face/v2/getPermissionSDK";
        permissionUrlV3 = ApiConfig.baseUrl + "face/v3/getPermissionSDK";
        routeUrlV2 = ApiConfig.baseUrl + "face/getRouteSDK";
        routeUrlV3 = ApiConfig.baseUrl + "face/v3/getRouteSDK";
        commitUrlV2 = ApiConfig.baseUrl + "face/v2/commitSDK";
        commitUrlV3 = ApiConfig.baseUrl + "face/v3/commitSDK";
        AppMethodBeat.B(88184);
    }

    /**
     * Every step logs under the same string resource event; the map keys tell the steps apart.
     */
    private void reportStat(Context context, Map<String, String> map) {
        AppMethodBeat.x(88164);
        LivenessManager.trackCurrentDetectorEvent(context, R.string.stat_verification_start_from_h5, map);
        AppMethodBeat.B(88164);
    }

    /**
     * Returns true only for a parsed, successful permission response. Any other outcome fills a
     * FaceVerifyResult, reports it and returns false.
     */
    public boolean authorize(Context context, String pass, String partnerId, String data, String sign, boolean useV2Interface, VerificationCallback<FaceVerifyResult> callback) {
        AppMethodBeat.x(87990);
        Map<String, String> stats = new HashMap<>();
        stats.put("generic_verification_authorize", "getPermissionSDK");
        this.context = context;
        this.partnerId = partnerId;
        this.useV2 = useV2Interface;
        FormBody.Builder formBodyBuilder = new FormBody.Builder().add("pass", pass).add("partnerId", partnerId).add("data", data).add("sign", sign);
        String url = this.useV2 ? permissionUrlV2 : permissionUrlV3;
        Request request = new Request.Builder().url(url).post(formBodyBuilder.build()).build();
        FaceVerifyResult result = new FaceVerifyResult();
        try {
            // execute() blocks until the reply arrives, so this must not run on Android's main
            // thread.
            Response response = CertHttpManager.getInstance(context).getClient().newCall(request).execute();
            CertResponse certResponse = JsonResponseParser.parse(response, CertResponse.class);
            if (certResponse != null) {
                if (certResponse.isSuccess()) {
                    this.processId = certResponse.getProcessId();
                    this.authorized = true;
                    stats.put("generic_verification_authorize_url", url);
                    stats.put("generic_verification_authorize_processId", this.processId);
                    stats.put("generic_verification_authorize_authorized", "true");
                    reportStat(context, stats);
                    MifiLog.d("Verification", "authorize success.");
                    AppMethodBeat.B(87990);
                    return true;
                }
                // processId is kept even on failure, so later steps still send the id the server
                // returned.
                result.code = certResponse.getErrCode();
                result.desc = certResponse.getErrDesc();
                result.processId = certResponse.getProcessId();
                result.partnerId = certResponse.getPartnerId();
                this.processId = certResponse.getProcessId();
            } else {
                // When the body cannot be parsed, the HTTP status and message are used instead;
                // for example, a 503 reply gives code 503 and its reason phrase.
                result.code = response.code();
                result.desc = response.message();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Network failures are reported with code 1000 and the exception message.
            result.code = 1000;
            result.desc = e.getMessage();
        }
        stats.put("generic_verification_authorize_url", url);
        stats.put("generic_verification_authorize_processId", this.processId);
        stats.put("generic_verification_authorize_authorized", "false");
        stats.put("generic_verification_authorize_code", String.valueOf(result.code));
        stats.put("generic_verification_authorize_desc", result.desc);
        reportStat(context, stats);
        // The callback fires only with a non-empty description and a non-null callback; a failure
        // whose errDesc is empty just returns false.
        if (!(TextUtils.isEmpty(result.desc) || callback == null)) {
            MifiLog.w("Verification", "Fail to authorize for generic verification component: " + result.desc + ",mProcessId:" + result.processId);
            callback.onResult(context, result, result.desc);
        }
        AppMethodBeat.B(87990);
        return false;
    }

    @Override
    public boolean isAuthorized() {
        return this.authorized;
    }

    /**
     * Asks for the next provider and always returns a DetectorConfig; on failure it is the config
     * as constructed, with no route data, after the failure is reported and possibly passed to the
     * callback.
     */
    @Override
    public DetectorConfig getNextProviderConfig(boolean local, VerificationCallback callback) {
        AppMethodBeat.x(88086);
        Map<String, String> stats = new HashMap<>();
        stats.put("generic_verification_route", "getRouteSDK");
        DetectorConfig config = new DetectorConfig();
        String url;
        Request request;
        // v2 puts partnerId, processId and the registered provider ids into the query string of a
        // GET; v3 posts the same three as a form.
        if (this.useV2) {
            url = UrlUtils2.appendQueryParameterIfAbsent(routeUrlV2, "partnerId", this.partnerId);
            url = UrlUtils2.appendQueryParameterIfAbsent(UrlUtils2.appendQueryParameterIfAbsent(url, "processId", this.processId), "dataSourceList", LivenessManager.getRegisteredProviderIds());
            request = new Request.Builder().url(url).get().build();
        } else {
            url = routeUrlV3;
            request = new Request.Builder().url(url).post(new FormBody.Builder().add("processId", this.processId).add("partnerId", this.partnerId).add("dataSourceList", LivenessManager.getRegisteredProviderIds()).build()).build();
        }
        FaceVerifyResult result = new FaceVerifyResult();
        try {
            // A null parse skips both branches and falls through to the failure report, with the
            // result fields left as constructed.
            RouteResponse routeResponse = JsonResponseParser.parse(CertHttpManager.getInstance(this.context).getClient().newCall(request).execute(), RouteResponse.class);
            if (routeResponse != null) {
                if (!routeResponse.isSuccess()) {
                    result.code = routeResponse.getErrCode();
                    result.desc = routeResponse.getErrDesc();
                    result.processId = routeResponse.getProcessId();
                } else {
                    config.detectorId = routeResponse.dataSource;
                    config.privacyState = routeResponse.isPrivatepageBrowsing;
                    // Without sdkConf the config keeps the detector id and privacy state but gets
                    // no options.
                    if (routeResponse.sdkConf != null) {
                        // The option keys depend on dataSource: 9 copies nine fields, 2 copies
                        // three, 3 copies six, and any other value, unknown ones included, copies
                        // only the two action counts; for example, dataSource 5 yields
                        // total_action_count and pass_action_count.
                        if (9 == routeResponse.dataSource) {
                            config.options.put("faceId", routeResponse.sdkConf.faceId);
                            config.options.put("agreementNo", routeResponse.sdkConf.agreementNo);
                            config.options.put("appId", routeResponse.sdkConf.openApiAppId);
                            config.options.put("apiVersion", routeResponse.sdkConf.openApiAppVersion);
                            config.options.put("faceType", routeResponse.sdkConf.faceType);
                            config.options.put("nonce", routeResponse.sdkConf.openApiNonce);
                            config.options.put("userId", routeResponse.sdkConf.openApiUserId);
                            config.options.put("sign", routeResponse.sdkConf.openApiSign);
                            config.options.put("license", routeResponse.sdkConf.license);
                        } else {
                            if (2 == routeResponse.dataSource) {
                                config.options.put("biz_token", routeResponse.sdkConf.bizToken);
                                config.options.put("host", routeResponse.sdkConf.host);
                                config.options.put("liveness_type", routeResponse.sdkConf.livenessType);
                            } else {
                                if (3 == routeResponse.dataSource) {
                                    config.options.put("verify_token", routeResponse.sdkConf.verifyToken);
                                    config.options.put("open_color_live", routeResponse.sdkConf.openColorLive);
                                    config.options.put("open_action_live", routeResponse.sdkConf.openActionLive);
                                    config.options.put("action_random_number", routeResponse.sdkConf.actionRandomNumber);
                                    config.options.put("plan_id", routeResponse.sdkConf.planId);
                                    config.options.put("match_source", routeResponse.sdkConf.matchSource);
                                } else {
                                    config.options.put("total_action_count", routeResponse.sdkConf.permitActionNum);
                                    config.options.put("pass_action_count", routeResponse.sdkConf.passActionNum);
                                }
                            }
                        }
                    }
                    stats.put("generic_verification_route_url", url);
                    stats.put("generic_verification_route_config", "success");
                    stats.put("generic_verification_route_config_id", String.valueOf(config.detectorId));
                    stats.put("generic_verification_route_config_privacy", String.valueOf(config.privacyState));
                    stats.put("generic_verification_route_config_options", config.options.toString());
                    reportStat(this.context, stats);
                    MifiLog.d("Verification", "get provider config success.config:" + config.detectorId);
                    AppMethodBeat.B(88086);
                    return config;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            result.code = 1000;
            result.desc = e.getMessage();
        }
        stats.put("generic_verification_route_url", url);
        stats.put("generic_verification_route_processId", result.processId);
        stats.put("generic_verification_route_config", "false");
        stats.put("generic_verification_route_config_code", String.valueOf(result.code));
        stats.put("generic_verification_route_config_result", result.desc);
        reportStat(this.context, stats);
        // Same rule as in authorize: no callback when desc is empty or callback is null.
        if (!(TextUtils.isEmpty(result.desc) || callback == null)) {
            MifiLog.w("Verification", "Fail to get route for generic verification component: " + result.desc + ",mProcessId:" + result.processId);
            callback.onResult(this.context, result, result.desc);
        }
        MifiLog.d("Verification", "getNextProviderConfig: config:" + config.detectorId);
        AppMethodBeat.B(88086);
        return config;
    }

    /**
     * Commits the provider's result and returns what the server sent back; the returned object is
     * filled even on failure, so callers must check its code rather than rely on a boolean.
     */
    public FaceVerifyResult verify(boolean liveness, Object activityOrFragment, Object... params) {
        AppMethodBeat.x(88156);
        Map<String, String> stats = new HashMap<>();
        stats.put("generic_verification_verify", "commitSDK");
        // A fresh key per call; it is handed to the provider, used for AES in v3, and itself sent
        // encrypted as pass.
        String transformationKey = CipherUtil.generateKey();
        // composeGenericVerifyParam comes from whichever provider LivenessManager reports as
        // current.
        ComposedVerifyParam verifyParam = LivenessManager.getCurrentProvider().composeGenericVerifyParam(transformationKey, params);
        FaceVerifyResult result = new FaceVerifyResult();
        // If wrapping the key fails, an empty result comes back with no request sent and no stats
        // reported.
        String encryptedPass = KeyWrapper.encrypt(KeyWrapper.decodeKey(ApiConfig.publicKey), transformationKey);
        if (TextUtils.isEmpty(encryptedPass)) {
            MifiLog.e("Verification", "Encrypt pass failed in requestVerification");
            AppMethodBeat.B(88156);
            return result;
        }
        // dataSource is read from LivenessManager at commit time, so it reflects whichever
        // detector is current then.
        FormBody.Builder builder = new FormBody.Builder().add("processId", this.processId).add("partnerId", this.partnerId).add("pass", encryptedPass).add("dataSource", String.valueOf(LivenessManager.getCurrentDetectorId()));
        String url;
        // v2 sends the composed JSON as faceDetail without further encryption here; v3 sends it as
        // data, AES/ECB-encrypted under the fresh key except when the current detector id is 2.
        if (this.useV2) {
            url = commitUrlV2;
            builder.add("faceDetail", verifyParam.json);
        } else {
            url = commitUrlV3;
            if (2 == LivenessManager.getCurrentDetectorId()) {
                builder.add("data", verifyParam.json);
            } else {
                builder.add("data", CipherUtil.encrypt("AES/ECB/PKCS5Padding", verifyParam.json, transformationKey));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // True only when a commit response was parsed and reports success; it feeds the stats and
        // log, not the returned result.
        boolean faceVerified = false;
        try {
            CommitResponse commitResponse = JsonResponseParser.parse(CertHttpManager.getInstance(this.context).getClient().newCall(request).execute(), CommitResponse.class);
            if (commitResponse != null) {
                result.processId = commitResponse.getProcessId();
                result.partnerId = commitResponse.getPartnerId();
                result.code = commitResponse.getErrCode();
                result.desc = commitResponse.getErrDesc();
                result.pass = commitResponse.pass;
                result.data = commitResponse.data;
                result.sign = commitResponse.sign;
                faceVerified = commitResponse.isSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Network failure again maps to code 1000 with the exception message.
            result.code = 1000;
            result.desc = e.getMessage();
        }
        stats.put("generic_verification_verify_url", url);
        stats.put("generic_verification_verify_processId", result.processId);
        stats.put("generic_verification_verify_result", faceVerified ? "stat_verification_success" : "stat_verification_failure");
        stats.put("generic_verification_verify_result_code", String.valueOf(result.code));
        stats.put("generic_verification_verify_result_desc", result.desc);
        reportStat(this.context, stats);
        MifiLog.d("Verification", "requestVerification: requestResult:" + faceVerified + ",desc:" + result.desc + ",processId:" + result.processId);
        AppMethodBeat.B(88156);
        return result;
    }

    /**
     * Returns a new, empty BizTokenResult whatever the arguments; this adapter makes no token
     * request.
     */
    @Override
    public BizTokenResult getBizToken(String id, boolean local) {
        AppMethodBeat.x(88158);
        BizTokenResult bizTokenResult = new BizTokenResult();
        AppMethodBeat.B(88158);
        return bizTokenResult;
    }

    /**
     * Delegates to verify; FaceVerifyResult serves as the VerificationResponse.
     */
    @Override
    public VerificationResponse requestVerification(boolean liveness, Object target, Object[] params) {
        AppMethodBeat.x(88171);
        FaceVerifyResult faceVerify = verify(liveness, target, params);
        AppMethodBeat.B(88171);
        return faceVerify;
    }

    /**
     * Returns null for every what and argument.
     */
    @Override
    public Object invoke(int what, Object... args) {
        return null;
    }
}
