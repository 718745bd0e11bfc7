/*
 * Holds a single boolean resource id, while the boolean value itself is kept in resource files.
 */
package ixnovia.widget;

public final class R$bool {
    public static final int ixnovia_abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034116;

    private R$bool() {
    }
}
