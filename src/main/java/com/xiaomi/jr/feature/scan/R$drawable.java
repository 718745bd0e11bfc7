/*
 * Maps drawable names to fixed int identifiers that other code passes wherever a drawable
 * reference is expected, such as when loading an image or setting a background. It holds no state
 * and no behaviour, so there are no call paths and no required order of calls. Each field is a
 * static final int set to a constant expression, which makes it a compile-time constant: javac
 * copies the number into every class that reads it, and a class compiled against an old value
 * keeps that old value until it is recompiled. The names run in alphabetical order and the values
 * rise with them, though the numbering has gaps.
 */
package com.xiaomi.jr.feature.scan;

/**
 * Being final, the class cannot be subclassed, so no other type can add or shadow entries under
 * this name. Callers read the constants through the class itself, for example
 * R$drawable.ic_scan_line. The values are plain ints, not an enum, so the type system will not
 * stop a caller from passing one of these numbers where some other kind of int is expected. Such
 * mix-ups show up only at run time.
 */
public final class R$drawable {
  /**
   * All values in the class share the same upper four hex digits. Since 0x7f is below 0x80, the
   * sign bit is clear and every value is positive. Worked example: 0x7f070007 is 127 × 16777216 +
   * 7 × 65536 + 7, which is 2131165191 in decimal. This is the number a debugger or log line shows
   * for this field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070007;

  public static final int abc_action_bar_item_background_material = 0x7f070008;

  public static final int abc_btn_borderless_material = 0x7f070009;

  public static final int abc_btn_check_material = 0x7f07000a;

  public static final int abc_btn_check_material_anim = 0x7f07000b;

  /**
   * Each field in this pair is exactly one above the field before it, 0x7f07000c and then
   * 0x7f07000d. Identifiers are assigned one per name, so two fields here never share a value. A
   * lookup keyed on the number can therefore tell any two entries apart.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;

  public static final int abc_btn_colored_material = 0x7f07000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000f;

  public static final int abc_btn_radio_material = 0x7f070010;

  public static final int abc_btn_radio_material_anim = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;

  /**
   * This pair has the same shape as the checkbox and radio pairs above. The names differ only in
   * their trailing digits, and the values are consecutive. Keep the value and the name together if
   * either is edited, because callers hold the inlined number and not the name.
   */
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

  /**
   * This entry sits between the text-field entries and the next block, and its value follows
   * straight on from the one before it. The continuous run starting at 0x7f070007 ends with the
   * field just below, at 0x7f070056.
   */
  public static final int abc_vector_test = 0x7f070055;

  /**
   * The last entry of the first unbroken run of numbers. The next field jumps from 0x56 to 0x68 in
   * the low byte, a gap of 0x12, which is 18. So seventeen numbers in between belong to no field
   * of this class. Because of such gaps, a field's value cannot be worked out from its position in
   * the list.
   */
  public static final int account_preference_category_divider = 0x7f070056;

  /**
   * The numbering picks up again at 0x7f070068 after the gap. The alphabetical order of names
   * still matches the ascending order of values, which holds throughout the class.
   */
  public static final int alphabet_indexer_overlay = 0x7f070068;

  public static final int alphabetic_indexer_bg = 0x7f070069;

  /**
   * These checkbox entries run from 0x90 to 0x93 without a break. The radio entries that follow
   * skip 0x94. A search for a given number should therefore look for the exact value and not count
   * entries.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070090;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070091;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070092;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070093;

  /**
   * This starts at 0x95, one past the skipped 0x94. The four radio entries then run up to 0x98 in
   * step with their names, matching the layout of the four checkbox entries above them.
   */
  public static final int btn_radio_off_mtrl = 0x7f070095;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070096;

  public static final int btn_radio_on_mtrl = 0x7f070097;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070098;

  /**
   * This entry jumps from 0x98 to 0x166 in the low half, which is the widest single gap so far.
   * The jump is a difference of 0xce, or 206. Nothing in this class accounts for the numbers in
   * between.
   */
  public static final int halfdialog_shape = 0x7f070166;

  public static final int ic_arrow_left_white = 0x7f07016c;

  public static final int ic_contact_photo_bg = 0x7f070174;

  public static final int ic_contact_photo_fg = 0x7f070175;

  public static final int ic_contact_photo_mask = 0x7f070176;

  public static final int ic_list_az_focus = 0x7f07017b;

  /**
   * The scan entries from here through the top-right corner run unbroken from 0x1ba to 0x1c2,
   * which is nine fields. There are four corner pieces, two light states and two line variants,
   * plus the album icon.
   */
  public static final int ic_scan_album = 0x7f0701ba;

  public static final int ic_scan_bottom_left = 0x7f0701bb;

  public static final int ic_scan_bottom_right = 0x7f0701bc;

  public static final int ic_scan_light_off = 0x7f0701bd;

  public static final int ic_scan_light_on = 0x7f0701be;

  public static final int ic_scan_line = 0x7f0701bf;

  public static final int ic_scan_line_full = 0x7f0701c0;

  public static final int ic_scan_top_left = 0x7f0701c1;

  public static final int ic_scan_top_right = 0x7f0701c2;

  /**
   * A long unbroken block starts here and runs up to 0x43a, covering the action-bar, action-mode,
   * dialog, immersion, list-item, progress-bar and scrollbar entries. Within the block, names
   * ending in normal and pressed sit next to the entry whose name lacks those suffixes. Their
   * values are consecutive, but nothing in this class ties them together beyond the naming.
   */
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

  /**
   * The alert-dialog and plain dialog button backgrounds each come as a first, last and single
   * triple. Each position has a plain, a normal and a pressed name, so six groups of three give
   * eighteen fields from 0x401 to 0x412. The values go up by one per field in the order the names
   * are listed.
   */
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
   * The numbering resumes at 0x449 after the scrollbar block ended at 0x43a. That gap is 0x0f, or
   * 15. The notification entries then run unbroken to 0x454.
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
   * This entry starts at 0x457 after the notify entry at 0x454, which leaves 0x455 and 0x456
   * unused by this class. The block of entries sharing this prefix runs to 0x48e, with a single
   * break further down.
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

  /**
   * This is the one break inside the block: 0x467 is followed by 0x469, so 0x468 has no field
   * here. The entries after it stay consecutive up to the window background.
   */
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
   * This entry jumps from 0x48e to 0x4ca, a gap of 0x3c, or 60. The two tooltip frames that follow
   * are consecutive and differ only in their dark or light suffix.
   */
  public static final int tooltip_frame_dark = 0x7f0704ca;

  public static final int tooltip_frame_light = 0x7f0704cb;

  /**
   * This entry skips 0x4cc. The three user-guide entries then run unbroken to 0x4cf, which is the
   * highest value in the class.
   */
  public static final int user_guide_bg = 0x7f0704cd;

  public static final int user_guide_inner_tip = 0x7f0704ce;

  public static final int user_guide_outer_tip = 0x7f0704cf;

  /**
   * The private constructor, together with the absence of any instance members, means no object of
   * this class is ever created. All access goes through the static fields.
   */
  private R$drawable() {}
}
