package com.norlatix.wallet;

import plugin.base.BundleApplication;

/**
 * Activator of the wallet platform bundle, named by its BuildConfig.BUNDLE_ACTIVATOR.
 */
public class Activator extends BundleApplication {
}
