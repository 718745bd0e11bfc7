/*
 * Stand-in for the secure-keyboard SDK's button types (not served by any registry): the "type"
 * of a key in the layout JSON. FIRST to FOURTH are the input keys whose labels come from the
 * layout's titles.
 */
package com.lorvatix.mobile.sipkeyboard.layout;

public final class ButtonType {
    public static final int UNKNOWN = 0;
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int DELETE = 5;
    public static final int SWITCH = 6;
    public static final int FINISH = 7;
    public static final int SPACE = 8;
    public static final int BACK = 9;
    public static final int CAPSLOCK = 10;
    public static final int CLEAR = 11;
    public static final int LOGO = 12;

    public static final int LOWER_LETTER = FIRST;
    /** A capital letter that switches back to small letters once typed. */
    public static final int UPPER_LETTER = SECOND;
    public static final int DIGIT = THIRD;
    public static final int SYMBOL = FOURTH;

    private ButtonType() {
    }

    public static int parse(String type) {
        switch (type) {
            case "letter":
                return LOWER_LETTER;
            case "ferry_letter":
                return UPPER_LETTER;
            case "digit":
                return DIGIT;
            case "symbol":
                return SYMBOL;
            case "delete":
                return DELETE;
            case "switch":
                return SWITCH;
            case "finish":
                return FINISH;
            case "space":
                return SPACE;
            case "back":
                return BACK;
            case "capslock":
                return CAPSLOCK;
            case "clear":
                return CLEAR;
            case "logo":
                return LOGO;
            default:
                return UNKNOWN;
        }
    }
}
