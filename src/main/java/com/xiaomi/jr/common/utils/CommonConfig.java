package com.xiaomi.jr.common.utils;

/**
 * Process-wide settings read once at start.
 */
public class CommonConfig {
    /**
     * A tablet: pages may rotate, and the layouts for large screens apply.
     */
    public static boolean isTablet = DeviceUtils2.isTablet();

    /**
     * The app runs with its features restricted.
     */
    public static boolean isRestrictedMode;
}
