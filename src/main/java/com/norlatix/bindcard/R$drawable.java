/*
 * Holds the int identifiers of drawable resources as static final fields, one per drawable, with
 * no methods and no instance state. Every value shares the high half 0x7f08, and the declarations
 * run in strictly ascending order of value. The low half skips many values, so no ID can be worked
 * out from a neighbour by adding or subtracting. Most fields carry their value inline; nine are
 * blank finals that the static block fills with literals once, when the class is first
 * initialized, so any read from outside sees the assigned ID and never the default 0.
 */
package com.norlatix.bindcard;

/**
 * Final, and its only constructor is private, so it is neither subclassed nor instantiated and is
 * used only by reading its static fields. Under Android's resource ID layout the top byte, 0x7f
 * here, is the package, the next byte, 0x08 here, is the resource type, and the low two bytes are
 * the entry. For example abc_vector_test at 0x7f080055 is entry 0x0055, decimal 85. Because every
 * field shares 0x7f08, comparing or sorting these IDs comes down to comparing their low halves.
 */
public final class R$drawable {
    /**
     * First and lowest ID in the table, entry 0x0007. From here through abc_vector_test the values
     * rise by exactly one per field, from 0x0007 to 0x0055. That is 78 steps over 79 fields, so
     * this opening run has no skipped values.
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
    public static final int abc_vector_test = 0x7f080055;
    /**
     * Continues the opening run directly: abc_vector_test is 0x0055 and this field is 0x0056. The
     * increment of one holds through alphabetic_indexer_bg at 0x0069, after which the next field
     * jumps to 0x0077.
     */
    public static final int account_preference_category_divider = 0x7f080056;
    /**
     * The fields from here through the switch_track entry take 0x0057 to 0x0067, seventeen
     * consecutive values. A plain name comes first and its _normal and _press forms follow it, for
     * example the blue button background at 0x0058, its _normal at 0x0059 and its _press at
     * 0x005a, so the members of each set share one contiguous block.
     */
    public static final int airstar_bottom_dialog_bg = 0x7f080057;
    public static final int airstar_btn_bg_blue = 0x7f080058;
    public static final int airstar_btn_bg_blue_normal = 0x7f080059;
    public static final int airstar_btn_bg_blue_press = 0x7f08005a;
    public static final int airstar_btn_bg_disable = 0x7f08005b;
    public static final int airstar_btn_bg_gray = 0x7f08005c;
    public static final int airstar_btn_bg_gray_normal = 0x7f08005d;
    public static final int airstar_btn_bg_gray_press = 0x7f08005e;
    public static final int airstar_btn_bule_text_color = 0x7f08005f;
    public static final int airstar_btn_gray_text_color = 0x7f080060;
    public static final int airstar_edittext_cursor_bg = 0x7f080061;
    public static final int airstar_item_view_bg = 0x7f080062;
    public static final int airstar_item_view_head_shape_bg = 0x7f080063;
    public static final int airstar_notice_bar_bg = 0x7f080064;
    public static final int airstar_radio_bg = 0x7f080065;
    public static final int airstar_switch_thumb = 0x7f080066;
    public static final int airstar_switch_track = 0x7f080067;
    public static final int alphabet_indexer_overlay = 0x7f080068;
    public static final int alphabetic_indexer_bg = 0x7f080069;
    /**
     * First value after a skip. alphabetic_indexer_bg ends at 0x0069 and this field is 0x0077, so
     * the thirteen values 0x006a through 0x0076 have no field in this class. Code that walks IDs
     * by adding one would land on values that none of these names hold.
     */
    public static final int auto_complete_text_input_background = 0x7f080077;
    public static final int auto_complete_text_popup_background = 0x7f080078;
    /**
     * The hide and show password fields sit at 0x0079 and 0x007a, right after the two
     * auto_complete fields at 0x0077 and 0x0078. The next field, bottom_left_btn_bg, jumps to
     * 0x0085, skipping the ten values 0x007b through 0x0084.
     */
    public static final int avd_hide_password = 0x7f080079;
    public static final int avd_show_password = 0x7f08007a;
    /**
     * The bottom_left and bottom_right sets each hold three consecutive IDs, 0x0085 to 0x0087 and
     * 0x0088 to 0x008a. In each set the plain name comes first and its _normal and _pressed forms
     * follow in that order.
     */
    public static final int bottom_left_btn_bg = 0x7f080085;
    public static final int bottom_left_btn_bg_normal = 0x7f080086;
    public static final int bottom_left_btn_bg_pressed = 0x7f080087;
    public static final int bottom_right_btn_bg = 0x7f080088;
    public static final int bottom_right_btn_bg_normal = 0x7f080089;
    public static final int bottom_right_btn_bg_pressed = 0x7f08008a;
    /**
     * Skips two values: bottom_right_btn_bg_pressed is 0x008a and this field is 0x008d. The
     * dialog_single trio then runs 0x008d to 0x008f without a break.
     */
    public static final int btn_bg_dialog_single_light = 0x7f08008d;
    public static final int btn_bg_dialog_single_normal_light = 0x7f08008e;
    public static final int btn_bg_dialog_single_pressed_light = 0x7f08008f;
    /**
     * The four btn_checkbox fields take 0x0090 to 0x0093. The value 0x0094 has no field, and the
     * four btn_radio fields resume at 0x0095 and run to 0x0098.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080090;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080091;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080092;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080093;
    public static final int btn_radio_off_mtrl = 0x7f080095;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080096;
    public static final int btn_radio_on_mtrl = 0x7f080097;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080098;
    /**
     * cancel_button is 0x009b, with 0x0099 and 0x009a skipped before it. The capture_photo fields
     * then start at 0x009d, skipping 0x009c, and run unbroken to 0x00a8, twelve consecutive
     * values.
     */
    public static final int cancel_button = 0x7f08009b;
    public static final int capture_photo_close = 0x7f08009d;
    public static final int capture_photo_ok = 0x7f08009e;
    public static final int capture_photo_ok_normal = 0x7f08009f;
    public static final int capture_photo_ok_pressed = 0x7f0800a0;
    public static final int capture_photo_retake = 0x7f0800a1;
    public static final int capture_photo_retake_normal = 0x7f0800a2;
    public static final int capture_photo_retake_pressed = 0x7f0800a3;
    public static final int capture_photo_rotate_diagram = 0x7f0800a4;
    public static final int capture_photo_shutter = 0x7f0800a5;
    public static final int capture_photo_switch = 0x7f0800a6;
    public static final int capture_photo_switch_normal = 0x7f0800a7;
    public static final int capture_photo_switch_pressed = 0x7f0800a8;
    /**
     * Largest jump so far. capture_photo_switch_pressed is 0x00a8 and this field is 0x0112, a
     * difference of 0x6a that leaves 105 values with no field here. The four complete_button
     * fields then run 0x0112 to 0x0115.
     */
    public static final int complete_button_bg = 0x7f080112;
    public static final int complete_button_disable = 0x7f080113;
    public static final int complete_button_normal = 0x7f080114;
    public static final int complete_button_pressed = 0x7f080115;
    /**
     * The design_ fields take 0x0120 to 0x0124. Ten values are skipped before them, 0x0116 through
     * 0x011f.
     */
    public static final int design_fab_background = 0x7f080120;
    public static final int design_ic_visibility = 0x7f080121;
    public static final int design_ic_visibility_off = 0x7f080122;
    public static final int design_password_eye = 0x7f080123;
    public static final int design_snackbar_background = 0x7f080124;
    /**
     * Fields sharing a prefix need not be adjacent in value. dialog_background is 0x0126,
     * dialog_bg_light is 0x0128, and dialog_button_bar_bg is 0x012b, with 0x0127, 0x0129 and
     * 0x012a between them having no field. From 0x012b the dialog_ fields run unbroken to
     * dialog_inset at 0x012f.
     */
    public static final int dialog_background = 0x7f080126;
    public static final int dialog_bg_light = 0x7f080128;
    public static final int dialog_button_bar_bg = 0x7f08012b;
    public static final int dialog_close_button = 0x7f08012c;
    public static final int dialog_close_button_normal = 0x7f08012d;
    public static final int dialog_close_button_pressed = 0x7f08012e;
    public static final int dialog_inset = 0x7f08012f;
    /**
     * The two divider_line fields are 0x0142 and 0x0143, after eighteen skipped values. error_page
     * then jumps to 0x015b, skipping 23 more, and error_page_connect follows at 0x015c.
     */
    public static final int divider_line_light = 0x7f080142;
    public static final int divider_line_orange = 0x7f080143;
    public static final int error_page = 0x7f08015b;
    public static final int error_page_connect = 0x7f08015c;
    /**
     * The three face_privacy fields take 0x015d to 0x015f. The halfdialog and hollow_button fields
     * that follow start at 0x0166, after six skipped values, and run to 0x016a.
     */
    public static final int face_privacy_face_hint = 0x7f08015d;
    public static final int face_privacy_light_hint = 0x7f08015e;
    public static final int face_privacy_phone_hint = 0x7f08015f;
    public static final int halfdialog_shape = 0x7f080166;
    public static final int hollow_button_bg = 0x7f080167;
    public static final int hollow_button_disable = 0x7f080168;
    public static final int hollow_button_normal = 0x7f080169;
    public static final int hollow_button_pressed = 0x7f08016a;
    /**
     * The ic_ fields run 0x016d to 0x0177, then skip 0x0178 to 0x017a and resume at 0x017b. After
     * ic_m3_chip_close at 0x017e the next field, ic_mtrl_checked_circle, is 0x01b6, so 55 values
     * lie between them with no field here.
     */
    public static final int ic_call_answer = 0x7f08016d;
    public static final int ic_call_answer_low = 0x7f08016e;
    public static final int ic_call_answer_video = 0x7f08016f;
    public static final int ic_call_answer_video_low = 0x7f080170;
    public static final int ic_call_decline = 0x7f080171;
    public static final int ic_call_decline_low = 0x7f080172;
    public static final int ic_clock_black_24dp = 0x7f080173;
    public static final int ic_contact_photo_bg = 0x7f080174;
    public static final int ic_contact_photo_fg = 0x7f080175;
    public static final int ic_contact_photo_mask = 0x7f080176;
    public static final int ic_keyboard_black_24dp = 0x7f080177;
    public static final int ic_list_az_focus = 0x7f08017b;
    public static final int ic_m3_chip_check = 0x7f08017c;
    public static final int ic_m3_chip_checked_circle = 0x7f08017d;
    public static final int ic_m3_chip_close = 0x7f08017e;
    /**
     * The four ic_mtrl fields take 0x01b6 to 0x01b9. The first icon_ field follows at 0x01c4 after
     * ten skipped values.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0801b6;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801b7;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801b8;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801b9;
    /**
     * The icon_ fields are split into two runs, 0x01c4 to 0x01c6 and then 0x01cb to 0x01d0, with
     * 0x01c7 to 0x01ca skipped between them.
     */
    public static final int icon_link = 0x7f0801c4;
    public static final int icon_more = 0x7f0801c5;
    public static final int icon_qq = 0x7f0801c6;
    public static final int icon_verify_failed = 0x7f0801cb;
    public static final int icon_verify_success = 0x7f0801cc;
    public static final int icon_wechat = 0x7f0801cd;
    public static final int icon_wechat_timeline = 0x7f0801ce;
    public static final int icon_weibo = 0x7f0801cf;
    public static final int icon_xiaomi_community = 0x7f0801d0;
    /**
     * The id_card fields take 0x01d1 to 0x01d4, skip 0x01d5 to 0x01d7, and resume at 0x01d8 up to
     * 0x01dc. idcard_scan_line is 0x01de with 0x01dd skipped, so a name's prefix says nothing
     * about whether its neighbour's ID is one apart.
     */
    public static final int id_card_back_mask = 0x7f0801d1;
    public static final int id_card_front_mask = 0x7f0801d2;
    public static final int id_card_mask_border_capture = 0x7f0801d3;
    public static final int id_card_mask_border_scan = 0x7f0801d4;
    public static final int id_card_upload_success = 0x7f0801d8;
    public static final int id_card_verify_ongoing = 0x7f0801d9;
    public static final int id_privacy_camera_hint = 0x7f0801da;
    public static final int id_privacy_light_hint = 0x7f0801db;
    public static final int id_privacy_picture_hint = 0x7f0801dc;
    public static final int idcard_scan_line = 0x7f0801de;
    /**
     * Eight immersion_item_bg fields, 0x01df to 0x01e6. They come in normal and pressed pairs one
     * apart, for example first_normal at 0x01df and first_pressed at 0x01e0, ordered first, last,
     * middle, single.
     */
    public static final int immersion_item_bg_first_normal_light = 0x7f0801df;
    public static final int immersion_item_bg_first_pressed_light = 0x7f0801e0;
    public static final int immersion_item_bg_last_normal_light = 0x7f0801e1;
    public static final int immersion_item_bg_last_pressed_light = 0x7f0801e2;
    public static final int immersion_item_bg_middle_normal_light = 0x7f0801e3;
    public static final int immersion_item_bg_middle_pressed_light = 0x7f0801e4;
    public static final int immersion_item_bg_single_normal_light = 0x7f0801e5;
    public static final int immersion_item_bg_single_pressed_light = 0x7f0801e6;
    /**
     * The two indicator fields are 0x01e7 and 0x01e8. The next field,
     * jr_norlatix_action_bar_dialog_bg, is 0x01ea after one skipped value.
     */
    public static final int indicator_current_step = 0x7f0801e7;
    public static final int indicator_other_step = 0x7f0801e8;
    public static final int jr_norlatix_action_bar_dialog_bg = 0x7f0801ea;
    /**
     * jr_norlatix_action_bar_dialog_bg is 0x01ea and this field is 0x01fb, with sixteen values
     * between them. The jr_norlatix_safe_keyboard fields then run unbroken to 0x0204.
     */
    public static final int jr_norlatix_safe_keyboard_bar_bg = 0x7f0801fb;
    public static final int jr_norlatix_safe_keyboard_bar_shield = 0x7f0801fc;
    public static final int jr_norlatix_safe_keyboard_blue_key = 0x7f0801fd;
    public static final int jr_norlatix_safe_keyboard_blue_key_n = 0x7f0801fe;
    public static final int jr_norlatix_safe_keyboard_blue_key_p = 0x7f0801ff;
    public static final int jr_norlatix_safe_keyboard_key = 0x7f080200;
    public static final int jr_norlatix_safe_keyboard_key_del = 0x7f080201;
    public static final int jr_norlatix_safe_keyboard_key_hide = 0x7f080202;
    public static final int jr_norlatix_safe_keyboard_key_n = 0x7f080203;
    public static final int jr_norlatix_safe_keyboard_key_p = 0x7f080204;
    /**
     * Fourteen consecutive list_item_bg_dialog fields, 0x020c to 0x0219, after seven skipped
     * values. The set for each position is not always three: middle_last_pressed at 0x0213 sits
     * alone between the last and middle groups.
     */
    public static final int list_item_bg_dialog_first_light = 0x7f08020c;
    public static final int list_item_bg_dialog_first_normal_light = 0x7f08020d;
    public static final int list_item_bg_dialog_first_pressed_light = 0x7f08020e;
    public static final int list_item_bg_dialog_last_light = 0x7f08020f;
    public static final int list_item_bg_dialog_last_normal_light = 0x7f080210;
    public static final int list_item_bg_dialog_last_pressed_light = 0x7f080211;
    public static final int list_item_bg_dialog_light = 0x7f080212;
    public static final int list_item_bg_dialog_middle_last_pressed_light = 0x7f080213;
    public static final int list_item_bg_dialog_middle_light = 0x7f080214;
    public static final int list_item_bg_dialog_middle_normal_light = 0x7f080215;
    public static final int list_item_bg_dialog_middle_pressed_light = 0x7f080216;
    public static final int list_item_bg_dialog_single_light = 0x7f080217;
    public static final int list_item_bg_dialog_single_normal_light = 0x7f080218;
    public static final int list_item_bg_dialog_single_pressed_light = 0x7f080219;
    /**
     * loading_circle is 0x0225, with eleven values skipped after 0x0219. Six more are skipped
     * before m3_appbar_background at 0x022c.
     */
    public static final int loading_circle = 0x7f080225;
    /**
     * The eight m3_ fields take 0x022c to 0x0233, and the ten material_ fields continue directly
     * from 0x0234 to 0x023d, eighteen consecutive values in all.
     */
    public static final int m3_appbar_background = 0x7f08022c;
    public static final int m3_popupmenu_background_overlay = 0x7f08022d;
    public static final int m3_radiobutton_ripple = 0x7f08022e;
    public static final int m3_selection_control_ripple = 0x7f08022f;
    public static final int m3_tabs_background = 0x7f080230;
    public static final int m3_tabs_line_indicator = 0x7f080231;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080232;
    public static final int m3_tabs_transparent_background = 0x7f080233;
    public static final int material_cursor_drawable = 0x7f080234;
    public static final int material_ic_calendar_black_24dp = 0x7f080235;
    public static final int material_ic_clear_black_24dp = 0x7f080236;
    public static final int material_ic_edit_black_24dp = 0x7f080237;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080238;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080239;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08023a;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08023b;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08023c;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08023d;
    /**
     * The norlatix_ fields start here at 0x025d, after 31 skipped values since 0x023d. They end at
     * norlatix_white_bg, 0x03bb, and they interleave inline values with blank finals.
     */
    public static final int norlatix_action_bar_back_dark = 0x7f08025d;
    public static final int norlatix_action_bar_back_light = 0x7f08025e;
    public static final int norlatix_action_bar_back_normal_dark = 0x7f08025f;
    public static final int norlatix_action_bar_back_pressed_dark = 0x7f080260;
    public static final int norlatix_action_bar_close = 0x7f080261;
    public static final int norlatix_action_bar_close_normal = 0x7f080262;
    public static final int norlatix_action_bar_close_pressed = 0x7f080263;
    public static final int norlatix_action_bar_dialog_bg = 0x7f080264;
    public static final int norlatix_action_bar_left_close = 0x7f080265;
    public static final int norlatix_action_mode_immersion_more = 0x7f080266;
    /**
     * Declared without a value; the static block assigns 0x7f080267, exactly one above
     * norlatix_action_mode_immersion_more at 0x0266. Being a blank final, it is not a constant
     * expression, so Java will not accept it as a switch case label or as an annotation element
     * value.
     */
    public static final int norlatix_agreement_arrow_collapse;
    /**
     * Blank final like the field above, set in the static block to 0x7f080268. That is one past
     * its neighbour norlatix_agreement_arrow_collapse, so the pair keeps the ascending order seen in
     * the initialized fields around it.
     */
    public static final int norlatix_agreement_arrow_expand;
    /**
     * Inline values resume at 0x0269, right after the two blank finals at 0x0267 and 0x0268. From
     * 0x025d this makes 21 consecutive values through norlatix_arrow_right_white at 0x0271.
     */
    public static final int norlatix_alert_center_dialog_bg = 0x7f080269;
    public static final int norlatix_alert_dialog_bg = 0x7f08026a;
    public static final int norlatix_announcement_bg = 0x7f08026b;
    public static final int norlatix_arrow_down = 0x7f08026c;
    public static final int norlatix_arrow_right = 0x7f08026d;
    public static final int norlatix_arrow_right_disable = 0x7f08026e;
    public static final int norlatix_arrow_right_normal = 0x7f08026f;
    public static final int norlatix_arrow_right_pressed = 0x7f080270;
    public static final int norlatix_arrow_right_white = 0x7f080271;
    /**
     * norlatix_bankcard_container_divider is 0x0275, skipping 0x0272 to 0x0274. The next field
     * jumps again to 0x0279, skipping three more, and the bind_all fields then run 0x0279 to
     * 0x027b.
     */
    public static final int norlatix_bankcard_container_divider = 0x7f080275;
    public static final int norlatix_bind_all_card_item_bg = 0x7f080279;
    public static final int norlatix_bind_all_intro_fast = 0x7f08027a;
    public static final int norlatix_bind_all_intro_nfc = 0x7f08027b;
    /**
     * Blank final, assigned 0x7f08027c in the static block. That value falls between
     * norlatix_bind_all_intro_nfc (0x7f08027b) and norlatix_bind_card_agreement_cb_normal (0x7f08027d).
     * Its position in the sequence is the same as if it had an inline initializer; only how it is
     * compiled differs.
     */
    public static final int norlatix_bind_bank_card_guide_bg;
    /**
     * Inline again at 0x027d, one above the blank final before it. In this stretch inline values
     * and blank finals interleave: 0x027c blank, 0x027d to 0x0280 inline, 0x0281 blank, 0x0282 to
     * 0x0284 inline, 0x0285 and 0x0286 blank, then inline from 0x0287. Each value is written out
     * explicitly, so moving a declaration changes no ID.
     */
    public static final int norlatix_bind_card_agreement_cb_normal = 0x7f08027d;
    public static final int norlatix_bind_card_arrow_down = 0x7f08027e;
    public static final int norlatix_bind_card_arrow_right = 0x7f08027f;
    public static final int norlatix_bind_card_arrow_right_black = 0x7f080280;
    /**
     * Blank final set to 0x7f080281 in the static block. It fills the slot between
     * norlatix_bind_card_arrow_right_black at 0x0280 and norlatix_bind_card_camera_icon at 0x0282.
     * The static block assigns only literals, so the first read from another class initializes
     * this class and sees 0x7f080281, not the default 0.
     */
    public static final int norlatix_bind_card_bank_logo_loading;
    public static final int norlatix_bind_card_camera_icon = 0x7f080282;
    public static final int norlatix_bind_card_camera_scan_icon = 0x7f080283;
    public static final int norlatix_bind_card_card_bg = 0x7f080284;
    /**
     * This field and the next are a blank-final pair set to 0x7f080285 and 0x7f080286. They are
     * one apart, the _normal entry below the _selected entry, matching their order of declaration.
     */
    public static final int norlatix_bind_card_card_type_bg_normal;
    public static final int norlatix_bind_card_card_type_bg_selected;
    /**
     * Inline values resume at 0x0287 and climb by one through norlatix_bind_card_tips_icon at
     * 0x0295, fifteen fields with no skipped value.
     */
    public static final int norlatix_bind_card_clear_icon = 0x7f080287;
    public static final int norlatix_bind_card_faq_icon = 0x7f080288;
    public static final int norlatix_bind_card_id_card_bg = 0x7f080289;
    public static final int norlatix_bind_card_idcard_avata = 0x7f08028a;
    public static final int norlatix_bind_card_idcard_bg = 0x7f08028b;
    public static final int norlatix_bind_card_input_num_view_bg = 0x7f08028c;
    public static final int norlatix_bind_card_input_text_color = 0x7f08028d;
    public static final int norlatix_bind_card_intro_line = 0x7f08028e;
    public static final int norlatix_bind_card_recommend_discount_bg = 0x7f08028f;
    public static final int norlatix_bind_card_recommend_list_bg = 0x7f080290;
    public static final int norlatix_bind_card_red_circle_bg = 0x7f080291;
    public static final int norlatix_bind_card_resend_btn_text_color = 0x7f080292;
    public static final int norlatix_bind_card_safe_info = 0x7f080293;
    public static final int norlatix_bind_card_secure_icon = 0x7f080294;
    public static final int norlatix_bind_card_tips_icon = 0x7f080295;
    /**
     * After 0x0296 and 0x0297 are skipped, this starts the longest unbroken inline norlatix_ run:
     * 0x0298 through norlatix_bubble at 0x02cb, 52 consecutive values with no blank finals among
     * them.
     */
    public static final int norlatix_blue_button_bg = 0x7f080298;
    public static final int norlatix_blue_button_bg_n = 0x7f080299;
    public static final int norlatix_blue_button_bg_p = 0x7f08029a;
    public static final int norlatix_btn_bg_blue = 0x7f08029b;
    public static final int norlatix_btn_bg_blue_corner = 0x7f08029c;
    public static final int norlatix_btn_bg_blue_single_disable_light = 0x7f08029d;
    public static final int norlatix_btn_bg_blue_single_normal_light = 0x7f08029e;
    public static final int norlatix_btn_bg_blue_single_pressed_light = 0x7f08029f;
    /**
     * The dialog button backgrounds come as normal and pressed pairs one apart, ordered first,
     * last, then middle and single. For example first_normal is 0x02a0 and first_pressed is
     * 0x02a1. The unpaired norlatix_btn_bg_dialog_light at 0x02a4 splits the last pair from the
     * middle pair.
     */
    public static final int norlatix_btn_bg_dialog_first_normal_light = 0x7f0802a0;
    public static final int norlatix_btn_bg_dialog_first_pressed_light = 0x7f0802a1;
    public static final int norlatix_btn_bg_dialog_last_normal_light = 0x7f0802a2;
    public static final int norlatix_btn_bg_dialog_last_pressed_light = 0x7f0802a3;
    public static final int norlatix_btn_bg_dialog_light = 0x7f0802a4;
    public static final int norlatix_btn_bg_dialog_middle_normal_light = 0x7f0802a5;
    public static final int norlatix_btn_bg_dialog_middle_pressed_light = 0x7f0802a6;
    public static final int norlatix_btn_bg_dialog_single_normal_light = 0x7f0802a7;
    public static final int norlatix_btn_bg_dialog_single_pressed_light = 0x7f0802a8;
    /**
     * The vertical dialog variants take six consecutive values, 0x02a9 to 0x02ae. They are again
     * paired as normal then pressed, in first, middle, last order, for example
     * vertical_first_normal 0x02a9 and vertical_first_pressed 0x02aa.
     */
    public static final int norlatix_btn_bg_dialog_vertical_first_normal_light = 0x7f0802a9;
    public static final int norlatix_btn_bg_dialog_vertical_first_pressed_light = 0x7f0802aa;
    public static final int norlatix_btn_bg_dialog_vertical_last_normal_light = 0x7f0802ab;
    public static final int norlatix_btn_bg_dialog_vertical_last_pressed_light = 0x7f0802ac;
    public static final int norlatix_btn_bg_dialog_vertical_middle_normal_light = 0x7f0802ad;
    public static final int norlatix_btn_bg_dialog_vertical_middle_pressed_light = 0x7f0802ae;
    public static final int norlatix_btn_bg_first_normal_light = 0x7f0802af;
    public static final int norlatix_btn_bg_first_pressed_light = 0x7f0802b0;
    public static final int norlatix_btn_bg_gray_corner = 0x7f0802b1;
    public static final int norlatix_btn_bg_last_normal_light = 0x7f0802b2;
    public static final int norlatix_btn_bg_last_pressed_light = 0x7f0802b3;
    public static final int norlatix_btn_bg_light = 0x7f0802b4;
    public static final int norlatix_btn_bg_middle_normal_light = 0x7f0802b5;
    public static final int norlatix_btn_bg_middle_pressed_light = 0x7f0802b6;
    public static final int norlatix_btn_bg_retry = 0x7f0802b7;
    public static final int norlatix_btn_bg_single_disable_light = 0x7f0802b8;
    public static final int norlatix_btn_bg_single_light = 0x7f0802b9;
    public static final int norlatix_btn_bg_single_normal_light = 0x7f0802ba;
    public static final int norlatix_btn_bg_single_pressed_light = 0x7f0802bb;
    public static final int norlatix_btn_blue_bg = 0x7f0802bc;
    public static final int norlatix_btn_close = 0x7f0802bd;
    /**
     * Two triples, negative at 0x02be to 0x02c0 and positive at 0x02c1 to 0x02c3, each with the
     * plain name first and its _normal and _pressed forms after it. The two inline_expand and
     * inline_shrink triples that follow have the same shape.
     */
    public static final int norlatix_btn_dialog_negative = 0x7f0802be;
    public static final int norlatix_btn_dialog_negative_normal = 0x7f0802bf;
    public static final int norlatix_btn_dialog_negative_pressed = 0x7f0802c0;
    public static final int norlatix_btn_dialog_positive = 0x7f0802c1;
    public static final int norlatix_btn_dialog_positive_normal = 0x7f0802c2;
    public static final int norlatix_btn_dialog_positive_pressed = 0x7f0802c3;
    public static final int norlatix_btn_inline_expand_light = 0x7f0802c4;
    public static final int norlatix_btn_inline_expand_normal_light = 0x7f0802c5;
    public static final int norlatix_btn_inline_expand_pressed_light = 0x7f0802c6;
    public static final int norlatix_btn_inline_shrink_light = 0x7f0802c7;
    public static final int norlatix_btn_inline_shrink_normal_light = 0x7f0802c8;
    public static final int norlatix_btn_inline_shrink_pressed_light = 0x7f0802c9;
    public static final int norlatix_btn_white_bg = 0x7f0802ca;
    public static final int norlatix_bubble = 0x7f0802cb;
    /**
     * norlatix_bubble is 0x02cb and this field is 0x02e0, so twenty values between them have no
     * field here. The three norlatix_cb fields run 0x02e0 to 0x02e2, and the checkbox fields
     * continue to 0x02e7.
     */
    public static final int norlatix_cb = 0x7f0802e0;
    public static final int norlatix_cb_normal = 0x7f0802e1;
    public static final int norlatix_cb_selected = 0x7f0802e2;
    public static final int norlatix_checkbox_blue = 0x7f0802e3;
    public static final int norlatix_checkbox_checked = 0x7f0802e4;
    public static final int norlatix_checkbox_off_normal_light = 0x7f0802e5;
    public static final int norlatix_checkbox_on_normal_light = 0x7f0802e6;
    public static final int norlatix_checkbox_unchecked = 0x7f0802e7;
    public static final int norlatix_code_pay = 0x7f0802e8;
    /**
     * Short runs with small skips: norlatix_code_pay 0x02e8, then 0x02eb after two skipped values,
     * 0x02f1 after five, 0x02f3 after one, and 0x02f8 after two.
     */
    public static final int norlatix_content_empty_icon_light = 0x7f0802eb;
    public static final int norlatix_counter_close = 0x7f0802f1;
    public static final int norlatix_counter_dialog_bg = 0x7f0802f3;
    public static final int norlatix_counter_dialog_bottom_bg = 0x7f0802f4;
    public static final int norlatix_counter_dialog_close = 0x7f0802f5;
    public static final int norlatix_counter_fp_guide_img = 0x7f0802f8;
    /**
     * norlatix_counter_fp_guide_img is 0x02f8 and this field is 0x030d, with twenty values between
     * them. From here the values run unbroken to norlatix_cvv2_bg at 0x0311.
     */
    public static final int norlatix_coupon_combination_list_bg = 0x7f08030d;
    public static final int norlatix_coupon_list_add = 0x7f08030e;
    public static final int norlatix_cursor = 0x7f08030f;
    public static final int norlatix_customer_service_icon = 0x7f080310;
    public static final int norlatix_cvv2_bg = 0x7f080311;
    /**
     * norlatix_default_banner is 0x0314, after 0x0312 and 0x0313 are skipped. The blank final that
     * follows, set to 0x0315, makes the run from 0x0314 to 0x0333 unbroken.
     */
    public static final int norlatix_default_banner = 0x7f080314;
    /**
     * Blank final, assigned 0x7f080315 in the static block, between norlatix_default_banner
     * (0x7f080314) and norlatix_dialog_bg (0x7f080316). Like the other blank finals, other classes
     * read its value when they run instead of compiling it in.
     */
    public static final int norlatix_default_icon;
    /**
     * Inline again from 0x0316, one above the blank final before it, and unbroken through
     * norlatix_ic_waiting at 0x0333, thirty consecutive values.
     */
    public static final int norlatix_dialog_bg = 0x7f080316;
    public static final int norlatix_dialog_bg2 = 0x7f080317;
    public static final int norlatix_dialog_button_bar_bg = 0x7f080318;
    public static final int norlatix_dialog_list_divider = 0x7f080319;
    public static final int norlatix_discount_list_item_bg_light = 0x7f08031a;
    public static final int norlatix_discount_list_item_bg_normal_light = 0x7f08031b;
    public static final int norlatix_discount_list_item_bg_pressed_light = 0x7f08031c;
    public static final int norlatix_discount_list_item_bg_selected_light = 0x7f08031d;
    public static final int norlatix_divider = 0x7f08031e;
    public static final int norlatix_dropdown_arrow_light = 0x7f08031f;
    public static final int norlatix_dropdown_collapsed_light = 0x7f080320;
    public static final int norlatix_dropdown_expanded_light = 0x7f080321;
    /**
     * norlatix_edit_bg and its first, last, middle and single forms take 0x0322 to 0x0326. The
     * norlatix_number_edit_bg group has the same five-name shape at 0x0356 to 0x035a. The suffixes
     * match, but the two groups' IDs are unrelated and cannot be mapped onto each other by an
     * offset.
     */
    public static final int norlatix_edit_bg = 0x7f080322;
    public static final int norlatix_edit_bg_first = 0x7f080323;
    public static final int norlatix_edit_bg_last = 0x7f080324;
    public static final int norlatix_edit_bg_middle = 0x7f080325;
    public static final int norlatix_edit_bg_single = 0x7f080326;
    public static final int norlatix_edit_clear_btn = 0x7f080327;
    public static final int norlatix_edit_clear_btn_on = 0x7f080328;
    public static final int norlatix_fingerprint_finger = 0x7f080329;
    public static final int norlatix_fingerprint_scanbar = 0x7f08032a;
    public static final int norlatix_floating_dialog_btn_text_color = 0x7f08032b;
    public static final int norlatix_floating_fixed_dialog_bg = 0x7f08032c;
    public static final int norlatix_fp_icon = 0x7f08032d;
    public static final int norlatix_home_grid_item = 0x7f08032e;
    public static final int norlatix_ic_norlatix_status_bar = 0x7f08032f;
    public static final int norlatix_ic_select_contact_n = 0x7f080330;
    public static final int norlatix_ic_select_contact_p = 0x7f080331;
    public static final int norlatix_ic_success = 0x7f080332;
    public static final int norlatix_ic_waiting = 0x7f080333;
    /**
     * norlatix_image_dialog_close is 0x0336, after 0x0334 and 0x0335 are skipped. The next field
     * jumps to 0x0342, skipping eleven values, 0x0337 through 0x0341.
     */
    public static final int norlatix_image_dialog_close = 0x7f080336;
    public static final int norlatix_keyboard_input_ceil_bg = 0x7f080342;
    public static final int norlatix_keyboard_input_divider = 0x7f080343;
    public static final int norlatix_label_bg = 0x7f080344;
    public static final int norlatix_list_category_divider_bg = 0x7f080345;
    public static final int norlatix_list_category_item_bg = 0x7f080346;
    /**
     * Two values, 0x0347 and 0x0348, are skipped after norlatix_list_category_item_bg at 0x0346.
     * The list_item fields then run unbroken from 0x0349 to 0x034e.
     */
    public static final int norlatix_list_item_bg_normal_dark = 0x7f080349;
    public static final int norlatix_list_item_bg_normal_light = 0x7f08034a;
    public static final int norlatix_list_item_bg_normal_light_noline = 0x7f08034b;
    public static final int norlatix_list_item_black_line_bg = 0x7f08034c;
    public static final int norlatix_list_item_overstepped_light = 0x7f08034d;
    public static final int norlatix_list_item_overstepped_pressed_light = 0x7f08034e;
    public static final int norlatix_loading_first_frame = 0x7f08034f;
    /**
     * The norlatix_ names stop being in alphabetical order here. By value this field, 0x0350, sits
     * between norlatix_loading_first_frame at 0x034f and norlatix_modify_password at 0x0351. The
     * order of declaration follows ID value, so sorting these names as text would not give
     * ascending IDs.
     */
    public static final int norlatix_norlatix_and_unionpay_logo = 0x7f080350;
    public static final int norlatix_modify_password = 0x7f080351;
    public static final int norlatix_network_error = 0x7f080352;
    public static final int norlatix_nfc_pay_logo_locked = 0x7f080353;
    public static final int norlatix_nfc_pay_logo_normal = 0x7f080354;
    public static final int norlatix_nfc_warning_bg = 0x7f080355;
    public static final int norlatix_number_edit_bg = 0x7f080356;
    public static final int norlatix_number_edit_bg_first = 0x7f080357;
    public static final int norlatix_number_edit_bg_last = 0x7f080358;
    public static final int norlatix_number_edit_bg_middle = 0x7f080359;
    public static final int norlatix_number_edit_bg_single = 0x7f08035a;
    /**
     * norlatix_ocr_camera is 0x035b, and the next field is 0x0363, with seven values skipped.
     * Three more are skipped after norlatix_pop_menu_bg at 0x0364, before 0x0368.
     */
    public static final int norlatix_ocr_camera = 0x7f08035b;
    public static final int norlatix_ocr_scan_bank_card_btn = 0x7f080363;
    public static final int norlatix_pop_menu_bg = 0x7f080364;
    public static final int norlatix_preference_primary_text_light = 0x7f080368;
    public static final int norlatix_progress_bg = 0x7f080369;
    public static final int norlatix_progressbar_indeterminate_bg_light = 0x7f08036a;
    public static final int norlatix_progressbar_indeterminate_circle_dark = 0x7f08036b;
    public static final int norlatix_progressbar_indeterminate_circle_light = 0x7f08036c;
    public static final int norlatix_progressbar_indeterminate_dark = 0x7f08036d;
    public static final int norlatix_progressbar_indeterminate_light = 0x7f08036e;
    public static final int norlatix_question_big_normal = 0x7f08036f;
    public static final int norlatix_question_big_pressed = 0x7f080370;
    public static final int norlatix_question_button_big_bg = 0x7f080371;
    public static final int norlatix_question_icon = 0x7f080372;
    /**
     * The three norlatix_radio fields take 0x0376 to 0x0378, after 0x0373 to 0x0375 are skipped.
     * One more, 0x0379, is skipped before norlatix_recycler_bankcard_detail_bkg at 0x037a.
     */
    public static final int norlatix_radio_light = 0x7f080376;
    public static final int norlatix_radio_off_light = 0x7f080377;
    public static final int norlatix_radio_on_light = 0x7f080378;
    public static final int norlatix_recycler_bankcard_detail_bkg = 0x7f08037a;
    public static final int norlatix_red_dot = 0x7f08037b;
    public static final int norlatix_resend_btn_text_color = 0x7f08037c;
    public static final int norlatix_result_fail_img = 0x7f08037d;
    public static final int norlatix_result_icon_failed = 0x7f08037e;
    public static final int norlatix_result_success_img = 0x7f08037f;
    /**
     * norlatix_ring_connected is 0x0381, with 0x0380 skipped after norlatix_result_success_img at
     * 0x037f. The values then run unbroken to 0x0390.
     */
    public static final int norlatix_ring_connected = 0x7f080381;
    public static final int norlatix_ring_disconnect = 0x7f080382;
    public static final int norlatix_round_corner_5 = 0x7f080383;
    public static final int norlatix_round_corner_orange_5 = 0x7f080384;
    public static final int norlatix_round_corner_shape = 0x7f080385;
    /**
     * norlatix_safe_keyboard fields take 0x0386 to 0x038d. Several share suffixes with the
     * jr_norlatix_safe_keyboard fields at 0x01fb to 0x0204, for example _key_del, but each is a
     * separate entry with its own ID, so one set cannot stand in for the other.
     */
    public static final int norlatix_safe_keyboard_bar_bg = 0x7f080386;
    public static final int norlatix_safe_keyboard_key = 0x7f080387;
    public static final int norlatix_safe_keyboard_key_del = 0x7f080388;
    public static final int norlatix_safe_keyboard_key_hide = 0x7f080389;
    public static final int norlatix_safe_keyboard_key_n = 0x7f08038a;
    public static final int norlatix_safe_keyboard_key_p = 0x7f08038b;
    public static final int norlatix_safe_keyboard_key_special = 0x7f08038c;
    public static final int norlatix_safe_keyboard_special_key_n = 0x7f08038d;
    public static final int norlatix_security_mark = 0x7f08038e;
    public static final int norlatix_select_nfc_bindcard = 0x7f08038f;
    public static final int norlatix_select_quick_payment_bindcard = 0x7f080390;
    /**
     * 0x0391 is skipped after norlatix_select_quick_payment_bindcard at 0x0390. The fields from
     * here run unbroken to norlatix_tansfer_arrive_item_selector at 0x0398.
     */
    public static final int norlatix_sliding_btn_bar_off_light = 0x7f080392;
    public static final int norlatix_sliding_btn_bar_on_light = 0x7f080393;
    public static final int norlatix_sms_throtting_button_background_selector = 0x7f080394;
    public static final int norlatix_sms_throtting_button_normal_background = 0x7f080395;
    public static final int norlatix_sms_throtting_button_pressed_background = 0x7f080396;
    public static final int norlatix_tag_bg_red = 0x7f080397;
    public static final int norlatix_tansfer_arrive_item_selector = 0x7f080398;
    /**
     * norlatix_trade_info_hongbao_from is 0x03a7, fourteen values past 0x0398. The trade_info
     * fields and the video cover that follows run 0x03a7 to 0x03ab.
     */
    public static final int norlatix_trade_info_hongbao_from = 0x7f0803a7;
    public static final int norlatix_trade_info_hongbao_to = 0x7f0803a8;
    public static final int norlatix_trade_info_transfer_from = 0x7f0803a9;
    public static final int norlatix_trade_info_transfer_to = 0x7f0803aa;
    public static final int norlatix_traffic_video_cover = 0x7f0803ab;
    /**
     * The v8 menu-add trio is 0x03b2 to 0x03b4, with 0x03ac to 0x03b1 skipped before it. The
     * verify fields follow at 0x03b5 and 0x03b6, then 0x03b7 is skipped.
     */
    public static final int norlatix_v8_ic_menu_add = 0x7f0803b2;
    public static final int norlatix_v8_ic_menu_add_n = 0x7f0803b3;
    public static final int norlatix_v8_ic_menu_add_p = 0x7f0803b4;
    public static final int norlatix_verify_bank_info_tip_icon = 0x7f0803b5;
    public static final int norlatix_verify_fp_hint_text_color = 0x7f0803b6;
    /**
     * The viewpager_indicator fields take 0x03b8 to 0x03ba, and norlatix_white_bg closes the
     * norlatix_ fields at 0x03bb.
     */
    public static final int norlatix_viewpager_indicator_item_bg = 0x7f0803b8;
    public static final int norlatix_viewpager_indicator_n = 0x7f0803b9;
    public static final int norlatix_viewpager_indicator_p = 0x7f0803ba;
    public static final int norlatix_white_bg = 0x7f0803bb;
    /**
     * Value order again overrides name order. This field, at 0x03bc, follows the last norlatix_
     * field by exactly one. The value 0x03bd is then skipped before the next group starts at
     * 0x03be.
     */
    public static final int mipaypub_immersion_item_bg_light = 0x7f0803bc;
    /**
     * Starts the longest unbroken stretch in the table. From 0x03be the values rise by one through
     * the radio blank finals and every field after them up to navigation_empty_icon at 0x0445.
     */
    public static final int miui_pub_action_bar_back_light = 0x7f0803be;
    public static final int miui_pub_action_bar_back_normal_light = 0x7f0803bf;
    public static final int miui_pub_action_bar_back_pressed_light = 0x7f0803c0;
    public static final int miui_pub_action_bar_help = 0x7f0803c1;
    public static final int miui_pub_action_bar_return = 0x7f0803c2;
    public static final int miui_pub_action_mode_immersion_more = 0x7f0803c3;
    public static final int miui_pub_action_mode_immersion_more_dark = 0x7f0803c4;
    public static final int miui_pub_action_mode_immersion_more_dark_n = 0x7f0803c5;
    public static final int miui_pub_action_mode_immersion_more_dark_p = 0x7f0803c6;
    public static final int miui_pub_action_mode_immersion_more_n = 0x7f0803c7;
    public static final int miui_pub_action_mode_immersion_more_p = 0x7f0803c8;
    /**
     * Checkbox and radio fields in this group keep the plain selector name first, then the off and
     * on forms, for example btn_checkbox_light at 0x03ca and then the disabled and normal off and
     * on states from 0x03cb to 0x03ce.
     */
    public static final int miui_pub_arrow_right = 0x7f0803c9;
    public static final int miui_pub_btn_checkbox_light = 0x7f0803ca;
    public static final int miui_pub_btn_checkbox_off_disabled_light = 0x7f0803cb;
    public static final int miui_pub_btn_checkbox_off_normal_light = 0x7f0803cc;
    public static final int miui_pub_btn_checkbox_on_disabled_light = 0x7f0803cd;
    public static final int miui_pub_btn_checkbox_on_normal_light = 0x7f0803ce;
    public static final int miui_pub_btn_radio_arrow_light = 0x7f0803cf;
    public static final int miui_pub_btn_radio_off_light = 0x7f0803d0;
    public static final int miui_pub_btn_radio_on_light = 0x7f0803d1;
    public static final int miui_pub_divider_line_light = 0x7f0803d2;
    public static final int miui_pub_edit_close = 0x7f0803d3;
    public static final int miui_pub_ic_contact_photo_bg = 0x7f0803d4;
    public static final int miui_pub_ic_contact_photo_fg = 0x7f0803d5;
    public static final int miui_pub_ic_contact_photo_mask = 0x7f0803d6;
    public static final int miui_pub_ic_norlatix_logo = 0x7f0803d7;
    public static final int miui_pub_item_plus = 0x7f0803d8;
    public static final int miui_pub_list_item_bg_light = 0x7f0803d9;
    public static final int miui_pub_list_item_bg_normal_light = 0x7f0803da;
    public static final int miui_pub_list_item_bg_pressed_light = 0x7f0803db;
    public static final int miui_pub_list_item_bg_selected_light = 0x7f0803dc;
    public static final int miui_pub_list_item_overstepped_light = 0x7f0803dd;
    public static final int miui_pub_list_item_overstepped_pressed_light = 0x7f0803de;
    public static final int miui_pub_notice_bar_close = 0x7f0803df;
    /**
     * This field and the next are blank finals, set to 0x7f0803e0 and 0x7f0803e1, filling the two
     * values between the fields around them at 0x03df and 0x03e2. With them, the values from
     * 0x03be to 0x0445 are unbroken, 136 in a row.
     */
    public static final int miui_pub_radio_check;
    public static final int miui_pub_radio_uncheck;
    public static final int miui_pub_radio_uncheck_bg_white = 0x7f0803e2;
    public static final int miui_pub_word_photo_bg = 0x7f0803e3;
    /**
     * The three ixnovia_ fields take 0x03e4 to 0x03e6. They are placed between names with other
     * prefixes purely by value, and they continue the unbroken stretch.
     */
    public static final int ixnovia_btn_bg_dialog_light = 0x7f0803e4;
    public static final int ixnovia_btn_bg_light = 0x7f0803e5;
    public static final int ixnovia_btn_checkbox_light = 0x7f0803e6;
    /**
     * The fields from here through the scrollbar_thumb_vertical entry take 0x03e7 to 0x043a, 84
     * consecutive values. Dark and light variants alternate by suffix order: for example
     * back_normal_dark is 0x03ea and back_normal_light is 0x03eb.
     */
    public static final int miuisupport_action_bar_back = 0x7f0803e7;
    public static final int miuisupport_action_bar_back_dark = 0x7f0803e8;
    public static final int miuisupport_action_bar_back_light = 0x7f0803e9;
    public static final int miuisupport_action_bar_back_normal_dark = 0x7f0803ea;
    public static final int miuisupport_action_bar_back_normal_light = 0x7f0803eb;
    public static final int miuisupport_action_bar_back_pressed_dark = 0x7f0803ec;
    public static final int miuisupport_action_bar_back_pressed_light = 0x7f0803ed;
    public static final int miuisupport_action_bar_close = 0x7f0803ee;
    public static final int miuisupport_action_bar_close_dark = 0x7f0803ef;
    public static final int miuisupport_action_bar_close_light = 0x7f0803f0;
    public static final int miuisupport_action_bar_close_normal_dark = 0x7f0803f1;
    public static final int miuisupport_action_bar_close_normal_light = 0x7f0803f2;
    public static final int miuisupport_action_bar_close_pressed_dark = 0x7f0803f3;
    public static final int miuisupport_action_bar_close_pressed_light = 0x7f0803f4;
    public static final int miuisupport_action_mode_immersion_close = 0x7f0803f5;
    public static final int miuisupport_action_mode_immersion_close_dark = 0x7f0803f6;
    public static final int miuisupport_action_mode_immersion_close_dark_n = 0x7f0803f7;
    public static final int miuisupport_action_mode_immersion_close_dark_p = 0x7f0803f8;
    public static final int miuisupport_action_mode_immersion_close_light_n = 0x7f0803f9;
    public static final int miuisupport_action_mode_immersion_close_light_p = 0x7f0803fa;
    public static final int miuisupport_action_mode_immersion_more = 0x7f0803fb;
    public static final int miuisupport_action_mode_immersion_more_dark = 0x7f0803fc;
    public static final int miuisupport_action_mode_immersion_more_dark_n = 0x7f0803fd;
    public static final int miuisupport_action_mode_immersion_more_dark_p = 0x7f0803fe;
    public static final int miuisupport_action_mode_immersion_more_light_n = 0x7f0803ff;
    public static final int miuisupport_action_mode_immersion_more_light_p = 0x7f080400;
    /**
     * The alert dialog button backgrounds come in three triples, first, last and single, each
     * being the plain name, then _normal, then _pressed, for example first at 0x0401, first_normal
     * at 0x0402 and first_pressed at 0x0403. The plain dialog triples that follow at 0x040a to
     * 0x0412 have the same order.
     */
    public static final int miuisupport_btn_bg_alert_dialog_first_light = 0x7f080401;
    public static final int miuisupport_btn_bg_alert_dialog_first_normal_light = 0x7f080402;
    public static final int miuisupport_btn_bg_alert_dialog_first_pressed_light = 0x7f080403;
    public static final int miuisupport_btn_bg_alert_dialog_last_light = 0x7f080404;
    public static final int miuisupport_btn_bg_alert_dialog_last_normal_light = 0x7f080405;
    public static final int miuisupport_btn_bg_alert_dialog_last_pressed_light = 0x7f080406;
    public static final int miuisupport_btn_bg_alert_dialog_single_light = 0x7f080407;
    public static final int miuisupport_btn_bg_alert_dialog_single_normal_light = 0x7f080408;
    public static final int miuisupport_btn_bg_alert_dialog_single_pressed_light = 0x7f080409;
    public static final int miuisupport_btn_bg_dialog_first_light = 0x7f08040a;
    public static final int miuisupport_btn_bg_dialog_first_normal_light = 0x7f08040b;
    public static final int miuisupport_btn_bg_dialog_first_pressed_light = 0x7f08040c;
    public static final int miuisupport_btn_bg_dialog_last_light = 0x7f08040d;
    public static final int miuisupport_btn_bg_dialog_last_normal_light = 0x7f08040e;
    public static final int miuisupport_btn_bg_dialog_last_pressed_light = 0x7f08040f;
    public static final int miuisupport_btn_bg_dialog_single_light = 0x7f080410;
    public static final int miuisupport_btn_bg_dialog_single_normal_light = 0x7f080411;
    public static final int miuisupport_btn_bg_dialog_single_pressed_light = 0x7f080412;
    public static final int miuisupport_btn_checkbox_light = 0x7f080413;
    public static final int miuisupport_btn_checkbox_off_normal_light = 0x7f080414;
    public static final int miuisupport_btn_checkbox_on_normal_light = 0x7f080415;
    public static final int miuisupport_btn_radio_light = 0x7f080416;
    public static final int miuisupport_btn_radio_off_light = 0x7f080417;
    public static final int miuisupport_btn_radio_on_light = 0x7f080418;
    public static final int miuisupport_dialog_bg_light = 0x7f080419;
    public static final int miuisupport_dialog_button_bar_bg = 0x7f08041a;
    /**
     * The immersion item backgrounds are ordered by full suffix, so a position's plain, normal and
     * pressed forms are not adjacent. For example _bottom is 0x041c, _normal_bottom is 0x041f and
     * _pressed_bottom is 0x0424. This differs from the earlier triples, where such forms sit next
     * to each other.
     */
    public static final int miuisupport_immersion_blur_mask_light = 0x7f08041b;
    public static final int miuisupport_immersion_item_bg_bottom = 0x7f08041c;
    public static final int miuisupport_immersion_item_bg_light = 0x7f08041d;
    public static final int miuisupport_immersion_item_bg_middle = 0x7f08041e;
    public static final int miuisupport_immersion_item_bg_normal_bottom = 0x7f08041f;
    public static final int miuisupport_immersion_item_bg_normal_light = 0x7f080420;
    public static final int miuisupport_immersion_item_bg_normal_middle = 0x7f080421;
    public static final int miuisupport_immersion_item_bg_normal_single = 0x7f080422;
    public static final int miuisupport_immersion_item_bg_normal_top = 0x7f080423;
    public static final int miuisupport_immersion_item_bg_pressed_bottom = 0x7f080424;
    public static final int miuisupport_immersion_item_bg_pressed_light = 0x7f080425;
    public static final int miuisupport_immersion_item_bg_pressed_middle = 0x7f080426;
    public static final int miuisupport_immersion_item_bg_pressed_single = 0x7f080427;
    public static final int miuisupport_immersion_item_bg_pressed_top = 0x7f080428;
    public static final int miuisupport_immersion_item_bg_single = 0x7f080429;
    public static final int miuisupport_immersion_item_bg_top = 0x7f08042a;
    public static final int miuisupport_immersion_item_overstepped_light = 0x7f08042b;
    public static final int miuisupport_immersion_item_overstepped_normal_light = 0x7f08042c;
    public static final int miuisupport_immersion_item_overstepped_pressed_light = 0x7f08042d;
    public static final int miuisupport_immersion_window_footer_background_light = 0x7f08042e;
    public static final int miuisupport_immersion_window_footer_background_oled_light = 0x7f08042f;
    public static final int miuisupport_list_item_bg_light = 0x7f080430;
    public static final int miuisupport_list_item_bg_normal_light = 0x7f080431;
    public static final int miuisupport_list_item_bg_pressed_light = 0x7f080432;
    public static final int miuisupport_list_item_bg_selected_light = 0x7f080433;
    public static final int miuisupport_list_item_overstepped_light = 0x7f080434;
    public static final int miuisupport_list_item_overstepped_pressed_light = 0x7f080435;
    public static final int miuisupport_progressbar_horizontal = 0x7f080436;
    public static final int miuisupport_progressbar_indeterminate_circle = 0x7f080437;
    public static final int miuisupport_progressbar_indeterminate_light = 0x7f080438;
    public static final int miuisupport_scrollbar_thumb_horizontal_light = 0x7f080439;
    public static final int miuisupport_scrollbar_thumb_vertical_light = 0x7f08043a;
    /**
     * The mtrl_ fields take 0x043b to 0x0444, and navigation_empty_icon at 0x0445 ends the
     * 136-value unbroken stretch.
     */
    public static final int mtrl_dialog_background = 0x7f08043b;
    public static final int mtrl_dropdown_arrow = 0x7f08043c;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08043d;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08043e;
    public static final int mtrl_ic_cancel = 0x7f08043f;
    public static final int mtrl_ic_error = 0x7f080440;
    public static final int mtrl_navigation_bar_item_background = 0x7f080441;
    public static final int mtrl_popupmenu_background = 0x7f080442;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080443;
    public static final int mtrl_tabs_default_indicator = 0x7f080444;
    public static final int navigation_empty_icon = 0x7f080445;
    /**
     * The notification fields start at 0x0449, after 0x0446 to 0x0448 are skipped, and run
     * unbroken through 0x0454. notification_bg at 0x044a is followed by its _low forms before its
     * _normal forms, following suffix order.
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
     * The passport_ fields start at 0x0457, after 0x0455 and 0x0456 are skipped. They run unbroken
     * to passport_common_round_button_bg_pressed at 0x0467.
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
     * 0x0468 is skipped, and this field resumes at 0x0469. From here the values rise by one
     * through pick_from_album_bg at 0x048f, 39 consecutive values.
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
    public static final int passport_ic_account_xiaomi = 0x7f080475;
    /**
     * The checkbox pair is one apart, checked at 0x0476 and unchecked at 0x0477. The avatar fields
     * from 0x047f to 0x0482 hold a default entry and three sim variants in name order.
     */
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
    public static final int passport_ic_user_avatar_sim1 = 0x7f080481;
    public static final int passport_ic_user_avatar_sim2 = 0x7f080482;
    public static final int passport_list_item_selected = 0x7f080483;
    public static final int passport_mi_to = 0x7f080484;
    public static final int passport_no_network = 0x7f080485;
    /**
     * The password toggle set takes 0x0486 to 0x0488 with the toggle name last. This follows the
     * alphabetical order of the suffixes, unlike earlier sets where the plain name leads.
     */
    public static final int passport_password_not_show = 0x7f080486;
    public static final int passport_password_show = 0x7f080487;
    public static final int passport_password_toggle = 0x7f080488;
    public static final int passport_phone_number_card_bg = 0x7f080489;
    public static final int passport_preference_item_arrow = 0x7f08048a;
    public static final int passport_progress_bar = 0x7f08048b;
    public static final int passport_progressbar_indeterminate_drawable = 0x7f08048c;
    public static final int passport_verification_def_dialog_bg = 0x7f08048d;
    public static final int passport_window_bg_light = 0x7f08048e;
    public static final int pick_from_album_bg = 0x7f08048f;
    /**
     * privacy_icon is 0x049f, fifteen values past pick_from_album_bg at 0x048f. The three
     * progressbar_circle fields follow at 0x04a0 to 0x04a2.
     */
    public static final int privacy_icon = 0x7f08049f;
    public static final int progressbar_circle_icon = 0x7f0804a0;
    public static final int progressbar_circle_icon_dark = 0x7f0804a1;
    public static final int progressbar_circle_icon_light = 0x7f0804a2;
    /**
     * The retry fields take 0x04a8 to 0x04aa, after five skipped values. scanner_border_decorator
     * is 0x04ab, and scrollbar_thumb skips 0x04ac to land on 0x04ad.
     */
    public static final int retry_btn_default = 0x7f0804a8;
    public static final int retry_btn_press = 0x7f0804a9;
    public static final int retry_btn_selector = 0x7f0804aa;
    public static final int scanner_border_decorator = 0x7f0804ab;
    public static final int scrollbar_thumb = 0x7f0804ad;
    /**
     * shield_wait is 0x04b7, nine values past 0x04ad. The sidebar fields then run 0x04b8 to 0x04bc
     * without a break.
     */
    public static final int shield_wait = 0x7f0804b7;
    public static final int sidebar_icon_home = 0x7f0804b8;
    public static final int sidebar_icon_mrqd = 0x7f0804b9;
    public static final int sidebar_icon_sxj = 0x7f0804ba;
    public static final int sidebar_icon_wdzc = 0x7f0804bb;
    public static final int sidebar_item_bg = 0x7f0804bc;
    /**
     * The two sms_captcha fields are 0x04be and 0x04bf, with 0x04bd skipped. Seven values are then
     * skipped before the test_ fields at 0x04c7 and 0x04c8.
     */
    public static final int sms_captcha_space_underline_fill_bg = 0x7f0804be;
    public static final int sms_captcha_space_underline_normal_bg = 0x7f0804bf;
    public static final int test_custom_background = 0x7f0804c7;
    public static final int test_level_drawable = 0x7f0804c8;
    /**
     * The tooltip frames are 0x04ca and 0x04cb, with 0x04c9 skipped. The user_guide fields resume
     * at 0x04cd after 0x04cc, and verify_blue_arrow closes that run at 0x04d0.
     */
    public static final int tooltip_frame_dark = 0x7f0804ca;
    public static final int tooltip_frame_light = 0x7f0804cb;
    public static final int user_guide_bg = 0x7f0804cd;
    public static final int user_guide_inner_tip = 0x7f0804ce;
    public static final int user_guide_outer_tip = 0x7f0804cf;
    public static final int verify_blue_arrow = 0x7f0804d0;
    /**
     * Seventeen values, 0x04d1 through 0x04e1, are skipped before this field at 0x04e2. It and the
     * next field are one apart.
     */
    public static final int weibosdk_common_shadow_top = 0x7f0804e2;
    public static final int weibosdk_empty_failed = 0x7f0804e3;
    /**
     * xmp_blue_right is 0x04fa, 22 values past 0x04e3. The next field,
     * xmp_counter_check_dialog_bg, is 0x0526, the last large jump in the table, with 43 values
     * between them.
     */
    public static final int xmp_blue_right = 0x7f0804fa;
    public static final int xmp_counter_check_dialog_bg = 0x7f080526;
    public static final int xmp_input_blue_cursor = 0x7f08052a;
    public static final int xmp_keyboard_input_ceil_bg = 0x7f08052b;
    public static final int xmp_keyboard_input_divider = 0x7f08052c;
    /**
     * xmp_result_failed_icon is 0x052e, with 0x052d skipped after the keyboard pair at 0x052b and
     * 0x052c.
     */
    public static final int xmp_result_failed_icon = 0x7f08052e;
    /**
     * Last and highest ID, entry 0x053c, 14 above the field before it at 0x052e. Counting from the
     * first field's 0x0007, the table spans 1334 values, 0x0536, but it declares 731 fields, so
     * most gaps have no name in this class.
     */
    public static final int xmp_sms_loading = 0x7f08053c;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only value.
        // Java requires every blank static final to be assigned exactly once by the time this
        // block completes, so removing an assignment here or adding a second one for the same
        // field is a compile error.
        norlatix_agreement_arrow_collapse = 0x7f080267;
        norlatix_agreement_arrow_expand = 0x7f080268;
        norlatix_bind_bank_card_guide_bg = 0x7f08027c;
        // These three assignments fill the three slots left open in the norlatix_bind_card inline
        // run: 0x0281, then 0x0285 and 0x0286. Each is a literal, so the order of statements
        // within this block has no effect on the values.
        norlatix_bind_card_bank_logo_loading = 0x7f080281;
        norlatix_bind_card_card_type_bg_normal = 0x7f080285;
        norlatix_bind_card_card_type_bg_selected = 0x7f080286;
        // Entry 0x0315, the only blank final outside the norlatix_agreement and norlatix_bind groups and
        // the miui_pub_radio pair.
        norlatix_default_icon = 0x7f080315;
        // The radio pair takes the two slots 0x03e0 and 0x03e1 between the inline fields at 0x03df
        // and 0x03e2, check before uncheck. This is what keeps the stretch from 0x03be to 0x0445
        // free of skipped values.
        miui_pub_radio_check = 0x7f0803e0;
        miui_pub_radio_uncheck = 0x7f0803e1;
    }

    /**
     * Private and empty. Together with the final modifier on the class, it leaves the static
     * fields as the only way to use this class.
     */
    private R$drawable() {
    }
}
