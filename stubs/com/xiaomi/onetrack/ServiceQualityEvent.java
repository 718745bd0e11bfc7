/*
 * Stand-in for the OneTrack analytics SDK's network quality event (the maker's SDK, not served):
 * the builder's fields, which OneTrack.trackServiceQualityEvent records as properties.
 */
package com.xiaomi.onetrack;

import java.util.HashMap;
import java.util.Map;

public class ServiceQualityEvent {
    public enum ResultType {
        SUCCESS, FAILED, TIMEOUT
    }

    final Map<String, Object> properties;

    private ServiceQualityEvent(Map<String, Object> properties) {
        this.properties = properties;
    }

    public static class Builder {
        private final Map<String, Object> properties = new HashMap<>();

        private Builder set(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public Builder setScheme(String scheme) {
            return set("scheme", scheme);
        }

        public Builder setHost(String host) {
            return set("host", host);
        }

        public Builder setPort(int port) {
            return set("port", port);
        }

        public Builder setPath(String path) {
            return set("path", path);
        }

        public Builder setResultType(ResultType resultType) {
            return set("result_type", resultType);
        }

        public Builder setResponseCode(int responseCode) {
            return set("response_code", responseCode);
        }

        public Builder setStatusCode(int statusCode) {
            return set("status_code", statusCode);
        }

        public Builder setRetryCount(int retryCount) {
            return set("retry_count", retryCount);
        }

        public Builder setExceptionTag(String exceptionTag) {
            return set("exception", exceptionTag);
        }

        public Builder setDuration(long duration) {
            return set("duration", duration);
        }

        public Builder setRequestTimestamp(long requestTimestamp) {
            return set("request_timestamp", requestTimestamp);
        }

        public Builder setExtraParams(Map<String, Object> extraParams) {
            if (extraParams != null) {
                properties.putAll(extraParams);
            }
            return this;
        }

        public ServiceQualityEvent build() {
            return new ServiceQualityEvent(new HashMap<>(properties));
        }
    }
}
