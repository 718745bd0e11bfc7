/*
 * Holds the ids of six layout resources, numbered 2131558747 to 2131558752 with no gaps in name
 * order; each can be passed to LayoutInflater or setContentView to build its view tree.
 */
package ixnovia.widget;

public final class R$layout {
    public static final int ixnovia_alert_dialog = 2131558747;
    public static final int ixnovia_date_picker = 2131558748;
    public static final int ixnovia_date_picker_dialog = 2131558749;
    public static final int ixnovia_datetime_picker = 2131558750;
    public static final int ixnovia_datetime_picker_dialog = 2131558751;
    public static final int ixnovia_numberpicker_layout = 2131558752;

    private R$layout() {
    }
}
