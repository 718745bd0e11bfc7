package com.xiaomi.jr.hybrid;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParseException;
import com.xiaomi.jr.hybrid.annotation.Action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One page's side of the hybrid bridge: checks and runs the feature actions that the page calls,
 * and sends their answers back to it.
 */
public abstract class FeatureHost {
    public static final int FEATURE_AVAILABLE = 0;
    public static final int FEATURE_NOT_FOUND = 204;
    public static final int FEATURE_DENIED = 203;

    public final int originalId;
    private Activity mActivity;
    private Fragment mFragment;
    private NativeInterface mNativeInterface;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public FeatureHost(int id, Activity activity, Fragment fragment, NativeInterface nativeInterface) {
        this.originalId = id;
        this.mActivity = activity;
        this.mFragment = fragment;
        this.mNativeInterface = nativeInterface;
        HybridRegistry.register(this);
    }

    public Context getContext() {
        return mActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    /**
     * The host of a call's feature: this page's side of the bridge.
     */
    public FeatureHost getHost() {
        return this;
    }

    public NativeInterface getNativeInterface() {
        return mNativeInterface;
    }

    /**
     * The handler of the page that owns this host; host messages (see respondWithCode) go to it.
     */
    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public String getUrl() {
        return null;
    }

    public void release() {
        HybridRegistry.unregister(this);
        FeatureRegistry.cleanup();
        mActivity = null;
        mFragment = null;
        mNativeInterface = null;
    }

    public abstract void logToConsole(String message);

    public abstract void sendResponse(HybridResponse response, Object callback);

    /**
     * 0 when the page at url may call the feature's action, else the code of the refusal.
     */
    public int checkFeature(String feature, String action, String url) {
        BaseFeature instance = FeatureRegistry.lookup(feature);
        if (instance == null || findAction(instance, action) == null) {
            return FEATURE_NOT_FOUND;
        }
        if (!FeaturePermissions.isAllowed(url, feature, action)) {
            return FEATURE_DENIED;
        }
        return FEATURE_AVAILABLE;
    }

    /**
     * Runs the action with the json param. A SYNC action's answer is returned; an ASYNC one runs
     * off this thread and answers through the callback, and EMPTY is returned at once.
     */
    public String invokeFeature(String feature, String action, String url, String param, Object callback) {
        HybridContext<Object> context = new HybridContext<>(this);
        context.setAction(action);
        int check = checkFeature(feature, action, url);
        if (check != FEATURE_AVAILABLE) {
            return new HybridResponse(check, (check == FEATURE_DENIED ? "no permission for " : "no feature ")
                    + feature + "." + action).toString();
        }
        BaseFeature instance = FeatureRegistry.lookup(feature);
        Method method = findAction(instance, action);
        Action annotation = method.getAnnotation(Action.class);
        try {
            Object data = annotation.paramClazz() == Void.class ? null : parseParam(param, annotation.paramClazz());
            context.setDataAndParam(data, param);
        } catch (JsonParseException e) {
            context.setDataAndParam(null, param);
            return new HybridResponse.InvalidParamResponse(context, e.getMessage()).toString();
        }
        FeatureResponder.bindCallback(context, callback);
        if (annotation.mode() == FeatureUtil.Mode.ASYNC) {
            FeatureResponder.runAsync(() -> {
                HybridResponse response = perform(instance, method, context);
                if (response != HybridResponse.EMPTY) {
                    sendResponse(response, callback);
                }
            });
            return HybridResponse.EMPTY.toString();
        }
        return perform(instance, method, context).toString();
    }

    /**
     * A String param that is not a json string (such as an object a url rule built) is taken as
     * it is; any other param is json of the action's param class.
     */
    private static Object parseParam(String param, Class<?> paramClazz) {
        if (paramClazz == String.class && param != null && !param.trim().startsWith("\"")) {
            return param;
        }
        return FeatureResponder.getGson().fromJson(param, paramClazz);
    }

    private static HybridResponse perform(BaseFeature instance, Method method, HybridContext<Object> context) {
        try {
            HybridResponse response = (HybridResponse) method.invoke(instance, context);
            return response != null ? response : HybridResponse.EMPTY;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            return new HybridResponse.ExceptionResponse(context, String.valueOf(cause));
        } catch (IllegalAccessException e) {
            return new HybridResponse.ExceptionResponse(context, e);
        }
    }

    private static Method findAction(BaseFeature instance, String action) {
        for (Method method : instance.getClass().getMethods()) {
            if (method.getName().equals(action) && method.isAnnotationPresent(Action.class)
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == HybridContext.class) {
                return method;
            }
        }
        return null;
    }
}
