/*
 * Holds int identifiers for string resources as compile-time constants, one field per string name.
 * Code elsewhere passes a field to the platform's resource lookup, such as Context.getString or
 * Resources.getText, to get the text for the current configuration. Nothing here reads or changes
 * state, and no call order applies. Every field is a constant variable, so javac copies its value
 * into each class that uses it. A changed value therefore only takes effect in callers that are
 * compiled against it again.
 */
package com.xiaomi.jr.feature.security;

/**
 * The dollar sign is an ordinary identifier character in Java, so source refers to this type as
 * R$string exactly. Being final, it cannot be subclassed to add or shadow identifiers. An int that
 * matches none of these fields makes the platform lookup throw Resources.NotFoundException instead
 * of returning text.
 */
public final class R$string {

    /**
     * This is the only constructor, and it is private and never called inside the class, so no
     * instance exists; every field is reached statically.
     */
    private R$string() {
    }

    /**
     * Every value is positive and well below Integer.MAX_VALUE, so it fits an int. In the shown
     * entries the values rise with the alphabetical order of the names. For example,
     * abc_toolbar_collapse_description is 2131886107 and app_name is 2131886125, because "abc"
     * sorts before "app". Declaration order mostly does not follow the values, so a field's
     * position in this file says nothing about which identifier is larger.
     */
    public static final int app_name = 2131886125;
    /**
     * The values are not contiguous. facebook_application_id is 2131886654 and
     * google_application_id is 2131886755, a gap of 101, so no identifier can be worked out by
     * adding an offset to another; always use the named field.
     */
    public static final int google_application_id = 2131886755;

    /**
     * qq_application_id and qq_login_protocol_scheme are 2131888528 and 2131888529, one apart,
     * only because their names sort next to each other. The facebook pair, at 2131886654 and
     * 2131886655, is adjacent for the same reason, and neither pair is linked in any other way.
     */
    public static final int qq_application_id = 2131888528;
    public static final int qq_login_protocol_scheme = 2131888529;

    public static final int facebook_application_id = 2131886654;
    public static final int facebook_login_protocol_scheme = 2131886655;

    /**
     * weibo_application_id (2131889090) and weibo_redirect_uri (2131889091) are the two largest
     * values in this class, because "weibo" sorts after every other shown name.
     */
    public static final int weibo_application_id = 2131889090;
    public static final int weibo_redirect_uri = 2131889091;

    /**
     * The wechat fields are declared as application_id, state, scope, but their values run
     * 2131889083, 2131889085, 2131889086 in the order application_id, scope, state, because
     * "scope" sorts before "state". No field here uses 2131889084.
     */
    public static final int wechat_application_id = 2131889083;
    public static final int wechat_state = 2131889086;
    public static final int wechat_scope = 2131889085;

