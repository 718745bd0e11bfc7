/*
 * Holds dimension resource ids, which a resource lookup turns into sizes for the current display.
 * The first twenty run from 2131166495 to 2131166514 in name order with no gaps, and the last,
 * which has a different prefix, is 2131166521.
 */
package ixnovia.widget;

public final class R$dimen {
    public static final int ixnovia_button_text_size = 2131166495;
    public static final int ixnovia_checkbox_padding_left = 2131166496;
    public static final int ixnovia_date_picker_dialog_marginBottom = 2131166497;
    public static final int ixnovia_dialog_checkbox_horizontal_padding = 2131166498;
    public static final int ixnovia_dialog_checkbox_vertical_padding = 2131166499;
    public static final int ixnovia_dialog_custom_horizontal_padding = 2131166500;
    public static final int ixnovia_dialog_custom_vertical_padding = 2131166501;
    public static final int ixnovia_dialog_message_horizontal_padding = 2131166502;
    public static final int ixnovia_dialog_message_vertical_padding = 2131166503;
    public static final int ixnovia_dialog_message_without_title_vertical_padding = 2131166504;
    /**
     * _major at 2131166505 sorts before _minor at 2131166506, so the pair is adjacent.
     */
    public static final int ixnovia_dialog_min_width_major = 2131166505;
    public static final int ixnovia_dialog_min_width_minor = 2131166506;
    public static final int ixnovia_dialog_title_horizontal_padding = 2131166507;
    public static final int ixnovia_dialog_title_vertical_padding = 2131166508;
    public static final int ixnovia_head_icon_size = 2131166509;
    public static final int ixnovia_large_text_size = 2131166510;
    public static final int ixnovia_normal_text_size = 2131166511;
    public static final int ixnovia_secondary_text_size = 2131166512;
    public static final int ixnovia_small_text_size = 2131166513;
    public static final int ixnovia_title_text_size = 2131166514;
    /**
     * This value is seven above ixnovia_title_text_size, so counting on from the other ids does
     * not reach it.
     */
    public static final int miuisupport_dialog_bg_radius = 2131166521;

    private R$dimen() {
    }
}
