/*
 * A bundle service base that passes its create and destroy lifecycle to a private TaskHolder, each
 * time after the parent's own handling. It refuses binding by returning null from onBind. Each
 * method body is bracketed by AppMethodBeat calls that share one id.
 */
package com.norlatix.common.base;

import android.content.Intent;
import android.os.IBinder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.core.runtime.BundleService;

public class BaseService extends BundleService {
    private final TaskHolder delegate;

    public BaseService() {
        AppMethodBeat.x(7828);
        delegate = new TaskHolder();
        AppMethodBeat.B(7828);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        AppMethodBeat.x(7847);
        super.onCreate();
        delegate.onCreate();
        AppMethodBeat.B(7847);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.x(7849);
        super.onDestroy();
        delegate.onDestroy();
        AppMethodBeat.B(7849);
    }

}
