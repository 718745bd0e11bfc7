/*
 * Maps drawable names to the fixed integer IDs that Android resource lookups take, so code refers
 * to a drawable by a field here rather than by its name string. Every field is a compile-time int
 * constant, so javac copies the number into each class that reads it, and a changed value reaches
 * a caller only when that caller is recompiled. The 705 constants appear in name order, and their
 * values rise strictly from 2131230727 to 2131232060, so no two names share an ID. Many integers
 * inside that range are skipped. Nothing is computed at run time, the class holds no state, and it
 * cannot be instantiated.
 */
package com.norlatix.info;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and the fields are read statically. Reading a field does not initialize this
 * class, because each one is a constant variable whose value the compiler writes into the caller.
 */
public final class R$drawable {
    /**
     * The opening run has no breaks: from this field to alphabetic_indexer_bg the value climbs by
     * exactly 1 per name, 2131230727 through 2131230825, which is 99 consecutive constants.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * These two names differ only in their numeric suffix, yet they get adjacent IDs 2131230732
     * and 2131230733. The suffix is part of the name and not an offset, so code must reference
     * each field and never add a suffix-derived number to a base ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * 2131230740 and 2131230741 are consecutive although the numeric suffixes differ by 11, which
     * shows again that a suffix plays no part in the value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    /**
     * Because these fields are constant expressions, they can serve as case labels in a switch
     * over a drawable ID. The compiler rejects a switch listing two fields with the same value,
     * and the strictly rising values here keep that from happening.
     */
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
    /**
     * The dark and light variants are separate IDs one apart, 2131230761 and 2131230762. The
     * caller chooses between them; nothing in this class links one to the other.
     */
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    /**
     * Long names cost nothing at run time, because only the int 2131230769 is stored in a caller
     * once the field is inlined.
     */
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
    /**
     * Each value here is written out literally, so deleting this field, 2131230805, would leave
     * every other field's number in this source unchanged. Callers compiled against it would still
     * hold the old int.
     */
    public static final int abc_vector_test = 2131230805;
    /**
     * Name order carries on across prefixes: 2131230806 falls between the last abc_ name and the
     * first airstar_ name, both alphabetically and numerically.
     */
    public static final int account_preference_category_divider = 2131230806;
    /**
     * Each airstar_ name takes the next value in turn, seventeen IDs from 2131230807 to 2131230823
     * with no gap.
     */
    public static final int airstar_bottom_dialog_bg = 2131230807;
    public static final int airstar_btn_bg_blue = 2131230808;
    public static final int airstar_btn_bg_blue_normal = 2131230809;
    public static final int airstar_btn_bg_blue_press = 2131230810;
    public static final int airstar_btn_bg_disable = 2131230811;
    public static final int airstar_btn_bg_gray = 2131230812;
    public static final int airstar_btn_bg_gray_normal = 2131230813;
    public static final int airstar_btn_bg_gray_press = 2131230814;
    public static final int airstar_btn_bule_text_color = 2131230815;
    public static final int airstar_btn_gray_text_color = 2131230816;
    public static final int airstar_edittext_cursor_bg = 2131230817;
    public static final int airstar_item_view_bg = 2131230818;
    public static final int airstar_item_view_head_shape_bg = 2131230819;
    public static final int airstar_notice_bar_bg = 2131230820;
    public static final int airstar_radio_bg = 2131230821;
    public static final int airstar_switch_thumb = 2131230822;
    public static final int airstar_switch_track = 2131230823;
    /**
     * The last two values of the opening run are 2131230824 and 2131230825.
     */
    public static final int alphabet_indexer_overlay = 2131230824;
    public static final int alphabetic_indexer_bg = 2131230825;
    /**
     * First gap: the value jumps from 2131230825 to 2131230839, a step of 14. The 13 integers in
     * between match no field in this class, so a loop from one ID to the next would meet numbers
     * with no name.
     */
    public static final int auto_complete_text_input_background = 2131230839;
    public static final int auto_complete_text_popup_background = 2131230840;
    public static final int avd_hide_password = 2131230841;
    public static final int avd_show_password = 2131230842;
    /**
     * Step of 11 from avd_show_password at 2131230842 to 2131230853. The three bottom_left and
     * three bottom_right names that follow are contiguous again, 2131230853 through 2131230858.
     */
    public static final int bottom_left_btn_bg = 2131230853;
    public static final int bottom_left_btn_bg_normal = 2131230854;
    public static final int bottom_left_btn_bg_pressed = 2131230855;
    public static final int bottom_right_btn_bg = 2131230856;
    public static final int bottom_right_btn_bg_normal = 2131230857;
    public static final int bottom_right_btn_bg_pressed = 2131230858;
    /**
     * Step of 3 from 2131230858 to 2131230861. The three dialog-button names take 2131230861 to
     * 2131230863 in name order.
     */
    public static final int btn_bg_dialog_single_light = 2131230861;
    public static final int btn_bg_dialog_single_normal_light = 2131230862;
    public static final int btn_bg_dialog_single_pressed_light = 2131230863;
    /**
     * These four checkbox names run from 2131230864 to 2131230867. The next field then skips
     * 2131230868 and starts at 2131230869.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230864;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
    public static final int btn_checkbox_unchecked_mtrl = 2131230866;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
    public static final int btn_radio_off_mtrl = 2131230869;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;
    public static final int btn_radio_on_mtrl = 2131230871;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;
    /**
     * cancel_button at 2131230875 follows a step of 3, and the next name follows at a step of 2.
     * Short steps are as common as long ones, so neither the count of names nor their position
     * predicts an ID.
     */
    public static final int cancel_button = 2131230875;
    /**
     * The capture_photo_ group is contiguous, twelve IDs from 2131230877 through 2131230888, and
     * every suffixed name gets its own value.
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
     * This is the largest step in the table, from 2131230888 to 2131230994, a jump of 106.
     * Stepping through IDs one at a time would pass 105 integers here that no field names.
     */
    public static final int complete_button_bg = 2131230994;
    public static final int complete_button_disable = 2131230995;
    public static final int complete_button_normal = 2131230996;
    public static final int complete_button_pressed = 2131230997;
    /**
     * Step of 11 from 2131230997. The five design_ names then run from 2131231008 to 2131231012
     * without a break.
     */
    public static final int design_fab_background = 2131231008;
    public static final int design_ic_visibility = 2131231009;
    public static final int design_ic_visibility_off = 2131231010;
    public static final int design_password_eye = 2131231011;
    public static final int design_snackbar_background = 2131231012;
    /**
     * The three dialog background names are spaced 2 and then 3 apart (2131231014, 2131231016,
     * 2131231019). After them the dialog_close_button trio and dialog_inset are contiguous up to
     * 2131231023.
     */
    public static final int dialog_background = 2131231014;
    public static final int dialog_bg_light = 2131231016;
    public static final int dialog_button_bar_bg = 2131231019;
    public static final int dialog_close_button = 2131231020;
    public static final int dialog_close_button_normal = 2131231021;
    public static final int dialog_close_button_pressed = 2131231022;
    public static final int dialog_inset = 2131231023;
    /**
     * Step of 19, from 2131231023 to 2131231042. The two divider_line names are adjacent.
     */
    public static final int divider_line_light = 2131231042;
    public static final int divider_line_orange = 2131231043;
    /**
     * Step of 24 to 2131231067. The two error_page names are adjacent, and the face_privacy trio
     * continues straight on to 2131231071.
     */
    public static final int error_page = 2131231067;
    public static final int error_page_connect = 2131231068;
    public static final int face_privacy_face_hint = 2131231069;
    public static final int face_privacy_light_hint = 2131231070;
    public static final int face_privacy_phone_hint = 2131231071;
    /**
     * Step of 7 to 2131231078, then contiguous through hollow_button_pressed at 2131231082.
     */
    public static final int halfdialog_shape = 2131231078;
    public static final int hollow_button_bg = 2131231079;
    public static final int hollow_button_disable = 2131231080;
    public static final int hollow_button_normal = 2131231081;
    public static final int hollow_button_pressed = 2131231082;
    /**
     * Step of 3 to 2131231085. Eleven ic_ names then run unbroken to 2131231095.
     */
    public static final int ic_call_answer = 2131231085;
    public static final int ic_call_answer_low = 2131231086;
    public static final int ic_call_answer_video = 2131231087;
    public static final int ic_call_answer_video_low = 2131231088;
    public static final int ic_call_decline = 2131231089;
    public static final int ic_call_decline_low = 2131231090;
    public static final int ic_clock_black_24dp = 2131231091;
    public static final int ic_contact_photo_bg = 2131231092;
    public static final int ic_contact_photo_fg = 2131231093;
    public static final int ic_contact_photo_mask = 2131231094;
    public static final int ic_keyboard_black_24dp = 2131231095;
    /**
     * Step of 4 from 2131231095 to 2131231099. The three ic_m3_chip names continue to 2131231102,
     * and they sort ahead of ic_mtrl_ because the digit 3 orders before the letter t.
     */
    public static final int ic_list_az_focus = 2131231099;
    public static final int ic_m3_chip_check = 2131231100;
    public static final int ic_m3_chip_checked_circle = 2131231101;
    public static final int ic_m3_chip_close = 2131231102;
    /**
     * Step of 56 from 2131231102 to 2131231158, the second largest jump in the table. The four
     * ic_mtrl_ names are contiguous.
     */
    public static final int ic_mtrl_checked_circle = 2131231158;
    public static final int ic_mtrl_chip_checked_black = 2131231159;
    public static final int ic_mtrl_chip_checked_circle = 2131231160;
    public static final int ic_mtrl_chip_close_circle = 2131231161;
    /**
     * Step of 11 to 2131231172. Only three icon_ names, 2131231172 to 2131231174, come before the
     * next break.
     */
    public static final int icon_link = 2131231172;
    public static final int icon_more = 2131231173;
    public static final int icon_qq = 2131231174;
    /**
     * Step of 5 from 2131231174. From here the values rise by 1 through the remaining icon_ names
     * and the four id_card mask names, ending at 2131231188.
     */
    public static final int icon_verify_failed = 2131231179;
    public static final int icon_verify_success = 2131231180;
    public static final int icon_wechat = 2131231181;
    public static final int icon_wechat_timeline = 2131231182;
    public static final int icon_weibo = 2131231183;
    public static final int icon_xiaomi_community = 2131231184;
    public static final int id_card_back_mask = 2131231185;
    public static final int id_card_front_mask = 2131231186;
    public static final int id_card_mask_border_capture = 2131231187;
    public static final int id_card_mask_border_scan = 2131231188;
    /**
     * Step of 4 to 2131231192. This value and the following four run to 2131231196, and
     * idcard_scan_line then skips one integer to 2131231198.
     */
    public static final int id_card_upload_success = 2131231192;
    public static final int id_card_verify_ongoing = 2131231193;
    public static final int id_privacy_camera_hint = 2131231194;
    public static final int id_privacy_light_hint = 2131231195;
    public static final int id_privacy_picture_hint = 2131231196;
    public static final int idcard_scan_line = 2131231198;
    /**
     * The immersion_item_bg names pair a normal and a pressed variant for each of first, last,
     * middle and single. That gives eight IDs, 2131231199 to 2131231206, in pure name order, so
     * last comes before middle.
     */
    public static final int immersion_item_bg_first_normal_light = 2131231199;
    public static final int immersion_item_bg_first_pressed_light = 2131231200;
    public static final int immersion_item_bg_last_normal_light = 2131231201;
    public static final int immersion_item_bg_last_pressed_light = 2131231202;
    public static final int immersion_item_bg_middle_normal_light = 2131231203;
    public static final int immersion_item_bg_middle_pressed_light = 2131231204;
    public static final int immersion_item_bg_single_normal_light = 2131231205;
    public static final int immersion_item_bg_single_pressed_light = 2131231206;
    /**
     * The two indicator names are adjacent, 2131231207 and 2131231208.
     * jr_norlatix_action_bar_dialog_bg then follows at a step of 2.
     */
    public static final int indicator_current_step = 2131231207;
    public static final int indicator_other_step = 2131231208;
    public static final int jr_norlatix_action_bar_dialog_bg = 2131231210;
    /**
     * Step of 17 from 2131231210 to 2131231227. The ten keyboard names run contiguously to
     * 2131231236, and each suffixed variant sorts after its bare name because a shorter prefix
     * orders first.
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
     * Step of 8 to 2131231244. The fourteen list_item_bg_dialog names run unbroken to 2131231257,
     * and middle_last_pressed_light sorts before middle_light because a precedes i.
     */
    public static final int list_item_bg_dialog_first_light = 2131231244;
    public static final int list_item_bg_dialog_first_normal_light = 2131231245;
    public static final int list_item_bg_dialog_first_pressed_light = 2131231246;
    public static final int list_item_bg_dialog_last_light = 2131231247;
    public static final int list_item_bg_dialog_last_normal_light = 2131231248;
    public static final int list_item_bg_dialog_last_pressed_light = 2131231249;
    public static final int list_item_bg_dialog_light = 2131231250;
    public static final int list_item_bg_dialog_middle_last_pressed_light = 2131231251;
    public static final int list_item_bg_dialog_middle_light = 2131231252;
    public static final int list_item_bg_dialog_middle_normal_light = 2131231253;
    public static final int list_item_bg_dialog_middle_pressed_light = 2131231254;
    public static final int list_item_bg_dialog_single_light = 2131231255;
    public static final int list_item_bg_dialog_single_normal_light = 2131231256;
    public static final int list_item_bg_dialog_single_pressed_light = 2131231257;
    /**
     * loading_circle stands alone between steps of 12 and 7: 2131231257 to 2131231269, then
     * 2131231276.
     */
    public static final int loading_circle = 2131231269;
    /**
     * Eight m3_ names and then eleven material_ names run contiguously from 2131231276 to
     * 2131231293. m3_ comes first because the digit 3 sorts before the letter a.
     */
    public static final int m3_appbar_background = 2131231276;
    public static final int m3_popupmenu_background_overlay = 2131231277;
    public static final int m3_radiobutton_ripple = 2131231278;
    public static final int m3_selection_control_ripple = 2131231279;
    public static final int m3_tabs_background = 2131231280;
    public static final int m3_tabs_line_indicator = 2131231281;
    public static final int m3_tabs_rounded_line_indicator = 2131231282;
    public static final int m3_tabs_transparent_background = 2131231283;
    public static final int material_cursor_drawable = 2131231284;
    public static final int material_ic_calendar_black_24dp = 2131231285;
    public static final int material_ic_clear_black_24dp = 2131231286;
    public static final int material_ic_edit_black_24dp = 2131231287;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231288;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231289;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231290;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231291;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231292;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231293;
    /**
     * A step of 31 from 2131231293 to 2131231324 opens the largest block sharing one prefix. Its
     * values rise by 1 up to norlatix_arrow_right_white at 2131231345.
     */
    public static final int norlatix_action_bar_back = 2131231324;
    public static final int norlatix_action_bar_back_dark = 2131231325;
    public static final int norlatix_action_bar_back_light = 2131231326;
    public static final int norlatix_action_bar_back_normal_dark = 2131231327;
    public static final int norlatix_action_bar_back_pressed_dark = 2131231328;
    public static final int norlatix_action_bar_close = 2131231329;
    public static final int norlatix_action_bar_close_normal = 2131231330;
    public static final int norlatix_action_bar_close_pressed = 2131231331;
    public static final int norlatix_action_bar_dialog_bg = 2131231332;
    public static final int norlatix_action_bar_left_close = 2131231333;
    public static final int norlatix_action_mode_immersion_more = 2131231334;
    public static final int norlatix_agreement_arrow_collapse = 2131231335;
    public static final int norlatix_agreement_arrow_expand = 2131231336;
    public static final int norlatix_alert_center_dialog_bg = 2131231337;
    public static final int norlatix_alert_dialog_bg = 2131231338;
    public static final int norlatix_announcement_bg = 2131231339;
    public static final int norlatix_arrow_down = 2131231340;
    public static final int norlatix_arrow_right = 2131231341;
    public static final int norlatix_arrow_right_disable = 2131231342;
    public static final int norlatix_arrow_right_normal = 2131231343;
    public static final int norlatix_arrow_right_pressed = 2131231344;
    public static final int norlatix_arrow_right_white = 2131231345;
    /**
     * Step of 4 to 2131231349. The divider and the three card background names take 2131231349 to
     * 2131231352.
     */
    public static final int norlatix_bankcard_container_divider = 2131231349;
    public static final int norlatix_bg_info_access_card = 2131231350;
    public static final int norlatix_bg_info_norlatix_card = 2131231351;
    public static final int norlatix_bg_info_transit_card = 2131231352;
    /**
     * Step of 32 from 2131231352 to 2131231384. From here 52 button and background names are
     * contiguous, up to norlatix_bubble at 2131231435.
     */
    public static final int norlatix_blue_button_bg = 2131231384;
    public static final int norlatix_blue_button_bg_n = 2131231385;
    public static final int norlatix_blue_button_bg_p = 2131231386;
    public static final int norlatix_btn_bg_blue = 2131231387;
    public static final int norlatix_btn_bg_blue_corner = 2131231388;
    public static final int norlatix_btn_bg_blue_single_disable_light = 2131231389;
    public static final int norlatix_btn_bg_blue_single_normal_light = 2131231390;
    public static final int norlatix_btn_bg_blue_single_pressed_light = 2131231391;
    public static final int norlatix_btn_bg_dialog_first_normal_light = 2131231392;
    public static final int norlatix_btn_bg_dialog_first_pressed_light = 2131231393;
    public static final int norlatix_btn_bg_dialog_last_normal_light = 2131231394;
    public static final int norlatix_btn_bg_dialog_last_pressed_light = 2131231395;
    /**
     * Name order, not meaning, sets the value. norlatix_btn_bg_dialog_light at 2131231396 lands after
     * the last_ variants and before the middle_ ones because light sorts after last and before
     * middle.
     */
    public static final int norlatix_btn_bg_dialog_light = 2131231396;
    public static final int norlatix_btn_bg_dialog_middle_normal_light = 2131231397;
    public static final int norlatix_btn_bg_dialog_middle_pressed_light = 2131231398;
    public static final int norlatix_btn_bg_dialog_single_normal_light = 2131231399;
    public static final int norlatix_btn_bg_dialog_single_pressed_light = 2131231400;
    public static final int norlatix_btn_bg_dialog_vertical_first_normal_light = 2131231401;
    public static final int norlatix_btn_bg_dialog_vertical_first_pressed_light = 2131231402;
    public static final int norlatix_btn_bg_dialog_vertical_last_normal_light = 2131231403;
    public static final int norlatix_btn_bg_dialog_vertical_last_pressed_light = 2131231404;
    public static final int norlatix_btn_bg_dialog_vertical_middle_normal_light = 2131231405;
    public static final int norlatix_btn_bg_dialog_vertical_middle_pressed_light = 2131231406;
    public static final int norlatix_btn_bg_first_normal_light = 2131231407;
    public static final int norlatix_btn_bg_first_pressed_light = 2131231408;
    /**
     * A gray_corner name sits between the first_ and last_ variants at 2131231409, so related
     * state names do not always get adjacent IDs.
     */
    public static final int norlatix_btn_bg_gray_corner = 2131231409;
    public static final int norlatix_btn_bg_last_normal_light = 2131231410;
    public static final int norlatix_btn_bg_last_pressed_light = 2131231411;
    public static final int norlatix_btn_bg_light = 2131231412;
    public static final int norlatix_btn_bg_middle_normal_light = 2131231413;
    public static final int norlatix_btn_bg_middle_pressed_light = 2131231414;
    public static final int norlatix_btn_bg_retry = 2131231415;
    public static final int norlatix_btn_bg_single_disable_light = 2131231416;
    public static final int norlatix_btn_bg_single_light = 2131231417;
    public static final int norlatix_btn_bg_single_normal_light = 2131231418;
    public static final int norlatix_btn_bg_single_pressed_light = 2131231419;
    public static final int norlatix_btn_blue_bg = 2131231420;
    public static final int norlatix_btn_close = 2131231421;
    public static final int norlatix_btn_dialog_negative = 2131231422;
    public static final int norlatix_btn_dialog_negative_normal = 2131231423;
    public static final int norlatix_btn_dialog_negative_pressed = 2131231424;
    public static final int norlatix_btn_dialog_positive = 2131231425;
    public static final int norlatix_btn_dialog_positive_normal = 2131231426;
    public static final int norlatix_btn_dialog_positive_pressed = 2131231427;
    public static final int norlatix_btn_inline_expand_light = 2131231428;
    public static final int norlatix_btn_inline_expand_normal_light = 2131231429;
    public static final int norlatix_btn_inline_expand_pressed_light = 2131231430;
    public static final int norlatix_btn_inline_shrink_light = 2131231431;
    public static final int norlatix_btn_inline_shrink_normal_light = 2131231432;
    public static final int norlatix_btn_inline_shrink_pressed_light = 2131231433;
    public static final int norlatix_btn_white_bg = 2131231434;
    public static final int norlatix_bubble = 2131231435;
    /**
     * Step of 21 from 2131231435 to 2131231456. The cb and checkbox names then run contiguously to
     * 2131231464.
     */
    public static final int norlatix_cb = 2131231456;
    public static final int norlatix_cb_normal = 2131231457;
    public static final int norlatix_cb_selected = 2131231458;
    public static final int norlatix_checkbox_blue = 2131231459;
    public static final int norlatix_checkbox_checked = 2131231460;
    public static final int norlatix_checkbox_off_normal_light = 2131231461;
    public static final int norlatix_checkbox_on_normal_light = 2131231462;
    public static final int norlatix_checkbox_unchecked = 2131231463;
    public static final int norlatix_code_pay = 2131231464;
    /**
     * Short steps recur in this stretch: 2131231464 to 2131231467, then 2131231473, 2131231475 and
     * 2131231476, so neighbouring names here are not one apart.
     */
    public static final int norlatix_content_empty_icon_light = 2131231467;
    public static final int norlatix_counter_close = 2131231473;
    public static final int norlatix_counter_dialog_bg = 2131231475;
    public static final int norlatix_counter_dialog_bottom_bg = 2131231476;
    public static final int norlatix_counter_fp_guide_img = 2131231480;
    /**
     * Step of 21 from 2131231480 to 2131231501.
     */
    public static final int norlatix_coupon_combination_list_bg = 2131231501;
    public static final int norlatix_coupon_list_add = 2131231502;
    public static final int norlatix_customer_service_icon = 2131231504;
    public static final int norlatix_default_banner = 2131231508;
    public static final int norlatix_default_icon = 2131231509;
    /**
     * norlatix_dialog_bg2 at 2131231511 is a separate field with its own literal ID. It is not
     * derived from norlatix_dialog_bg at 2131231510.
     */
    public static final int norlatix_dialog_bg = 2131231510;
    public static final int norlatix_dialog_bg2 = 2131231511;
    public static final int norlatix_dialog_button_bar_bg = 2131231512;
    public static final int norlatix_dialog_list_divider = 2131231513;
    /**
     * Step of 5 from 2131231513. The values then climb by 1 for 21 names, up to norlatix_ic_waiting
     * at 2131231539.
     */
    public static final int norlatix_divider = 2131231518;
    public static final int norlatix_dropdown_arrow_light = 2131231519;
    public static final int norlatix_dropdown_collapsed_light = 2131231520;
    public static final int norlatix_dropdown_expanded_light = 2131231521;
    public static final int norlatix_edit_bg = 2131231522;
    public static final int norlatix_edit_bg_first = 2131231523;
    public static final int norlatix_edit_bg_last = 2131231524;
    public static final int norlatix_edit_bg_middle = 2131231525;
    public static final int norlatix_edit_bg_single = 2131231526;
    public static final int norlatix_edit_clear_btn = 2131231527;
    public static final int norlatix_edit_clear_btn_on = 2131231528;
    public static final int norlatix_fingerprint_finger = 2131231529;
    public static final int norlatix_fingerprint_scanbar = 2131231530;
    public static final int norlatix_floating_dialog_btn_text_color = 2131231531;
    public static final int norlatix_floating_fixed_dialog_bg = 2131231532;
    public static final int norlatix_home_grid_item = 2131231534;
    public static final int norlatix_ic_norlatix_status_bar = 2131231535;
    public static final int norlatix_ic_select_contact_n = 2131231536;
    public static final int norlatix_ic_select_contact_p = 2131231537;
    public static final int norlatix_ic_success = 2131231538;
    public static final int norlatix_ic_waiting = 2131231539;
    /**
     * The next two names are reached by steps of 3 and 2: 2131231539 to 2131231542, then
     * 2131231544.
     */
    public static final int norlatix_image_dialog_close = 2131231542;
    /**
     * The seven norlatix_info_ names run from 2131231544 to 2131231550. The keyboard_input names
     * start after a step of 4.
     */
    public static final int norlatix_info_blue_button = 2131231544;
    public static final int norlatix_info_blue_button_normal = 2131231545;
    public static final int norlatix_info_blue_button_pressed = 2131231546;
    public static final int norlatix_info_error_not_cta = 2131231547;
    public static final int norlatix_info_list_bg = 2131231548;
    public static final int norlatix_info_wallet_right_arrow = 2131231549;
    public static final int norlatix_info_white_right_arrow = 2131231550;
    public static final int norlatix_keyboard_input_ceil_bg = 2131231554;
    public static final int norlatix_keyboard_input_divider = 2131231555;
    public static final int norlatix_label_bg = 2131231556;
    public static final int norlatix_list_category_divider_bg = 2131231557;
    public static final int norlatix_list_category_item_bg = 2131231558;
    /**
     * Step of 3 from 2131231558. From 2131231561 the values climb by 1 for nineteen names, up to
     * norlatix_ocr_camera at 2131231579.
     */
    public static final int norlatix_list_item_bg_normal_dark = 2131231561;
    public static final int norlatix_list_item_bg_normal_light = 2131231562;
    public static final int norlatix_list_item_bg_normal_light_noline = 2131231563;
    public static final int norlatix_list_item_black_line_bg = 2131231564;
    public static final int norlatix_list_item_overstepped_light = 2131231565;
    public static final int norlatix_list_item_overstepped_pressed_light = 2131231566;
    public static final int norlatix_loading_first_frame = 2131231567;
    public static final int norlatix_norlatix_and_unionpay_logo = 2131231568;
    public static final int norlatix_modify_password = 2131231569;
    public static final int norlatix_network_error = 2131231570;
    public static final int norlatix_nfc_pay_logo_locked = 2131231571;
    public static final int norlatix_nfc_pay_logo_normal = 2131231572;
    public static final int norlatix_nfc_warning_bg = 2131231573;
    public static final int norlatix_number_edit_bg = 2131231574;
    public static final int norlatix_number_edit_bg_first = 2131231575;
    public static final int norlatix_number_edit_bg_last = 2131231576;
    public static final int norlatix_number_edit_bg_middle = 2131231577;
    public static final int norlatix_number_edit_bg_single = 2131231578;
    public static final int norlatix_ocr_camera = 2131231579;
    /**
     * Step of 8 from 2131231579 to 2131231587. norlatix_pop_menu_bg follows at 2131231588, and then
     * comes another step of 4.
     */
    public static final int norlatix_ocr_scan_bank_card_btn = 2131231587;
    public static final int norlatix_pop_menu_bg = 2131231588;
    /**
     * From 2131231592 to 2131231602 the preference, progress and question names are contiguous,
     * eleven values in all.
     */
    public static final int norlatix_preference_primary_text_light = 2131231592;
    public static final int norlatix_progress_bg = 2131231593;
    public static final int norlatix_progressbar_indeterminate_bg_light = 2131231594;
    public static final int norlatix_progressbar_indeterminate_circle_dark = 2131231595;
    public static final int norlatix_progressbar_indeterminate_circle_light = 2131231596;
    public static final int norlatix_progressbar_indeterminate_dark = 2131231597;
    public static final int norlatix_progressbar_indeterminate_light = 2131231598;
    public static final int norlatix_question_big_normal = 2131231599;
    public static final int norlatix_question_big_pressed = 2131231600;
    public static final int norlatix_question_button_big_bg = 2131231601;
    public static final int norlatix_question_icon = 2131231602;
    /**
     * Step of 4 to 2131231606. The three radio names are adjacent, and the bankcard detail
     * background follows at a step of 2.
     */
    public static final int norlatix_radio_light = 2131231606;
    public static final int norlatix_radio_off_light = 2131231607;
    public static final int norlatix_radio_on_light = 2131231608;
    public static final int norlatix_recycler_bankcard_detail_bkg = 2131231610;
    public static final int norlatix_red_dot = 2131231611;
    public static final int norlatix_resend_btn_text_color = 2131231612;
    public static final int norlatix_result_fail_img = 2131231613;
    public static final int norlatix_result_icon_failed = 2131231614;
    public static final int norlatix_result_success_img = 2131231615;
    /**
     * Step of 2 from 2131231615. The ring, round_corner, keyboard, security and select names then
     * run unbroken for sixteen values, to 2131231632.
     */
    public static final int norlatix_ring_connected = 2131231617;
    public static final int norlatix_ring_disconnect = 2131231618;
    public static final int norlatix_round_corner_5 = 2131231619;
    public static final int norlatix_round_corner_orange_5 = 2131231620;
    public static final int norlatix_round_corner_shape = 2131231621;
    public static final int norlatix_safe_keyboard_bar_bg = 2131231622;
    public static final int norlatix_safe_keyboard_key = 2131231623;
    public static final int norlatix_safe_keyboard_key_del = 2131231624;
    public static final int norlatix_safe_keyboard_key_hide = 2131231625;
    public static final int norlatix_safe_keyboard_key_n = 2131231626;
    public static final int norlatix_safe_keyboard_key_p = 2131231627;
    public static final int norlatix_safe_keyboard_key_special = 2131231628;
    public static final int norlatix_safe_keyboard_special_key_n = 2131231629;
    public static final int norlatix_security_mark = 2131231630;
    public static final int norlatix_select_nfc_bindcard = 2131231631;
    public static final int norlatix_select_quick_payment_bindcard = 2131231632;
    /**
     * Step of 2 to 2131231634. Seven names are then contiguous up to 2131231640, and a field must
     * be referenced exactly as spelled here.
     */
    public static final int norlatix_sliding_btn_bar_off_light = 2131231634;
    public static final int norlatix_sliding_btn_bar_on_light = 2131231635;
    public static final int norlatix_sms_throtting_button_background_selector = 2131231636;
    public static final int norlatix_sms_throtting_button_normal_background = 2131231637;
    public static final int norlatix_sms_throtting_button_pressed_background = 2131231638;
    public static final int norlatix_tag_bg_red = 2131231639;
    public static final int norlatix_tansfer_arrive_item_selector = 2131231640;
    /**
     * Step of 15 from 2131231640 to 2131231655. The four trade_info names and the video cover name
     * are contiguous to 2131231659.
     */
    public static final int norlatix_trade_info_hongbao_from = 2131231655;
    public static final int norlatix_trade_info_hongbao_to = 2131231656;
    public static final int norlatix_trade_info_transfer_from = 2131231657;
    public static final int norlatix_trade_info_transfer_to = 2131231658;
    public static final int norlatix_traffic_video_cover = 2131231659;
    /**
     * Step of 7 to 2131231666. The three menu_add names and the tip icon take 2131231666 to
     * 2131231669.
     */
    public static final int norlatix_v8_ic_menu_add = 2131231666;
    public static final int norlatix_v8_ic_menu_add_n = 2131231667;
    public static final int norlatix_v8_ic_menu_add_p = 2131231668;
    public static final int norlatix_verify_bank_info_tip_icon = 2131231669;
    /**
     * A step of 3 to 2131231672 begins the longest unbroken run in the table: 142 names from here
     * to navigation_empty_icon at 2131231813, each value one above the last.
     */
    public static final int norlatix_viewpager_indicator_item_bg = 2131231672;
    public static final int norlatix_viewpager_indicator_n = 2131231673;
    public static final int norlatix_viewpager_indicator_p = 2131231674;
    public static final int norlatix_white_bg = 2131231675;
    /**
     * mipaypub_ sorts after every norlatix_ name because the underscore (95) orders before the letter
     * p (112). That puts 2131231676 right after norlatix_white_bg at 2131231675.
     */
    public static final int mipaypub_immersion_item_bg_light = 2131231676;
    /**
     * The miui_pub_ names continue the same run without a break, from 2131231677 to 2131231715.
     * They follow norlatix because u sorts after p.
     */
    public static final int miui_pub_action_bar_back = 2131231677;
    public static final int miui_pub_action_bar_back_light = 2131231678;
    public static final int miui_pub_action_bar_back_normal_light = 2131231679;
    public static final int miui_pub_action_bar_back_pressed_light = 2131231680;
    public static final int miui_pub_action_bar_help = 2131231681;
    public static final int miui_pub_action_bar_return = 2131231682;
    public static final int miui_pub_action_mode_immersion_more = 2131231683;
    public static final int miui_pub_action_mode_immersion_more_dark = 2131231684;
    public static final int miui_pub_action_mode_immersion_more_dark_n = 2131231685;
    public static final int miui_pub_action_mode_immersion_more_dark_p = 2131231686;
    public static final int miui_pub_action_mode_immersion_more_n = 2131231687;
    public static final int miui_pub_action_mode_immersion_more_p = 2131231688;
    public static final int miui_pub_arrow_right = 2131231689;
    public static final int miui_pub_btn_checkbox_light = 2131231690;
    public static final int miui_pub_btn_checkbox_off_disabled_light = 2131231691;
    public static final int miui_pub_btn_checkbox_off_normal_light = 2131231692;
    public static final int miui_pub_btn_checkbox_on_disabled_light = 2131231693;
    public static final int miui_pub_btn_checkbox_on_normal_light = 2131231694;
    public static final int miui_pub_btn_radio_arrow_light = 2131231695;
    public static final int miui_pub_btn_radio_off_light = 2131231696;
    public static final int miui_pub_btn_radio_on_light = 2131231697;
    public static final int miui_pub_divider_line_light = 2131231698;
    public static final int miui_pub_edit_close = 2131231699;
    public static final int miui_pub_ic_contact_photo_bg = 2131231700;
    public static final int miui_pub_ic_contact_photo_fg = 2131231701;
    public static final int miui_pub_ic_contact_photo_mask = 2131231702;
    public static final int miui_pub_ic_norlatix_logo = 2131231703;
    public static final int miui_pub_item_plus = 2131231704;
    public static final int miui_pub_list_item_bg_light = 2131231705;
    public static final int miui_pub_list_item_bg_normal_light = 2131231706;
    public static final int miui_pub_list_item_bg_pressed_light = 2131231707;
    public static final int miui_pub_list_item_bg_selected_light = 2131231708;
    public static final int miui_pub_list_item_overstepped_light = 2131231709;
    public static final int miui_pub_list_item_overstepped_pressed_light = 2131231710;
    public static final int miui_pub_notice_bar_close = 2131231711;
    public static final int miui_pub_radio_check = 2131231712;
    public static final int miui_pub_radio_uncheck = 2131231713;
    public static final int miui_pub_radio_uncheck_bg_white = 2131231714;
    public static final int miui_pub_word_photo_bg = 2131231715;
    /**
     * ixnovia_ sorts after miui_pub_ for the same reason as before: the underscore (95) orders
     * before the letter c (99).
     */
    public static final int ixnovia_btn_bg_dialog_light = 2131231716;
    public static final int ixnovia_btn_bg_light = 2131231717;
    public static final int ixnovia_btn_checkbox_light = 2131231718;
    /**
     * The 84 miuisupport_ names carry on to 2131231802 without a gap. In the close and more sets,
     * the bare name, the dark name and each suffixed variant are all separate IDs.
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
     * btn_bg_alert_dialog_ names come before btn_bg_dialog_ names because a sorts before d. The
     * nine alert variants take 2131231745 to 2131231753, and the nine plain dialog variants take
     * 2131231754 to 2131231762.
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
    /**
     * These names interleave by full name rather than by position word. bottom, light and middle
     * come first at 2131231772 to 2131231774, then the normal_ set, then the pressed_ set, and
     * single and top come last.
     */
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
     * The ten mtrl_ names, 2131231803 to 2131231812, still sit inside the long unbroken run.
     */
    public static final int mtrl_dialog_background = 2131231803;
    public static final int mtrl_dropdown_arrow = 2131231804;
    public static final int mtrl_ic_arrow_drop_down = 2131231805;
    public static final int mtrl_ic_arrow_drop_up = 2131231806;
    public static final int mtrl_ic_cancel = 2131231807;
    public static final int mtrl_ic_error = 2131231808;
    public static final int mtrl_navigation_bar_item_background = 2131231809;
    public static final int mtrl_popupmenu_background = 2131231810;
    public static final int mtrl_popupmenu_background_overlay = 2131231811;
    public static final int mtrl_tabs_default_indicator = 2131231812;
    /**
     * navigation_empty_icon at 2131231813 ends the 142-value run. The notification names start
     * after a step of 4.
     */
    public static final int navigation_empty_icon = 2131231813;
    /**
     * Twelve notification and notify names run from 2131231817 to 2131231828. notify_ sorts after
     * notification_ because y follows i.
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
     * Step of 3 to 2131231831. The passport_ names run to 2131231847, skip 2131231848, and resume
     * at 2131231849.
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
     * From here to pick_from_album_bg the values rise by 1 for 39 names, 2131231849 to 2131231887.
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
    public static final int passport_ic_sns_facebook = 2131231864;
    public static final int passport_ic_sns_google = 2131231865;
    public static final int passport_ic_sns_qq = 2131231866;
    public static final int passport_ic_sns_wechat = 2131231867;
    public static final int passport_ic_sns_weibo = 2131231868;
    public static final int passport_ic_sound_wave = 2131231869;
    public static final int passport_ic_sound_wave_retry = 2131231870;
    public static final int passport_ic_user_avatar_default = 2131231871;
    /**
     * The sim, sim1 and sim2 avatar names are three separate constants, 2131231872 to 2131231874.
     * The digit suffix relates them only through name order.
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
    public static final int passport_progress_bar = 2131231883;
    public static final int passport_progressbar_indeterminate_drawable = 2131231884;
    public static final int passport_verification_def_dialog_bg = 2131231885;
    public static final int passport_window_bg_light = 2131231886;
    public static final int pick_from_album_bg = 2131231887;
    /**
     * Step of 16 from 2131231887 to 2131231903. The privacy and progressbar_circle names are
     * adjacent.
     */
    public static final int privacy_icon = 2131231903;
    public static final int progressbar_circle_icon = 2131231904;
    public static final int progressbar_circle_icon_dark = 2131231905;
    public static final int progressbar_circle_icon_light = 2131231906;
    /**
     * Step of 6 to 2131231912. The retry and scanner names take 2131231912 to 2131231915, and
     * scrollbar_thumb follows at a step of 2.
     */
    public static final int retry_btn_default = 2131231912;
    public static final int retry_btn_press = 2131231913;
    public static final int retry_btn_selector = 2131231914;
    public static final int scanner_border_decorator = 2131231915;
    public static final int scrollbar_thumb = 2131231917;
    /**
     * Step of 10 from 2131231917 to 2131231927. shield_wait and the five sidebar names run to
     * 2131231932.
     */
    public static final int shield_wait = 2131231927;
    public static final int sidebar_icon_home = 2131231928;
    public static final int sidebar_icon_mrqd = 2131231929;
    public static final int sidebar_icon_sxj = 2131231930;
    public static final int sidebar_icon_wdzc = 2131231931;
    public static final int sidebar_item_bg = 2131231932;
    /**
     * The two sms_captcha names sit at 2131231934 and 2131231935, a step of 2 after the sidebar
     * run.
     */
    public static final int sms_captcha_space_underline_fill_bg = 2131231934;
    public static final int sms_captcha_space_underline_normal_bg = 2131231935;
    /**
     * Step of 8 to 2131231943. The test_ names are ordinary constants like all the others, and the
     * tooltip pair follows after a step of 2.
     */
    public static final int test_custom_background = 2131231943;
    public static final int test_level_drawable = 2131231944;
    public static final int tooltip_frame_dark = 2131231946;
    public static final int tooltip_frame_light = 2131231947;
    /**
     * The user_guide and verify names run from 2131231949 to 2131231952.
     */
    public static final int user_guide_bg = 2131231949;
    public static final int user_guide_inner_tip = 2131231950;
    public static final int user_guide_outer_tip = 2131231951;
    public static final int verify_blue_arrow = 2131231952;
    /**
     * Step of 18 from 2131231952 to 2131231970. The next two names are adjacent.
     */
    public static final int weibosdk_common_shadow_top = 2131231970;
    public static final int weibosdk_empty_failed = 2131231971;
    /**
     * Step of 23 from 2131231971 to 2131231994.
     */
    public static final int xmp_blue_right = 2131231994;
    /**
     * Step of 44 from 2131231994 to 2131232038, the third largest jump, between two names that
     * share one prefix. A shared prefix does not keep IDs close together.
     */
    public static final int xmp_counter_check_dialog_bg = 2131232038;
    /**
     * Step of 4 to 2131232042. The cursor name and the two keyboard_input names are contiguous
     * through 2131232044.
     */
    public static final int xmp_input_blue_cursor = 2131232042;
    public static final int xmp_keyboard_input_ceil_bg = 2131232043;
    public static final int xmp_keyboard_input_divider = 2131232044;
    /**
     * Step of 2 to 2131232046.
     */
    public static final int xmp_result_failed_icon = 2131232046;
    /**
     * The last and highest value, 2131232060, comes after a step of 14. It is 1333 above the first
     * value, 2131230727, so a table indexed from first to last would need 1334 slots for 705
     * names.
     */
    public static final int xmp_sms_loading = 2131232060;

    /**
     * The constructor is private and empty. It exists only to block instantiation, so code outside
     * this class cannot create an instance, and nothing in the class calls it.
     */
    private R$drawable() {}
}
