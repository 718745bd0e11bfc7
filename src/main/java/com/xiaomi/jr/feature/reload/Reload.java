package com.xiaomi.jr.feature.reload;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

/**
 * Lets a page have the app's pages reloaded: the other open pages when they come back (up to
 * the page tagged endTag, within task taskId), or the home page now.
 */
@Feature("Reload")
public class Reload extends BaseFeature {
    private static class ReloadParams {
        @SerializedName("reload")
        boolean reload = true;
        @SerializedName("endTag")
        String endTag;
        @SerializedName("taskId")
        int taskId = -1;
    }

    @Action(paramClazz = ReloadParams.class)
    public HybridResponse setReload(HybridContext<ReloadParams> context) {
        ReloadParams params = context.getData() != null ? context.getData() : new ReloadParams();
        Bundle bundle = new Bundle();
        bundle.putBoolean("reload", params.reload);
        bundle.putString("endTag", params.endTag);
        bundle.putInt("taskId", params.taskId);
        FeatureResponder.respondWithCode(context, 11, bundle);
        return HybridResponse.EMPTY;
    }

    @Action
    public HybridResponse reloadHomePage(HybridContext context) {
        FeatureResponder.respondWithCode(context, 13, null);
        return HybridResponse.EMPTY;
    }
}
