/*
 * Exposes one XML resource identifier as an inlined int constant; uninstantiable.
 */
package com.xiaomi.jr.feature.security;

public final class R$xml {

    private R$xml() {
    }

    public static final int passport_provider_file_paths = 2132082697;

}
