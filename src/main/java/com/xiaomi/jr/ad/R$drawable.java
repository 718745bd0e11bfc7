/*
 * Holds named int constants for drawables, each a fixed hexadecimal literal in the 0x7f08xxxx form
 * that Android resource IDs take, so other code can pass a name instead of a raw number to APIs
 * that accept a drawable resource ID. Nothing here computes anything: every member is a static
 * final int with a literal initializer, and the only other member is a private constructor.
 * Because each initializer is a constant expression, the Java compiler copies the value into any
 * class that reads it, so a caller sees a changed value only after it is recompiled. The values
 * rise strictly from the first field to the last, which makes each one distinct within the class.
 */
package com.xiaomi.jr.ad;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside and is used only through its static fields. Since the fields are
 * compile-time constants, they are also legal as case labels in a switch over an int ID, and a
 * read such as R$drawable.loading_circle evaluates to 0x7f080225 without loading this class.
 */
public final class R$drawable {
	/**
	 * Values from here through account_preference_category_divider climb by exactly one, from
	 * 0x7f080007 to 0x7f080056, which is 80 fields with no hole. All values in the class lie
	 * between 0x7f080007 (2131230727) and 0x7f0804cf (2131231951), both below Integer.MAX_VALUE,
	 * so every constant is a positive int.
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
	public static final int account_preference_category_divider = 0x7f080056;
	/**
	 * The sequence jumps here from 0x7f080056 to 0x7f080068. The 17 values from 0x7f080057 through
	 * 0x7f080067 have no field in this class, so no name here refers to them.
	 */
	public static final int alphabet_indexer_overlay = 0x7f080068;
	public static final int alphabetic_indexer_bg = 0x7f080069;

	/**
	 * The values resume at 0x7f080090 after 0x7f080069. The four checkbox entries that start here
	 * take the adjacent values 0x7f080090 through 0x7f080093.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080090;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080091;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080092;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080093;
	/**
	 * 0x7f080094 has no field, so the radio entries start at 0x7f080095. Arithmetic on neighbours
	 * does not work across this hole: btn_checkbox_unchecked_to_checked_mtrl_animation + 1 gives
	 * 0x7f080094, not btn_radio_off_mtrl.
	 */
	public static final int btn_radio_off_mtrl = 0x7f080095;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080096;
	public static final int btn_radio_on_mtrl = 0x7f080097;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080098;
	/**
	 * A wide jump from 0x7f080098 to 0x7f08012c. The three dialog close button entries that start
	 * here sit at adjacent values 0x7f08012c, 0x7f08012d and 0x7f08012e, but only the literals tie
	 * them together, so each must be referenced by its own name.
	 */
	public static final int dialog_close_button = 0x7f08012c;
	public static final int dialog_close_button_normal = 0x7f08012d;
	public static final int dialog_close_button_pressed = 0x7f08012e;
	public static final int error_page = 0x7f08015b;
	public static final int error_page_connect = 0x7f08015c;
	public static final int face_privacy_face_hint = 0x7f08015d;
	public static final int face_privacy_light_hint = 0x7f08015e;
	public static final int face_privacy_phone_hint = 0x7f08015f;
	public static final int halfdialog_shape = 0x7f080166;
	public static final int hollow_button_bg = 0x7f080167;
	public static final int hollow_button_disable = 0x7f080168;
	public static final int hollow_button_normal = 0x7f080169;
	public static final int hollow_button_pressed = 0x7f08016a;
	public static final int ic_contact_photo_bg = 0x7f080174;
	public static final int ic_contact_photo_fg = 0x7f080175;
	public static final int ic_contact_photo_mask = 0x7f080176;
	public static final int ic_list_az_focus = 0x7f08017b;
	/**
	 * Another gap, from 0x7f08017b to 0x7f0801da. The three id_privacy entries that begin here
	 * take 0x7f0801da to 0x7f0801dc.
	 */
	public static final int id_privacy_camera_hint = 0x7f0801da;
	public static final int id_privacy_light_hint = 0x7f0801db;
	public static final int id_privacy_picture_hint = 0x7f0801dc;

	/**
	 * loading_circle stands alone at 0x7f080225. No field holds a value from 0x7f0801dd to
	 * 0x7f080224 before it, or from 0x7f080226 to 0x7f0803e6 after it.
	 */
	public static final int loading_circle = 0x7f080225;
	
	/**
	 * From here through miuisupport_scrollbar_thumb_vertical_light, the values run without a hole
	 * from 0x7f0803e7 to 0x7f08043a, which is 84 fields.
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
	 * The dialog button backgrounds come in threes: a plain name followed by normal and pressed
	 * variants at the next two values, for example 0x7f080401, 0x7f080402 and 0x7f080403. They are
	 * still separate IDs, and code must name whichever one it needs.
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
	 * The immersion item backgrounds are not grouped by state in value order. The plain bottom,
	 * light, middle, single and top names are split around the normal and pressed runs, for
	 * example bottom at 0x7f08041c and top at 0x7f08042a. A name's neighbours by value are
	 * therefore not always its state variants.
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
	 * After 0x7f08043a, the notification entries run without a hole from 0x7f080449 to 0x7f080454,
	 * which is twelve fields.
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
	 * 0x7f080455 and 0x7f080456 have no field, so the passport entries begin at 0x7f080457. They
	 * run without a hole up to 0x7f080467.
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
	 * 0x7f080468 is not declared, so passport_default_avatar sits at 0x7f080469 rather than
	 * directly after the pressed round button background. This is the only hole among the passport
	 * values, which then run without a hole to 0x7f08048e.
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
	 * The remaining values sit after further gaps. This group takes 0x7f0804a0 to 0x7f0804a2, and
	 * the tooltip frames take 0x7f0804ca and 0x7f0804cb.
	 */
	public static final int progressbar_circle_icon = 0x7f0804a0;
	public static final int progressbar_circle_icon_dark = 0x7f0804a1;
	public static final int progressbar_circle_icon_light = 0x7f0804a2;
	public static final int tooltip_frame_dark = 0x7f0804ca;
	public static final int tooltip_frame_light = 0x7f0804cb;
	/**
	 * 0x7f0804cc has no field, so the three user guide entries take 0x7f0804cd to 0x7f0804cf. The
	 * last of these is the highest value in the class.
	 */
	public static final int user_guide_bg = 0x7f0804cd;
	public static final int user_guide_inner_tip = 0x7f0804ce;
	public static final int user_guide_outer_tip = 0x7f0804cf;
	/**
	 * Declaring this private constructor stops Java from adding a public default one, so new
	 * R$drawable() compiles only inside this class. An instance would carry no state anyway,
	 * because every field is static.
	 */
	private R$drawable() {}
}
