package com.norlatix.cardlist;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.cardlist";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_ACTIVATOR = "";
    public static final String BUNDLE_NAME = "evlelin";
}
