// Stand-in for the Thinkive framework's ThinkiveInitializer (the vendor's H5/native framework is
// not served): the framework's single instance and its main-thread handler.
package com.android.thinkive.framework;

import android.os.Handler;
import android.os.Looper;

public class ThinkiveInitializer {
    private static final ThinkiveInitializer INSTANCE = new ThinkiveInitializer();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ThinkiveInitializer getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }
}
