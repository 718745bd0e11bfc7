/*
 * Hands out shared MifiApi and MiFiStatApi service instances, each built by GlobalHolder on its
 * first request and reused afterwards.
 */
package com.xiaomi.jr.scaffold;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.http2.GlobalHolder;

public class ApiHolder2 {
    private static MifiApi mifiApi;
    private static MiFiStatApi miFiStatApi;

    public static MiFiStatApi getStatApi() {
        AppMethodBeat.methodIn(1209);
        // Created lazily on the first call; later calls return the same instance.
        if (miFiStatApi == null) {
            miFiStatApi = GlobalHolder.getInstance().create(MiFiStatApi.class);
        }
        MiFiStatApi statApi = miFiStatApi;
        AppMethodBeat.methodOut(1209);
        return statApi;
    }

    public static MifiApi getMifiApi() {
        AppMethodBeat.methodIn(1203);
        if (mifiApi == null) {
            mifiApi = GlobalHolder.getInstance().create(MifiApi.class);
        }
        MifiApi api = mifiApi;
        AppMethodBeat.methodOut(1203);
        return api;
    }
}
