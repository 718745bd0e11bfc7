/*
 * Holds one integer resource id, and the integer itself is read from resources at run time.
 */
package ixnovia.widget;

public final class R$integer {
    public static final int ixnovia_button_exit_fade_duration = 2131427379;

    private R$integer() {
    }
}
