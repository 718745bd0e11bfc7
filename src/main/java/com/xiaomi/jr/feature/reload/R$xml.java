/*
 * Holds one int ID for an XML resource, as a constant.
 */
package com.xiaomi.jr.feature.reload;

public final class R$xml {
    public static final int passport_provider_file_paths = 0x7f150009;

    private R$xml() {}
}
