package com.norlatix.fingerprint;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.fingerprint";
  public static final String BUNDLE_NAME = "walletappsfingerprint";
  public static final String BUNDLE_ACTIVATOR = "com.norlatix.fingerprint.Activator";
  public static final String BUILD_TYPE = "release";
}
