package com.norlatix.codepay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.norlatix.codepay";
  public static final String BUNDLE_ACTIVATOR = "com.norlatix.codepay.Activator";
  public static final boolean DEBUG = false;
  public static final String BUNDLE_NAME = "solnerio";
  public static final String BUILD_TYPE = "release";
}
