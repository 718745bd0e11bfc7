/*
 * A static registry that maps each FeatureHost to one callback, which Storage.setPreference calls
 * with the map of preferences just set. Registering a host again replaces its earlier callback.
 */
package com.xiaomi.jr.feature.storage;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.hybrid.FeatureHost;

import java.util.HashMap;
import java.util.Map;

public class PreferenceListeners {
    private static Map<FeatureHost, Callback<Map<String, ?>>> listeners;

    static {
        AppMethodBeat.i(40662);
        listeners = new HashMap<>();
        AppMethodBeat.o(40662);
    }

    public static void register(FeatureHost feature, Callback<Map<String, ?>> listener) {
        AppMethodBeat.i(40650);
        listeners.put(feature, listener);
        AppMethodBeat.o(40650);
    }

    public static void unregister(FeatureHost feature) {
        AppMethodBeat.i(40653);
        listeners.remove(feature);
        AppMethodBeat.o(40653);
    }

    public static Map<FeatureHost, Callback<Map<String, ?>>> getListeners() {
        // Returns the live map itself, so setPreference iterates the same instance that register
        // and unregister change.
        return listeners;
    }
}
