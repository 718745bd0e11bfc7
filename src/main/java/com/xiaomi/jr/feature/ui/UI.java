package com.xiaomi.jr.feature.ui;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

/**
 * What a page changes of its screen: title, action bar, back key, status bar, toast, its own
 * loading view, full screen, scroll bar and keeping the screen on. Each goes to the page's host as
 * the message the web container handles for it.
 */
@Feature("UI")
public class UI extends BaseFeature {
    private static class TitleParams {
        @SerializedName("title")
        String title;
        @SerializedName("subtitle")
        String subtitle;
    }

    @Action(paramClazz = String.class)
    public HybridResponse showToast(HybridContext<String> context) {
        FeatureResponder.respondWithCode(context, 0, context.getData());
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = Boolean.class)
    public HybridResponse setActionBarVisible(HybridContext<Boolean> context) {
        FeatureResponder.respondWithCode(context, 1, Boolean.TRUE.equals(context.getData()));
        return HybridResponse.EMPTY;
    }

    /** false keeps the back key on the page. */
    @Action(paramClazz = Boolean.class)
    public HybridResponse setBackEnabled(HybridContext<Boolean> context) {
        FeatureResponder.respondWithCode(context, 2, Boolean.TRUE.equals(context.getData()));
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = Boolean.class)
    public HybridResponse setKeepScreenOn(HybridContext<Boolean> context) {
        FeatureResponder.respondWithCode(context, 6, Boolean.TRUE.equals(context.getData()));
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = Boolean.class)
    public HybridResponse setFullScreen(HybridContext<Boolean> context) {
        FeatureResponder.respondWithCode(context, 7, Boolean.TRUE.equals(context.getData()));
        return HybridResponse.EMPTY;
    }

    /** The page's own loading view; true also hides the page's content meanwhile. */
    @Action(paramClazz = Boolean.class)
    public HybridResponse startLoading(HybridContext<Boolean> context) {
        FeatureResponder.respondWithCode(context, 8, Boolean.TRUE.equals(context.getData()));
        return HybridResponse.EMPTY;
    }

    /** "true" takes the loading view away at once. */
    @Action(paramClazz = String.class)
    public HybridResponse stopLoading(HybridContext<String> context) {
        FeatureResponder.respondWithCode(context, 9, context.getData());
        return HybridResponse.EMPTY;
    }

    /** The colour as #rrggbb. */
    @Action(paramClazz = String.class)
    public HybridResponse setStatusBarColor(HybridContext<String> context) {
        FeatureResponder.respondWithCode(context, 10, context.getData());
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = TitleParams.class)
    public HybridResponse setTitle(HybridContext<TitleParams> context) {
        TitleParams params = context.getData() != null ? context.getData() : new TitleParams();
        Bundle bundle = new Bundle();
        bundle.putString("title", params.title);
        bundle.putString("subtitle", params.subtitle);
        FeatureResponder.respondWithCode(context, 15, bundle);
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = Boolean.class)
    public HybridResponse setScrollBarEnabled(HybridContext<Boolean> context) {
        FeatureResponder.respondWithCode(context, 16, Boolean.TRUE.equals(context.getData()));
        return HybridResponse.EMPTY;
    }
}
