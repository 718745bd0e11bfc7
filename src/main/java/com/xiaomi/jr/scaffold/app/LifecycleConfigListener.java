/*
 * Passes the outcome of a configuration request on to a MiFiAppLifecycleImpl. On success it calls
 * the static onConfigurationSuccess with the held lifecycle. On failure or timeout it only
 * unregisters this listener from ConfigurationRegistry.
 */
package com.xiaomi.jr.scaffold.app;

import com.xiaomi.jr.scaffold.configuration.ConfigurationManager;

import app.config.ConfigurationRegistry;

public final class LifecycleConfigListener implements ConfigurationManager.RequestConfigurationListener {
    public final MiFiAppLifecycleImpl lifecycle;

    public LifecycleConfigListener(MiFiAppLifecycleImpl lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    final public void onSuccess() {
        MiFiAppLifecycleImpl.onConfigurationSuccess(this.lifecycle);
    }

    @Override
    public void onFail() {
        ConfigurationRegistry.unregister(this);
    }

    @Override
    public void onTimeout() {
        ConfigurationRegistry.unregister(this);
    }
}
