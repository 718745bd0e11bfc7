/*
 * Holds a fixed table of named int constants, one per drawable name, which other code reads by
 * field name to get that drawable's identifier. The class has no state and no methods. Each field
 * is a static final int set from a literal, so the Java compiler copies the number into every
 * class that reads it instead of loading it from here at run time. The values rise strictly in
 * declaration order, from 2131230727 at the top to 2131231951 at the bottom, but with gaps, so
 * they are labels to compare for equality, not indexes to count through.
 */
package com.xiaomi.jr.verificationWeBank;

/**
 * Declared final so no subclass can add or shadow entries, and callers can use only the names
 * listed below. Because each field is a compile-time constant, a caller that writes
 * R$drawable.error_page gets 2131231067 copied into its own bytecode. Editing a number here
 * therefore has no effect on that caller until it is rebuilt as well.
 */
public final class R$drawable {
    /**
     * The private constructor, together with having only static members, means no instance is ever
     * created and every use goes through the class name. Nothing inside the class calls this
     * constructor.
     */
    private R$drawable() {}

    /**
     * First entry of an unbroken block: the abc_ names hold every value from 2131230727 through
     * 2131230805 with no holes, 79 fields in all, so here the last value minus the first plus one
     * equals the field count. That property holds only for some runs in this class, so code should
     * not rely on it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    /**
     * abc_btn_check_material and abc_btn_check_material_anim differ only by a suffix but are
     * separate fields with separate values, 2131230730 and 2131230731. Picking the wrong one still
     * compiles, and the mistake shows only when the wrong drawable is used.
     */
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * account_preference_category_divider at 2131230806 ends the unbroken run started by the abc_
     * block. The next value, 2131230824 for alphabet_indexer_overlay, skips 17 numbers that no
     * field here uses.
     */
    public static final int account_preference_category_divider = 2131230806;
    public static final int alphabet_indexer_overlay = 2131230824;
    /**
     * alphabetic_indexer_bg and passport_alphabet_indexer_bg further down are different fields
     * with different values, 2131230825 and 2131231837. Code that switches between the two must
     * name the one it wants.
     */
    public static final int alphabetic_indexer_bg = 2131230825;
    /**
     * Numbering resumes here at 2131230864, skipping 38 values after 2131230825. The four
     * btn_checkbox_ fields are consecutive, 2131230864 to 2131230867.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230864;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
    public static final int btn_checkbox_unchecked_mtrl = 2131230866;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
    /**
     * No field here is assigned 2131230868: the checkbox group ends at 2131230867 and
     * btn_radio_off_mtrl starts at 2131230869. A loop that steps from one checkbox ID to the next
     * by adding one would land on an undeclared number at this boundary.
     */
    public static final int btn_radio_off_mtrl = 2131230869;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;
    public static final int btn_radio_on_mtrl = 2131230871;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;
    /**
     * The capture_photo_ group is one unbroken run of twelve values, 2131230877 through
     * 2131230888. Several names in it appear as a base name followed by _normal and _pressed
     * variants, and each variant is its own constant.
     */
    public static final int capture_photo_close = 2131230877;
    public static final int capture_photo_ok = 2131230878;
    public static final int capture_photo_ok_normal = 2131230879;
    public static final int capture_photo_ok_pressed = 2131230880;
    public static final int capture_photo_retake = 2131230881;
    public static final int capture_photo_retake_normal = 2131230882;
    public static final int capture_photo_retake_pressed = 2131230883;
    public static final int capture_photo_rotate_diagram = 2131230884;
    public static final int capture_photo_shutter = 2131230885;
    public static final int capture_photo_switch = 2131230886;
    public static final int capture_photo_switch_normal = 2131230887;
    public static final int capture_photo_switch_pressed = 2131230888;
    /**
     * dialog_close_button at 2131231020 is 132 above capture_photo_switch_pressed at 2131230888,
     * the widest jump so far in the file.
     */
    public static final int dialog_close_button = 2131231020;
    public static final int dialog_close_button_normal = 2131231021;
    public static final int dialog_close_button_pressed = 2131231022;
    /**
     * error_page and error_page_connect hold the neighbouring values 2131231067 and 2131231068.
     * The face_privacy_ trio that follows continues the same run to 2131231071.
     */
    public static final int error_page = 2131231067;
    public static final int error_page_connect = 2131231068;
    public static final int face_privacy_face_hint = 2131231069;
    public static final int face_privacy_light_hint = 2131231070;
    public static final int face_privacy_phone_hint = 2131231071;
    /**
     * halfdialog_shape through hollow_button_pressed form a run of five, 2131231078 to 2131231082.
     */
    public static final int halfdialog_shape = 2131231078;
    public static final int hollow_button_bg = 2131231079;
    public static final int hollow_button_disable = 2131231080;
    public static final int hollow_button_normal = 2131231081;
    public static final int hollow_button_pressed = 2131231082;
    /**
     * The three ic_contact_photo_ fields are consecutive, 2131231092 to 2131231094.
     * ic_list_az_focus stands alone at 2131231099, after four unassigned values.
     */
    public static final int ic_contact_photo_bg = 2131231092;
    public static final int ic_contact_photo_fg = 2131231093;
    public static final int ic_contact_photo_mask = 2131231094;
    public static final int ic_list_az_focus = 2131231099;
    /**
     * The id_privacy_ values start at 2131231194, which is 95 above ic_list_az_focus.
     */
    public static final int id_privacy_camera_hint = 2131231194;
    public static final int id_privacy_light_hint = 2131231195;
    public static final int id_privacy_picture_hint = 2131231196;
    /**
     * The ten jr_norlatix_safe_keyboard_ constants fill 2131231227 to 2131231236 without holes.
     * The _n and _p endings are part of each name as declared.
     */
    public static final int jr_norlatix_safe_keyboard_bar_bg = 2131231227;
    public static final int jr_norlatix_safe_keyboard_bar_shield = 2131231228;
    public static final int jr_norlatix_safe_keyboard_blue_key = 2131231229;
    public static final int jr_norlatix_safe_keyboard_blue_key_n = 2131231230;
    public static final int jr_norlatix_safe_keyboard_blue_key_p = 2131231231;
    public static final int jr_norlatix_safe_keyboard_key = 2131231232;
    public static final int jr_norlatix_safe_keyboard_key_del = 2131231233;
    public static final int jr_norlatix_safe_keyboard_key_hide = 2131231234;
    public static final int jr_norlatix_safe_keyboard_key_n = 2131231235;
    public static final int jr_norlatix_safe_keyboard_key_p = 2131231236;
    /**
     * loading_circle at 2131231269 is the only field between the keyboard block and the
     * miuisupport_ block. The next value, 2131231719, is 450 higher.
     */
    public static final int loading_circle = 2131231269;
    /**
     * The miuisupport_ block is the longest unbroken run in the class: 84 fields holding every
     * value from 2131231719 to 2131231802.
     */
    public static final int miuisupport_action_bar_back = 2131231719;
    public static final int miuisupport_action_bar_back_dark = 2131231720;
    public static final int miuisupport_action_bar_back_light = 2131231721;
    public static final int miuisupport_action_bar_back_normal_dark = 2131231722;
    public static final int miuisupport_action_bar_back_normal_light = 2131231723;
    public static final int miuisupport_action_bar_back_pressed_dark = 2131231724;
    public static final int miuisupport_action_bar_back_pressed_light = 2131231725;
    public static final int miuisupport_action_bar_close = 2131231726;
    public static final int miuisupport_action_bar_close_dark = 2131231727;
    public static final int miuisupport_action_bar_close_light = 2131231728;
    public static final int miuisupport_action_bar_close_normal_dark = 2131231729;
    public static final int miuisupport_action_bar_close_normal_light = 2131231730;
    public static final int miuisupport_action_bar_close_pressed_dark = 2131231731;
    public static final int miuisupport_action_bar_close_pressed_light = 2131231732;
    /**
     * Names in this stretch differ only in trailing words such as _dark, _light, _n and _p, so a
     * typo that swaps one ending still compiles and picks a neighbouring value. For example,
     * close_dark_n is 2131231735, close_dark_p is 2131231736 and close_light_n is 2131231737.
     */
    public static final int miuisupport_action_mode_immersion_close = 2131231733;
    public static final int miuisupport_action_mode_immersion_close_dark = 2131231734;
    public static final int miuisupport_action_mode_immersion_close_dark_n = 2131231735;
    public static final int miuisupport_action_mode_immersion_close_dark_p = 2131231736;
    public static final int miuisupport_action_mode_immersion_close_light_n = 2131231737;
    public static final int miuisupport_action_mode_immersion_close_light_p = 2131231738;
    public static final int miuisupport_action_mode_immersion_more = 2131231739;
    public static final int miuisupport_action_mode_immersion_more_dark = 2131231740;
    public static final int miuisupport_action_mode_immersion_more_dark_n = 2131231741;
    public static final int miuisupport_action_mode_immersion_more_dark_p = 2131231742;
    public static final int miuisupport_action_mode_immersion_more_light_n = 2131231743;
    public static final int miuisupport_action_mode_immersion_more_light_p = 2131231744;
    /**
     * The alert_dialog and plain dialog button backgrounds form two parallel sets of nine,
     * 2131231745 to 2131231753 and 2131231754 to 2131231762. The same position in each set is nine
     * apart, for example first_light at 2131231745 and 2131231754.
     */
    public static final int miuisupport_btn_bg_alert_dialog_first_light = 2131231745;
    public static final int miuisupport_btn_bg_alert_dialog_first_normal_light = 2131231746;
    public static final int miuisupport_btn_bg_alert_dialog_first_pressed_light = 2131231747;
    public static final int miuisupport_btn_bg_alert_dialog_last_light = 2131231748;
    public static final int miuisupport_btn_bg_alert_dialog_last_normal_light = 2131231749;
    public static final int miuisupport_btn_bg_alert_dialog_last_pressed_light = 2131231750;
    public static final int miuisupport_btn_bg_alert_dialog_single_light = 2131231751;
    public static final int miuisupport_btn_bg_alert_dialog_single_normal_light = 2131231752;
    public static final int miuisupport_btn_bg_alert_dialog_single_pressed_light = 2131231753;
    public static final int miuisupport_btn_bg_dialog_first_light = 2131231754;
    public static final int miuisupport_btn_bg_dialog_first_normal_light = 2131231755;
    public static final int miuisupport_btn_bg_dialog_first_pressed_light = 2131231756;
    public static final int miuisupport_btn_bg_dialog_last_light = 2131231757;
    public static final int miuisupport_btn_bg_dialog_last_normal_light = 2131231758;
    public static final int miuisupport_btn_bg_dialog_last_pressed_light = 2131231759;
    public static final int miuisupport_btn_bg_dialog_single_light = 2131231760;
    public static final int miuisupport_btn_bg_dialog_single_normal_light = 2131231761;
    public static final int miuisupport_btn_bg_dialog_single_pressed_light = 2131231762;
    public static final int miuisupport_btn_checkbox_light = 2131231763;
    public static final int miuisupport_btn_checkbox_off_normal_light = 2131231764;
    public static final int miuisupport_btn_checkbox_on_normal_light = 2131231765;
    public static final int miuisupport_btn_radio_light = 2131231766;
    public static final int miuisupport_btn_radio_off_light = 2131231767;
    public static final int miuisupport_btn_radio_on_light = 2131231768;
    public static final int miuisupport_dialog_bg_light = 2131231769;
    public static final int miuisupport_dialog_button_bar_bg = 2131231770;
    public static final int miuisupport_immersion_blur_mask_light = 2131231771;
    public static final int miuisupport_immersion_item_bg_bottom = 2131231772;
    public static final int miuisupport_immersion_item_bg_light = 2131231773;
    public static final int miuisupport_immersion_item_bg_middle = 2131231774;
    public static final int miuisupport_immersion_item_bg_normal_bottom = 2131231775;
    public static final int miuisupport_immersion_item_bg_normal_light = 2131231776;
    public static final int miuisupport_immersion_item_bg_normal_middle = 2131231777;
    public static final int miuisupport_immersion_item_bg_normal_single = 2131231778;
    public static final int miuisupport_immersion_item_bg_normal_top = 2131231779;
    public static final int miuisupport_immersion_item_bg_pressed_bottom = 2131231780;
    public static final int miuisupport_immersion_item_bg_pressed_light = 2131231781;
    public static final int miuisupport_immersion_item_bg_pressed_middle = 2131231782;
    public static final int miuisupport_immersion_item_bg_pressed_single = 2131231783;
    public static final int miuisupport_immersion_item_bg_pressed_top = 2131231784;
    public static final int miuisupport_immersion_item_bg_single = 2131231785;
    public static final int miuisupport_immersion_item_bg_top = 2131231786;
    public static final int miuisupport_immersion_item_overstepped_light = 2131231787;
    public static final int miuisupport_immersion_item_overstepped_normal_light = 2131231788;
    public static final int miuisupport_immersion_item_overstepped_pressed_light = 2131231789;
    public static final int miuisupport_immersion_window_footer_background_light = 2131231790;
    public static final int miuisupport_immersion_window_footer_background_oled_light = 2131231791;
    public static final int miuisupport_list_item_bg_light = 2131231792;
    public static final int miuisupport_list_item_bg_normal_light = 2131231793;
    public static final int miuisupport_list_item_bg_pressed_light = 2131231794;
    public static final int miuisupport_list_item_bg_selected_light = 2131231795;
    public static final int miuisupport_list_item_overstepped_light = 2131231796;
    public static final int miuisupport_list_item_overstepped_pressed_light = 2131231797;
    public static final int miuisupport_progressbar_horizontal = 2131231798;
    public static final int miuisupport_progressbar_indeterminate_circle = 2131231799;
    public static final int miuisupport_progressbar_indeterminate_light = 2131231800;
    public static final int miuisupport_scrollbar_thumb_horizontal_light = 2131231801;
    public static final int miuisupport_scrollbar_thumb_vertical_light = 2131231802;
    /**
     * The notification_ and notify_ fields run from 2131231817 to 2131231828, twelve in a row.
     * They follow 14 unassigned values after the end of the miuisupport_ block.
     */
    public static final int notification_action_background = 2131231817;
    public static final int notification_bg = 2131231818;
    public static final int notification_bg_low = 2131231819;
    public static final int notification_bg_low_normal = 2131231820;
    public static final int notification_bg_low_pressed = 2131231821;
    public static final int notification_bg_normal = 2131231822;
    public static final int notification_bg_normal_pressed = 2131231823;
    public static final int notification_icon_background = 2131231824;
    public static final int notification_template_icon_bg = 2131231825;
    public static final int notification_template_icon_low_bg = 2131231826;
    public static final int notification_tile_bg = 2131231827;
    public static final int notify_panel_notification_icon_bg = 2131231828;
    /**
     * The passport_ fields start at 2131231831. No field here uses the two values between it and
     * notify_panel_notification_icon_bg, 2131231829 and 2131231830.
     */
    public static final int passport_action_bar_back_light = 2131231831;
    public static final int passport_action_bar_back_normal_light = 2131231832;
    public static final int passport_action_bar_back_pressed_light = 2131231833;
    public static final int passport_action_bar_bg_light = 2131231834;
    public static final int passport_action_mode_bg_dialog_light = 2131231835;
    public static final int passport_action_mode_split_bg_dialog_light = 2131231836;
    public static final int passport_alphabet_indexer_bg = 2131231837;
    public static final int passport_alphabet_indexer_overlay = 2131231838;
    public static final int passport_alphabet_indexer_text_highlight_bg = 2131231839;
    public static final int passport_area_code_select_arrow_enable = 2131231840;
    public static final int passport_auth_logo = 2131231841;
    public static final int passport_back_icon = 2131231842;
    public static final int passport_checkbox_bg = 2131231843;
    public static final int passport_common_round_button_bg = 2131231844;
    public static final int passport_common_round_button_bg_disabled = 2131231845;
    public static final int passport_common_round_button_bg_normal = 2131231846;
    public static final int passport_common_round_button_bg_pressed = 2131231847;
    /**
     * 2131231848 is skipped between passport_common_round_button_bg_pressed at 2131231847 and
     * passport_default_avatar at 2131231849. This is the only hole inside the passport_ block,
     * which otherwise runs without gaps from 2131231831 to 2131231886.
     */
    public static final int passport_default_avatar = 2131231849;
    public static final int passport_dialog_bg = 2131231850;
    public static final int passport_dialog_close_icon = 2131231851;
    public static final int passport_edit_text_clear_all = 2131231852;
    public static final int passport_edit_text_cursor = 2131231853;
    public static final int passport_edit_text_layout_bg = 2131231854;
    public static final int passport_edit_text_layout_bg_focused = 2131231855;
    public static final int passport_edit_text_layout_bg_normal = 2131231856;
    public static final int passport_highlight_round_button_bg = 2131231857;
    public static final int passport_highlight_round_button_bg_disabled = 2131231858;
    public static final int passport_highlight_round_button_bg_normal = 2131231859;
    public static final int passport_highlight_round_button_bg_pressed = 2131231860;
    public static final int passport_ic_account_xiaomi = 2131231861;
    public static final int passport_ic_checkbox_checked = 2131231862;
    public static final int passport_ic_checkbox_unchecked = 2131231863;
    /**
     * The five passport_ic_sns_ entries are consecutive, 2131231864 to 2131231868. Each is reached
     * only by its own name, so an entry added here is used by nothing until some caller refers to
     * it.
     */
    public static final int passport_ic_sns_facebook = 2131231864;
    public static final int passport_ic_sns_google = 2131231865;
    public static final int passport_ic_sns_qq = 2131231866;
    public static final int passport_ic_sns_wechat = 2131231867;
    public static final int passport_ic_sns_weibo = 2131231868;
    public static final int passport_ic_sound_wave = 2131231869;
    public static final int passport_ic_sound_wave_retry = 2131231870;
    public static final int passport_ic_user_avatar_default = 2131231871;
    /**
     * passport_ic_user_avatar_sim, _sim1 and _sim2 are three separate constants: 2131231872,
     * 2131231873 and 2131231874. Their values happen to step by one, but nothing in this class
     * guarantees that, so code should choose among them by field rather than by adding a number to
     * passport_ic_user_avatar_sim.
     */
    public static final int passport_ic_user_avatar_sim = 2131231872;
    public static final int passport_ic_user_avatar_sim1 = 2131231873;
    public static final int passport_ic_user_avatar_sim2 = 2131231874;
    public static final int passport_list_item_selected = 2131231875;
    public static final int passport_mi_to = 2131231876;
    public static final int passport_no_network = 2131231877;
    public static final int passport_password_not_show = 2131231878;
    public static final int passport_password_show = 2131231879;
    public static final int passport_password_toggle = 2131231880;
    public static final int passport_phone_number_card_bg = 2131231881;
    public static final int passport_preference_item_arrow = 2131231882;
    /**
     * passport_progress_bar and passport_progressbar_indeterminate_drawable differ by one
     * underscore and a suffix. They hold 2131231883 and 2131231884.
     */
    public static final int passport_progress_bar = 2131231883;
    public static final int passport_progressbar_indeterminate_drawable = 2131231884;
    public static final int passport_verification_def_dialog_bg = 2131231885;
    public static final int passport_window_bg_light = 2131231886;
    /**
     * progressbar_circle_icon and its _dark and _light variants are three consecutive values
     * starting at 2131231904, which is 18 above passport_window_bg_light.
     */
    public static final int progressbar_circle_icon = 2131231904;
    public static final int progressbar_circle_icon_dark = 2131231905;
    public static final int progressbar_circle_icon_light = 2131231906;
    /**
     * shield_wait at 2131231927 and the two tooltip_frame_ values, 2131231946 and 2131231947, are
     * isolated entries with unassigned numbers between them.
     */
    public static final int shield_wait = 2131231927;
    public static final int tooltip_frame_dark = 2131231946;
    public static final int tooltip_frame_light = 2131231947;
    /**
     * The last three fields, 2131231949 to 2131231951, hold the highest values in the class.
     * 2131231951 is still 16251696 below Integer.MAX_VALUE (2147483647), so every constant here is
     * a positive int.
     */
    public static final int user_guide_bg = 2131231949;
    public static final int user_guide_inner_tip = 2131231950;
    public static final int user_guide_outer_tip = 2131231951;
}
