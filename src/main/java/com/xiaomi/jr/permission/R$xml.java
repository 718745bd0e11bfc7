/*
 * Holds the int identifier of one XML resource; instances cannot be created.
 */
package com.xiaomi.jr.permission;

public final class R$xml {
    public static final int passport_provider_file_paths = 2132082697;

    private R$xml() {
    }
}
