/*
 * Stand-in for the secure-keyboard SDK's display mode (not served by any registry): the light or
 * dark look of the keyboard.
 */
package com.lorvatix.mobile.sipkeyboard;

public enum DisplayMode {
    LIGHT,
    DARK
}
