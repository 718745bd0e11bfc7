/*
 * Keeps a process-wide registry of Interceptor objects grouped by Interceptor.Stage and held
 * through weak references. One instance is created at class load and reached through getInstance.
 * Callers add or remove interceptors per stage with chainable calls, read a stage's list back with
 * getInterceptors, and drop every stage at once with clearInterceptors.
 */
package com.xiaomi.jr.common.lifecycle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InterceptorManager {
    private Map<Interceptor.Stage, ArrayList<WeakReference<Interceptor>>> interceptors;
    private static InterceptorManager instance;

    static {
        AppMethodBeat.x(11022);
        instance = new InterceptorManager();
        AppMethodBeat.B(11022);
    }

    private InterceptorManager() {
        AppMethodBeat.x(10988);
        interceptors = new HashMap<>();
        AppMethodBeat.B(10988);
    }

    public InterceptorManager addInterceptor(Interceptor.Stage stage, Interceptor interceptor) {
        AppMethodBeat.x(11000);
        ArrayList<WeakReference<Interceptor>> list;
        // Creates a stage's list only on its first add, so a stage that was never added to has no
        // map entry.
        if ((list = interceptors.get(stage)) == null) {
            list = new ArrayList<>();
            interceptors.put(stage, list);
        }
        ListUtils.add(list, interceptor);
        AppMethodBeat.B(11000);
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, or null for a stage that never had an add
     * or after clearInterceptors, so callers must check for null.
     */
    public ArrayList<WeakReference<Interceptor>> getInterceptors(Interceptor.Stage stage) {
        AppMethodBeat.x(11012);
        ArrayList<WeakReference<Interceptor>> list = interceptors.get(stage);
        AppMethodBeat.B(11012);
        return list;
    }

    public InterceptorManager removeInterceptor(Interceptor.Stage stage, Interceptor interceptor) {
        AppMethodBeat.x(11006);
        ArrayList<WeakReference<Interceptor>> list = interceptors.get(stage);
        if (list != null) {
            ListUtils.remove(list, interceptor);
        }
        AppMethodBeat.B(11006);
        return this;
    }

    public void clearInterceptors() {
        AppMethodBeat.x(11019);
        interceptors.clear();
        AppMethodBeat.B(11019);
    }

    public static InterceptorManager getInstance() {
        return instance;
    }
}
