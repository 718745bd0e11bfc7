// Stand-in for the Passport SDK's executor for account work off the main thread.
package com.xiaomi.passport.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class XiaomiPassportExecutor {
    private static final Executor SINGLETON = Executors.newCachedThreadPool();

    public static Executor getSingleton() {
        return SINGLETON;
    }
}
