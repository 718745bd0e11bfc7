/*
 * Stand-in for the OneTrack analytics SDK's settings (the maker's SDK, not served): it keeps what
 * the builder is given.
 */
package com.xiaomi.onetrack;

public class Configuration {
    final String appId;
    final String channel;
    final OneTrack.Mode mode;

    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
    }

    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode = OneTrack.Mode.APP;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setAdEventAppId(String adEventAppId) {
            return this;
        }

        public Builder setUseCustomPrivacyPolicy(boolean useCustomPrivacyPolicy) {
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean autoTrackActivityAction) {
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean exceptionCatcherEnable) {
            return this;
        }

        public Builder setInternational(boolean international) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
