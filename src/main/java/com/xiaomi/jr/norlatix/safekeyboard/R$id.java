/*
 * Integer view IDs; SafeKeyboardManager gives jr_norlatix_safe_keyboard to the keyboard view and
 * finds it again by that ID.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$id {
    public static final int hide_imageview = 2131362513;
    public static final int icon_imageview = 2131362558;
    public static final int jr_norlatix_safe_keyboard = 2131362674;
    public static final int label_textview = 2131362695;
    public static final int title_textview = 2131363438;

    private R$id() {
    }
}
