/*
 * Static entry point for permission requests. It keeps the application context, an optional
 * top-Activity provider and the UI delegate, and turns each request call into a Request that is
 * built and executed at once. getCurrentContext prefers the provider's Activity and falls back to
 * the stored application context.
 */
package com.xiaomi.jr.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PermissionManager {
    /**
     * 没有最上层Activity时使用的Application Context
     */
    private static Context appContext;

    /**
     * 如果请求上下文不是当前最上层的Activity（比如Service或者Application Context），建议外部调用这个方法提供一个
     * provider来取最上层Activity
     */
    public interface ITopActivityProvider {
        Activity getTopActivity();
    }

    private static ITopActivityProvider topActivityProvider;

    private static PermissionUIDelegate uiDelegate;

    public static Context getCurrentContext() {
        AppMethodBeat.x(84807);
        // Returns null when no provider supplies an Activity and init has not been called.
        if (topActivityProvider != null) {
            Activity activity = topActivityProvider.getTopActivity();
            if (activity != null) {
                AppMethodBeat.B(84807);
                return activity;
            }
        }
        AppMethodBeat.B(84807);
        return appContext;
    }

    public static void requestPermission(@NonNull Context context, @NonNull String permission, Request.Callback callback) {
        AppMethodBeat.x(84822);
        // Wraps the single permission in a one-element array; feature and scene stay null.
        performRequest(context, new String[]{permission}, null, null, callback);
        AppMethodBeat.B(84822);
    }

    public static void requestPermissions(@NonNull Context context, @NonNull String[] permissions, Request.Callback callback) {
        AppMethodBeat.x(84829);
        performRequest(context, permissions, null, null, callback);
        AppMethodBeat.B(84829);
    }

    /**
     * The delegate is read when the request is built, so a later setUiDelegate affects only later
     * requests. execute must come last in the chain because it reads the fields the chain sets.
     */
    public static void performRequest(@NonNull Context context, @NonNull String[] permissions, String feature, String scene, Request.Callback callback) {
        AppMethodBeat.x(84839);
        Request.create(context).setPermissions(permissions)
                .setFeature(feature)
                .setScene(scene)
                .setCallback(callback)
                .setUiDelegate(uiDelegate)
                .execute();
        AppMethodBeat.B(84839);
    }

    public static void init(Context context) {
        AppMethodBeat.x(84799);
        // Only the application context is kept, so the Activity or Service passed in is not held
        // by this static field.
        appContext = context.getApplicationContext();
        AppMethodBeat.B(84799);
    }

    public static void setUiDelegate(PermissionUIDelegate uiDelegate) {
        PermissionManager.uiDelegate = uiDelegate;
    }

    public static void setTopActivityProvider(ITopActivityProvider provider) {
        PermissionManager.topActivityProvider = provider;
    }
}
