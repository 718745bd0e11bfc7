/*
 * Declares the string resource ids for this app package as `int` constants, so code can refer to
 * each text resource by a compile-time name instead of a raw number. The constants are used
 * together with Android's resource lookup, for example `getString(R$string.eid_qr_code)` on a
 * `Context` or `Resources`, which returns the text for the current locale and configuration. No
 * method or shared mutable state exists here; every initialized field is a `static final` constant
 * with a literal value. In the values shown, ids rise in the same order in which the field names
 * compare by character code. Related names therefore form runs of consecutive ids.
 */
package com.xiaomi.jr.app;

/**
 * All members are static, so callers use the class name directly, as in `R$string.fund`, and never
 * need an instance. Each initialized field is a constant variable, so `javac` copies its literal
 * into every class that reads it. If a value here changes without recompiling those callers, they
 * keep the old number and can resolve the wrong text.
 */
public final class R$string {
    /**
     * Each id packs three parts into 32 bits: the high byte is the package (0x7f for the app), the
     * next byte is the resource type, and the low 16 bits are the entry. For 0x7f1201b5, that
     * gives package 0x7f, type 0x12 and entry 0x01b5, which is 437. The top bit is clear, so every
     * id here is a positive, nonzero `int`.
     */
    public static final int earthly_branches_shen = 0x7f1201b5;
    public static final int earthly_branches_si = 0x7f1201b6;
    public static final int earthly_branches_wei = 0x7f1201b7;
    public static final int earthly_branches_wu = 0x7f1201b8;
    public static final int earthly_branches_xu = 0x7f1201b9;
    public static final int earthly_branches_yin = 0x7f1201ba;
    public static final int earthly_branches_you = 0x7f1201bb;
    /**
     * This is the last of eight consecutive earthly_branches ids, 0x7f1201b5 through 0x7f1201bc.
     * Their order is alphabetical (shen, si, wei, wu, xu, yin, you, zi). Code that adds an offset
     * to the first id walks that alphabetical order, not any other sequence.
     */
    public static final int earthly_branches_zi = 0x7f1201bc;
    /**
     * The eid_ ids run in one consecutive block from 0x7f1201bd to 0x7f1201d0. Passing any of them
     * to `Resources.getString` returns the text in the current locale; an id that is not in the
     * resource table makes that call throw `Resources.NotFoundException`.
     */
    public static final int eid_bind_continue_open = 0x7f1201bd;
    public static final int eid_bind_id_with_account = 0x7f1201be;
    public static final int eid_bind_verify_success = 0x7f1201bf;
    public static final int eid_definition = 0x7f1201c0;
    public static final int eid_down_fail = 0x7f1201c1;
    public static final int eid_down_fail_repeat = 0x7f1201c2;
    public static final int eid_down_ing = 0x7f1201c3;
    public static final int eid_full_name = 0x7f1201c4;
    public static final int eid_open_cancel = 0x7f1201c5;
    public static final int eid_open_fail_retry = 0x7f1201c6;
    public static final int eid_open_notes = 0x7f1201c7;
    public static final int eid_open_protocol = 0x7f1201c8;
    public static final int eid_personal_fail = 0x7f1201c9;
    public static final int eid_personal_protocol = 0x7f1201ca;
    public static final int eid_protocol = 0x7f1201cb;
    public static final int eid_qr_code = 0x7f1201cc;
    public static final int eid_repeat_open = 0x7f1201cd;
    public static final int eid_revoke_agreement = 0x7f1201ce;
    public static final int eid_revoke_fail = 0x7f1201cf;
    public static final int eid_revoke_success = 0x7f1201d0;
    public static final int eid_service_err = 0x7f1201d1;
    public static final int electronic_certificate = 0x7f1201d2;
    public static final int electronic_signature = 0x7f1201d3;
    public static final int empty = 0x7f1201d4;
    public static final int enable_fingerprint_fail = 0x7f1201d6;
    public static final int enable_fingerprint_success;
    /**
     * eras_ad and eras_bc sit on adjacent ids, 0x7f1201d9 and 0x7f1201da, because "ad" sorts
     * before "bc".
     */
    public static final int eras_ad = 0x7f1201d9;
    public static final int eras_bc = 0x7f1201da;
    /**
     * Because these error ids are constant expressions, they can serve as `case` labels in a
     * `switch` over an `int` message id. The compiler rejects two labels with the same value, so
     * distinct names must keep distinct ids.
     */
    public static final int error_camera_open_failed = 0x7f1201e8;
    public static final int error_cancel_collect_process = 0x7f1201e9;
    public static final int error_cloud_verify_failed = 0x7f1201ea;
    public static final int error_collect_after_process_exception = 0x7f1201eb;
    public static final int error_collect_before_process_exception = 0x7f1201ec;
    public static final int error_collect_timeout = 0x7f1201ed;
    public static final int error_color_exception = 0x7f1201ee;
    public static final int error_have_had_collect_process = 0x7f1201ef;
    public static final int error_icon_content_description = 0x7f1201f0;
    public static final int error_is_null = 0x7f1201f1;
    public static final int error_live_verify_exception = 0x7f1201f2;
    public static final int error_liveness_score_exception = 0x7f1201f3;
    public static final int error_network_exception = 0x7f1201f5;
    public static final int error_no = 0x7f1201f6;
    public static final int error_no_agreement = 0x7f1201f7;
    public static final int error_page_msg_no_network = 0x7f1201f8;
    public static final int error_page_tip_no_network = 0x7f1201f9;
    public static final int error_permission_exception = 0x7f1201fa;
    public static final int error_preview_exception = 0x7f1201fb;
    public static final int error_record_failed = 0x7f1201fc;
    public static final int error_risk_verify_failed = 0x7f1201fd;
    public static final int error_safety_init_failed = 0x7f1201fe;
    public static final int error_safety_no_init = 0x7f1201ff;
    public static final int error_select_image_exception = 0x7f120200;
    public static final int error_thread_exception = 0x7f120201;
    public static final int evening = 0x7f120202;
    public static final int exit_app = 0x7f120204;
    public static final int expand_button_title = 0x7f120205;
    public static final int exposed_dropdown_menu_content_description = 0x7f120206;
    public static final int fab_transformation_scrim_behavior = 0x7f120207;
    public static final int fab_transformation_sheet_behavior = 0x7f120208;
    /**
     * The faceLiveness ids span 0x7f120209 to 0x7f120231, which is 41 entries. Within the run,
     * names with an uppercase letter after "faceLiveness" come first, because uppercase letters
     * have lower character codes than lowercase ones.
     */
    public static final int faceLivenessActionEyeText = 0x7f120209;
    public static final int faceLivenessActionHeadDownText = 0x7f12020a;
    public static final int faceLivenessActionHeadLeftText = 0x7f12020b;
    public static final int faceLivenessActionHeadRightText = 0x7f12020c;
    public static final int faceLivenessActionHeadUpText = 0x7f12020d;
    public static final int faceLivenessActionMouthText = 0x7f12020e;
    public static final int faceLivenessActionPitchText = 0x7f12020f;
    public static final int faceLivenessActionYawText = 0x7f120210;
    public static final int faceLivenessChinOccludedText = 0x7f120211;
    public static final int faceLivenessColorError = 0x7f120212;
    public static final int faceLivenessCompletionText = 0x7f120213;
    public static final int faceLivenessDetectTimeoutText = 0x7f120214;
    public static final int faceLivenessDistanceZoomInText = 0x7f120215;
    public static final int faceLivenessDistanceZoomOutText = 0x7f120216;
    public static final int faceLivenessFacialFaceCorrectionText = 0x7f120217;
    public static final int faceLivenessFar = 0x7f120218;
    public static final int faceLivenessHeadDownText = 0x7f120219;
    public static final int faceLivenessHeadLeftText = 0x7f12021a;
    public static final int faceLivenessHeadRightText = 0x7f12021b;
    public static final int faceLivenessHeadUpText = 0x7f12021c;
    public static final int faceLivenessIlliumMuchText = 0x7f12021d;
    public static final int faceLivenessIlliumPoorText = 0x7f12021e;
    public static final int faceLivenessKeepFacePositiveText = 0x7f12021f;
    public static final int faceLivenessLeftCheekOccludedText = 0x7f120220;
    public static final int faceLivenessLeftEyeNotOpenText = 0x7f120221;
    public static final int faceLivenessLeftEyeOccludedText = 0x7f120222;
    public static final int faceLivenessMoreThanOneText = 0x7f120223;
    public static final int faceLivenessMouthOccludedText = 0x7f120224;
    public static final int faceLivenessMovetoFrameText = 0x7f120225;
    public static final int faceLivenessNear = 0x7f120226;
    public static final int faceLivenessNoseOccludedText = 0x7f120227;
    public static final int faceLivenessRightCheekOccludedText = 0x7f120228;
    public static final int faceLivenessRightEyeNotOpenText = 0x7f120229;
    public static final int faceLivenessRightEyeOccludedText = 0x7f12022a;
    public static final int faceLivenessScreenColorChanging = 0x7f12022b;
    public static final int faceLivenessScreenWillFlash = 0x7f12022c;
    public static final int faceLivenessStay = 0x7f12022d;
    public static final int faceLivenessVerifyFailedText = 0x7f12022e;
    public static final int faceLivenessZoomInText = 0x7f12022f;
    public static final int faceLivenessZoomOutText = 0x7f120230;
    /**
     * This id, 0x7f120231, comes after faceLivenessZoomOutText (0x7f120230) even though "blurred"
     * would sort first when case is ignored. The lowercase 'b' (0x62) compares above the uppercase
     * 'Z' (0x5A).
     */
    public static final int faceLivenessblurredText = 0x7f120231;
    /**
     * The face_ ids start at 0x7f120232, right after the faceLiveness run. The underscore (0x5F)
     * compares above 'L' (0x4C) but below 'b' (0x62), so face_Author falls between faceLiveness…
     * and facebook_….
     */
    public static final int face_Author = 0x7f120232;
    public static final int face_Author_message = 0x7f120233;
    public static final int face_err_tv0 = 0x7f120234;
    public static final int face_privacy_face_hint = 0x7f120235;
    public static final int face_privacy_hint = 0x7f120236;
    public static final int face_privacy_light_hint = 0x7f120237;
    public static final int face_privacy_phone_hint = 0x7f120238;
    public static final int face_screen_tips = 0x7f120239;
    public static final int face_service_err = 0x7f12023a;
    public static final int face_to_screen = 0x7f12023b;
    public static final int face_verification_result_title = 0x7f12023c;
    public static final int face_verify = 0x7f12023d;
    /**
     * This is a string resource id, not the application id itself. The text it names is only
     * available at run time through a string lookup, so code that needs the value must resolve it
     * through a `Context` or `Resources`.
     */
    public static final int facebook_application_id = 0x7f12023e;
    public static final int facebook_login_protocol_scheme = 0x7f12023f;
    public static final int fallback_menu_item_copy_link = 0x7f120240;
    public static final int fallback_menu_item_open_in_browser = 0x7f120241;
    public static final int fallback_menu_item_share_link = 0x7f120242;
    public static final int feedback;
    public static final int finger_add_des = 0x7f120246;
    public static final int finger_confirm_youslfe_des = 0x7f120247;
    public static final int finger_device_unsupport_des = 0x7f120248;
    public static final int finger_error_dialog_button = 0x7f120249;
    public static final int finger_error_dialog_desc = 0x7f12024a;
    public static final int finger_error_dialog_title = 0x7f12024b;
    public static final int finger_setting_des = 0x7f12024c;
    public static final int finger_verify_des = 0x7f12024d;
    public static final int finger_verify_exist_des = 0x7f12024e;
    public static final int finger_verify_fail_retry_des = 0x7f12024f;
    public static final int fingerprint_verify_input_password = 0x7f120250;
    public static final int fingerprint_verify_prompt = 0x7f120251;
    public static final int fingerprint_verify_retry_prompt = 0x7f120252;
    public static final int fixed_investment = 0x7f120253;
    public static final int flash_light = 0x7f120254;
    /**
     * The fmt_ ids run consecutively from 0x7f120255 (fmt_chinese_date) to 0x7f120288
     * (fmt_weekday_timezone). Each name is its own resource, so a caller picks the variant it
     * needs by choosing the constant, not by combining ids.
     */
    public static final int fmt_chinese_date = 0x7f120255;
    public static final int fmt_date = 0x7f120256;
    public static final int fmt_date_day = 0x7f120257;
    public static final int fmt_date_long_month = 0x7f120258;
    public static final int fmt_date_long_month_day = 0x7f120259;
    public static final int fmt_date_long_year_month = 0x7f12025a;
    public static final int fmt_date_long_year_month_day = 0x7f12025b;
    public static final int fmt_date_numeric_day = 0x7f12025c;
    public static final int fmt_date_numeric_month = 0x7f12025d;
    public static final int fmt_date_numeric_month_day = 0x7f12025e;
    public static final int fmt_date_numeric_year = 0x7f12025f;
    public static final int fmt_date_numeric_year_month = 0x7f120260;
    public static final int fmt_date_numeric_year_month_day = 0x7f120261;
    public static final int fmt_date_short_month = 0x7f120262;
    public static final int fmt_date_short_month_day = 0x7f120263;
    public static final int fmt_date_short_year_month = 0x7f120264;
    public static final int fmt_date_short_year_month_day = 0x7f120265;
    public static final int fmt_date_time = 0x7f120266;
    public static final int fmt_date_time_timezone = 0x7f120267;
    public static final int fmt_date_timezone = 0x7f120268;
    public static final int fmt_date_year = 0x7f120269;
    public static final int fmt_time = 0x7f12026a;
    /**
     * The 12hour variants sort as base, minute, minute_pm, minute_second, and so on. So
     * fmt_time_12hour_minute (0x7f12026c) and fmt_time_12hour_minute_pm (0x7f12026d) are adjacent,
     * while fmt_time_12hour_pm (0x7f120272) lands after every minute_ form.
     */
    public static final int fmt_time_12hour = 0x7f12026b;
    public static final int fmt_time_12hour_minute = 0x7f12026c;
    public static final int fmt_time_12hour_minute_pm = 0x7f12026d;
    public static final int fmt_time_12hour_minute_second = 0x7f12026e;
    public static final int fmt_time_12hour_minute_second_millis = 0x7f12026f;
    public static final int fmt_time_12hour_minute_second_millis_pm = 0x7f120270;
    public static final int fmt_time_12hour_minute_second_pm = 0x7f120271;
    public static final int fmt_time_12hour_pm = 0x7f120272;
    /**
     * The 24hour variants, 0x7f120273 to 0x7f120276, have no _pm forms. Code that switches between
     * 12- and 24-hour display therefore cannot map one family onto the other by a fixed id offset.
     */
    public static final int fmt_time_24hour = 0x7f120273;
    public static final int fmt_time_24hour_minute = 0x7f120274;
    public static final int fmt_time_24hour_minute_second = 0x7f120275;
    public static final int fmt_time_24hour_minute_second_millis = 0x7f120276;
    public static final int fmt_time_millis = 0x7f120277;
    public static final int fmt_time_minute = 0x7f120278;
    public static final int fmt_time_minute_second = 0x7f120279;
    public static final int fmt_time_minute_second_millis = 0x7f12027a;
    public static final int fmt_time_second = 0x7f12027b;
    public static final int fmt_time_second_millis = 0x7f12027c;
    public static final int fmt_time_timezone = 0x7f12027d;
    public static final int fmt_timezone = 0x7f12027e;
    public static final int fmt_weekday = 0x7f12027f;
    public static final int fmt_weekday_date = 0x7f120280;
    public static final int fmt_weekday_date_time = 0x7f120281;
    public static final int fmt_weekday_date_time_timezone = 0x7f120282;
    public static final int fmt_weekday_date_timezone = 0x7f120283;
    public static final int fmt_weekday_long = 0x7f120284;
    public static final int fmt_weekday_short = 0x7f120285;
    public static final int fmt_weekday_time = 0x7f120286;
    public static final int fmt_weekday_time_timezone = 0x7f120287;
    public static final int fmt_weekday_timezone = 0x7f120288;
    public static final int force_update_dialog_button = 0x7f120289;
    public static final int force_update_dialog_title = 0x7f12028a;
    public static final int force_update_failure_dialog_message = 0x7f12028b;
    /**
     * friday, friday_short and friday_shortest take three consecutive ids, 0x7f120291 to
     * 0x7f120293. The base name sorts first because it is a prefix of the other two.
     */
    public static final int friday = 0x7f120291;
    public static final int friday_short = 0x7f120292;
    public static final int friday_shortest = 0x7f120293;
    public static final int fund = 0x7f120294;
    public static final int gameRecharge = 0x7f120295;
    public static final int gameRecharge_description = 0x7f120296;
    public static final int gameRecharge_search = 0x7f120297;
    public static final int general_permission_rational_header = 0x7f120298;
    public static final int general_permission_rational_tail = 0x7f120299;
    public static final int general_permission_rational_title = 0x7f12029a;
    public static final int gesture_password_title = 0x7f12029b;
    public static final int get_biztoken_fail = 0x7f12029c;
    public static final int get_eid_info_fail = 0x7f12029d;
    public static final int go_visitor_full = 0x7f1202a1;
    public static final int go_visitor_small = 0x7f1202a2;
    /**
     * Like facebook_application_id, this field holds only the id of a string resource. The text
     * behind it must be read with a string getter at run time.
     */
    public static final int google_application_id = 0x7f1202a3;
    public static final int gphq = 0x7f1202a4;
    public static final int grant_title = 0x7f1202a5;
    public static final int guard_alert_dialog_message = 0x7f1202a6;
    public static final int guard_switch_to_fingerprint = 0x7f1202a7;
    public static final int guard_switch_to_password = 0x7f1202a8;
    public static final int guard_verify_fingerprint = 0x7f1202a9;
    /**
     * The gv_sdk_perm ids come in label/rationale pairs for camera, location and storage. Within
     * each pair, "label" sorts before "rationale", so for camera the label is 0x7f1202aa and the
     * rationale 0x7f1202ab.
     */
    public static final int gv_sdk_perm_camera_label = 0x7f1202aa;
    public static final int gv_sdk_perm_camera_rationale = 0x7f1202ab;
    public static final int gv_sdk_perm_location_label = 0x7f1202ac;
    public static final int gv_sdk_perm_location_rationale = 0x7f1202ad;
    public static final int gv_sdk_perm_storage_label = 0x7f1202ae;
    public static final int gv_sdk_perm_storage_rationale = 0x7f1202af;
    public static final int had_opened_eid_at_other_device = 0x7f1202b0;
    public static final int had_opened_eid_at_other_mi_device = 0x7f1202b1;
    /**
     * The ten heavenly_stems ids, 0x7f1202b2 to 0x7f1202bb, follow the alphabetical order bing,
     * ding, geng, gui, ji, jia, ren, wu, xin, yi. As with the earthly branches, indexing from the
     * first id yields that order. Code that needs another sequence must list the constants itself.
     */
    public static final int heavenly_stems_bing = 0x7f1202b2;
    public static final int heavenly_stems_ding = 0x7f1202b3;
    public static final int heavenly_stems_geng = 0x7f1202b4;
    public static final int heavenly_stems_gui = 0x7f1202b5;
    public static final int heavenly_stems_ji = 0x7f1202b6;
    public static final int heavenly_stems_jia = 0x7f1202b7;
    public static final int heavenly_stems_ren = 0x7f1202b8;
    public static final int heavenly_stems_wu = 0x7f1202b9;
    public static final int heavenly_stems_xin = 0x7f1202ba;
    public static final int heavenly_stems_yi = 0x7f1202bb;
    public static final int help_center = 0x7f1202bc;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1202bd;
    public static final int hide_mode_button_close = 0x7f1202be;
    public static final int hide_mode_message = 0x7f1202bf;
    public static final int hide_mode_title = 0x7f1202c0;
    /**
     * Each hint pair puts the answer id below its question, because "answer" sorts before
     * "question". For example, hint_1_answer is 0x7f1202c1 and hint_1_question is 0x7f1202c2. Code
     * that assumes the question comes first would read the wrong text.
     */
    public static final int hint_1_answer = 0x7f1202c1;
    public static final int hint_1_question = 0x7f1202c2;
    public static final int hint_2_answer = 0x7f1202c3;
    public static final int hint_2_question = 0x7f1202c4;
    public static final int hjb = 0x7f1202c5;
    public static final int home_description = 0x7f1202cd;
    public static final int home_search = 0x7f1202d1;
    public static final int how_revoke = 0x7f1202d2;
    public static final int hqb = 0x7f1202d3;
    public static final int icon_content_description = 0x7f1202d4;
    /**
     * The id_card ids span 0x7f1202d5 to 0x7f1202e4. The scan_upload names (cancel, fail, retry,
     * title) sit together because they share the id_card_scan_upload_ prefix.
     */
    public static final int id_card_pick_upload_retry = 0x7f1202d5;
    public static final int id_card_rescan = 0x7f1202d6;
    public static final int id_card_retake = 0x7f1202d7;
    public static final int id_card_retry_upload = 0x7f1202d8;
    public static final int id_card_scan_cancel = 0x7f1202d9;
    public static final int id_card_scan_description = 0x7f1202da;
    public static final int id_card_scan_retry = 0x7f1202db;
    public static final int id_card_scan_timeout_msg = 0x7f1202dc;
    public static final int id_card_scan_timeout_title = 0x7f1202dd;
    public static final int id_card_scan_upload_cancel = 0x7f1202de;
    public static final int id_card_scan_upload_fail = 0x7f1202df;
    public static final int id_card_scan_upload_retry = 0x7f1202e0;
    public static final int id_card_scan_upload_title = 0x7f1202e1;
    public static final int id_card_upload_failed = 0x7f1202e2;
    public static final int id_card_uploading = 0x7f1202e3;
    public static final int id_card_verify = 0x7f1202e4;
    /**
     * id_number (0x7f1202e5) follows id_card_verify, since 'n' sorts after 'c'. It does not belong
     * to the id_verify_privacy run that comes next.
     */
    public static final int id_number = 0x7f1202e5;
    public static final int id_verify_privacy_camera_hint = 0x7f1202e6;
    public static final int id_verify_privacy_hint = 0x7f1202e7;
    public static final int id_verify_privacy_light_hint = 0x7f1202e8;
    public static final int id_verify_privacy_picture_hint = 0x7f1202e9;
    public static final int id_verify_privacy_title = 0x7f1202ea;
    public static final int identity_information = 0x7f1202eb;
    public static final int impunity_agreement = 0x7f1202ec;
    public static final int impunity_declaration = 0x7f1202ed;
    public static final int impunity_declaration_target_char = 0x7f1202ee;
    public static final int inconsistent_account_environment = 0x7f1202ef;
    public static final int information_content_value_account = 0x7f1202f0;
    public static final int information_content_value_null = 0x7f1202f1;
    public static final int input_hint = 0x7f1202f3;
    public static final int input_pattern_hint_text = 0x7f1202f5;
    public static final int install_new_version_button_cancel;
    public static final int install_new_version_button_ok;
    public static final int install_new_version_content;
    public static final int install_new_version_title;
    public static final int install_weixin_frist_hint = 0x7f1202fc;
    public static final int item_view_role_description = 0x7f1202fd;
    public static final int jjb = 0x7f1202fe;
    /**
     * The jr_norlatix ids run from 0x7f1202ff to 0x7f12033d. The bare jr_norlatix_agreement comes
     * first, followed by its dialog message and title, because a name sorts before any longer name
     * that it prefixes.
     */
    public static final int jr_norlatix_agreement = 0x7f1202ff;
    public static final int jr_norlatix_agreement_dialog_message = 0x7f120300;
    public static final int jr_norlatix_agreement_dialog_title = 0x7f120301;
    public static final int jr_norlatix_alert_confirm = 0x7f120302;
    public static final int jr_norlatix_balance = 0x7f120303;
    public static final int jr_norlatix_bind_card_button = 0x7f120304;
    public static final int jr_norlatix_bind_card_title = 0x7f120305;
    public static final int jr_norlatix_button_agree = 0x7f120306;
    public static final int jr_norlatix_change_code_pay_type = 0x7f120307;
    /**
     * These five check_sms_captcha ids are consecutive, from code_error at 0x7f120308 to wait at
     * 0x7f12030d, in alphabetical order of their suffixes.
     */
    public static final int jr_norlatix_check_sms_captcha_code_error = 0x7f120308;
    public static final int jr_norlatix_check_sms_captcha_hint = 0x7f120309;
    public static final int jr_norlatix_check_sms_captcha_resend = 0x7f12030a;
    public static final int jr_norlatix_check_sms_captcha_summary = 0x7f12030b;
    public static final int jr_norlatix_check_sms_captcha_title = 0x7f12030c;
    public static final int jr_norlatix_check_sms_captcha_wait = 0x7f12030d;
    public static final int jr_norlatix_close_code_pay = 0x7f12030e;
    public static final int jr_norlatix_close_code_pay_tips = 0x7f12030f;
    public static final int jr_norlatix_code_pay_bind_card_content = 0x7f120310;
    public static final int jr_norlatix_code_pay_bind_card_title = 0x7f120311;
    public static final int jr_norlatix_code_pay_bind_new_card = 0x7f120312;
    public static final int jr_norlatix_code_pay_button_bind_card = 0x7f120313;
    /**
     * credit (0x7f120314) sorts before debit (0x7f120315), so their order reflects only the suffix
     * names and says nothing about their order on screen.
     */
    public static final int jr_norlatix_code_pay_card_type_credit = 0x7f120314;
    public static final int jr_norlatix_code_pay_card_type_debit = 0x7f120315;
    public static final int jr_norlatix_code_pay_change = 0x7f120316;
    public static final int jr_norlatix_code_pay_choose_pay_type = 0x7f120317;
    public static final int jr_norlatix_code_pay_merchant = 0x7f120318;
    public static final int jr_norlatix_code_pay_money_unit = 0x7f120319;
    public static final int jr_norlatix_code_pay_open_term_pay = 0x7f12031a;
    public static final int jr_norlatix_code_pay_page = 0x7f12031b;
    /**
     * These three ids happen to be consecutive (0x7f12031c to 0x7f12031e) only because no other
     * name falls between them. A new resource named, for example, jr_norlatix_code_pay_position_10
     * would sort in and move position_2 and position_3. Map positions to ids explicitly.
     */
    public static final int jr_norlatix_code_pay_position_1 = 0x7f12031c;
    public static final int jr_norlatix_code_pay_position_2 = 0x7f12031d;
    public static final int jr_norlatix_code_pay_position_3 = 0x7f12031e;
    /**
     * The refresh id follows position_3 directly; that is still an alphabetical fact, not one of
     * the position ids.
     */
    public static final int jr_norlatix_code_pay_refresh = 0x7f12031f;
    public static final int jr_norlatix_code_pay_result_title_success = 0x7f120320;
    public static final int jr_norlatix_code_pay_shortcut_create_success = 0x7f120321;
    public static final int jr_norlatix_code_pay_title = 0x7f120322;
    public static final int jr_norlatix_code_pay_trade_time = 0x7f120323;
    /**
     * The two pay-type ids are adjacent, balance at 0x7f120324 and bank_card at 0x7f120325. "bal"
     * sorts before "ban" because 'l' comes before 'n'.
     */
    public static final int jr_norlatix_code_pay_type_balance = 0x7f120324;
    public static final int jr_norlatix_code_pay_type_bank_card = 0x7f120325;
    public static final int jr_norlatix_counter_button_cofirm = 0x7f120326;
    public static final int jr_norlatix_counter_confirm_title = 0x7f120327;
    public static final int jr_norlatix_counter_loading = 0x7f120328;
    public static final int jr_norlatix_counter_password_title = 0x7f120329;
    public static final int jr_norlatix_counter_pay_check_identity = 0x7f12032a;
    public static final int jr_norlatix_counter_pay_progress_text = 0x7f12032b;
    public static final int jr_norlatix_counter_switch = 0x7f12032c;
    public static final int jr_norlatix_create_desktop_shortcut = 0x7f12032d;
    public static final int jr_norlatix_error_network_unavailable = 0x7f12032e;
    /**
     * Each keyboard key label is a separate string id, so a custom keyboard resolves the confirm
     * and forget-password texts independently.
     */
    public static final int jr_norlatix_keyboard_key_confirm = 0x7f12032f;
    public static final int jr_norlatix_keyboard_key_forget_password = 0x7f120330;
    public static final int jr_norlatix_loading = 0x7f120331;
    public static final int jr_norlatix_money_unit = 0x7f120332;
    public static final int jr_norlatix_no_card_alert = 0x7f120333;
    public static final int jr_norlatix_open_term_pay_title = 0x7f120334;
    public static final int jr_norlatix_order_denom_value = 0x7f120335;
    public static final int jr_norlatix_pay_result_title = 0x7f120336;
    public static final int jr_norlatix_refresh_complete_tips = 0x7f120337;
    public static final int jr_norlatix_refresh_failed = 0x7f120338;
    public static final int jr_norlatix_refresh_tips = 0x7f120339;
    public static final int jr_norlatix_reset_pay_password = 0x7f12033a;
    public static final int jr_norlatix_safe_keyboard_title = 0x7f12033b;
    public static final int jr_norlatix_unable_to_get_oaid_imei = 0x7f12033c;
    public static final int jr_norlatix_user_license = 0x7f12033d;
    /**
     * Despite the Color suffixes, every keyLivenessExit2 field is a string resource id, 0x7f12033e
     * to 0x7f120345. It must be resolved with a string getter, because these ids are string
     * entries and not color resources.
     */
    public static final int keyLivenessExit2HeadlineTextColor = 0x7f12033e;
    public static final int keyLivenessExit2LeftButtonBorderColor = 0x7f12033f;
    public static final int keyLivenessExit2LeftButtonColor = 0x7f120340;
    public static final int keyLivenessExit2LeftTextColor = 0x7f120341;
    public static final int keyLivenessExit2MainTextColor = 0x7f120342;
    public static final int keyLivenessExit2RightButtonBorderColor = 0x7f120343;
    public static final int keyLivenessExit2RightButtonColor = 0x7f120344;
    public static final int keyLivenessExit2RightTextColor = 0x7f120345;
    /**
     * key_ names sort after keyLiveness names, because the underscore (0x5F) compares above 'L'
     * (0x4C). That is why key_agreement_image_center (0x7f120346) follows the keyLivenessExit2
     * color keys.
     */
    public static final int key_agreement_image_center = 0x7f120346;
    public static final int key_eye_close = 0x7f120347;
    public static final int key_eye_open = 0x7f120348;
    public static final int key_livenessExit2HeadlineText = 0x7f120349;
    public static final int key_livenessExit2LeftText = 0x7f12034a;
    public static final int key_livenessExit2MainText = 0x7f12034b;
    public static final int key_livenessExit2RightText = 0x7f12034c;
    /**
     * This name ends in Size, but it is still a string resource id. Whatever it holds is read as
     * text.
     */
    public static final int key_livenessGuideImageSize = 0x7f12034d;
    /**
     * This is the highest id declared here, 0x7f12034e. Its low 16 bits, 0x034e, give entry 846 of
     * the string type.
     */
    public static final int key_livenessHomePromptMultiplayerText = 0x7f12034e;
}
