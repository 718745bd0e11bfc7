/*
 * Gives string resources in this package fixed integer identifiers, one public static final int
 * per entry. Callers pass a field to an Android string lookup such as Context.getString or
 * Resources.getString, and the lookup returns the text for the current locale. The class holds no
 * other state, and nothing has to be called before a field is read. Every member is a constant
 * except the private constructor at the end.
 */
package com.xiaomi.jr.feature.bankcard;

/**
 * The class is final, and its only constructor is private. So it can't be subclassed or
 * instantiated from outside, and its fields are reached only through the class name.
 */
public final class R$string {

    /**
     * Each field is a static final int with a literal initializer, so Java treats it as a
     * compile-time constant and copies the value into every class that reads it. If a number here
     * changes, every class that reads it must be recompiled, or that class keeps the old number.
     * Such a class could then resolve a different resource or none at all.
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

    public static final int abc_toolbar_collapse_description = 2131886107;

    public static final int agreement_retention_title = 2131886115;

    public static final int alert_dialog_default_title = 2131886120;

    public static final int app_name = 2131886125;

    public static final int argument_illegal_waring = 2131886137;

    /**
     * Because these are compile-time constants, a switch over a resource id can use them as case
     * labels. A caller that picks a hint from a chosen source can match, for example,
     * bankcard_from_camera and bankcard_from_picture directly.
     */
    public static final int bankcard_camera_hint = 2131886141;

    public static final int bankcard_confirm_hint = 2131886142;

    public static final int bankcard_from_camera = 2131886143;

    public static final int bankcard_from_picture = 2131886144;

    public static final int bankcard_identifying = 2131886145;

    public static final int camera_confirm = 2131886165;

    public static final int camera_permission_required = 2131886167;

    public static final int camera_retry = 2131886168;

    public static final int capture_complete = 2131886171;

    public static final int capture_id_card_back_side = 2131886172;

    public static final int capture_id_card_front_side = 2131886173;

    public static final int codepay_shortcut_name = 2131886374;

    public static final int complete = 2131886402;

    public static final int config_error = 2131886405;

    public static final int cta_agree_continue = 2131886428;

    public static final int cta_agreement_error = 2131886430;

    public static final int cta_disagree = 2131886436;

    public static final int cta_disagree_exit = 2131886437;

    public static final int cta_exit_app = 2131886438;

    public static final int cta_retention_declaration = 2131886439;

    public static final int cta_retention_declaration_measure = 2131886440;

    public static final int cta_retention_title = 2131886441;

    public static final int cta_title = 2131886442;

    public static final int detector_activity_unavailable = 2131886477;

    public static final int detector_get_permission_fail = 2131886478;

    public static final int detector_get_route_fail = 2131886479;

    public static final int detector_init_fail = 2131886480;

    public static final int detector_init_token_fail = 2131886481;

    public static final int dialog_agreement_update_title = 2131886486;

    public static final int dialog_confirm_text_agree = 2131886488;

    public static final int dialog_confirm_text_i_know = 2131886490;

    public static final int dialog_negative_text_disagree = 2131886492;

    public static final int dialog_negative_text_exit = 2131886493;

    public static final int dialog_negative_text_logout = 2131886494;

    public static final int do_vefify_next_time = 2131886501;

    public static final int error_msg_no_network = 2131886580;

    public static final int error_page_msg_no_network = 2131886584;

    public static final int error_page_tip_no_network = 2131886585;

    public static final int face_privacy_face_hint = 2131886645;

    public static final int face_privacy_hint = 2131886646;

    public static final int face_privacy_light_hint = 2131886647;

    public static final int face_privacy_phone_hint = 2131886648;

    public static final int face_verification_result_title = 2131886652;

    /**
     * The int is only a handle to the resource, not the text stored under it. Code that needs the
     * actual value behind a field like this must resolve it at run time with a string lookup;
     * using the number itself as the value would be wrong.
     */
    public static final int facebook_application_id = 2131886654;

    public static final int facebook_login_protocol_scheme = 2131886655;

    public static final int general_permission_rational_header = 2131886744;

    public static final int general_permission_rational_tail = 2131886745;

    public static final int general_permission_rational_title = 2131886746;

    public static final int get_biztoken_fail = 2131886748;

    public static final int go_visitor_full = 2131886753;

    public static final int go_visitor_small = 2131886754;

    public static final int google_application_id = 2131886755;

