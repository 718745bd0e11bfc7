/*
 * View IDs in the update dialog layout; UpdateAlertDialog.onCreate looks up the title, message and
 * both button views by these IDs.
 */
package com.xiaomi.market.sdk;

public final class R$id {
    public static final int button = 2131362046;
    public static final int message_text = 2131362836;
    public static final int negative_button = 2131362898;
    public static final int positive_button = 2131363017;
    public static final int title_text = 2131363437;

    private R$id() {
    }
}
