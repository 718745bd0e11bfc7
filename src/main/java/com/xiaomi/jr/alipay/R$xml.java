/*
 * Holds one xml resource id; its type byte is 0x15, not 0x12.
 */
package com.xiaomi.jr.alipay;

public final class R$xml {
    private R$xml() {}

    public static final int passport_provider_file_paths = 0x7f150009;
}
