/*
 * Holds a single int constant naming an XML entry, read statically only.
 */
package com.xiaomi.jr.login.alerts;

public final class R$xml {
    public static final int passport_provider_file_paths = 2132082697;

    private R$xml() {
    }
}
