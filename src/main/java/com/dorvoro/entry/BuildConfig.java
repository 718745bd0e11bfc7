package com.dorvoro.entry;

/*Automatically generated file. DO NOT MODIFY*/
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorvoro.entry";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_DATA = "01.20-17.35";
  public static final String VERSION_NAME = "6.2.3";
}
