package com.norlatix.account;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.account";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_ACTIVATOR = "com.norlatix.account.Activator";
  public static final String BUNDLE_NAME = "walletaccount";
}
