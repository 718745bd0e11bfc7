/*
 * Caches one Retrofit service per interface class, created from the client HttpClientProvider
 * returns for a URL; get passes a null URL.
 */
package com.norlatix.common.http;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class ServiceFactory {
    private static final Map<Class<?>, Object> instances;

    static {
        AppMethodBeat.x(22314);
        instances = new ConcurrentHashMap<>();
        AppMethodBeat.B(22314);
    }

    public static <T> T get(Class<T> cls) {
        AppMethodBeat.x(22298);
        T companion = getInstance(cls, null);
        AppMethodBeat.B(22298);
        return companion;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> cls, String url) {
        AppMethodBeat.x(22312);
        Map<Class<?>, Object> map = instances;
        // Fast path: the concurrent map lets this lookup run without taking the lock.
        if (map.containsKey(cls)) {
            T cached = cls.cast(map.get(cls));
            AppMethodBeat.B(22312);
            return cached;
        }
        try {
            // Double-checked creation, locked per service class name
            synchronized (cls.getName()) {
                // Checked again under the lock because another thread may have stored an instance
                // after the fast-path check.
                if (!map.containsKey(cls)) {
                    // The URL matters only on first creation; later calls for the same class get
                    // the cached service whatever URL they pass.
                    Object instance = HttpClientProvider.getClientForUrl(url).create(cls);
                    map.put(cls, instance);
                    return (T) instance;
                }
                return cls.cast(map.get(cls));
            }
        } finally {
            AppMethodBeat.B(22312);
        }
    }
}
