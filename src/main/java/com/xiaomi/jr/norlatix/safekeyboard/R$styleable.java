package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$styleable {
    /**
     * Each of these is a position in Jr_Norlatix_SafeKeyboard_Key below. For example, index 7 holds
     * the keyLabel attribute ID.
     */
    public static final int Jr_Norlatix_SafeKeyboard_Key_code = 0;
    public static final int Jr_Norlatix_SafeKeyboard_Key_horizontalGap = 1;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyBackground = 2;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyEnabled = 3;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyHeight = 4;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyIcon = 5;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyIconTint = 6;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyLabel = 7;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyLabelColor = 8;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyLabelSize = 9;
    public static final int Jr_Norlatix_SafeKeyboard_Key_keyWidth = 10;
    public static final int Jr_Norlatix_SafeKeyboard_Key_verticalGap = 11;
    /**
     * Each of these is a position in Jr_Norlatix_SafeKeyboard. The same attribute can sit at a
     * different index in the two arrays: horizontalGap is 0 here but 1 in the Key array.
     */
    public static final int Jr_Norlatix_SafeKeyboard_horizontalGap = 0;
    public static final int Jr_Norlatix_SafeKeyboard_keyBackground = 1;
    public static final int Jr_Norlatix_SafeKeyboard_keyEnabled = 2;
    public static final int Jr_Norlatix_SafeKeyboard_keyHeight = 3;
    public static final int Jr_Norlatix_SafeKeyboard_keyLabelColor = 4;
    public static final int Jr_Norlatix_SafeKeyboard_keyLabelSize = 5;
    public static final int Jr_Norlatix_SafeKeyboard_keyWidth = 6;
    public static final int Jr_Norlatix_SafeKeyboard_keyboardBarHeight = 7;
    public static final int Jr_Norlatix_SafeKeyboard_keyboardBarTitle = 8;
    public static final int Jr_Norlatix_SafeKeyboard_verticalGap = 9;
    /**
     * Entries are the R$attr IDs in ascending order. Each index constant above must match its
     * entry's position, so the two have to change together.
     */
    public static final int[] Jr_Norlatix_SafeKeyboard = {2130969141, 2130969233, 2130969234, 2130969235, 2130969239, 2130969240, 2130969242, 2130969244, 2130969245, 2130970009};
    /**
     * Key-level attributes. This array adds code, keyIcon, keyIconTint and keyLabel, and leaves
     * out the bar height and bar title.
     */
    public static final int[] Jr_Norlatix_SafeKeyboard_Key = {2130968809, 2130969141, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969242, 2130970009};

    private R$styleable() {
    }
}
