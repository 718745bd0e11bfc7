package braneto.v6;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "braneto.v6";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "walletmiuipub";
  public static final String BUNDLE_ACTIVATOR = "";
}
