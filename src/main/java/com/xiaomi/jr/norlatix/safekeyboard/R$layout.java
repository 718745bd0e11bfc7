/*
 * Integer IDs for the layouts of a single key and of the keyboard bar.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$layout {
    public static final int jr_norlatix_safe_keyboard_view_key = 2131558539;
    public static final int jr_norlatix_safe_keyboard_view_keyboard_bar = 2131558540;

    private R$layout() {
    }
}
