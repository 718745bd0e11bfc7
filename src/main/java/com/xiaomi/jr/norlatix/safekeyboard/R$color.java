/*
 * Integer IDs for the keyboard's color resources: the bar background, the title, key text, icons
 * and borders, and fill colors for plain and blue keys. The _n and _p names come in pairs, one
 * pair for plain keys and one for blue keys.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$color {
    public static final int jr_norlatix_safe_keyboard_bar_bg = 2131100085;
    public static final int jr_norlatix_safe_keyboard_blue_key_color_n = 2131100086;
    public static final int jr_norlatix_safe_keyboard_blue_key_color_p = 2131100087;
    public static final int jr_norlatix_safe_keyboard_blue_key_text_color = 2131100088;
    public static final int jr_norlatix_safe_keyboard_key_border_color = 2131100089;
    public static final int jr_norlatix_safe_keyboard_key_color_n = 2131100090;
    public static final int jr_norlatix_safe_keyboard_key_color_p = 2131100091;
    public static final int jr_norlatix_safe_keyboard_key_icon_color = 2131100092;
    public static final int jr_norlatix_safe_keyboard_key_text_color = 2131100093;
    public static final int jr_norlatix_safe_keyboard_title_color = 2131100094;

    private R$color() {
    }
}