    public static final int gv_sdk_perm_camera_label = 2131886762;

    public static final int gv_sdk_perm_camera_rationale = 2131886763;

    public static final int gv_sdk_perm_location_label = 2131886764;

    public static final int gv_sdk_perm_location_rationale = 2131886765;

    public static final int gv_sdk_perm_storage_label = 2131886766;

    public static final int gv_sdk_perm_storage_rationale = 2131886767;

    public static final int hide_mode_button_close = 2131886782;

    public static final int hide_mode_message = 2131886783;

    public static final int hide_mode_title = 2131886784;

    public static final int hint_1_answer = 2131886785;

    public static final int hint_1_question = 2131886786;

    public static final int hint_2_answer = 2131886787;

    public static final int hint_2_question = 2131886788;

    public static final int id_card_rescan = 2131886806;

    public static final int id_card_retake = 2131886807;

    public static final int id_card_retry_upload = 2131886808;

    public static final int id_card_scan_description = 2131886810;

    public static final int id_card_scan_timeout_msg = 2131886812;

    public static final int id_card_scan_timeout_title = 2131886813;

    public static final int id_card_upload_failed = 2131886818;

    public static final int id_card_verify = 2131886820;

    public static final int id_verify_privacy_camera_hint = 2131886822;

    public static final int id_verify_privacy_hint = 2131886823;

    public static final int id_verify_privacy_light_hint = 2131886824;

    public static final int id_verify_privacy_picture_hint = 2131886825;

    public static final int id_verify_privacy_title = 2131886826;

    public static final int impunity_agreement = 2131886828;

    public static final int impunity_declaration = 2131886829;

    public static final int impunity_declaration_target_char = 2131886830;

    public static final int inconsistent_account_environment = 2131886831;

    public static final int information_content_value_account = 2131886832;

    public static final int information_content_value_null = 2131886833;

    public static final int install_weixin_frist_hint = 2131886844;

    public static final int jr_norlatix_keyboard_key_confirm = 2131886895;

    public static final int jr_norlatix_keyboard_key_forget_password = 2131886896;

    public static final int jr_norlatix_safe_keyboard_title = 2131886907;

    public static final int liveness_loading = 2131887045;

    public static final int loading_text = 2131887050;

    public static final int message_http_error = 2131887126;

    public static final int message_render_process_error = 2131887127;

    public static final int message_ssl_error = 2131887128;

    public static final int mifi_account_is_child_dialog_button_ok = 2131887133;

    public static final int mifi_account_is_child_dialog_content = 2131887134;

    public static final int mifi_account_is_child_dialog_title = 2131887135;

    public static final int mifi_account_toast_has_logout = 2131887136;

    public static final int mifi_web_login_description = 2131887145;

    public static final int norlatix_return = 2131887676;

    public static final int miuishare_link_copied = 2131887865;

    public static final int miuishare_no_network = 2131887866;

    public static final int miuishare_title_copy_link = 2131887867;

    public static final int miuishare_title_more = 2131887868;

    public static final int miuishare_title_share = 2131887869;

    public static final int miuishare_wechat_timeline_title = 2131887870;

    public static final int more_settings = 2131887915;

    public static final int no_camera_or_file_permission = 2131887962;

    public static final int non_authorized = 2131887964;

    public static final int open_album_fail = 2131887975;

    public static final int open_camera_fail = 2131887976;

