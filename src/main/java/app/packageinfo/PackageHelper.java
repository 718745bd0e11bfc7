/*
 * Wraps the package manager of one stored context, so callers can look up package info,
 * application info and an app's display label by package name.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.selrerio.apm.trace.core.AppMethodBeat;

@KeepForSdk
public class PackageHelper {

    /**
     * Every lookup goes through this context's package manager. PackageHelperProvider passes the
     * application context when one exists.
     */
    @NonNull
    protected final Context context;

    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @KeepForSdk
    public PackageInfo getPackageInfo(@NonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        AppMethodBeat.x(75568);
        PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, flags);
        AppMethodBeat.B(75568);
        return packageInfo;
    }

    @NonNull
    @KeepForSdk
    public ApplicationInfo getApplicationInfo(@NonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        AppMethodBeat.x(75566);
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, flags);
        AppMethodBeat.B(75566);
        return applicationInfo;
    }

    @NonNull
    @KeepForSdk
    public CharSequence getApplicationLabel(@NonNull String packageName)
            throws PackageManager.NameNotFoundException {
        AppMethodBeat.x(75581);
        // The label needs an ApplicationInfo first, fetched with flags 0. If the package is
        // absent, this call throws and the label is never read.
        ApplicationInfo applicationInfo = this.context.getPackageManager()
                .getApplicationInfo(packageName, 0);
        CharSequence charSequence = this.context.getPackageManager().getApplicationLabel(
                applicationInfo
        );
        AppMethodBeat.B(75581);
        return charSequence;
    }
}
