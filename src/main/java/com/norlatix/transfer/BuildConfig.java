package com.norlatix.transfer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.transfer";
  public static final String BUNDLE_NAME = "walletappstransfer";
  public static final String BUNDLE_ACTIVATOR = "";
  public static final String BUILD_TYPE = "release";
}
