/*
 * Holds an Activity result code and its result Intent, assembled through the nested Builder and
 * passed by EntryResultUtils to Activity.setResult. Both fields are final and read from the
 * Builder only at build time, so later Builder changes do not affect a result already built.
 */
package com.norlatix.wallet.data;

import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 进件结果
 */
public class EntryResult {

    private final int resultCode;
    private final Intent resultData;

    private EntryResult(Builder builder) {
        AppMethodBeat.x(88004);
        this.resultCode = builder.resultCode;
        this.resultData = builder.resultData;
        AppMethodBeat.B(88004);
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public Intent getResultData() {
        return this.resultData;
    }

    @Override
    public String toString() {
        AppMethodBeat.x(88013);
        String result = resultCode + ",";
        // toString reads the extras of resultData, so it expects a non-null Intent with extras;
        // the Intents built by EntryResultUtils always carry at least "code".
        String data = "resultData:" + resultData.getExtras().toString();
        result = "resultCode:" + result + data;
        AppMethodBeat.B(88013);
        return result;
    }

    /**
     * Unset fields default to 0 and null, and each build() call makes a new EntryResult from the
     * current values.
     */
    public static class Builder {
        private int resultCode;
        private Intent resultData;

        public EntryResult build() {
            AppMethodBeat.x(87999);
            EntryResult ret = new EntryResult(this);
            AppMethodBeat.B(87999);
            return ret;
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setResultData(Intent resultData) {
            this.resultData = resultData;
            return this;
        }
    }
}
