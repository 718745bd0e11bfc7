package com.norlatix.autopay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.autopay";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "ixmevia";
  public static final String BUNDLE_ACTIVATOR = "";
}
