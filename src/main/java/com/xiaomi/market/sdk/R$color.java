/*
 * Color resource IDs for the update dialog's background, title, message and both buttons, plus
 * black and white. Resources are resolved by these int values, so each must equal the ID in the
 * packaged resource table. The private constructor prevents instances.
 */
package com.xiaomi.market.sdk;

public final class R$color {
    public static final int black = 2131099737;
    public static final int update_dialog_bg_color = 2131101284;
    public static final int update_dialog_message_color = 2131101285;
    public static final int update_dialog_negative_button_bg_color = 2131101286;
    public static final int update_dialog_negative_button_text_color = 2131101287;
    public static final int update_dialog_positive_button_bg_color = 2131101288;
    public static final int update_dialog_positive_button_text_color = 2131101289;
    public static final int update_dialog_title_color = 2131101290;
    public static final int white = 2131101348;

    private R$color() {
    }
}
