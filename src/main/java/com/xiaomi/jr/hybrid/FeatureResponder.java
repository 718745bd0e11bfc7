package com.xiaomi.jr.hybrid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What features use to answer a call later, reach the calling page, and run work off the bridge
 * thread.
 */
public class FeatureResponder {
    public static boolean enabled;

    private static final Gson sGson = new Gson();
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Map<HybridContext, Object> sCallbacks = Collections.synchronizedMap(new WeakHashMap<>());

    public static Gson getGson() {
        return sGson;
    }

    static void bindCallback(HybridContext context, Object callback) {
        if (callback != null) {
            sCallbacks.put(context, callback);
        }
    }

    public static Context getContext(HybridContext context) {
        return context.getFeature().getContext();
    }

    public static Context contextOf(HybridContext context) {
        return getContext(context);
    }

    public static Activity getActivity(HybridContext context) {
        return context.getFeature().getActivity();
    }

    public static Context extractParam(HybridContext context) {
        return getContext(context);
    }

    /**
     * The action that the call names.
     */
    public static String getFeatureName(HybridContext context) {
        return context.getAction();
    }

    /**
     * Sends the answer to the callback the page gave with the call.
     */
    public static void respond(HybridContext context, HybridResponse response) {
        context.getFeature().sendResponse(response, sCallbacks.get(context));
    }

    public static void sendResponse(HybridContext context, HybridResponse response) {
        respond(context, response);
    }

    /**
     * Hands a message with code what to the page that hosts the call (see the web MessageHandler).
     */
    public static void respondWithCode(HybridContext context, int what, Object obj) {
        Handler handler = context.getFeature().getHandler();
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /**
     * Hands a message with code what, obj and data to the page that hosts the call.
     */
    public static void respond(HybridContext context, int what, Object obj, Bundle data) {
        Handler handler = context.getFeature().getHandler();
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            if (data != null) {
                message.setData(data);
            }
            message.sendToTarget();
        }
    }

    public static void runAsync(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        runAsync(runnable);
    }

    public static void post(Runnable runnable) {
        runAsync(runnable);
    }
}
