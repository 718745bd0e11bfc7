package com.xiaomi.jr.feature.navigator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a page goes: another page (in the container, or the app that handles its link), a new
 * url in this page, back out with a result, the start page, out of the app, or another app. The
 * page moves go to the page's host as the messages the web container handles for them.
 */
@Feature("Navigator")
public class Navigator extends BaseFeature {
    private static class OpenPageParams {
        @SerializedName("url")
        String url;
        @SerializedName("title")
        String title;
        @SerializedName("style")
        int style;
        @SerializedName("extras")
        Map<String, Object> extras;
    }

    @Action(paramClazz = OpenPageParams.class)
    public HybridResponse openPage(HybridContext<OpenPageParams> context) {
        OpenPageParams params = context.getData();
        if (params == null || TextUtils.isEmpty(params.url)) {
            return new HybridResponse(200, "url is empty");
        }
        Map<String, Object> page = new HashMap<>();
        page.put("url", params.url);
        page.put("title", params.title);
        page.put("extras", params.extras);
        context.getFeature().getHandler().obtainMessage(3, params.style, 0, page).sendToTarget();
        return HybridResponse.EMPTY;
    }

    /** Closes the page (the home page stays). */
    @Action
    public HybridResponse finish(HybridContext context) {
        FeatureResponder.respondWithCode(context, 4, null);
        return HybridResponse.EMPTY;
    }

    /** Closes the page, handing result to the screen that opened it. */
    @Action(paramClazz = String.class)
    public HybridResponse finishAndSetResult(HybridContext<String> context) {
        FeatureResponder.respondWithCode(context, 4, context.getData());
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = String.class)
    public HybridResponse loadUrl(HybridContext<String> context) {
        FeatureResponder.respondWithCode(context, 31, context.getData());
        return HybridResponse.EMPTY;
    }

    /** Opens the url in the app that handles it. */
    @Action(paramClazz = String.class)
    public HybridResponse openExternal(HybridContext<String> context) {
        FeatureResponder.respondWithCode(context, 34, context.getData());
        return HybridResponse.EMPTY;
    }

    @Action
    public HybridResponse gotoStartPage(HybridContext context) {
        FeatureResponder.respondWithCode(context, 22, null);
        return HybridResponse.EMPTY;
    }

    @Action
    public HybridResponse exit(HybridContext context) {
        FeatureResponder.respondWithCode(context, 23, null);
        return HybridResponse.EMPTY;
    }

    /** Whether the app of the package is installed. */
    @Action(paramClazz = String.class)
    public HybridResponse appExist(HybridContext<String> context) {
        try {
            FeatureResponder.getContext(context).getPackageManager().getPackageInfo(context.getData(), 0);
            return new HybridResponse(true);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return new HybridResponse(false);
        }
    }

    @Action(paramClazz = String.class)
    public HybridResponse launchApp(HybridContext<String> context) {
        Context appContext = FeatureResponder.getContext(context);
        Intent intent = TextUtils.isEmpty(context.getData()) ? null
                : appContext.getPackageManager().getLaunchIntentForPackage(context.getData());
        if (intent == null) {
            return new HybridResponse(200, "app not exist");
        }
        FeatureResponder.respondWithCode(context, 25, intent);
        return HybridResponse.EMPTY;
    }
}
