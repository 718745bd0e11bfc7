/*
 * Exposes a "MiPos" hybrid feature that lets a web page switch a merchant voice-notification mode
 * on or off. setStatus saves the status under the "mic_merchants" key through SpeechPlayer, then
 * stops or starts PushFrontService to match. getStatus reads the same key back, so both must use
 * that key for a read to see the last write.
 */
package com.norlatix.hybrid.feature;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.push.PushFrontService;
import com.norlatix.push.SpeechPlayer;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.FeatureUtil;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

@Feature("MiPos")
public class MiPos extends BaseFeature {

    private final String TAG = "MiPos";

    private final String ACTION_RESPONSE = "result";

    private final String SERVICE_TYPE_OFF = "1";

    public MiPos() {
    }

    private void showLog(String msg) {
        AppMethodBeat.i(392);
        MifiLog.d(TAG, " " + msg);
        AppMethodBeat.o(392);
    }

    /**
     * Gson fills status from the JSON field "status" of the page's argument.
     */
    private static class StatusParam {
        @SerializedName("status")
        String status;
    }

    @Action(mode = FeatureUtil.Mode.SYNC, paramClazz = StatusParam.class)
    public HybridResponse setStatus(HybridContext<StatusParam> hybridContext) {
        AppMethodBeat.i(373);
        StatusParam param = hybridContext.getData();
        showLog("param == " + param);
        // An empty status stores nothing and leaves the service as it is, yet the page still gets
        // the same empty response.
        if (!TextUtils.isEmpty(param.status)) {
            Context context = FeatureResponder.getContext(hybridContext);
            SpeechPlayer.setStatus(context, "mic_merchants", param.status);

            Intent intent = new Intent(context, PushFrontService.class);
            // The same operation extra is set whether the service is then started or stopped.
            intent.putExtra("operation", 1);
            // status "1" stops the push service, anything else starts it
            if (!TextUtils.isEmpty(param.status) && SERVICE_TYPE_OFF.equals(param.status)) {
                context.stopService(intent);
                showLog("mipos stopped");
            } else {
                context.startService(intent);
                showLog("mipos started");
            }

        }
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(373);
        return hybridResponse;
    }

    @Action(mode = FeatureUtil.Mode.SYNC)
    public HybridResponse getStatus(HybridContext hybridContext) {
        AppMethodBeat.i(381);
        showLog("getStatus called");
        Context context = FeatureResponder.getContext(hybridContext);
        // This returns the string setStatus last saved under this key, e.g. "1" after the service
        // was stopped.
        String status = SpeechPlayer.loadStatus(context, "mic_merchants");
        showLog("current status : " + status);
        HybridResponse hybridResponse = new HybridResponse(status);
        AppMethodBeat.o(381);
        return hybridResponse;
    }
}
