/*
 * Holds int identifiers for drawable resources, one public constant per name, plus a private
 * constructor; there is no state and no required call order. Every value shares the upper half
 * 0x7f07, so only the low 16 bits tell constants apart. Reading down the list, those low bits
 * always rise, from 0x0007 in the first constant to 0x053c in the last. The numbering has many
 * holes, so an id cannot be found by adding one to a neighbour. Each field is a compile-time
 * constant, so Java inlines its value into any code that reads it, and that code must be rebuilt
 * if a value changes here.
 */
package com.norlatix.authority;

/**
 * Resource identifier class for the module.
 */
public final class R$drawable {

    /**
     * The first value's low half is 0x0007, not zero, so no constant in this class holds
     * 0x7f070000 through 0x7f070006. From here down to abc_vector_test, every constant has the
     * abc_ prefix, and the values step by exactly one with no holes. That is 79 constants covering
     * 0x0007 to 0x0055, and 0x0055 − 0x0007 + 1 = 79.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070007;
    public static final int abc_action_bar_item_background_material = 0x7f070008;
    public static final int abc_btn_borderless_material = 0x7f070009;
    public static final int abc_btn_check_material = 0x7f07000a;
    public static final int abc_btn_check_material_anim = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;
    public static final int abc_btn_colored_material = 0x7f07000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000f;
    public static final int abc_btn_radio_material = 0x7f070010;
    public static final int abc_btn_radio_material_anim = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;
    public static final int abc_cab_background_internal_bg = 0x7f070016;
    public static final int abc_cab_background_top_material = 0x7f070017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070018;
    public static final int abc_control_background_material = 0x7f070019;
    public static final int abc_dialog_material_background = 0x7f07001a;
    public static final int abc_edit_text_material = 0x7f07001b;
    public static final int abc_ic_ab_back_material = 0x7f07001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;
    public static final int abc_ic_clear_material = 0x7f07001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_go_search_api_material = 0x7f070020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_overflow_material = 0x7f070023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070026;
    public static final int abc_ic_search_api_material = 0x7f070027;
    public static final int abc_ic_voice_search_api_material = 0x7f070028;
    public static final int abc_item_background_holo_dark = 0x7f070029;
    public static final int abc_item_background_holo_light = 0x7f07002a;
    public static final int abc_list_divider_material = 0x7f07002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002c;
    public static final int abc_list_focused_holo = 0x7f07002d;
    public static final int abc_list_longpressed_holo = 0x7f07002e;
    public static final int abc_list_pressed_holo_dark = 0x7f07002f;
    public static final int abc_list_pressed_holo_light = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070034;
    public static final int abc_list_selector_holo_dark = 0x7f070035;
    public static final int abc_list_selector_holo_light = 0x7f070036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070037;
    public static final int abc_popup_background_mtrl_mult = 0x7f070038;
    public static final int abc_ratingbar_indicator_material = 0x7f070039;
    public static final int abc_ratingbar_material = 0x7f07003a;
    public static final int abc_ratingbar_small_material = 0x7f07003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070040;
    public static final int abc_seekbar_thumb_material = 0x7f070041;
    public static final int abc_seekbar_tick_mark_material = 0x7f070042;
    public static final int abc_seekbar_track_material = 0x7f070043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070044;
    public static final int abc_spinner_textfield_background_material = 0x7f070045;
    public static final int abc_star_black_48dp = 0x7f070046;
    public static final int abc_star_half_black_48dp = 0x7f070047;
    public static final int abc_switch_thumb_material = 0x7f070048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070049;
    public static final int abc_tab_indicator_material = 0x7f07004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;
    public static final int abc_text_cursor_material = 0x7f07004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070053;
    public static final int abc_textfield_search_material = 0x7f070054;
    public static final int abc_vector_test = 0x7f070055;
    /**
     * The values carry straight on from 0x0055 with no gap. The constants from here through
     * alphabetic_indexer_bg keep stepping by one, up to 0x0069.
     */
    public static final int account_preference_category_divider = 0x7f070056;
    public static final int airstar_bottom_dialog_bg = 0x7f070057;
    public static final int airstar_btn_bg_blue = 0x7f070058;
    public static final int airstar_btn_bg_blue_normal = 0x7f070059;
    public static final int airstar_btn_bg_blue_press = 0x7f07005a;
    public static final int airstar_btn_bg_disable = 0x7f07005b;
    public static final int airstar_btn_bg_gray = 0x7f07005c;
    public static final int airstar_btn_bg_gray_normal = 0x7f07005d;
    public static final int airstar_btn_bg_gray_press = 0x7f07005e;
    /**
     * The name ends in text_color, but this is still a drawable id in this class. It shares the
     * 0x7f07 upper half and sits in the same unbroken run, between 0x005e and 0x0060.
     */
    public static final int airstar_btn_bule_text_color = 0x7f07005f;
    public static final int airstar_btn_gray_text_color = 0x7f070060;
    public static final int airstar_edittext_cursor_bg = 0x7f070061;
    public static final int airstar_item_view_bg = 0x7f070062;
    public static final int airstar_item_view_head_shape_bg = 0x7f070063;
    public static final int airstar_notice_bar_bg = 0x7f070064;
    public static final int airstar_radio_bg = 0x7f070065;
    public static final int airstar_switch_thumb = 0x7f070066;
    public static final int airstar_switch_track = 0x7f070067;
    public static final int alphabet_indexer_overlay = 0x7f070068;
    public static final int alphabetic_indexer_bg = 0x7f070069;
    /**
     * This is the first hole in the numbering. The low half jumps from 0x0069 on the line above to
     * 0x0077, a difference of 14. So the thirteen values 0x006a through 0x0076 belong to no
     * constant here, and a loop over a numeric id range would land on them.
     */
    public static final int auto_complete_text_input_background = 0x7f070077;
    public static final int auto_complete_text_popup_background = 0x7f070078;
    public static final int avd_hide_password = 0x7f070079;
    public static final int avd_show_password = 0x7f07007a;
    /**
     * Another jump, from 0x007a to 0x0085, leaves ten values unused (0x007b to 0x0084). The
     * bottom_left and bottom_right names then each come as three consecutive values: the base
     * name, then _normal, then _pressed.
     */
    public static final int bottom_left_btn_bg = 0x7f070085;
    public static final int bottom_left_btn_bg_normal = 0x7f070086;
    public static final int bottom_left_btn_bg_pressed = 0x7f070087;
    public static final int bottom_right_btn_bg = 0x7f070088;
    public static final int bottom_right_btn_bg_normal = 0x7f070089;
    public static final int bottom_right_btn_bg_pressed = 0x7f07008a;
    /**
     * The values 0x008b and 0x008c are skipped between the last bottom_right constant and this
     * one. Like every gap here, this means nearby names cannot be assumed to differ by one.
     */
    public static final int btn_bg_dialog_single_light = 0x7f07008d;
    public static final int btn_bg_dialog_single_normal_light = 0x7f07008e;
    public static final int btn_bg_dialog_single_pressed_light = 0x7f07008f;
    public static final int btn_checkbox_checked_mtrl = 0x7f070090;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070091;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070092;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070093;
    /**
     * A single value, 0x0094, is skipped between the last btn_checkbox constant at 0x0093 and this
     * one at 0x0095.
     */
    public static final int btn_radio_off_mtrl = 0x7f070095;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070096;
    public static final int btn_radio_on_mtrl = 0x7f070097;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070098;
    public static final int cancel_button = 0x7f07009b;
    public static final int capture_photo_close = 0x7f07009d;
    public static final int capture_photo_ok = 0x7f07009e;
    public static final int capture_photo_ok_normal = 0x7f07009f;
    public static final int capture_photo_ok_pressed = 0x7f0700a0;
    public static final int capture_photo_retake = 0x7f0700a1;
    public static final int capture_photo_retake_normal = 0x7f0700a2;
    public static final int capture_photo_retake_pressed = 0x7f0700a3;
    public static final int capture_photo_rotate_diagram = 0x7f0700a4;
    public static final int capture_photo_shutter = 0x7f0700a5;
    public static final int capture_photo_switch = 0x7f0700a6;
    public static final int capture_photo_switch_normal = 0x7f0700a7;
    public static final int capture_photo_switch_pressed = 0x7f0700a8;
    /**
     * This is the largest jump in the class. It runs from 0x00a8 on the line above to 0x0112, a
     * difference of 0x6a (106), so 105 consecutive values have no constant here.
     */
    public static final int complete_button_bg = 0x7f070112;
    public static final int complete_button_disable = 0x7f070113;
    public static final int complete_button_normal = 0x7f070114;
    public static final int complete_button_pressed = 0x7f070115;
    /**
     * The values go from 0x0115 to 0x0120, so 0x0116 through 0x011f, ten values, are unused in
     * this class.
     */
    public static final int design_fab_background = 0x7f070120;
    public static final int design_ic_visibility = 0x7f070121;
    public static final int design_ic_visibility_off = 0x7f070122;
    public static final int design_password_eye = 0x7f070123;
    public static final int design_snackbar_background = 0x7f070124;
    public static final int dialog_background = 0x7f070126;
    /**
     * This constant, 0x0128, skips 0x0127. The next one, 0x012b, skips 0x0129 and 0x012a. Short
     * gaps like these run all through the list.
     */
    public static final int dialog_bg_light = 0x7f070128;
    public static final int dialog_button_bar_bg = 0x7f07012b;
    public static final int dialog_close_button = 0x7f07012c;
    public static final int dialog_close_button_normal = 0x7f07012d;
    public static final int dialog_close_button_pressed = 0x7f07012e;
    public static final int dialog_inset = 0x7f07012f;
    /**
     * The jump from 0x012f to 0x0142 leaves eighteen values unused.
     */
    public static final int divider_line_light = 0x7f070142;
    public static final int divider_line_orange = 0x7f070143;
    /**
     * The jump from 0x0143 to 0x015b leaves twenty-three values unused, 0x0144 through 0x015a.
     */
    public static final int error_page = 0x7f07015b;
    public static final int error_page_connect = 0x7f07015c;
    public static final int face_privacy_face_hint = 0x7f07015d;
    public static final int face_privacy_light_hint = 0x7f07015e;
    public static final int face_privacy_phone_hint = 0x7f07015f;
    public static final int halfdialog_shape = 0x7f070166;
    public static final int hollow_button_bg = 0x7f070167;
    public static final int hollow_button_disable = 0x7f070168;
    public static final int hollow_button_normal = 0x7f070169;
    public static final int hollow_button_pressed = 0x7f07016a;
    public static final int ic_call_answer = 0x7f07016d;
    public static final int ic_call_answer_low = 0x7f07016e;
    public static final int ic_call_answer_video = 0x7f07016f;
    public static final int ic_call_answer_video_low = 0x7f070170;
    public static final int ic_call_decline = 0x7f070171;
    public static final int ic_call_decline_low = 0x7f070172;
    public static final int ic_clock_black_24dp = 0x7f070173;
    /**
     * Constants with almost the same name are still separate ids. For example, ic_contact_photo_bg
     * is 0x0174, while a constant further down whose name ends in the same words is 0x03d4, so
     * code must use the exact constant it means.
     */
    public static final int ic_contact_photo_bg = 0x7f070174;
    public static final int ic_contact_photo_fg = 0x7f070175;
    public static final int ic_contact_photo_mask = 0x7f070176;
    public static final int ic_keyboard_black_24dp = 0x7f070177;
    public static final int ic_list_az_focus = 0x7f07017b;
    public static final int ic_m3_chip_check = 0x7f07017c;
    public static final int ic_m3_chip_checked_circle = 0x7f07017d;
    public static final int ic_m3_chip_close = 0x7f07017e;
    /**
     * The values go from 0x017e to 0x01b6, a difference of 0x38 (56), so 55 values sit between the
     * ic_m3_ names and the ic_mtrl_ names.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0701b6;
    public static final int ic_mtrl_chip_checked_black = 0x7f0701b7;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0701b8;
    public static final int ic_mtrl_chip_close_circle = 0x7f0701b9;
    public static final int icon_link = 0x7f0701c4;
    public static final int icon_more = 0x7f0701c5;
    public static final int icon_qq = 0x7f0701c6;
    public static final int icon_verify_failed = 0x7f0701cb;
    public static final int icon_verify_success = 0x7f0701cc;
    public static final int icon_wechat = 0x7f0701cd;
    public static final int icon_wechat_timeline = 0x7f0701ce;
    public static final int icon_weibo = 0x7f0701cf;
    public static final int icon_xiaomi_community = 0x7f0701d0;
    public static final int id_card_back_mask = 0x7f0701d1;
    public static final int id_card_front_mask = 0x7f0701d2;
    public static final int id_card_mask_border_capture = 0x7f0701d3;
    public static final int id_card_mask_border_scan = 0x7f0701d4;
    public static final int id_card_upload_success = 0x7f0701d8;
    public static final int id_card_verify_ongoing = 0x7f0701d9;
    public static final int id_privacy_camera_hint = 0x7f0701da;
    public static final int id_privacy_light_hint = 0x7f0701db;
    public static final int id_privacy_picture_hint = 0x7f0701dc;
    public static final int idcard_scan_line = 0x7f0701de;
    public static final int immersion_item_bg_first_normal_light = 0x7f0701df;
    public static final int immersion_item_bg_first_pressed_light = 0x7f0701e0;
    public static final int immersion_item_bg_last_normal_light = 0x7f0701e1;
    public static final int immersion_item_bg_last_pressed_light = 0x7f0701e2;
    public static final int immersion_item_bg_middle_normal_light = 0x7f0701e3;
    public static final int immersion_item_bg_middle_pressed_light = 0x7f0701e4;
    public static final int immersion_item_bg_single_normal_light = 0x7f0701e5;
    public static final int immersion_item_bg_single_pressed_light = 0x7f0701e6;
    public static final int indicator_current_step = 0x7f0701e7;
    public static final int indicator_other_step = 0x7f0701e8;
    public static final int jr_norlatix_action_bar_dialog_bg = 0x7f0701ea;
    /**
     * The jump from 0x01ea to 0x01fb skips sixteen values. The nine constants that follow then
     * climb one at a time, 0x01fb through 0x0203 and on to 0x0204.
     */
    public static final int jr_norlatix_safe_keyboard_bar_bg = 0x7f0701fb;
    public static final int jr_norlatix_safe_keyboard_bar_shield = 0x7f0701fc;
    public static final int jr_norlatix_safe_keyboard_blue_key = 0x7f0701fd;
    public static final int jr_norlatix_safe_keyboard_blue_key_n = 0x7f0701fe;
    public static final int jr_norlatix_safe_keyboard_blue_key_p = 0x7f0701ff;
    public static final int jr_norlatix_safe_keyboard_key = 0x7f070200;
    public static final int jr_norlatix_safe_keyboard_key_del = 0x7f070201;
    public static final int jr_norlatix_safe_keyboard_key_hide = 0x7f070202;
    public static final int jr_norlatix_safe_keyboard_key_n = 0x7f070203;
    public static final int jr_norlatix_safe_keyboard_key_p = 0x7f070204;
    /**
     * The jump from 0x0204 to 0x020c leaves seven values unused. The fourteen list_item_bg_dialog
     * constants that follow are consecutive, 0x020c through 0x0219.
     */
    public static final int list_item_bg_dialog_first_light = 0x7f07020c;
    public static final int list_item_bg_dialog_first_normal_light = 0x7f07020d;
    public static final int list_item_bg_dialog_first_pressed_light = 0x7f07020e;
    public static final int list_item_bg_dialog_last_light = 0x7f07020f;
    public static final int list_item_bg_dialog_last_normal_light = 0x7f070210;
    public static final int list_item_bg_dialog_last_pressed_light = 0x7f070211;
    public static final int list_item_bg_dialog_light = 0x7f070212;
    public static final int list_item_bg_dialog_middle_last_pressed_light = 0x7f070213;
    public static final int list_item_bg_dialog_middle_light = 0x7f070214;
    public static final int list_item_bg_dialog_middle_normal_light = 0x7f070215;
    public static final int list_item_bg_dialog_middle_pressed_light = 0x7f070216;
    public static final int list_item_bg_dialog_single_light = 0x7f070217;
    public static final int list_item_bg_dialog_single_normal_light = 0x7f070218;
    public static final int list_item_bg_dialog_single_pressed_light = 0x7f070219;
    public static final int loading_circle = 0x7f070225;
    /**
     * The loading_circle id, 0x0225, is followed by a gap of six before 0x022c. The m3_ and
     * material_ constants then run unbroken to 0x023d.
     */
    public static final int m3_appbar_background = 0x7f07022c;
    public static final int m3_popupmenu_background_overlay = 0x7f07022d;
    public static final int m3_radiobutton_ripple = 0x7f07022e;
    public static final int m3_selection_control_ripple = 0x7f07022f;
    public static final int m3_tabs_background = 0x7f070230;
    public static final int m3_tabs_line_indicator = 0x7f070231;
    public static final int m3_tabs_rounded_line_indicator = 0x7f070232;
    public static final int m3_tabs_transparent_background = 0x7f070233;
    public static final int material_cursor_drawable = 0x7f070234;
    public static final int material_ic_calendar_black_24dp = 0x7f070235;
    public static final int material_ic_clear_black_24dp = 0x7f070236;
    public static final int material_ic_edit_black_24dp = 0x7f070237;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070238;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070239;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07023a;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07023b;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07023c;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07023d;
    /**
     * The jump from 0x023d to 0x025d skips thirty-one values. The constants from here to the next
     * gap rise by one through 0x0271.
     */
    public static final int norlatix_action_bar_back_dark = 0x7f07025d;
    public static final int norlatix_action_bar_back_light = 0x7f07025e;
    public static final int norlatix_action_bar_back_normal_dark = 0x7f07025f;
    public static final int norlatix_action_bar_back_pressed_dark = 0x7f070260;
    public static final int norlatix_action_bar_close = 0x7f070261;
    public static final int norlatix_action_bar_close_normal = 0x7f070262;
    public static final int norlatix_action_bar_close_pressed = 0x7f070263;
    public static final int norlatix_action_bar_dialog_bg = 0x7f070264;
    public static final int norlatix_action_bar_left_close = 0x7f070265;
    public static final int norlatix_action_mode_immersion_more = 0x7f070266;
    public static final int norlatix_agreement_arrow_collapse = 0x7f070267;
    public static final int norlatix_agreement_arrow_expand = 0x7f070268;
    public static final int norlatix_alert_center_dialog_bg = 0x7f070269;
    public static final int norlatix_alert_dialog_bg = 0x7f07026a;
    public static final int norlatix_announcement_bg = 0x7f07026b;
    public static final int norlatix_arrow_down = 0x7f07026c;
    public static final int norlatix_arrow_right = 0x7f07026d;
    public static final int norlatix_arrow_right_disable = 0x7f07026e;
    public static final int norlatix_arrow_right_normal = 0x7f07026f;
    public static final int norlatix_arrow_right_pressed = 0x7f070270;
    public static final int norlatix_arrow_right_white = 0x7f070271;
    public static final int norlatix_bankcard_container_divider = 0x7f070275;
    /**
     * The jump from 0x0275 to 0x0298 leaves thirty-four values unused. The run that follows is
     * unbroken through 0x02cb.
     */
    public static final int norlatix_blue_button_bg = 0x7f070298;
    public static final int norlatix_blue_button_bg_n = 0x7f070299;
    public static final int norlatix_blue_button_bg_p = 0x7f07029a;
    public static final int norlatix_btn_bg_blue = 0x7f07029b;
    public static final int norlatix_btn_bg_blue_corner = 0x7f07029c;
    public static final int norlatix_btn_bg_blue_single_disable_light = 0x7f07029d;
    public static final int norlatix_btn_bg_blue_single_normal_light = 0x7f07029e;
    public static final int norlatix_btn_bg_blue_single_pressed_light = 0x7f07029f;
    public static final int norlatix_btn_bg_dialog_first_normal_light = 0x7f0702a0;
    public static final int norlatix_btn_bg_dialog_first_pressed_light = 0x7f0702a1;
    public static final int norlatix_btn_bg_dialog_last_normal_light = 0x7f0702a2;
    public static final int norlatix_btn_bg_dialog_last_pressed_light = 0x7f0702a3;
    public static final int norlatix_btn_bg_dialog_light = 0x7f0702a4;
    public static final int norlatix_btn_bg_dialog_middle_normal_light = 0x7f0702a5;
    public static final int norlatix_btn_bg_dialog_middle_pressed_light = 0x7f0702a6;
    public static final int norlatix_btn_bg_dialog_single_normal_light = 0x7f0702a7;
    public static final int norlatix_btn_bg_dialog_single_pressed_light = 0x7f0702a8;
    public static final int norlatix_btn_bg_dialog_vertical_first_normal_light = 0x7f0702a9;
    public static final int norlatix_btn_bg_dialog_vertical_first_pressed_light = 0x7f0702aa;
    public static final int norlatix_btn_bg_dialog_vertical_last_normal_light = 0x7f0702ab;
    public static final int norlatix_btn_bg_dialog_vertical_last_pressed_light = 0x7f0702ac;
    public static final int norlatix_btn_bg_dialog_vertical_middle_normal_light = 0x7f0702ad;
    public static final int norlatix_btn_bg_dialog_vertical_middle_pressed_light = 0x7f0702ae;
    public static final int norlatix_btn_bg_first_normal_light = 0x7f0702af;
    public static final int norlatix_btn_bg_first_pressed_light = 0x7f0702b0;
    public static final int norlatix_btn_bg_gray_corner = 0x7f0702b1;
    public static final int norlatix_btn_bg_last_normal_light = 0x7f0702b2;
    public static final int norlatix_btn_bg_last_pressed_light = 0x7f0702b3;
    public static final int norlatix_btn_bg_light = 0x7f0702b4;
    public static final int norlatix_btn_bg_middle_normal_light = 0x7f0702b5;
    public static final int norlatix_btn_bg_middle_pressed_light = 0x7f0702b6;
    public static final int norlatix_btn_bg_retry = 0x7f0702b7;
    public static final int norlatix_btn_bg_single_disable_light = 0x7f0702b8;
    public static final int norlatix_btn_bg_single_light = 0x7f0702b9;
    public static final int norlatix_btn_bg_single_normal_light = 0x7f0702ba;
    public static final int norlatix_btn_bg_single_pressed_light = 0x7f0702bb;
    public static final int norlatix_btn_blue_bg = 0x7f0702bc;
    public static final int norlatix_btn_close = 0x7f0702bd;
    public static final int norlatix_btn_dialog_negative = 0x7f0702be;
    public static final int norlatix_btn_dialog_negative_normal = 0x7f0702bf;
    public static final int norlatix_btn_dialog_negative_pressed = 0x7f0702c0;
    public static final int norlatix_btn_dialog_positive = 0x7f0702c1;
    public static final int norlatix_btn_dialog_positive_normal = 0x7f0702c2;
    public static final int norlatix_btn_dialog_positive_pressed = 0x7f0702c3;
    public static final int norlatix_btn_inline_expand_light = 0x7f0702c4;
    public static final int norlatix_btn_inline_expand_normal_light = 0x7f0702c5;
    public static final int norlatix_btn_inline_expand_pressed_light = 0x7f0702c6;
    public static final int norlatix_btn_inline_shrink_light = 0x7f0702c7;
    public static final int norlatix_btn_inline_shrink_normal_light = 0x7f0702c8;
    public static final int norlatix_btn_inline_shrink_pressed_light = 0x7f0702c9;
    public static final int norlatix_btn_white_bg = 0x7f0702ca;
    public static final int norlatix_bubble = 0x7f0702cb;
    /**
     * The jump from 0x02cb to 0x02e0 skips twenty values.
     */
    public static final int norlatix_cb = 0x7f0702e0;
    public static final int norlatix_cb_normal = 0x7f0702e1;
    public static final int norlatix_cb_selected = 0x7f0702e2;
    public static final int norlatix_checkbox_blue = 0x7f0702e3;
    public static final int norlatix_checkbox_checked = 0x7f0702e4;
    public static final int norlatix_checkbox_off_normal_light = 0x7f0702e5;
    public static final int norlatix_checkbox_on_normal_light = 0x7f0702e6;
    public static final int norlatix_checkbox_unchecked = 0x7f0702e7;
    public static final int norlatix_code_pay = 0x7f0702e8;
    public static final int norlatix_content_empty_icon_light = 0x7f0702eb;
    public static final int norlatix_counter_close = 0x7f0702f1;
    public static final int norlatix_counter_dialog_bg = 0x7f0702f3;
    public static final int norlatix_counter_dialog_bottom_bg = 0x7f0702f4;
    public static final int norlatix_counter_dialog_close = 0x7f0702f5;
    public static final int norlatix_counter_fp_guide_img = 0x7f0702f8;
    public static final int norlatix_coupon_combination_list_bg = 0x7f07030d;
    public static final int norlatix_coupon_list_add = 0x7f07030e;
    public static final int norlatix_customer_service_icon = 0x7f070310;
    public static final int norlatix_default_banner = 0x7f070314;
    public static final int norlatix_default_icon = 0x7f070315;
    public static final int norlatix_dialog_bg = 0x7f070316;
    public static final int norlatix_dialog_bg2 = 0x7f070317;
    public static final int norlatix_dialog_button_bar_bg = 0x7f070318;
    public static final int norlatix_dialog_list_divider = 0x7f070319;
    public static final int norlatix_divider = 0x7f07031e;
    public static final int norlatix_dropdown_arrow_light = 0x7f07031f;
    public static final int norlatix_dropdown_collapsed_light = 0x7f070320;
    public static final int norlatix_dropdown_expanded_light = 0x7f070321;
    public static final int norlatix_edit_bg = 0x7f070322;
    public static final int norlatix_edit_bg_first = 0x7f070323;
    public static final int norlatix_edit_bg_last = 0x7f070324;
    public static final int norlatix_edit_bg_middle = 0x7f070325;
    public static final int norlatix_edit_bg_single = 0x7f070326;
    public static final int norlatix_edit_clear_btn = 0x7f070327;
    public static final int norlatix_edit_clear_btn_on = 0x7f070328;
    public static final int norlatix_fingerprint_finger = 0x7f070329;
    public static final int norlatix_fingerprint_scanbar = 0x7f07032a;
    /**
     * This name also ends in text_color but sits among the drawable ids at 0x032b, in the run
     * 0x0327 to 0x0333.
     */
    public static final int norlatix_floating_dialog_btn_text_color = 0x7f07032b;
    public static final int norlatix_floating_fixed_dialog_bg = 0x7f07032c;
    public static final int norlatix_fp_icon = 0x7f07032d;
    public static final int norlatix_home_grid_item = 0x7f07032e;
    public static final int norlatix_ic_norlatix_status_bar = 0x7f07032f;
    public static final int norlatix_ic_select_contact_n = 0x7f070330;
    public static final int norlatix_ic_select_contact_p = 0x7f070331;
    public static final int norlatix_ic_success = 0x7f070332;
    public static final int norlatix_ic_waiting = 0x7f070333;
    public static final int norlatix_image_dialog_close = 0x7f070336;
    public static final int norlatix_keyboard_input_ceil_bg = 0x7f070342;
    public static final int norlatix_keyboard_input_divider = 0x7f070343;
    public static final int norlatix_label_bg = 0x7f070344;
    public static final int norlatix_list_category_divider_bg = 0x7f070345;
    public static final int norlatix_list_category_item_bg = 0x7f070346;
    public static final int norlatix_list_item_bg_normal_dark = 0x7f070349;
    public static final int norlatix_list_item_bg_normal_light = 0x7f07034a;
    public static final int norlatix_list_item_bg_normal_light_noline = 0x7f07034b;
    public static final int norlatix_list_item_black_line_bg = 0x7f07034c;
    public static final int norlatix_list_item_overstepped_light = 0x7f07034d;
    public static final int norlatix_list_item_overstepped_pressed_light = 0x7f07034e;
    public static final int norlatix_loading_first_frame = 0x7f07034f;
    public static final int norlatix_norlatix_and_unionpay_logo = 0x7f070350;
    public static final int norlatix_modify_password = 0x7f070351;
    public static final int norlatix_network_error = 0x7f070352;
    public static final int norlatix_nfc_pay_logo_locked = 0x7f070353;
    public static final int norlatix_nfc_pay_logo_normal = 0x7f070354;
    public static final int norlatix_nfc_warning_bg = 0x7f070355;
    public static final int norlatix_number_edit_bg = 0x7f070356;
    public static final int norlatix_number_edit_bg_first = 0x7f070357;
    public static final int norlatix_number_edit_bg_last = 0x7f070358;
    public static final int norlatix_number_edit_bg_middle = 0x7f070359;
    public static final int norlatix_number_edit_bg_single = 0x7f07035a;
    public static final int norlatix_ocr_camera = 0x7f07035b;
    public static final int norlatix_ocr_scan_bank_card_btn = 0x7f070363;
    public static final int norlatix_pop_menu_bg = 0x7f070364;
    public static final int norlatix_preference_primary_text_light = 0x7f070368;
    public static final int norlatix_progress_bg = 0x7f070369;
    public static final int norlatix_progressbar_indeterminate_bg_light = 0x7f07036a;
    public static final int norlatix_progressbar_indeterminate_circle_dark = 0x7f07036b;
    public static final int norlatix_progressbar_indeterminate_circle_light = 0x7f07036c;
    public static final int norlatix_progressbar_indeterminate_dark = 0x7f07036d;
    public static final int norlatix_progressbar_indeterminate_light = 0x7f07036e;
    public static final int norlatix_question_big_normal = 0x7f07036f;
    public static final int norlatix_question_big_pressed = 0x7f070370;
    public static final int norlatix_question_button_big_bg = 0x7f070371;
    public static final int norlatix_question_icon = 0x7f070372;
    public static final int norlatix_radio_light = 0x7f070376;
    public static final int norlatix_radio_off_light = 0x7f070377;
    public static final int norlatix_radio_on_light = 0x7f070378;
    public static final int norlatix_recycler_bankcard_detail_bkg = 0x7f07037a;
    public static final int norlatix_red_dot = 0x7f07037b;
    public static final int norlatix_resend_btn_text_color = 0x7f07037c;
    public static final int norlatix_result_fail_img = 0x7f07037d;
    public static final int norlatix_result_icon_failed = 0x7f07037e;
    public static final int norlatix_result_success_img = 0x7f07037f;
    public static final int norlatix_ring_connected = 0x7f070381;
    public static final int norlatix_ring_disconnect = 0x7f070382;
    public static final int norlatix_round_corner_5 = 0x7f070383;
    public static final int norlatix_round_corner_orange_5 = 0x7f070384;
    public static final int norlatix_round_corner_shape = 0x7f070385;
    public static final int norlatix_safe_keyboard_bar_bg = 0x7f070386;
    public static final int norlatix_safe_keyboard_key = 0x7f070387;
    public static final int norlatix_safe_keyboard_key_del = 0x7f070388;
    public static final int norlatix_safe_keyboard_key_hide = 0x7f070389;
    public static final int norlatix_safe_keyboard_key_n = 0x7f07038a;
    public static final int norlatix_safe_keyboard_key_p = 0x7f07038b;
    public static final int norlatix_safe_keyboard_key_special = 0x7f07038c;
    public static final int norlatix_safe_keyboard_special_key_n = 0x7f07038d;
    public static final int norlatix_security_mark = 0x7f07038e;
    public static final int norlatix_select_nfc_bindcard = 0x7f07038f;
    public static final int norlatix_select_quick_payment_bindcard = 0x7f070390;
    public static final int norlatix_sliding_btn_bar_off_light = 0x7f070392;
    public static final int norlatix_sliding_btn_bar_on_light = 0x7f070393;
    public static final int norlatix_sms_throtting_button_background_selector = 0x7f070394;
    public static final int norlatix_sms_throtting_button_normal_background = 0x7f070395;
    public static final int norlatix_sms_throtting_button_pressed_background = 0x7f070396;
    public static final int norlatix_tag_bg_red = 0x7f070397;
    public static final int norlatix_tansfer_arrive_item_selector = 0x7f070398;
    /**
     * The jump from 0x0398 to 0x03a7 skips fourteen values, and the next four constants fill
     * 0x03a7 through 0x03aa.
     */
    public static final int norlatix_trade_info_hongbao_from = 0x7f0703a7;
    public static final int norlatix_trade_info_hongbao_to = 0x7f0703a8;
    public static final int norlatix_trade_info_transfer_from = 0x7f0703a9;
    public static final int norlatix_trade_info_transfer_to = 0x7f0703aa;
    public static final int norlatix_v8_ic_menu_add = 0x7f0703b2;
    public static final int norlatix_v8_ic_menu_add_n = 0x7f0703b3;
    public static final int norlatix_v8_ic_menu_add_p = 0x7f0703b4;
    public static final int norlatix_verify_bank_info_tip_icon = 0x7f0703b5;
    public static final int norlatix_verify_fp_hint_text_color = 0x7f0703b6;
    public static final int norlatix_viewpager_indicator_item_bg = 0x7f0703b8;
    public static final int norlatix_viewpager_indicator_n = 0x7f0703b9;
    public static final int norlatix_viewpager_indicator_p = 0x7f0703ba;
    public static final int norlatix_white_bg = 0x7f0703bb;
    public static final int mipaypub_immersion_item_bg_light = 0x7f0703bc;
    /**
     * Only 0x03bd is skipped before this constant. From here to navigation_empty_icon, the values
     * rise by one with no hole: 136 constants covering 0x03be to 0x0445. This is the longest
     * unbroken run in the class.
     */
    public static final int miui_pub_action_bar_back_light = 0x7f0703be;
    public static final int miui_pub_action_bar_back_normal_light = 0x7f0703bf;
    public static final int miui_pub_action_bar_back_pressed_light = 0x7f0703c0;
    public static final int miui_pub_action_bar_help = 0x7f0703c1;
    public static final int miui_pub_action_bar_return = 0x7f0703c2;
    public static final int miui_pub_action_mode_immersion_more = 0x7f0703c3;
    public static final int miui_pub_action_mode_immersion_more_dark = 0x7f0703c4;
    public static final int miui_pub_action_mode_immersion_more_dark_n = 0x7f0703c5;
    public static final int miui_pub_action_mode_immersion_more_dark_p = 0x7f0703c6;
    public static final int miui_pub_action_mode_immersion_more_n = 0x7f0703c7;
    public static final int miui_pub_action_mode_immersion_more_p = 0x7f0703c8;
    public static final int miui_pub_arrow_right = 0x7f0703c9;
    public static final int miui_pub_btn_checkbox_light = 0x7f0703ca;
    public static final int miui_pub_btn_checkbox_off_disabled_light = 0x7f0703cb;
    public static final int miui_pub_btn_checkbox_off_normal_light = 0x7f0703cc;
    public static final int miui_pub_btn_checkbox_on_disabled_light = 0x7f0703cd;
    public static final int miui_pub_btn_checkbox_on_normal_light = 0x7f0703ce;
    public static final int miui_pub_btn_radio_arrow_light = 0x7f0703cf;
    public static final int miui_pub_btn_radio_off_light = 0x7f0703d0;
    public static final int miui_pub_btn_radio_on_light = 0x7f0703d1;
    public static final int miui_pub_divider_line_light = 0x7f0703d2;
    public static final int miui_pub_edit_close = 0x7f0703d3;
    public static final int miui_pub_ic_contact_photo_bg = 0x7f0703d4;
    public static final int miui_pub_ic_contact_photo_fg = 0x7f0703d5;
    public static final int miui_pub_ic_contact_photo_mask = 0x7f0703d6;
    public static final int miui_pub_ic_norlatix_logo = 0x7f0703d7;
    public static final int miui_pub_item_plus = 0x7f0703d8;
    public static final int miui_pub_list_item_bg_light = 0x7f0703d9;
    public static final int miui_pub_list_item_bg_normal_light = 0x7f0703da;
    public static final int miui_pub_list_item_bg_pressed_light = 0x7f0703db;
    public static final int miui_pub_list_item_bg_selected_light = 0x7f0703dc;
    public static final int miui_pub_list_item_overstepped_light = 0x7f0703dd;
    public static final int miui_pub_list_item_overstepped_pressed_light = 0x7f0703de;
    public static final int miui_pub_notice_bar_close = 0x7f0703df;
    public static final int miui_pub_radio_check = 0x7f0703e0;
    public static final int miui_pub_radio_uncheck = 0x7f0703e1;
    public static final int miui_pub_radio_uncheck_bg_white = 0x7f0703e2;
    public static final int miui_pub_word_photo_bg = 0x7f0703e3;
    /**
     * The constants continue the unbroken run from 0x03e3 to 0x03e4 even though their name prefix
     * changes. Position in the run therefore says nothing about which prefix a constant has.
     */
    public static final int ixnovia_btn_bg_dialog_light = 0x7f0703e4;
    public static final int ixnovia_btn_bg_light = 0x7f0703e5;
    public static final int ixnovia_btn_checkbox_light = 0x7f0703e6;
    public static final int miuisupport_action_bar_back = 0x7f0703e7;
    public static final int miuisupport_action_bar_back_dark = 0x7f0703e8;
    public static final int miuisupport_action_bar_back_light = 0x7f0703e9;
    public static final int miuisupport_action_bar_back_normal_dark = 0x7f0703ea;
    public static final int miuisupport_action_bar_back_normal_light = 0x7f0703eb;
    public static final int miuisupport_action_bar_back_pressed_dark = 0x7f0703ec;
    public static final int miuisupport_action_bar_back_pressed_light = 0x7f0703ed;
    public static final int miuisupport_action_bar_close = 0x7f0703ee;
    public static final int miuisupport_action_bar_close_dark = 0x7f0703ef;
    public static final int miuisupport_action_bar_close_light = 0x7f0703f0;
    public static final int miuisupport_action_bar_close_normal_dark = 0x7f0703f1;
    public static final int miuisupport_action_bar_close_normal_light = 0x7f0703f2;
    public static final int miuisupport_action_bar_close_pressed_dark = 0x7f0703f3;
    public static final int miuisupport_action_bar_close_pressed_light = 0x7f0703f4;
    public static final int miuisupport_action_mode_immersion_close = 0x7f0703f5;
    public static final int miuisupport_action_mode_immersion_close_dark = 0x7f0703f6;
    public static final int miuisupport_action_mode_immersion_close_dark_n = 0x7f0703f7;
    public static final int miuisupport_action_mode_immersion_close_dark_p = 0x7f0703f8;
    public static final int miuisupport_action_mode_immersion_close_light_n = 0x7f0703f9;
    public static final int miuisupport_action_mode_immersion_close_light_p = 0x7f0703fa;
    public static final int miuisupport_action_mode_immersion_more = 0x7f0703fb;
    public static final int miuisupport_action_mode_immersion_more_dark = 0x7f0703fc;
    public static final int miuisupport_action_mode_immersion_more_dark_n = 0x7f0703fd;
    public static final int miuisupport_action_mode_immersion_more_dark_p = 0x7f0703fe;
    public static final int miuisupport_action_mode_immersion_more_light_n = 0x7f0703ff;
    public static final int miuisupport_action_mode_immersion_more_light_p = 0x7f070400;
    public static final int miuisupport_btn_bg_alert_dialog_first_light = 0x7f070401;
    public static final int miuisupport_btn_bg_alert_dialog_first_normal_light = 0x7f070402;
    public static final int miuisupport_btn_bg_alert_dialog_first_pressed_light = 0x7f070403;
    public static final int miuisupport_btn_bg_alert_dialog_last_light = 0x7f070404;
    public static final int miuisupport_btn_bg_alert_dialog_last_normal_light = 0x7f070405;
    public static final int miuisupport_btn_bg_alert_dialog_last_pressed_light = 0x7f070406;
    public static final int miuisupport_btn_bg_alert_dialog_single_light = 0x7f070407;
    public static final int miuisupport_btn_bg_alert_dialog_single_normal_light = 0x7f070408;
    public static final int miuisupport_btn_bg_alert_dialog_single_pressed_light = 0x7f070409;
    public static final int miuisupport_btn_bg_dialog_first_light = 0x7f07040a;
    public static final int miuisupport_btn_bg_dialog_first_normal_light = 0x7f07040b;
    public static final int miuisupport_btn_bg_dialog_first_pressed_light = 0x7f07040c;
    public static final int miuisupport_btn_bg_dialog_last_light = 0x7f07040d;
    public static final int miuisupport_btn_bg_dialog_last_normal_light = 0x7f07040e;
    public static final int miuisupport_btn_bg_dialog_last_pressed_light = 0x7f07040f;
    public static final int miuisupport_btn_bg_dialog_single_light = 0x7f070410;
    public static final int miuisupport_btn_bg_dialog_single_normal_light = 0x7f070411;
    public static final int miuisupport_btn_bg_dialog_single_pressed_light = 0x7f070412;
    public static final int miuisupport_btn_checkbox_light = 0x7f070413;
    public static final int miuisupport_btn_checkbox_off_normal_light = 0x7f070414;
    public static final int miuisupport_btn_checkbox_on_normal_light = 0x7f070415;
    public static final int miuisupport_btn_radio_light = 0x7f070416;
    public static final int miuisupport_btn_radio_off_light = 0x7f070417;
    public static final int miuisupport_btn_radio_on_light = 0x7f070418;
    public static final int miuisupport_dialog_bg_light = 0x7f070419;
    public static final int miuisupport_dialog_button_bar_bg = 0x7f07041a;
    public static final int miuisupport_immersion_blur_mask_light = 0x7f07041b;
    public static final int miuisupport_immersion_item_bg_bottom = 0x7f07041c;
    public static final int miuisupport_immersion_item_bg_light = 0x7f07041d;
    public static final int miuisupport_immersion_item_bg_middle = 0x7f07041e;
    public static final int miuisupport_immersion_item_bg_normal_bottom = 0x7f07041f;
    public static final int miuisupport_immersion_item_bg_normal_light = 0x7f070420;
    public static final int miuisupport_immersion_item_bg_normal_middle = 0x7f070421;
    public static final int miuisupport_immersion_item_bg_normal_single = 0x7f070422;
    public static final int miuisupport_immersion_item_bg_normal_top = 0x7f070423;
    public static final int miuisupport_immersion_item_bg_pressed_bottom = 0x7f070424;
    public static final int miuisupport_immersion_item_bg_pressed_light = 0x7f070425;
    public static final int miuisupport_immersion_item_bg_pressed_middle = 0x7f070426;
    public static final int miuisupport_immersion_item_bg_pressed_single = 0x7f070427;
    public static final int miuisupport_immersion_item_bg_pressed_top = 0x7f070428;
    public static final int miuisupport_immersion_item_bg_single = 0x7f070429;
    public static final int miuisupport_immersion_item_bg_top = 0x7f07042a;
    public static final int miuisupport_immersion_item_overstepped_light = 0x7f07042b;
    public static final int miuisupport_immersion_item_overstepped_normal_light = 0x7f07042c;
    public static final int miuisupport_immersion_item_overstepped_pressed_light = 0x7f07042d;
    public static final int miuisupport_immersion_window_footer_background_light = 0x7f07042e;
    public static final int miuisupport_immersion_window_footer_background_oled_light = 0x7f07042f;
    public static final int miuisupport_list_item_bg_light = 0x7f070430;
    public static final int miuisupport_list_item_bg_normal_light = 0x7f070431;
    public static final int miuisupport_list_item_bg_pressed_light = 0x7f070432;
    public static final int miuisupport_list_item_bg_selected_light = 0x7f070433;
    public static final int miuisupport_list_item_overstepped_light = 0x7f070434;
    public static final int miuisupport_list_item_overstepped_pressed_light = 0x7f070435;
    public static final int miuisupport_progressbar_horizontal = 0x7f070436;
    public static final int miuisupport_progressbar_indeterminate_circle = 0x7f070437;
    public static final int miuisupport_progressbar_indeterminate_light = 0x7f070438;
    public static final int miuisupport_scrollbar_thumb_horizontal_light = 0x7f070439;
    public static final int miuisupport_scrollbar_thumb_vertical_light = 0x7f07043a;
    /**
     * The run that started at 0x03be carries on here at 0x043b, past the change of prefix, and
     * ends at 0x0445 a few lines below.
     */
    public static final int mtrl_dialog_background = 0x7f07043b;
    public static final int mtrl_dropdown_arrow = 0x7f07043c;
    public static final int mtrl_ic_arrow_drop_down = 0x7f07043d;
    public static final int mtrl_ic_arrow_drop_up = 0x7f07043e;
    public static final int mtrl_ic_cancel = 0x7f07043f;
    public static final int mtrl_ic_error = 0x7f070440;
    public static final int mtrl_navigation_bar_item_background = 0x7f070441;
    public static final int mtrl_popupmenu_background = 0x7f070442;
    public static final int mtrl_popupmenu_background_overlay = 0x7f070443;
    public static final int mtrl_tabs_default_indicator = 0x7f070444;
    public static final int navigation_empty_icon = 0x7f070445;
    /**
     * The values 0x0446 through 0x0448 are skipped before this constant. The notification_ and
     * notify_ constants then fill 0x0449 through 0x0454.
     */
    public static final int notification_action_background = 0x7f070449;
    public static final int notification_bg = 0x7f07044a;
    public static final int notification_bg_low = 0x7f07044b;
    public static final int notification_bg_low_normal = 0x7f07044c;
    public static final int notification_bg_low_pressed = 0x7f07044d;
    public static final int notification_bg_normal = 0x7f07044e;
    public static final int notification_bg_normal_pressed = 0x7f07044f;
    public static final int notification_icon_background = 0x7f070450;
    public static final int notification_template_icon_bg = 0x7f070451;
    public static final int notification_template_icon_low_bg = 0x7f070452;
    public static final int notification_tile_bg = 0x7f070453;
    public static final int notify_panel_notification_icon_bg = 0x7f070454;
    /**
     * The values 0x0455 and 0x0456 are skipped. The passport_ constants then run from 0x0457, with
     * their first hole at 0x0468 just before passport_default_avatar.
     */
    public static final int passport_action_bar_back_light = 0x7f070457;
    public static final int passport_action_bar_back_normal_light = 0x7f070458;
    public static final int passport_action_bar_back_pressed_light = 0x7f070459;
    public static final int passport_action_bar_bg_light = 0x7f07045a;
    public static final int passport_action_mode_bg_dialog_light = 0x7f07045b;
    public static final int passport_action_mode_split_bg_dialog_light = 0x7f07045c;
    public static final int passport_alphabet_indexer_bg = 0x7f07045d;
    public static final int passport_alphabet_indexer_overlay = 0x7f07045e;
    public static final int passport_alphabet_indexer_text_highlight_bg = 0x7f07045f;
    public static final int passport_area_code_select_arrow_enable = 0x7f070460;
    public static final int passport_auth_logo = 0x7f070461;
    public static final int passport_back_icon = 0x7f070462;
    public static final int passport_checkbox_bg = 0x7f070463;
    public static final int passport_common_round_button_bg = 0x7f070464;
    public static final int passport_common_round_button_bg_disabled = 0x7f070465;
    public static final int passport_common_round_button_bg_normal = 0x7f070466;
    public static final int passport_common_round_button_bg_pressed = 0x7f070467;
    public static final int passport_default_avatar = 0x7f070469;
    public static final int passport_dialog_bg = 0x7f07046a;
    public static final int passport_dialog_close_icon = 0x7f07046b;
    public static final int passport_edit_text_clear_all = 0x7f07046c;
    public static final int passport_edit_text_cursor = 0x7f07046d;
    public static final int passport_edit_text_layout_bg = 0x7f07046e;
    public static final int passport_edit_text_layout_bg_focused = 0x7f07046f;
    public static final int passport_edit_text_layout_bg_normal = 0x7f070470;
    public static final int passport_highlight_round_button_bg = 0x7f070471;
    public static final int passport_highlight_round_button_bg_disabled = 0x7f070472;
    public static final int passport_highlight_round_button_bg_normal = 0x7f070473;
    public static final int passport_highlight_round_button_bg_pressed = 0x7f070474;
    public static final int passport_ic_account_xiaomi = 0x7f070475;
    public static final int passport_ic_checkbox_checked = 0x7f070476;
    public static final int passport_ic_checkbox_unchecked = 0x7f070477;
    public static final int passport_ic_sns_facebook = 0x7f070478;
    public static final int passport_ic_sns_google = 0x7f070479;
    public static final int passport_ic_sns_qq = 0x7f07047a;
    public static final int passport_ic_sns_wechat = 0x7f07047b;
    public static final int passport_ic_sns_weibo = 0x7f07047c;
    public static final int passport_ic_sound_wave = 0x7f07047d;
    public static final int passport_ic_sound_wave_retry = 0x7f07047e;
    public static final int passport_ic_user_avatar_default = 0x7f07047f;
    public static final int passport_ic_user_avatar_sim = 0x7f070480;
    public static final int passport_ic_user_avatar_sim1 = 0x7f070481;
    public static final int passport_ic_user_avatar_sim2 = 0x7f070482;
    public static final int passport_list_item_selected = 0x7f070483;
    public static final int passport_mi_to = 0x7f070484;
    public static final int passport_no_network = 0x7f070485;
    public static final int passport_password_not_show = 0x7f070486;
    public static final int passport_password_show = 0x7f070487;
    public static final int passport_password_toggle = 0x7f070488;
    public static final int passport_phone_number_card_bg = 0x7f070489;
    public static final int passport_preference_item_arrow = 0x7f07048a;
    public static final int passport_progress_bar = 0x7f07048b;
    public static final int passport_progressbar_indeterminate_drawable = 0x7f07048c;
    public static final int passport_verification_def_dialog_bg = 0x7f07048d;
    public static final int passport_window_bg_light = 0x7f07048e;
    /**
     * This id, 0x048f, ends the passport_ run. After it, the low half jumps to 0x049f, skipping
     * fifteen values.
     */
    public static final int pick_from_album_bg = 0x7f07048f;
    public static final int privacy_icon = 0x7f07049f;
    public static final int progressbar_circle_icon = 0x7f0704a0;
    public static final int progressbar_circle_icon_dark = 0x7f0704a1;
    public static final int progressbar_circle_icon_light = 0x7f0704a2;
    public static final int retry_btn_default = 0x7f0704a8;
    public static final int retry_btn_press = 0x7f0704a9;
    public static final int retry_btn_selector = 0x7f0704aa;
    public static final int scanner_border_decorator = 0x7f0704ab;
    public static final int scrollbar_thumb = 0x7f0704ad;
    public static final int shield_wait = 0x7f0704b7;
    public static final int sidebar_icon_home = 0x7f0704b8;
    public static final int sidebar_icon_mrqd = 0x7f0704b9;
    public static final int sidebar_icon_sxj = 0x7f0704ba;
    public static final int sidebar_icon_wdzc = 0x7f0704bb;
    public static final int sidebar_item_bg = 0x7f0704bc;
    public static final int sms_captcha_space_underline_fill_bg = 0x7f0704be;
    public static final int sms_captcha_space_underline_normal_bg = 0x7f0704bf;
    /**
     * A gap of seven follows 0x04bf before this value, 0x04c7.
     */
    public static final int test_custom_background = 0x7f0704c7;
    public static final int test_level_drawable = 0x7f0704c8;
    public static final int tooltip_frame_dark = 0x7f0704ca;
    public static final int tooltip_frame_light = 0x7f0704cb;
    public static final int user_guide_bg = 0x7f0704cd;
    public static final int user_guide_inner_tip = 0x7f0704ce;
    public static final int user_guide_outer_tip = 0x7f0704cf;
    public static final int verify_blue_arrow = 0x7f0704d0;
    /**
     * The jump from 0x04d0 to 0x04e2 skips seventeen values.
     */
    public static final int weibosdk_common_shadow_top = 0x7f0704e2;
    public static final int weibosdk_empty_failed = 0x7f0704e3;
    /**
     * The jump from 0x04e3 to 0x04fa skips twenty-two values. The next constant then jumps again
     * to 0x0526, skipping forty-three more.
     */
    public static final int xmp_blue_right = 0x7f0704fa;
    public static final int xmp_counter_check_dialog_bg = 0x7f070526;
    public static final int xmp_input_blue_cursor = 0x7f07052a;
    public static final int xmp_keyboard_input_ceil_bg = 0x7f07052b;
    public static final int xmp_keyboard_input_divider = 0x7f07052c;
    public static final int xmp_result_failed_icon = 0x7f07052e;
    /**
     * This is the highest id in the class, with a low half of 0x053c (1340). The span from 0x0007
     * to 0x053c covers 1334 possible values, but the class declares only 695 constants, so 639 of
     * those values belong to no constant here.
     */
    public static final int xmp_sms_loading = 0x7f07053c;

    /**
     * With the constructor private and the class final, no instance or subclass can be made from
     * outside. The constants are reached only as static fields through the class name.
     */
    private R$drawable() {}
}