    /**
     * Callers compile against the field names, so renaming or removing any field in this run
     * breaks each class that names it. The text behind a field can be edited in the resources
     * without changing the field or its number.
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
     * These fields are read the same way as any other entry here. Resolving one yields a plain
     * string, and whatever code reads it decides how that text is used.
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

    public static final int permission_cancel = 2131888236;

    public static final int permission_denied = 2131888237;

    public static final int permission_optional = 2131888240;

    public static final int permission_rationale_confirm = 2131888241;

    public static final int permission_rationale_header = 2131888242;

    public static final int permission_rationale_tail = 2131888243;

    public static final int permission_rationale_title = 2131888244;

    public static final int permission_runtime_cancel = 2131888245;

    public static final int permission_runtime_confirm = 2131888246;

    public static final int permission_setting_confirm = 2131888247;

    public static final int permission_setting_title = 2131888248;

    public static final int pick_from_album = 2131888257;

    public static final int pick_id_card_back_side = 2131888258;

    public static final int please_wait_a_moment = 2131888260;

    public static final int privacy_cancel_btn_txt = 2131888521;

    public static final int privacy_confirm_btn_txt = 2131888522;

    public static final int privacy_toast = 2131888524;

    public static final int qq_application_id = 2131888528;

    public static final int qq_login_protocol_scheme = 2131888529;

    public static final int retry = 2131888555;

    public static final int retry_pick_id_card_back_side = 2131888556;

    public static final int retry_pick_id_card_front_side = 2131888557;

    public static final int rotate_phone_description = 2131888565;

    public static final int rotate_phone_title = 2131888566;

    public static final int scan_id_card_back_side = 2131888572;

    public static final int scan_id_card_front_side = 2131888573;

    public static final int scan_id_card_tip = 2131888574;

    public static final int sdk_config_error = 2131888584;

    public static final int search_menu_title = 2131888585;

    /**
     * The fields in this run have no order or link among themselves beyond their shared name
     * prefix. Each stands alone as a handle, and one can be looked up without the others.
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

    public static final int sidebar_item_home = 2131888715;

    public static final int sidebar_item_mrqd = 2131888716;

    public static final int sidebar_item_sxj = 2131888717;

    public static final int sidebar_item_url_home = 2131888718;

    public static final int sidebar_item_url_mrqd = 2131888719;

    public static final int sidebar_item_url_sxj = 2131888720;

    public static final int sidebar_item_url_wdzc = 2131888721;

    public static final int sidebar_item_wdzc = 2131888722;

    public static final int sidebar_nav_msg = 2131888723;

    public static final int sidebar_nav_title = 2131888724;

    public static final int sidebar_title = 2131888725;

    public static final int ssl_btn_close = 2131888755;

    public static final int ssl_btn_continue = 2131888756;

    public static final int ssl_tip_general = 2131888757;

    public static final int ssl_tip_synctime = 2131888758;

    public static final int stat_background_element_id = 2131888768;

    public static final int stat_background_screen_area = 2131888769;

    public static final int stat_call_get_sign_info = 2131888770;

    public static final int stat_call_get_sign_info_result = 2131888771;

    public static final int stat_call_idcard_verify = 2131888772;

    public static final int stat_category_idcard_verifier = 2131888774;

    public static final int stat_event_back_pressed = 2131888781;

    public static final int stat_event_begin_scan = 2131888782;

    public static final int stat_event_capture_photo_manualy_click = 2131888786;

    public static final int stat_event_capture_photo_success = 2131888787;

    public static final int stat_event_close_click = 2131888791;

    public static final int stat_event_do_vefify_next_time_click = 2131888797;

    public static final int stat_event_pick_back_side_click = 2131888824;

    public static final int stat_event_pick_from_album_click = 2131888825;

    public static final int stat_event_pick_photo_success = 2131888826;

    public static final int stat_event_rescan_click = 2131888829;

    public static final int stat_event_retry_capture_photo_click = 2131888832;

    public static final int stat_event_retry_pick_back_side_click = 2131888833;

    public static final int stat_event_retry_pick_front_side_click = 2131888834;

    public static final int stat_event_retry_upload_photo_click = 2131888835;

    public static final int stat_event_scan_success = 2131888836;

    public static final int stat_event_scan_timeout = 2131888837;

    public static final int stat_event_unmatched_preview_size = 2131888840;

    public static final int stat_event_upload_fail = 2131888841;

    public static final int stat_event_upload_photo_click = 2131888842;

    public static final int stat_event_upload_success = 2131888843;

    public static final int stat_event_verify_result = 2131888845;

    public static final int stat_foreground_element_id = 2131888848;

    public static final int stat_foreground_screen_area = 2131888849;

    public static final int stat_id_card_expose = 2131888850;

    public static final int stat_liveness_failure = 2131888851;

    public static final int stat_liveness_invalid_detector_type = 2131888852;

    public static final int stat_liveness_success = 2131888853;

    public static final int stat_other_privacy_agreement_cancel = 2131888854;

    public static final int stat_other_privacy_agreement_confirm = 2131888855;

    public static final int stat_other_privacy_cancel = 2131888856;

    public static final int stat_other_privacy_confirm = 2131888857;

    public static final int stat_other_privacy_face_area = 2131888858;

    public static final int stat_other_privacy_id_area = 2131888859;

    public static final int stat_permission_cancel_setting = 2131888860;

    public static final int stat_permission_category = 2131888861;

    public static final int stat_permission_goto_setting = 2131888862;

    public static final int stat_permission_result = 2131888863;

    public static final int stat_permission_result_denied = 2131888864;

    public static final int stat_permission_result_granted = 2131888865;

    public static final int stat_toast_error = 2131888866;

    /**
     * Two fields with separate names hold separate numbers, as stat_value_id_card_side_back and
     * stat_value_id_card_side_front do here. So code can store one of these ints and later compare
     * it with ==, with no need to compare the resolved strings.
     */
    public static final int stat_value_id_card_side_back = 2131888867;

