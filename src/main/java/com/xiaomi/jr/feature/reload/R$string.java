/*
 * Gives each string resource of the app a fixed int ID as a public static final constant, so
 * callers can pass a named ID to the platform's string lookups, such as Context.getString or
 * TextView.setText(int), instead of a bare number. No method here does any work. The only path is
 * a caller reading a field and the platform resolving that number against the running package's
 * resource table. Every value shares the upper half 0x7f12, and values rise strictly from the top
 * of the class to the bottom, so no two fields share a number.
 */
package com.xiaomi.jr.feature.reload;

/**
 * The class is final and holds only static fields. Each field is a compile-time constant, so javac
 * copies its value into every class that reads it rather than reading it here at run time. If a
 * number here is edited, callers that were already compiled keep passing the old ID until they are
 * recompiled too.
 */
public final class R$string {
    /**
     * This is the first of 27 constants that run without a gap from 0x7f120001 to 0x7f12001b. In
     * decimal, the form logs and debuggers usually print, that is 2131886081 to 2131886107. Inside
     * this run each value is exactly one above the one before it. That step of one does not hold
     * across the edges of the groups further down, so code must never reach one ID by adding to
     * another.
     */
    public static final int abc_action_bar_home_description = 0x7f120001;
    public static final int abc_action_bar_up_description = 0x7f120002;
    public static final int abc_action_menu_overflow_description = 0x7f120003;
    public static final int abc_action_mode_done = 0x7f120004;
    public static final int abc_activity_chooser_view_see_all = 0x7f120005;
    public static final int abc_activitychooserview_choose_application = 0x7f120006;
    public static final int abc_capital_off = 0x7f120007;
    /**
     * Because these are int constants that all differ, any of them may serve as a case label in a
     * switch over a resource ID. If two fields ever held the same value, that switch would stop
     * compiling with a duplicate-label error.
     */
    public static final int abc_capital_on = 0x7f120008;
    public static final int abc_menu_alt_shortcut_label = 0x7f120009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f12000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f12000c;
    public static final int abc_menu_function_shortcut_label = 0x7f12000d;
    /**
     * Passing any of these IDs to Resources.getString or Context.getString looks the number up in
     * the running package. If no string is stored under it, the call throws
     * Resources.NotFoundException instead of returning null. So a constant that no longer matches
     * the resource table fails only at run time, at the line that uses it.
     */
    public static final int abc_menu_meta_shortcut_label = 0x7f12000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f12000f;
    public static final int abc_menu_space_shortcut_label = 0x7f120010;
    public static final int abc_menu_sym_shortcut_label = 0x7f120011;
    public static final int abc_prepend_shortcut_label = 0x7f120012;
    public static final int abc_search_hint = 0x7f120013;
    public static final int abc_searchview_description_clear = 0x7f120014;
    /**
     * getString returns a plain String, while Resources.getText with the same ID returns a
     * CharSequence that keeps any styling spans. Choose getText where styled text must reach a
     * TextView intact.
     */
    public static final int abc_searchview_description_query = 0x7f120015;
    public static final int abc_searchview_description_search = 0x7f120016;
    public static final int abc_searchview_description_submit = 0x7f120017;
    public static final int abc_searchview_description_voice = 0x7f120018;
    public static final int abc_shareactionprovider_share_with = 0x7f120019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;
    public static final int abc_toolbar_collapse_description = 0x7f12001b;
    /**
     * The value 0x7f12002d (2131886125) sits 18 above 0x7f12001b, the last value of the run above.
     * No field here holds anything from 0x7f12001c through 0x7f12002c, so a reverse lookup of a
     * logged number in that range, done by scanning this class's fields, finds no match.
     */
    public static final int app_name = 0x7f12002d;
    /**
     * These three values are 0x7f12023e (2131886654), 0x7f12023f (2131886655) and 0x7f1202a3
     * (2131886755). The first two differ by 1, and the third jumps 100 above the second, so the
     * group mixes both spacings.
     */
    public static final int facebook_application_id = 0x7f12023e;
    public static final int facebook_login_protocol_scheme = 0x7f12023f;
    public static final int google_application_id = 0x7f1202a3;
    /**
     * This is the start of the longest run: 204 constants from 0x7f120779 (2131887993) to
     * 0x7f120844 (2131888196) with no gap. Within this run only, subtracting 0x7f120779 from an ID
     * gives its position counted from zero. For example, 0x7f12077a gives 1, the second field of
     * the run, and 0x7f120844 gives 203, the last.
     */
    public static final int passport_access_denied = 0x7f120779;
    public static final int passport_account_crop_user_avatar = 0x7f12077a;
    public static final int passport_account_empty_user_name = 0x7f12077b;
    public static final int passport_account_error_all_space_user_name = 0x7f12077c;
    public static final int passport_account_error_invalid_user_name = 0x7f12077d;
    public static final int passport_account_error_longer_user_name = 0x7f12077e;
    public static final int passport_account_error_shorter_user_name = 0x7f12077f;
    public static final int passport_account_error_user_name = 0x7f120780;
    public static final int passport_account_invalid_user_avatar = 0x7f120781;
    public static final int passport_account_name = 0x7f120782;
    public static final int passport_account_no_set = 0x7f120783;
    public static final int passport_account_none_bind_info = 0x7f120784;
    public static final int passport_account_none_user_name = 0x7f120785;
    public static final int passport_account_secure_info_pref_title = 0x7f120786;
    public static final int passport_account_security_info_pref_title = 0x7f120787;
    public static final int passport_account_user_avatar = 0x7f120788;
    public static final int passport_account_user_avatar_from_album = 0x7f120789;
    public static final int passport_account_user_avatar_from_camera = 0x7f12078a;
    public static final int passport_account_user_base_info = 0x7f12078b;
    public static final int passport_account_user_details = 0x7f12078c;
    public static final int passport_account_user_email = 0x7f12078d;
    public static final int passport_account_user_gender = 0x7f12078e;
    public static final int passport_account_user_id = 0x7f12078f;
    public static final int passport_account_user_name = 0x7f120790;
    public static final int passport_account_user_name_dialog_title = 0x7f120791;
    public static final int passport_account_user_phone = 0x7f120792;
    /**
     * Because the fields are public and static, reflection can read one by its exact name:
     * R$string.class.getField(name).getInt(null) returns the value. A name that matches no field
     * throws NoSuchFieldException. The order in which getFields or getDeclaredFields returns the
     * fields is not specified, so a scan must not assume they come in the order written here.
     */
    public static final int passport_activity_not_found_notice = 0x7f120793;
    public static final int passport_agree = 0x7f120794;
    public static final int passport_area_code_title = 0x7f120795;
    public static final int passport_attention = 0x7f120796;
    public static final int passport_auth_fail_warning = 0x7f120797;
    public static final int passport_back = 0x7f120798;
    public static final int passport_bad_authentication = 0x7f120799;
    public static final int passport_can_not_recevie_verify_code = 0x7f12079a;
    public static final int passport_change_password = 0x7f12079b;
    public static final int passport_check_security = 0x7f12079c;
    public static final int passport_checking_account = 0x7f12079d;
    public static final int passport_clear_input = 0x7f12079e;
    public static final int passport_copy_link = 0x7f12079f;
    public static final int passport_copy_to_clipboard_successful = 0x7f1207a0;
    public static final int passport_dialog_captcha_title = 0x7f1207a1;
    public static final int passport_dialog_doing_login = 0x7f1207a2;
    public static final int passport_dialog_doing_register = 0x7f1207a3;
    public static final int passport_dialog_is_my_account = 0x7f1207a4;
    public static final int passport_dialog_is_your_mi_account = 0x7f1207a5;
    public static final int passport_dialog_loading = 0x7f1207a6;
    public static final int passport_dialog_nick_name_prefix = 0x7f1207a7;
    public static final int passport_dialog_phone_number_prefix = 0x7f1207a8;
    public static final int passport_dialog_register_other = 0x7f1207a9;
    public static final int passport_doing_query_account = 0x7f1207aa;
    /**
     * The int overload TextView.setText(int) treats its argument as a resource ID. Passing one of
     * these constants there shows the resolved text. Passing some other int that is meant to be
     * displayed would be looked up as an ID and can throw Resources.NotFoundException, so such a
     * number must be turned into a String first.
     */
    public static final int passport_error_auth_fail = 0x7f1207ab;
    public static final int passport_error_device_id = 0x7f1207ac;
    public static final int passport_error_dup_binded_email = 0x7f1207ad;
    public static final int passport_error_empty_password = 0x7f1207ae;
    public static final int passport_error_empty_pwd = 0x7f1207af;
    public static final int passport_error_empty_user_id = 0x7f1207b0;
    public static final int passport_error_invalid_bind_address = 0x7f1207b1;
    public static final int passport_error_length_limit = 0x7f1207b2;
    public static final int passport_error_network = 0x7f1207b3;
    public static final int passport_error_no_password_user = 0x7f1207b4;
    public static final int passport_error_phone = 0x7f1207b5;
    public static final int passport_error_server = 0x7f1207b6;
    public static final int passport_error_sms_limit = 0x7f1207b7;
    public static final int passport_error_ticket_invalid = 0x7f1207b8;
    public static final int passport_error_timeout_network_error = 0x7f1207b9;
    public static final int passport_error_token_expired = 0x7f1207ba;
    public static final int passport_error_unknow_error = 0x7f1207bb;
    public static final int passport_error_unknow_host_network_error = 0x7f1207bc;
    public static final int passport_error_unknow_network_error = 0x7f1207bd;
    public static final int passport_error_unknown = 0x7f1207be;
    public static final int passport_error_user_name = 0x7f1207bf;
    public static final int passport_error_user_password = 0x7f1207c0;
    public static final int passport_exceed_binded_phone_times_notice = 0x7f1207c1;
    public static final int passport_facebook_login_btn_content_description = 0x7f1207c2;
    public static final int passport_frequency_try_later = 0x7f1207c3;
    public static final int passport_get_login_type_next = 0x7f1207c4;
    public static final int passport_get_phone_verifycode_exceed_limit = 0x7f1207c5;
    public static final int passport_google_login_btn_content_description = 0x7f1207c6;
    public static final int passport_help = 0x7f1207c7;
    public static final int passport_i_know = 0x7f1207c8;
    public static final int passport_identification_expired = 0x7f1207c9;
    public static final int passport_input_captcha_hint = 0x7f1207ca;
    public static final int passport_input_email_address_notice = 0x7f1207cb;
    public static final int passport_input_password_hint = 0x7f1207cc;
    public static final int passport_input_phone_number_hint = 0x7f1207cd;
    public static final int passport_input_verify_code = 0x7f1207ce;
    public static final int passport_input_voice_captcha_hint = 0x7f1207cf;
    public static final int passport_input_voice_hint = 0x7f1207d0;
    public static final int passport_login_by_local_phone_long_text = 0x7f1207d1;
    public static final int passport_login_by_local_phone_short_text = 0x7f1207d2;
    public static final int passport_login_other = 0x7f1207d3;
    public static final int passport_login_register_by_local_phone_long_text = 0x7f1207d4;
    public static final int passport_login_with_sns = 0x7f1207d5;
    public static final int passport_logout_account = 0x7f1207d6;
    public static final int passport_mi_account_first_title = 0x7f1207d7;
    public static final int passport_mi_account_title = 0x7f1207d8;
    /**
     * Resources.getString(int, Object...) formats the stored text with String.format rules after
     * looking it up. It works with any constant here. If the stored text has fewer placeholders
     * than the arguments given, the extra arguments are ignored. If it has more placeholders,
     * formatting throws MissingFormatArgumentException.
     */
    public static final int passport_network_error = 0x7f1207d9;
    public static final int passport_network_error_hint = 0x7f1207da;
    public static final int passport_network_timeout = 0x7f1207db;
    public static final int passport_next = 0x7f1207dc;
    public static final int passport_no_account = 0x7f1207dd;
    public static final int passport_open_settings = 0x7f1207de;
    public static final int passport_page_load_failed = 0x7f1207df;
    public static final int passport_password_login_btn = 0x7f1207e0;
    public static final int passport_password_not_show = 0x7f1207e1;
    public static final int passport_password_show = 0x7f1207e2;
    public static final int passport_phone_auto_login_register_with_local_number = 0x7f1207e3;
    public static final int passport_photo_picker_not_found = 0x7f1207e4;
    public static final int passport_qq_login_btn_content_description = 0x7f1207e5;
    public static final int passport_querying_phone_info = 0x7f1207e6;
    public static final int passport_quick_login_title = 0x7f1207e7;
    public static final int passport_reging = 0x7f1207e8;
    public static final int passport_register_by_local_phone_long_text = 0x7f1207e9;
    public static final int passport_register_by_local_phone_short_text = 0x7f1207ea;
    public static final int passport_register_restricted = 0x7f1207eb;
    public static final int passport_relogin_notice = 0x7f1207ec;
    public static final int passport_request_agree = 0x7f1207ed;
    public static final int passport_request_camera_permission_message = 0x7f1207ee;
    public static final int passport_request_cancel = 0x7f1207ef;
    public static final int passport_request_error_invalid_token = 0x7f1207f0;
    public static final int passport_request_error_network = 0x7f1207f1;
    public static final int passport_request_error_unknown = 0x7f1207f2;
    public static final int passport_request_gallery_permission_message = 0x7f1207f3;
    public static final int passport_resend_email_reach_limit_message = 0x7f1207f4;
    public static final int passport_resend_email_reach_limit_title = 0x7f1207f5;
    public static final int passport_resend_ticket = 0x7f1207f6;
    public static final int passport_retry = 0x7f1207f7;
    public static final int passport_same_new_and_old_pwd = 0x7f1207f8;
    public static final int passport_send_sms_to = 0x7f1207f9;
    public static final int passport_send_too_many_code = 0x7f1207fa;
    public static final int passport_sending_vcode = 0x7f1207fb;
    public static final int passport_service_error = 0x7f1207fc;
    public static final int passport_set_password_no_phone_msg = 0x7f1207fd;
    public static final int passport_skip_query_account = 0x7f1207fe;
    public static final int passport_sns_access_token_expired_warning = 0x7f1207ff;
    public static final int passport_sns_bind_limit = 0x7f120800;
    /**
     * The value 0x7f120801 (2131888129) lies 136 into the run that began at 0x7f120779. That
     * offset is simply this field's place among the unbroken values and holds only up to
     * 0x7f120844.
     */
    public static final int passport_stat_tip_any_page_click_need_help = 0x7f120801;
    public static final int passport_stat_tip_confirm_credential_page_browse = 0x7f120802;
    public static final int passport_stat_tip_confirm_credential_page_click_cancel = 0x7f120803;
    public static final int passport_stat_tip_confirm_credential_page_click_ensure = 0x7f120804;
    public static final int passport_stat_tip_confirm_credential_page_click_forget_password = 0x7f120805;
    public static final int passport_stat_tip_double_sim_login_page_browse = 0x7f120806;
    public static final int passport_stat_tip_double_sim_login_page_click_login_other = 0x7f120807;
    public static final int passport_stat_tip_double_sim_login_page_click_sim_login = 0x7f120808;
    public static final int passport_stat_tip_input_login_ticket_page_browse = 0x7f120809;
    public static final int passport_stat_tip_input_login_ticket_page_click_un_receive_ticket = 0x7f12080a;
    public static final int passport_stat_tip_login_page_login_request_result = 0x7f12080b;
    public static final int passport_stat_tip_password_login_page_browse = 0x7f12080c;
    public static final int passport_stat_tip_password_login_page_click_forget_password = 0x7f12080d;
    public static final int passport_stat_tip_password_login_page_click_login = 0x7f12080e;
    public static final int passport_stat_tip_password_login_page_click_phone_ticket_login = 0x7f12080f;
    public static final int passport_stat_tip_password_login_page_click_register = 0x7f120810;
    public static final int passport_stat_tip_phone_ticket_login_page_browse = 0x7f120811;
    public static final int passport_stat_tip_phone_ticket_login_page_click_next_step = 0x7f120812;
    public static final int passport_stat_tip_phone_ticket_login_page_click_password_login = 0x7f120813;
    public static final int passport_stat_tip_single_sim_login_page_browse = 0x7f120814;
    public static final int passport_stat_tip_single_sim_login_page_click_login_now = 0x7f120815;
    public static final int passport_stat_tip_single_sim_login_page_click_login_other = 0x7f120816;
    public static final int passport_stat_tip_sns_login_page_click_facebook_login = 0x7f120817;
    public static final int passport_stat_tip_sns_login_page_click_google_login = 0x7f120818;
    public static final int passport_stat_tip_sns_login_page_click_qq_login = 0x7f120819;
    public static final int passport_stat_tip_sns_login_page_click_weibo_login = 0x7f12081a;
    public static final int passport_stat_tip_sns_login_page_click_weixin_login = 0x7f12081b;
    public static final int passport_stat_tip_user_info_page_browse = 0x7f12081c;
    public static final int passport_stat_tip_user_info_page_click_avatar = 0x7f12081d;
    public static final int passport_stat_tip_user_info_page_click_change_password = 0x7f12081e;
    public static final int passport_stat_tip_user_info_page_click_login_out = 0x7f12081f;
    public static final int passport_stat_tip_user_info_page_click_nickname = 0x7f120820;
    public static final int passport_stat_tip_user_info_page_click_safe_email = 0x7f120821;
    public static final int passport_stat_tip_user_info_page_click_safe_phone = 0x7f120822;
    public static final int passport_system_error = 0x7f120823;
    public static final int passport_talkback_image_captcha = 0x7f120824;
    public static final int passport_talkback_switch_image_captcha = 0x7f120825;
    public static final int passport_talkback_switch_voice_captcha = 0x7f120826;
    public static final int passport_talkback_voice_captcha = 0x7f120827;
    public static final int passport_third_sns_service_unavailable = 0x7f120828;
    public static final int passport_ticket_send_by_second = 0x7f120829;
    public static final int passport_to_forget_password = 0x7f12082a;
    public static final int passport_to_password_login = 0x7f12082b;
    public static final int passport_to_verify_code_login = 0x7f12082c;
    public static final int passport_unknown_error = 0x7f12082d;
    public static final int passport_unknown_host_network_error = 0x7f12082e;
    /**
     * Java compares these names case-sensitively and byte for byte. A lookup by name, whether
     * through reflection here or through Resources.getIdentifier, must use the exact spelling,
     * underscores included.
     */
    public static final int passport_user_agreement_hint_3rd_app = 0x7f12082f;
    public static final int passport_user_agreement_hint_3rd_app_mobile = 0x7f120830;
    public static final int passport_user_agreement_hint_3rd_app_with_telecom = 0x7f120831;
    public static final int passport_user_agreement_hint_3rd_app_with_unicom = 0x7f120832;
    public static final int passport_user_agreement_hint_default = 0x7f120833;
    public static final int passport_user_agreement_hint_first_login = 0x7f120834;
    public static final int passport_user_agreement_hint_with_mobile = 0x7f120835;
    public static final int passport_user_agreement_hint_with_telecom = 0x7f120836;
    public static final int passport_user_agreement_hint_with_unicom = 0x7f120837;
    public static final int passport_user_avatar_update_title = 0x7f120838;
    public static final int passport_user_avatar_uploading = 0x7f120839;
    public static final int passport_user_id_hint = 0x7f12083a;
    public static final int passport_user_name_phone_number = 0x7f12083b;
    public static final int passport_user_password_hint = 0x7f12083c;
    public static final int passport_vcode_what_app_send_prompt = 0x7f12083d;
    public static final int passport_wechat_not_install = 0x7f12083e;
    public static final int passport_weibo_login_btn_content_description = 0x7f12083f;
    public static final int passport_weixin_login_btn_content_description = 0x7f120840;
    public static final int passport_wrong_captcha = 0x7f120841;
    public static final int passport_wrong_phone_number_format = 0x7f120842;
    public static final int passport_wrong_vcode = 0x7f120843;
    /**
     * The value 0x7f120844 (2131888196) closes the unbroken run. The next field jumps 40 to
     * 0x7f12086c, so stepping past this field by adding 1 lands on a number that no field here
     * holds.
     */
    public static final int passport_wrong_voice = 0x7f120844;
    /**
     * The value 0x7f12086c (2131888236) is followed by a jump of 4 to 0x7f120870 (2131888240).
     * From there, eight more fields follow in steps of one up to 0x7f120878 (2131888248). So in
     * this group only the last nine values are consecutive.
     */
    public static final int permission_cancel = 0x7f12086c;
    public static final int permission_optional = 0x7f120870;
    public static final int permission_rationale_confirm = 0x7f120871;
    public static final int permission_rationale_header = 0x7f120872;
    public static final int permission_rationale_tail = 0x7f120873;
    public static final int permission_rationale_title = 0x7f120874;
    public static final int permission_runtime_cancel = 0x7f120875;
    public static final int permission_runtime_confirm = 0x7f120876;
    public static final int permission_setting_confirm = 0x7f120877;
    public static final int permission_setting_title = 0x7f120878;
    /**
     * The value 0x7f120990 (2131888528) sits 280 above 0x7f120878, and the next field takes
     * 0x7f120991 (2131888529). These two are consecutive, but both gaps that surround the pair are
     * large.
     */
    public static final int qq_application_id = 0x7f120990;
    public static final int qq_login_protocol_scheme = 0x7f120991;
    /**
     * The value 0x7f1209c9 (2131888585) stands alone: it is 56 above 0x7f120991 and 8 below the
     * run that begins on the next field.
     */
    public static final int search_menu_title = 0x7f1209c9;
    /**
     * This is the start of an unbroken run of 102 constants from 0x7f1209d1 (2131888593) to
     * 0x7f120a36 (2131888694). As with the longer run above, subtracting the first value gives a
     * field's position. For example, 0x7f120a00 minus 0x7f1209d1 is 47, the 48th field of the run.
     */
    public static final int sensors_analytics_ad_channel = 0x7f1209d1;
    public static final int sensors_analytics_ad_create_link_callback_missing = 0x7f1209d2;
    public static final int sensors_analytics_ad_create_link_channel_name_missing = 0x7f1209d3;
    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x7f1209d4;
    public static final int sensors_analytics_ad_create_link_custom_url_error = 0x7f1209d5;
    public static final int sensors_analytics_ad_create_link_no_network = 0x7f1209d6;
    public static final int sensors_analytics_ad_create_link_response_data_error = 0x7f1209d7;
    public static final int sensors_analytics_ad_create_link_success = 0x7f1209d8;
    public static final int sensors_analytics_ad_create_link_template_id_missing = 0x7f1209d9;
    public static final int sensors_analytics_ad_create_link_token_missing = 0x7f1209da;
    public static final int sensors_analytics_ad_dialog_activate = 0x7f1209db;
    public static final int sensors_analytics_ad_dialog_cancel = 0x7f1209dc;
    public static final int sensors_analytics_ad_dialog_content = 0x7f1209dd;
    public static final int sensors_analytics_ad_dialog_ok = 0x7f1209de;
    public static final int sensors_analytics_ad_dialog_starting = 0x7f1209df;
    public static final int sensors_analytics_ad_dialog_title = 0x7f1209e0;
    public static final int sensors_analytics_ad_error_debug_fail_content = 0x7f1209e1;
    public static final int sensors_analytics_ad_error_debug_fail_title = 0x7f1209e2;
    public static final int sensors_analytics_ad_error_network = 0x7f1209e3;
    public static final int sensors_analytics_ad_error_project = 0x7f1209e4;
    public static final int sensors_analytics_ad_error_request = 0x7f1209e5;
    public static final int sensors_analytics_ad_error_retry = 0x7f1209e6;
    public static final int sensors_analytics_ad_error_url = 0x7f1209e7;
    public static final int sensors_analytics_ad_error_whitelist = 0x7f1209e8;
    public static final int sensors_analytics_ad_listener = 0x7f1209e9;
    public static final int sensors_analytics_ad_whitelist_platform_error = 0x7f1209ea;
    public static final int sensors_analytics_ad_whitelist_project_error = 0x7f1209eb;
    public static final int sensors_analytics_ad_whitelist_request_falied = 0x7f1209ec;
    public static final int sensors_analytics_ad_whitelist_request_success = 0x7f1209ed;
    public static final int sensors_analytics_carrier = 0x7f1209ee;
    public static final int sensors_analytics_carrier1 = 0x7f1209ef;
    public static final int sensors_analytics_carrier2 = 0x7f1209f0;
    public static final int sensors_analytics_carrier_mobile = 0x7f1209f1;
    public static final int sensors_analytics_carrier_satellite = 0x7f1209f2;
    public static final int sensors_analytics_carrier_telecom = 0x7f1209f3;
    public static final int sensors_analytics_carrier_tietong = 0x7f1209f4;
    public static final int sensors_analytics_carrier_unicom = 0x7f1209f5;
    public static final int sensors_analytics_carrier_unknown = 0x7f1209f6;
    public static final int sensors_analytics_common_cancel = 0x7f1209f7;
    public static final int sensors_analytics_common_continue = 0x7f1209f8;
    public static final int sensors_analytics_common_no = 0x7f1209f9;
    public static final int sensors_analytics_common_ok = 0x7f1209fa;
    public static final int sensors_analytics_common_title = 0x7f1209fb;
    /**
     * The value 0x7f1209fc (2131888636) lies 43 into the run from 0x7f1209d1. Like every value in
     * this class it is well below 0x80000000, so all IDs here are positive ints. A caller that
     * uses 0 or a negative number to mean no resource can never collide with one of them.
     */
    public static final int sensors_analytics_debug_and_track = 0x7f1209fc;
    public static final int sensors_analytics_debug_name_default = 0x7f1209fd;
    public static final int sensors_analytics_debug_name_only = 0x7f1209fe;
    public static final int sensors_analytics_debug_name_track = 0x7f1209ff;
    public static final int sensors_analytics_debug_only = 0x7f120a00;
    public static final int sensors_analytics_debug_tip_off = 0x7f120a01;
    public static final int sensors_analytics_debug_tip_only = 0x7f120a02;
    public static final int sensors_analytics_debug_tip_track = 0x7f120a03;
    public static final int sensors_analytics_debug_view_title = 0x7f120a04;
    public static final int sensors_analytics_encrypt_disable = 0x7f120a05;
    public static final int sensors_analytics_encrypt_fail = 0x7f120a06;
    public static final int sensors_analytics_encrypt_key_null = 0x7f120a07;
    public static final int sensors_analytics_encrypt_pass = 0x7f120a08;
    public static final int sensors_analytics_encrypt_verify_fail_type = 0x7f120a09;
    public static final int sensors_analytics_encrypt_verify_fail_version = 0x7f120a0a;
    public static final int sensors_analytics_heatmap = 0x7f120a0b;
    public static final int sensors_analytics_heatmap_dialog_error = 0x7f120a0c;
    public static final int sensors_analytics_heatmap_mobile_name = 0x7f120a0d;
    public static final int sensors_analytics_heatmap_network_fail = 0x7f120a0e;
    public static final int sensors_analytics_heatmap_sdk_fail = 0x7f120a0f;
    public static final int sensors_analytics_heatmap_wifi_name = 0x7f120a10;
    public static final int sensors_analytics_popwindow_fail = 0x7f120a11;
    public static final int sensors_analytics_remote_config = 0x7f120a12;
    public static final int sensors_analytics_remote_fail = 0x7f120a13;
    public static final int sensors_analytics_remote_other_error = 0x7f120a14;
    public static final int sensors_analytics_remote_succeed = 0x7f120a15;
    public static final int sensors_analytics_remote_tip_error_appid = 0x7f120a16;
    public static final int sensors_analytics_remote_tip_error_disable_network = 0x7f120a17;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 0x7f120a18;
    public static final int sensors_analytics_remote_tip_error_network = 0x7f120a19;
    public static final int sensors_analytics_remote_tip_error_os = 0x7f120a1a;
    public static final int sensors_analytics_remote_tip_error_project = 0x7f120a1b;
    public static final int sensors_analytics_remote_tip_error_qrcode = 0x7f120a1c;
    public static final int sensors_analytics_remote_version_error = 0x7f120a1d;
    public static final int sensors_analytics_remote_version_tip = 0x7f120a1e;
    public static final int sensors_analytics_visual = 0x7f120a1f;
    public static final int sensors_analytics_visual_appid_error = 0x7f120a20;
    public static final int sensors_analytics_visual_cache_error = 0x7f120a21;
    public static final int sensors_analytics_visual_cache_no_property_error = 0x7f120a22;
    public static final int sensors_analytics_visual_code_loading = 0x7f120a23;
    public static final int sensors_analytics_visual_code_title = 0x7f120a24;
    public static final int sensors_analytics_visual_config_error = 0x7f120a25;
    public static final int sensors_analytics_visual_dialog_error = 0x7f120a26;
    public static final int sensors_analytics_visual_event_error = 0x7f120a27;
    /**
     * The capital P in this name is part of the identifier. Reflection or getIdentifier calls must
     * keep it, because a lowercase spelling matches no field.
     */
    public static final int sensors_analytics_visual_getProperty_error = 0x7f120a28;
    public static final int sensors_analytics_visual_mobile_name = 0x7f120a29;
    public static final int sensors_analytics_visual_network_fail = 0x7f120a2a;
    public static final int sensors_analytics_visual_other_error = 0x7f120a2b;
    public static final int sensors_analytics_visual_parseProperty_error = 0x7f120a2c;
    public static final int sensors_analytics_visual_property_error = 0x7f120a2d;
    public static final int sensors_analytics_visual_property_switch_error = 0x7f120a2e;
    public static final int sensors_analytics_visual_regex_error = 0x7f120a2f;
    public static final int sensors_analytics_visual_sa_flutter_error = 0x7f120a30;
    public static final int sensors_analytics_visual_sa_h5 = 0x7f120a31;
    public static final int sensors_analytics_visual_sa_h5_error = 0x7f120a32;
    public static final int sensors_analytics_visual_sa_h5_error_link = 0x7f120a33;
    public static final int sensors_analytics_visual_sdk_fail = 0x7f120a34;
    public static final int sensors_analytics_visual_switch_error = 0x7f120a35;
    /**
     * The value 0x7f120a36 (2131888694) ends the 102-value run. The next field jumps 166 to
     * 0x7f120adc.
     */
    public static final int sensors_analytics_visual_wifi_name = 0x7f120a36;
    /**
     * Six consecutive values run from 0x7f120adc (2131888860) to 0x7f120ae1 (2131888865). Within
     * them, subtracting 0x7f120adc gives the position from zero, from 0 to 5.
     */
    public static final int stat_permission_cancel_setting = 0x7f120adc;
    public static final int stat_permission_category = 0x7f120add;
    public static final int stat_permission_goto_setting = 0x7f120ade;
    public static final int stat_permission_result = 0x7f120adf;
    public static final int stat_permission_result_denied = 0x7f120ae0;
    public static final int stat_permission_result_granted = 0x7f120ae1;
    /**
     * The value 0x7f120aee (2131888878) sits 13 above 0x7f120ae1 and 205 below the next field,
     * 0x7f120bbb, so it belongs to no run of consecutive values.
     */
    public static final int status_bar_notification_info_overflow = 0x7f120aee;
    /**
     * The value 0x7f120bbb (2131889083) is followed by 0x7f120bbd and 0x7f120bbe. No field here
     * takes 0x7f120bbc, so these three are not one unbroken run, although the last two are
     * consecutive.
     */
    public static final int wechat_application_id = 0x7f120bbb;
    public static final int wechat_scope = 0x7f120bbd;
    public static final int wechat_state = 0x7f120bbe;
    /**
     * The last two values are 0x7f120bc2 (2131889090) and 0x7f120bc3 (2131889091), 4 above
     * 0x7f120bbe. 0x7f120bc3 is the largest value in the class, so a reverse lookup of any larger
     * number logged with the 0x7f12 prefix finds no field here.
     */
    public static final int weibo_application_id = 0x7f120bc2;
    public static final int weibo_redirect_uri = 0x7f120bc3;

    /**
     * The constructor is private and empty, so no other class can create an instance. Nothing
     * needs one, because every member is static, and reading a field never runs this constructor.
     */
    private R$string() {}
}
