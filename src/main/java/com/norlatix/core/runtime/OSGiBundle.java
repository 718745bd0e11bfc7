package com.norlatix.core.runtime;

import plugin.base.BundleContext;

/**
 * A module of the wallet that the host loads, starts and stops.
 */
public interface OSGiBundle {
    String getName();

    String getSymbolicName();

    STATE getState();

    BundleContext getBundleContext();

    enum STATE {
        UNINSTALLED,
        RESOLVED,
        STARTING,
        ACTIVE
    }
}
