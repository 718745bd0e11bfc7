/*
 * Integer IDs for the attributes a keyboard or key definition can set, such as gaps, sizes,
 * labels, icons and the bar title. Each value here also appears in at least one of the two
 * attribute arrays in R$styleable.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

public final class R$attr {
    public static final int code = 2130968809;
    public static final int horizontalGap = 2130969141;
    public static final int keyBackground = 2130969233;
    public static final int keyEnabled = 2130969234;
    public static final int keyHeight = 2130969235;
    public static final int keyIcon = 2130969236;
    public static final int keyIconTint = 2130969237;
    public static final int keyLabel = 2130969238;
    public static final int keyLabelColor = 2130969239;
    public static final int keyLabelSize = 2130969240;
    public static final int keyWidth = 2130969242;
    public static final int keyboardBarHeight = 2130969244;
    public static final int keyboardBarTitle = 2130969245;
    public static final int verticalGap = 2130970009;

    private R$attr() {
    }
}
