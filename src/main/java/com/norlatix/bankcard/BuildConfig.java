package com.norlatix.bankcard;

public final class BuildConfig {
    public static final String BUNDLE_NAME = "selvavo";
    public static final String BUNDLE_ACTIVATOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.bankcard";
}
