/*
 * Tracks whether any activity of the app is currently started by counting lifecycle callbacks, so
 * other code can ask if the app is in the foreground. register must run once with the Application
 * before isForeground means anything; until then the count stays zero and the answer is false. The
 * started and stopped callbacks share the static counter, and a debug message marks each crossing
 * between zero and one.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

public class AppForegroundMonitor {

    // Number of started activities; the app is in the foreground while it is above zero.
    private static int foregroundCount = 0;

    /**
     * Call this only once, because each call adds another listener and every start or stop would
     * then move the count by more than one.
     */
    public static void register(Application application) {
        AppMethodBeat.x(10923);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                AppMethodBeat.x(10907);
                foregroundCount++;
                if (foregroundCount == 1) {
                    MifiLog.d("AppRunningMonitor", "后台->前台");
                }
                AppMethodBeat.B(10907);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppMethodBeat.x(10913);
                foregroundCount--;
                if (foregroundCount == 0) {
                    MifiLog.d("AppRunningMonitor", "前台->后台");
                }
                AppMethodBeat.B(10913);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {}
            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
        AppMethodBeat.B(10923);
    }

    public static boolean isForeground() {
        return foregroundCount > 0;
    }
}
