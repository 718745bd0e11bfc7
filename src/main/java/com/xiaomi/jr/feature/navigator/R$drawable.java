/*
 * Maps drawable resource names to the integer ids that Android resource calls such as getDrawable
 * accept, one public static final int per drawable, so code can name an image or shape instead of
 * a raw number. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that reads it. If a value here changes, classes compiled against the old one keep
 * the old number until they are rebuilt, and they would then ask for a different drawable or for
 * an id with no drawable behind it. The class holds no mutable state, needs no call order and
 * cannot be instantiated.
 */
package com.xiaomi.jr.feature.navigator;

/**
 * Final, with only static constants and a private constructor, so it serves purely as a namespace:
 * a subclass or an instance would add nothing, and fields are read as R$drawable.name.
 */
public final class R$drawable {

	/**
	 * Listed first, though its value, 2131230806, falls between abc_vector_test (2131230805) and
	 * alphabet_indexer_overlay (2131230824). Where a field sits in the file has no effect; only
	 * the number identifies the drawable, and no two fields in this class share a value.
	 */
	public static final int account_preference_category_divider = 2131230806;

	/**
	 * The abc_ entries run from 2131230727 to 2131230805 with no gap, one id per name in
	 * alphabetical order. Read the field rather than adding an offset to a neighbor's id, because
	 * the spacing elsewhere in this class is uneven.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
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
	/**
	 * Within a family the ids follow name order, so this entry sits between
	 * abc_ic_ab_back_material (2131230748) and abc_ic_clear_material (2131230750). Its own value
	 * does not depend on the characters of its name.
	 */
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
	 * Values jump here from 2131230806 to 2131230824. Because the ids are not contiguous across
	 * families, a range test such as "first field <= id <= last field" cannot show that an id
	 * belongs to one of these fields.
	 */
	public static final int alphabet_indexer_overlay = 2131230824;
	public static final int alphabetic_indexer_bg = 2131230825;
	/**
	 * The btn_ entries take 2131230864 to 2131230867 and then 2131230869. No field in this class
	 * holds 2131230868, so each neighbor must be read by name, not by counting.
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
	 * The ids leap from 2131230872 to 2131231078 and then to 2131231092. Ids further down are not
	 * derived from this one: each field carries its own value.
	 */
	public static final int halfdialog_shape = 2131231078;
	public static final int ic_contact_photo_bg = 2131231092;
	public static final int ic_contact_photo_fg = 2131231093;
	public static final int ic_contact_photo_mask = 2131231094;
	/**
	 * The last of a short run of single entries. The next field, notification_action_background,
	 * starts a new contiguous block at 2131231817.
	 */
	public static final int ic_list_az_focus = 2131231099;

	/**
	 * The notification_ and notify_ entries run without a gap from 2131231817 to 2131231828, one
	 * id per name in alphabetical order.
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
	 * The passport_ family begins at 2131231831 and continues without a gap to 2131231847 on the
	 * line for passport_common_round_button_bg_pressed.
	 */
	public static final int passport_action_bar_back_light = 2131231831;
	public static final int passport_action_bar_back_normal_light = 2131231832;
	public static final int passport_action_bar_back_pressed_light = 2131231833;
	public static final int passport_action_bar_bg_light = 2131231834;
	public static final int passport_action_mode_bg_dialog_light = 2131231835;
	public static final int passport_action_mode_split_bg_dialog_light = 2131231836;

	/**
	 * Follows directly from passport_action_mode_split_bg_dialog_light (2131231836). The blank
	 * line above does not mark a break in the numbering.
	 */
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
	 * The numbering resumes at 2131231849 after 2131231847, so no field here holds 2131231848.
	 * From this line to passport_window_bg_light the ids again rise by one per name, ending at
	 * 2131231886.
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
	/**
	 * Among the passport_ids, the ic_ entries also rise by one in alphabetical order, from
	 * 2131231861 here to 2131231874 at passport_ic_user_avatar_sim2.
	 */
	public static final int passport_ic_account_xiaomi = 2131231861;
	public static final int passport_ic_checkbox_checked = 2131231862;
	public static final int passport_ic_checkbox_unchecked = 2131231863;
	public static final int passport_ic_sns_facebook = 2131231864;
	public static final int passport_ic_sns_google = 2131231865;
	public static final int passport_ic_sns_qq = 2131231866;
	public static final int passport_ic_sns_wechat = 2131231867;
	/**
	 * Like the other sns icons, this is only an id. Picking which of them to show, and acting on
	 * that choice, happens in whatever code reads these fields.
	 */
	public static final int passport_ic_sns_weibo = 2131231868;
	public static final int passport_ic_sound_wave = 2131231869;
	public static final int passport_ic_sound_wave_retry = 2131231870;
	public static final int passport_ic_user_avatar_default = 2131231871;
	public static final int passport_ic_user_avatar_sim = 2131231872;
	public static final int passport_ic_user_avatar_sim1 = 2131231873;
	public static final int passport_ic_user_avatar_sim2 = 2131231874;
	public static final int passport_list_item_selected = 2131231875;
	public static final int passport_mi_to = 2131231876;
	public static final int passport_no_network = 2131231877;
	public static final int passport_password_not_show = 2131231878;
	public static final int passport_password_show = 2131231879;
	/**
	 * Two states have their own fields on the lines above, passport_password_not_show and
	 * passport_password_show. Code can ask for either state directly, or for this separate id.
	 */
	public static final int passport_password_toggle = 2131231880;
	public static final int passport_phone_number_card_bg = 2131231881;
	public static final int passport_preference_item_arrow = 2131231882;
	public static final int passport_progress_bar = 2131231883;
	public static final int passport_progressbar_indeterminate_drawable = 2131231884;
	public static final int passport_verification_def_dialog_bg = 2131231885;
	public static final int passport_window_bg_light = 2131231886;
	/**
	 * The tooltip_ pair, 2131231946 and 2131231947, holds the largest values in the class. They
	 * keep the same ascending, name-ordered rule as every block above.
	 */
	public static final int tooltip_frame_dark = 2131231946;
	public static final int tooltip_frame_light = 2131231947;

	/**
	 * Being private, the constructor makes new R$drawable() a compile error outside this class. No
	 * code inside the class calls it, so no instance is ever created and every use is a static
	 * field read.
	 */
	private R$drawable() {
	}
}
