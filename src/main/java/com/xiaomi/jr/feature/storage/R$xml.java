/*
 * Holds one int handle for an XML resource, read statically.
 */
package com.xiaomi.jr.feature.storage;

public final class R$xml {
    public static final int passport_provider_file_paths = 0x7f150009;

    private R$xml() {}
}
