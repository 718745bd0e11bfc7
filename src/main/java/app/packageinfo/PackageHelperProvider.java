/*
 * Hands out one shared PackageHelper, created lazily on the first request and reused for every
 * later call whatever context is passed.
 */
package app.packageinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * PackageHelper 提供类
 */
@KeepForSdk
public class PackageHelperProvider {

    /**
     * Created once in the static initializer, so get never sees a null instance.
     */
    private static PackageHelperProvider instance;

    static {
        AppMethodBeat.x(75623);
        instance = new PackageHelperProvider();
        AppMethodBeat.B(75623);
    }

    @Nullable
    private PackageHelper helper = null;

    @NonNull
    @KeepForSdk
    public static PackageHelper get(@NonNull Context context) {
        AppMethodBeat.x(75619);
        PackageHelper packageHelper = instance.getOrCreateHelper(context);
        AppMethodBeat.B(75619);
        return packageHelper;
    }

    @NonNull
    @VisibleForTesting
    public final synchronized PackageHelper getOrCreateHelper(@NonNull Context context) {
        AppMethodBeat.x(75632);
        if (this.helper == null) {
            Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            this.helper = new PackageHelper(appContext);
        }
        PackageHelper packageHelper = this.helper;
        AppMethodBeat.B(75632);
        return packageHelper;
    }

}
