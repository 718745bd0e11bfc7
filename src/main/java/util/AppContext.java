/*
 * Keeps one Application in a public static field; getApplication returns null until setApplication
 * is called.
 */
package util;

import android.app.Application;

/**
 * APP的上下文类
 */
public class AppContext {
    public static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        AppContext.sApplication = application;
    }
}
