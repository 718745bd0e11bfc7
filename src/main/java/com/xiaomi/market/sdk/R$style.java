/*
 * Theme style resource IDs: a base theme and the app theme.
 */
package com.xiaomi.market.sdk;

public final class R$style {
    public static final int AppBaseTheme = 2131951654;
    public static final int AppTheme = 2131951655;

    private R$style() {
    }
}
