/*
 * Holds int constants that give each drawable name used in this package a fixed numeric id. The
 * class is never instantiated, and callers read the fields statically. Every value shares the
 * upper half 0x7f08, and the values rise strictly in field order, which is also alphabetical by
 * name. The lower half skips numbers, so no id may be derived from another by arithmetic. Each
 * field is a compile-time constant, so javac copies its value into any class that refers to it,
 * and an edit here reaches those classes only after they are recompiled.
 */
package com.xiaomi.jr.feature.share;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves purely as a namespace for the static fields below.
 */
public final class R$drawable {
    /**
     * Private and empty, so no instance can be created from outside, and nothing inside the class
     * calls it either.
     */
    private R$drawable() {}

    /**
     * This is the lowest id in the table, 0x7f080007, and each later field holds a larger value
     * than the one before it. That keeps every value distinct, so no two names resolve to the same
     * id, and the fields are valid as separate case labels in one switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * The numeric suffixes do not map onto the ids: 00001 and 00012 sit at the consecutive values
     * 0x7f080014 and 0x7f080015, so a number inside a name says nothing about its id.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    /**
     * Together with the next field, this closes the first unbroken run. Ids climb by exactly one
     * from 0x7f080007 up to 0x7f080056, which is 0x50, or 80, values for 80 names.
     */
    public static final int abc_vector_test = 0x7f080055;
    public static final int account_preference_category_divider = 0x7f080056;
    /**
     * The run breaks here: 0x7f080068 minus 0x7f080056 is 0x12, so the 17 values 0x7f080057
     * through 0x7f080067 are held by no field of this class. Code that walks ids by adding one
     * would land on those unused numbers.
     */
    public static final int alphabet_indexer_overlay = 0x7f080068;
    public static final int alphabetic_indexer_bg = 0x7f080069;
    public static final int btn_bg_dialog_single_light = 0x7f08008d;
    public static final int btn_bg_dialog_single_normal_light = 0x7f08008e;
    public static final int btn_bg_dialog_single_pressed_light = 0x7f08008f;
    public static final int btn_checkbox_checked_mtrl = 0x7f080090;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080091;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080092;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080093;
    /**
     * Another skip: 0x7f080094 falls between the checkbox and radio entries and is not held by any
     * field here.
     */
    public static final int btn_radio_off_mtrl = 0x7f080095;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080096;
    public static final int btn_radio_on_mtrl = 0x7f080097;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080098;
    /**
     * The next field jumps from 0x7f08009b to 0x7f080126. Each value is a literal, so adding,
     * removing or reordering fields changes no other field's id, and any new field needs its own
     * unused value to keep the table free of duplicates.
     */
    public static final int cancel_button = 0x7f08009b;
    public static final int dialog_background = 0x7f080126;
    public static final int dialog_bg_light = 0x7f080128;
    public static final int dialog_button_bar_bg = 0x7f08012b;
    public static final int dialog_inset = 0x7f08012f;
    public static final int halfdialog_shape = 0x7f080166;
    public static final int ic_contact_photo_bg = 0x7f080174;
    public static final int ic_contact_photo_fg = 0x7f080175;
    public static final int ic_contact_photo_mask = 0x7f080176;
    public static final int ic_list_az_focus = 0x7f08017b;
    /**
     * The icon_ entries are not contiguous either. They run 0x7f0801c4 to 0x7f0801c6 and then
     * resume at 0x7f0801cd, leaving the six values 0x1c7 through 0x1cc outside this class.
     */
    public static final int icon_link = 0x7f0801c4;
    public static final int icon_more = 0x7f0801c5;
    public static final int icon_qq = 0x7f0801c6;
    /**
     * icon_wechat and icon_wechat_timeline sit at adjacent ids, 0x1cd and 0x1ce, because the
     * shorter name sorts first alphabetically.
     */
    public static final int icon_wechat = 0x7f0801cd;
    public static final int icon_wechat_timeline = 0x7f0801ce;
    public static final int icon_weibo = 0x7f0801cf;
    public static final int icon_xiaomi_community = 0x7f0801d0;
    public static final int list_item_bg_dialog_light = 0x7f080212;
    public static final int list_item_bg_dialog_single_normal_light = 0x7f080218;
    public static final int list_item_bg_dialog_single_pressed_light = 0x7f080219;
    /**
     * Twelve notification entries follow without a gap from 0x7f080449 to 0x7f080454, after a skip
     * of 0x230 from the previous id, 0x7f080219.
     */
    public static final int notification_action_background = 0x7f080449;
    public static final int notification_bg = 0x7f08044a;
    public static final int notification_bg_low = 0x7f08044b;
    public static final int notification_bg_low_normal = 0x7f08044c;
    public static final int notification_bg_low_pressed = 0x7f08044d;
    public static final int notification_bg_normal = 0x7f08044e;
    public static final int notification_bg_normal_pressed = 0x7f08044f;
    public static final int notification_icon_background = 0x7f080450;
    public static final int notification_template_icon_bg = 0x7f080451;
    public static final int notification_template_icon_low_bg = 0x7f080452;
    public static final int notification_tile_bg = 0x7f080453;
    public static final int notify_panel_notification_icon_bg = 0x7f080454;
    /**
     * The passport_ block is the largest group in the class, with 55 fields over the 56 values
     * from 0x7f080457 to 0x7f08048e.
     */
    public static final int passport_action_bar_back_light = 0x7f080457;
    public static final int passport_action_bar_back_normal_light = 0x7f080458;
    public static final int passport_action_bar_back_pressed_light = 0x7f080459;
    public static final int passport_action_bar_bg_light = 0x7f08045a;
    public static final int passport_action_mode_bg_dialog_light = 0x7f08045b;
    public static final int passport_action_mode_split_bg_dialog_light = 0x7f08045c;
    public static final int passport_alphabet_indexer_bg = 0x7f08045d;
    public static final int passport_alphabet_indexer_overlay = 0x7f08045e;
    public static final int passport_alphabet_indexer_text_highlight_bg = 0x7f08045f;
    public static final int passport_area_code_select_arrow_enable = 0x7f080460;
    public static final int passport_auth_logo = 0x7f080461;
    public static final int passport_back_icon = 0x7f080462;
    public static final int passport_checkbox_bg = 0x7f080463;
    public static final int passport_common_round_button_bg = 0x7f080464;
    public static final int passport_common_round_button_bg_disabled = 0x7f080465;
    public static final int passport_common_round_button_bg_normal = 0x7f080466;
    public static final int passport_common_round_button_bg_pressed = 0x7f080467;
    /**
     * The block's only hole comes just before this field: the previous field holds 0x7f080467 and
     * this one holds 0x7f080469, so 0x7f080468 has no name here.
     */
    public static final int passport_default_avatar = 0x7f080469;
    public static final int passport_dialog_bg = 0x7f08046a;
    public static final int passport_dialog_close_icon = 0x7f08046b;
    public static final int passport_edit_text_clear_all = 0x7f08046c;
    public static final int passport_edit_text_cursor = 0x7f08046d;
    public static final int passport_edit_text_layout_bg = 0x7f08046e;
    public static final int passport_edit_text_layout_bg_focused = 0x7f08046f;
    public static final int passport_edit_text_layout_bg_normal = 0x7f080470;
    public static final int passport_highlight_round_button_bg = 0x7f080471;
    public static final int passport_highlight_round_button_bg_disabled = 0x7f080472;
    public static final int passport_highlight_round_button_bg_normal = 0x7f080473;
    public static final int passport_highlight_round_button_bg_pressed = 0x7f080474;
    /**
     * Ids keep rising one per field from here through the end of the block; the sns entries below
     * occupy 0x47a through 0x47c for qq, wechat and weibo in that order.
     */
    public static final int passport_ic_account_xiaomi = 0x7f080475;
    public static final int passport_ic_checkbox_checked = 0x7f080476;
    public static final int passport_ic_checkbox_unchecked = 0x7f080477;
    public static final int passport_ic_sns_facebook = 0x7f080478;
    public static final int passport_ic_sns_google = 0x7f080479;
    public static final int passport_ic_sns_qq = 0x7f08047a;
    public static final int passport_ic_sns_wechat = 0x7f08047b;
    public static final int passport_ic_sns_weibo = 0x7f08047c;
    public static final int passport_ic_sound_wave = 0x7f08047d;
    public static final int passport_ic_sound_wave_retry = 0x7f08047e;
    public static final int passport_ic_user_avatar_default = 0x7f08047f;
    public static final int passport_ic_user_avatar_sim = 0x7f080480;
    /**
     * sim, sim1 and sim2 take the consecutive ids 0x480, 0x481 and 0x482, matching the
     * alphabetical order in which a plain name sorts before its digit-suffixed forms.
     */
    public static final int passport_ic_user_avatar_sim1 = 0x7f080481;
    public static final int passport_ic_user_avatar_sim2 = 0x7f080482;
    public static final int passport_list_item_selected = 0x7f080483;
    public static final int passport_mi_to = 0x7f080484;
    public static final int passport_no_network = 0x7f080485;
    public static final int passport_password_not_show = 0x7f080486;
    public static final int passport_password_show = 0x7f080487;
    public static final int passport_password_toggle = 0x7f080488;
    public static final int passport_phone_number_card_bg = 0x7f080489;
    public static final int passport_preference_item_arrow = 0x7f08048a;
    public static final int passport_progress_bar = 0x7f08048b;
    public static final int passport_progressbar_indeterminate_drawable = 0x7f08048c;
    public static final int passport_verification_def_dialog_bg = 0x7f08048d;
    public static final int passport_window_bg_light = 0x7f08048e;
    /**
     * 25 values lie unused between 0x7f08048e and this id. The three retry_btn entries then fill
     * 0x4a8 through 0x4aa without a gap.
     */
    public static final int retry_btn_default = 0x7f0804a8;
    public static final int retry_btn_press = 0x7f0804a9;
    public static final int retry_btn_selector = 0x7f0804aa;
    /**
     * The two tooltip_frame entries hold the neighbouring values 0x7f0804ca and 0x7f0804cb,
     * continuing the rule that each field is one or more above the last.
     */
    public static final int tooltip_frame_dark = 0x7f0804ca;
    public static final int tooltip_frame_light = 0x7f0804cb;
    /**
     * The last two fields, 0x7f0804e2 and 0x7f0804e3, are the highest ids in the class. The table
     * therefore spans 0x7f080007 to 0x7f0804e3, 1245 values, but its 187 fields fill only part of
     * that range.
     */
    public static final int weibosdk_common_shadow_top = 0x7f0804e2;
    public static final int weibosdk_empty_failed = 0x7f0804e3;
}
