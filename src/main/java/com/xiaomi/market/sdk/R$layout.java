/*
 * Layout resource IDs; UpdateAlertDialog.onCreate inflates update_dialog_layout.
 */
package com.xiaomi.market.sdk;

public final class R$layout {
    public static final int main = 2131558550;
    public static final int update_dialog_layout = 2131558906;

    private R$layout() {
    }
}
