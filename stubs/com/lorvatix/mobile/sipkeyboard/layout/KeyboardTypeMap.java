/*
 * Stand-in for the secure-keyboard SDK's switch table over keyboard types (not served by any
 * registry): the case of KeyboardLayoutLoader that loads each type's layouts.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType;

final class KeyboardTypeMap {
    static final int[] typeIndex = new int[SIPKeyboardType.values().length];

    static {
        typeIndex[SIPKeyboardType.QWERT_KEYBOARD.ordinal()] = 1;
        typeIndex[SIPKeyboardType.NUMBER_KEYBOARD.ordinal()] = 2;
        typeIndex[SIPKeyboardType.NUMBER_DECIMAL_KEYBOARD.ordinal()] = 3;
        typeIndex[SIPKeyboardType.ID_KEYBOARD.ordinal()] = 4;
    }

    private KeyboardTypeMap() {
    }
}
