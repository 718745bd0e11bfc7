/*
 * Gives each string resource an int identifier through public static final int fields, so callers
 * can refer to a string by field name while the number itself is what gets passed around. The
 * class has no methods and no mutable state. 588 fields get literal hex initializers, and four
 * blank finals get their values from the static initializer at the end. The literal ones are
 * compile-time constants that javac copies into every class that reads them. The four
 * late-assigned ones are instead read from this class at run time, after it has been initialized.
 */
package com.xiaomi.jr.feature.island;

/**
 * Because the class is final and its constructor is private, it can be neither extended nor
 * instantiated, so its only use is reading the static fields. Every field is an int that is set
 * once and cannot be reassigned, so no caller can change a value at run time. There is also no
 * instance state to share or synchronize between threads.
 */
public final class R$string {
    /**
     * Private, so no code outside the class can create an instance, and an instance would hold
     * nothing because every member is static. Declaring it also stops javac from adding the public
     * no-argument constructor it would otherwise generate for a class that declares none.
     */
    private R$string() {}

    // Assigned in the static block so they are not compile-time constants.
    public static final int dynamic_island_complete_button_text;
    /**
     * A blank final, which the compiler accepts only because the static initializer assigns it
     * exactly once; deleting that assignment or adding a second one is a compile error. Because it
     * is not a constant variable, a read from another class is a real field access at run time.
     * The first such read triggers initialization of this class, which runs the static block
     * before the value is returned, so an outside reader gets the assigned value rather than the
     * default 0.
     */
    public static final int dynamic_island_complete_short_text;
    /**
     * Because this value is not a constant expression, code elsewhere cannot use it as a case
     * label in a switch or as an annotation element value. The Java language allows only
     * compile-time constants in both places, so such callers have to compare with if and else
     * instead. The literal-initialized fields further down carry no such restriction and can
     * appear in case labels directly.
     */
    public static final int dynamic_island_complete_text;
    /**
     * Receives 0x7f1201ae in the static initializer, one above dynamic_island_complete_text, so
     * the four late fields take the consecutive values 0x7f1201ab to 0x7f1201ae. No literal field
     * in the class reuses any of these four values, and the literal values strictly ascend. That
     * means each of the 592 fields here holds a distinct value, and no two names resolve to the
     * same identifier.
     */
    public static final int dynamic_island_timer_text;
    /**
     * First of the literal-initialized fields; from here to the end every declaration is a
     * compile-time constant. Javac substitutes 0x7f120001 directly into the bytecode of any class
     * that reads this field, so changing the number here reaches a caller only after that caller
     * is recompiled. Such a read also does not trigger initialization of this class. As a worked
     * number, a log that prints this value in decimal shows 2131886081.
     */
    public static final int abc_action_bar_home_description = 0x7f120001;
    /**
     * The literal values ascend strictly in declaration order, from 0x7f120001 at the top to
     * 0x7f120bc3 at the bottom, so the order of lines follows the numbers. Each value also has
     * 0x7f12 as its upper half. Because the top bit of 0x7f is clear, every one of them is
     * positive as a signed int, and signed comparisons keep the same order as the hex.
     */
    public static final int abc_action_bar_up_description = 0x7f120002;
    public static final int abc_action_menu_overflow_description = 0x7f120003;
    public static final int abc_action_mode_done = 0x7f120004;
    public static final int abc_activity_chooser_view_see_all = 0x7f120005;
    public static final int abc_activitychooserview_choose_application = 0x7f120006;
    public static final int abc_capital_off = 0x7f120007;
    public static final int abc_capital_on = 0x7f120008;
    public static final int abc_menu_alt_shortcut_label = 0x7f120009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f12000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f12000c;
    public static final int abc_menu_function_shortcut_label = 0x7f12000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f12000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f12000f;
    public static final int abc_menu_space_shortcut_label = 0x7f120010;
    public static final int abc_menu_sym_shortcut_label = 0x7f120011;
    public static final int abc_prepend_shortcut_label = 0x7f120012;
    public static final int abc_search_hint = 0x7f120013;
    public static final int abc_searchview_description_clear = 0x7f120014;
    public static final int abc_searchview_description_query = 0x7f120015;
    public static final int abc_searchview_description_search = 0x7f120016;
    public static final int abc_searchview_description_submit = 0x7f120017;
    public static final int abc_searchview_description_voice = 0x7f120018;
    public static final int abc_shareactionprovider_share_with = 0x7f120019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;
    /**
     * Closes the first unbroken run. The 27 fields from abc_action_bar_home_description to here
     * hold 0x7f120001 through 0x7f12001b with no value skipped. The count therefore equals the
     * last value minus the first plus one, 0x1b - 0x01 + 1 = 27, and each field in the run is
     * exactly one above the field before it.
     */
    public static final int abc_toolbar_collapse_description = 0x7f12001b;
    /**
     * The sequence jumps here from 0x7f12001b to 0x7f120023, and no field in this class holds any
     * of 0x7f12001c through 0x7f120022. So adjacent declarations are not adjacent numbers in
     * general, and a field's value cannot be worked out by adding one to its neighbour's. Only the
     * stated initializer gives the value.
     */
    public static final int agreement_retention_title = 0x7f120023;
    public static final int alert_dialog_default_title = 0x7f120028;
    public static final int app_name = 0x7f12002d;
    public static final int argument_illegal_waring = 0x7f120039;
    public static final int camera_permission_required = 0x7f120057;
    public static final int capture_complete = 0x7f12005b;
    public static final int capture_id_card_back_side = 0x7f12005c;
    public static final int capture_id_card_front_side = 0x7f12005d;
    public static final int codepay_shortcut_name = 0x7f120126;
    public static final int complete = 0x7f120142;
    public static final int config_error = 0x7f120145;
    public static final int cta_agree_continue = 0x7f12015c;
    public static final int cta_agreement_error = 0x7f12015e;
    public static final int cta_disagree = 0x7f120164;
    public static final int cta_disagree_exit = 0x7f120165;
    public static final int cta_exit_app = 0x7f120166;
    public static final int cta_retention_declaration = 0x7f120167;
    public static final int cta_retention_declaration_measure = 0x7f120168;
    public static final int cta_retention_title = 0x7f120169;
    public static final int cta_title = 0x7f12016a;
    public static final int detector_activity_unavailable = 0x7f12018d;
    public static final int detector_get_permission_fail = 0x7f12018e;
    public static final int detector_get_route_fail = 0x7f12018f;
    public static final int detector_init_fail = 0x7f120190;
    public static final int detector_init_token_fail = 0x7f120191;
    public static final int dialog_agreement_update_title = 0x7f120196;
    public static final int dialog_confirm_text_agree = 0x7f120198;
    public static final int dialog_confirm_text_i_know = 0x7f12019a;
    public static final int dialog_negative_text_disagree = 0x7f12019c;
    public static final int dialog_negative_text_exit = 0x7f12019d;
    public static final int dialog_negative_text_logout = 0x7f12019e;
    /**
     * Holds 0x7f1201a5, and the next literal value is 0x7f1201f8. The four late-assigned fields,
     * 0x7f1201ab to 0x7f1201ae, fall inside that gap. If any of them were given a literal
     * initializer instead, the ascending order would hold only if its declaration moved between
     * this line and the next.
     */
    public static final int do_vefify_next_time = 0x7f1201a5;
    public static final int error_page_msg_no_network = 0x7f1201f8;
    public static final int error_page_tip_no_network = 0x7f1201f9;
    public static final int face_privacy_face_hint = 0x7f120235;
    public static final int face_privacy_hint = 0x7f120236;
    public static final int face_privacy_light_hint = 0x7f120237;
    public static final int face_privacy_phone_hint = 0x7f120238;
    public static final int face_verification_result_title = 0x7f12023c;
    /**
     * Like every field here, this holds only an int identifier, not the text it names. Whatever
     * string sits behind 0x7f12023e is not part of this class. Editing the number points the name
     * at a different entry rather than changing any text, and callers compiled against the old
     * constant keep the old number until they are recompiled.
     */
    public static final int facebook_application_id = 0x7f12023e;
    public static final int facebook_login_protocol_scheme = 0x7f12023f;
    public static final int general_permission_rational_header = 0x7f120298;
    public static final int general_permission_rational_tail = 0x7f120299;
    public static final int general_permission_rational_title = 0x7f12029a;
    public static final int get_biztoken_fail = 0x7f12029c;
    public static final int go_visitor_full = 0x7f1202a1;
    public static final int go_visitor_small = 0x7f1202a2;
    public static final int google_application_id = 0x7f1202a3;
    public static final int gv_sdk_perm_camera_label = 0x7f1202aa;
    public static final int gv_sdk_perm_camera_rationale = 0x7f1202ab;
    public static final int gv_sdk_perm_location_label = 0x7f1202ac;
    public static final int gv_sdk_perm_location_rationale = 0x7f1202ad;
    public static final int gv_sdk_perm_storage_label = 0x7f1202ae;
    public static final int gv_sdk_perm_storage_rationale = 0x7f1202af;
    public static final int hide_mode_button_close = 0x7f1202be;
    public static final int hide_mode_message = 0x7f1202bf;
    public static final int hide_mode_title = 0x7f1202c0;
    public static final int hint_1_answer = 0x7f1202c1;
    public static final int hint_1_question = 0x7f1202c2;
    public static final int hint_2_answer = 0x7f1202c3;
    public static final int hint_2_question = 0x7f1202c4;
    public static final int id_card_rescan = 0x7f1202d6;
    public static final int id_card_retake = 0x7f1202d7;
    public static final int id_card_retry_upload = 0x7f1202d8;
    public static final int id_card_scan_description = 0x7f1202da;
    public static final int id_card_scan_timeout_msg = 0x7f1202dc;
    public static final int id_card_scan_timeout_title = 0x7f1202dd;
    public static final int id_card_upload_failed = 0x7f1202e2;
    public static final int id_card_verify = 0x7f1202e4;
    public static final int id_verify_privacy_camera_hint = 0x7f1202e6;
    public static final int id_verify_privacy_hint = 0x7f1202e7;
    public static final int id_verify_privacy_light_hint = 0x7f1202e8;
    public static final int id_verify_privacy_picture_hint = 0x7f1202e9;
    public static final int id_verify_privacy_title = 0x7f1202ea;
    public static final int impunity_agreement = 0x7f1202ec;
    public static final int impunity_declaration = 0x7f1202ed;
    public static final int impunity_declaration_target_char = 0x7f1202ee;
    public static final int inconsistent_account_environment = 0x7f1202ef;
    public static final int information_content_value_account = 0x7f1202f0;
    public static final int information_content_value_null = 0x7f1202f1;
    public static final int install_weixin_frist_hint = 0x7f1202fc;
    public static final int jr_norlatix_keyboard_key_confirm = 0x7f12032f;
    public static final int jr_norlatix_keyboard_key_forget_password = 0x7f120330;
    public static final int jr_norlatix_safe_keyboard_title = 0x7f12033b;
    public static final int liveness_loading = 0x7f1203c5;
    public static final int loading_text = 0x7f1203ca;
    public static final int message_http_error = 0x7f120416;
    public static final int message_render_process_error = 0x7f120417;
    public static final int message_ssl_error = 0x7f120418;
    public static final int mifi_account_is_child_dialog_button_ok = 0x7f12041d;
    public static final int mifi_account_is_child_dialog_content = 0x7f12041e;
    public static final int mifi_account_is_child_dialog_title = 0x7f12041f;
    public static final int mifi_account_toast_has_logout = 0x7f120420;
    public static final int mifi_web_login_description = 0x7f120429;
    /**
     * Declaration order follows the numbers rather than the names. 0x7f12063c sits after
     * 0x7f120429 and before 0x7f1206f9, so this field comes ahead of the miuishare_ entries even
     * though its name would sort after them. A field added under this ordering has to be placed by
     * its value, not alphabetically.
     */
    public static final int norlatix_return = 0x7f12063c;
    public static final int miuishare_link_copied = 0x7f1206f9;
    public static final int miuishare_no_network = 0x7f1206fa;
    public static final int miuishare_title_copy_link = 0x7f1206fb;
    public static final int miuishare_title_more = 0x7f1206fc;
    public static final int miuishare_title_share = 0x7f1206fd;
    public static final int miuishare_wechat_timeline_title = 0x7f1206fe;
    public static final int more_settings = 0x7f12072b;
    public static final int no_camera_or_file_permission = 0x7f12075a;
    public static final int non_authorized = 0x7f12075c;
    public static final int open_album_fail = 0x7f120767;
    public static final int open_camera_fail = 0x7f120768;
    /**
     * Opens the longest unbroken run in the class. The 204 passport_ fields from here through
     * passport_wrong_voice take every value from 0x7f120779 to 0x7f120844, since 0x844 - 0x779 + 1
     * = 0xcc = 204. Within this run, each field's value is exactly one more than the field before
     * it, with no value skipped.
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
     * Inside the passport_ run, the 34 passport_stat_tip_ fields from here to
     * passport_stat_tip_user_info_page_click_safe_phone hold 0x7f120801 through 0x7f120822. The
     * count checks out as 0x822 - 0x801 + 1 = 0x22 = 34, so this prefix group is itself gap-free.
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
     * Last value of the passport_ run, 0x7f120844. The next field jumps to 0x7f12086c, so no field
     * in this class holds any value from 0x7f120845 through 0x7f12086b.
     */
    public static final int passport_wrong_voice = 0x7f120844;
    public static final int permission_cancel = 0x7f12086c;
    public static final int permission_denied = 0x7f12086d;
    /**
     * Resumes at 0x7f120870 after 0x7f12086d on the line above, leaving 0x7f12086e and 0x7f12086f
     * without a field here. From this line the permission_ fields run without a gap to
     * permission_setting_title at 0x7f120878, nine fields in all, since 0x878 - 0x870 + 1 = 9.
     */
    public static final int permission_optional = 0x7f120870;
    public static final int permission_rationale_confirm = 0x7f120871;
    public static final int permission_rationale_header = 0x7f120872;
    public static final int permission_rationale_tail = 0x7f120873;
    public static final int permission_rationale_title = 0x7f120874;
    public static final int permission_runtime_cancel = 0x7f120875;
    public static final int permission_runtime_confirm = 0x7f120876;
    public static final int permission_setting_confirm = 0x7f120877;
    public static final int permission_setting_title = 0x7f120878;
    public static final int pick_from_album = 0x7f120881;
    public static final int pick_id_card_back_side = 0x7f120882;
    public static final int please_wait_a_moment = 0x7f120884;
    /**
     * The step from 0x7f120884 on the line above to 0x7f120989 here is 0x105, one of the widest in
     * the class, and no field holds a value between them. Steps of this size are why a field's
     * value cannot be inferred from its position in the list, even where neighbouring names look
     * related.
     */
    public static final int privacy_cancel_btn_txt = 0x7f120989;
    public static final int privacy_confirm_btn_txt = 0x7f12098a;
    public static final int privacy_toast = 0x7f12098c;
    public static final int qq_application_id = 0x7f120990;
    public static final int qq_login_protocol_scheme = 0x7f120991;
    public static final int retry = 0x7f1209ab;
    public static final int retry_pick_id_card_back_side = 0x7f1209ac;
    public static final int retry_pick_id_card_front_side = 0x7f1209ad;
    public static final int rotate_phone_description = 0x7f1209b5;
    public static final int rotate_phone_title = 0x7f1209b6;
    public static final int scan_id_card_back_side = 0x7f1209bc;
    public static final int scan_id_card_front_side = 0x7f1209bd;
    public static final int scan_id_card_tip = 0x7f1209be;
    public static final int sdk_config_error = 0x7f1209c8;
    public static final int search_menu_title = 0x7f1209c9;
    /**
     * Starts the second long unbroken run. The 102 sensors_analytics_ fields from here through
     * sensors_analytics_visual_wifi_name take every value from 0x7f1209d1 to 0x7f120a36, since
     * 0xa36 - 0x9d1 + 1 = 0x66 = 102. Here too each field is one above the field before it.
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
    public static final int sensors_analytics_visual_wifi_name = 0x7f120a36;
    /**
     * The eleven sidebar_ fields from here to sidebar_title hold 0x7f120a4b through 0x7f120a55
     * without a gap, and their declared order matches both their names and their values. The
     * entries with url_ in their names are int identifiers like every other field, not the text
     * themselves.
     */
    public static final int sidebar_item_home = 0x7f120a4b;
    public static final int sidebar_item_mrqd = 0x7f120a4c;
    public static final int sidebar_item_sxj = 0x7f120a4d;
    public static final int sidebar_item_url_home = 0x7f120a4e;
    public static final int sidebar_item_url_mrqd = 0x7f120a4f;
    public static final int sidebar_item_url_sxj = 0x7f120a50;
    public static final int sidebar_item_url_wdzc = 0x7f120a51;
    public static final int sidebar_item_wdzc = 0x7f120a52;
    public static final int sidebar_nav_msg = 0x7f120a53;
    public static final int sidebar_nav_title = 0x7f120a54;
    public static final int sidebar_title = 0x7f120a55;
    public static final int ssl_btn_close = 0x7f120a73;
    public static final int ssl_btn_continue = 0x7f120a74;
    public static final int ssl_tip_general = 0x7f120a75;
    public static final int ssl_tip_synctime = 0x7f120a76;
    /**
     * The stat_ entries from here to stat_verification_success span 0x7f120a80 to 0x7f120aeb but
     * skip values in several places. For example, 0x7f120a85 falls between stat_call_idcard_verify
     * and stat_category_idcard_verifier, and 0x7f120a8f to 0x7f120a91 come before
     * stat_event_capture_photo_manualy_click. As a result, the 55 lines of this group cover a span
     * of 108 values.
     */
    public static final int stat_background_element_id = 0x7f120a80;
    public static final int stat_background_screen_area = 0x7f120a81;
    public static final int stat_call_get_sign_info = 0x7f120a82;
    public static final int stat_call_get_sign_info_result = 0x7f120a83;
    public static final int stat_call_idcard_verify = 0x7f120a84;
    public static final int stat_category_idcard_verifier = 0x7f120a86;
    public static final int stat_event_back_pressed = 0x7f120a8d;
    public static final int stat_event_begin_scan = 0x7f120a8e;
    public static final int stat_event_capture_photo_manualy_click = 0x7f120a92;
    public static final int stat_event_capture_photo_success = 0x7f120a93;
    public static final int stat_event_close_click = 0x7f120a97;
    public static final int stat_event_do_vefify_next_time_click = 0x7f120a9d;
    public static final int stat_event_pick_back_side_click = 0x7f120ab8;
    public static final int stat_event_pick_from_album_click = 0x7f120ab9;
    public static final int stat_event_pick_photo_success = 0x7f120aba;
    public static final int stat_event_rescan_click = 0x7f120abd;
    public static final int stat_event_retry_capture_photo_click = 0x7f120ac0;
    public static final int stat_event_retry_pick_back_side_click = 0x7f120ac1;
    public static final int stat_event_retry_pick_front_side_click = 0x7f120ac2;
    public static final int stat_event_retry_upload_photo_click = 0x7f120ac3;
    public static final int stat_event_scan_success = 0x7f120ac4;
    public static final int stat_event_scan_timeout = 0x7f120ac5;
    public static final int stat_event_unmatched_preview_size = 0x7f120ac8;
    public static final int stat_event_upload_fail = 0x7f120ac9;
    public static final int stat_event_upload_photo_click = 0x7f120aca;
    public static final int stat_event_upload_success = 0x7f120acb;
    public static final int stat_event_verify_result = 0x7f120acd;
    /**
     * From here the stat_ fields are unbroken again. The 28 entries through
     * stat_verification_success take 0x7f120ad0 to 0x7f120aeb, as 0xaeb - 0xad0 + 1 = 0x1c = 28.
     */
    public static final int stat_foreground_element_id = 0x7f120ad0;
    public static final int stat_foreground_screen_area = 0x7f120ad1;
    public static final int stat_id_card_expose = 0x7f120ad2;
    public static final int stat_liveness_failure = 0x7f120ad3;
    public static final int stat_liveness_invalid_detector_type = 0x7f120ad4;
    public static final int stat_liveness_success = 0x7f120ad5;
    public static final int stat_other_privacy_agreement_cancel = 0x7f120ad6;
    public static final int stat_other_privacy_agreement_confirm = 0x7f120ad7;
    public static final int stat_other_privacy_cancel = 0x7f120ad8;
    public static final int stat_other_privacy_confirm = 0x7f120ad9;
    public static final int stat_other_privacy_face_area = 0x7f120ada;
    public static final int stat_other_privacy_id_area = 0x7f120adb;
    public static final int stat_permission_cancel_setting = 0x7f120adc;
    public static final int stat_permission_category = 0x7f120add;
    public static final int stat_permission_goto_setting = 0x7f120ade;
    public static final int stat_permission_result = 0x7f120adf;
    public static final int stat_permission_result_denied = 0x7f120ae0;
    public static final int stat_permission_result_granted = 0x7f120ae1;
    public static final int stat_toast_error = 0x7f120ae2;
    public static final int stat_value_id_card_side_back = 0x7f120ae3;
    public static final int stat_value_id_card_side_front = 0x7f120ae4;
    public static final int stat_value_state_capture = 0x7f120ae5;
    public static final int stat_value_state_pick = 0x7f120ae6;
    public static final int stat_value_state_scan = 0x7f120ae7;
    public static final int stat_verification_failure = 0x7f120ae8;
    public static final int stat_verification_start = 0x7f120ae9;
    public static final int stat_verification_start_from_h5 = 0x7f120aea;
    public static final int stat_verification_success = 0x7f120aeb;
    /**
     * 0x7f120aee follows 0x7f120aeb, so 0x7f120aec and 0x7f120aed belong to no field in this
     * class.
     */
    public static final int status_bar_notification_info_overflow = 0x7f120aee;
    public static final int support_verify_privacy = 0x7f120af8;
    public static final int take_photo_manualy = 0x7f120aff;
    /**
     * After take_photo_manualy at 0x7f120aff, the next value is 0x7f120b47. The three title_
     * fields, 0x7f120b47, 0x7f120b4e and 0x7f120b52, are themselves spaced apart, so even fields
     * with a shared prefix are not guaranteed to be consecutive.
     */
    public static final int title_http_error = 0x7f120b47;
    public static final int title_render_process_error = 0x7f120b4e;
    public static final int title_ssl_error = 0x7f120b52;
    public static final int upload_photo = 0x7f120b6a;
    public static final int upload_pick_photo_ongoing = 0x7f120b6d;
    public static final int upload_success = 0x7f120b70;
    public static final int uploading = 0x7f120b71;
    public static final int use_front_camera = 0x7f120b72;
    public static final int user_guide_inner_tip = 0x7f120b74;
    public static final int user_guide_normal_tip = 0x7f120b75;
    public static final int user_privacy = 0x7f120b76;
    public static final int verification_code_prefix = 0x7f120b7a;
    public static final int verify_identity_result_failed = 0x7f120b92;
    public static final int verify_identity_result_failed_desc_card_expire = 0x7f120b93;
    public static final int verify_identity_result_failed_desc_default = 0x7f120b94;
    public static final int verify_identity_result_failed_desc_identity_has_bound = 0x7f120b95;
    public static final int verify_identity_result_failed_desc_network_exception = 0x7f120b96;
    public static final int verify_identity_result_failed_desc_reflected_light = 0x7f120b97;
    public static final int verify_identity_result_failed_desc_xiaomi_id_has_bound = 0x7f120b98;
    public static final int verify_identity_result_success = 0x7f120b99;
    public static final int verify_identity_result_success_desc = 0x7f120b9a;
    /**
     * Begins a run of 19 consecutive values, 0x7f120b9d through 0x7f120baf, that ends at
     * verify_scan_perm_storage_rationale. It follows the nine verify_identity_result_ fields at
     * 0x7f120b92 to 0x7f120b9a. The two values between those runs, 0x7f120b9b and 0x7f120b9c, are
     * held by no field here.
     */
    public static final int verify_ongoing = 0x7f120b9d;
    public static final int verify_scan_failed_type_blur = 0x7f120b9e;
    public static final int verify_scan_failed_type_brightness_too_high = 0x7f120b9f;
    public static final int verify_scan_failed_type_brightness_too_low = 0x7f120ba0;
    public static final int verify_scan_failed_type_no_id = 0x7f120ba1;
    public static final int verify_scan_failed_type_occlude = 0x7f120ba2;
    public static final int verify_scan_failed_type_outside_the_roi = 0x7f120ba3;
    public static final int verify_scan_failed_type_shadow = 0x7f120ba4;
    public static final int verify_scan_failed_type_size_too_large = 0x7f120ba5;
    public static final int verify_scan_failed_type_size_too_small = 0x7f120ba6;
    public static final int verify_scan_failed_type_specular_high_light = 0x7f120ba7;
    public static final int verify_scan_failed_type_tilt = 0x7f120ba8;
    public static final int verify_scan_failed_type_unknown = 0x7f120ba9;
    public static final int verify_scan_failed_type_wrong_side_back = 0x7f120baa;
    public static final int verify_scan_failed_type_wrong_side_front = 0x7f120bab;
    public static final int verify_scan_perm_camera_label = 0x7f120bac;
    public static final int verify_scan_perm_camera_rationale = 0x7f120bad;
    public static final int verify_scan_perm_storage_label = 0x7f120bae;
    public static final int verify_scan_perm_storage_rationale = 0x7f120baf;
    /**
     * Resumes at 0x7f120bb2 after 0x7f120baf, so 0x7f120bb0 and 0x7f120bb1 have no field in this
     * class.
     */
    public static final int verifying = 0x7f120bb2;
    public static final int web_layout_change_tip = 0x7f120bba;
    public static final int wechat_application_id = 0x7f120bbb;
    public static final int wechat_scope = 0x7f120bbd;
    public static final int wechat_state = 0x7f120bbe;
    public static final int weibo_application_id = 0x7f120bc2;
    /**
     * Highest value in the class, 0x7f120bc3; neither the literal fields nor the static
     * initializer go above it. With 0x7f120001 as the lowest, every identifier here lies in that
     * closed range, which in decimal runs from 2131886081 to 2131889091.
     */
    public static final int weibo_redirect_uri = 0x7f120bc3;

    static {
        // Runs once, when the class is initialized. The first read of one of these four fields
        // from another class causes that initialization, while reads of the literal constants are
        // compiled into the caller and do not start it. Each line assigns a literal to a blank
        // final declared at the top, and nothing else executes here, so the order of the four
        // assignments has no effect on the result.
        dynamic_island_complete_button_text = 0x7f1201ab;
        // Consecutive with the line above: the four values step by one from 0x7f1201ab, in the
        // same order as the four blank finals are declared at the top of the class.
        dynamic_island_complete_short_text = 0x7f1201ac;
        dynamic_island_complete_text = 0x7f1201ad;
        // The last assignment. Once it completes, class initialization is finished and all four
        // late fields keep these values for the life of the class, because ordinary code cannot
        // reassign a final static field.
        dynamic_island_timer_text = 0x7f1201ae;
    }
}
