/*
 * Stand-in for the secure-keyboard SDK's key kinds as the controller names them (not served by
 * any registry): key codes of KeyState, and the two states a key is drawn in.
 */
package com.lorvatix.mobile.sipkeyboard.style;

public final class KeyType {
    public static final int LETTER = KeyState.LOWER_LETTER;
    public static final int CASE_SWITCH = KeyState.UPPER_LETTER;
    public static final int DIGIT = KeyState.DIGIT;
    public static final int SYMBOL = KeyState.SYMBOL;
    public static final int DELETE = KeyState.DELETE;
    public static final int SWITCH = KeyState.MULTI_TARGET;
    public static final int FINISH = KeyState.DONE;
    public static final int SPACE = KeyState.EIGHTH;
    public static final int CUSTOM = KeyState.NINTH;
    public static final int SHIFT = KeyState.CAPSLOCK;

    /** Key states. */
    public static final int NORMAL = 0;
    public static final int PRESSED = 1;

    private KeyType() {
    }
}
