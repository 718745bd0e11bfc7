/*
 * register and unregister accept a request configuration listener but do nothing with it, neither
 * storing nor calling it.
 */
package app.config;

import com.xiaomi.jr.scaffold.configuration.ConfigurationManager;

public final class ConfigurationRegistry {

    public static void register(ConfigurationManager.RequestConfigurationListener listener) {
        // no-op
    }

    public static void unregister(ConfigurationManager.RequestConfigurationListener listener) {
        // no-op
    }
}
