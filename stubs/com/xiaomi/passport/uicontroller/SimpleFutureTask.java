// Stand-in for the Passport SDK's SimpleFutureTask: a running account request that the page can
// cancel.
package com.xiaomi.passport.uicontroller;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class SimpleFutureTask<T> extends FutureTask<T> {
    public SimpleFutureTask(Callable<T> callable) {
        super(callable);
    }
}
