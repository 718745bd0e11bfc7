/*
 * Hybrid feature exposing two WebView actions to page scripts: one forwards a history-clear
 * request through the responder, the other reports WebRTC support.
 */
package com.xiaomi.jr.feature.webview;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

@Feature("WebView")
public class WebView extends BaseFeature {
    @Action(paramClazz = Boolean.class)
    public HybridResponse clearHistory(HybridContext<Boolean> context) {
        AppMethodBeat.x(73661);
        // The Boolean payload goes out through FeatureResponder with code 29, and the empty
        // response comes back at once, so the page gets no direct result here.
        FeatureResponder.respondWithCode(context, 29, context.getData());
        HybridResponse responseNow = HybridResponse.EMPTY;
        AppMethodBeat.B(73661);
        return responseNow;
    }

    /**
     * Answers true unconditionally; no device check is made.
     */
    @Action
    public HybridResponse isWebRTCSupported(HybridContext context) {
        AppMethodBeat.x(73671);
        HybridResponse responseNow = new HybridResponse(true);
        AppMethodBeat.B(73671);
        return responseNow;
    }
}
