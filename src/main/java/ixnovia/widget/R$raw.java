/*
 * Holds the id of one raw resource, which is read as an unprocessed file stream.
 */
package ixnovia.widget;

public final class R$raw {
    public static final int numberpicker_value_change = 2131820564;

    private R$raw() {
    }
}
