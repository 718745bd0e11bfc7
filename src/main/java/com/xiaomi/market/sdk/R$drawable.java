/*
 * Resource IDs for the drawables used as the update dialog background and its button background.
 */
package com.xiaomi.market.sdk;

public final class R$drawable {
    public static final int bg_update_dialog = 2131230851;
    public static final int bg_update_dialog_button = 2131230852;

    private R$drawable() {
    }
}
