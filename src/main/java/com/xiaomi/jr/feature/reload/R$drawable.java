/*
 * Publishes a fixed table of named int constants that other code reads statically, as in
 * R$drawable.passport_back_icon, to get a single number for each name. The class holds no mutable
 * state and has no methods, so no call order matters. Because each field is a public static final
 * int set from a literal, the Java compiler copies the value into any class that reads it.
 * Changing a number here therefore reaches only callers that are recompiled; already compiled
 * classes keep the old value. The dollar sign is an ordinary identifier character, so the class is
 * referenced by exactly this name.
 */
package com.xiaomi.jr.feature.reload;

/**
 * Final with only a private constructor, so it cannot be subclassed or instantiated from outside
 * and serves purely as a namespace for its constants.
 */
public final class R$drawable {
    /**
     * Values in this first run rise by one per line, 2131231831 through 2131231836, but the
     * sequence is not gapless. Code must look each value up by field name and never compute one
     * from a neighbour by adding an offset.
     */
    public final static int passport_action_bar_back_light = 2131231831;
    public final static int passport_action_bar_back_normal_light = 2131231832;
    public final static int passport_action_bar_back_pressed_light = 2131231833;
    public final static int passport_action_bar_bg_light = 2131231834;
    public final static int passport_action_mode_bg_dialog_light = 2131231835;
    public final static int passport_action_mode_split_bg_dialog_light = 2131231836;
    /**
     * The jump from 2131231836 to 2131231841 is not a hole in the table. 2131231837 to 2131231840
     * appear further down, at passport_alphabet_indexer_bg, passport_alphabet_indexer_overlay,
     * passport_alphabet_indexer_text_highlight_bg and passport_area_code_select_arrow_enable.
     * Declaration order and numeric order differ throughout the class.
     */
    public final static int passport_auth_logo = 2131231841;
    public final static int passport_back_icon = 2131231842;
    public final static int passport_checkbox_bg = 2131231843;
    public final static int passport_common_round_button_bg = 2131231844;
    public final static int passport_common_round_button_bg_disabled = 2131231845;
    public final static int passport_common_round_button_bg_normal = 2131231846;
    public final static int passport_common_round_button_bg_pressed = 2131231847;
    /**
     * Skipping from 2131231847 to 2131231850 leaves 2131231849, which is declared later as
     * passport_default_avatar. 2131231848 does not occur anywhere in this class, so no field here
     * resolves to it.
     */
    public final static int passport_dialog_bg = 2131231850;
    public final static int passport_dialog_close_icon = 2131231851;
    public final static int passport_edit_text_clear_all = 2131231852;
    public final static int passport_edit_text_cursor = 2131231853;
    public final static int passport_edit_text_layout_bg = 2131231854;
    public final static int passport_edit_text_layout_bg_focused = 2131231855;
    public final static int passport_edit_text_layout_bg_normal = 2131231856;
    public final static int passport_highlight_round_button_bg = 2131231857;
    public final static int passport_highlight_round_button_bg_disabled = 2131231858;
    public final static int passport_highlight_round_button_bg_normal = 2131231859;
    public final static int passport_highlight_round_button_bg_pressed = 2131231860;
    public final static int passport_ic_account_xiaomi = 2131231861;
    public final static int passport_ic_checkbox_checked = 2131231862;
    public final static int passport_ic_checkbox_unchecked = 2131231863;
    public final static int passport_ic_sns_facebook = 2131231864;
    public final static int passport_ic_sns_google = 2131231865;
    public final static int passport_ic_sns_qq = 2131231866;
    public final static int passport_ic_sns_wechat = 2131231867;
    public final static int passport_ic_sns_weibo = 2131231868;
    public final static int passport_ic_sound_wave = 2131231869;
    public final static int passport_ic_sound_wave_retry = 2131231870;
    /**
     * The avatar names form a family whose values differ by one: default is 2131231871, then sim,
     * sim1 and sim2 follow at 2131231872, 2131231873 and 2131231874. The numbers carry no meaning
     * beyond identity, so selecting a sim variant must still name the field rather than add an
     * index to the default.
     */
    public final static int passport_ic_user_avatar_default = 2131231871;
    public final static int passport_ic_user_avatar_sim = 2131231872;
    public final static int passport_ic_user_avatar_sim1 = 2131231873;
    public final static int passport_ic_user_avatar_sim2 = 2131231874;
    public final static int passport_list_item_selected = 2131231875;
    public final static int passport_mi_to = 2131231876;
    public final static int passport_no_network = 2131231877;
    /**
     * passport_password_toggle at 2131231880 sits just past two numbers, 2131231878 and
     * 2131231879, that belong to passport_password_not_show and passport_password_show near the
     * end of the block. All three are separate constants, and none is derived from another.
     */
    public final static int passport_password_toggle = 2131231880;
    public final static int passport_phone_number_card_bg = 2131231881;
    public final static int passport_preference_item_arrow = 2131231882;
    public final static int passport_progress_bar = 2131231883;
    public final static int passport_progressbar_indeterminate_drawable = 2131231884;
    public final static int passport_verification_def_dialog_bg = 2131231885;
    public final static int passport_window_bg_light = 2131231886;
    /**
     * Values drop sharply here, from the 2131231886 just above to 2131230806. Any code that
     * assumes the fields are sorted, for example by binary searching a list built from them, would
     * break on this ordering.
     */
    public final static int account_preference_category_divider = 2131230806;
    public final static int passport_default_avatar = 2131231849;
    public final static int alphabetic_indexer_bg = 2131230825;
    public final static int ic_list_az_focus = 2131231099;
    public final static int passport_area_code_select_arrow_enable = 2131231840;
    public final static int passport_alphabet_indexer_bg = 2131231837;
    public final static int passport_alphabet_indexer_overlay = 2131231838;
    public final static int alphabet_indexer_overlay = 2131230824;
    public final static int passport_alphabet_indexer_text_highlight_bg = 2131231839;
    public final static int ic_contact_photo_bg = 2131231092;
    public final static int ic_contact_photo_mask = 2131231094;
    public final static int ic_contact_photo_fg = 2131231093;
    /**
     * From this point the constants mix several name prefixes with values spread between
     * 2131230727 and 2131231947. Nothing in the class groups them by prefix, so grouping must come
     * from the names themselves.
     */
    public final static int abc_btn_check_material = 2131230730;
    public final static int abc_btn_radio_material = 2131230736;
    public final static int btn_checkbox_unchecked_mtrl = 2131230866;
    public final static int btn_checkbox_checked_mtrl = 2131230864;
    public final static int btn_radio_on_mtrl = 2131230871;
    public final static int btn_radio_off_mtrl = 2131230869;
    public final static int passport_password_not_show = 2131231878;
    public final static int passport_password_show = 2131231879;
    /**
     * The notification entries are not declared in numeric order: notification_bg_low is
     * 2131231819 while notification_bg, declared later, is 2131231818. Lookups are by name, so the
     * order here has no effect on the values.
     */
    public final static int notification_bg_low = 2131231819;
    public final static int notification_bg_low_normal = 2131231820;
    public final static int notification_bg_low_pressed = 2131231821;
    public final static int notify_panel_notification_icon_bg = 2131231828;
    public final static int notification_bg = 2131231818;
    public final static int notification_bg_normal = 2131231822;
    public final static int notification_bg_normal_pressed = 2131231823;
    public final static int notification_icon_background = 2131231824;
    public final static int notification_template_icon_bg = 2131231825;
    public final static int notification_template_icon_low_bg = 2131231826;
    public final static int notification_tile_bg = 2131231827;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public final static int abc_text_cursor_material = 2131230796;
    public final static int abc_textfield_search_material = 2131230804;
    public final static int abc_seekbar_tick_mark_material = 2131230786;
    public final static int abc_cab_background_top_material = 2131230743;
    public final static int abc_ic_ab_back_material = 2131230748;
    public final static int abc_spinner_textfield_background_material = 2131230789;
    public final static int abc_control_background_material = 2131230745;
    public final static int abc_ic_search_api_material = 2131230759;
    public final static int abc_text_select_handle_middle_mtrl = 2131230798;
    public final static int abc_textfield_activated_mtrl_alpha = 2131230800;
    public final static int abc_dialog_material_background = 2131230746;
    public final static int abc_edit_text_material = 2131230747;
    public final static int abc_item_background_holo_dark = 2131230761;
    public final static int abc_list_focused_holo = 2131230765;
    public final static int abc_btn_colored_material = 2131230734;
    public final static int abc_ratingbar_material = 2131230778;
    public final static int abc_btn_default_mtrl_shape = 2131230735;
    public final static int abc_cab_background_top_mtrl_alpha = 2131230744;
    public final static int abc_text_select_handle_left_mtrl = 2131230797;
    public final static int abc_switch_track_mtrl_alpha = 2131230793;
    public final static int abc_star_half_black_48dp = 2131230791;
    public final static int abc_list_divider_mtrl_alpha = 2131230764;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public final static int abc_switch_thumb_material = 2131230792;
    public final static int abc_tab_indicator_mtrl_alpha = 2131230795;
    public final static int abc_list_selector_background_transition_holo_light = 2131230770;
    public final static int abc_item_background_holo_light = 2131230762;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public final static int abc_ic_voice_search_api_material = 2131230760;
    public final static int abc_list_divider_material = 2131230763;
    public final static int abc_ic_go_search_api_material = 2131230752;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public final static int abc_star_black_48dp = 2131230790;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public final static int abc_seekbar_track_material = 2131230787;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public final static int abc_list_selector_disabled_holo_light = 2131230772;
    public final static int abc_list_pressed_holo_light = 2131230768;
    public final static int abc_seekbar_thumb_material = 2131230785;
    public final static int abc_text_select_handle_right_mtrl = 2131230799;
    public final static int abc_list_selector_background_transition_holo_dark = 2131230769;
    public final static int abc_ratingbar_indicator_material = 2131230777;
    public final static int abc_ratingbar_small_material = 2131230779;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public final static int abc_textfield_default_mtrl_alpha = 2131230801;
    public final static int abc_spinner_mtrl_am_alpha = 2131230788;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public final static int abc_scrubber_track_mtrl_alpha = 2131230784;
    public final static int abc_ic_clear_material = 2131230750;
    /**
     * The two switch entries are consecutive, 2131230740 then 2131230741, even though their
     * suffixes 00001 and 00012 are far apart. The value is not computed from the suffix.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    /**
     * Declared before its _000 partner but numerically after it: _005 is 2131230782 and _000 is
     * 2131230781. This is another case where source order does not follow value order.
     */
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public final static int abc_btn_radio_material_anim = 2131230737;
    public final static int abc_btn_borderless_material = 2131230729;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public final static int abc_list_longpressed_holo = 2131230766;
    public final static int abc_list_pressed_holo_dark = 2131230767;
    /**
     * tooltip_frame_light (2131231947) is one above tooltip_frame_dark (2131231946), which is
     * declared two lines later. 2131231947 is also the largest value in the class.
     */
    public final static int tooltip_frame_light = 2131231947;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public final static int tooltip_frame_dark = 2131231946;
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public final static int abc_tab_indicator_material = 2131230794;
    public final static int abc_action_bar_item_background_material = 2131230728;
    public final static int abc_list_selector_disabled_holo_dark = 2131230771;
    public final static int notification_action_background = 2131231817;
    public final static int abc_list_selector_holo_dark = 2131230773;
    /**
     * The animation entries pair up across lines: unchecked_to_checked is 2131230867 and
     * checked_to_unchecked is 2131230865, with the static checkbox states at 2131230864 and
     * 2131230866 between them. Swapping two names would silently swap the images without any
     * compile error.
     */
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
    public final static int abc_vector_test = 2131230805;
    public final static int abc_list_selector_holo_light = 2131230774;
    public final static int abc_cab_background_internal_bg = 2131230742;
    public final static int abc_popup_background_mtrl_mult = 2131230776;
    public final static int abc_ic_menu_overflow_material = 2131230755;
    public final static int abc_btn_check_material_anim = 2131230731;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131230870;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131230872;
    /**
     * Last constant in the class. A new entry appended after it needs a value that no field above
     * already uses, because the compiler does not check these literals for uniqueness.
     */
    public final static int halfdialog_shape = 2131231078;

    /**
     * Private and empty, so the class is never instantiated. Every field is static and read
     * through the class name, which means an instance would serve no purpose.
     */
    private R$drawable() {}
}
