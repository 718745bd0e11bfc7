/*
 * Exposes an "Eid" hybrid feature whose synchronous actions let a web page delete the eID card,
 * read its state and carrier serial number, check support and push configuration. Most calls fetch
 * the EidInstance for the page's context and either read a value from it or write settings into
 * it, then wrap the result in a HybridResponse. geteIDSupport asks EidUtils and isSupport asks
 * DeviceUtils2 instead of the instance.
 */
package com.norlatix.hybrid.feature;

import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.eid.common.EidInstance;
import com.norlatix.eid.util.EidUtils;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.FeatureUtil;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description eid相关逻辑
 */
@Feature("Eid")
public class Eid extends BaseFeature {
    private final String TAG = "EID";

    // 卡号删除
    private final static String ACTION_DELETE_EID = "deleteCard";

    private final static String ACTION_GET_EID_STATUS = "geteIDState";

    private final static String ACTION_GET_EID_SN = "geteIDcarrierSn";

    private final static String ACTION_GET_EID_SUPPORT = "geteIDSupport";

    private final static String ACTION_SET_EID_CONFIG = "setEidConf";

    public Eid() {
    }

    @Action(mode = FeatureUtil.Mode.SYNC)
    public HybridResponse deleteCard(HybridContext hybridContext) {
        AppMethodBeat.i(11901);
        Log.d(TAG, "deleteCard called");
        String result = EidInstance.getInstance(FeatureResponder.getContext(hybridContext)).deleteCardJs();
        // TextUtils.equals accepts null, so a null result counts as failure, as does any string
        // other than exactly "0".
        boolean isSuccess = TextUtils.equals(result, "0");
        HybridResponse hybridResponse = new HybridResponse(isSuccess);
        AppMethodBeat.o(11901);
        return hybridResponse;
    }

    @Action(mode = FeatureUtil.Mode.SYNC)
    public HybridResponse geteIDState(HybridContext hybridContext) {
        AppMethodBeat.i(11891);
        Log.d(TAG, "geteIDState called");
        int eidStatus = EidInstance.getInstance(FeatureResponder.getContext(hybridContext)).geteIDState();
        Log.d(TAG, "eidStatus==" + eidStatus);
        // The int state is passed to the page unchanged, and its meaning comes from EidInstance.
        HybridResponse hybridResponse = new HybridResponse(eidStatus);
        AppMethodBeat.o(11891);
        return hybridResponse;
    }

    @Action(mode = FeatureUtil.Mode.SYNC)
    public HybridResponse geteIDcarrierSn(HybridContext hybridContext) {
        AppMethodBeat.i(11895);
        Log.d(TAG, "geteIDcarrierSn called");
        String eidSn = EidInstance.getInstance(FeatureResponder.getContext(hybridContext)).geteIDcarrierSn();
        HybridResponse hybridResponse = new HybridResponse(eidSn);
        AppMethodBeat.o(11895);
        return hybridResponse;
    }

    @Action(mode = FeatureUtil.Mode.SYNC)
    public HybridResponse geteIDSupport(HybridContext hybridContext) {
        AppMethodBeat.i(11894);
        Log.d(TAG, "geteIDSupport called");
        // This check asks EidUtils rather than the EidInstance, so no instance is obtained here.
        boolean support = EidUtils.checkEidSupport(FeatureResponder.getContext(hybridContext));
        Log.d(TAG, "support==" + support);
        HybridResponse hybridResponse = new HybridResponse(support);
        AppMethodBeat.o(11894);
        return hybridResponse;
    }

    @Action(mode = FeatureUtil.Mode.SYNC, paramClazz = String.class)
    public HybridResponse setEidConf(HybridContext<String> hybridContext) {
        AppMethodBeat.i(11917);
        Log.d(TAG, "setEidConf called");
        String param = hybridContext.getData();
        // The defaults are empty strings. A null, empty or non-JSON param (no leading "{", with no
        // trimming) therefore still writes empty values through every setter below, which replaces
        // the previous settings.
        String processId = "";
        String liveVoice = "";
        String liveActType = "";
        String eidHelpUrl = "";
        String walletHelpUrl = "";
        try {
            if (!TextUtils.isEmpty(param) && param.startsWith("{")) {
                JSONObject object = new JSONObject(param);
                processId = object.optString("processId");
                walletHelpUrl = object.optString("walletHelpUrl");
                eidHelpUrl = object.optString("eidHelpUrl");
                // optString returns the text of a nested object as well as a plain string, so
                // faceConfInfo works in either form, but only text starting with "{" is parsed.
                String faceConf = object.optString("faceConfInfo");
                if (!TextUtils.isEmpty(faceConf) && faceConf.startsWith("{")) {
                    JSONObject faceJs = new JSONObject(faceConf);
                    liveVoice = faceJs.optString("liveVoice");
                    liveActType = faceJs.optString("liveActType");
                }
            }
            // Execution reaches this line only after parsing succeeds. A JSONException skips all
            // five setters, which leaves the earlier settings in place.
            EidInstance instance = EidInstance.getInstance(FeatureResponder.getContext(hybridContext));
            instance.setProcessId(processId);
            instance.setLiveActType(liveActType);
            instance.setLiveVoice(liveVoice);
            instance.setEidHelpUrl(eidHelpUrl);
            instance.setWalletHelpUrl(walletHelpUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page gets the same empty-string response whether the settings were written or
        // parsing failed.
        HybridResponse hybridResponse = new HybridResponse("");
        AppMethodBeat.o(11917);
        return hybridResponse;
    }

    /**
     * 该功能用于检测设备是否支持
     *
     * @param hybridContext data
     */
    @Action
    public HybridResponse isSupport(HybridContext hybridContext) {
        AppMethodBeat.i(11889);
        // The result depends only on DeviceUtils2, not on the hybrid context.
        boolean isEidProduct = DeviceUtils2.isEidProduct();
        HybridResponse hybridResponse = new HybridResponse(isEidProduct);
        AppMethodBeat.o(11889);
        return hybridResponse;
    }
}
