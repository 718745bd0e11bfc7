package com.xiaomi.jr;

/**
 * The app's build properties. The Application reads PACKAGE_NAME by reflection before it has a
 * context, to tell its main process (the one named after the package) from the others.
 */
public final class ApplicationProperties {
    public static final String PACKAGE_NAME = "com.xiaomi.jr";

    private ApplicationProperties() {
    }
}
