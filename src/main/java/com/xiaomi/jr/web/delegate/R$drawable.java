/*
 * Declares a fixed table of 323 named int constants that callers use as opaque drawable
 * identifiers; no code here looks anything up. Every value shares the same upper bits, and the
 * values rise strictly in the order the fields are declared, so no two fields hold the same
 * number. All but one field is a compile-time constant. The exception, icon_shape, is assigned in
 * the static initializer at the end, so it is the only field whose read depends on this class
 * being initialized. Callers should treat each value as a key to compare or pass along, not as a
 * number to do arithmetic on.
 */
package com.xiaomi.jr.web.delegate;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated and every member is reached statically. The dollar sign is an ordinary identifier
 * character here, so source code must spell the class name exactly as R$drawable.
 */
public final class R$drawable {
  /**
   * Each field initialized from a literal like this one is a compile-time constant, so the Java
   * compiler copies the number into every class that reads it. If a value here changes, any reader
   * compiled against the old value keeps the old number until that reader is recompiled. This
   * first run has 79 entries. It climbs by exactly one per field from 0x7F080007 to
   * abc_vector_test at 0x7F080055 (0x55 minus 0x07 is 78 steps).
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7F080007;
  public static final int abc_action_bar_item_background_material=0x7F080008;
  public static final int abc_btn_borderless_material=0x7F080009;
  public static final int abc_btn_check_material=0x7F08000A;
  public static final int abc_btn_check_material_anim=0x7F08000B;
  public static final int abc_btn_check_to_on_mtrl_000=0x7F08000C;
  public static final int abc_btn_check_to_on_mtrl_015=0x7F08000D;
  public static final int abc_btn_colored_material=0x7F08000E;
  public static final int abc_btn_default_mtrl_shape=0x7F08000F;
  public static final int abc_btn_radio_material=0x7F080010;
  public static final int abc_btn_radio_material_anim=0x7F080011;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7F080012;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7F080013;
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7F080014;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7F080015;
  public static final int abc_cab_background_internal_bg=0x7F080016;
  public static final int abc_cab_background_top_material=0x7F080017;
  public static final int abc_cab_background_top_mtrl_alpha=0x7F080018;
  public static final int abc_control_background_material=0x7F080019;
  public static final int abc_dialog_material_background=0x7F08001A;
  public static final int abc_edit_text_material=0x7F08001B;
  public static final int abc_ic_ab_back_material=0x7F08001C;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7F08001D;
  public static final int abc_ic_clear_material=0x7F08001E;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7F08001F;
  public static final int abc_ic_go_search_api_material=0x7F080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7F080021;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7F080022;
  public static final int abc_ic_menu_overflow_material=0x7F080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7F080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7F080025;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7F080026;
  public static final int abc_ic_search_api_material=0x7F080027;
  public static final int abc_ic_voice_search_api_material=0x7F080028;
  public static final int abc_item_background_holo_dark=0x7F080029;
  public static final int abc_item_background_holo_light=0x7F08002A;
  public static final int abc_list_divider_material=0x7F08002B;
  public static final int abc_list_divider_mtrl_alpha=0x7F08002C;
  public static final int abc_list_focused_holo=0x7F08002D;
  public static final int abc_list_longpressed_holo=0x7F08002E;
  public static final int abc_list_pressed_holo_dark=0x7F08002F;
  public static final int abc_list_pressed_holo_light=0x7F080030;
  public static final int abc_list_selector_background_transition_holo_dark=0x7F080031;
  public static final int abc_list_selector_background_transition_holo_light=0x7F080032;
  public static final int abc_list_selector_disabled_holo_dark=0x7F080033;
  public static final int abc_list_selector_disabled_holo_light=0x7F080034;
  public static final int abc_list_selector_holo_dark=0x7F080035;
  public static final int abc_list_selector_holo_light=0x7F080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7F080037;
  public static final int abc_popup_background_mtrl_mult=0x7F080038;
  public static final int abc_ratingbar_indicator_material=0x7F080039;
  public static final int abc_ratingbar_material=0x7F08003A;
  public static final int abc_ratingbar_small_material=0x7F08003B;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7F08003C;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7F08003D;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7F08003E;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7F08003F;
  public static final int abc_scrubber_track_mtrl_alpha=0x7F080040;
  public static final int abc_seekbar_thumb_material=0x7F080041;
  public static final int abc_seekbar_tick_mark_material=0x7F080042;
  public static final int abc_seekbar_track_material=0x7F080043;
  public static final int abc_spinner_mtrl_am_alpha=0x7F080044;
  public static final int abc_spinner_textfield_background_material=0x7F080045;
  public static final int abc_star_black_48dp=0x7F080046;
  public static final int abc_star_half_black_48dp=0x7F080047;
  public static final int abc_switch_thumb_material=0x7F080048;
  public static final int abc_switch_track_mtrl_alpha=0x7F080049;
  public static final int abc_tab_indicator_material=0x7F08004A;
  public static final int abc_tab_indicator_mtrl_alpha=0x7F08004B;
  public static final int abc_text_cursor_material=0x7F08004C;
  public static final int abc_text_select_handle_left_mtrl=0x7F08004D;
  public static final int abc_text_select_handle_middle_mtrl=0x7F08004E;
  public static final int abc_text_select_handle_right_mtrl=0x7F08004F;
  public static final int abc_textfield_activated_mtrl_alpha=0x7F080050;
  public static final int abc_textfield_default_mtrl_alpha=0x7F080051;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7F080052;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7F080053;
  public static final int abc_textfield_search_material=0x7F080054;
  public static final int abc_vector_test=0x7F080055;
  /**
   * This entry continues the previous run at 0x7F080056. The next field jumps to 0x7F080068, so no
   * field in this class holds any of the 17 values from 0x7F080057 through 0x7F080067. Any code
   * that derives one identifier by adding an offset to another would land on a number with no name
   * here.
   */
  public static final int account_preference_category_divider=0x7F080056;
  /**
   * This pair is adjacent, at 0x7F080068 and 0x7F080069, and it is followed by a jump to
   * 0x7F080090.
   */
  public static final int alphabet_indexer_overlay=0x7F080068;
  public static final int alphabetic_indexer_bg=0x7F080069;
  /**
   * The four checkbox entries run from 0x7F080090 to 0x7F080093. The radio entries begin at
   * 0x7F080095, so 0x7F080094 belongs to no field here and the two groups cannot be walked as a
   * single range.
   */
  public static final int btn_checkbox_checked_mtrl=0x7F080090;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7F080091;
  public static final int btn_checkbox_unchecked_mtrl=0x7F080092;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7F080093;
  public static final int btn_radio_off_mtrl=0x7F080095;
  public static final int btn_radio_off_to_on_mtrl_animation=0x7F080096;
  public static final int btn_radio_on_mtrl=0x7F080097;
  public static final int btn_radio_on_to_off_mtrl_animation=0x7F080098;
  /**
   * This group has twelve consecutive values, from 0x7F08009D for capture_photo_close to
   * 0x7F0800A8 for capture_photo_switch_pressed, in the same order as the fields are listed.
   */
  public static final int capture_photo_close=0x7F08009D;
  public static final int capture_photo_ok=0x7F08009E;
  public static final int capture_photo_ok_normal=0x7F08009F;
  public static final int capture_photo_ok_pressed=0x7F0800A0;
  public static final int capture_photo_retake=0x7F0800A1;
  public static final int capture_photo_retake_normal=0x7F0800A2;
  public static final int capture_photo_retake_pressed=0x7F0800A3;
  public static final int capture_photo_rotate_diagram=0x7F0800A4;
  public static final int capture_photo_shutter=0x7F0800A5;
  public static final int capture_photo_switch=0x7F0800A6;
  public static final int capture_photo_switch_normal=0x7F0800A7;
  public static final int capture_photo_switch_pressed=0x7F0800A8;
  /**
   * The value 0x7F0800FF is followed directly by 0x7F080100 on the next field. That confirms the
   * identifiers are plain ascending ints whose low bits simply carry over, and they are not
   * grouped by byte. The run carries on through 0x7F080111, making 19 entries in all.
   */
  public static final int common_full_open_on_phone=0x7F0800FF;
  public static final int common_google_signin_btn_icon_dark=0x7F080100;
  public static final int common_google_signin_btn_icon_dark_focused=0x7F080101;
  public static final int common_google_signin_btn_icon_dark_normal=0x7F080102;
  public static final int common_google_signin_btn_icon_dark_normal_background=0x7F080103;
  public static final int common_google_signin_btn_icon_disabled=0x7F080104;
  public static final int common_google_signin_btn_icon_light=0x7F080105;
  public static final int common_google_signin_btn_icon_light_focused=0x7F080106;
  public static final int common_google_signin_btn_icon_light_normal=0x7F080107;
  public static final int common_google_signin_btn_icon_light_normal_background=0x7F080108;
  public static final int common_google_signin_btn_text_dark=0x7F080109;
  public static final int common_google_signin_btn_text_dark_focused=0x7F08010A;
  public static final int common_google_signin_btn_text_dark_normal=0x7F08010B;
  public static final int common_google_signin_btn_text_dark_normal_background=0x7F08010C;
  public static final int common_google_signin_btn_text_disabled=0x7F08010D;
  public static final int common_google_signin_btn_text_light=0x7F08010E;
  public static final int common_google_signin_btn_text_light_focused=0x7F08010F;
  public static final int common_google_signin_btn_text_light_normal=0x7F080110;
  public static final int common_google_signin_btn_text_light_normal_background=0x7F080111;
  /**
   * This is a lone value at 0x7F080116, with no neighbouring field on either side.
   */
  public static final int corner=0x7F080116;
  /**
   * These three entries share the 0x7F08012C to 0x7F08012E range. As elsewhere, the suffixes in
   * the names do not change how the values are assigned; the order alone decides them.
   */
  public static final int dialog_close_button=0x7F08012C;
  public static final int dialog_close_button_normal=0x7F08012D;
  public static final int dialog_close_button_pressed=0x7F08012E;
  /**
   * The error and face_privacy entries together fill the range 0x7F08015B to 0x7F08015F without a
   * break, even though their name prefixes differ. This shows that the numbering follows the
   * sorted order of the names and not any grouping by meaning.
   */
  public static final int error_page=0x7F08015B;
  public static final int error_page_connect=0x7F08015C;
  public static final int face_privacy_face_hint=0x7F08015D;
  public static final int face_privacy_light_hint=0x7F08015E;
  public static final int face_privacy_phone_hint=0x7F08015F;
  public static final int googleg_disabled_color_18=0x7F080164;
  public static final int googleg_standard_color_18=0x7F080165;
  /**
   * This entry continues directly from the two values just above it. The run reaches 0x7F08016A at
   * hollow_button_pressed, and then the next field skips to 0x7F08016D.
   */
  public static final int halfdialog_shape=0x7F080166;
  public static final int hollow_button_bg=0x7F080167;
  public static final int hollow_button_disable=0x7F080168;
  public static final int hollow_button_normal=0x7F080169;
  public static final int hollow_button_pressed=0x7F08016A;
  /**
   * These six values run from 0x7F08016D to 0x7F080172. The three contact-photo fields then start
   * at 0x7F080174, so 0x7F080173 is unnamed here.
   */
  public static final int ic_call_answer=0x7F08016D;
  public static final int ic_call_answer_low=0x7F08016E;
  public static final int ic_call_answer_video=0x7F08016F;
  public static final int ic_call_answer_video_low=0x7F080170;
  public static final int ic_call_decline=0x7F080171;
  public static final int ic_call_decline_low=0x7F080172;
  public static final int ic_contact_photo_bg=0x7F080174;
  public static final int ic_contact_photo_fg=0x7F080175;
  public static final int ic_contact_photo_mask=0x7F080176;
  /**
   * At 0x7F08017B this is the highest literal before the one field that has no initializer. The
   * next literal is 0x7F0801DA, and icon_shape, which sits between them in the source, is the only
   * field to fall inside that span.
   */
  public static final int ic_list_az_focus=0x7F08017B;
  /**
   * Because this field is final but has no initializer, it is not a compile-time constant. Readers
   * fetch it when the class is initialized instead of copying a literal into their own code, and
   * it cannot be used as a case label in a switch statement. Its single assignment is the one in
   * the static block, which Java requires to happen exactly once before the class finishes
   * initializing.
   */
  public static final int icon_shape;
  /**
   * The value 0x7F0801DA lies 16 above icon_shape's 0x7F0801CA. That leaves the 15 values from
   * 0x7F0801CB through 0x7F0801D9 with no field in this class.
   */
  public static final int id_privacy_camera_hint=0x7F0801DA;
  public static final int id_privacy_light_hint=0x7F0801DB;
  public static final int id_privacy_picture_hint=0x7F0801DC;
  /**
   * This group has ten consecutive values, from 0x7F0801FB to 0x7F080204 (0x204 minus 0x1FB is 9,
   * so there are ten entries). Fields ending in _n and _p sit right after the field that shares
   * their stem, because the order follows name sorting.
   */
  public static final int jr_norlatix_safe_keyboard_bar_bg=0x7F0801FB;
  public static final int jr_norlatix_safe_keyboard_bar_shield=0x7F0801FC;
  public static final int jr_norlatix_safe_keyboard_blue_key=0x7F0801FD;
  public static final int jr_norlatix_safe_keyboard_blue_key_n=0x7F0801FE;
  public static final int jr_norlatix_safe_keyboard_blue_key_p=0x7F0801FF;
  public static final int jr_norlatix_safe_keyboard_key=0x7F080200;
  public static final int jr_norlatix_safe_keyboard_key_del=0x7F080201;
  public static final int jr_norlatix_safe_keyboard_key_hide=0x7F080202;
  public static final int jr_norlatix_safe_keyboard_key_n=0x7F080203;
  public static final int jr_norlatix_safe_keyboard_key_p=0x7F080204;
  /**
   * At 0x7F080225 this field is followed by the largest jump in the class, to 0x7F0803E7. Code
   * must not assume the identifiers are dense or that they fit into a small array indexed by
   * value.
   */
  public static final int loading_circle=0x7F080225;
  /**
   * This is the longest run, with 84 consecutive values from 0x7F0803E7 to 0x7F08043A (0x43A minus
   * 0x3E7 is 0x53, which is 83 steps). Adding a new field within this block alphabetically would
   * shift no existing value only if that new field receives a value of its own that does not
   * collide with these.
   */
  public static final int miuisupport_action_bar_back=0x7F0803E7;
  public static final int miuisupport_action_bar_back_dark=0x7F0803E8;
  public static final int miuisupport_action_bar_back_light=0x7F0803E9;
  public static final int miuisupport_action_bar_back_normal_dark=0x7F0803EA;
  public static final int miuisupport_action_bar_back_normal_light=0x7F0803EB;
  public static final int miuisupport_action_bar_back_pressed_dark=0x7F0803EC;
  public static final int miuisupport_action_bar_back_pressed_light=0x7F0803ED;
  public static final int miuisupport_action_bar_close=0x7F0803EE;
  public static final int miuisupport_action_bar_close_dark=0x7F0803EF;
  public static final int miuisupport_action_bar_close_light=0x7F0803F0;
  public static final int miuisupport_action_bar_close_normal_dark=0x7F0803F1;
  public static final int miuisupport_action_bar_close_normal_light=0x7F0803F2;
  public static final int miuisupport_action_bar_close_pressed_dark=0x7F0803F3;
  public static final int miuisupport_action_bar_close_pressed_light=0x7F0803F4;
  public static final int miuisupport_action_mode_immersion_close=0x7F0803F5;
  public static final int miuisupport_action_mode_immersion_close_dark=0x7F0803F6;
  public static final int miuisupport_action_mode_immersion_close_dark_n=0x7F0803F7;
  public static final int miuisupport_action_mode_immersion_close_dark_p=0x7F0803F8;
  public static final int miuisupport_action_mode_immersion_close_light_n=0x7F0803F9;
  public static final int miuisupport_action_mode_immersion_close_light_p=0x7F0803FA;
  public static final int miuisupport_action_mode_immersion_more=0x7F0803FB;
  public static final int miuisupport_action_mode_immersion_more_dark=0x7F0803FC;
  public static final int miuisupport_action_mode_immersion_more_dark_n=0x7F0803FD;
  public static final int miuisupport_action_mode_immersion_more_dark_p=0x7F0803FE;
  public static final int miuisupport_action_mode_immersion_more_light_n=0x7F0803FF;
  public static final int miuisupport_action_mode_immersion_more_light_p=0x7F080400;
  /**
   * The dialog button entries come in threes: a base name followed by its normal and pressed
   * variants, each one higher than the last. For example, the first three run 0x7F080401,
   * 0x7F080402 and 0x7F080403.
   */
  public static final int miuisupport_btn_bg_alert_dialog_first_light=0x7F080401;
  public static final int miuisupport_btn_bg_alert_dialog_first_normal_light=0x7F080402;
  public static final int miuisupport_btn_bg_alert_dialog_first_pressed_light=0x7F080403;
  public static final int miuisupport_btn_bg_alert_dialog_last_light=0x7F080404;
  public static final int miuisupport_btn_bg_alert_dialog_last_normal_light=0x7F080405;
  public static final int miuisupport_btn_bg_alert_dialog_last_pressed_light=0x7F080406;
  public static final int miuisupport_btn_bg_alert_dialog_single_light=0x7F080407;
  public static final int miuisupport_btn_bg_alert_dialog_single_normal_light=0x7F080408;
  public static final int miuisupport_btn_bg_alert_dialog_single_pressed_light=0x7F080409;
  public static final int miuisupport_btn_bg_dialog_first_light=0x7F08040A;
  public static final int miuisupport_btn_bg_dialog_first_normal_light=0x7F08040B;
  public static final int miuisupport_btn_bg_dialog_first_pressed_light=0x7F08040C;
  public static final int miuisupport_btn_bg_dialog_last_light=0x7F08040D;
  public static final int miuisupport_btn_bg_dialog_last_normal_light=0x7F08040E;
  public static final int miuisupport_btn_bg_dialog_last_pressed_light=0x7F08040F;
  public static final int miuisupport_btn_bg_dialog_single_light=0x7F080410;
  public static final int miuisupport_btn_bg_dialog_single_normal_light=0x7F080411;
  public static final int miuisupport_btn_bg_dialog_single_pressed_light=0x7F080412;
  public static final int miuisupport_btn_checkbox_light=0x7F080413;
  public static final int miuisupport_btn_checkbox_off_normal_light=0x7F080414;
  public static final int miuisupport_btn_checkbox_on_normal_light=0x7F080415;
  public static final int miuisupport_btn_radio_light=0x7F080416;
  public static final int miuisupport_btn_radio_off_light=0x7F080417;
  public static final int miuisupport_btn_radio_on_light=0x7F080418;
  public static final int miuisupport_dialog_bg_light=0x7F080419;
  public static final int miuisupport_dialog_button_bar_bg=0x7F08041A;
  /**
   * The immersion entries use the same ascending scheme, but the sorting places normal_ and
   * pressed_ variants after the plain bottom, light and middle names. So a variant is not always
   * one step above its base name. For example, miuisupport_immersion_item_bg_bottom is 0x7F08041C,
   * while its normal variant is 0x7F08041F.
   */
  public static final int miuisupport_immersion_blur_mask_light=0x7F08041B;
  public static final int miuisupport_immersion_item_bg_bottom=0x7F08041C;
  public static final int miuisupport_immersion_item_bg_light=0x7F08041D;
  public static final int miuisupport_immersion_item_bg_middle=0x7F08041E;
  public static final int miuisupport_immersion_item_bg_normal_bottom=0x7F08041F;
  public static final int miuisupport_immersion_item_bg_normal_light=0x7F080420;
  public static final int miuisupport_immersion_item_bg_normal_middle=0x7F080421;
  public static final int miuisupport_immersion_item_bg_normal_single=0x7F080422;
  public static final int miuisupport_immersion_item_bg_normal_top=0x7F080423;
  public static final int miuisupport_immersion_item_bg_pressed_bottom=0x7F080424;
  public static final int miuisupport_immersion_item_bg_pressed_light=0x7F080425;
  public static final int miuisupport_immersion_item_bg_pressed_middle=0x7F080426;
  public static final int miuisupport_immersion_item_bg_pressed_single=0x7F080427;
  public static final int miuisupport_immersion_item_bg_pressed_top=0x7F080428;
  public static final int miuisupport_immersion_item_bg_single=0x7F080429;
  public static final int miuisupport_immersion_item_bg_top=0x7F08042A;
  public static final int miuisupport_immersion_item_overstepped_light=0x7F08042B;
  public static final int miuisupport_immersion_item_overstepped_normal_light=0x7F08042C;
  public static final int miuisupport_immersion_item_overstepped_pressed_light=0x7F08042D;
  public static final int miuisupport_immersion_window_footer_background_light=0x7F08042E;
  public static final int miuisupport_immersion_window_footer_background_oled_light=0x7F08042F;
  /**
   * The list-item and scrollbar entries close the 84-value run at 0x7F08043A. The next field,
   * notification_action_background, starts at 0x7F080449, so 14 values in between have no field
   * here.
   */
  public static final int miuisupport_list_item_bg_light=0x7F080430;
  public static final int miuisupport_list_item_bg_normal_light=0x7F080431;
  public static final int miuisupport_list_item_bg_pressed_light=0x7F080432;
  public static final int miuisupport_list_item_bg_selected_light=0x7F080433;
  public static final int miuisupport_list_item_overstepped_light=0x7F080434;
  public static final int miuisupport_list_item_overstepped_pressed_light=0x7F080435;
  public static final int miuisupport_progressbar_horizontal=0x7F080436;
  public static final int miuisupport_progressbar_indeterminate_circle=0x7F080437;
  public static final int miuisupport_progressbar_indeterminate_light=0x7F080438;
  public static final int miuisupport_scrollbar_thumb_horizontal_light=0x7F080439;
  public static final int miuisupport_scrollbar_thumb_vertical_light=0x7F08043A;
  /**
   * These twelve notification entries run without a break from 0x7F080449 to 0x7F080454. They are
   * then followed by a skip of two values to 0x7F080457.
   */
  public static final int notification_action_background=0x7F080449;
  public static final int notification_bg=0x7F08044A;
  public static final int notification_bg_low=0x7F08044B;
  public static final int notification_bg_low_normal=0x7F08044C;
  public static final int notification_bg_low_pressed=0x7F08044D;
  public static final int notification_bg_normal=0x7F08044E;
  public static final int notification_bg_normal_pressed=0x7F08044F;
  public static final int notification_icon_background=0x7F080450;
  public static final int notification_template_icon_bg=0x7F080451;
  public static final int notification_template_icon_low_bg=0x7F080452;
  public static final int notification_tile_bg=0x7F080453;
  public static final int notify_panel_notification_icon_bg=0x7F080454;
  /**
   * The passport entries run from 0x7F080457 to 0x7F080467 as 17 values. After that, 0x7F080468
   * has no field, and the rest continue from 0x7F080469.
   */
  public static final int passport_action_bar_back_light=0x7F080457;
  public static final int passport_action_bar_back_normal_light=0x7F080458;
  public static final int passport_action_bar_back_pressed_light=0x7F080459;
  public static final int passport_action_bar_bg_light=0x7F08045A;
  public static final int passport_action_mode_bg_dialog_light=0x7F08045B;
  public static final int passport_action_mode_split_bg_dialog_light=0x7F08045C;
  public static final int passport_alphabet_indexer_bg=0x7F08045D;
  public static final int passport_alphabet_indexer_overlay=0x7F08045E;
  public static final int passport_alphabet_indexer_text_highlight_bg=0x7F08045F;
  public static final int passport_area_code_select_arrow_enable=0x7F080460;
  public static final int passport_auth_logo=0x7F080461;
  public static final int passport_back_icon=0x7F080462;
  public static final int passport_checkbox_bg=0x7F080463;
  public static final int passport_common_round_button_bg=0x7F080464;
  public static final int passport_common_round_button_bg_disabled=0x7F080465;
  public static final int passport_common_round_button_bg_normal=0x7F080466;
  public static final int passport_common_round_button_bg_pressed=0x7F080467;
  /**
   * This field restarts the passport numbering at 0x7F080469, one past the unnamed 0x7F080468. It
   * begins a 38-value stretch that ends at 0x7F08048E with passport_window_bg_light.
   */
  public static final int passport_default_avatar=0x7F080469;
  public static final int passport_dialog_bg=0x7F08046A;
  public static final int passport_dialog_close_icon=0x7F08046B;
  public static final int passport_edit_text_clear_all=0x7F08046C;
  public static final int passport_edit_text_cursor=0x7F08046D;
  public static final int passport_edit_text_layout_bg=0x7F08046E;
  public static final int passport_edit_text_layout_bg_focused=0x7F08046F;
  public static final int passport_edit_text_layout_bg_normal=0x7F080470;
  public static final int passport_highlight_round_button_bg=0x7F080471;
  public static final int passport_highlight_round_button_bg_disabled=0x7F080472;
  public static final int passport_highlight_round_button_bg_normal=0x7F080473;
  public static final int passport_highlight_round_button_bg_pressed=0x7F080474;
  public static final int passport_ic_account_xiaomi=0x7F080475;
  public static final int passport_ic_checkbox_checked=0x7F080476;
  public static final int passport_ic_checkbox_unchecked=0x7F080477;
  public static final int passport_ic_sns_facebook=0x7F080478;
  public static final int passport_ic_sns_google=0x7F080479;
  public static final int passport_ic_sns_qq=0x7F08047A;
  public static final int passport_ic_sns_wechat=0x7F08047B;
  public static final int passport_ic_sns_weibo=0x7F08047C;
  public static final int passport_ic_sound_wave=0x7F08047D;
  public static final int passport_ic_sound_wave_retry=0x7F08047E;
  public static final int passport_ic_user_avatar_default=0x7F08047F;
  /**
   * The three avatar fields whose names end in sim, sim1 and sim2 hold 0x7F080480, 0x7F080481 and
   * 0x7F080482. The digits in the names have no arithmetic link to the values beyond their sorted
   * position.
   */
  public static final int passport_ic_user_avatar_sim=0x7F080480;
  public static final int passport_ic_user_avatar_sim1=0x7F080481;
  public static final int passport_ic_user_avatar_sim2=0x7F080482;
  public static final int passport_list_item_selected=0x7F080483;
  public static final int passport_mi_to=0x7F080484;
  public static final int passport_no_network=0x7F080485;
  public static final int passport_password_not_show=0x7F080486;
  public static final int passport_password_show=0x7F080487;
  public static final int passport_password_toggle=0x7F080488;
  public static final int passport_phone_number_card_bg=0x7F080489;
  public static final int passport_preference_item_arrow=0x7F08048A;
  public static final int passport_progress_bar=0x7F08048B;
  public static final int passport_progressbar_indeterminate_drawable=0x7F08048C;
  public static final int passport_verification_def_dialog_bg=0x7F08048D;
  public static final int passport_window_bg_light=0x7F08048E;
  /**
   * This trio covers 0x7F0804A0 to 0x7F0804A2, after a skip of 17 values from the end of the
   * passport run.
   */
  public static final int progressbar_circle_icon=0x7F0804A0;
  public static final int progressbar_circle_icon_dark=0x7F0804A1;
  public static final int progressbar_circle_icon_light=0x7F0804A2;
  /**
   * This field is isolated at 0x7F0804B7, with unnamed values on both sides in this class.
   */
  public static final int shield_wait=0x7F0804B7;
  /**
   * These three entries are consecutive, from 0x7F0804C9 to 0x7F0804CB, even though the first
   * name's prefix differs from the other two.
   */
  public static final int toast_bg=0x7F0804C9;
  public static final int tooltip_frame_dark=0x7F0804CA;
  public static final int tooltip_frame_light=0x7F0804CB;
  /**
   * The three user_guide values from 0x7F0804CD to 0x7F0804CF are the highest in the class. Every
   * identifier here therefore lies between 0x7F080007 and 0x7F0804CF inclusive.
   */
  public static final int user_guide_bg=0x7F0804CD;
  public static final int user_guide_inner_tip=0x7F0804CE;
  public static final int user_guide_outer_tip=0x7F0804CF;
  static {
    // The assigned value, 0x7F0801CA, falls between ic_list_az_focus at 0x7F08017B and
    // id_privacy_camera_hint at 0x7F0801DA. That keeps the strictly ascending order of the whole
    // table intact, even though this assignment sits at the end of the source.
    icon_shape=0x7F0801CA;
  }
  /**
   * The private constructor makes sure that no instance is ever created outside this class.
   * Nothing inside the class calls it either.
   */
  private R$drawable() {}

}
