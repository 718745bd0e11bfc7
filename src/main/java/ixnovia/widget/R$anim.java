/*
 * Holds the int resource ids of two animations, with exit numbered one above enter.
 */
package ixnovia.widget;

public final class R$anim {
    public static final int ixnovia_dialog_enter = 2130772027;
    public static final int ixnovia_dialog_exit = 2130772028;

    private R$anim() {
    }
}
