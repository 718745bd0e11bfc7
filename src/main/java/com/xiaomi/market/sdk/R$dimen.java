/*
 * Resource IDs for the update dialog's bottom offset, one for gesture navigation and one for
 * button navigation, chosen in UpdateAlertDialog.Builder.create.
 */
package com.xiaomi.market.sdk;

public final class R$dimen {
    public static final int update_dialog_margin_bottom_with_gesture = 2131167033;
    public static final int update_dialog_margin_bottom_without_gesture = 2131167034;

    private R$dimen() {
    }
}
