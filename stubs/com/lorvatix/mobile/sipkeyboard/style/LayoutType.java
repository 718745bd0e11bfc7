/*
 * Stand-in for the secure-keyboard SDK's layout groups (not served by any registry): letters,
 * symbols, and the digit keyboards.
 */
package com.lorvatix.mobile.sipkeyboard.style;

import com.lorvatix.mobile.sipkeyboard.layout.KeyType;

public final class LayoutType {
    public static final int LETTER = 1;
    public static final int SYMBOL = 2;
    public static final int NUMBER = 3;

    private LayoutType() {
    }

    /** The group of a layout from the group name's type (layout.KeyType.parse). */
    public static int convert(int groupType) {
        if (groupType == KeyType.LETTER) {
            return LETTER;
        }
        return groupType == KeyType.SYMBOL ? SYMBOL : NUMBER;
    }
}
