/*
 * Reports whether the app runs as an instant app, caching the answer per application context.
 */
package app.packageinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.selrerio.apm.trace.core.AppMethodBeat;

import sdkversion.SdkVersionChecker;

/**
 * 即时应用助手，提供判断当前应用是否已经即时化
 */
@KeepForSdk
public class InstantAppChecker {

    /**
     * Null means not yet computed; together with appContext it forms the cache.
     */
    @Nullable
    private static Boolean cachedInstantApp = null;
    private static Context appContext = null;

    @KeepForSdk
    public synchronized static boolean isInstantApp(@NonNull Context context) {
        AppMethodBeat.x(75543);
        Context applicationContext = context.getApplicationContext();
        if (appContext != null
                && cachedInstantApp != null
                && appContext == applicationContext) {
            boolean booleanValue = cachedInstantApp;
            AppMethodBeat.B(75543);
            return booleanValue;
        } else {
            cachedInstantApp = null;
            if (SdkVersionChecker.isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                // Otherwise the answer depends on whether the caller's class loader can load the
                // runtime class: loaded means true, and ClassNotFoundException means false.
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }
            appContext = applicationContext;
            boolean booleanValue = cachedInstantApp;
            AppMethodBeat.B(75543);
            return  booleanValue;
        }
    }

}