    /**
     * The passport_ fields run from passport_access_denied (2131887993) to passport_wrong_voice
     * (2131888196). The weixin, weibo, google, facebook and qq content-description fields sit far
     * apart in value (8192, 8191, 8070, 8066 and 8101 at the tail), even though they are declared
     * together.
     */
    public static final int passport_weixin_login_btn_content_description = 2131888192;
    public static final int passport_weibo_login_btn_content_description = 2131888191;
    public static final int passport_google_login_btn_content_description = 2131888070;
    public static final int passport_facebook_login_btn_content_description = 2131888066;
    public static final int passport_qq_login_btn_content_description = 2131888101;
    /**
     * passport_third_sns_service_unavailable (2131888168) sits just below
     * passport_ticket_send_by_second (2131888169), because "third" sorts before "ticket". The
     * declaration position of a field has no effect on its identifier.
     */
    public static final int passport_third_sns_service_unavailable = 2131888168;
    public static final int passport_page_load_failed = 2131888095;
    public static final int passport_network_error_hint = 2131888090;
    public static final int passport_retry = 2131888119;
    public static final int passport_request_agree = 2131888109;
    public static final int passport_request_cancel = 2131888111;
    public static final int passport_request_gallery_permission_message = 2131888115;
    public static final int passport_request_camera_permission_message = 2131888110;
    public static final int passport_open_settings = 2131888094;
    /**
     * passport_get_login_type_next is 2131888068 and passport_get_phone_verifycode_exceed_limit is
     * 2131888069, so the field declared much later has the smaller value.
     */
    public static final int passport_get_phone_verifycode_exceed_limit = 2131888069;
    public static final int passport_exceed_binded_phone_times_notice = 2131888065;
    public static final int passport_identification_expired = 2131888073;
    public static final int passport_register_restricted = 2131888107;
    public static final int passport_reging = 2131888104;
    public static final int passport_system_error = 2131888163;
    /**
     * Several names are close but hold distinct identifiers: passport_error_unknown 2131888062,
     * passport_unknown_error 2131888173 and passport_request_error_unknown 2131888114. Picking the
     * wrong one compiles without complaint but shows a different string.
     */
    public static final int passport_error_unknown = 2131888062;
    /**
     * The "unknow_" names sort before the "unknown" name because underscore (0x5F) is below 'n'
     * (0x6E). So passport_error_unknow_error is 2131888059, unknow_host_network_error 2131888060,
     * unknow_network_error 2131888061 and passport_error_unknown 2131888062.
     */
    public static final int passport_error_unknow_network_error = 2131888061;
    public static final int passport_error_unknow_host_network_error = 2131888060;
    public static final int passport_error_timeout_network_error = 2131888057;
    public static final int passport_error_phone = 2131888053;
    public static final int passport_error_sms_limit = 2131888055;
    public static final int passport_error_server = 2131888054;
    /**
     * passport_error_network (2131888051), passport_network_error (2131888089),
     * passport_network_error_hint (2131888090) and passport_request_error_network (2131888113) are
     * four separate identifiers. Swapping one for another gives no compile error and no runtime
     * error.
     */
    public static final int passport_error_network = 2131888051;
    /**
     * passport_error_ticket_invalid (2131888056) and passport_error_token_expired (2131888058)
     * have passport_error_timeout_network_error (2131888057) between them in value, since
     * "timeout" sorts between "ticket" and "token".
     */
    public static final int passport_error_ticket_invalid = 2131888056;
    public static final int passport_error_token_expired = 2131888058;
    public static final int passport_error_invalid_bind_address = 2131888049;
    public static final int passport_error_dup_binded_email = 2131888045;
    public static final int passport_error_device_id = 2131888044;
    public static final int passport_error_unknow_error = 2131888059;
    public static final int passport_error_no_password_user = 2131888052;
    public static final int passport_error_auth_fail = 2131888043;
    public static final int passport_service_error = 2131888124;
    public static final int passport_send_sms_to = 2131888121;
    public static final int passport_wrong_phone_number_format = 2131888194;
    public static final int passport_next = 2131888092;
    public static final int passport_mi_account_title = 2131888088;
    public static final int passport_mi_account_first_title = 2131888087;
    public static final int passport_quick_login_title = 2131888103;
    public static final int passport_to_forget_password = 2131888170;
    public static final int passport_password_login_btn = 2131888096;
    public static final int passport_login_other = 2131888083;
    public static final int passport_frequency_try_later = 2131888067;
    /**
     * The verification-code names order by their final words: passport_wrong_captcha 2131888193,
     * passport_wrong_phone_number_format 2131888194, passport_wrong_vcode 2131888195 and
     * passport_wrong_voice 2131888196. "vcode" sorts before "voice" because 'c' is below 'o'.
     */
    public static final int passport_vcode_what_app_send_prompt = 2131888189;
    public static final int passport_wrong_voice = 2131888196;
    public static final int passport_input_voice_hint = 2131888080;
    public static final int passport_wrong_captcha = 2131888193;
    public static final int passport_input_verify_code = 2131888078;
    public static final int passport_back = 2131888024;
    public static final int passport_can_not_recevie_verify_code = 2131888026;
    public static final int passport_wrong_vcode = 2131888195;
    public static final int passport_ticket_send_by_second = 2131888169;
    public static final int passport_sending_vcode = 2131888123;
    public static final int passport_resend_ticket = 2131888118;
    public static final int passport_error_user_password = 2131888064;
    public static final int passport_error_user_name = 2131888063;
    /**
     * The talkback fields run image_captcha 2131888164, switch_image_captcha 2131888165,
     * switch_voice_captcha 2131888166 and voice_captcha 2131888167. This differs from their
     * declaration order of voice, image, switch_voice, switch_image.
     */
    public static final int passport_talkback_voice_captcha = 2131888167;
    public static final int passport_talkback_image_captcha = 2131888164;
    public static final int passport_input_voice_captcha_hint = 2131888079;
    public static final int passport_talkback_switch_voice_captcha = 2131888166;
    public static final int passport_input_captcha_hint = 2131888074;
    public static final int passport_talkback_switch_image_captcha = 2131888165;
    public static final int passport_input_password_hint = 2131888076;
    public static final int passport_error_length_limit = 2131888050;
    /**
     * passport_error_empty_password (2131888046) and passport_error_empty_pwd (2131888047) are
     * different identifiers. "password" sorts first because 'a' is below 'w' in the second letter.
     */
    public static final int passport_error_empty_password = 2131888046;
    /**
     * The permission_ fields are declared between passport_ fields, yet their values, 2131888236
     * to 2131888248, all lie above every passport_ value. This follows from "permission" sorting
     * after "passport" at the second letter. permission_cancel and permission_runtime_cancel are
     * separate identifiers.
     */
    public static final int permission_optional = 2131888240;
    public static final int permission_rationale_confirm = 2131888241;
    public static final int permission_cancel = 2131888236;
    public static final int permission_rationale_tail = 2131888243;
    public static final int permission_rationale_header = 2131888242;
    public static final int permission_rationale_title = 2131888244;
    /**
     * permission_runtime_cancel is 2131888245 and permission_runtime_confirm is 2131888246, so
     * "cancel" comes before "confirm" even though confirm is declared first.
     */
    public static final int permission_runtime_confirm = 2131888246;
    public static final int permission_runtime_cancel = 2131888245;
    public static final int permission_setting_confirm = 2131888247;
    public static final int permission_setting_title = 2131888248;
    /**
     * passport_change_password is 2131888027. It is declared after the permission_ block but
     * belongs to the passport_ value range.
     */
    public static final int passport_change_password = 2131888027;
    public static final int passport_password_not_show = 2131888097;
    public static final int passport_password_show = 2131888098;
    public static final int passport_access_denied = 2131887993;
    public static final int passport_same_new_and_old_pwd = 2131888120;
    public static final int passport_error_empty_pwd = 2131888047;
    public static final int passport_photo_picker_not_found = 2131888100;
    public static final int passport_auth_fail_warning = 2131888023;
    public static final int passport_request_error_unknown = 2131888114;
    public static final int passport_request_error_network = 2131888113;
    public static final int passport_request_error_invalid_token = 2131888112;
    public static final int passport_account_crop_user_avatar = 2131887994;
    public static final int passport_account_user_avatar_from_camera = 2131888010;
    public static final int passport_account_user_avatar_from_album = 2131888009;
    public static final int passport_account_invalid_user_avatar = 2131888001;
    public static final int passport_account_user_avatar = 2131888008;
    public static final int passport_account_none_user_name = 2131888005;
    public static final int passport_account_error_user_name = 2131888000;
    public static final int passport_account_empty_user_name = 2131887995;
    /**
     * The user-name error fields follow their suffixes: all_space 2131887996, invalid 2131887997,
     * longer 2131887998 and shorter 2131887999. passport_account_error_user_name (2131888000)
     * comes last because "user" sorts after those words.
     */
    public static final int passport_account_error_invalid_user_name = 2131887997;
    public static final int passport_account_error_shorter_user_name = 2131887999;
    public static final int passport_account_error_longer_user_name = 2131887998;
    public static final int passport_account_error_all_space_user_name = 2131887996;
    public static final int passport_user_avatar_uploading = 2131888185;
    public static final int passport_agree = 2131888020;
    public static final int passport_dialog_loading = 2131888038;
    public static final int passport_dialog_is_my_account = 2131888036;
    public static final int passport_dialog_register_other = 2131888041;
    public static final int passport_dialog_captcha_title = 2131888033;
    public static final int passport_i_know = 2131888072;
    public static final int passport_unknown_error = 2131888173;
    public static final int passport_unknown_host_network_error = 2131888174;
    public static final int passport_network_error = 2131888089;
    public static final int passport_network_timeout = 2131888091;
    public static final int passport_checking_account = 2131888029;
    public static final int passport_logout_account = 2131888086;
    public static final int passport_copy_to_clipboard_successful = 2131888032;
    public static final int passport_account_no_set = 2131888003;
    public static final int passport_account_none_bind_info = 2131888004;
    public static final int passport_account_user_base_info = 2131888011;
    public static final int passport_account_name = 2131888002;
    /**
     * passport_account_secure_info_pref_title (2131888006) and
     * passport_account_security_info_pref_title (2131888007) differ by one letter and are
     * adjacent. "secure" sorts first because 'e' is below 'i' at the sixth letter, and mixing them
     * up compiles without error.
     */
    public static final int passport_account_secure_info_pref_title = 2131888006;
    public static final int passport_account_user_phone = 2131888018;
    public static final int passport_account_user_email = 2131888013;
    public static final int passport_account_user_name = 2131888016;
    public static final int passport_user_avatar_update_title = 2131888184;
    public static final int passport_user_id_hint = 2131888186;
    public static final int passport_error_empty_user_id = 2131888048;
    public static final int passport_dialog_nick_name_prefix = 2131888039;
    public static final int passport_user_password_hint = 2131888188;
    /**
     * The passport_stat_tip_ fields span 2131888129 to 2131888162. Take the user_info_page group:
     * browse 2131888156, click_avatar 157, click_change_password 158, click_login_out 159,
     * click_nickname 160, click_safe_email 161, click_safe_phone 162. This alphabetical order
     * differs from the order in which they are declared.
     */
    public static final int passport_stat_tip_single_sim_login_page_browse = 2131888148;
    public static final int passport_stat_tip_any_page_click_need_help = 2131888129;
    public static final int passport_stat_tip_single_sim_login_page_click_login_now = 2131888149;
    public static final int passport_stat_tip_single_sim_login_page_click_login_other = 2131888150;
    public static final int passport_stat_tip_double_sim_login_page_browse = 2131888134;
    public static final int passport_stat_tip_double_sim_login_page_click_sim_login = 2131888136;
    public static final int passport_stat_tip_double_sim_login_page_click_login_other = 2131888135;
    public static final int passport_stat_tip_phone_ticket_login_page_browse = 2131888145;
    public static final int passport_stat_tip_phone_ticket_login_page_click_next_step = 2131888146;
    public static final int passport_stat_tip_phone_ticket_login_page_click_password_login = 2131888147;
    public static final int passport_stat_tip_input_login_ticket_page_browse = 2131888137;
    public static final int passport_stat_tip_input_login_ticket_page_click_un_receive_ticket = 2131888138;
    public static final int passport_stat_tip_password_login_page_browse = 2131888140;
    public static final int passport_stat_tip_password_login_page_click_phone_ticket_login = 2131888143;
    public static final int passport_stat_tip_password_login_page_click_login = 2131888142;
    public static final int passport_stat_tip_login_page_login_request_result = 2131888139;
    public static final int passport_stat_tip_password_login_page_click_register = 2131888144;
    public static final int passport_stat_tip_password_login_page_click_forget_password = 2131888141;
    /**
     * The sns_login_page_click fields are declared weixin, facebook, weibo, google, qq. Their
     * values run facebook 2131888151, google 2131888152, qq 2131888153, weibo 2131888154, weixin
     * 2131888155.
     */
    public static final int passport_stat_tip_sns_login_page_click_weixin_login = 2131888155;
    public static final int passport_stat_tip_sns_login_page_click_facebook_login = 2131888151;
    public static final int passport_stat_tip_sns_login_page_click_weibo_login = 2131888154;
    public static final int passport_stat_tip_sns_login_page_click_google_login = 2131888152;
    public static final int passport_stat_tip_sns_login_page_click_qq_login = 2131888153;
    public static final int passport_stat_tip_confirm_credential_page_browse = 2131888130;
    public static final int passport_stat_tip_confirm_credential_page_click_cancel = 2131888131;
    public static final int passport_stat_tip_confirm_credential_page_click_ensure = 2131888132;
    public static final int passport_stat_tip_confirm_credential_page_click_forget_password = 2131888133;
    public static final int passport_stat_tip_user_info_page_browse = 2131888156;
    public static final int passport_stat_tip_user_info_page_click_avatar = 2131888157;
    public static final int passport_stat_tip_user_info_page_click_nickname = 2131888160;
    public static final int passport_stat_tip_user_info_page_click_safe_phone = 2131888162;
    public static final int passport_stat_tip_user_info_page_click_safe_email = 2131888161;
    public static final int passport_stat_tip_user_info_page_click_change_password = 2131888158;
    public static final int passport_stat_tip_user_info_page_click_login_out = 2131888159;
    public static final int passport_help = 2131888071;
    public static final int passport_account_user_details = 2131888012;
    public static final int passport_no_account = 2131888093;
    public static final int passport_bad_authentication = 2131888025;
    public static final int passport_querying_phone_info = 2131888102;
    public static final int passport_clear_input = 2131888030;
    public static final int passport_skip_query_account = 2131888126;
    public static final int passport_login_by_local_phone_long_text = 2131888081;
    public static final int passport_login_by_local_phone_short_text = 2131888082;
    public static final int passport_doing_query_account = 2131888042;
    /**
     * passport_account_user_id is 2131888015, between passport_account_user_gender (2131888014)
     * and passport_account_user_name (2131888016). It sits there because "id" sorts between
     * "gender" and "name".
     */
    public static final int passport_account_user_id = 2131888015;
    public static final int passport_get_login_type_next = 2131888068;
    public static final int passport_area_code_title = 2131888021;
    public static final int passport_attention = 2131888022;
    public static final int passport_account_user_gender = 2131888014;
    public static final int passport_activity_not_found_notice = 2131888019;
    public static final int passport_to_verify_code_login = 2131888172;
    public static final int passport_phone_auto_login_register_with_local_number = 2131888099;
    public static final int passport_dialog_phone_number_prefix = 2131888040;
    public static final int passport_to_password_login = 2131888171;
    public static final int passport_login_register_by_local_phone_long_text = 2131888084;
    public static final int passport_account_security_info_pref_title = 2131888007;
    public static final int passport_account_user_name_dialog_title = 2131888017;
    public static final int passport_sns_bind_limit = 2131888128;
    public static final int passport_relogin_notice = 2131888108;
    public static final int passport_check_security = 2131888028;
    public static final int passport_copy_link = 2131888031;
    public static final int passport_dialog_doing_login = 2131888034;
    public static final int passport_dialog_doing_register = 2131888035;
    public static final int passport_dialog_is_your_mi_account = 2131888037;
    public static final int passport_input_email_address_notice = 2131888075;
    public static final int passport_input_phone_number_hint = 2131888077;
    public static final int passport_login_with_sns = 2131888085;
    public static final int passport_register_by_local_phone_long_text = 2131888105;
    public static final int passport_register_by_local_phone_short_text = 2131888106;
    public static final int passport_resend_email_reach_limit_message = 2131888116;
    public static final int passport_resend_email_reach_limit_title = 2131888117;
    public static final int passport_send_too_many_code = 2131888122;
    public static final int passport_set_password_no_phone_msg = 2131888125;
    public static final int passport_sns_access_token_expired_warning = 2131888127;
    /**
     * Digits sort before letters, so the "3rd_app" hints take the lowest values (2131888175 to
     * 2131888178) ahead of passport_user_agreement_hint_default (2131888179). The "with_" hints
     * follow at 2131888181 to 2131888183.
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
    public static final int passport_user_name_phone_number = 2131888187;
    public static final int passport_wechat_not_install = 2131888190;
    /**
     * The sensors_analytics_ad_ fields run from channel (2131888593) through create_link_
     * (2131888594 to 2131888602), dialog_ (2131888603 to 2131888608) and error_ (2131888609 to
     * 2131888616). listener is 2131888617 and whitelist_ takes 2131888618 to 2131888621.
     */
    public static final int sensors_analytics_ad_channel = 2131888593;
    public static final int sensors_analytics_ad_dialog_title = 2131888608;
    public static final int sensors_analytics_ad_dialog_content = 2131888605;
    public static final int sensors_analytics_ad_dialog_ok = 2131888606;
    public static final int sensors_analytics_ad_dialog_cancel = 2131888604;
    public static final int sensors_analytics_ad_dialog_activate = 2131888603;
    public static final int sensors_analytics_ad_dialog_starting = 2131888607;
    public static final int sensors_analytics_ad_listener = 2131888617;
    public static final int sensors_analytics_ad_error_network = 2131888611;
    public static final int sensors_analytics_ad_error_whitelist = 2131888616;
    public static final int sensors_analytics_ad_error_project = 2131888612;
    public static final int sensors_analytics_ad_error_url = 2131888615;
    public static final int sensors_analytics_ad_error_request = 2131888613;
    public static final int sensors_analytics_ad_error_debug_fail_title = 2131888610;
    public static final int sensors_analytics_ad_error_debug_fail_content = 2131888609;
    public static final int sensors_analytics_ad_error_retry = 2131888614;
    public static final int sensors_analytics_ad_whitelist_request_success = 2131888621;
    /**
     * sensors_analytics_ad_whitelist_request_falied is 2131888620, just below request_success at
     * 2131888621. Code must use this field name exactly as spelled.
     */
    public static final int sensors_analytics_ad_whitelist_request_falied = 2131888620;
    public static final int sensors_analytics_ad_whitelist_platform_error = 2131888618;
    public static final int sensors_analytics_ad_whitelist_project_error = 2131888619;
    /**
     * The remote fields are config 2131888658, fail 2131888659, other_error 2131888660 and succeed
     * 2131888661. The tip_error_ entries follow at 2131888662 to 2131888668, and version_error and
     * version_tip come last at 2131888669 and 2131888670.
     */
    public static final int sensors_analytics_remote_config = 2131888658;
    public static final int sensors_analytics_remote_fail = 2131888659;
    public static final int sensors_analytics_remote_succeed = 2131888661;
    public static final int sensors_analytics_remote_version_error = 2131888669;
    public static final int sensors_analytics_remote_version_tip = 2131888670;
    public static final int sensors_analytics_remote_other_error = 2131888660;
    public static final int sensors_analytics_remote_tip_error_appid = 2131888662;
    public static final int sensors_analytics_remote_tip_error_project = 2131888667;
    public static final int sensors_analytics_remote_tip_error_network = 2131888665;
    public static final int sensors_analytics_remote_tip_error_os = 2131888666;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131888664;
    public static final int sensors_analytics_remote_tip_error_disable_network = 2131888663;
    public static final int sensors_analytics_remote_tip_error_qrcode = 2131888668;
    /**
     * The heatmap fields span 2131888651 to 2131888656 but are declared in two places. mobile_name
     * (2131888653) and wifi_name (2131888656) appear further down, after the stat_permission_
     * fields.
     */
    public static final int sensors_analytics_heatmap = 2131888651;
    public static final int sensors_analytics_heatmap_sdk_fail = 2131888655;
    public static final int sensors_analytics_heatmap_network_fail = 2131888654;
    public static final int sensors_analytics_heatmap_dialog_error = 2131888652;
    public static final int stat_permission_category = 2131888861; //权限打点
    public static final int stat_permission_result = 2131888863; //权限打点
    public static final int stat_permission_goto_setting = 2131888862; //权限打点
    public static final int stat_permission_cancel_setting = 2131888860; //权限打点
    /**
     * stat_permission_result_denied (2131888864) and stat_permission_result_granted (2131888865)
     * sort after stat_permission_result (2131888863). This is because a name that extends another
     * with the same prefix sorts after it.
     */
    public static final int stat_permission_result_granted = 2131888865;
    public static final int stat_permission_result_denied = 2131888864;
    public static final int sensors_analytics_heatmap_mobile_name = 2131888653;
    public static final int sensors_analytics_heatmap_wifi_name = 2131888656;
    /**
     * The visual fields span 2131888671 to 2131888694.
     */
    public static final int sensors_analytics_visual = 2131888671;
    public static final int sensors_analytics_visual_code_title = 2131888676;
    public static final int sensors_analytics_visual_mobile_name = 2131888681;
    public static final int sensors_analytics_visual_wifi_name = 2131888694;
    public static final int sensors_analytics_visual_switch_error = 2131888693;
    public static final int sensors_analytics_visual_code_loading = 2131888675;
    public static final int sensors_analytics_visual_dialog_error = 2131888678;
    public static final int sensors_analytics_visual_appid_error = 2131888672;
    public static final int sensors_analytics_visual_network_fail = 2131888682;
    public static final int sensors_analytics_visual_sdk_fail = 2131888692;
    public static final int sensors_analytics_visual_other_error = 2131888683;
    public static final int sensors_analytics_visual_sa_h5_error = 2131888690;
    public static final int sensors_analytics_visual_sa_h5_error_link = 2131888691;
    /**
     * sa_h5 is 2131888689, sa_h5_error 2131888690 and sa_h5_error_link 2131888691, each name
     * extending the one before. sa_flutter_error (2131888688) precedes them because 'f' is below
     * 'h'.
     */
    public static final int sensors_analytics_visual_sa_h5 = 2131888689;
    public static final int sensors_analytics_visual_sa_flutter_error = 2131888688;
    public static final int sensors_analytics_visual_event_error = 2131888679;
    public static final int sensors_analytics_visual_property_error = 2131888685;
    public static final int sensors_analytics_visual_regex_error = 2131888687;
    /**
     * The names with an uppercase letter still sort by their first differing character.
     * getProperty_error (2131888680) falls between event_error (2131888679) and mobile_name
     * (2131888681). parseProperty_error (2131888684) falls between other_error (2131888683) and
     * property_error (2131888685).
     */
    public static final int sensors_analytics_visual_getProperty_error = 2131888680;
    public static final int sensors_analytics_visual_parseProperty_error = 2131888684;
    public static final int sensors_analytics_visual_config_error = 2131888677;
    public static final int sensors_analytics_visual_cache_error = 2131888673;
    public static final int sensors_analytics_visual_cache_no_property_error = 2131888674;
    public static final int sensors_analytics_visual_property_switch_error = 2131888686;
    /**
     * The create_link fields are declared in a different order from their values. The values run
     * callback_missing 2131888594, channel_name_missing 2131888595, common_redirect_url_missing
     * 2131888596, custom_url_error 2131888597, no_network 2131888598, response_data_error
     * 2131888599, success 2131888600, template_id_missing 2131888601 and token_missing 2131888602.
     */
    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131888596;
    public static final int sensors_analytics_ad_create_link_callback_missing = 2131888594;
    public static final int sensors_analytics_ad_create_link_template_id_missing = 2131888601;
    public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131888595;
    public static final int sensors_analytics_ad_create_link_token_missing = 2131888602;
    public static final int sensors_analytics_ad_create_link_custom_url_error = 2131888597;
    public static final int sensors_analytics_ad_create_link_response_data_error = 2131888599;
    public static final int sensors_analytics_ad_create_link_no_network = 2131888598;
    public static final int sensors_analytics_ad_create_link_success = 2131888600;
    /**
     * The debug fields run from debug_and_track (2131888636) through name_default, name_only and
     * name_track (2131888637 to 2131888639). debug_only is 2131888640, tip_off, tip_only and
     * tip_track take 2131888641 to 2131888643, and view_title ends at 2131888644.
     */
    public static final int sensors_analytics_debug_view_title = 2131888644;
    public static final int sensors_analytics_debug_name_track = 2131888639;
    public static final int sensors_analytics_debug_name_only = 2131888638;
    public static final int sensors_analytics_debug_name_default = 2131888637;
    public static final int sensors_analytics_debug_tip_track = 2131888643;
    public static final int sensors_analytics_debug_tip_only = 2131888642;
    public static final int sensors_analytics_debug_tip_off = 2131888641;
    public static final int sensors_analytics_popwindow_fail = 2131888657;
    public static final int sensors_analytics_debug_only = 2131888640;
    public static final int sensors_analytics_debug_and_track = 2131888636;
    /**
     * The common_ fields take 2131888631 to 2131888635, directly below debug_and_track, because
     * "common" sorts before "debug".
     */
    public static final int sensors_analytics_common_cancel = 2131888631;
    public static final int sensors_analytics_common_continue = 2131888632;
    public static final int sensors_analytics_common_no = 2131888633;
    public static final int sensors_analytics_common_ok = 2131888634;
    public static final int sensors_analytics_common_title = 2131888635;
    /**
     * sensors_analytics_carrier (2131888622) is followed by carrier1 (2131888623) and carrier2
     * (2131888624), and only then by carrier_mobile (2131888625). The digit '1' is 0x31, below
     * underscore at 0x5F, so the numbered names come first.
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
    /**
     * The encrypt fields run disable 2131888645, fail 2131888646, key_null 2131888647, pass
     * 2131888648, verify_fail_type 2131888649 and verify_fail_version 2131888650. key_null sorts
     * ahead of pass although it is declared after it.
     */
    public static final int sensors_analytics_encrypt_disable = 2131888645;
    public static final int sensors_analytics_encrypt_fail = 2131888646;
    public static final int sensors_analytics_encrypt_pass = 2131888648;
    public static final int sensors_analytics_encrypt_key_null = 2131888647;
    public static final int sensors_analytics_encrypt_verify_fail_version = 2131888650;
    public static final int sensors_analytics_encrypt_verify_fail_type = 2131888649;
    /**
     * The abc_ fields are the one run declared in value order: each is exactly one above the field
     * before it, from 2131886081 to 2131886107. abc_activity_chooser_view_see_all (2131886085)
     * precedes abc_activitychooserview_choose_application (2131886086) because underscore sorts
     * before 'c'.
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
    /**
     * search_menu_title is 2131888585. It falls between qq_login_protocol_scheme (2131888529) and
     * sensors_analytics_ad_channel (2131888593), as "search" sorts between "qq" and "sensors".
     */
    public static final int search_menu_title = 2131888585;
    /**
     * status_bar_notification_info_overflow (2131888878) is above stat_permission_result_granted
     * (2131888865), because "stat_" sorts before "statu" with underscore below 'u'.
     */
    public static final int status_bar_notification_info_overflow = 2131888878;
}
