/*
 * Stand-in for the secure-keyboard SDK's default key label colour (not served by any registry).
 */
package com.lorvatix.mobile.sipkeyboard.style;

import android.graphics.Color;

public final class KeyGravity {
    public static final int DEFAULT = Color.BLACK;

    private KeyGravity() {
    }
}
