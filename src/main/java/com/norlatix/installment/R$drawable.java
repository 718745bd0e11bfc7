/*
 * Gives each drawable a public int identifier that code passes to Android APIs taking a drawable
 * resource id, such as ImageView.setImageResource or Resources.getDrawable, so a drawable is
 * picked by a checked field name instead of a bare number. There are no methods and no mutable
 * state: every field is final, and the class cannot be instantiated or subclassed. Most fields are
 * constant variables, so callers copy their values in when those callers compile. Six are blank
 * finals set in the static initializer at the end, so they are read at run time, and the first
 * such read runs that initializer. Values rise with the alphabetical order of the names and never
 * repeat.
 */
package com.norlatix.installment;

/**
 * Final, with only static members, so nothing can extend it or add state to it. A caller names the
 * class and a field to get a number. For every field that has an initializer on its own line, that
 * number is fixed into the caller's compiled code, so editing such a value here only reaches a
 * caller once that caller is compiled again.
 */
public final class R$drawable {
    /**
     * Private and never called inside the class, so no object of this type ever exists; the fields
     * need no instance, and the empty body does no work.
     */
    private R$drawable() {
    }

    /**
     * Smallest value in the class. The largest, 2131232060, closes the list, so the span covers
     * 1334 numbers, of which the 705 fields use 705. The other 629 numbers in that span belong to
     * no field here, so code must not treat a number inside the range as a valid entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    /**
     * Every field holds a larger value than the one written before it, so the numeric order of the
     * values matches the written order of the fields, which is alphabetical by name throughout the
     * class.
     */
    public static final int abc_action_bar_item_background_material = 2131230728;
    /**
     * No value here is 0, which Android treats as the absence of a resource. Any field can
     * therefore be passed where an actual drawable is required, and a caller that keeps 0 to mean
     * "no drawable" can always tell that case apart from every field.
     */
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * Takes 2131230731, directly after 2131230730 above. A name formed by adding an underscore
     * suffix to another name sorts right after it unless some other name falls between them, and
     * the same pattern gives consecutive numbers to most base names and their suffixed forms in
     * this class.
     */
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The two entries that differ only in their trailing digits, 000 and 015, sit at 2131230732
     * and 2131230733. Digits in names are ordered as characters, compared one position at a time,
     * not as whole numbers.
     */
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
    /**
     * The material entry at 2131230763 comes before the mtrl entry at 2131230764 because the
     * letters after m differ, a before t. The length of the names plays no part in the order.
     */
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    /**
     * The holo list entries from 2131230765 to 2131230774 form one unbroken run of ten values. A
     * dark form and a light form of the same name therefore always get different numbers, even
     * when the rest of the name matches.
     */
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
    /**
     * The two numbered to_pressed frames at 2131230781 and 2131230782 follow the off entry because
     * o sorts before t. They precede the primary entry because control sorts before primary.
     */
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
    /**
     * The three select handle entries take 2131230797 to 2131230799 as left, middle and right,
     * which is also their character order.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    /**
     * Last entry with the abc_ prefix, at 2131230805. The next field takes 2131230806, so this
     * change of prefix leaves no unused number, unlike many later changes of prefix.
     */
    public static final int abc_vector_test = 2131230805;
    public static final int account_preference_category_divider = 2131230806;
    public static final int airstar_bottom_dialog_bg = 2131230807;
    /**
     * The base entry and its two suffixed forms take 2131230808 to 2131230810 in a row. The base
     * comes first because it is a prefix of the other two names and so sorts before them.
     */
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
    public static final int alphabet_indexer_overlay = 2131230824;
    public static final int alphabetic_indexer_bg = 2131230825;
    /**
     * No field holds any of the 13 numbers from 2131230826 to 2131230838, which lie between the
     * indexer entry above at 2131230825 and this one at 2131230839. Computing one identifier from
     * another by adding an offset would land on a number that has no field here.
     */
    public static final int auto_complete_text_input_background = 2131230839;
    public static final int auto_complete_text_popup_background = 2131230840;
    public static final int avd_hide_password = 2131230841;
    public static final int avd_show_password = 2131230842;
    /**
     * A second run of unused numbers, the ten values 2131230843 through 2131230852, lies between
     * the password entry at 2131230842 and this one.
     */
    public static final int bottom_left_btn_bg = 2131230853;
    public static final int bottom_left_btn_bg_normal = 2131230854;
    public static final int bottom_left_btn_bg_pressed = 2131230855;
    public static final int bottom_right_btn_bg = 2131230856;
    public static final int bottom_right_btn_bg_normal = 2131230857;
    public static final int bottom_right_btn_bg_pressed = 2131230858;
    public static final int btn_bg_dialog_single_light = 2131230861;
    public static final int btn_bg_dialog_single_normal_light = 2131230862;
    public static final int btn_bg_dialog_single_pressed_light = 2131230863;
    /**
     * The checkbox entries at 2131230864 to 2131230867 alternate in the order checked,
     * checked_to_unchecked, unchecked, unchecked_to_checked. This happens because each _to_ name
     * extends the name it begins with.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230864;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
    public static final int btn_checkbox_unchecked_mtrl = 2131230866;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
    /**
     * Only 2131230868 goes unused between 2131230867 and 2131230869, and only 2131230873 and
     * 2131230874 between the last radio entry and the cancel entry. Single or paired skipped
     * numbers like these appear throughout the class.
     */
    public static final int btn_radio_off_mtrl = 2131230869;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;
    public static final int btn_radio_on_mtrl = 2131230871;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;
    public static final int cancel_button = 2131230875;
    /**
     * After 2131230876 goes unused, the capture entries fill the twelve consecutive numbers
     * 2131230877 to 2131230888. Within that run, the normal and pressed forms follow their base
     * names as usual.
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
     * The widest run of unused numbers in the class lies just above this entry: 105 values,
     * 2131230889 to 2131230993, between the last capture entry at 2131230888 and this one at
     * 2131230994.
     */
    public static final int complete_button_bg = 2131230994;
    public static final int complete_button_disable = 2131230995;
    public static final int complete_button_normal = 2131230996;
    public static final int complete_button_pressed = 2131230997;
    /**
     * The five design entries take 2131231008 to 2131231012 in a row, after ten unused numbers,
     * 2131230998 to 2131231007.
     */
    public static final int design_fab_background = 2131231008;
    public static final int design_ic_visibility = 2131231009;
    public static final int design_ic_visibility_off = 2131231010;
    public static final int design_password_eye = 2131231011;
    public static final int design_snackbar_background = 2131231012;
    /**
     * The dialog entries are spread out at 2131231014, 2131231016 and 2131231019, while
     * 2131231015, 2131231017 and 2131231018 are held by no field. Neighbouring names here do not
     * imply neighbouring numbers.
     */
    public static final int dialog_background = 2131231014;
    public static final int dialog_bg_light = 2131231016;
    public static final int dialog_button_bar_bg = 2131231019;
    public static final int dialog_close_button = 2131231020;
    public static final int dialog_close_button_normal = 2131231021;
    public static final int dialog_close_button_pressed = 2131231022;
    public static final int dialog_inset = 2131231023;
    /**
     * Eighteen numbers, 2131231024 to 2131231041, sit unused between the inset entry and this
     * divider entry. Another 23, 2131231044 to 2131231066, follow before the error entries.
     */
    public static final int divider_line_light = 2131231042;
    public static final int divider_line_orange = 2131231043;
    public static final int error_page = 2131231067;
    public static final int error_page_connect = 2131231068;
    /**
     * The three privacy hint entries sit at 2131231069 to 2131231071 in the order face, light,
     * phone, sorted by the word after privacy_.
     */
    public static final int face_privacy_face_hint = 2131231069;
    public static final int face_privacy_light_hint = 2131231070;
    public static final int face_privacy_phone_hint = 2131231071;
    public static final int halfdialog_shape = 2131231078;
    public static final int hollow_button_bg = 2131231079;
    public static final int hollow_button_disable = 2131231080;
    public static final int hollow_button_normal = 2131231081;
    public static final int hollow_button_pressed = 2131231082;
    /**
     * The answer entries run from 2131231085 to 2131231088 as answer, answer_low, answer_video and
     * answer_video_low. An underscore followed by l sorts before one followed by v, so each low
     * form sits right after the name it extends.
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
    public static final int ic_list_az_focus = 2131231099;
    public static final int ic_m3_chip_check = 2131231100;
    public static final int ic_m3_chip_checked_circle = 2131231101;
    public static final int ic_m3_chip_close = 2131231102;
    /**
     * No field holds any of the 55 numbers from 2131231103 to 2131231157, which lie between the
     * last m3 chip entry above and this one. Both groups still sort by name, because 3 precedes t.
     */
    public static final int ic_mtrl_checked_circle = 2131231158;
    public static final int ic_mtrl_chip_checked_black = 2131231159;
    public static final int ic_mtrl_chip_checked_circle = 2131231160;
    public static final int ic_mtrl_chip_close_circle = 2131231161;
    /**
     * Ten unused numbers, 2131231162 to 2131231171, come before this entry. The underscore in ic_
     * sorts before the o in icon, which is why every ic_ entry comes first.
     */
    public static final int icon_link = 2131231172;
    public static final int icon_more = 2131231173;
    public static final int icon_qq = 2131231174;
    public static final int icon_verify_failed = 2131231179;
    public static final int icon_verify_success = 2131231180;
    public static final int icon_wechat = 2131231181;
    public static final int icon_wechat_timeline = 2131231182;
    public static final int icon_weibo = 2131231183;
    public static final int icon_xiaomi_community = 2131231184;
    /**
     * The mask entries take 2131231185 to 2131231188, with back before front and the capture
     * border before the scan border, all in character order.
     */
    public static final int id_card_back_mask = 2131231185;
    public static final int id_card_front_mask = 2131231186;
    public static final int id_card_mask_border_capture = 2131231187;
    public static final int id_card_mask_border_scan = 2131231188;
    /**
     * Three unused numbers, 2131231189 to 2131231191, separate the scan border entry from this
     * one.
     */
    public static final int id_card_upload_success = 2131231192;
    public static final int id_card_verify_ongoing = 2131231193;
    public static final int id_privacy_camera_hint = 2131231194;
    public static final int id_privacy_light_hint = 2131231195;
    public static final int id_privacy_picture_hint = 2131231196;
    /**
     * Follows the id_privacy entries because an underscore sorts before c, so every id_ name comes
     * before idcard.
     */
    public static final int idcard_scan_line = 2131231198;
    /**
     * The eight immersion entries run from 2131231199 to 2131231206. They come in pairs of normal
     * then pressed for first, last, middle and single, in that alphabetical order.
     */
    public static final int immersion_item_bg_first_normal_light = 2131231199;
    public static final int immersion_item_bg_first_pressed_light = 2131231200;
    public static final int immersion_item_bg_last_normal_light = 2131231201;
    public static final int immersion_item_bg_last_pressed_light = 2131231202;
    public static final int immersion_item_bg_middle_normal_light = 2131231203;
    public static final int immersion_item_bg_middle_pressed_light = 2131231204;
    public static final int immersion_item_bg_single_normal_light = 2131231205;
    public static final int immersion_item_bg_single_pressed_light = 2131231206;
    public static final int indicator_current_step = 2131231207;
    public static final int indicator_other_step = 2131231208;
    /**
     * One unused number, 2131231209, comes before this entry. Sixteen more, 2131231211 to
     * 2131231226, follow it before the keyboard bar entry at 2131231227.
     */
    public static final int jr_norlatix_action_bar_dialog_bg = 2131231210;
    public static final int jr_norlatix_safe_keyboard_bar_bg = 2131231227;
    public static final int jr_norlatix_safe_keyboard_bar_shield = 2131231228;
    /**
     * The blue key base entry and its n and p forms hold 2131231229 to 2131231231 in that order.
     * The plain key entries from 2131231232 on follow them because blue sorts before key.
     */
    public static final int jr_norlatix_safe_keyboard_blue_key = 2131231229;
    public static final int jr_norlatix_safe_keyboard_blue_key_n = 2131231230;
    public static final int jr_norlatix_safe_keyboard_blue_key_p = 2131231231;
    public static final int jr_norlatix_safe_keyboard_key = 2131231232;
    public static final int jr_norlatix_safe_keyboard_key_del = 2131231233;
    public static final int jr_norlatix_safe_keyboard_key_hide = 2131231234;
    public static final int jr_norlatix_safe_keyboard_key_n = 2131231235;
    public static final int jr_norlatix_safe_keyboard_key_p = 2131231236;
    /**
     * Seven numbers, 2131231237 to 2131231243, are unused before this block. The dialog list
     * entries that follow then take fourteen consecutive values, up to 2131231257.
     */
    public static final int list_item_bg_dialog_first_light = 2131231244;
    public static final int list_item_bg_dialog_first_normal_light = 2131231245;
    public static final int list_item_bg_dialog_first_pressed_light = 2131231246;
    public static final int list_item_bg_dialog_last_light = 2131231247;
    public static final int list_item_bg_dialog_last_normal_light = 2131231248;
    public static final int list_item_bg_dialog_last_pressed_light = 2131231249;
    public static final int list_item_bg_dialog_light = 2131231250;
    /**
     * At 2131231251 this entry precedes middle_light at 2131231252 because last sorts before
     * light. Names are compared whole, not grouped by meaning.
     */
    public static final int list_item_bg_dialog_middle_last_pressed_light = 2131231251;
    public static final int list_item_bg_dialog_middle_light = 2131231252;
    public static final int list_item_bg_dialog_middle_normal_light = 2131231253;
    public static final int list_item_bg_dialog_middle_pressed_light = 2131231254;
    public static final int list_item_bg_dialog_single_light = 2131231255;
    public static final int list_item_bg_dialog_single_normal_light = 2131231256;
    public static final int list_item_bg_dialog_single_pressed_light = 2131231257;
    /**
     * Eleven unused numbers, 2131231258 to 2131231268, lie above this entry. Six more, 2131231270
     * to 2131231275, lie between it and the first m3 entry at 2131231276.
     */
    public static final int loading_circle = 2131231269;
    public static final int m3_appbar_background = 2131231276;
    public static final int m3_popupmenu_background_overlay = 2131231277;
    public static final int m3_radiobutton_ripple = 2131231278;
    public static final int m3_selection_control_ripple = 2131231279;
    public static final int m3_tabs_background = 2131231280;
    public static final int m3_tabs_line_indicator = 2131231281;
    public static final int m3_tabs_rounded_line_indicator = 2131231282;
    public static final int m3_tabs_transparent_background = 2131231283;
    /**
     * Sorts after all m3 names because the digit 3 precedes every letter, including the a here.
     */
    public static final int material_cursor_drawable = 2131231284;
    /**
     * The material icon entries run from 2131231285 to 2131231293 with no gaps. The arrow entries
     * next and previous sort between left and right, so left and right do not sit together.
     */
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
     * Thirty-one numbers, 2131231294 to 2131231324, belong to no field between the last material
     * icon at 2131231293 and this entry.
     */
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
    /**
     * Declared without a value; the static initializer gives it 2131231335. As a blank final and
     * not a constant variable, callers read it when they run instead of copying a number in, and
     * the first such read initialises the class. It also cannot serve as a case label in a switch
     * statement or as an annotation value.
     */
    public static final int norlatix_agreement_arrow_collapse;
    /**
     * Also blank. Its value is assigned right after the collapse field's, which keeps the pair in
     * name order.
     */
    public static final int norlatix_agreement_arrow_expand;
    public static final int norlatix_alert_center_dialog_bg = 2131231337;
    public static final int norlatix_alert_dialog_bg = 2131231338;
    public static final int norlatix_announcement_bg = 2131231339;
    /**
     * Blank like the two above, so it too is read at run time. Without its assignment in the
     * static initializer the class would not compile, because every blank static final must be
     * assigned there exactly once.
     */
    public static final int norlatix_arrow_down;
    public static final int norlatix_arrow_right = 2131231341;
    public static final int norlatix_arrow_right_disable = 2131231342;
    public static final int norlatix_arrow_right_normal = 2131231343;
    public static final int norlatix_arrow_right_pressed = 2131231344;
    public static final int norlatix_arrow_right_white = 2131231345;
    public static final int norlatix_bankcard_container_divider = 2131231349;
    /**
     * Three numbers, 2131231346 to 2131231348, go unused before the divider entry above, and 34
     * more, 2131231350 to 2131231383, before this one.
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
    public static final int norlatix_btn_bg_dialog_light = 2131231396;
    public static final int norlatix_btn_bg_dialog_middle_normal_light = 2131231397;
    public static final int norlatix_btn_bg_dialog_middle_pressed_light = 2131231398;
    public static final int norlatix_btn_bg_dialog_single_normal_light = 2131231399;
    public static final int norlatix_btn_bg_dialog_single_pressed_light = 2131231400;
    /**
     * The vertical dialog entries take 2131231401 to 2131231406 after the single pair, since
     * single sorts before vertical. They pair first, last and middle, each with normal then
     * pressed.
     */
    public static final int norlatix_btn_bg_dialog_vertical_first_normal_light = 2131231401;
    public static final int norlatix_btn_bg_dialog_vertical_first_pressed_light = 2131231402;
    public static final int norlatix_btn_bg_dialog_vertical_last_normal_light = 2131231403;
    public static final int norlatix_btn_bg_dialog_vertical_last_pressed_light = 2131231404;
    public static final int norlatix_btn_bg_dialog_vertical_middle_normal_light = 2131231405;
    public static final int norlatix_btn_bg_dialog_vertical_middle_pressed_light = 2131231406;
    public static final int norlatix_btn_bg_first_normal_light = 2131231407;
    public static final int norlatix_btn_bg_first_pressed_light = 2131231408;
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
    /**
     * Comes after every btn_bg entry, at 2131231420, because the g in bg sorts before the l in
     * blue. A reader looking for the blue entries as one group has to check the numbers, not the
     * meaning of the names.
     */
    public static final int norlatix_btn_blue_bg = 2131231420;
    public static final int norlatix_btn_close = 2131231421;
    /**
     * The negative and positive names each have a base entry followed by normal and pressed. This
     * gives two runs of three: 2131231422 to 2131231424 and 2131231425 to 2131231427.
     */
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
     * Twenty unused numbers, 2131231436 to 2131231455, lie between the bubble entry at 2131231435
     * and this one.
     */
    public static final int norlatix_cb = 2131231456;
    public static final int norlatix_cb_normal = 2131231457;
    public static final int norlatix_cb_selected = 2131231458;
    /**
     * The checkbox entries from 2131231459 to 2131231463 put blue and checked before the off and
     * on light forms. Unchecked comes last because u sorts after o.
     */
    public static final int norlatix_checkbox_blue = 2131231459;
    public static final int norlatix_checkbox_checked = 2131231460;
    public static final int norlatix_checkbox_off_normal_light = 2131231461;
    public static final int norlatix_checkbox_on_normal_light = 2131231462;
    public static final int norlatix_checkbox_unchecked = 2131231463;
    public static final int norlatix_code_pay = 2131231464;
    public static final int norlatix_content_empty_icon_light = 2131231467;
    /**
     * The counter entries skip 2131231474, and then 2131231478 and 2131231479, before the fp guide
     * entry at 2131231480.
     */
    public static final int norlatix_counter_close = 2131231473;
    public static final int norlatix_counter_dialog_bg = 2131231475;
    public static final int norlatix_counter_dialog_bottom_bg = 2131231476;
    public static final int norlatix_counter_dialog_close = 2131231477;
    public static final int norlatix_counter_fp_guide_img = 2131231480;
    /**
     * Twenty more unused numbers, 2131231481 to 2131231500, precede this entry.
     */
    public static final int norlatix_coupon_combination_list_bg = 2131231501;
    public static final int norlatix_coupon_list_add = 2131231502;
    public static final int norlatix_customer_service_icon = 2131231504;
    public static final int norlatix_default_banner = 2131231508;
    /**
     * Blank final whose value, 2131231509, comes from the static initializer. That value falls
     * between the banner entry at 2131231508 and the dialog entry at 2131231510, so the name order
     * still holds.
     */
    public static final int norlatix_default_icon;
    public static final int norlatix_dialog_bg = 2131231510;
    public static final int norlatix_dialog_bg2 = 2131231511;
    public static final int norlatix_dialog_button_bar_bg = 2131231512;
    public static final int norlatix_dialog_list_divider = 2131231513;
    /**
     * Four numbers, 2131231514 to 2131231517, are unused between the list divider entry and this
     * one.
     */
    public static final int norlatix_divider = 2131231518;
    public static final int norlatix_dropdown_arrow_light = 2131231519;
    public static final int norlatix_dropdown_collapsed_light = 2131231520;
    public static final int norlatix_dropdown_expanded_light = 2131231521;
    /**
     * The edit background entries take 2131231522 to 2131231526: the base first, then first, last,
     * middle and single. The number edit entries at 2131231574 to 2131231578 repeat the same
     * shape.
     */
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
    public static final int norlatix_fp_icon = 2131231533;
    public static final int norlatix_home_grid_item = 2131231534;
    public static final int norlatix_ic_norlatix_status_bar = 2131231535;
    public static final int norlatix_ic_select_contact_n = 2131231536;
    public static final int norlatix_ic_select_contact_p = 2131231537;
    public static final int norlatix_ic_success = 2131231538;
    public static final int norlatix_ic_waiting = 2131231539;
    public static final int norlatix_image_dialog_close = 2131231542;
    /**
     * Eight unused numbers, 2131231543 to 2131231550, come before the three installment entries,
     * which then take 2131231551 to 2131231553 in a row.
     */
    public static final int norlatix_installment_clickable_info_bg = 2131231551;
    public static final int norlatix_installment_icon_info = 2131231552;
    public static final int norlatix_installment_label_bg = 2131231553;
    public static final int norlatix_keyboard_input_ceil_bg = 2131231554;
    public static final int norlatix_keyboard_input_divider = 2131231555;
    public static final int norlatix_label_bg = 2131231556;
    public static final int norlatix_list_category_divider_bg = 2131231557;
    public static final int norlatix_list_category_item_bg = 2131231558;
    public static final int norlatix_list_group_bg = 2131231560;
    /**
     * Among the normal list item entries, dark precedes light, at 2131231561 and 2131231562. The
     * noline form at 2131231563 follows light because it extends that name.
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
     * Seven numbers, 2131231580 to 2131231586, go unused after the camera entry, and three more,
     * 2131231589 to 2131231591, after the pop menu entry below.
     */
    public static final int norlatix_ocr_scan_bank_card_btn = 2131231587;
    public static final int norlatix_pop_menu_bg = 2131231588;
    public static final int norlatix_preference_primary_text_light = 2131231592;
    /**
     * The progress entries, 2131231593 to 2131231598, put bg first because an underscore sorts
     * before b. The indeterminate entries then follow in the order bg_light, circle_dark,
     * circle_light, dark, light.
     */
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
    public static final int norlatix_radio_bg = 2131231603;
    public static final int norlatix_radio_blank = 2131231604;
    public static final int norlatix_radio_checked = 2131231605;
    public static final int norlatix_radio_light = 2131231606;
    public static final int norlatix_radio_off_light = 2131231607;
    public static final int norlatix_radio_on_light = 2131231608;
    /**
     * 2131231609 is the only gap between the last radio entry and this one.
     */
    public static final int norlatix_recycler_bankcard_detail_bkg = 2131231610;
    public static final int norlatix_red_dot = 2131231611;
    public static final int norlatix_resend_btn_text_color = 2131231612;
    public static final int norlatix_result_fail_img = 2131231613;
    public static final int norlatix_result_icon_failed = 2131231614;
    public static final int norlatix_result_success_img = 2131231615;
    /**
     * 2131231616 goes unused between the success image entry and this one.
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
     * 2131231633 goes unused between the select entries at 2131231631 and 2131231632 and this one.
     */
    public static final int norlatix_sliding_btn_bar_off_light = 2131231634;
    public static final int norlatix_sliding_btn_bar_on_light = 2131231635;
    public static final int norlatix_sms_throtting_button_background_selector = 2131231636;
    public static final int norlatix_sms_throtting_button_normal_background = 2131231637;
    public static final int norlatix_sms_throtting_button_pressed_background = 2131231638;
    public static final int norlatix_tag_bg_red = 2131231639;
    public static final int norlatix_tansfer_arrive_item_selector = 2131231640;
    public static final int norlatix_term_item_bg = 2131231643;
    /**
     * Blank final, so unlike the base entry above it cannot be used as a switch case label or an
     * annotation value. Both it and the next field get their values in the static initializer.
     */
    public static final int norlatix_term_item_bg_n;
    public static final int norlatix_term_item_bg_p;
    /**
     * Nine numbers, 2131231646 to 2131231654, sit unused between the last term entry and this one.
     */
    public static final int norlatix_trade_info_hongbao_from = 2131231655;
    public static final int norlatix_trade_info_hongbao_to = 2131231656;
    public static final int norlatix_trade_info_transfer_from = 2131231657;
    public static final int norlatix_trade_info_transfer_to = 2131231658;
    /**
     * Seven unused numbers, 2131231659 to 2131231665, precede this entry. Its n and p forms then
     * follow at 2131231667 and 2131231668.
     */
    public static final int norlatix_v8_ic_menu_add = 2131231666;
    public static final int norlatix_v8_ic_menu_add_n = 2131231667;
    public static final int norlatix_v8_ic_menu_add_p = 2131231668;
    public static final int norlatix_verify_bank_info_tip_icon = 2131231669;
    public static final int norlatix_verify_fp_hint_text_color = 2131231670;
    /**
     * 2131231671 goes unused before the indicator entries.
     */
    public static final int norlatix_viewpager_indicator_item_bg = 2131231672;
    public static final int norlatix_viewpager_indicator_n = 2131231673;
    public static final int norlatix_viewpager_indicator_p = 2131231674;
    public static final int norlatix_white_bg = 2131231675;
    /**
     * Sorts after every name whose shorter prefix is followed by an underscore, since an
     * underscore precedes p. After this entry, 2131231677 goes unused.
     */
    public static final int mipaypub_immersion_item_bg_light = 2131231676;
    public static final int miui_pub_action_bar_back_light = 2131231678;
    /**
     * The back entries here take 2131231678 to 2131231680 as base, normal and pressed, each ending
     * in light, before the help and return entries at 2131231681 and 2131231682.
     */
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
     * Takes 2131231716, one past the last entry above, because the underscore in the earlier
     * prefix sorts before c. No number is skipped at this change of prefix.
     */
    public static final int ixnovia_btn_bg_dialog_light = 2131231716;
    public static final int ixnovia_btn_bg_light = 2131231717;
    public static final int ixnovia_btn_checkbox_light = 2131231718;
    /**
     * The back entries run from 2131231719 to 2131231725 in the order base, dark, light,
     * normal_dark, normal_light, pressed_dark, pressed_light. The dark and light forms are
     * interleaved by state rather than grouped together.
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
     * The nine entries from here take 2131231745 to 2131231753 with no gaps. In each group of
     * three, the light form comes first, then normal, then pressed, because l, n and p sort in
     * that order.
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
    /**
     * Three checkbox entries and three radio entries take 2131231763 to 2131231768. In each group
     * the base name comes first, then off before on.
     */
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
     * Ordered by full name. Bottom, light and middle come first at 2131231772 to 2131231774, then
     * the normal forms at 2131231775 to 2131231779 and the pressed forms at 2131231780 to
     * 2131231784, with single and top last. As a result, no variant here sits next to its base
     * entry.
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
    /**
     * The overstepped entries at 2131231787 to 2131231789 follow the item background entries
     * because b sorts before o.
     */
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
    public static final int navigation_empty_icon = 2131231813;
    /**
     * Three numbers, 2131231814 to 2131231816, go unused between the empty icon entry and the
     * notification entries. Those entries then run without gaps to 2131231828.
     */
    public static final int notification_action_background = 2131231817;
    public static final int notification_bg = 2131231818;
    public static final int notification_bg_low = 2131231819;
    /**
     * Ordered by full name, the low_normal and low_pressed forms at 2131231820 and 2131231821 come
     * before the normal entry at 2131231822, because low sorts before normal.
     */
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
     * 2131231829 and 2131231830 go unused before this entry. The 55 entries from here to
     * 2131231886 span 56 values, so exactly one number inside that run has no field.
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
     * 2131231848 is the one number in this run held by no field.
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
     * The sim entries take 2131231872 to 2131231874. The plain sim name comes before sim1 and sim2
     * because it is a prefix of both.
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
     * Fifteen unused numbers, 2131231888 to 2131231902, separate the album entry from this one.
     */
    public static final int privacy_icon = 2131231903;
    public static final int progressbar_circle_icon = 2131231904;
    public static final int progressbar_circle_icon_dark = 2131231905;
    public static final int progressbar_circle_icon_light = 2131231906;
    /**
     * Five numbers, 2131231907 to 2131231911, go unused before the retry entries, which then take
     * three numbers in a row.
     */
    public static final int retry_btn_default = 2131231912;
    public static final int retry_btn_press = 2131231913;
    public static final int retry_btn_selector = 2131231914;
    public static final int scanner_border_decorator = 2131231915;
    public static final int scrollbar_thumb = 2131231917;
    /**
     * 2131231916 goes unused before the scrollbar entry above, and nine numbers, 2131231918 to
     * 2131231926, before this one.
     */
    public static final int shield_wait = 2131231927;
    public static final int sidebar_icon_home = 2131231928;
    public static final int sidebar_icon_mrqd = 2131231929;
    public static final int sidebar_icon_sxj = 2131231930;
    public static final int sidebar_icon_wdzc = 2131231931;
    public static final int sidebar_item_bg = 2131231932;
    /**
     * 2131231933 goes unused before this pair at 2131231934 and 2131231935, in which fill sorts
     * before normal.
     */
    public static final int sms_captcha_space_underline_fill_bg = 2131231934;
    public static final int sms_captcha_space_underline_normal_bg = 2131231935;
    /**
     * Seven unused numbers, 2131231936 to 2131231942, precede the two test entries.
     */
    public static final int test_custom_background = 2131231943;
    public static final int test_level_drawable = 2131231944;
    /**
     * 2131231945 goes unused before the tooltip pair and 2131231948 after it. Dark sorts before
     * light, so the dark form takes the lower number.
     */
    public static final int tooltip_frame_dark = 2131231946;
    public static final int tooltip_frame_light = 2131231947;
    public static final int user_guide_bg = 2131231949;
    public static final int user_guide_inner_tip = 2131231950;
    public static final int user_guide_outer_tip = 2131231951;
    public static final int verify_blue_arrow = 2131231952;
    /**
     * Seventeen numbers, 2131231953 to 2131231969, sit unused before this entry.
     */
    public static final int weibosdk_common_shadow_top = 2131231970;
    public static final int weibosdk_empty_failed = 2131231971;
    /**
     * Twenty-two unused numbers, 2131231972 to 2131231993, lie before this entry, and 43 more,
     * 2131231995 to 2131232037, lie before the next.
     */
    public static final int xmp_blue_right = 2131231994;
    public static final int xmp_counter_check_dialog_bg = 2131232038;
    /**
     * Three numbers, 2131232039 to 2131232041, go unused before this entry. The keyboard entries
     * then follow at 2131232043 and 2131232044.
     */
    public static final int xmp_input_blue_cursor = 2131232042;
    public static final int xmp_keyboard_input_ceil_bg = 2131232043;
    public static final int xmp_keyboard_input_divider = 2131232044;
    public static final int xmp_result_failed_icon = 2131232046;
    /**
     * Largest value in the class, 2131232060, reached after a gap of thirteen unused numbers
     * starting at 2131232047. It sits 16,251,587 below Integer.MAX_VALUE, so adding more than that
     * to it in int arithmetic wraps around to a negative number.
     */
    public static final int xmp_sms_loading = 2131232060;

    static {
        // Assigns the six blank finals declared above, each exactly once, as Java requires of a
        // static final with no initializer; dropping a line is a compile error, and so is
        // assigning a field twice. These values are not constant expressions, so each is read from
        // this class at run time, and a change here reaches callers without recompiling them,
        // unlike the initialized fields.
        norlatix_agreement_arrow_collapse = 2131231335;
        // One above the collapse value, matching the order in which collapse and expand sort.
        norlatix_agreement_arrow_expand = 2131231336;
        // 2131231340 fills the single number left between 2131231339 and 2131231341, so the arrow
        // entries stay in unbroken name order.
        norlatix_arrow_down = 2131231340;
        norlatix_default_icon = 2131231509;
        // The two term variants take 2131231644 and 2131231645, the numbers right after the base
        // term entry at 2131231643, with n before p as in their names.
        norlatix_term_item_bg_n = 2131231644;
        norlatix_term_item_bg_p = 2131231645;
    }
}
