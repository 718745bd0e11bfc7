package com.norlatix.authority;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.authority";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_ACTIVATOR = "";
  public static final String BUNDLE_NAME = "evtabex";
}
