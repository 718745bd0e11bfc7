package com.norlatix.eid;

public final class BuildConfig {
    public static final String BUNDLE_NAME = "alleria";
    public static final String BUNDLE_ACTIVATOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.eid";
}
