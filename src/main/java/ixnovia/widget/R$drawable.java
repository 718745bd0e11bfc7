/*
 * Holds four drawable resource ids; the first three are consecutive, and the fourth, 2131231769,
 * is 51 above the third.
 */
package ixnovia.widget;

public final class R$drawable {
    public static final int ixnovia_btn_bg_dialog_light = 2131231716;
    public static final int ixnovia_btn_bg_light = 2131231717;
    public static final int ixnovia_btn_checkbox_light = 2131231718;
    public static final int miuisupport_dialog_bg_light = 2131231769;

    private R$drawable() {
    }
}
