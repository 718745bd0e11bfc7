// Stand-in for the FinClip SDK's FinAppConfig: the applet stores the engine may load from.
package com.syvonix.lib.applet.client;

import java.util.ArrayList;
import java.util.List;

public class FinAppConfig {
    public final List<FinStoreConfig> storeConfigs;

    private FinAppConfig(List<FinStoreConfig> storeConfigs) {
        this.storeConfigs = storeConfigs;
    }

    public static class Builder {
        private List<FinStoreConfig> storeConfigs = new ArrayList<>();

        public Builder setFinStoreConfigs(List<FinStoreConfig> configs) {
            storeConfigs = configs;
            return this;
        }

        public FinAppConfig build() {
            return new FinAppConfig(storeConfigs);
        }
    }
}