    public static final int stat_value_id_card_side_front = 2131888868;

    public static final int stat_value_state_capture = 2131888869;

    public static final int stat_value_state_pick = 2131888870;

    public static final int stat_value_state_scan = 2131888871;

    public static final int stat_verification_failure = 2131888872;

    public static final int stat_verification_start = 2131888873;

    public static final int stat_verification_start_from_h5 = 2131888874;

    public static final int stat_verification_success = 2131888875;

    public static final int status_bar_notification_info_overflow = 2131888878;

    public static final int support_verify_privacy = 2131888888;

    public static final int take_photo_manualy = 2131888895;

    public static final int title_http_error = 2131888967;

    public static final int title_render_process_error = 2131888974;

    public static final int title_scan_bankcard = 2131888975;

    public static final int title_select_bankcard_source = 2131888976;

    public static final int title_ssl_error = 2131888978;

    public static final int upload_photo = 2131889002;

    public static final int upload_pick_photo_ongoing = 2131889005;

    public static final int upload_success = 2131889008;

    public static final int uploading = 2131889009;

    public static final int use_front_camera = 2131889010;

    public static final int user_guide_inner_tip = 2131889012;

    public static final int user_guide_normal_tip = 2131889013;

    public static final int user_privacy = 2131889014;

    public static final int verification_code_prefix = 2131889018;

    public static final int verify_identity_result_failed = 2131889042;

    public static final int verify_identity_result_failed_desc_card_expire = 2131889043;

    public static final int verify_identity_result_failed_desc_default = 2131889044;

    public static final int verify_identity_result_failed_desc_identity_has_bound = 2131889045;

    public static final int verify_identity_result_failed_desc_network_exception = 2131889046;

    public static final int verify_identity_result_failed_desc_reflected_light = 2131889047;

    public static final int verify_identity_result_failed_desc_xiaomi_id_has_bound = 2131889048;

    public static final int verify_identity_result_success = 2131889049;

    public static final int verify_identity_result_success_desc = 2131889050;

    public static final int verify_ongoing = 2131889053;

    public static final int verify_scan_failed_type_blur = 2131889054;

    public static final int verify_scan_failed_type_brightness_too_high = 2131889055;

    public static final int verify_scan_failed_type_brightness_too_low = 2131889056;

    public static final int verify_scan_failed_type_no_id = 2131889057;

    public static final int verify_scan_failed_type_occlude = 2131889058;

    public static final int verify_scan_failed_type_outside_the_roi = 2131889059;

    public static final int verify_scan_failed_type_shadow = 2131889060;

    public static final int verify_scan_failed_type_size_too_large = 2131889061;

    public static final int verify_scan_failed_type_size_too_small = 2131889062;

    public static final int verify_scan_failed_type_specular_high_light = 2131889063;

    public static final int verify_scan_failed_type_tilt = 2131889064;

    public static final int verify_scan_failed_type_unknown = 2131889065;

    public static final int verify_scan_failed_type_wrong_side_back = 2131889066;

    public static final int verify_scan_failed_type_wrong_side_front = 2131889067;

    public static final int verify_scan_perm_camera_label = 2131889068;

    public static final int verify_scan_perm_camera_rationale = 2131889069;

    public static final int verify_scan_perm_storage_label = 2131889070;

    public static final int verify_scan_perm_storage_rationale = 2131889071;

    public static final int verifying = 2131889074;

    public static final int web_layout_change_tip = 2131889082;

    public static final int wechat_application_id = 2131889083;

    public static final int wechat_scope = 2131889085;

    public static final int wechat_state = 2131889086;

    public static final int weibo_application_id = 2131889090;

    public static final int weibo_redirect_uri = 2131889091;

    /**
     * Making the constructor private stops code outside this class from creating an instance. An
     * instance would add nothing, since every field is static and is read through the class name.
     */
    private R$string() {
    }
}
