/*
 * Holds the Android resource ID under which a single fraction value is looked up.
 */
package com.norlatix.common;

public final class R$fraction {
    public static final int norlatix_immersion_menu_anim_pivot_x = 2131296256;

    private R$fraction() {
    }
}
