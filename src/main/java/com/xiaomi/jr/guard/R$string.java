/*
 * Declares a holder of int constants, each naming one string resource under the identifier
 * convention of Android's generated R classes, so other code can refer to text by a fixed number
 * instead of a literal. Most fields are compile-time constants set where they are declared.
 * Twenty-three are blank finals that get their values in the static initializer at the end, and so
 * behave differently when compiled and loaded. No state changes after class initialisation and no
 * method does any work. The only ordering need is that the static block runs before any blank
 * final is read, and the JVM guarantees this.
 */
package com.xiaomi.jr.guard;

/**
 * Being final, with only static members and a private constructor, the class acts as a namespace:
 * nothing can subclass it to add or shadow IDs. The dollar sign is part of this top-level class's
 * own name, so references must spell it R$string; R.string would point at a nested class named
 * string inside some class R.
 */
public final class R$string {
    /**
     * A static final int with a constant initializer is a compile-time constant, so javac copies
     * the number into each class that reads it, and after a value changes here every referring
     * class must be recompiled. In declaration order each value is larger than the one before,
     * from 2131886081 here to 2131889091 at the last field, so no two fields share an ID.
     */
    public static final int abc_action_bar_home_description = 2131886081;
    public static final int abc_action_bar_up_description = 2131886082;
    public static final int abc_action_menu_overflow_description = 2131886083;
    public static final int abc_action_mode_done = 2131886084;
    public static final int abc_activity_chooser_view_see_all = 2131886085;
    public static final int abc_activitychooserview_choose_application = 2131886086;
    public static final int abc_capital_off = 2131886087;
    public static final int abc_capital_on = 2131886088;
    public static final int abc_menu_alt_shortcut_label = 2131886089;
    public static final int abc_menu_ctrl_shortcut_label = 2131886090;
    public static final int abc_menu_delete_shortcut_label = 2131886091;
    public static final int abc_menu_enter_shortcut_label = 2131886092;
    public static final int abc_menu_function_shortcut_label = 2131886093;
    public static final int abc_menu_meta_shortcut_label = 2131886094;
    public static final int abc_menu_shift_shortcut_label = 2131886095;
    public static final int abc_menu_space_shortcut_label = 2131886096;
    public static final int abc_menu_sym_shortcut_label = 2131886097;
    public static final int abc_prepend_shortcut_label = 2131886098;
    public static final int abc_search_hint = 2131886099;
    public static final int abc_searchview_description_clear = 2131886100;
    public static final int abc_searchview_description_query = 2131886101;
    public static final int abc_searchview_description_search = 2131886102;
    public static final int abc_searchview_description_submit = 2131886103;
    public static final int abc_searchview_description_voice = 2131886104;
    public static final int abc_shareactionprovider_share_with = 2131886105;
    public static final int abc_shareactionprovider_share_with_application = 2131886106;
    /**
     * The 27 fields of this abc_ run sit on consecutive IDs, 2131886081 through 2131886107. The
     * next field jumps to 2131886120, so IDs are not dense across the file, and no code may
     * compute one ID by adding an offset to another.
     */
    public static final int abc_toolbar_collapse_description = 2131886107;
    public static final int alert_dialog_default_title = 2131886120;
    /**
     * As in any R class, this holds only the numeric ID of the app_name entry, not its text;
     * turning it into a string takes a lookup through the platform resources, which pick the
     * localized value.
     */
    public static final int app_name = 2131886125;
    /**
     * cancel at 2131886169 is one of several cancel-like fields with distinct IDs, alongside
     * norlatix_button_cancel at 2131887365, passport_request_cancel at 2131888111 and
     * permission_cancel at 2131888236, so swapping one for another selects a different resource
     * entry even if the texts match.
     */
    public static final int cancel = 2131886169;
    /**
     * With no initializer, this blank final is not a constant variable. Its value is read from the
     * class at run time instead of being copied into callers, it cannot be a switch case label or
     * an annotation element value, and reading it triggers initialisation of R$string. Java's
     * definite-assignment rule requires exactly one assignment in the static block.
     */
    public static final int change_lock_pattern;
    /**
     * The blank finals keep the same ascending order as the initialised fields:
     * change_lock_pattern, assigned 2131886277 later, falls between cancel at 2131886169 and this
     * confirm at 2131886406.
     */
    public static final int confirm = 2131886406;
    public static final int deleting = 2131886454;
    public static final int dialog_confirm_text_i_know = 2131886490;
    public static final int disable_fingerprint_fail = 2131886498;
    /**
     * disable_lock_pattern gets 2131886500 in the static block, between disable_fingerprint_fail
     * above at 2131886498 and enable_fingerprint_fail below at 2131886550. Read from a static
     * initializer that runs during a circular initialisation of R$string itself, it would still
     * show the default 0.
     */
    public static final int disable_lock_pattern;
    public static final int enable_fingerprint_fail = 2131886550;
    /**
     * Like every field here, an application id or protocol scheme entry holds only the ID of a
     * string resource. Code that needs the identifier text itself must resolve it through the
     * resources; it cannot use this number directly.
     */
    public static final int facebook_application_id = 2131886654;
    public static final int facebook_login_protocol_scheme = 2131886655;
    /**
     * The fingerprint_verify trio is split. input_password is a constant at 2131886672, while
     * prompt and retry_prompt, at 2131886673 and 2131886674, are blank finals. So only the first
     * can be a case label, even though the three IDs are consecutive.
     */
    public static final int fingerprint_verify_input_password = 2131886672;
    public static final int fingerprint_verify_prompt;
    public static final int fingerprint_verify_retry_prompt;
    public static final int gesture_password_title = 2131886747;
    public static final int google_application_id = 2131886755;
    public static final int guard_switch_to_fingerprint = 2131886759;
    public static final int guard_switch_to_password = 2131886760;
    public static final int guard_verify_fingerprint = 2131886761;
    /**
     * input_hint and input_pattern_hint_text receive 2131886835 and 2131886837 in the static
     * block. The skipped 2131886836 is not declared in this class, another case where stepping
     * between IDs arithmetically would land on something unnamed here.
     */
    public static final int input_hint;
    public static final int input_pattern_hint_text;
    /**
     * From here to lockscreen_access_pattern_start every field is a blank final except
     * lockpattern_guard_wrong_exit. The static block fills 2131887058 and 2131887059, wrong_exit
     * holds 2131887060 as a constant, and the block resumes at 2131887061. The run from 2131887058
     * to 2131887074 is therefore contiguous across both kinds of declaration.
     */
    public static final int lockpattern_guard_confirmed;
    public static final int lockpattern_guard_left_try;
    /**
     * As the only constant in its run, wrong_exit alone is inlined into callers and usable as a
     * case label. A switch that also lists its blank-final neighbours would not compile at their
     * labels; an if-else chain over the same fields would.
     */
    public static final int lockpattern_guard_wrong_exit = 2131887060;
    public static final int lockpattern_guard_wrong_too_much;
    public static final int lockpattern_need_to_confirm;
    public static final int lockpattern_need_to_confirm_wrong;
    public static final int lockpattern_pattern_confirmed_header;
    public static final int lockpattern_pattern_entered_header;
    public static final int lockpattern_recording_incorrect_too_short;
    public static final int lockpattern_recording_intro_header;
    public static final int lockpattern_retry_text;
    public static final int lockpattern_same_with_old_pattern;
    /**
     * The five lockscreen_access_ fields take 2131887070 to 2131887074 in the static block, in the
     * order declared here. Keeping the declaration and assignment lists aligned makes each pairing
     * easy to check by eye.
     */
    public static final int lockscreen_access_pattern_area;
    public static final int lockscreen_access_pattern_cell_added_verbose;
    public static final int lockscreen_access_pattern_cleared;
    public static final int lockscreen_access_pattern_detected;
    public static final int lockscreen_access_pattern_start;
    /**
     * The norlatix_ fields run from 2131887157 to 2131887847 with many gaps. For example,
     * button_done at 2131887369 follows button_confirm at 2131887367, and 2131887368 is not
     * declared here. Every field in this run is a compile-time constant.
     */
    public static final int norlatix_agreement = 2131887157;
    public static final int norlatix_bill_error_db = 2131887221;
    public static final int norlatix_button_agree = 2131887364;
    public static final int norlatix_button_cancel = 2131887365;
    public static final int norlatix_button_close = 2131887366;
    public static final int norlatix_button_confirm = 2131887367;
    public static final int norlatix_button_done = 2131887369;
    public static final int norlatix_button_finish = 2131887370;
    public static final int norlatix_button_next = 2131887371;
    public static final int norlatix_button_ok = 2131887372;
    public static final int norlatix_cancel_without_ug_bo = 2131887381;
    public static final int norlatix_choose_expiration_date = 2131887421;
    public static final int norlatix_click_retry = 2131887423;
    public static final int norlatix_continue = 2131887426;
    public static final int norlatix_counter_pay_confirm_button = 2131887485;
    public static final int norlatix_counter_term_confirm_button = 2131887497;
    public static final int norlatix_date_picker_label_month = 2131887512;
    public static final int norlatix_date_picker_label_year = 2131887513;
    /**
     * The eight error_ entries occupy 2131887516 to 2131887523 with no gap. Code that maps a
     * condition to one of them still has to name each field, because the shown code ties no
     * ordering to any error value.
     */
    public static final int norlatix_error_account_changed = 2131887516;
    public static final int norlatix_error_account_throtting = 2131887517;
    public static final int norlatix_error_auth = 2131887518;
    public static final int norlatix_error_cert_date = 2131887519;
    public static final int norlatix_error_common = 2131887520;
    public static final int norlatix_error_invalid_device = 2131887521;
    public static final int norlatix_error_network = 2131887522;
    public static final int norlatix_error_server = 2131887523;
    public static final int norlatix_face_auth_agreement = 2131887524;
    /**
     * format_date, format_date_slash and format_time hold 2131887553 to 2131887555. Any pattern
     * text lives in the resources; these fields carry only the IDs used to fetch it.
     */
    public static final int norlatix_format_date = 2131887553;
    public static final int norlatix_format_date_slash = 2131887554;
    public static final int norlatix_format_time = 2131887555;
    public static final int norlatix_hybrid_feature_select_image = 2131887559;
    public static final int norlatix_hybrid_location_permission_dialog = 2131887560;
    public static final int norlatix_hybrid_location_permission_title_default = 2131887561;
    public static final int norlatix_key_text_dot = 2131887587;
    public static final int norlatix_key_text_forget_password = 2131887588;
    public static final int norlatix_key_text_x = 2131887589;
    public static final int norlatix_loading = 2131887592;
    public static final int norlatix_mi_account = 2131887595;
    public static final int norlatix_more_operation = 2131887605;
    public static final int norlatix_not_set = 2131887608;
    public static final int norlatix_notice_close_text = 2131887609;
    /**
     * The permanently_denied_perm_ group takes seven consecutive IDs, 2131887643 to 2131887649,
     * with one field for each single or combined suffix. Combined cases such as storage_camera are
     * separate entries, not built from the single ones.
     */
    public static final int norlatix_permanently_denied_perm_camera = 2131887643;
    public static final int norlatix_permanently_denied_perm_contacts = 2131887644;
    public static final int norlatix_permanently_denied_perm_location = 2131887645;
    public static final int norlatix_permanently_denied_perm_phonestate = 2131887646;
    public static final int norlatix_permanently_denied_perm_phonestate_location = 2131887647;
    public static final int norlatix_permanently_denied_perm_storage = 2131887648;
    public static final int norlatix_permanently_denied_perm_storage_camera = 2131887649;
    public static final int norlatix_process_expired = 2131887654;
    public static final int norlatix_quit = 2131887657;
    public static final int norlatix_retry = 2131887674;
    public static final int norlatix_retry_again = 2131887675;
    public static final int norlatix_return = 2131887676;
    /**
     * The three safe_keyboard entries take 2131887681 to 2131887683. Two are content descriptions,
     * which an accessibility service reads aloud, so their text is spoken rather than shown.
     */
    public static final int norlatix_safe_keyboard_close_keyboard_content_description = 2131887681;
    public static final int norlatix_safe_keyboard_delete_button_content_description = 2131887682;
    public static final int norlatix_safe_keyboard_title = 2131887683;
    public static final int norlatix_user_balance_call_service = 2131887797;
    public static final int norlatix_wait_retry = 2131887840;
    public static final int norlatix_web_error_network = 2131887842;
    public static final int norlatix_web_error_server = 2131887843;
    public static final int norlatix_web_login = 2131887844;
    public static final int norlatix_web_login_app_description = 2131887845;
    public static final int norlatix_web_login_description = 2131887846;
    public static final int norlatix_web_login_waiting = 2131887847;
    /**
     * The denominate_ entries hold 2131887857 to 2131887861 and the dialog_license_ entries
     * 2131887862 to 2131887864. They come after the norlatix_ block even though their prefix sorts
     * earlier, which shows the fields follow ID order, not name order.
     */
    public static final int miui_denominate_hundred_thousand = 2131887857;
    public static final int miui_denominate_million = 2131887858;
    public static final int miui_denominate_symbol_text = 2131887859;
    public static final int miui_denominate_ten_thousand = 2131887860;
    public static final int miui_denominate_thousand = 2131887861;
    public static final int miui_dialog_license_check = 2131887862;
    public static final int miui_dialog_license_text = 2131887863;
    public static final int miui_dialog_license_toast = 2131887864;
    /**
     * The passport_ fields take 204 consecutive IDs, 2131887993 to 2131888196, one per declaration
     * with no gap. For example, passport_account_error_shorter_user_name at 2131887999 is followed
     * directly by passport_account_error_user_name at 2131888000.
     */
    public static final int passport_access_denied = 2131887993;
    public static final int passport_account_crop_user_avatar = 2131887994;
    public static final int passport_account_empty_user_name = 2131887995;
    public static final int passport_account_error_all_space_user_name = 2131887996;
    public static final int passport_account_error_invalid_user_name = 2131887997;
    public static final int passport_account_error_longer_user_name = 2131887998;
    public static final int passport_account_error_shorter_user_name = 2131887999;
    public static final int passport_account_error_user_name = 2131888000;
    public static final int passport_account_invalid_user_avatar = 2131888001;
    public static final int passport_account_name = 2131888002;
    public static final int passport_account_no_set = 2131888003;
    public static final int passport_account_none_bind_info = 2131888004;
    public static final int passport_account_none_user_name = 2131888005;
    public static final int passport_account_secure_info_pref_title = 2131888006;
    public static final int passport_account_security_info_pref_title = 2131888007;
    public static final int passport_account_user_avatar = 2131888008;
    public static final int passport_account_user_avatar_from_album = 2131888009;
    public static final int passport_account_user_avatar_from_camera = 2131888010;
    public static final int passport_account_user_base_info = 2131888011;
    public static final int passport_account_user_details = 2131888012;
    public static final int passport_account_user_email = 2131888013;
    public static final int passport_account_user_gender = 2131888014;
    public static final int passport_account_user_id = 2131888015;
    public static final int passport_account_user_name = 2131888016;
    public static final int passport_account_user_name_dialog_title = 2131888017;
    public static final int passport_account_user_phone = 2131888018;
    public static final int passport_activity_not_found_notice = 2131888019;
    public static final int passport_agree = 2131888020;
    public static final int passport_area_code_title = 2131888021;
    public static final int passport_attention = 2131888022;
    public static final int passport_auth_fail_warning = 2131888023;
    public static final int passport_back = 2131888024;
    public static final int passport_bad_authentication = 2131888025;
    public static final int passport_can_not_recevie_verify_code = 2131888026;
    public static final int passport_change_password = 2131888027;
    public static final int passport_check_security = 2131888028;
    public static final int passport_checking_account = 2131888029;
    public static final int passport_clear_input = 2131888030;
    public static final int passport_copy_link = 2131888031;
    public static final int passport_copy_to_clipboard_successful = 2131888032;
    public static final int passport_dialog_captcha_title = 2131888033;
    public static final int passport_dialog_doing_login = 2131888034;
    public static final int passport_dialog_doing_register = 2131888035;
    public static final int passport_dialog_is_my_account = 2131888036;
    public static final int passport_dialog_is_your_mi_account = 2131888037;
    public static final int passport_dialog_loading = 2131888038;
    public static final int passport_dialog_nick_name_prefix = 2131888039;
    public static final int passport_dialog_phone_number_prefix = 2131888040;
    public static final int passport_dialog_register_other = 2131888041;
    public static final int passport_doing_query_account = 2131888042;
    public static final int passport_error_auth_fail = 2131888043;
    public static final int passport_error_device_id = 2131888044;
    public static final int passport_error_dup_binded_email = 2131888045;
    /**
     * passport_error_empty_password and passport_error_empty_pwd are separate fields with distinct
     * IDs, 2131888046 and 2131888047. The same holds for passport_error_unknow_error at
     * 2131888059, passport_error_unknown at 2131888062 and passport_unknown_error at 2131888173,
     * so picking among similar names selects different resources.
     */
    public static final int passport_error_empty_password = 2131888046;
    public static final int passport_error_empty_pwd = 2131888047;
    public static final int passport_error_empty_user_id = 2131888048;
    public static final int passport_error_invalid_bind_address = 2131888049;
    public static final int passport_error_length_limit = 2131888050;
    public static final int passport_error_network = 2131888051;
    public static final int passport_error_no_password_user = 2131888052;
    public static final int passport_error_phone = 2131888053;
    public static final int passport_error_server = 2131888054;
    public static final int passport_error_sms_limit = 2131888055;
    public static final int passport_error_ticket_invalid = 2131888056;
    public static final int passport_error_timeout_network_error = 2131888057;
    public static final int passport_error_token_expired = 2131888058;
    public static final int passport_error_unknow_error = 2131888059;
    public static final int passport_error_unknow_host_network_error = 2131888060;
    public static final int passport_error_unknow_network_error = 2131888061;
    public static final int passport_error_unknown = 2131888062;
    public static final int passport_error_user_name = 2131888063;
    public static final int passport_error_user_password = 2131888064;
    public static final int passport_exceed_binded_phone_times_notice = 2131888065;
    public static final int passport_facebook_login_btn_content_description = 2131888066;
    public static final int passport_frequency_try_later = 2131888067;
    public static final int passport_get_login_type_next = 2131888068;
    public static final int passport_get_phone_verifycode_exceed_limit = 2131888069;
    public static final int passport_google_login_btn_content_description = 2131888070;
    public static final int passport_help = 2131888071;
    public static final int passport_i_know = 2131888072;
    public static final int passport_identification_expired = 2131888073;
    public static final int passport_input_captcha_hint = 2131888074;
    public static final int passport_input_email_address_notice = 2131888075;
    public static final int passport_input_password_hint = 2131888076;
    public static final int passport_input_phone_number_hint = 2131888077;
    public static final int passport_input_verify_code = 2131888078;
    public static final int passport_input_voice_captcha_hint = 2131888079;
    public static final int passport_input_voice_hint = 2131888080;
    public static final int passport_login_by_local_phone_long_text = 2131888081;
    public static final int passport_login_by_local_phone_short_text = 2131888082;
    public static final int passport_login_other = 2131888083;
    public static final int passport_login_register_by_local_phone_long_text = 2131888084;
    public static final int passport_login_with_sns = 2131888085;
    public static final int passport_logout_account = 2131888086;
    public static final int passport_mi_account_first_title = 2131888087;
    public static final int passport_mi_account_title = 2131888088;
    public static final int passport_network_error = 2131888089;
    public static final int passport_network_error_hint = 2131888090;
    public static final int passport_network_timeout = 2131888091;
    public static final int passport_next = 2131888092;
    public static final int passport_no_account = 2131888093;
    public static final int passport_open_settings = 2131888094;
    public static final int passport_page_load_failed = 2131888095;
    public static final int passport_password_login_btn = 2131888096;
    public static final int passport_password_not_show = 2131888097;
    public static final int passport_password_show = 2131888098;
    public static final int passport_phone_auto_login_register_with_local_number = 2131888099;
    public static final int passport_photo_picker_not_found = 2131888100;
    public static final int passport_qq_login_btn_content_description = 2131888101;
    public static final int passport_querying_phone_info = 2131888102;
    public static final int passport_quick_login_title = 2131888103;
    public static final int passport_reging = 2131888104;
    public static final int passport_register_by_local_phone_long_text = 2131888105;
    public static final int passport_register_by_local_phone_short_text = 2131888106;
    public static final int passport_register_restricted = 2131888107;
    public static final int passport_relogin_notice = 2131888108;
    public static final int passport_request_agree = 2131888109;
    public static final int passport_request_camera_permission_message = 2131888110;
    public static final int passport_request_cancel = 2131888111;
    public static final int passport_request_error_invalid_token = 2131888112;
    public static final int passport_request_error_network = 2131888113;
    public static final int passport_request_error_unknown = 2131888114;
    public static final int passport_request_gallery_permission_message = 2131888115;
    public static final int passport_resend_email_reach_limit_message = 2131888116;
    public static final int passport_resend_email_reach_limit_title = 2131888117;
    public static final int passport_resend_ticket = 2131888118;
    public static final int passport_retry = 2131888119;
    public static final int passport_same_new_and_old_pwd = 2131888120;
    public static final int passport_send_sms_to = 2131888121;
    public static final int passport_send_too_many_code = 2131888122;
    public static final int passport_sending_vcode = 2131888123;
    public static final int passport_service_error = 2131888124;
    public static final int passport_set_password_no_phone_msg = 2131888125;
    public static final int passport_skip_query_account = 2131888126;
    public static final int passport_sns_access_token_expired_warning = 2131888127;
    public static final int passport_sns_bind_limit = 2131888128;
    /**
     * The passport_stat_tip_ entries, 2131888129 to 2131888162, are string IDs like the rest.
     * Their names mention page events, but each field still resolves only to a piece of text.
     */
    public static final int passport_stat_tip_any_page_click_need_help = 2131888129;
    public static final int passport_stat_tip_confirm_credential_page_browse = 2131888130;
    public static final int passport_stat_tip_confirm_credential_page_click_cancel = 2131888131;
    public static final int passport_stat_tip_confirm_credential_page_click_ensure = 2131888132;
    public static final int passport_stat_tip_confirm_credential_page_click_forget_password = 2131888133;
    public static final int passport_stat_tip_double_sim_login_page_browse = 2131888134;
    public static final int passport_stat_tip_double_sim_login_page_click_login_other = 2131888135;
    public static final int passport_stat_tip_double_sim_login_page_click_sim_login = 2131888136;
    public static final int passport_stat_tip_input_login_ticket_page_browse = 2131888137;
    public static final int passport_stat_tip_input_login_ticket_page_click_un_receive_ticket = 2131888138;
    public static final int passport_stat_tip_login_page_login_request_result = 2131888139;
    public static final int passport_stat_tip_password_login_page_browse = 2131888140;
    public static final int passport_stat_tip_password_login_page_click_forget_password = 2131888141;
    public static final int passport_stat_tip_password_login_page_click_login = 2131888142;
    public static final int passport_stat_tip_password_login_page_click_phone_ticket_login = 2131888143;
    public static final int passport_stat_tip_password_login_page_click_register = 2131888144;
    public static final int passport_stat_tip_phone_ticket_login_page_browse = 2131888145;
    public static final int passport_stat_tip_phone_ticket_login_page_click_next_step = 2131888146;
    public static final int passport_stat_tip_phone_ticket_login_page_click_password_login = 2131888147;
    public static final int passport_stat_tip_single_sim_login_page_browse = 2131888148;
    public static final int passport_stat_tip_single_sim_login_page_click_login_now = 2131888149;
    public static final int passport_stat_tip_single_sim_login_page_click_login_other = 2131888150;
    public static final int passport_stat_tip_sns_login_page_click_facebook_login = 2131888151;
    public static final int passport_stat_tip_sns_login_page_click_google_login = 2131888152;
    public static final int passport_stat_tip_sns_login_page_click_qq_login = 2131888153;
    public static final int passport_stat_tip_sns_login_page_click_weibo_login = 2131888154;
    public static final int passport_stat_tip_sns_login_page_click_weixin_login = 2131888155;
    public static final int passport_stat_tip_user_info_page_browse = 2131888156;
    public static final int passport_stat_tip_user_info_page_click_avatar = 2131888157;
    public static final int passport_stat_tip_user_info_page_click_change_password = 2131888158;
    public static final int passport_stat_tip_user_info_page_click_login_out = 2131888159;
    public static final int passport_stat_tip_user_info_page_click_nickname = 2131888160;
    public static final int passport_stat_tip_user_info_page_click_safe_email = 2131888161;
    public static final int passport_stat_tip_user_info_page_click_safe_phone = 2131888162;
    public static final int passport_system_error = 2131888163;
    public static final int passport_talkback_image_captcha = 2131888164;
    public static final int passport_talkback_switch_image_captcha = 2131888165;
    public static final int passport_talkback_switch_voice_captcha = 2131888166;
    public static final int passport_talkback_voice_captcha = 2131888167;
    public static final int passport_third_sns_service_unavailable = 2131888168;
    public static final int passport_ticket_send_by_second = 2131888169;
    public static final int passport_to_forget_password = 2131888170;
    public static final int passport_to_password_login = 2131888171;
    public static final int passport_to_verify_code_login = 2131888172;
    public static final int passport_unknown_error = 2131888173;
    public static final int passport_unknown_host_network_error = 2131888174;
    /**
     * The nine passport_user_agreement_hint_ variants hold 2131888175 to 2131888183. Code must
     * pick one by naming it, since their IDs carry no relation beyond being consecutive.
     */
    public static final int passport_user_agreement_hint_3rd_app = 2131888175;
    public static final int passport_user_agreement_hint_3rd_app_mobile = 2131888176;
    public static final int passport_user_agreement_hint_3rd_app_with_telecom = 2131888177;
    public static final int passport_user_agreement_hint_3rd_app_with_unicom = 2131888178;
    public static final int passport_user_agreement_hint_default = 2131888179;
    public static final int passport_user_agreement_hint_first_login = 2131888180;
    public static final int passport_user_agreement_hint_with_mobile = 2131888181;
    public static final int passport_user_agreement_hint_with_telecom = 2131888182;
    public static final int passport_user_agreement_hint_with_unicom = 2131888183;
    public static final int passport_user_avatar_update_title = 2131888184;
    public static final int passport_user_avatar_uploading = 2131888185;
    public static final int passport_user_id_hint = 2131888186;
    public static final int passport_user_name_phone_number = 2131888187;
    public static final int passport_user_password_hint = 2131888188;
    public static final int passport_vcode_what_app_send_prompt = 2131888189;
    public static final int passport_wechat_not_install = 2131888190;
    public static final int passport_weibo_login_btn_content_description = 2131888191;
    public static final int passport_weixin_login_btn_content_description = 2131888192;
    public static final int passport_wrong_captcha = 2131888193;
    public static final int passport_wrong_phone_number_format = 2131888194;
    public static final int passport_wrong_vcode = 2131888195;
    public static final int passport_wrong_voice = 2131888196;
    /**
     * permission_cancel at 2131888236 is followed by permission_optional at 2131888240. The nine
     * fields from permission_optional to permission_setting_title are then consecutive, ending at
     * 2131888248.
     */
    public static final int permission_cancel = 2131888236;
    public static final int permission_optional = 2131888240;
    public static final int permission_rationale_confirm = 2131888241;
    public static final int permission_rationale_header = 2131888242;
    public static final int permission_rationale_tail = 2131888243;
    public static final int permission_rationale_title = 2131888244;
    public static final int permission_runtime_cancel = 2131888245;
    public static final int permission_runtime_confirm = 2131888246;
    public static final int permission_setting_confirm = 2131888247;
    public static final int permission_setting_title = 2131888248;
    /**
     * The ID jumps from 2131888248 to 2131888528 here. Such gaps are normal in this class, so a
     * range check like first <= id <= last over a prefix would take in numbers that no field here
     * names.
     */
    public static final int qq_application_id = 2131888528;
    public static final int qq_login_protocol_scheme = 2131888529;
    public static final int remove = 2131888551;
    public static final int search_menu_title = 2131888585;
    /**
     * The 102 fields from here to the last visual entry are consecutive, 2131888593 to 2131888694.
     * Mixed-case names such as the getProperty and parseProperty entries must be written with
     * exact case, since Java identifiers are case-sensitive.
     */
    public static final int sensors_analytics_ad_channel = 2131888593;
    public static final int sensors_analytics_ad_create_link_callback_missing = 2131888594;
    public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131888595;
    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131888596;
    public static final int sensors_analytics_ad_create_link_custom_url_error = 2131888597;
    public static final int sensors_analytics_ad_create_link_no_network = 2131888598;
    public static final int sensors_analytics_ad_create_link_response_data_error = 2131888599;
    public static final int sensors_analytics_ad_create_link_success = 2131888600;
    public static final int sensors_analytics_ad_create_link_template_id_missing = 2131888601;
    public static final int sensors_analytics_ad_create_link_token_missing = 2131888602;
    public static final int sensors_analytics_ad_dialog_activate = 2131888603;
    public static final int sensors_analytics_ad_dialog_cancel = 2131888604;
    public static final int sensors_analytics_ad_dialog_content = 2131888605;
    public static final int sensors_analytics_ad_dialog_ok = 2131888606;
    public static final int sensors_analytics_ad_dialog_starting = 2131888607;
    public static final int sensors_analytics_ad_dialog_title = 2131888608;
    public static final int sensors_analytics_ad_error_debug_fail_content = 2131888609;
    public static final int sensors_analytics_ad_error_debug_fail_title = 2131888610;
    public static final int sensors_analytics_ad_error_network = 2131888611;
    public static final int sensors_analytics_ad_error_project = 2131888612;
    public static final int sensors_analytics_ad_error_request = 2131888613;
    public static final int sensors_analytics_ad_error_retry = 2131888614;
    public static final int sensors_analytics_ad_error_url = 2131888615;
    public static final int sensors_analytics_ad_error_whitelist = 2131888616;
    public static final int sensors_analytics_ad_listener = 2131888617;
    public static final int sensors_analytics_ad_whitelist_platform_error = 2131888618;
    public static final int sensors_analytics_ad_whitelist_project_error = 2131888619;
    public static final int sensors_analytics_ad_whitelist_request_falied = 2131888620;
    public static final int sensors_analytics_ad_whitelist_request_success = 2131888621;
    /**
     * The carrier entries, 2131888622 to 2131888630, include plain carrier, carrier1 and carrier2
     * as three distinct IDs before the named and unknown variants.
     */
    public static final int sensors_analytics_carrier = 2131888622;
    public static final int sensors_analytics_carrier1 = 2131888623;
    public static final int sensors_analytics_carrier2 = 2131888624;
    public static final int sensors_analytics_carrier_mobile = 2131888625;
    public static final int sensors_analytics_carrier_satellite = 2131888626;
    public static final int sensors_analytics_carrier_telecom = 2131888627;
    public static final int sensors_analytics_carrier_tietong = 2131888628;
    public static final int sensors_analytics_carrier_unicom = 2131888629;
    public static final int sensors_analytics_carrier_unknown = 2131888630;
    public static final int sensors_analytics_common_cancel = 2131888631;
    public static final int sensors_analytics_common_continue = 2131888632;
    public static final int sensors_analytics_common_no = 2131888633;
    public static final int sensors_analytics_common_ok = 2131888634;
    public static final int sensors_analytics_common_title = 2131888635;
    public static final int sensors_analytics_debug_and_track = 2131888636;
    public static final int sensors_analytics_debug_name_default = 2131888637;
    public static final int sensors_analytics_debug_name_only = 2131888638;
    public static final int sensors_analytics_debug_name_track = 2131888639;
    public static final int sensors_analytics_debug_only = 2131888640;
    public static final int sensors_analytics_debug_tip_off = 2131888641;
    public static final int sensors_analytics_debug_tip_only = 2131888642;
    public static final int sensors_analytics_debug_tip_track = 2131888643;
    public static final int sensors_analytics_debug_view_title = 2131888644;
    /**
     * The six encrypt_ entries take 2131888645 to 2131888650. The key_null in one name is only
     * part of an identifier; the field holds a non-zero ID like every other.
     */
    public static final int sensors_analytics_encrypt_disable = 2131888645;
    public static final int sensors_analytics_encrypt_fail = 2131888646;
    public static final int sensors_analytics_encrypt_key_null = 2131888647;
    public static final int sensors_analytics_encrypt_pass = 2131888648;
    public static final int sensors_analytics_encrypt_verify_fail_type = 2131888649;
    public static final int sensors_analytics_encrypt_verify_fail_version = 2131888650;
    public static final int sensors_analytics_heatmap = 2131888651;
    public static final int sensors_analytics_heatmap_dialog_error = 2131888652;
    public static final int sensors_analytics_heatmap_mobile_name = 2131888653;
    public static final int sensors_analytics_heatmap_network_fail = 2131888654;
    public static final int sensors_analytics_heatmap_sdk_fail = 2131888655;
    public static final int sensors_analytics_heatmap_wifi_name = 2131888656;
    public static final int sensors_analytics_popwindow_fail = 2131888657;
    public static final int sensors_analytics_remote_config = 2131888658;
    public static final int sensors_analytics_remote_fail = 2131888659;
    public static final int sensors_analytics_remote_other_error = 2131888660;
    public static final int sensors_analytics_remote_succeed = 2131888661;
    public static final int sensors_analytics_remote_tip_error_appid = 2131888662;
    public static final int sensors_analytics_remote_tip_error_disable_network = 2131888663;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131888664;
    public static final int sensors_analytics_remote_tip_error_network = 2131888665;
    public static final int sensors_analytics_remote_tip_error_os = 2131888666;
    public static final int sensors_analytics_remote_tip_error_project = 2131888667;
    public static final int sensors_analytics_remote_tip_error_qrcode = 2131888668;
    public static final int sensors_analytics_remote_version_error = 2131888669;
    public static final int sensors_analytics_remote_version_tip = 2131888670;
    public static final int sensors_analytics_visual = 2131888671;
    public static final int sensors_analytics_visual_appid_error = 2131888672;
    public static final int sensors_analytics_visual_cache_error = 2131888673;
    public static final int sensors_analytics_visual_cache_no_property_error = 2131888674;
    public static final int sensors_analytics_visual_code_loading = 2131888675;
    public static final int sensors_analytics_visual_code_title = 2131888676;
    public static final int sensors_analytics_visual_config_error = 2131888677;
    public static final int sensors_analytics_visual_dialog_error = 2131888678;
    public static final int sensors_analytics_visual_event_error = 2131888679;
    public static final int sensors_analytics_visual_getProperty_error = 2131888680;
    public static final int sensors_analytics_visual_mobile_name = 2131888681;
    public static final int sensors_analytics_visual_network_fail = 2131888682;
    public static final int sensors_analytics_visual_other_error = 2131888683;
    public static final int sensors_analytics_visual_parseProperty_error = 2131888684;
    public static final int sensors_analytics_visual_property_error = 2131888685;
    public static final int sensors_analytics_visual_property_switch_error = 2131888686;
    public static final int sensors_analytics_visual_regex_error = 2131888687;
    public static final int sensors_analytics_visual_sa_flutter_error = 2131888688;
    public static final int sensors_analytics_visual_sa_h5 = 2131888689;
    public static final int sensors_analytics_visual_sa_h5_error = 2131888690;
    public static final int sensors_analytics_visual_sa_h5_error_link = 2131888691;
    public static final int sensors_analytics_visual_sdk_fail = 2131888692;
    public static final int sensors_analytics_visual_switch_error = 2131888693;
    public static final int sensors_analytics_visual_wifi_name = 2131888694;
    /**
     * set_lock_pattern is the last blank final. The static block assigns it 2131888707, between
     * the last visual entry at 2131888694 and stat_permission_cancel_setting at 2131888860.
     */
    public static final int set_lock_pattern;
    /**
     * The stat_permission_ entries take six consecutive IDs, 2131888860 to 2131888865, with
     * result, result_denied and result_granted as separate fields.
     */
    public static final int stat_permission_cancel_setting = 2131888860;
    public static final int stat_permission_category = 2131888861;
    public static final int stat_permission_goto_setting = 2131888862;
    public static final int stat_permission_result = 2131888863;
    public static final int stat_permission_result_denied = 2131888864;
    public static final int stat_permission_result_granted = 2131888865;
    /**
     * status_bar_notification_info_overflow at 2131888878 is followed by user_guide_inner_tip at
     * 2131889012, one of the larger gaps between neighbouring fields.
     */
    public static final int status_bar_notification_info_overflow = 2131888878;
    public static final int user_guide_inner_tip = 2131889012;
    public static final int user_guide_normal_tip = 2131889013;
    /**
     * This field at 2131889083 and the next at 2131889085 skip 2131889084, which no field here
     * declares.
     */
    public static final int wechat_application_id = 2131889083;
    public static final int wechat_scope = 2131889085;
    public static final int wechat_state = 2131889086;
    public static final int weibo_application_id = 2131889090;
    /**
     * The last and largest ID, 2131889091, is 15594556 below Integer.MAX_VALUE, so every value in
     * the class fits in a positive int without overflow.
     */
    public static final int weibo_redirect_uri = 2131889091;

