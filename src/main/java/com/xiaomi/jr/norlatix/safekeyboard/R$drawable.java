/*
 * Integer IDs for the keyboard's drawables: the bar background and shield, plain and blue key
 * backgrounds, and the delete and hide key images. Each key background is listed beside its _n and
 * _p variants.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$drawable {
    public static final int jr_norlatix_safe_keyboard_bar_bg = 2131231227;
    public static final int jr_norlatix_safe_keyboard_bar_shield = 2131231228;
    public static final int jr_norlatix_safe_keyboard_blue_key = 2131231229;
    public static final int jr_norlatix_safe_keyboard_blue_key_n = 2131231230;
    public static final int jr_norlatix_safe_keyboard_blue_key_p = 2131231231;
    public static final int jr_norlatix_safe_keyboard_key = 2131231232;
    public static final int jr_norlatix_safe_keyboard_key_del = 2131231233;
    public static final int jr_norlatix_safe_keyboard_key_hide = 2131231234;
    public static final int jr_norlatix_safe_keyboard_key_n = 2131231235;
    public static final int jr_norlatix_safe_keyboard_key_p = 2131231236;

    private R$drawable() {
    }
}
