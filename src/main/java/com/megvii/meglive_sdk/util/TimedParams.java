/*
 * Creates a mutable parameter map seeded with the key "__time__", set to the current Unix time in
 * whole seconds and stored as an Integer.
 */
package com.megvii.meglive_sdk.util;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public final class TimedParams {
    public Map<String, Object> params;

    public TimedParams() {
        AppMethodBeat.x(70248);
        this.params = new HashMap<>();
        // The milliseconds are divided by 1000 before narrowing to int, so the stored value counts
        // seconds.
        this.params.put("__time__", new Long(System.currentTimeMillis() / 1000).intValue());
        AppMethodBeat.B(70248);
    }
}
