/*
 * Exception that carries a HybridResponse built from a code and a message, using that response's
 * text form as the exception message. The one-argument form uses code 200. getResponse returns a
 * second response built from the same arguments, not the object used for the message.
 */
package com.xiaomi.jr.hybrid;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class HybridException extends Exception {
    private HybridResponse mResponse;

    public HybridException(String message) {
        super(new HybridResponse(200, message).toString());
        AppMethodBeat.x(57473);
        this.mResponse = new HybridResponse(200, message);
        AppMethodBeat.B(57473);
    }

    public HybridException(int code, String message) {
        super(new HybridResponse(code, message).toString());
        AppMethodBeat.x(57479);
        this.mResponse = new HybridResponse(code, message);
        AppMethodBeat.B(57479);
    }

    public HybridResponse getResponse() {
        return this.mResponse;
    }
}
