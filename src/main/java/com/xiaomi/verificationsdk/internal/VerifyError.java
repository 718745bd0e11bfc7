/*
 * Error value carrying a code, a severity and a message, built from a VerifyErrorBuilder whose
 * setters return the builder for chaining.
 */
package com.xiaomi.verificationsdk.internal;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class VerifyError {

    private int code;

    private int severity;

    private String message;

    /**
     * Copies the builder's fields at construction, so later builder changes leave this object
     * alone; fields never set stay 0 or null.
     */
    public VerifyError(VerifyErrorBuilder builder) {
        AppMethodBeat.x(70020);
        this.code = builder.code;
        this.message = builder.message;
        this.severity = builder.severity;
        AppMethodBeat.B(70020);
    }

    public int getCode() {
        return code;
    }

    public int getSeverity() {
        return severity;
    }

    public static class VerifyErrorBuilder {

        private int code;

        private int severity;

        private String message;

        public VerifyErrorBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public VerifyErrorBuilder setSeverity(int severity) {
            this.severity = severity;
            return this;
        }

        public VerifyErrorBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call creates a new VerifyError from the builder's current values, so one builder
         * can yield several errors.
         */
        public VerifyError build() {
            AppMethodBeat.x(58443);
            VerifyError verifyError = new VerifyError(this);
            AppMethodBeat.B(58443);
            return verifyError;
        }
    }

}
