/*
 * Integer IDs for two XML keyboard definitions: a norlatix password layout and a number layout.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$xml {
    public static final int jr_norlatix_safe_keyboard_input_norlatix_password = 2132082691;
    public static final int jr_norlatix_safe_keyboard_input_number = 2132082692;

    private R$xml() {
    }
}
