/*
 * Registers the code-pay account observer when the bundle starts and unregisters it when the
 * bundle stops.
 */
package com.norlatix.codepay;

import app.codepay.CodePayAccountObserver;

import plugin.base.BundleApplication;
import plugin.base.BundleContext;

/**
 *  码牌 app 激活类
 */
public class Activator extends BundleApplication {

    @Override
    public boolean start(BundleContext context) {
        boolean result = super.start(context);
        CodePayAccountObserver.getInstance().register();
        return result;
    }

    @Override
    public boolean stop(BundleContext context) {
        // Unregistering happens before the base stop, mirroring registration after the base start;
        // the base start result is returned unchanged.
        CodePayAccountObserver.getInstance().unregister();
        return super.stop(context);
    }
}
