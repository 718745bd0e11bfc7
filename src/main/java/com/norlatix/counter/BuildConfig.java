package com.norlatix.counter;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.counter";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_ACTIVATOR = "com.norlatix.counter.Activator";
    public static final String BUNDLE_NAME = "pelnevia";
}
