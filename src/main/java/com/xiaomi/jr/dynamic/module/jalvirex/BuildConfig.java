package com.xiaomi.jr.dynamic.module.jalvirex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xiaomi.jr.dynamic.module.jalvirex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mifi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
