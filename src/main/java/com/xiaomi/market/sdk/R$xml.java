/*
 * The resource ID of the update SDK's XML file-paths resource.
 */
package com.xiaomi.market.sdk;

public final class R$xml {
    public static final int xiaomi_update_sdk_file_paths = 2132082712;

    private R$xml() {
    }
}
