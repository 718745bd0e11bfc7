/*
 * Value holding a verification token and signature, created only through VerifyResultBuilder
 * because the constructor is private.
 */
package com.xiaomi.verificationsdk.internal;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class VerifyResult {

    private String token;

    private String signature;

    /**
     * Copies both fields once; any builder field left unset stays null here.
     */
    private VerifyResult(VerifyResultBuilder builder) {
        AppMethodBeat.x(75658);
        this.token = builder.token;
        this.signature = builder.signature;
        AppMethodBeat.B(75658);
    }

    public String getToken() {
        return token;
    }

    public static class VerifyResultBuilder {

        private String token;

        private String signature;

        public VerifyResultBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public VerifyResultBuilder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * Each call creates a new result from the builder's current token and signature.
         */
        public VerifyResult build() {
            AppMethodBeat.x(96658);
            VerifyResult verifyResult = new VerifyResult(this);
            AppMethodBeat.B(96658);
            return verifyResult;
        }
    }

}
