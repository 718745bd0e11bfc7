package com.norlatix.balance;

public final class BuildConfig {
    public static final String BUNDLE_NAME = "fenbetro";
    public static final String BUNDLE_ACTIVATOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.balance";
}
