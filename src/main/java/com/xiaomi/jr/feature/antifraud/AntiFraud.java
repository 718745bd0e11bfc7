/*
 * Exposes two hybrid actions to web pages under the feature name AntiFraud. One returns a JSON
 * string of environment and device details collected by a SessionTracker built on the page's
 * context. The other returns the device id from AntiFraudSdk. Both answer synchronously, wrapping
 * the string in a HybridResponse.
 */
package com.xiaomi.jr.feature.antifraud;

import com.selrerio.apm.trace.core.AppMethodBeat;
import app.antifraud.AntiFraudSdk;
import app.trace.SessionTracker;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

@Feature("AntiFraud")
public class AntiFraud extends BaseFeature {

    @Action
    public HybridResponse getPorData(HybridContext context) {
        AppMethodBeat.x(52041);
        SessionTracker sessionTracker = new SessionTracker(FeatureResponder.getContext(context));
        // The tracker adds environment data, then device info, and the JSON object is turned into
        // its string form for the response body.
        HybridResponse HybridResponse = new HybridResponse(sessionTracker.withEnvironment().withDeviceInfo().toJson().toString());
        AppMethodBeat.B(52041);
        return HybridResponse;
    }

    @Action
    public HybridResponse getSMDeviceId(HybridContext context) {
        AppMethodBeat.x(52036);
        HybridResponse HybridResponse = new HybridResponse(AntiFraudSdk.getDeviceId());
        AppMethodBeat.B(52036);
        return HybridResponse;
    }
}
