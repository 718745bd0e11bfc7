package com.norlatix.traderecord;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.traderecord";
  public static final String BUNDLE_NAME = "walletappstraderecord";
  public static final String BUNDLE_ACTIVATOR = "";
  public static final String BUILD_TYPE = "release";
}
