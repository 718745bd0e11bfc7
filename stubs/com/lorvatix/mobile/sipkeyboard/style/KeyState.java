/*
 * Stand-in for the secure-keyboard SDK's key codes (not served by any registry). Codes run from
 * 1 (FIRST) up, so that code - 1 indexes the tables of KeyTypeSwitchMaps; they follow the button
 * types of the layout JSON (layout.ButtonType) one to one.
 */
package com.lorvatix.mobile.sipkeyboard.style;

import com.lorvatix.mobile.sipkeyboard.layout.ButtonType;

public final class KeyState {
    public static final int FIRST = ButtonType.FIRST;
    public static final int SECOND = ButtonType.SECOND;
    public static final int THIRD = ButtonType.THIRD;
    public static final int FOURTH = ButtonType.FOURTH;
    public static final int FIFTH = ButtonType.DELETE;
    public static final int SIXTH = ButtonType.SWITCH;
    public static final int SEVENTH = ButtonType.FINISH;
    public static final int EIGHTH = ButtonType.SPACE;
    public static final int NINTH = ButtonType.BACK;
    public static final int TENTH = ButtonType.CAPSLOCK;
    public static final int ELEVENTH = ButtonType.CLEAR;
    public static final int TWELFTH = ButtonType.LOGO;

    /** Input keys: small letters, capital letters that switch back (ferry), digits, symbols. */
    public static final int LOWER_LETTER = FIRST;
    public static final int UPPER_LETTER = SECOND;
    public static final int DIGIT = THIRD;
    public static final int SYMBOL = FOURTH;
    public static final int DELETE = FIFTH;
    public static final int DONE = SEVENTH;
    public static final int CAPSLOCK = TENTH;
    public static final int LOGO = TWELFTH;
    /** The key that repeats while held. */
    public static final int LONG_PRESS = DELETE;
    /** Switch keys, told apart by their target layout. */
    public static final int MULTI_TARGET = SIXTH;
    /** The logo key keeps its colours when all keys are restyled. */
    public static final int FIXED_STYLE = LOGO;

    private static final int[] CODES = {FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH,
            ELEVENTH, TWELFTH};

    private KeyState() {
    }

    public static int[] codes() {
        return CODES.clone();
    }

    public static int fromButtonType(int buttonType) {
        return buttonType;
    }
}
