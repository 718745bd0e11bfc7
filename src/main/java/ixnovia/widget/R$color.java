/*
 * Lists color resource ids, which callers hand to a resource lookup to get a color or a color
 * state list. The first sixty-two fields run without gaps from 2131100926 to 2131100987 in name
 * order, so the variants of one base name sit next to each other. The final field has a different
 * prefix and the value 2131100998, eleven above the one before it, so it cannot be reached by
 * counting from the others.
 */
package ixnovia.widget;

public final class R$color {
    /**
     * The three action bar title ids are consecutive; ixnovia_action_bar_title_text_light at
     * 2131100928 follows its two text_color variants because "text_color" sorts before
     * "text_light".
     */
    public static final int ixnovia_action_bar_title_text_color_disabled_light = 2131100926;
    public static final int ixnovia_action_bar_title_text_color_light = 2131100927;
    public static final int ixnovia_action_bar_title_text_light = 2131100928;
    public static final int ixnovia_activated_text_dark = 2131100929;
    /**
     * The four alphabet indexer colors run from 2131100930 to 2131100933, in the order activated,
     * highlight, overlay, then plain text color.
     */
    public static final int ixnovia_alphabet_indexer_activated_text_color = 2131100930;
    public static final int ixnovia_alphabet_indexer_highlight_text_color = 2131100931;
    public static final int ixnovia_alphabet_indexer_overlay_text_color = 2131100932;
    public static final int ixnovia_alphabet_indexer_text_color = 2131100933;
    public static final int ixnovia_background_light = 2131100934;
    /**
     * Disabled and inverse variants follow their base id: bright_foreground_light is 2131100937,
     * its _disabled variant 2131100938 and its _inverse variant 2131100939.
     */
    public static final int ixnovia_bright_foreground_dark = 2131100935;
    public static final int ixnovia_bright_foreground_dark_disabled = 2131100936;
    public static final int ixnovia_bright_foreground_light = 2131100937;
    public static final int ixnovia_bright_foreground_light_disabled = 2131100938;
    public static final int ixnovia_bright_foreground_light_inverse = 2131100939;
    /**
     * ixnovia_button_text_color_light is 2131100940, and its _guide and _warning variants are
     * 2131100941 and 2131100942; ixnovia_button_text_light comes after all three at 2131100943.
     */
    public static final int ixnovia_button_text_color_light = 2131100940;
    public static final int ixnovia_button_text_color_light_guide = 2131100941;
    public static final int ixnovia_button_text_color_light_warning = 2131100942;
    public static final int ixnovia_button_text_light = 2131100943;
    public static final int ixnovia_checkable_btn_text_color_stable_light = 2131100944;
    public static final int ixnovia_checked_text_light = 2131100945;
    /**
     * The dialog list colors keep the same pattern, with disabled, normal and pressed at
     * 2131100946 to 2131100948, placed before the _single_choice id.
     */
    public static final int ixnovia_dialog_list_text_color_disabled_light = 2131100946;
    public static final int ixnovia_dialog_list_text_color_normal_light = 2131100947;
    public static final int ixnovia_dialog_list_text_color_pressed_light = 2131100948;
    public static final int ixnovia_dialog_list_text_light_single_choice = 2131100949;
    public static final int ixnovia_dialog_message_text_color_light = 2131100950;
    public static final int ixnovia_dialog_title_text_color = 2131100951;
    public static final int ixnovia_disabled_text_light = 2131100952;
    public static final int ixnovia_highlighted_text_light = 2131100953;
    public static final int ixnovia_hint_edit_text_color_light = 2131100954;
    public static final int ixnovia_hint_text_color_black = 2131100955;
    public static final int ixnovia_hyperlink_text_color = 2131100956;
    /**
     * List colors form two groups: list_secondary at 2131100957 to 2131100960 and plain list_text
     * at 2131100961 to 2131100964, each group ending with its _light id.
     */
    public static final int ixnovia_list_secondary_text_color_disable_light = 2131100957;
    public static final int ixnovia_list_secondary_text_color_normal_light = 2131100958;
    public static final int ixnovia_list_secondary_text_color_pressed_light = 2131100959;
    public static final int ixnovia_list_secondary_text_light = 2131100960;
    public static final int ixnovia_list_text_color_disable_light = 2131100961;
    public static final int ixnovia_list_text_color_normal_light = 2131100962;
    public static final int ixnovia_list_text_color_pressed_light = 2131100963;
    public static final int ixnovia_list_text_light = 2131100964;
    public static final int ixnovia_normal_text_dark = 2131100965;
    public static final int ixnovia_normal_text_light = 2131100966;
    /**
     * The preference primary group, 2131100967 to 2131100970, ends with a _text_light id, while
     * the secondary group at 2131100971 to 2131100973 has three ids and no such entry.
     */
    public static final int ixnovia_preference_primary_text_color_disable_light = 2131100967;
    public static final int ixnovia_preference_primary_text_color_light = 2131100968;
    public static final int ixnovia_preference_primary_text_color_pressed_light = 2131100969;
    public static final int ixnovia_preference_primary_text_light = 2131100970;
    public static final int ixnovia_preference_secondary_text_color_disable_light = 2131100971;
    public static final int ixnovia_preference_secondary_text_color_light = 2131100972;
    public static final int ixnovia_preference_secondary_text_color_pressed_light = 2131100973;
    public static final int ixnovia_pressed_text_dark = 2131100974;
    public static final int ixnovia_primary_text_dark = 2131100975;
    public static final int ixnovia_progress_percent_color = 2131100976;
    public static final int ixnovia_selected_text_dark = 2131100977;
    public static final int ixnovia_text_color_alpha_white_40per = 2131100978;
    public static final int ixnovia_text_color_alpha_white_90per = 2131100979;
    public static final int ixnovia_text_color_black = 2131100980;
    public static final int ixnovia_text_color_gray = 2131100981;
    public static final int ixnovia_text_color_normal_alpha_black = 2131100982;
    public static final int ixnovia_text_color_notice = 2131100983;
    public static final int ixnovia_text_color_warn = 2131100984;
    public static final int ixnovia_text_color_warn_title = 2131100985;
    public static final int ixnovia_title_bar_color_white = 2131100986;
    public static final int ixnovia_white = 2131100987;
    /**
     * This entry lies outside the run above; the ten numbers between 2131100987 and 2131100998
     * belong to no field here.
     */
    public static final int miuisupport_dialog_background = 2131100998;

    private R$color() {
    }
}
