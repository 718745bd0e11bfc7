/*
 * Process-wide static holder: an Application reference with plain accessors, an integer flag set
 * to zero at class load, and a boolean that is computed once.
 */
package app.holder;

import android.app.Application;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;

public class AppHolder {
    // true when the MIUI public resource package is installed on the system
    public static final boolean braneToPresent;
    public static Application application;
    public static int flag;

    static {
        AppMethodBeat.x(41514);
        flag = 0;
        // Evaluated once when the class loads, so later changes on disk are not seen.
        braneToPresent = new File("/system/app/braneto.apk").exists();
        AppMethodBeat.B(41514);
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
