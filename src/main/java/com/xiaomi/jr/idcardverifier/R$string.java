/*
 * Maps each string resource name used by the ID card verification screens, and by the libraries
 * bundled with them, to a fixed positive int resource id. Callers read a field and pass it to an
 * Android lookup such as Context.getString(int) or Resources.getText(int), which returns the
 * localized text from the app's resource table. No text lives here. The class holds no state
 * beyond these constants and needs no call order: any field can be read at any time without
 * creating an instance.
 */
package com.xiaomi.jr.idcardverifier;

/**
 * A holder class: final, with a private constructor, and only static final int fields. Each field
 * has a constant initializer, so it is a compile-time constant, and Java copies its value into
 * every class compiled against it. Changing a number here therefore does not change what
 * already-compiled callers pass; they keep the old value until they are compiled again. Every
 * value is unique, and the values rise in the same order as the alphabetical field names.
 */
public final class R$string {
   /**
    * The abc_ entries follow the naming of the AndroidX AppCompat library's own strings: action
    * bar descriptions, search view labels and menu shortcut labels. Adjacent names often get
    * adjacent ids, for example 2131886081 here and 2131886082 for the next field. That is only a
    * result of sorting, so never compute one id from another.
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
    * The ids are not contiguous. The previous field is 2131886107 and this one is 2131886120, a
    * jump of 13. Any code that loops over a numeric range, or adds an offset to reach a "next"
    * string, would land on ids that this class does not name, and those may belong to other
    * resources or to none.
    */
   public static final int alert_dialog_default_title = 2131886120;
   public static final int app_name = 2131886125;
   /**
    * Each field name is bound to a resource of exactly that name, spelling included. Renaming a
    * field here without renaming the resource, or the reverse, breaks every reference. If the int
    * does not match the id that the resource table gives that name, getString returns some other
    * text or throws Resources.NotFoundException.
    */
   public static final int argument_illegal_waring = 2131886137;
   public static final int camera_permission_required = 2131886167;
   public static final int capture_complete = 2131886171;
   public static final int capture_id_card_back_side = 2131886172;
   public static final int capture_id_card_front_side = 2131886173;
   /**
    * The ids for complete (2131886402) and capture_complete (2131886171) are distinct, although
    * the names overlap. Each resolves to its own text, so one cannot stand in for the other.
    */
   public static final int complete = 2131886402;
   public static final int detector_activity_unavailable = 2131886477;
   public static final int detector_get_permission_fail = 2131886478;
   public static final int detector_get_route_fail = 2131886479;
   public static final int detector_init_fail = 2131886480;
   public static final int detector_init_token_fail = 2131886481;
   public static final int dialog_confirm_text_i_know = 2131886490;
   /**
    * A display string and its matching stat_ entry share a name stem but have unrelated ids. This
    * one is 2131886501, while stat_event_do_vefify_next_time_click is 2131888797. Code that shows
    * the label and code that records the click must each reference their own field.
    */
   public static final int do_vefify_next_time = 2131886501;
   public static final int face_privacy_face_hint = 2131886645;
   public static final int face_privacy_hint = 2131886646;
   public static final int face_privacy_light_hint = 2131886647;
   public static final int face_privacy_phone_hint = 2131886648;
   /**
    * These application_id and protocol_scheme fields hold the ids of string resources, not the
    * identifiers themselves. Code needs the actual value as text, so it must resolve the field
    * through getString first. Passing the raw int, such as 2131886654, where an identifier string
    * is expected would send a resource number instead.
    */
   public static final int facebook_application_id = 2131886654;
   public static final int facebook_login_protocol_scheme = 2131886655;
   public static final int google_application_id = 2131886755;
   /**
    * Sorting by name puts each answer before its question. hint_1_answer is 2131886785 and
    * hint_1_question is 2131886786, so pairs must be matched by name, not by the order of their
    * ids.
    */
   public static final int hint_1_answer = 2131886785;
   public static final int hint_1_question = 2131886786;
   public static final int hint_2_answer = 2131886787;
   public static final int hint_2_question = 2131886788;
   /**
    * The id_card_ entries are separate labels for the rescan, retake, retry-upload, upload-failure
    * and verify states. The timeout message and timeout title are two resources, 2131886812 and
    * 2131886813. A dialog that shows both must fetch each one.
    */
   public static final int id_card_rescan = 2131886806;
   public static final int id_card_retake = 2131886807;
   public static final int id_card_retry_upload = 2131886808;
   public static final int id_card_scan_description = 2131886810;
   public static final int id_card_scan_timeout_msg = 2131886812;
   public static final int id_card_scan_timeout_title = 2131886813;
   public static final int id_card_upload_failed = 2131886818;
   public static final int id_card_verify = 2131886820;
   /**
    * The id_verify_privacy_ group (camera, light, picture hints, title) runs from 2131886822 to
    * 2131886826. It is a different set of strings from the face_privacy_ group above, so a screen
    * showing one set does not get the other by sharing ids.
    */
   public static final int id_verify_privacy_camera_hint = 2131886822;
   public static final int id_verify_privacy_hint = 2131886823;
   public static final int id_verify_privacy_light_hint = 2131886824;
   public static final int id_verify_privacy_picture_hint = 2131886825;
   public static final int id_verify_privacy_title = 2131886826;
   /**
    * The ids jump again here, from 2131886826 to 2131887676 and then to 2131887915. The gaps are
    * not evidence of missing names in this class, only that the numbering is sparse.
    */
   public static final int norlatix_return = 2131887676;
   public static final int more_settings = 2131887915;
   /**
    * open_album_fail and open_camera_fail are distinct messages, 2131887975 and 2131887976. The
    * failing source decides which one a caller fetches.
    */
   public static final int open_album_fail = 2131887975;
   public static final int open_camera_fail = 2131887976;
   /**
    * The passport_ group is the largest unbroken run in the class. It has 204 fields whose ids
    * step by exactly one, from 2131887993 to 2131888196. Adding or removing a resource of this
    * name family shifts the ids of the names sorted after it. Callers compiled against the old
    * values would then point at neighbouring strings until they are compiled again.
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
   /**
    * Several passport_ names differ only slightly, such as passport_agree and
    * passport_request_agree, or passport_i_know and dialog_confirm_text_i_know. Each is its own
    * resource with its own id, so their texts can differ.
    */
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
   /**
    * Near-duplicate error names are all distinct resources: passport_error_unknow_error is
    * 2131888059, passport_error_unknown is 2131888062, and passport_unknown_error is 2131888173.
    * Swapping one for another in a caller may change the text users see, even if the names suggest
    * the same meaning.
    */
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
   /**
    * The network error variants also each carry their own id: timeout_network_error 2131888057,
    * unknow_host_network_error 2131888060, unknow_network_error 2131888061, and
    * passport_network_timeout 2131888091. A caller that maps failure kinds to messages must pick
    * the field for each kind on purpose.
    */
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
   /**
    * The login and register labels come in long_text and short_text forms, such as 2131888081 and
    * 2131888082. The two forms are separate resources, and a caller chooses one; neither one falls
    * back to the other.
    */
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
    * The passport_stat_tip_ fields, 2131888129 through 2131888162, are ordinary string resources
    * like the rest. Whatever text they resolve to comes from the resource table, and this class
    * attaches no other meaning to them.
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
   /**
    * The talkback entries form two pairs: a switch label and a captcha label for image, and the
    * same for voice. There are four separate ids, 2131888164 to 2131888167.
    */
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
    * The user agreement hint has several variants, each with its own id, from 2131888175 to
    * 2131888183. The fields differ by suffix: default, first_login, 3rd_app, and the carrier
    * suffixes mobile, telecom and unicom, with and without 3rd_app. Choosing among them is left to
    * the caller; nothing here selects one.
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
    * The permission_ entries are the button and message strings for permission prompts: cancel,
    * optional, rationale confirm/header/tail/title, runtime cancel/confirm, and setting
    * confirm/title. They run from 2131888236 with gaps, for example from 2131888236 to 2131888240.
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
    * pick_from_album and pick_id_card_back_side are two ids, 2131888257 and 2131888258. The
    * retry_pick_ forms for each card side come later at 2131888556 and 2131888557.
    */
   public static final int pick_from_album = 2131888257;
   public static final int pick_id_card_back_side = 2131888258;
   public static final int privacy_cancel_btn_txt = 2131888521;
   public static final int privacy_confirm_btn_txt = 2131888522;
   public static final int privacy_toast = 2131888524;
   /**
    * qq_application_id and qq_login_protocol_scheme, like the other application ids, are
    * references to text resources and must be resolved before use.
    */
   public static final int qq_application_id = 2131888528;
   public static final int qq_login_protocol_scheme = 2131888529;
   public static final int retry_pick_id_card_back_side = 2131888556;
   public static final int retry_pick_id_card_front_side = 2131888557;
   public static final int rotate_phone_description = 2131888565;
   public static final int rotate_phone_title = 2131888566;
   /**
    * The scan prompts for the back and front sides, and the general scan tip, are three resources
    * from 2131888572 to 2131888574. The side decides which prompt field a caller uses.
    */
   public static final int scan_id_card_back_side = 2131888572;
   public static final int scan_id_card_front_side = 2131888573;
   public static final int scan_id_card_tip = 2131888574;
   public static final int search_menu_title = 2131888585;
   /**
    * The sensors_analytics_ group runs from 2131888593 to 2131888694 with no gaps. It covers ad
    * channel link creation, debug mode, encryption, heatmap, remote config and visual property
    * messages. These are string resources of a bundled analytics library that share this resource
    * table.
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
    * The carrier entries include a plain carrier label, two numbered forms (carrier1 at 2131888623
    * and carrier2 at 2131888624), and one field per carrier kind plus an unknown fallback at
    * 2131888630.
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
    * The encrypt_ entries distinguish disabled, failed, null key, passed, and two verify-failure
    * kinds (type and version). Each is a separate resource, from 2131888645 to 2131888650.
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
   /**
    * remote_ and remote_tip_error_ entries are separate sets. A remote_tip_error_ field such as
    * remote_tip_error_network (2131888665) is a different resource from a visual_network_fail or
    * heatmap_network_fail field, even though all three name a network failure.
    */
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
    * The stat_ group holds text resources whose names start with category, event, id, other,
    * permission, toast or value. Like every field here they are ids only. A caller that needs
    * their text, for example to label a recorded event, has to resolve them through the resource
    * table.
    */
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
   /**
    * stat_event_unmatched_preview_size, at 2131888840, sits among the upload and verify events
    * only because of name order. Its position says nothing about when it is used.
    */
   public static final int stat_event_unmatched_preview_size = 2131888840;
   public static final int stat_event_upload_fail = 2131888841;
   public static final int stat_event_upload_photo_click = 2131888842;
   public static final int stat_event_upload_success = 2131888843;
   public static final int stat_event_verify_result = 2131888845;
   public static final int stat_id_card_expose = 2131888850;
   public static final int stat_other_privacy_agreement_cancel = 2131888854;
   public static final int stat_other_privacy_agreement_confirm = 2131888855;
   public static final int stat_other_privacy_cancel = 2131888856;
   public static final int stat_other_privacy_confirm = 2131888857;
   public static final int stat_other_privacy_face_area = 2131888858;
   public static final int stat_other_privacy_id_area = 2131888859;
   public static final int stat_permission_cancel_setting = 2131888860;
   /**
    * The stat_permission_ fields include a category, a result, and separate granted (2131888865)
    * and denied (2131888864) values. A caller recording a permission outcome picks one of these
    * two by the result it observed.
    */
   public static final int stat_permission_category = 2131888861;
   public static final int stat_permission_goto_setting = 2131888862;
   public static final int stat_permission_result = 2131888863;
   public static final int stat_permission_result_denied = 2131888864;
   public static final int stat_permission_result_granted = 2131888865;
   public static final int stat_toast_error = 2131888866;
   /**
    * The card side values (back 2131888867, front 2131888868) and the state values (capture, pick,
    * scan, 2131888869 to 2131888871) are plain string ids. They cannot be compared numerically in
    * place of the sides or states they name.
    */
   public static final int stat_value_id_card_side_back = 2131888867;
   public static final int stat_value_id_card_side_front = 2131888868;
   public static final int stat_value_state_capture = 2131888869;
   public static final int stat_value_state_pick = 2131888870;
   public static final int stat_value_state_scan = 2131888871;
   /**
    * status_bar_notification_info_overflow is a separate name at 2131888878. It follows the stat_
    * group only by sort order.
    */
   public static final int status_bar_notification_info_overflow = 2131888878;
   public static final int support_verify_privacy = 2131888888;
   public static final int take_photo_manualy = 2131888895;
   public static final int upload_photo = 2131889002;
   public static final int upload_pick_photo_ongoing = 2131889005;
   public static final int upload_success = 2131889008;
   public static final int uploading = 2131889009;
   /**
    * The user_guide_ tips come in inner and normal forms, 2131889012 and 2131889013, as separate
    * resources.
    */
   public static final int user_guide_inner_tip = 2131889012;
   public static final int user_guide_normal_tip = 2131889013;
   /**
    * The verify result texts pair a headline with descriptions. Failure has one headline and six
    * description variants (card expire, default, identity has bound, network exception, reflected
    * light, xiaomi id has bound), from 2131889043 to 2131889048. Success has one headline and one
    * description. A caller must choose the failure description itself; the default variant is just
    * another resource, not an automatic fallback.
    */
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
   /**
    * The verify_scan_failed_type_ entries give one message per scan rejection kind. There are
    * fourteen ids from 2131889054 to 2131889067, including unknown, and separate wrong-side
    * messages for back and front. A caller that maps rejection kinds to these fields must handle
    * each kind explicitly, since nothing here links a kind to its message.
    */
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
   /**
    * Camera and storage permissions each get a label and a rationale, four ids from 2131889068 to
    * 2131889071. A request for one permission uses that permission's label and rationale pair.
    */
   public static final int verify_scan_perm_camera_label = 2131889068;
   public static final int verify_scan_perm_camera_rationale = 2131889069;
   public static final int verify_scan_perm_storage_label = 2131889070;
   public static final int verify_scan_perm_storage_rationale = 2131889071;
   /**
    * The wechat_ and weibo_ fields refer to text resources such as an application id, a scope, a
    * state and a redirect uri. Code that builds a request for those services resolves each one
    * with getString, because the int alone is only a resource number.
    */
   public static final int wechat_application_id = 2131889083;
   public static final int wechat_scope = 2131889085;
   public static final int wechat_state = 2131889086;
   public static final int weibo_application_id = 2131889090;
   public static final int weibo_redirect_uri = 2131889091;

   /**
    * The private constructor means no code outside this class can create an instance. Every member
    * is static, so an instance would carry nothing.
    */
   private R$string() {
   }
}
