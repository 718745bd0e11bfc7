package com.xiaomi.jr.common.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Runs at one stage of every activity's lifecycle (see InterceptorManager). Returning true (it has
 * dealt with the activity) stops the interceptors after it for that event.
 */
public interface Interceptor {

    enum Stage {
        CREATE, START, RESUME, PAUSE, STOP
    }

    boolean process(Activity activity, Bundle savedInstanceState);
}
