package com.norlatix.core.runtime;

import android.app.Service;

/**
 * Base of the services that bundles declare.
 */
public abstract class BundleService extends Service {
}
