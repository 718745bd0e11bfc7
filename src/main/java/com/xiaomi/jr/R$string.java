/*
 * Holds one int ID per string resource, for code that looks up displayed text by ID instead of by
 * name. The class has no methods and no state besides these fields, each public static final and
 * set from a hex literal, so each is a compile-time constant that Java copies into any class that
 * uses it. Fields are sorted by name, and their values run without gaps from 0x7f120471 to
 * 0x7f1205ad, one step per field in that same order. That gives 317 distinct IDs, all sharing the
 * upper half 0x7f12.
 */
package com.xiaomi.jr;

/*
 * Generated string resource IDs for the norlatix bank card binding, counter flows,
 * errors, and related prompts.
 */
public final class R$string {
    /**
     * Lowest value in the run. 0x7f120471 is 2131887217 in decimal, and it is positive because the
     * top byte 0x7f leaves the sign bit clear. Each later field equals this value plus its
     * position in the list, so the next field, norlatix_bank_cards_add, is 0x7f120472.
     */
    public static final int norlatix_bank_card_valid_date_hint=0x7f120471;
    /**
     * Sorts after norlatix_bank_card_valid_date_hint because, at the first character where the
     * names differ, '_' (0x5F) comes before 's' (0x73). The same code-point rule places every
     * field in this class.
     */
    public static final int norlatix_bank_cards_add=0x7f120472;
    public static final int norlatix_bank_cards_detail_title=0x7f120473;
    public static final int norlatix_bank_cards_item_bank_tail=0x7f120474;
    /**
     * Lies between the bank entries and the bind entries because "bil" precedes "bin". Its value
     * 0x7f120475 is 0x7f120471 plus 4, which matches its fifth place in the list.
     */
    public static final int norlatix_bill_error_db=0x7f120475;
    /**
     * Start of the longest same-prefix run, which covers 0x7f120476 to 0x7f120503. Because the
     * values follow the sort order with no gaps, adding or removing any name here shifts every
     * later ID by one. Classes compiled against the old numbers keep the old literals, since
     * constants are copied at compile time, so they would resolve to neighbouring strings until
     * rebuilt.
     */
    public static final int norlatix_bind_card_add_bank_card_title=0x7f120476;
    public static final int norlatix_bind_card_add_with_input_card_num=0x7f120477;
    public static final int norlatix_bind_card_address=0x7f120478;
    public static final int norlatix_bind_card_age_limited_dia_title=0x7f120479;
    public static final int norlatix_bind_card_bank_app_unsupported=0x7f12047a;
    public static final int norlatix_bind_card_bank_card_already_open=0x7f12047b;
    public static final int norlatix_bind_card_bank_card_bind_card_info=0x7f12047c;
    public static final int norlatix_bind_card_bank_card_bind_credit_title=0x7f12047d;
    public static final int norlatix_bind_card_bank_card_bind_debit_title=0x7f12047e;
    public static final int norlatix_bind_card_bank_card_bind_title=0x7f12047f;
    /**
     * The bank-card hint fields around here are separate constants, each with its own value, so
     * the right one must be picked by name. For example, this field at 0x7f120480 and
     * norlatix_bind_card_bank_card_id_card_hint at 0x7f12048b differ by 11.
     */
    public static final int norlatix_bind_card_bank_card_card_id_hint=0x7f120480;
    public static final int norlatix_bind_card_bank_card_card_number=0x7f120481;
    public static final int norlatix_bind_card_bank_card_card_owner=0x7f120482;
    public static final int norlatix_bind_card_bank_card_check_error_title=0x7f120483;
    public static final int norlatix_bind_card_bank_card_credit_hint=0x7f120484;
    public static final int norlatix_bind_card_bank_card_cvv2=0x7f120485;
    /**
     * Three separate CVV2 hints exist: this one, norlatix_bind_card_cvv2_hint and
     * norlatix_counter_check_cvv_hint. They are distinct IDs with no shared value, so switching
     * between them changes the displayed text.
     */
    public static final int norlatix_bind_card_bank_card_cvv2_hint=0x7f120486;
    public static final int norlatix_bind_card_bank_card_debit_hint=0x7f120487;
    public static final int norlatix_bind_card_bank_card_fast_info_add=0x7f120488;
    public static final int norlatix_bind_card_bank_card_hint=0x7f120489;
    public static final int norlatix_bind_card_bank_card_id_card=0x7f12048a;
    public static final int norlatix_bind_card_bank_card_id_card_hint=0x7f12048b;
    public static final int norlatix_bind_card_bank_card_info=0x7f12048c;
    public static final int norlatix_bind_card_bank_card_info_bind_now=0x7f12048d;
    public static final int norlatix_bind_card_bank_card_info_hint=0x7f12048e;
    public static final int norlatix_bind_card_bank_card_logo_desc=0x7f12048f;
    public static final int norlatix_bind_card_bank_card_name=0x7f120490;
    public static final int norlatix_bind_card_bank_card_name_hint=0x7f120491;
    public static final int norlatix_bind_card_bank_card_need_open_china_union_card=0x7f120492;
    public static final int norlatix_bind_card_bank_card_nfc_info=0x7f120493;
    public static final int norlatix_bind_card_bank_card_nfc_info_add=0x7f120494;
    public static final int norlatix_bind_card_bank_card_number=0x7f120495;
    /**
     * The three number fields at 0x7f120495, 0x7f120496 and 0x7f120497 are independent IDs.
     * "err_msg" sorts before "error" because, after the shared "err", '_' (0x5F) comes before 'o'
     * (0x6F).
     */
    public static final int norlatix_bind_card_bank_card_number_err_msg=0x7f120496;
    public static final int norlatix_bind_card_bank_card_number_error=0x7f120497;
    /**
     * This name is a prefix of the two names after it, so it sorts first and gets 0x7f120498. The
     * _identified and _nfc variants follow at 0x7f120499 and 0x7f12049a, ordered by 'i' before
     * 'n'.
     */
    public static final int norlatix_bind_card_bank_card_number_hint=0x7f120498;
    public static final int norlatix_bind_card_bank_card_number_hint_identified=0x7f120499;
    public static final int norlatix_bind_card_bank_card_number_hint_nfc=0x7f12049a;
    public static final int norlatix_bind_card_bank_card_phone=0x7f12049b;
    public static final int norlatix_bind_card_bank_card_phone_hint=0x7f12049c;
    public static final int norlatix_bind_card_bank_card_quick_pass_alert=0x7f12049d;
    public static final int norlatix_bind_card_bank_card_safe_info=0x7f12049e;
    public static final int norlatix_bind_card_bank_card_support_list=0x7f12049f;
    /**
     * The credit and debit type fields sit at 0x7f1204a0 and 0x7f1204a1. As with all values here,
     * their order follows the names alone and implies no link between the two card types.
     */
    public static final int norlatix_bind_card_bank_card_type_credit=0x7f1204a0;
    public static final int norlatix_bind_card_bank_card_type_debit=0x7f1204a1;
    public static final int norlatix_bind_card_bank_card_type_support=0x7f1204a2;
    public static final int norlatix_bind_card_bank_card_unsupport_tip=0x7f1204a3;
    /**
     * Sorts directly after norlatix_bind_card_bank_card_unsupport_tip because its name extends
     * that one, which places it at 0x7f1204a4.
     */
    public static final int norlatix_bind_card_bank_card_unsupport_tip_clickspan=0x7f1204a4;
    public static final int norlatix_bind_card_bank_card_valid_date=0x7f1204a5;
    /**
     * This is a different resource from norlatix_bank_card_valid_date_hint near the top of the class,
     * 0x7f1204a6 against 0x7f120471. Using one in place of the other still compiles but shows a
     * different string.
     */
    public static final int norlatix_bind_card_bank_card_valid_date_hint=0x7f1204a6;
    public static final int norlatix_bind_card_bank_name_hint=0x7f1204a7;
    public static final int norlatix_bind_card_birth=0x7f1204a8;
    public static final int norlatix_bind_card_button_faq=0x7f1204a9;
    /**
     * These bind-card buttons are distinct from norlatix_button_next and norlatix_button_ok further
     * down. Each pair resolves to its own string.
     */
    public static final int norlatix_bind_card_button_next=0x7f1204aa;
    public static final int norlatix_bind_card_button_ok=0x7f1204ab;
    /**
     * The five cancel fields from here on share the prefix norlatix_bind_card_cancel_ and take
     * 0x7f1204ac through 0x7f1204b0. They are distinct from the norlatix_cancel_* fields after the
     * generic button block, which start at 0x7f120510.
     */
    public static final int norlatix_bind_card_cancel_bind_bank_card=0x7f1204ac;
    public static final int norlatix_bind_card_cancel_choose_bank_card=0x7f1204ad;
    public static final int norlatix_bind_card_cancel_forget_password=0x7f1204ae;
    public static final int norlatix_bind_card_cancel_prepay=0x7f1204af;
    public static final int norlatix_bind_card_cancel_unbind_bank_card=0x7f1204b0;
    public static final int norlatix_bind_card_card_num_description=0x7f1204b1;
    public static final int norlatix_bind_card_card_security_tip=0x7f1204b2;
    public static final int norlatix_bind_card_change_id_type=0x7f1204b3;
    public static final int norlatix_bind_card_cooperate_bank=0x7f1204b4;
    /**
     * The default, error_tip, hint and title cvv2 fields take 0x7f1204b5 to 0x7f1204b8, ordered d,
     * e, h, t after the shared prefix.
     */
    public static final int norlatix_bind_card_cvv2_default=0x7f1204b5;
    public static final int norlatix_bind_card_cvv2_error_tip=0x7f1204b6;
    public static final int norlatix_bind_card_cvv2_hint=0x7f1204b7;
    public static final int norlatix_bind_card_cvv2_title=0x7f1204b8;
    /**
     * The bind-card FAQ dialog strings are a separate set from the norlatix_faq_dialog_cvv2_* and
     * norlatix_faq_dialog_valid_* fields near the end of the class. Same-looking titles in the two
     * sets have different IDs.
     */
    public static final int norlatix_bind_card_faq_dialog_bank_card_number_content=0x7f1204b9;
    public static final int norlatix_bind_card_faq_dialog_bank_card_number_title=0x7f1204ba;
    public static final int norlatix_bind_card_faq_dialog_button_ok=0x7f1204bb;
    public static final int norlatix_bind_card_faq_dialog_cvv2_content=0x7f1204bc;
    public static final int norlatix_bind_card_faq_dialog_cvv2_title=0x7f1204bd;
    public static final int norlatix_bind_card_faq_dialog_other_id_content=0x7f1204be;
    public static final int norlatix_bind_card_faq_dialog_phone_content=0x7f1204bf;
    public static final int norlatix_bind_card_faq_dialog_phone_title=0x7f1204c0;
    /**
     * The four tip fields use single-digit suffixes, so code-point order and numeric order agree
     * and tipN equals tip1 plus N-1. For example, tip4 is 0x7f1204c1 + 3 = 0x7f1204c4. A name
     * ending in tip10 would sort between tip1 and tip2 and so break that pattern.
     */
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip1=0x7f1204c1;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip2=0x7f1204c2;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip3=0x7f1204c3;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip4=0x7f1204c4;
    /**
     * The summary and title of this captcha dialog come after the content tips because, after the
     * shared "sms_captcha_", 'c' sorts before 's' and 't'. They get 0x7f1204c5 and 0x7f1204c6.
     */
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_summary=0x7f1204c5;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_title=0x7f1204c6;
    public static final int norlatix_bind_card_faq_dialog_valid_content=0x7f1204c7;
    public static final int norlatix_bind_card_faq_dialog_valid_title=0x7f1204c8;
    public static final int norlatix_bind_card_fast_bind_prompt=0x7f1204c9;
    public static final int norlatix_bind_card_fast_bind_useless=0x7f1204ca;
    /**
     * This bare name is followed by three longer names that extend it. The four therefore take
     * 0x7f1204cb to 0x7f1204ce, with the bare name first.
     */
    public static final int norlatix_bind_card_find_password=0x7f1204cb;
    public static final int norlatix_bind_card_find_password_bind_card=0x7f1204cc;
    public static final int norlatix_bind_card_find_password_check_bank_card_info=0x7f1204cd;
    public static final int norlatix_bind_card_find_password_select_card=0x7f1204ce;
    public static final int norlatix_bind_card_gender=0x7f1204cf;
    public static final int norlatix_bind_card_handle_loading=0x7f1204d0;
    public static final int norlatix_bind_card_id_default_address=0x7f1204d1;
    public static final int norlatix_bind_card_id_default_birth=0x7f1204d2;
    public static final int norlatix_bind_card_id_error=0x7f1204d3;
    /**
     * norlatix_bind_card_id_hint and norlatix_bind_card_id_hint2 are adjacent, at 0x7f1204d4 and
     * 0x7f1204d5, because a name that is a prefix of another sorts first. The same holds for
     * id_title and id_title2 at 0x7f1204d7 and 0x7f1204d8.
     */
    public static final int norlatix_bind_card_id_hint=0x7f1204d4;
    public static final int norlatix_bind_card_id_hint2=0x7f1204d5;
    public static final int norlatix_bind_card_id_number=0x7f1204d6;
    public static final int norlatix_bind_card_id_title=0x7f1204d7;
    public static final int norlatix_bind_card_id_title2=0x7f1204d8;
    public static final int norlatix_bind_card_input_card_num_add=0x7f1204d9;
    public static final int norlatix_bind_card_input_card_num_title=0x7f1204da;
    public static final int norlatix_bind_card_input_info_complete=0x7f1204db;
    public static final int norlatix_bind_card_license=0x7f1204dc;
    /**
     * After the bare norlatix_bind_card_license, the license fields run collapse, credit_card,
     * debit_card, dialog_btn_confirm, dialog_title, expand and title. As a result, the paired
     * words collapse and expand are not neighbours: they sit at 0x7f1204dd and 0x7f1204e2.
     */
    public static final int norlatix_bind_card_license_collapse=0x7f1204dd;
    public static final int norlatix_bind_card_license_credit_card=0x7f1204de;
    public static final int norlatix_bind_card_license_debit_card=0x7f1204df;
    public static final int norlatix_bind_card_license_dialog_btn_confirm=0x7f1204e0;
    public static final int norlatix_bind_card_license_dialog_title=0x7f1204e1;
    public static final int norlatix_bind_card_license_expand=0x7f1204e2;
    public static final int norlatix_bind_card_license_title=0x7f1204e3;
    public static final int norlatix_bind_card_name_hint=0x7f1204e4;
    public static final int norlatix_bind_card_num_error_tip=0x7f1204e5;
    public static final int norlatix_bind_card_num_hint=0x7f1204e6;
    public static final int norlatix_bind_card_num_title=0x7f1204e7;
    public static final int norlatix_bind_card_num_title_normal=0x7f1204e8;
    public static final int norlatix_bind_card_ocr_identify=0x7f1204e9;
    public static final int norlatix_bind_card_open_bank_page_prompt=0x7f1204ea;
    public static final int norlatix_bind_card_or_choose=0x7f1204eb;
    public static final int norlatix_bind_card_pay_title=0x7f1204ec;
    public static final int norlatix_bind_card_phone_error_tip=0x7f1204ed;
    public static final int norlatix_bind_card_phone_hint=0x7f1204ee;
    public static final int norlatix_bind_card_phone_num_error=0x7f1204ef;
    public static final int norlatix_bind_card_phone_title=0x7f1204f0;
    public static final int norlatix_bind_card_recharge_title=0x7f1204f1;
    public static final int norlatix_bind_card_recommend_choice=0x7f1204f2;
    public static final int norlatix_bind_card_recommend_view_more=0x7f1204f3;
    public static final int norlatix_bind_card_result_prompt=0x7f1204f4;
    public static final int norlatix_bind_card_select_card_title=0x7f1204f5;
    public static final int norlatix_bind_card_support_banks=0x7f1204f6;
    /**
     * Directly follows norlatix_bind_card_support_banks, at 0x7f1204f7 against 0x7f1204f6, since
     * its name extends that one.
     */
    public static final int norlatix_bind_card_support_banks_count=0x7f1204f7;
    public static final int norlatix_bind_card_switch_method=0x7f1204f8;
    public static final int norlatix_bind_card_thru=0x7f1204f9;
    public static final int norlatix_bind_card_transfer_message_title=0x7f1204fa;
    public static final int norlatix_bind_card_transfer_title=0x7f1204fb;
    /**
     * The valid-date group runs from 0x7f1204fc to 0x7f120501 in the order bare, default,
     * error_tip, format, hint, title. None of these six shares a value with either valid_date_hint
     * field elsewhere in the class.
     */
    public static final int norlatix_bind_card_valid=0x7f1204fc;
    public static final int norlatix_bind_card_valid_default=0x7f1204fd;
    public static final int norlatix_bind_card_valid_error_tip=0x7f1204fe;
    public static final int norlatix_bind_card_valid_format=0x7f1204ff;
    public static final int norlatix_bind_card_valid_hint=0x7f120500;
    public static final int norlatix_bind_card_valid_title=0x7f120501;
    public static final int norlatix_bind_card_verify_card_num=0x7f120502;
    public static final int norlatix_bind_card_withdraw_title=0x7f120503;
    /**
     * The generic button strings sort after all norlatix_bind_card_* entries, so their IDs are
     * higher. Nothing in this class links a generic button to a bind-card button of the same word.
     */
    public static final int norlatix_button_agree=0x7f120504;
    public static final int norlatix_button_cancel=0x7f120505;
    public static final int norlatix_button_close=0x7f120506;
    /**
     * norlatix_button_confirm_auto_pay follows this field because it extends this name, so the two
     * are one apart, at 0x7f120507 and 0x7f120508.
     */
    public static final int norlatix_button_confirm=0x7f120507;
    public static final int norlatix_button_confirm_auto_pay=0x7f120508;
    public static final int norlatix_button_done=0x7f120509;
    public static final int norlatix_button_finish=0x7f12050a;
    public static final int norlatix_button_next=0x7f12050b;
    public static final int norlatix_button_ok=0x7f12050c;
    public static final int norlatix_button_revoke=0x7f12050d;
    public static final int norlatix_button_trade_question=0x7f12050e;
    /**
     * Sorts before the cancel fields because "cam" precedes "can" at 'm' against 'n'.
     */
    public static final int norlatix_camera_open_failed=0x7f12050f;
    public static final int norlatix_cancel_bind_ring=0x7f120510;
    public static final int norlatix_cancel_forget_password=0x7f120511;
    public static final int norlatix_cancel_modify_password=0x7f120512;
    public static final int norlatix_cancel_pay=0x7f120513;
    public static final int norlatix_cancel_unbind_ring=0x7f120514;
    /**
     * The name is used as it stands. It sorts after norlatix_cancel_unbind_ring because 'w'
     * follows 'u', which gives it 0x7f120515.
     */
    public static final int norlatix_cancel_without_ug_bo=0x7f120515;
    public static final int norlatix_card_add_card_description=0x7f120516;
    public static final int norlatix_card_add_card_title=0x7f120517;
    public static final int norlatix_card_detail_delete_fast=0x7f120518;
    public static final int norlatix_card_detail_more_operation=0x7f120519;
    public static final int norlatix_card_detail_view_error=0x7f12051a;
    public static final int norlatix_card_list_add_bankcard_description=0x7f12051b;
    public static final int norlatix_card_list_add_bankcard_title=0x7f12051c;
    public static final int norlatix_card_list_customer_service=0x7f12051d;
    /**
     * The NFC card strings here are separate from the norlatix_bind_card_bank_card_nfc_* fields
     * earlier in the class.
     */
    public static final int norlatix_cards_nfc_add_shortcut=0x7f12051e;
    public static final int norlatix_cards_nfc_create_shortcut_success=0x7f12051f;
    public static final int norlatix_cards_nfc_settings=0x7f120520;
    /**
     * norlatix_cb_checked and norlatix_cb_not_checked are two separate IDs, 0x7f120521 and
     * 0x7f120522, ordered by 'c' before 'n'. Because both are compile-time constants, they can
     * serve as case labels in a switch on an int.
     */
    public static final int norlatix_cb_checked=0x7f120521;
    public static final int norlatix_cb_not_checked=0x7f120522;
    public static final int norlatix_check_cvv2_error=0x7f120523;
    public static final int norlatix_check_cvv2_title=0x7f120524;
    public static final int norlatix_check_extra_info_summary=0x7f120525;
    public static final int norlatix_check_extra_info_title=0x7f120526;
    public static final int norlatix_check_password_modify_password_summary=0x7f120527;
    public static final int norlatix_check_password_new_first_summary=0x7f120528;
    public static final int norlatix_check_password_new_second_summary=0x7f120529;
    public static final int norlatix_check_password_setting=0x7f12052a;
    public static final int norlatix_check_password_title=0x7f12052b;
    public static final int norlatix_check_sms_captcha_code_error=0x7f12052c;
    public static final int norlatix_check_sms_captcha_hint=0x7f12052d;
    public static final int norlatix_check_sms_captcha_resend=0x7f12052e;
    public static final int norlatix_check_sms_captcha_summary=0x7f12052f;
    public static final int norlatix_check_sms_captcha_title=0x7f120530;
    /**
     * norlatix_check_sms_captcha_wait and norlatix_check_sms_captcha_wait_s are adjacent, at
     * 0x7f120531 and 0x7f120532, because the second name extends the first and no other name
     * shares that prefix.
     */
    public static final int norlatix_check_sms_captcha_wait=0x7f120531;
    public static final int norlatix_check_sms_captcha_wait_s=0x7f120532;
    public static final int norlatix_check_sms_faq=0x7f120533;
    public static final int norlatix_check_sms_finish=0x7f120534;
    public static final int norlatix_check_sms_phone_prompt=0x7f120535;
    public static final int norlatix_check_sms_verify_phone=0x7f120536;
    public static final int norlatix_check_valid_date_error=0x7f120537;
    /**
     * The enough and not_enough balance fields take 0x7f120538 and 0x7f120539, ordered by 'e'
     * before 'n'.
     */
    public static final int norlatix_choose_balance_enough=0x7f120538;
    public static final int norlatix_choose_balance_not_enough=0x7f120539;
    public static final int norlatix_choose_coupon_guild=0x7f12053a;
    public static final int norlatix_choose_coupon_no_use=0x7f12053b;
    public static final int norlatix_choose_coupon_title=0x7f12053c;
    public static final int norlatix_choose_expiration_date=0x7f12053d;
    public static final int norlatix_choose_pay_type=0x7f12053e;
    public static final int norlatix_click_retry=0x7f12053f;
    public static final int norlatix_code_pay_confirm_pay_type_title=0x7f120540;
    public static final int norlatix_confirm_revoke=0x7f120541;
    public static final int norlatix_continue=0x7f120542;
    public static final int norlatix_counter_agreement=0x7f120543;
    /**
     * The norlatix_counter_btn_* fields come before norlatix_counter_button_cofirm because "btn"
     * precedes "button" at 't' against 'u'. Every name is used exactly as spelled, since each
     * spelling is its own field with its own value.
     */
    public static final int norlatix_counter_btn_agreemnt_and_pay=0x7f120544;
    public static final int norlatix_counter_btn_bind_card=0x7f120545;
    public static final int norlatix_counter_btn_confirm_pay=0x7f120546;
    public static final int norlatix_counter_button_cofirm=0x7f120547;
    public static final int norlatix_counter_change_pay_type=0x7f120548;
    public static final int norlatix_counter_check_cvv_err=0x7f120549;
    /**
     * The expired hint and title lie between norlatix_counter_check_cvv_err and
     * norlatix_counter_check_cvv_hint. This is because "err" precedes "expired" at 'r' against
     * 'x', and 'e' precedes 'h'.
     */
    public static final int norlatix_counter_check_cvv_expired_hint=0x7f12054a;
    public static final int norlatix_counter_check_cvv_expired_title=0x7f12054b;
    public static final int norlatix_counter_check_cvv_hint=0x7f12054c;
    public static final int norlatix_counter_check_cvv_page_title=0x7f12054d;
    public static final int norlatix_counter_check_cvv_summary=0x7f12054e;
    public static final int norlatix_counter_check_cvv_title=0x7f12054f;
    public static final int norlatix_counter_check_sms_confirm_button=0x7f120550;
    public static final int norlatix_counter_check_sms_edit_hint=0x7f120551;
    public static final int norlatix_counter_check_sms_edit_retry=0x7f120552;
    public static final int norlatix_counter_check_sms_error_tip=0x7f120553;
    public static final int norlatix_counter_check_sms_faq=0x7f120554;
    /**
     * Referenced by this exact spelling, which sits between norlatix_counter_check_sms_faq and
     * norlatix_counter_check_sms_title in the sort order.
     */
    public static final int norlatix_counter_check_sms_sumamry=0x7f120555;
    public static final int norlatix_counter_check_sms_title=0x7f120556;
    public static final int norlatix_counter_confirm_leave=0x7f120557;
    public static final int norlatix_counter_confirm_title=0x7f120558;
    public static final int norlatix_counter_continue_pay=0x7f120559;
    public static final int norlatix_counter_coupon_not_use=0x7f12055a;
    public static final int norlatix_counter_coupon_title=0x7f12055b;
    public static final int norlatix_counter_dialog_btn_cancel=0x7f12055c;
    public static final int norlatix_counter_dialog_btn_confirm_bind=0x7f12055d;
    /**
     * Each confirm variant in these dialog buttons is directly followed by its _term variant, so
     * confirm_bind is 0x7f12055d and confirm_bind_term is 0x7f12055e. The confirm_increase field
     * at 0x7f12055f separates the bind pair from the recommend pair, because 'i' sorts between 'b'
     * and 'r'.
     */
    public static final int norlatix_counter_dialog_btn_confirm_bind_term=0x7f12055e;
    public static final int norlatix_counter_dialog_btn_confirm_increase=0x7f12055f;
    public static final int norlatix_counter_dialog_btn_confirm_recommend=0x7f120560;
    public static final int norlatix_counter_dialog_btn_confirm_recommend_term=0x7f120561;
    public static final int norlatix_counter_dialog_increase_desc=0x7f120562;
    public static final int norlatix_counter_dialog_title_increase=0x7f120563;
    public static final int norlatix_counter_dialog_title_recommend=0x7f120564;
    public static final int norlatix_counter_discount_amount=0x7f120565;
    public static final int norlatix_counter_discount_amount_desc=0x7f120566;
    /**
     * These four fields take 0x7f120567 to 0x7f12056a in the order finger_state_init,
     * finger_validate_failed, finger_validate_no_match, fingerprint_title, because '_' sorts
     * before 'p'.
     */
    public static final int norlatix_counter_finger_state_init=0x7f120567;
    public static final int norlatix_counter_finger_validate_failed=0x7f120568;
    public static final int norlatix_counter_finger_validate_no_match=0x7f120569;
    public static final int norlatix_counter_fingerprint_title=0x7f12056a;
    public static final int norlatix_counter_fp_agreement_text=0x7f12056b;
    /**
     * The exact spelling is needed here. The same spelling also appears in
     * norlatix_counter_pwdfree_guide_dialog_massage below.
     */
    public static final int norlatix_counter_fp_guide_dialog_massage=0x7f12056c;
    public static final int norlatix_counter_fp_guide_dialog_title=0x7f12056d;
    public static final int norlatix_counter_fp_guide_freepwd=0x7f12056e;
    public static final int norlatix_counter_fp_guide_text=0x7f12056f;
    public static final int norlatix_counter_give_up_pay=0x7f120570;
    /**
     * Reading this or any other field here from another class does not cause R$string to be
     * initialized, because Java resolves constant variables at compile time.
     */
    public static final int norlatix_counter_loading=0x7f120571;
    public static final int norlatix_counter_note_action_text=0x7f120572;
    public static final int norlatix_counter_open_finger_failed=0x7f120573;
    /**
     * Exact spelling required. The same spelling appears in norlatix_counter_open_freepwd_sucess.
     */
    public static final int norlatix_counter_open_finger_sucess=0x7f120574;
    public static final int norlatix_counter_open_fingerprint=0x7f120575;
    /**
     * The bare, _failed and _sucess freepwd fields follow norlatix_counter_open_fingerprint
     * because "fr" sorts after "fi". The three take 0x7f120576 to 0x7f120578.
     */
    public static final int norlatix_counter_open_freepwd=0x7f120576;
    public static final int norlatix_counter_open_freepwd_failed=0x7f120577;
    public static final int norlatix_counter_open_freepwd_sucess=0x7f120578;
    public static final int norlatix_counter_order_amount_title=0x7f120579;
    public static final int norlatix_counter_order_pay_type_title=0x7f12057a;
    public static final int norlatix_counter_order_pay_type_withdraw_title=0x7f12057b;
    public static final int norlatix_counter_password_title=0x7f12057c;
    public static final int norlatix_counter_pay_confirm_button=0x7f12057d;
    public static final int norlatix_counter_pay_progress_text=0x7f12057e;
    public static final int norlatix_counter_pay_type_amount_insufficient=0x7f12057f;
    /**
     * The less and more list fields are one apart, at 0x7f120580 and 0x7f120581. They are paired
     * only by name, since both are plain constants.
     */
    public static final int norlatix_counter_pay_type_list_less=0x7f120580;
    public static final int norlatix_counter_pay_type_list_more=0x7f120581;
    public static final int norlatix_counter_pay_type_list_title=0x7f120582;
    public static final int norlatix_counter_pay_type_list_withdraw_title=0x7f120583;
    public static final int norlatix_counter_pwdfree_guide_dialog_massage=0x7f120584;
    public static final int norlatix_counter_pwdfree_guide_dialog_title=0x7f120585;
    public static final int norlatix_counter_recommend_use=0x7f120586;
    public static final int norlatix_counter_ring_title=0x7f120587;
    public static final int norlatix_counter_switch=0x7f120588;
    public static final int norlatix_counter_term_confirm_button=0x7f120589;
    public static final int norlatix_counter_term_continue_pay=0x7f12058a;
    public static final int norlatix_counter_term_pay_type_title=0x7f12058b;
    public static final int norlatix_counter_term_type_list_title=0x7f12058c;
    /**
     * The bare counter title lands near the end of the counter run because order is decided by the
     * letters after norlatix_counter_, and "title" follows "term" at 'i' against 'e'.
     */
    public static final int norlatix_counter_title=0x7f12058d;
    public static final int norlatix_counter_welcome_message=0x7f12058e;
    /**
     * norlatix_coupon_combination and norlatix_coupon_combination_title sit at 0x7f12058f and
     * 0x7f120590. They come before norlatix_coupon_title because "co" sorts ahead of "ti".
     */
    public static final int norlatix_coupon_combination=0x7f12058f;
    public static final int norlatix_coupon_combination_title=0x7f120590;
    public static final int norlatix_coupon_title=0x7f120591;
    public static final int norlatix_credit_agreement_description=0x7f120592;
    public static final int norlatix_credit_agreement_prompt=0x7f120593;
    public static final int norlatix_credit_agreement_title=0x7f120594;
    public static final int norlatix_credit_agreement_unionpay_uniform_agreement=0x7f120595;
    public static final int norlatix_credit_discount_info=0x7f120596;
    public static final int norlatix_credit_load_agreement_failed_tips=0x7f120597;
    /**
     * The month label sorts before the year label, at 0x7f120598 and then 0x7f120599, by 'm'
     * before 'y'.
     */
    public static final int norlatix_date_picker_label_month=0x7f120598;
    public static final int norlatix_date_picker_label_year=0x7f120599;
    /**
     * Comes before norlatix_denomination_numeral because, after the shared "denom", '_' (0x5F) is
     * lower than 'i' (0x69).
     */
    public static final int norlatix_denom_unit=0x7f12059a;
    public static final int norlatix_denomination_numeral=0x7f12059b;
    public static final int norlatix_error_account_changed=0x7f12059c;
    /**
     * Referenced by this exact name, which falls between norlatix_error_account_changed and
     * norlatix_error_auth in the ordering.
     */
    public static final int norlatix_error_account_throtting=0x7f12059d;
    /**
     * This field and the five after it run from 0x7f12059e to 0x7f1205a3 in the order auth,
     * cert_date, common, invalid_device, network, server. Their order carries no meaning beyond
     * the names.
     */
    public static final int norlatix_error_auth=0x7f12059e;
    public static final int norlatix_error_cert_date=0x7f12059f;
    public static final int norlatix_error_common=0x7f1205a0;
    public static final int norlatix_error_invalid_device=0x7f1205a1;
    public static final int norlatix_error_network=0x7f1205a2;
    public static final int norlatix_error_server=0x7f1205a3;
    /**
     * The face-related strings sort before the norlatix_faq_* ones because "face" precedes "faq" in
     * the ordering.
     */
    public static final int norlatix_face_auth_agreement=0x7f1205a4;
    public static final int norlatix_face_authentication_dia_msg=0x7f1205a5;
    public static final int norlatix_face_authentication_dia_negative_btn=0x7f1205a6;
    public static final int norlatix_face_authentication_dia_positive_btn=0x7f1205a7;
    public static final int norlatix_face_authorization=0x7f1205a8;
    /**
     * At 0x7f1205a9, this is the only faq field outside the dialog set that follows. It sorts
     * first because "button" precedes "dialog" at 'b' against 'd'.
     */
    public static final int norlatix_faq_button_content_description=0x7f1205a9;
    /**
     * These four FAQ fields are distinct from the norlatix_bind_card_faq_dialog_cvv2_* and
     * norlatix_bind_card_faq_dialog_valid_* fields above. The IDs differ even where the names match
     * after the prefix.
     */
    public static final int norlatix_faq_dialog_cvv2_content=0x7f1205aa;
    public static final int norlatix_faq_dialog_cvv2_title=0x7f1205ab;
    public static final int norlatix_faq_dialog_valid_content=0x7f1205ac;
    /**
     * Last and highest value, 0x7f1205ad. It lies 316 steps above the first field's 0x7f120471,
     * since 0x5ad minus 0x471 is 0x13c.
     */
    public static final int norlatix_faq_dialog_valid_title=0x7f1205ad;
}
