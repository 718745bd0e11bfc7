/*
 * Integer IDs for the keyboard's text: the confirm key, the forget-password key and the title.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$string {
    public static final int jr_norlatix_keyboard_key_confirm = 2131886895;
    public static final int jr_norlatix_keyboard_key_forget_password = 2131886896;
    public static final int jr_norlatix_safe_keyboard_title = 2131886907;

    private R$string() {
    }
}