    static {
        // Runs once, when the JVM initialises R$string on first active use, such as the first read
        // of one of these blank finals; once it finishes, all 23 hold their IDs. The assignments
        // follow declaration order, though Java only requires each to happen exactly once here.
        change_lock_pattern = 2131886277;
        disable_lock_pattern = 2131886500;
        fingerprint_verify_prompt = 2131886673;
        fingerprint_verify_retry_prompt = 2131886674;
        input_hint = 2131886835;
        input_pattern_hint_text = 2131886837;
        // These eleven lockpattern_ assignments cover 2131887058 to 2131887069 but leave out
        // 2131887060, because lockpattern_guard_wrong_exit already holds it as a constant.
        // Assigning that field here too would be rejected, since a final with an initializer
        // cannot be assigned again.
        lockpattern_guard_confirmed = 2131887058;
        lockpattern_guard_left_try = 2131887059;
        lockpattern_guard_wrong_too_much = 2131887061;
        lockpattern_need_to_confirm = 2131887062;
        lockpattern_need_to_confirm_wrong = 2131887063;
        lockpattern_pattern_confirmed_header = 2131887064;
        lockpattern_pattern_entered_header = 2131887065;
        lockpattern_recording_incorrect_too_short = 2131887066;
        lockpattern_recording_intro_header = 2131887067;
        lockpattern_retry_text = 2131887068;
        lockpattern_same_with_old_pattern = 2131887069;
        lockscreen_access_pattern_area = 2131887070;
        lockscreen_access_pattern_cell_added_verbose = 2131887071;
        lockscreen_access_pattern_cleared = 2131887072;
        lockscreen_access_pattern_detected = 2131887073;
        lockscreen_access_pattern_start = 2131887074;
        // This completes the 23 assignments. A new blank final declared above without a matching
        // line here causes a definite-assignment compile error instead of silently staying 0.
        set_lock_pattern = 2131888707;
    }

    /**
     * The private constructor stops other classes from creating instances; since every member is
     * static, an instance would hold nothing. No code in this class calls it.
     */
    private R$string() {
        // The explicit super() only runs Object's constructor, the same call Java inserts when it
        // is left out.
        super();
    }
}
