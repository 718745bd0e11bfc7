package com.norlatix.bindcard;

public final class BuildConfig {
    public static final String BUILD_TYPE = /* GEN-BEGIN */"release"/* GEN-END */;
    public static final String BUNDLE_ACTIVATOR = /* GEN-BEGIN */""/* GEN-END */;
    public static final String BUNDLE_NAME = /* GEN-BEGIN */"cytelio"/* GEN-END */;
    public static final boolean DEBUG = /* GEN-BEGIN */false/* GEN-END */;
    public static final String LIBRARY_PACKAGE_NAME = /* GEN-BEGIN */"com.norlatix.bindcard"/* GEN-END */;
}
