/*
 * Stand-in for the secure-keyboard SDK's keyboard types (not served by any registry): full
 * keyboard, digits, digits with a decimal point, and digits with the ID card's X.
 */
package com.lorvatix.mobile.sipkeyboard;

public enum SIPKeyboardType {
    QWERT_KEYBOARD,
    NUMBER_KEYBOARD,
    NUMBER_DECIMAL_KEYBOARD,
    ID_KEYBOARD
}
