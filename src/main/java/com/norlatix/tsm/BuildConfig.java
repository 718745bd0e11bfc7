package com.norlatix.tsm;

public final class BuildConfig {
    public static final String BUNDLE_NAME = "walletappstsm";
    public static final String BUNDLE_ACTIVATOR = "com.norlatix.tsm.Activator";
    public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.tsm";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
