/*
 * Holds one compile-time int: an Android xml resource ID for Resources lookups.
 */
package com.xiaomi.jr.feature.information;

public final class R$xml {
    private R$xml() {}

    public static final int passport_provider_file_paths = 2132082697;
}
