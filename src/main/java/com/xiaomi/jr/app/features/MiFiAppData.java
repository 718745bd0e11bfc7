/*
 * Adds one action to the hybrid "Data" feature: it returns APK distribution information looked up
 * with the string the caller sends, and wraps it as the response body.
 */
package com.xiaomi.jr.app.features;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.feature.data.Data;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import app.distinfo.ApkDistHelper;

@Feature("Data")
public class MiFiAppData extends Data {

    @Action(paramClazz = String.class)
    public HybridResponse getApkDistInfo(HybridContext<String> context) {
        AppMethodBeat.x(6593);
        // The caller's string argument is the lookup key, and the feature's Context comes from the
        // hybrid context.
        String distInfo = ApkDistHelper.getDistValue(FeatureResponder.getContext(context), context.getData());
        HybridResponse response = new HybridResponse(distInfo);
        AppMethodBeat.B(6593);
        return response;
    }

}
