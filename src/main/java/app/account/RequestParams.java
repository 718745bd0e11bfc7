/*
 * Holds request parameters that can be made only through the nested Builder, whose build() passes
 * itself to the private constructor, which copies each field. A builder whose fields were never
 * assigned gives all fields null, as in AccountWrapper's shared instance.
 */
package app.account;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class RequestParams {

    private final String token;
    private final String callerId;
    private final String appId;
    private final String deviceId;
    private final String packageName;
    private final String sceneId;
    private final String channel;
    private final String nonce;

    /**
     * Unlike the string fields this is not final, and the assignment shares the builder's Bundle
     * reference rather than copying it.
     */
    private Bundle extras;


    private RequestParams(Builder builder) {
        AppMethodBeat.x(7489);
        this.token = builder.token;
        this.callerId = builder.callerId;
        this.appId = builder.appId;
        this.deviceId = builder.deviceId;
        this.packageName = builder.packageName;
        this.sceneId = builder.sceneId;
        this.channel = builder.channel;
        this.nonce = builder.nonce;
        this.extras = builder.extras;
        AppMethodBeat.B(7489);
    }

    public static class Builder {

        private String token;
        private String callerId;
        private String appId;
        private String deviceId;
        private String packageName;
        private String sceneId;
        private String channel;
        private String nonce;

        private Bundle extras;

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several instances, all sharing the same extras Bundle.
         */
        public RequestParams build() {
            AppMethodBeat.x(7461);
            RequestParams requestParams = new RequestParams(this);
            AppMethodBeat.B(7461);
            return requestParams;
        }
    }
}
