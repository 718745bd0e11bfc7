/*
 * Maps string-resource names to int IDs, with one public static final int per name, so callers can
 * refer to each piece of text through a fixed number instead of a literal. Every value shares the
 * high half 0x7f12, and values rise strictly in declaration order, from 0x7f120001 for
 * abc_action_bar_home_description to 0x7f120c89 for yesterday, so no two fields share an ID. Most
 * fields get their value at declaration. Twelve are blank finals that the static block at the end
 * assigns once, during class initialization. The class keeps no instance state and is read only
 * through static field access.
 */
package com.norlatix.autopay;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and every
 * use is a static read such as R$string.retry. A field written as "public static final int x =
 * 0x...;" is a constant variable in Java. javac copies its value into each class that reads it, so
 * if such a value changes here, those callers keep the old number until they are recompiled. The
 * blank finals further down are not copied this way.
 */
public final class R$string {
    /**
     * Opens the class with the lowest ID, 0x7f120001. This field and the 26 after it form one
     * unbroken run up to abc_toolbar_collapse_description at 0x7f12001b, so within this run a
     * field's ID equals 0x7f120001 plus its position. For example, abc_capital_off, the seventh
     * field, is 0x7f120001 + 6 = 0x7f120007. The run ends there, and that offset rule does not
     * carry past it.
     */
    public static final int abc_action_bar_home_description = 0x7f120001;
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
    public static final int abc_toolbar_collapse_description = 0x7f12001b;
    /**
     * The sequence jumps here from 0x7f12001b to 0x7f12001f. No field in this class holds
     * 0x7f12001c through 0x7f12001e. Gaps like this appear throughout the class, so stepping from
     * one ID to the next by adding 1 is valid only inside a run that is checked to be contiguous.
     */
    public static final int afternoon = 0x7f12001f;
    public static final int agreement_retention_title = 0x7f120023;
    public static final int alert_dialog_default_title = 0x7f120028;
    /**
     * am is 0x7f120029 and pm is 0x7f120885 (declared much later). The two sit far apart because
     * placement follows spelling, so code that chooses between them needs both names written out
     * rather than an offset from either one.
     */
    public static final int am = 0x7f120029;
    /**
     * app_name (0x7f12002d) and norlatix_wallet_app_name (0x7f1206e1) are distinct IDs and resolve
     * independently.
     */
    public static final int app_name = 0x7f12002d;
    public static final int appbar_scrolling_view_behavior = 0x7f120034;
    /**
     * creditCardBill, gameRecharge, lifeUtility, phoneRecharge and redPackage each have three
     * consecutive IDs: X, then X_description, then X_search. applyCreditCard breaks this pattern.
     * applyCreditCard_search follows it directly at 0x7f120036, but its description field is
     * spelled bapplyCreditCard_description and sits at 0x7f120042, after argument_illegal_waring.
     * Code that builds the triple by offset would land on the wrong ID for this group.
     */
    public static final int applyCreditCard = 0x7f120035;
    public static final int applyCreditCard_search = 0x7f120036;
    public static final int argument_illegal_waring = 0x7f120039;
    public static final int bapplyCreditCard_description = 0x7f120042;
    public static final int bottom_sheet_behavior = 0x7f120045;
    public static final int bottomsheet_action_expand_halfway = 0x7f120046;
    /**
     * Seven consecutive IDs, 0x7f12004d to 0x7f120053, all sharing the call_notification_ prefix
     * and ordered by suffix spelling: the four _action names first, then the three _text names.
     */
    public static final int call_notification_answer_action = 0x7f12004d;
    public static final int call_notification_answer_video_action = 0x7f12004e;
    public static final int call_notification_decline_action = 0x7f12004f;
    public static final int call_notification_hang_up_action = 0x7f120050;
    public static final int call_notification_incoming_text = 0x7f120051;
    public static final int call_notification_ongoing_text = 0x7f120052;
    public static final int call_notification_screening_text = 0x7f120053;
    public static final int camera_permission_required = 0x7f120057;
    /**
     * capture_complete and the two capture_id_card_ sides are consecutive, 0x7f12005b to
     * 0x7f12005d, with back before front because of spelling. The scan_id_card_ and
     * pick_id_card_back_side fields further down are separate IDs with their own values.
     */
    public static final int capture_complete = 0x7f12005b;
    public static final int capture_id_card_back_side = 0x7f12005c;
    public static final int capture_id_card_front_side = 0x7f12005d;
    /**
     * Three consecutive IDs, 0x7f1200cc to 0x7f1200ce. The step from capture_id_card_front_side at
     * 0x7f12005d up to here is one of the larger gaps in the class.
     */
    public static final int character_counter_content_description = 0x7f1200cc;
    public static final int character_counter_overflowed_content_description = 0x7f1200cd;
    public static final int character_counter_pattern = 0x7f1200ce;
    /**
     * Thirty day fields run unbroken from 0x7f1200d5 to 0x7f1200f2, but in spelling order, not
     * numeric order: chinese_day_1, then _10 through _19, then _2, then _20 through _29, then _3,
     * _30, _4 and so on. So chinese_day_1 + 1 is chinese_day_10 at 0x7f1200d6, not chinese_day_2,
     * which is 0x7f1200e0. Code that maps a day number to its field needs a lookup table, not
     * addition.
     */
    public static final int chinese_day_1 = 0x7f1200d5;
    public static final int chinese_day_10 = 0x7f1200d6;
    public static final int chinese_day_11 = 0x7f1200d7;
    public static final int chinese_day_12 = 0x7f1200d8;
    public static final int chinese_day_13 = 0x7f1200d9;
    public static final int chinese_day_14 = 0x7f1200da;
    public static final int chinese_day_15 = 0x7f1200db;
    public static final int chinese_day_16 = 0x7f1200dc;
    public static final int chinese_day_17 = 0x7f1200dd;
    public static final int chinese_day_18 = 0x7f1200de;
    public static final int chinese_day_19 = 0x7f1200df;
    public static final int chinese_day_2 = 0x7f1200e0;
    public static final int chinese_day_20 = 0x7f1200e1;
    public static final int chinese_day_21 = 0x7f1200e2;
    public static final int chinese_day_22 = 0x7f1200e3;
    public static final int chinese_day_23 = 0x7f1200e4;
    public static final int chinese_day_24 = 0x7f1200e5;
    public static final int chinese_day_25 = 0x7f1200e6;
    public static final int chinese_day_26 = 0x7f1200e7;
    public static final int chinese_day_27 = 0x7f1200e8;
    public static final int chinese_day_28 = 0x7f1200e9;
    public static final int chinese_day_29 = 0x7f1200ea;
    public static final int chinese_day_3 = 0x7f1200eb;
    public static final int chinese_day_30 = 0x7f1200ec;
    public static final int chinese_day_4 = 0x7f1200ed;
    public static final int chinese_day_5 = 0x7f1200ee;
    public static final int chinese_day_6 = 0x7f1200ef;
    public static final int chinese_day_7 = 0x7f1200f0;
    public static final int chinese_day_8 = 0x7f1200f1;
    public static final int chinese_day_9 = 0x7f1200f2;
    /**
     * Sits at 0x7f1200f3, directly after chinese_day_9 at 0x7f1200f2 and outside the thirty
     * numbered day fields, so a loop over the day run must stop before it.
     */
    public static final int chinese_day_elementary = 0x7f1200f3;
    /**
     * Thirteen digit fields, 0x7f1200f4 to 0x7f120100, ordered by the spelling of the English
     * word: eight, five, four, nine, one, seven, six, ten, thirty, three, twenty, two, zero. A
     * digit's value cannot be derived from its offset. chinese_digit_one is chinese_digit_eight +
     * 4 (0x7f1200f8), and chinese_digit_zero is the last field, not the first.
     */
    public static final int chinese_digit_eight = 0x7f1200f4;
    public static final int chinese_digit_five = 0x7f1200f5;
    public static final int chinese_digit_four = 0x7f1200f6;
    public static final int chinese_digit_nine = 0x7f1200f7;
    public static final int chinese_digit_one = 0x7f1200f8;
    public static final int chinese_digit_seven = 0x7f1200f9;
    public static final int chinese_digit_six = 0x7f1200fa;
    public static final int chinese_digit_ten = 0x7f1200fb;
    public static final int chinese_digit_thirty = 0x7f1200fc;
    public static final int chinese_digit_three = 0x7f1200fd;
    public static final int chinese_digit_twenty = 0x7f1200fe;
    public static final int chinese_digit_two = 0x7f1200ff;
    public static final int chinese_digit_zero = 0x7f120100;
    /**
     * chinese_leap at 0x7f120101 and chinese_month at 0x7f120102 sit between the digit run and the
     * twelve month-name fields, so the month names start at 0x7f120103, not right after the
     * digits.
     */
    public static final int chinese_leap = 0x7f120101;
    public static final int chinese_month = 0x7f120102;
    /**
     * Twelve month fields, 0x7f120103 to 0x7f12010e, in spelling order: april first, september
     * last, with chinese_month_january at 0x7f120107. Turning a month number into one of these
     * fields takes an explicit mapping. Adding the number minus one to chinese_month_april would
     * give the wrong ID for every month but one.
     */
    public static final int chinese_month_april = 0x7f120103;
    public static final int chinese_month_august = 0x7f120104;
    public static final int chinese_month_december = 0x7f120105;
    public static final int chinese_month_february = 0x7f120106;
    public static final int chinese_month_january = 0x7f120107;
    public static final int chinese_month_july = 0x7f120108;
    public static final int chinese_month_june = 0x7f120109;
    public static final int chinese_month_march = 0x7f12010a;
    public static final int chinese_month_may = 0x7f12010b;
    public static final int chinese_month_november = 0x7f12010c;
    public static final int chinese_month_october = 0x7f12010d;
    public static final int chinese_month_september = 0x7f12010e;
    /**
     * Twelve consecutive IDs, 0x7f12010f to 0x7f12011a, one per animal name, ordered by the
     * spelling of the English name (chicken first, tiger last). Any other ordering the caller
     * needs must be written out field by field.
     */
    public static final int chinese_symbol_animals_chicken = 0x7f12010f;
    public static final int chinese_symbol_animals_cow = 0x7f120110;
    public static final int chinese_symbol_animals_dog = 0x7f120111;
    public static final int chinese_symbol_animals_dragon = 0x7f120112;
    public static final int chinese_symbol_animals_horse = 0x7f120113;
    public static final int chinese_symbol_animals_monkey = 0x7f120114;
    public static final int chinese_symbol_animals_mouse = 0x7f120115;
    public static final int chinese_symbol_animals_pig = 0x7f120116;
    public static final int chinese_symbol_animals_rabbit = 0x7f120117;
    public static final int chinese_symbol_animals_sheep = 0x7f120118;
    public static final int chinese_symbol_animals_snake = 0x7f120119;
    public static final int chinese_symbol_animals_tiger = 0x7f12011a;
    public static final int chip_text = 0x7f12011b;
    public static final int clear_text_end_icon_content_description = 0x7f12011e;
    public static final int codepay_shortcut_name = 0x7f120126;
    public static final int complete = 0x7f120142;
    public static final int config_error = 0x7f120145;
    /**
     * Three consecutive IDs, 0x7f120158 to 0x7f12015a, matching the X, X_description, X_search
     * layout noted above. creditCardBill_search = creditCardBill + 2.
     */
    public static final int creditCardBill = 0x7f120158;
    public static final int creditCardBill_description = 0x7f120159;
    public static final int creditCardBill_search = 0x7f12015a;
    /**
     * The cta_ fields have gaps inside the prefix: 0x7f12015c, 0x7f12015e, then an unbroken
     * stretch from cta_disagree at 0x7f120164 to cta_title at 0x7f12016a. The offset arithmetic
     * holds only inside that second stretch.
     */
    public static final int cta_agree_continue = 0x7f12015c;
    public static final int cta_agreement_error = 0x7f12015e;
    public static final int cta_disagree = 0x7f120164;
    public static final int cta_disagree_exit = 0x7f120165;
    public static final int cta_exit_app = 0x7f120166;
    public static final int cta_retention_declaration = 0x7f120167;
    public static final int cta_retention_declaration_measure = 0x7f120168;
    public static final int cta_retention_title = 0x7f120169;
    public static final int cta_title = 0x7f12016a;
    /**
     * Six consecutive IDs, 0x7f12016d to 0x7f120172. date_time_picker_dialog_title sorts after
     * date_picker_label_year and ends the run. The norlatix_date_picker_label_ fields further down
     * are different IDs.
     */
    public static final int date_picker_dialog_title = 0x7f12016d;
    public static final int date_picker_dialog_title_hint = 0x7f12016e;
    public static final int date_picker_label_day = 0x7f12016f;
    public static final int date_picker_label_month = 0x7f120170;
    public static final int date_picker_label_year = 0x7f120171;
    public static final int date_time_picker_dialog_title = 0x7f120172;
    public static final int deleting = 0x7f120176;
    /**
     * Five consecutive detector_ IDs, 0x7f12018d to 0x7f120191, each naming a separate failure
     * text. A caller that maps an error code to one of these must choose the field by name,
     * because nothing here ties an ID to a code.
     */
    public static final int detector_activity_unavailable = 0x7f12018d;
    public static final int detector_get_permission_fail = 0x7f12018e;
    public static final int detector_get_route_fail = 0x7f12018f;
    public static final int detector_init_fail = 0x7f120190;
    public static final int detector_init_token_fail = 0x7f120191;
    /**
     * The dialog_ prefix is not contiguous: 0x7f120196, 0x7f120198, 0x7f12019a, then 0x7f12019c to
     * 0x7f12019e. Adding offsets across these gaps would reach values no field here declares.
     */
    public static final int dialog_agreement_update_title = 0x7f120196;
    public static final int dialog_confirm_text_agree = 0x7f120198;
    public static final int dialog_confirm_text_i_know = 0x7f12019a;
    public static final int dialog_negative_text_disagree = 0x7f12019c;
    public static final int dialog_negative_text_exit = 0x7f12019d;
    public static final int dialog_negative_text_logout = 0x7f12019e;
    public static final int do_vefify_next_time = 0x7f1201a5;
    public static final int early_morning = 0x7f1201b0;
    /**
     * Twelve consecutive IDs, 0x7f1201b1 to 0x7f1201bc, ordered by the spelling of each suffix,
     * from chen to zi. The sequence a calendar would step through is not this order, so code that
     * needs it must list the fields in the order it wants.
     */
    public static final int earthly_branches_chen = 0x7f1201b1;
    public static final int earthly_branches_chou = 0x7f1201b2;
    public static final int earthly_branches_hai = 0x7f1201b3;
    public static final int earthly_branches_mao = 0x7f1201b4;
    public static final int earthly_branches_shen = 0x7f1201b5;
    public static final int earthly_branches_si = 0x7f1201b6;
    public static final int earthly_branches_wei = 0x7f1201b7;
    public static final int earthly_branches_wu = 0x7f1201b8;
    public static final int earthly_branches_xu = 0x7f1201b9;
    public static final int earthly_branches_yin = 0x7f1201ba;
    public static final int earthly_branches_you = 0x7f1201bb;
    public static final int earthly_branches_zi = 0x7f1201bc;
    public static final int empty = 0x7f1201d4;
    /**
     * eras_ad at 0x7f1201d9 and eras_bc at 0x7f1201da are adjacent, so eras_bc = eras_ad + 1. That
     * holds only because the two suffixes sort next to each other.
     */
    public static final int eras_ad = 0x7f1201d9;
    public static final int eras_bc = 0x7f1201da;
    public static final int error_icon_content_description = 0x7f1201f0;
    /**
     * These two are consecutive (0x7f1201f8, 0x7f1201f9). Network-error text also has separate IDs
     * under other names, such as norlatix_error_network, norlatix_web_error_network,
     * passport_error_network and passport_network_error. Each resolves independently, so changing
     * one leaves the others untouched.
     */
    public static final int error_page_msg_no_network = 0x7f1201f8;
    public static final int error_page_tip_no_network = 0x7f1201f9;
    public static final int evening = 0x7f120202;
    public static final int exposed_dropdown_menu_content_description = 0x7f120206;
    public static final int fab_transformation_scrim_behavior = 0x7f120207;
    public static final int fab_transformation_sheet_behavior = 0x7f120208;
    /**
     * Four consecutive face_privacy_ IDs, 0x7f120235 to 0x7f120238. The five id_verify_privacy_
     * fields further down form their own run at 0x7f1202e6 to 0x7f1202ea and share no values with
     * these.
     */
    public static final int face_privacy_face_hint = 0x7f120235;
    public static final int face_privacy_hint = 0x7f120236;
    public static final int face_privacy_light_hint = 0x7f120237;
    public static final int face_privacy_phone_hint = 0x7f120238;
    public static final int face_verification_result_title = 0x7f12023c;
    public static final int facebook_application_id = 0x7f12023e;
    public static final int facebook_login_protocol_scheme = 0x7f12023f;
    /**
     * Fifty-two format fields run unbroken from 0x7f120255 to 0x7f120288, ordered by full name.
     * Because of that, fmt_time_12hour_minute_pm (0x7f12026d) sits between fmt_time_12hour_minute
     * (0x7f12026c) and fmt_time_12hour_minute_second (0x7f12026e), and fmt_chinese_date comes
     * before fmt_date. Code must pick these fields by name. The position of one says nothing about
     * how its text relates to its neighbour's.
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
    public static final int fmt_time_12hour = 0x7f12026b;
    public static final int fmt_time_12hour_minute = 0x7f12026c;
    public static final int fmt_time_12hour_minute_pm = 0x7f12026d;
    public static final int fmt_time_12hour_minute_second = 0x7f12026e;
    public static final int fmt_time_12hour_minute_second_millis = 0x7f12026f;
    public static final int fmt_time_12hour_minute_second_millis_pm = 0x7f120270;
    public static final int fmt_time_12hour_minute_second_pm = 0x7f120271;
    public static final int fmt_time_12hour_pm = 0x7f120272;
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
    /**
     * Each weekday has three consecutive IDs: X, X_short, X_shortest. Here that is 0x7f120291 to
     * 0x7f120293, so friday_shortest = friday + 2. The seven weekday triples are spread across the
     * class by spelling (monday at 0x7f120704, sunday at 0x7f120af5, and so on), so one day's ID
     * cannot be reached from another's.
     */
    public static final int friday = 0x7f120291;
    public static final int friday_short = 0x7f120292;
    public static final int friday_shortest = 0x7f120293;
    public static final int gameRecharge = 0x7f120295;
    public static final int gameRecharge_description = 0x7f120296;
    public static final int gameRecharge_search = 0x7f120297;
    /**
     * general_permission_rational_header, _tail and _title (0x7f120298 to 0x7f12029a) are separate
     * from permission_rationale_header, _tail and _title (0x7f120872 to 0x7f120874), even though
     * the names differ by a single letter. Each resolves on its own.
     */
    public static final int general_permission_rational_header = 0x7f120298;
    public static final int general_permission_rational_tail = 0x7f120299;
    public static final int general_permission_rational_title = 0x7f12029a;
    public static final int get_biztoken_fail = 0x7f12029c;
    public static final int go_visitor_full = 0x7f1202a1;
    public static final int go_visitor_small = 0x7f1202a2;
    public static final int google_application_id = 0x7f1202a3;
    /**
     * Six consecutive IDs, 0x7f1202aa to 0x7f1202af, in label/rationale pairs for camera, location
     * and storage. Within a pair, rationale = label + 1, for example
     * gv_sdk_perm_location_rationale = 0x7f1202ac + 1 = 0x7f1202ad. The verify_scan_perm_ pairs
     * near the end follow the same pattern at different values.
     */
    public static final int gv_sdk_perm_camera_label = 0x7f1202aa;
    public static final int gv_sdk_perm_camera_rationale = 0x7f1202ab;
    public static final int gv_sdk_perm_location_label = 0x7f1202ac;
    public static final int gv_sdk_perm_location_rationale = 0x7f1202ad;
    public static final int gv_sdk_perm_storage_label = 0x7f1202ae;
    public static final int gv_sdk_perm_storage_rationale = 0x7f1202af;
    /**
     * Ten consecutive IDs, 0x7f1202b2 to 0x7f1202bb, ordered by suffix spelling from bing to yi.
     * As with the other calendar groups, any other sequence has to be spelled out field by field.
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
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1202bd;
    public static final int hide_mode_button_close = 0x7f1202be;
    public static final int hide_mode_message = 0x7f1202bf;
    public static final int hide_mode_title = 0x7f1202c0;
    /**
     * Within each hint pair the answer field comes first: hint_1_answer at 0x7f1202c1, then
     * hint_1_question at 0x7f1202c2. So question = answer + 1, which is the reverse of the order a
     * reader might assume.
     */
    public static final int hint_1_answer = 0x7f1202c1;
    public static final int hint_1_question = 0x7f1202c2;
    public static final int hint_2_answer = 0x7f1202c3;
    public static final int hint_2_question = 0x7f1202c4;
    /**
     * home_description at 0x7f1202cd and home_search at 0x7f1202d1 are not adjacent, and there is
     * no bare home field. This prefix does not follow the consecutive X, X_description, X_search
     * layout used by several other groups.
     */
    public static final int home_description = 0x7f1202cd;
    public static final int home_search = 0x7f1202d1;
    public static final int icon_content_description = 0x7f1202d4;
    /**
     * The id_card_ fields have gaps (0x7f1202d6 to 0x7f1202d8, then 0x7f1202da, 0x7f1202dc,
     * 0x7f1202dd, 0x7f1202e2, 0x7f1202e4). Only the first three can be reached from one another by
     * offset.
     */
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
    /**
     * impunity_agreement, impunity_declaration and impunity_declaration_target_char are three
     * consecutive IDs, 0x7f1202ec to 0x7f1202ee, followed directly by the next three fields up to
     * 0x7f1202f1.
     */
    public static final int impunity_agreement = 0x7f1202ec;
    public static final int impunity_declaration = 0x7f1202ed;
    public static final int impunity_declaration_target_char = 0x7f1202ee;
    public static final int inconsistent_account_environment = 0x7f1202ef;
    public static final int information_content_value_account = 0x7f1202f0;
    public static final int information_content_value_null = 0x7f1202f1;
    public static final int install_weixin_frist_hint = 0x7f1202fc;
    public static final int item_view_role_description = 0x7f1202fd;
    /**
     * These three jr_norlatix_ keyboard IDs (0x7f12032f, 0x7f120330, 0x7f12033b) are separate from
     * the keyboard-related norlatix_ fields such as norlatix_safe_keyboard_title at 0x7f120643 and
     * norlatix_key_text_forget_password at 0x7f1205e4. Editing the text for one title leaves the
     * other as it was.
     */
    public static final int jr_norlatix_keyboard_key_confirm = 0x7f12032f;
    public static final int jr_norlatix_keyboard_key_forget_password = 0x7f120330;
    public static final int jr_norlatix_safe_keyboard_title = 0x7f12033b;
    public static final int label = 0x7f1203a3;
    public static final int lifeUtility = 0x7f1203a5;
    public static final int lifeUtility_description = 0x7f1203a6;
    public static final int lifeUtility_search = 0x7f1203a7;
    public static final int liveness_loading = 0x7f1203c5;
    public static final int loading_text = 0x7f1203ca;
    /**
     * Fifteen consecutive m3_ IDs, 0x7f1203ed to 0x7f1203fb. Each is an int handle and nothing
     * more. The typeface names, easing curves or path data they resolve to live with the resource
     * text, not in this class.
     */
    public static final int m3_ref_typeface_brand_medium = 0x7f1203ed;
    public static final int m3_ref_typeface_brand_regular = 0x7f1203ee;
    public static final int m3_ref_typeface_plain_medium = 0x7f1203ef;
    public static final int m3_ref_typeface_plain_regular = 0x7f1203f0;
    public static final int m3_sys_motion_easing_emphasized = 0x7f1203f1;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1203f2;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1203f3;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1203f4;
    public static final int m3_sys_motion_easing_legacy = 0x7f1203f5;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1203f6;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1203f7;
    public static final int m3_sys_motion_easing_linear = 0x7f1203f8;
    public static final int m3_sys_motion_easing_standard = 0x7f1203f9;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1203fa;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1203fb;
    /**
     * Twenty consecutive IDs run from 0x7f120400 to 0x7f120413, after a gap following
     * m3_sys_motion_easing_standard_decelerate at 0x7f1203fb. material_timepicker_am and
     * material_timepicker_pm are separate from the plain am and pm fields.
     */
    public static final int material_clock_display_divider = 0x7f120400;
    public static final int material_clock_toggle_content_description = 0x7f120401;
    public static final int material_hour_selection = 0x7f120402;
    public static final int material_hour_suffix = 0x7f120403;
    public static final int material_minute_selection = 0x7f120404;
    public static final int material_minute_suffix = 0x7f120405;
    public static final int material_motion_easing_accelerated = 0x7f120406;
    public static final int material_motion_easing_decelerated = 0x7f120407;
    public static final int material_motion_easing_emphasized = 0x7f120408;
    public static final int material_motion_easing_linear = 0x7f120409;
    public static final int material_motion_easing_standard = 0x7f12040a;
    public static final int material_slider_range_end = 0x7f12040b;
    public static final int material_slider_range_start = 0x7f12040c;
    public static final int material_timepicker_am = 0x7f12040d;
    public static final int material_timepicker_clock_mode_description = 0x7f12040e;
    public static final int material_timepicker_hour = 0x7f12040f;
    public static final int material_timepicker_minute = 0x7f120410;
    public static final int material_timepicker_pm = 0x7f120411;
    public static final int material_timepicker_select_time = 0x7f120412;
    public static final int material_timepicker_text_input_mode_description = 0x7f120413;
    /**
     * The three message_ fields are consecutive (0x7f120416 to 0x7f120418). Their title_
     * counterparts near the end, title_http_error, title_render_process_error and title_ssl_error,
     * sit at 0x7f120b47, 0x7f120b4e and 0x7f120b52. A message's title cannot be found by a fixed
     * offset from the message.
     */
    public static final int message_http_error = 0x7f120416;
    public static final int message_render_process_error = 0x7f120417;
    public static final int message_ssl_error = 0x7f120418;
    /**
     * The time-of-day names early_morning, morning, noon, afternoon, evening, night and midnight
     * are spread across the class by spelling, from afternoon at 0x7f12001f to night at
     * 0x7f120758. Code that walks through the day in order needs its own list of fields.
     */
    public static final int midnight = 0x7f12041b;
    public static final int mifi_account_is_child_dialog_button_ok = 0x7f12041d;
    public static final int mifi_account_is_child_dialog_content = 0x7f12041e;
    public static final int mifi_account_is_child_dialog_title = 0x7f12041f;
    public static final int mifi_account_toast_has_logout = 0x7f120420;
    public static final int mifi_web_login_description = 0x7f120429;
    /**
     * Starts the norlatix_ block, which runs unbroken in name order from 0x7f12042b to
     * norlatix_withdraw_success_summary at 0x7f1206ef. The miui_, month_, mtrl_ and similar fields
     * that follow it are declared after this block and have higher IDs, even though "mi" and "mo"
     * sort before "no". So declaration order tracks ID order, not whole-class alphabetical order.
     */
    public static final int norlatix_activity_infomation = 0x7f12042b;
    /**
     * Two button/title pairs, fast_payment and nfc, at 0x7f12042c to 0x7f12042f, with button
     * before title in each pair because "button" sorts first.
     */
    public static final int norlatix_add_bankcard_fragment_item_fast_payment_button = 0x7f12042c;
    public static final int norlatix_add_bankcard_fragment_item_fast_payment_title = 0x7f12042d;
    public static final int norlatix_add_bankcard_fragment_item_nfc_button = 0x7f12042e;
    public static final int norlatix_add_bankcard_fragment_item_nfc_title = 0x7f12042f;
    public static final int norlatix_add_debit_card = 0x7f120430;
    public static final int norlatix_add_debit_card_prompt = 0x7f120431;
    public static final int norlatix_add_debit_card_title = 0x7f120432;
    /**
     * Several fields have a twin ending in _without_ug_bo that takes the next ID: norlatix_agree
     * 0x7f120433 and 0x7f120434, norlatix_cancel_without_ug_bo at 0x7f120515, norlatix_i_know
     * 0x7f1205ca and 0x7f1205cb, and norlatix_pay_type_use_new_card 0x7f120619 and 0x7f12061a. The
     * twins are distinct IDs, so each resolves separately.
     */
    public static final int norlatix_agree = 0x7f120433;
    public static final int norlatix_agree_without_ug_bo = 0x7f120434;
    public static final int norlatix_agreement = 0x7f120435;
    public static final int norlatix_agreement_dialog_message = 0x7f120436;
    public static final int norlatix_agreement_dialog_title = 0x7f120437;
    public static final int norlatix_agreement_message_span = 0x7f120438;
    public static final int norlatix_all_purpose = 0x7f120439;
    public static final int norlatix_amount_unit = 0x7f12043a;
    public static final int norlatix_announcement_know = 0x7f12043b;
    public static final int norlatix_announcement_know_more = 0x7f12043c;
    public static final int norlatix_announcement_title = 0x7f12043d;
    /**
     * Blank final. The static block assigns it 0x7f12043e, which fills the slot between
     * norlatix_announcement_title at 0x7f12043d and norlatix_auto_pay_description at 0x7f12043f.
     * Because it has no initializer, it is not a constant variable. Other classes read it from
     * this class at run time instead of copying the value in, and it cannot be a switch case label
     * or an annotation element value.
     */
    public static final int norlatix_auto_pay_arguments_illegal;
    /**
     * Assigned 0x7f12043f in the static block. The same run-time read and no-case-label rules
     * apply as for norlatix_auto_pay_arguments_illegal.
     */
    public static final int norlatix_auto_pay_description;
    public static final int norlatix_auto_pay_extra_summary;
    /**
     * Assigned 0x7f120441 in the static block, with norlatix_auto_pay_license_title at 0x7f120442
     * right after it. This pair is separate from norlatix_license_message and
     * norlatix_license_title at 0x7f1205e6 and 0x7f1205e7, so the auto-pay license text and the
     * general license text resolve independently.
     */
    public static final int norlatix_auto_pay_license_message;
    public static final int norlatix_auto_pay_license_title;
    public static final int norlatix_auto_pay_title;
    /**
     * The bank-card fields have gaps: 0x7f120445, 0x7f120446, then 0x7f12044e, 0x7f12044f, then
     * 0x7f120454 to 0x7f120458, and so on. Within this prefix, arithmetic between IDs holds only
     * across runs checked to be contiguous.
     */
    public static final int norlatix_bank_card_card_number = 0x7f120445;
    public static final int norlatix_bank_card_check_error_title = 0x7f120446;
    public static final int norlatix_bank_card_cvv2 = 0x7f12044e;
    public static final int norlatix_bank_card_cvv2_hint = 0x7f12044f;
    public static final int norlatix_bank_card_error_title = 0x7f120454;
    public static final int norlatix_bank_card_id_card = 0x7f120455;
    public static final int norlatix_bank_card_id_card_hint = 0x7f120456;
    public static final int norlatix_bank_card_info = 0x7f120457;
    public static final int norlatix_bank_card_info_error = 0x7f120458;
    public static final int norlatix_bank_card_list_add_bankcard = 0x7f12045c;
    public static final int norlatix_bank_card_list_faq = 0x7f12045d;
    public static final int norlatix_bank_card_name = 0x7f12045f;
    public static final int norlatix_bank_card_name_hint = 0x7f120460;
    public static final int norlatix_bank_card_number_hint = 0x7f120461;
    public static final int norlatix_bank_card_phone = 0x7f120466;
    public static final int norlatix_bank_card_phone_hint = 0x7f120467;
    public static final int norlatix_bank_card_slot_number = 0x7f120469;
    public static final int norlatix_bank_card_type_all = 0x7f12046a;
    /**
     * This blank final gets 0x7f12046b in the static block.
     * norlatix_bank_card_type_credit_with_space_prefix, declared after it, is a separate ID at
     * 0x7f12046c. Each variant resolves its own text, so pick the field that matches the wanted
     * form.
     */
    public static final int norlatix_bank_card_type_credit;
    public static final int norlatix_bank_card_type_credit_with_space_prefix = 0x7f12046c;
    /**
     * Blank final, assigned 0x7f12046d in the static block. The card-type fields interleave:
     * norlatix_bank_card_type_all 0x7f12046a, credit 0x7f12046b, credit_with_space_prefix
     * 0x7f12046c, debit 0x7f12046d, debit_with_space_prefix 0x7f12046e. So each plain type + 1
     * gives its _with_space_prefix form, and the plain debit ID is credit + 2.
     */
    public static final int norlatix_bank_card_type_debit;
    public static final int norlatix_bank_card_type_debit_with_space_prefix = 0x7f12046e;
    public static final int norlatix_bank_card_valid_date = 0x7f12046f;
    public static final int norlatix_bank_card_valid_date_error = 0x7f120470;
    public static final int norlatix_bank_card_valid_date_hint = 0x7f120471;
    /**
     * The plural prefix norlatix_bank_cards_ follows the singular norlatix_bank_card_ fields and
     * runs from 0x7f120472 to 0x7f120474. Both prefixes are separate from
     * norlatix_bank_card_list_add_bankcard at 0x7f12045c.
     */
    public static final int norlatix_bank_cards_add = 0x7f120472;
    public static final int norlatix_bank_cards_detail_title = 0x7f120473;
    public static final int norlatix_bank_cards_item_bank_tail = 0x7f120474;
    public static final int norlatix_bill_error_db = 0x7f120475;
    /**
     * Six consecutive IDs, 0x7f1204c1 to 0x7f1204c6: four numbered tips, then summary, then title.
     * The tips are numbered 1 to 4 with single digits, so their spelling order matches their
     * number and content_tip1 + 3 = content_tip4.
     */
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip1 = 0x7f1204c1;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip2 = 0x7f1204c2;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip3 = 0x7f1204c3;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip4 = 0x7f1204c4;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_summary = 0x7f1204c5;
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_title = 0x7f1204c6;
    /**
     * The norlatix_button_ run covers 0x7f120504 to 0x7f12050c with no gaps once the static block
     * places norlatix_button_confirm_auto_pay at 0x7f120508. That slot is the one exception: it is
     * read at run time, while the other eight fields are compile-time constants.
     */
    public static final int norlatix_button_agree = 0x7f120504;
    public static final int norlatix_button_cancel = 0x7f120505;
    public static final int norlatix_button_close = 0x7f120506;
    public static final int norlatix_button_confirm = 0x7f120507;
    /**
     * Assigned 0x7f120508 in the static block, between norlatix_button_confirm at 0x7f120507 and
     * norlatix_button_done at 0x7f120509. Like the other blank finals, it is read at run time and
     * cannot serve as a case label.
     */
    public static final int norlatix_button_confirm_auto_pay;
    public static final int norlatix_button_done = 0x7f120509;
    public static final int norlatix_button_finish = 0x7f12050a;
    public static final int norlatix_button_next = 0x7f12050b;
    public static final int norlatix_button_ok = 0x7f12050c;
    /**
     * Six consecutive norlatix_cancel_ IDs, 0x7f120510 to 0x7f120515. These are separate from
     * norlatix_button_cancel at 0x7f120505 and norlatix_counter_dialog_btn_cancel at 0x7f12055c.
     */
    public static final int norlatix_cancel_bind_ring = 0x7f120510;
    public static final int norlatix_cancel_forget_password = 0x7f120511;
    public static final int norlatix_cancel_modify_password = 0x7f120512;
    public static final int norlatix_cancel_pay = 0x7f120513;
    public static final int norlatix_cancel_unbind_ring = 0x7f120514;
    public static final int norlatix_cancel_without_ug_bo = 0x7f120515;
    public static final int norlatix_cards_nfc_add_shortcut = 0x7f12051e;
    public static final int norlatix_cards_nfc_create_shortcut_success = 0x7f12051f;
    public static final int norlatix_cards_nfc_settings = 0x7f120520;
    public static final int norlatix_cb_checked = 0x7f120521;
    public static final int norlatix_cb_not_checked = 0x7f120522;
    /**
     * From norlatix_check_cvv2_error at 0x7f120523 to norlatix_check_sms_captcha_wait_s at
     * 0x7f120532, the IDs are unbroken across the cvv2, extra_info, password and sms_captcha
     * groups. The run then skips to norlatix_check_sms_phone_prompt at 0x7f120535 and
     * norlatix_check_valid_date_error at 0x7f120537.
     */
    public static final int norlatix_check_cvv2_error = 0x7f120523;
    public static final int norlatix_check_cvv2_title = 0x7f120524;
    public static final int norlatix_check_extra_info_summary = 0x7f120525;
    public static final int norlatix_check_extra_info_title = 0x7f120526;
    public static final int norlatix_check_password_modify_password_summary = 0x7f120527;
    public static final int norlatix_check_password_new_first_summary = 0x7f120528;
    public static final int norlatix_check_password_new_second_summary = 0x7f120529;
    public static final int norlatix_check_password_setting = 0x7f12052a;
    public static final int norlatix_check_password_title = 0x7f12052b;
    public static final int norlatix_check_sms_captcha_code_error = 0x7f12052c;
    public static final int norlatix_check_sms_captcha_hint = 0x7f12052d;
    public static final int norlatix_check_sms_captcha_resend = 0x7f12052e;
    public static final int norlatix_check_sms_captcha_summary = 0x7f12052f;
    public static final int norlatix_check_sms_captcha_title = 0x7f120530;
    public static final int norlatix_check_sms_captcha_wait = 0x7f120531;
    /**
     * norlatix_check_sms_captcha_wait and norlatix_check_sms_captcha_wait_s are two IDs
     * (0x7f120531, 0x7f120532). The xmp_check_sms_captcha_wait and xmp_check_sms_captcha_resend
     * fields near the end are separate again, so there are four independent texts for these two
     * concepts.
     */
    public static final int norlatix_check_sms_captcha_wait_s = 0x7f120532;
    public static final int norlatix_check_sms_phone_prompt = 0x7f120535;
    public static final int norlatix_check_valid_date_error = 0x7f120537;
    public static final int norlatix_choose_balance_enough = 0x7f120538;
    public static final int norlatix_choose_balance_not_enough = 0x7f120539;
    public static final int norlatix_choose_coupon_guild = 0x7f12053a;
    public static final int norlatix_choose_coupon_no_use = 0x7f12053b;
    public static final int norlatix_choose_coupon_title = 0x7f12053c;
    public static final int norlatix_choose_expiration_date = 0x7f12053d;
    public static final int norlatix_choose_pay_type = 0x7f12053e;
    public static final int norlatix_click_retry = 0x7f12053f;
    public static final int norlatix_continue = 0x7f120542;
    /**
     * The norlatix_counter_ fields have several gaps, for example 0x7f120548 to 0x7f120558 and
     * 0x7f12057f to 0x7f120587. The dialog subgroup 0x7f12055c to 0x7f120564 is the longest
     * unbroken stretch in this prefix.
     */
    public static final int norlatix_counter_button_cofirm = 0x7f120547;
    public static final int norlatix_counter_change_pay_type = 0x7f120548;
    public static final int norlatix_counter_confirm_title = 0x7f120558;
    public static final int norlatix_counter_dialog_btn_cancel = 0x7f12055c;
    public static final int norlatix_counter_dialog_btn_confirm_bind = 0x7f12055d;
    public static final int norlatix_counter_dialog_btn_confirm_bind_term = 0x7f12055e;
    public static final int norlatix_counter_dialog_btn_confirm_increase = 0x7f12055f;
    public static final int norlatix_counter_dialog_btn_confirm_recommend = 0x7f120560;
    public static final int norlatix_counter_dialog_btn_confirm_recommend_term = 0x7f120561;
    public static final int norlatix_counter_dialog_increase_desc = 0x7f120562;
    public static final int norlatix_counter_dialog_title_increase = 0x7f120563;
    public static final int norlatix_counter_dialog_title_recommend = 0x7f120564;
    public static final int norlatix_counter_finger_validate_failed = 0x7f120568;
    public static final int norlatix_counter_finger_validate_no_match = 0x7f120569;
    public static final int norlatix_counter_fingerprint_title = 0x7f12056a;
    public static final int norlatix_counter_fp_agreement_text = 0x7f12056b;
    public static final int norlatix_counter_fp_guide_freepwd = 0x7f12056e;
    public static final int norlatix_counter_fp_guide_text = 0x7f12056f;
    public static final int norlatix_counter_loading = 0x7f120571;
    public static final int norlatix_counter_password_title = 0x7f12057c;
    public static final int norlatix_counter_pay_confirm_button = 0x7f12057d;
    public static final int norlatix_counter_pay_progress_text = 0x7f12057e;
    public static final int norlatix_counter_pay_type_amount_insufficient = 0x7f12057f;
    public static final int norlatix_counter_ring_title = 0x7f120587;
    public static final int norlatix_counter_switch = 0x7f120588;
    public static final int norlatix_counter_term_confirm_button = 0x7f120589;
    public static final int norlatix_counter_welcome_message = 0x7f12058e;
    public static final int norlatix_coupon_combination = 0x7f12058f;
    public static final int norlatix_coupon_combination_title = 0x7f120590;
    public static final int norlatix_coupon_title = 0x7f120591;
    public static final int norlatix_date_picker_label_month = 0x7f120598;
    public static final int norlatix_date_picker_label_year = 0x7f120599;
    /**
     * norlatix_denom_unit at 0x7f12059a is a separate ID from norlatix_order_denom_unit at
     * 0x7f120604 and from norlatix_amount_unit at 0x7f12043a.
     */
    public static final int norlatix_denom_unit = 0x7f12059a;
    public static final int norlatix_denomination_numeral = 0x7f12059b;
    /**
     * Eight consecutive error IDs, 0x7f12059c to 0x7f1205a3, ordered by suffix spelling from
     * account_changed to server. Mapping an error condition to one of these must go by name, not
     * by offset.
     */
    public static final int norlatix_error_account_changed = 0x7f12059c;
    public static final int norlatix_error_account_throtting = 0x7f12059d;
    public static final int norlatix_error_auth = 0x7f12059e;
    public static final int norlatix_error_cert_date = 0x7f12059f;
    public static final int norlatix_error_common = 0x7f1205a0;
    public static final int norlatix_error_invalid_device = 0x7f1205a1;
    public static final int norlatix_error_network = 0x7f1205a2;
    public static final int norlatix_error_server = 0x7f1205a3;
    public static final int norlatix_face_auth_agreement = 0x7f1205a4;
    public static final int norlatix_face_authorization = 0x7f1205a8;
    public static final int norlatix_faq_button_content_description = 0x7f1205a9;
    /**
     * Two FAQ pairs, cvv2 and valid, with the content field before the title field in each. So
     * norlatix_faq_dialog_valid_title = norlatix_faq_dialog_valid_content + 1 = 0x7f1205ad.
     */
    public static final int norlatix_faq_dialog_cvv2_content = 0x7f1205aa;
    public static final int norlatix_faq_dialog_cvv2_title = 0x7f1205ab;
    public static final int norlatix_faq_dialog_valid_content = 0x7f1205ac;
    public static final int norlatix_faq_dialog_valid_title = 0x7f1205ad;
    /**
     * Six consecutive find-password IDs, 0x7f1205ae to 0x7f1205b3. These are separate from
     * norlatix_setting_forget_password at 0x7f12065e, norlatix_key_text_forget_password at
     * 0x7f1205e4 and jr_norlatix_keyboard_key_forget_password at 0x7f120330.
     */
    public static final int norlatix_find_password = 0x7f1205ae;
    public static final int norlatix_find_password_aduit = 0x7f1205af;
    public static final int norlatix_find_password_check_success = 0x7f1205b0;
    public static final int norlatix_find_password_input_invalid = 0x7f1205b1;
    public static final int norlatix_find_password_select_card = 0x7f1205b2;
    public static final int norlatix_find_password_select_card_bottom_notice = 0x7f1205b3;
    /**
     * Three format IDs, 0x7f1205c1 to 0x7f1205c3. With norlatix_handle_loading placed at
     * 0x7f1205c4 by the static block and norlatix_honey_tip at 0x7f1205c5, the five fields form
     * one unbroken run, and its fourth value is read at run time.
     */
    public static final int norlatix_format_date = 0x7f1205c1;
    public static final int norlatix_format_date_slash = 0x7f1205c2;
    public static final int norlatix_format_time = 0x7f1205c3;
    /**
     * Assigned 0x7f1205c4 in the static block, between norlatix_format_time at 0x7f1205c3 and
     * norlatix_honey_tip at 0x7f1205c5. It is a different ID from norlatix_loading,
     * norlatix_counter_loading and loading_text.
     */
    public static final int norlatix_handle_loading;
    public static final int norlatix_honey_tip = 0x7f1205c5;
    public static final int norlatix_hybrid_feature_select_image = 0x7f1205c7;
    public static final int norlatix_hybrid_location_permission_dialog = 0x7f1205c8;
    public static final int norlatix_hybrid_location_permission_title_default = 0x7f1205c9;
    public static final int norlatix_i_know = 0x7f1205ca;
    public static final int norlatix_i_know_without_ug_bo = 0x7f1205cb;
    public static final int norlatix_key_text_dot = 0x7f1205e3;
    public static final int norlatix_key_text_forget_password = 0x7f1205e4;
    public static final int norlatix_key_text_x = 0x7f1205e5;
    public static final int norlatix_license_message = 0x7f1205e6;
    public static final int norlatix_license_title = 0x7f1205e7;
    /**
     * norlatix_loading at 0x7f1205e8 is a different ID from norlatix_handle_loading (0x7f1205c4)
     * and norlatix_counter_loading (0x7f120571). It directly follows norlatix_license_title.
     */
    public static final int norlatix_loading = 0x7f1205e8;
    public static final int norlatix_login_error_password = 0x7f1205e9;
    public static final int norlatix_login_password_summary = 0x7f1205ea;
    public static final int norlatix_mi_account = 0x7f1205eb;
    public static final int norlatix_mic_merchants_channelname = 0x7f1205ec;
    public static final int norlatix_mic_merchants_contentext = 0x7f1205ed;
    public static final int norlatix_mic_merchants_contenttitle = 0x7f1205ee;
    public static final int norlatix_modify_password_disparity = 0x7f1205ef;
    public static final int norlatix_modify_password_success = 0x7f1205f0;
    public static final int norlatix_modify_password_title = 0x7f1205f1;
    /**
     * norlatix_money_flow_in and norlatix_money_flow_out are adjacent (0x7f1205f2 and 0x7f1205f3),
     * so out = in + 1. Code that chooses by direction can rely on this only while both suffixes
     * keep sorting next to each other.
     */
    public static final int norlatix_money_flow_in = 0x7f1205f2;
    public static final int norlatix_money_flow_out = 0x7f1205f3;
    public static final int norlatix_more_function = 0x7f1205f4;
    public static final int norlatix_more_operation = 0x7f1205f5;
    public static final int norlatix_need_verify_identity = 0x7f1205f6;
    public static final int norlatix_nfc_trans_card_title_without_unit = 0x7f1205f7;
    public static final int norlatix_not_set = 0x7f1205f8;
    public static final int norlatix_notice_close_text = 0x7f1205f9;
    public static final int norlatix_open_fingerprint_pay = 0x7f120601;
    public static final int norlatix_open_no_validate_pay = 0x7f120603;
    public static final int norlatix_order_denom_unit = 0x7f120604;
    public static final int norlatix_order_denom_value = 0x7f120605;
    public static final int norlatix_order_title_pay = 0x7f120606;
    public static final int norlatix_order_type_transfer_info = 0x7f120607;
    public static final int norlatix_order_type_transfer_info_without_name = 0x7f120608;
    /**
     * norlatix_pass_err_find and norlatix_pass_err_reinput (0x7f120609, 0x7f12060a) are separate
     * from xmp_pass_err_dialog_find and xmp_pass_err_dialog_reinput (0x7f120c69, 0x7f120c6a).
     * Similar names here never imply a shared value.
     */
    public static final int norlatix_pass_err_find = 0x7f120609;
    public static final int norlatix_pass_err_reinput = 0x7f12060a;
    public static final int norlatix_password_error = 0x7f12060b;
    public static final int norlatix_password_incorrect = 0x7f12060c;
    /**
     * Within norlatix_pay_ the success and failure fields come in pairs with failure first:
     * norlatix_pay_result_failure 0x7f12060f, then success 0x7f120610. The same order holds for
     * norlatix_pay_term_result_ and the recharge, transfer and withdraw result pairs, so success =
     * failure + 1 for each.
     */
    public static final int norlatix_pay_actual_amount = 0x7f12060d;
    public static final int norlatix_pay_original_amount = 0x7f12060e;
    public static final int norlatix_pay_result_failure = 0x7f12060f;
    public static final int norlatix_pay_result_success = 0x7f120610;
    public static final int norlatix_pay_term_result_failure = 0x7f120611;
    public static final int norlatix_pay_term_result_success = 0x7f120612;
    public static final int norlatix_pay_type_balance = 0x7f120613;
    public static final int norlatix_pay_type_bank_card_info = 0x7f120614;
    public static final int norlatix_pay_type_discount_bind = 0x7f120615;
    public static final int norlatix_pay_type_discount_more = 0x7f120616;
    public static final int norlatix_pay_type_term = 0x7f120617;
    public static final int norlatix_pay_type_term_fee = 0x7f120618;
    public static final int norlatix_pay_type_use_new_card = 0x7f120619;
    public static final int norlatix_pay_type_use_new_card_without_ug_bo = 0x7f12061a;
    /**
     * Seven consecutive IDs, 0x7f12061b to 0x7f120621. The combined permission names, such as
     * phonestate_location and storage_camera, sort right after their first part, so
     * norlatix_permanently_denied_perm_phonestate_location =
     * norlatix_permanently_denied_perm_phonestate + 1.
     */
    public static final int norlatix_permanently_denied_perm_camera = 0x7f12061b;
    public static final int norlatix_permanently_denied_perm_contacts = 0x7f12061c;
    public static final int norlatix_permanently_denied_perm_location = 0x7f12061d;
    public static final int norlatix_permanently_denied_perm_phonestate = 0x7f12061e;
    public static final int norlatix_permanently_denied_perm_phonestate_location = 0x7f12061f;
    public static final int norlatix_permanently_denied_perm_storage = 0x7f120620;
    public static final int norlatix_permanently_denied_perm_storage_camera = 0x7f120621;
    public static final int norlatix_permission_des_location = 0x7f120622;
    public static final int norlatix_permission_des_read_phone_state = 0x7f120623;
    public static final int norlatix_permission_dialog_title = 0x7f120624;
    public static final int norlatix_privacy_message_span = 0x7f120625;
    public static final int norlatix_process_expired = 0x7f120626;
    public static final int norlatix_query_failed = 0x7f120627;
    public static final int norlatix_query_timeout_summary = 0x7f120628;
    /**
     * Assigned 0x7f120629 in the static block, between norlatix_query_timeout_summary at 0x7f120628
     * and norlatix_recharge at 0x7f12062a.
     */
    public static final int norlatix_quit;
    public static final int norlatix_recharge = 0x7f12062a;
    /**
     * The recharge fields jump from norlatix_recharge at 0x7f12062a to
     * norlatix_recharge_query_success_summary at 0x7f12062f, then run consecutively through
     * 0x7f120631. No field in this class holds 0x7f12062b to 0x7f12062e.
     */
    public static final int norlatix_recharge_query_success_summary = 0x7f12062f;
    public static final int norlatix_recharge_result_failure = 0x7f120630;
    public static final int norlatix_recharge_result_success = 0x7f120631;
    /**
     * Five consecutive restore_desktop IDs, 0x7f120635 to 0x7f120639: the four dialog texts, then
     * norlatix_restore_desktop_icon.
     */
    public static final int norlatix_restore_desktop_dialog_button_confirm = 0x7f120635;
    public static final int norlatix_restore_desktop_dialog_button_refuse = 0x7f120636;
    public static final int norlatix_restore_desktop_dialog_content = 0x7f120637;
    public static final int norlatix_restore_desktop_dialog_title = 0x7f120638;
    public static final int norlatix_restore_desktop_icon = 0x7f120639;
    public static final int norlatix_retry = 0x7f12063a;
    /**
     * Assigned 0x7f12063b in the static block, directly after norlatix_retry at 0x7f12063a. It is a
     * separate ID from norlatix_retry, retry and passport_retry.
     */
    public static final int norlatix_retry_again;
    public static final int norlatix_return = 0x7f12063c;
    public static final int norlatix_ring_confirm = 0x7f12063d;
    public static final int norlatix_ring_confirm_failed = 0x7f12063e;
    public static final int norlatix_ring_connection = 0x7f12063f;
    public static final int norlatix_ring_payment_title = 0x7f120640;
    /**
     * Three consecutive safe-keyboard IDs, 0x7f120641 to 0x7f120643: two content descriptions,
     * then the title.
     */
    public static final int norlatix_safe_keyboard_close_keyboard_content_description = 0x7f120641;
    public static final int norlatix_safe_keyboard_delete_button_content_description = 0x7f120642;
    public static final int norlatix_safe_keyboard_title = 0x7f120643;
    public static final int norlatix_scan_bankcard_title = 0x7f120648;
    public static final int norlatix_select_contact_user = 0x7f12064d;
    /**
     * These four IDs are consecutive, 0x7f12064e to 0x7f120651. Because each suffix is a single
     * digit, name order matches numeric order, and norlatix_sequence_1 + (n - 1) holds for n from 1
     * to 4. A field ending in _10 would sort right after _1 and break that arithmetic.
     */
    public static final int norlatix_sequence_1 = 0x7f12064e;
    public static final int norlatix_sequence_2 = 0x7f12064f;
    public static final int norlatix_sequence_3 = 0x7f120650;
    public static final int norlatix_sequence_4 = 0x7f120651;
    public static final int norlatix_set_password_first_summary = 0x7f120656;
    public static final int norlatix_set_password_second_summary = 0x7f120657;
    public static final int norlatix_set_password_summary = 0x7f120658;
    public static final int norlatix_set_password_title = 0x7f120659;
    /**
     * The norlatix_setting_ fields run from 0x7f12065a to 0x7f12066f with gaps at 0x7f12065d,
     * 0x7f12065f to 0x7f120661 and 0x7f12066c. norlatix_setting_title_auto_pay and
     * norlatix_setting_title_auto_pay_list are adjacent, at 0x7f12066a and 0x7f12066b.
     */
    public static final int norlatix_setting_faq = 0x7f12065a;
    public static final int norlatix_setting_faq_sub_title = 0x7f12065b;
    public static final int norlatix_setting_feedback = 0x7f12065c;
    public static final int norlatix_setting_forget_password = 0x7f12065e;
    public static final int norlatix_setting_privacy_policy = 0x7f120662;
    public static final int norlatix_setting_ring_management = 0x7f120663;
    public static final int norlatix_setting_ring_payment = 0x7f120664;
    public static final int norlatix_setting_service_open_all = 0x7f120665;
    public static final int norlatix_setting_service_setting = 0x7f120666;
    public static final int norlatix_setting_service_smart_card_setting = 0x7f120667;
    public static final int norlatix_setting_title = 0x7f120668;
    public static final int norlatix_setting_title_about = 0x7f120669;
    public static final int norlatix_setting_title_auto_pay = 0x7f12066a;
    public static final int norlatix_setting_title_auto_pay_list = 0x7f12066b;
    public static final int norlatix_setting_title_password = 0x7f12066d;
    public static final int norlatix_setting_title_ring = 0x7f12066e;
    public static final int norlatix_setting_version = 0x7f12066f;
    public static final int norlatix_shortcut_create_success = 0x7f120670;
    public static final int norlatix_stop_unbind_bank_card_message = 0x7f120671;
    public static final int norlatix_stop_unbind_bank_card_title = 0x7f120672;
    /**
     * Nine consecutive term-pay IDs, 0x7f120674 to 0x7f12067c, followed directly by
     * norlatix_term_type at 0x7f12067d. The mifi_ subgroup inside is ordered btn_text,
     * end_btn_text, end_summary, end_title_text, start_summary, by spelling.
     */
    public static final int norlatix_term_pay_choose_bankcard_title = 0x7f120674;
    public static final int norlatix_term_pay_type_bindcard_btn_text = 0x7f120675;
    public static final int norlatix_term_pay_type_bindcard_summary = 0x7f120676;
    public static final int norlatix_term_pay_type_mifi_btn_text = 0x7f120677;
    public static final int norlatix_term_pay_type_mifi_end_btn_text = 0x7f120678;
    public static final int norlatix_term_pay_type_mifi_end_summary = 0x7f120679;
    public static final int norlatix_term_pay_type_mifi_end_title_text = 0x7f12067a;
    public static final int norlatix_term_pay_type_mifi_start_summary = 0x7f12067b;
    public static final int norlatix_term_pay_type_title = 0x7f12067c;
    public static final int norlatix_term_type = 0x7f12067d;
    public static final int norlatix_text_collapse = 0x7f12067e;
    public static final int norlatix_text_expand = 0x7f12067f;
    /**
     * The IDs thin out here: 0x7f12068a, then 0x7f1206a5, 0x7f1206a6, 0x7f1206a9, 0x7f1206b5,
     * 0x7f1206bb, 0x7f1206bc, 0x7f1206c7, 0x7f1206ce. Neighbouring fields in this stretch cannot
     * be reached from each other by offset.
     */
    public static final int norlatix_trade_result_timeout = 0x7f12068a;
    public static final int norlatix_transfer_result_failure = 0x7f1206a5;
    public static final int norlatix_transfer_result_success = 0x7f1206a6;
    public static final int norlatix_transfer_success_summary = 0x7f1206a9;
    public static final int norlatix_user_balance_call_service = 0x7f1206b5;
    public static final int norlatix_user_license = 0x7f1206bb;
    public static final int norlatix_verify_bank_info_face_text = 0x7f1206bc;
    public static final int norlatix_verify_identity_failed = 0x7f1206c7;
    public static final int norlatix_verify_need_help = 0x7f1206ce;
    /**
     * From norlatix_wait_retry at 0x7f1206e0 to norlatix_withdraw at 0x7f1206e8 the nine IDs are
     * unbroken, including norlatix_wallet_app_name, which the app_name comment near the top
     * contrasts with app_name.
     */
    public static final int norlatix_wait_retry = 0x7f1206e0;
    public static final int norlatix_wallet_app_name = 0x7f1206e1;
    public static final int norlatix_web_error_network = 0x7f1206e2;
    public static final int norlatix_web_error_server = 0x7f1206e3;
    public static final int norlatix_web_login = 0x7f1206e4;
    public static final int norlatix_web_login_app_description = 0x7f1206e5;
    public static final int norlatix_web_login_description = 0x7f1206e6;
    public static final int norlatix_web_login_waiting = 0x7f1206e7;
    public static final int norlatix_withdraw = 0x7f1206e8;
    public static final int norlatix_withdraw_result_failure = 0x7f1206ed;
    public static final int norlatix_withdraw_result_success = 0x7f1206ee;
    public static final int norlatix_withdraw_success_summary = 0x7f1206ef;
    /**
     * First field after the norlatix_ block. Its name sorts before "norlatix", yet its ID,
     * 0x7f1206f1, is higher than norlatix_withdraw_success_summary at 0x7f1206ef. This field and
     * the next seven run consecutively to 0x7f1206f8. After a one-value gap, six more consecutive
     * IDs follow, 0x7f1206f9 to 0x7f1206fe.
     */
    public static final int miui_denominate_hundred_thousand = 0x7f1206f1;
    public static final int miui_denominate_million = 0x7f1206f2;
    public static final int miui_denominate_symbol_text = 0x7f1206f3;
    public static final int miui_denominate_ten_thousand = 0x7f1206f4;
    public static final int miui_denominate_thousand = 0x7f1206f5;
    public static final int miui_dialog_license_check = 0x7f1206f6;
    public static final int miui_dialog_license_text = 0x7f1206f7;
    public static final int miui_dialog_license_toast = 0x7f1206f8;
    public static final int miuishare_link_copied = 0x7f1206f9;
    public static final int miuishare_no_network = 0x7f1206fa;
    public static final int miuishare_title_copy_link = 0x7f1206fb;
    public static final int miuishare_title_more = 0x7f1206fc;
    public static final int miuishare_title_share = 0x7f1206fd;
    public static final int miuishare_wechat_timeline_title = 0x7f1206fe;
    /**
     * Weekday triple at 0x7f120704 to 0x7f120706. It sits between the last of the six fields
     * before it (0x7f1206fe) and the month run that starts at 0x7f120707.
     */
    public static final int monday = 0x7f120704;
    public static final int monday_short = 0x7f120705;
    public static final int monday_shortest = 0x7f120706;
    /**
     * Thirty-six consecutive IDs, 0x7f120707 to 0x7f12072a: for each month, X, X_short,
     * X_shortest. So X_short = X + 1 and X_shortest = X + 2. For example, month_october_shortest =
     * 0x7f120725 + 2 = 0x7f120727. Months are in spelling order, with month_april first and
     * month_january at 0x7f120713, so a month number needs a table to reach its field.
     */
    public static final int month_april = 0x7f120707;
    public static final int month_april_short = 0x7f120708;
    public static final int month_april_shortest = 0x7f120709;
    public static final int month_august = 0x7f12070a;
    public static final int month_august_short = 0x7f12070b;
    public static final int month_august_shortest = 0x7f12070c;
    public static final int month_december = 0x7f12070d;
    public static final int month_december_short = 0x7f12070e;
    public static final int month_december_shortest = 0x7f12070f;
    public static final int month_february = 0x7f120710;
    public static final int month_february_short = 0x7f120711;
    public static final int month_february_shortest = 0x7f120712;
    public static final int month_january = 0x7f120713;
    public static final int month_january_short = 0x7f120714;
    public static final int month_january_shortest = 0x7f120715;
    public static final int month_july = 0x7f120716;
    public static final int month_july_short = 0x7f120717;
    public static final int month_july_shortest = 0x7f120718;
    public static final int month_june = 0x7f120719;
    public static final int month_june_short = 0x7f12071a;
    public static final int month_june_shortest = 0x7f12071b;
    public static final int month_march = 0x7f12071c;
    public static final int month_march_short = 0x7f12071d;
    public static final int month_march_shortest = 0x7f12071e;
    public static final int month_may = 0x7f12071f;
    public static final int month_may_short = 0x7f120720;
    public static final int month_may_shortest = 0x7f120721;
    public static final int month_november = 0x7f120722;
    public static final int month_november_short = 0x7f120723;
    public static final int month_november_shortest = 0x7f120724;
    public static final int month_october = 0x7f120725;
    public static final int month_october_short = 0x7f120726;
    public static final int month_october_shortest = 0x7f120727;
    public static final int month_september = 0x7f120728;
    public static final int month_september_short = 0x7f120729;
    public static final int month_september_shortest = 0x7f12072a;
    public static final int more_settings = 0x7f12072b;
    public static final int morning = 0x7f12072c;
    /**
     * Thirty-six consecutive IDs, 0x7f12072d to 0x7f120750, right after more_settings and morning.
     * mtrl_picker_cancel and mtrl_picker_confirm are separate from the norlatix_button_ and
     * passport_ cancel and confirm fields.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f12072d;
    public static final int mtrl_chip_close_icon_content_description = 0x7f12072e;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f12072f;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120730;
    public static final int mtrl_picker_a11y_next_month = 0x7f120731;
    public static final int mtrl_picker_a11y_prev_month = 0x7f120732;
    public static final int mtrl_picker_announce_current_selection = 0x7f120733;
    public static final int mtrl_picker_cancel = 0x7f120734;
    public static final int mtrl_picker_confirm = 0x7f120735;
    public static final int mtrl_picker_date_header_selected = 0x7f120736;
    public static final int mtrl_picker_date_header_title = 0x7f120737;
    public static final int mtrl_picker_date_header_unselected = 0x7f120738;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f120739;
    public static final int mtrl_picker_invalid_format = 0x7f12073a;
    public static final int mtrl_picker_invalid_format_example = 0x7f12073b;
    public static final int mtrl_picker_invalid_format_use = 0x7f12073c;
    public static final int mtrl_picker_invalid_range = 0x7f12073d;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f12073e;
    public static final int mtrl_picker_out_of_range = 0x7f12073f;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f120740;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f120741;
    public static final int mtrl_picker_range_header_selected = 0x7f120742;
    public static final int mtrl_picker_range_header_title = 0x7f120743;
    public static final int mtrl_picker_range_header_unselected = 0x7f120744;
    public static final int mtrl_picker_save = 0x7f120745;
    public static final int mtrl_picker_text_input_date_hint = 0x7f120746;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120747;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120748;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f120749;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f12074a;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f12074b;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12074c;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f12074d;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12074e;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f12074f;
    public static final int mtrl_timepicker_confirm = 0x7f120750;
    /**
     * From night (0x7f120758) to open_camera_fail (0x7f120768) only six fields hold IDs, with gaps
     * between them: 0x7f120758, 0x7f12075a, 0x7f12075c, 0x7f12075d, 0x7f120767, 0x7f120768.
     */
    public static final int night = 0x7f120758;
    public static final int no_camera_or_file_permission = 0x7f12075a;
    public static final int non_authorized = 0x7f12075c;
    public static final int noon = 0x7f12075d;
    public static final int open_album_fail = 0x7f120767;
    public static final int open_camera_fail = 0x7f120768;
    /**
     * Starts the passport_ block, 204 unbroken IDs from 0x7f120779 to passport_wrong_voice at
     * 0x7f120844. Inside this block, a field's ID is 0x7f120779 plus its position. For example,
     * passport_agree, the twenty-eighth field, is 0x7f120779 + 27 = 0x7f120794.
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
    /**
     * Several near-identical error names here are distinct IDs: passport_error_unknow_error
     * 0x7f1207bb, passport_error_unknown 0x7f1207be and passport_unknown_error 0x7f12082d.
     * Likewise passport_error_empty_password 0x7f1207ae and passport_error_empty_pwd 0x7f1207af.
     * Each resolves separately, so choosing the wrong one changes the text shown.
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
     * Thirty-four consecutive IDs, 0x7f120801 to 0x7f120822, grouped by the page name after
     * stat_tip_ and then by action. These are separate from the stat_ fields near the end, which
     * start at 0x7f120a80.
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
    public static final int passport_wrong_voice = 0x7f120844;
    /**
     * password_toggle_content_description is followed by four path_password_ fields, 0x7f120846 to
     * 0x7f12084a, with the mask variants sorted between path_password_eye and
     * path_password_strike_through.
     */
    public static final int password_toggle_content_description = 0x7f120846;
    public static final int path_password_eye = 0x7f120847;
    public static final int path_password_eye_mask_strike_through = 0x7f120848;
    public static final int path_password_eye_mask_visible = 0x7f120849;
    public static final int path_password_strike_through = 0x7f12084a;
    /**
     * The permission_ fields are 0x7f12086c, 0x7f12086d, then an unbroken run from
     * permission_optional at 0x7f120870 to permission_setting_title at 0x7f120878. No field here
     * holds 0x7f12086e or 0x7f12086f.
     */
    public static final int permission_cancel = 0x7f12086c;
    public static final int permission_denied = 0x7f12086d;
    public static final int permission_optional = 0x7f120870;
    public static final int permission_rationale_confirm = 0x7f120871;
    public static final int permission_rationale_header = 0x7f120872;
    public static final int permission_rationale_tail = 0x7f120873;
    public static final int permission_rationale_title = 0x7f120874;
    public static final int permission_runtime_cancel = 0x7f120875;
    public static final int permission_runtime_confirm = 0x7f120876;
    public static final int permission_setting_confirm = 0x7f120877;
    public static final int permission_setting_title = 0x7f120878;
    public static final int phoneRecharge = 0x7f12087d;
    public static final int phoneRecharge_description = 0x7f12087e;
    public static final int phoneRecharge_search = 0x7f12087f;
    public static final int pick_from_album = 0x7f120881;
    public static final int pick_id_card_back_side = 0x7f120882;
    public static final int please_wait_a_moment = 0x7f120884;
    public static final int pm = 0x7f120885;
    /**
     * The IDs jump from pm at 0x7f120885 to privacy_cancel_btn_txt at 0x7f120989, and
     * privacy_toast at 0x7f12098c skips one value after privacy_confirm_btn_txt.
     */
    public static final int privacy_cancel_btn_txt = 0x7f120989;
    public static final int privacy_confirm_btn_txt = 0x7f12098a;
    public static final int privacy_toast = 0x7f12098c;
    public static final int qq_application_id = 0x7f120990;
    public static final int qq_login_protocol_scheme = 0x7f120991;
    public static final int redPackage = 0x7f1209a1;
    public static final int redPackage_description = 0x7f1209a2;
    public static final int redPackage_search = 0x7f1209a3;
    public static final int remove = 0x7f1209a7;
    /**
     * retry at 0x7f1209ab is distinct from norlatix_retry, norlatix_retry_again and
     * passport_retry. retry_pick_id_card_back_side and retry_pick_id_card_front_side follow it
     * directly, at 0x7f1209ac and 0x7f1209ad.
     */
    public static final int retry = 0x7f1209ab;
    public static final int retry_pick_id_card_back_side = 0x7f1209ac;
    public static final int retry_pick_id_card_front_side = 0x7f1209ad;
    public static final int rotate_phone_description = 0x7f1209b5;
    public static final int rotate_phone_title = 0x7f1209b6;
    public static final int saturday = 0x7f1209b7;
    public static final int saturday_short = 0x7f1209b8;
    public static final int saturday_shortest = 0x7f1209b9;
    /**
     * Three consecutive scan IDs, 0x7f1209bc to 0x7f1209be, with back before front by spelling,
     * matching the capture_id_card_ pair near the top but at different values.
     */
    public static final int scan_id_card_back_side = 0x7f1209bc;
    public static final int scan_id_card_front_side = 0x7f1209bd;
    public static final int scan_id_card_tip = 0x7f1209be;
    public static final int sdk_config_error = 0x7f1209c8;
    public static final int search_menu_title = 0x7f1209c9;
    /**
     * This field and the 101 after it form one unbroken run, 0x7f1209d1 to 0x7f120a36, the longest
     * in the class. Each ID there is 0x7f1209d1 plus the field's position, so the remote_config
     * entry, the sixty-seventh, is 0x7f1209d1 + 66 = 0x7f120a13.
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
    /**
     * The carrier1 and carrier2 entries follow the plain carrier entry directly, at 0x7f1209ef and
     * 0x7f1209f0. Because the suffixes are single digits, carrier + n works for n of 1 or 2. A
     * two-digit suffix would sort between them and break that.
     */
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
     * Unlike the X, X_description, X_search triples elsewhere, this group has four consecutive
     * IDs, 0x7f120a46 to 0x7f120a49, because setting_path sorts between setting_description and
     * setting_search. So setting_search = setting + 3, not setting + 2.
     */
    public static final int setting = 0x7f120a46;
    public static final int setting_description = 0x7f120a47;
    public static final int setting_path = 0x7f120a48;
    public static final int setting_search = 0x7f120a49;
    /**
     * Eleven consecutive sidebar IDs, 0x7f120a4b to 0x7f120a55. The item labels and item_url
     * fields interleave by spelling: home, mrqd and sxj labels at 0x7f120a4b to 0x7f120a4d, their
     * urls at 0x7f120a4e to 0x7f120a50, then sidebar_item_url_wdzc at 0x7f120a51 before
     * sidebar_item_wdzc at 0x7f120a52. Label + 3 reaches the url for three items but not for wdzc.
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
    /**
     * Twenty-four consecutive solar-term IDs, 0x7f120a57 to 0x7f120a6e, ordered by the spelling of
     * the English phrase, from autumn_begins to winter_solstice. Their order through the year
     * differs, so code that steps through them needs its own ordered list.
     */
    public static final int solar_term_autumn_begins = 0x7f120a57;
    public static final int solar_term_autumn_equinox = 0x7f120a58;
    public static final int solar_term_clear_and_bright = 0x7f120a59;
    public static final int solar_term_cold_dews = 0x7f120a5a;
    public static final int solar_term_grain_buds = 0x7f120a5b;
    public static final int solar_term_grain_in_ear = 0x7f120a5c;
    public static final int solar_term_grain_rain = 0x7f120a5d;
    public static final int solar_term_great_cold = 0x7f120a5e;
    public static final int solar_term_great_heat = 0x7f120a5f;
    public static final int solar_term_heavy_snow = 0x7f120a60;
    public static final int solar_term_hoar_frost_falls = 0x7f120a61;
    public static final int solar_term_insects_awaken = 0x7f120a62;
    public static final int solar_term_light_snow = 0x7f120a63;
    public static final int solar_term_slight_cold = 0x7f120a64;
    public static final int solar_term_slight_heat = 0x7f120a65;
    public static final int solar_term_spring_begins = 0x7f120a66;
    public static final int solar_term_stopping_the_heat = 0x7f120a67;
    public static final int solar_term_summer_begins = 0x7f120a68;
    public static final int solar_term_summer_solstice = 0x7f120a69;
    public static final int solar_term_the_rains = 0x7f120a6a;
    public static final int solar_term_vernal_equinox = 0x7f120a6b;
    public static final int solar_term_white_dews = 0x7f120a6c;
    public static final int solar_term_winter_begins = 0x7f120a6d;
    public static final int solar_term_winter_solstice = 0x7f120a6e;
    public static final int ssl_btn_close = 0x7f120a73;
    public static final int ssl_btn_continue = 0x7f120a74;
    public static final int ssl_tip_general = 0x7f120a75;
    public static final int ssl_tip_synctime = 0x7f120a76;
    /**
     * The stat_ fields start at 0x7f120a80 and have many gaps. For example,
     * stat_call_idcard_verify is 0x7f120a84 and stat_category_idcard_verifier is 0x7f120a86. Only
     * runs checked to be contiguous allow offset arithmetic.
     */
    public static final int stat_background_element_id = 0x7f120a80;
    public static final int stat_background_screen_area = 0x7f120a81;
    public static final int stat_call_get_sign_info = 0x7f120a82;
    public static final int stat_call_get_sign_info_result = 0x7f120a83;
    public static final int stat_call_idcard_verify = 0x7f120a84;
    public static final int stat_category_idcard_verifier = 0x7f120a86;
    /**
     * The stat_event_ fields are scattered: 0x7f120a8d, 0x7f120a8e, 0x7f120a92, 0x7f120a93,
     * 0x7f120a97, 0x7f120a9d, then 0x7f120ab8 onward. Each event name has to be used through its
     * own field.
     */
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
    public static final int stat_foreground_element_id = 0x7f120ad0;
    public static final int stat_foreground_screen_area = 0x7f120ad1;
    public static final int stat_id_card_expose = 0x7f120ad2;
    public static final int stat_liveness_failure = 0x7f120ad3;
    public static final int stat_liveness_invalid_detector_type = 0x7f120ad4;
    public static final int stat_liveness_success = 0x7f120ad5;
    /**
     * Stat fields from stat_foreground_element_id at 0x7f120ad0 to stat_verification_success at
     * 0x7f120aeb run without a gap, 28 IDs in all. stat_permission_result_denied and
     * stat_permission_result_granted are adjacent, at 0x7f120ae0 and 0x7f120ae1.
     */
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
     * Right after stat_verification_success at 0x7f120aeb, with a gap of two values. The sunday
     * triple (0x7f120af5 to 0x7f120af7) follows after a further gap.
     */
    public static final int status_bar_notification_info_overflow = 0x7f120aee;
    public static final int sunday = 0x7f120af5;
    public static final int sunday_short = 0x7f120af6;
    public static final int sunday_shortest = 0x7f120af7;
    public static final int support_verify_privacy = 0x7f120af8;
    public static final int take_photo_manualy = 0x7f120aff;
    /**
     * Forty consecutive IDs, 0x7f120b0c to 0x7f120b33, ordered by the spelling of the English
     * name. The ordinal day fields therefore fall as the_fifth_day 0x7f120b18, the_forth_day
     * 0x7f120b1a, the_second_day 0x7f120b28, the_seventh_day 0x7f120b29, the_sixth_day 0x7f120b2a
     * and the_third_day 0x7f120b2e, so none can be reached from another by a day count.
     */
    public static final int the_anniversary_of_lifting_martial_law = 0x7f120b0c;
    public static final int the_anti_aggression_day = 0x7f120b0d;
    public static final int the_arbor_day = 0x7f120b0e;
    public static final int the_armed_forces_day = 0x7f120b0f;
    public static final int the_armys_day = 0x7f120b10;
    public static final int the_childrens_day = 0x7f120b11;
    public static final int the_chinese_youth_day = 0x7f120b12;
    public static final int the_christmas_day = 0x7f120b13;
    public static final int the_double_ninth_festival = 0x7f120b14;
    public static final int the_dragon_boat_festival = 0x7f120b15;
    public static final int the_easter_day = 0x7f120b16;
    public static final int the_eve_of_the_spring_festival = 0x7f120b17;
    public static final int the_fifth_day = 0x7f120b18;
    public static final int the_fools_day = 0x7f120b19;
    public static final int the_forth_day = 0x7f120b1a;
    public static final int the_hksar_establishment_day = 0x7f120b1b;
    public static final int the_international_womens_day = 0x7f120b1c;
    public static final int the_laba_festival = 0x7f120b1d;
    public static final int the_labour_day = 0x7f120b1e;
    public static final int the_lantern_festival = 0x7f120b1f;
    public static final int the_mid_autumn_festival = 0x7f120b20;
    public static final int the_national_day = 0x7f120b21;
    public static final int the_national_father_day = 0x7f120b22;
    public static final int the_new_years_day = 0x7f120b23;
    public static final int the_night_of_sevens = 0x7f120b24;
    public static final int the_partys_day = 0x7f120b25;
    public static final int the_peace_day = 0x7f120b26;
    public static final int the_retrocession_day = 0x7f120b27;
    public static final int the_second_day = 0x7f120b28;
    public static final int the_seventh_day = 0x7f120b29;
    public static final int the_sixth_day = 0x7f120b2a;
    public static final int the_spirit_festival = 0x7f120b2b;
    public static final int the_spring_festival = 0x7f120b2c;
    public static final int the_teachers_day = 0x7f120b2d;
    public static final int the_third_day = 0x7f120b2e;
    public static final int the_tw_childrens_day = 0x7f120b2f;
    public static final int the_tw_youth_day = 0x7f120b30;
    public static final int the_united_nations_day = 0x7f120b31;
    public static final int the_valentines_day = 0x7f120b32;
    public static final int the_water_lantern_festival = 0x7f120b33;
    /**
     * Weekday triple at 0x7f120b34 to 0x7f120b36, directly after the_water_lantern_festival at
     * 0x7f120b33 and before the three time_picker_ IDs at 0x7f120b37 to 0x7f120b39.
     */
    public static final int thursday = 0x7f120b34;
    public static final int thursday_short = 0x7f120b35;
    public static final int thursday_shortest = 0x7f120b36;
    public static final int time_picker_dialog_title = 0x7f120b37;
    public static final int time_picker_label_hour = 0x7f120b38;
    public static final int time_picker_label_minute = 0x7f120b39;
    public static final int title_http_error = 0x7f120b47;
    public static final int title_render_process_error = 0x7f120b4e;
    public static final int title_ssl_error = 0x7f120b52;
    /**
     * today at 0x7f120b57, tomorrow at 0x7f120b59 and yesterday at 0x7f120c89 are far apart
     * because of spelling. A relative-day offset cannot be turned into one of these IDs by
     * arithmetic.
     */
    public static final int today = 0x7f120b57;
    public static final int tomorrow = 0x7f120b59;
    public static final int tuesday = 0x7f120b5c;
    public static final int tuesday_short = 0x7f120b5d;
    public static final int tuesday_shortest = 0x7f120b5e;
    /**
     * upload_photo 0x7f120b6a, upload_pick_photo_ongoing 0x7f120b6d, then upload_success,
     * uploading and use_front_camera consecutively at 0x7f120b70 to 0x7f120b72.
     */
    public static final int upload_photo = 0x7f120b6a;
    public static final int upload_pick_photo_ongoing = 0x7f120b6d;
    public static final int upload_success = 0x7f120b70;
    public static final int uploading = 0x7f120b71;
    public static final int use_front_camera = 0x7f120b72;
    public static final int user_guide_inner_tip = 0x7f120b74;
    public static final int user_guide_normal_tip = 0x7f120b75;
    public static final int user_privacy = 0x7f120b76;
    public static final int verification_code_prefix = 0x7f120b7a;
    /**
     * Nine consecutive IDs, 0x7f120b92 to 0x7f120b9a: the failed text, six failure-description
     * variants in spelling order, then the success text and its description. The description for a
     * failure reason must be picked by field name.
     */
    public static final int verify_identity_result_failed = 0x7f120b92;
    public static final int verify_identity_result_failed_desc_card_expire = 0x7f120b93;
    public static final int verify_identity_result_failed_desc_default = 0x7f120b94;
    public static final int verify_identity_result_failed_desc_identity_has_bound = 0x7f120b95;
    public static final int verify_identity_result_failed_desc_network_exception = 0x7f120b96;
    public static final int verify_identity_result_failed_desc_reflected_light = 0x7f120b97;
    public static final int verify_identity_result_failed_desc_xiaomi_id_has_bound = 0x7f120b98;
    public static final int verify_identity_result_success = 0x7f120b99;
    public static final int verify_identity_result_success_desc = 0x7f120b9a;
    public static final int verify_ongoing = 0x7f120b9d;
    /**
     * Fourteen consecutive scan-failure IDs, 0x7f120b9e to 0x7f120bab, ordered by reason spelling,
     * ending with wrong_side_back and wrong_side_front. Mapping a detector result to one of these
     * needs an explicit table, since no field here links a reason code to an ID.
     */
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
    /**
     * Two label/rationale pairs, camera then storage, at 0x7f120bac to 0x7f120baf, so rationale =
     * label + 1 within each pair. They are separate IDs from the gv_sdk_perm_ pairs.
     */
    public static final int verify_scan_perm_camera_label = 0x7f120bac;
    public static final int verify_scan_perm_camera_rationale = 0x7f120bad;
    public static final int verify_scan_perm_storage_label = 0x7f120bae;
    public static final int verify_scan_perm_storage_rationale = 0x7f120baf;
    /**
     * verifying at 0x7f120bb2 is separate from verify_ongoing at 0x7f120b9d, even though both
     * names read as an in-progress state.
     */
    public static final int verifying = 0x7f120bb2;
    public static final int web_layout_change_tip = 0x7f120bba;
    public static final int wechat_application_id = 0x7f120bbb;
    public static final int wechat_scope = 0x7f120bbd;
    public static final int wechat_state = 0x7f120bbe;
    public static final int wednesday = 0x7f120bbf;
    public static final int wednesday_short = 0x7f120bc0;
    public static final int wednesday_shortest = 0x7f120bc1;
    public static final int weibo_application_id = 0x7f120bc2;
    public static final int weibo_redirect_uri = 0x7f120bc3;
    /**
     * The xmp_ fields run from 0x7f120c48 to 0x7f120c7d with gaps. Many echo norlatix_ names, such
     * as xmp_check_password_title and norlatix_check_password_title, or xmp_honey_tip and
     * norlatix_honey_tip, but every one is its own ID.
     */
    public static final int xmp_check_password_title = 0x7f120c48;
    public static final int xmp_check_sms_captcha_resend = 0x7f120c49;
    public static final int xmp_check_sms_captcha_wait = 0x7f120c4a;
    public static final int xmp_check_sms_sumamry = 0x7f120c4b;
    public static final int xmp_counter_check_sms_edit_hint = 0x7f120c53;
    public static final int xmp_counter_check_sms_faq = 0x7f120c54;
    public static final int xmp_counter_check_sms_title = 0x7f120c55;
    public static final int xmp_counter_process_expired = 0x7f120c56;
    public static final int xmp_honey_tip = 0x7f120c5e;
    public static final int xmp_modify_password_disparity = 0x7f120c64;
    public static final int xmp_pass_err_dialog_find = 0x7f120c69;
    public static final int xmp_pass_err_dialog_reinput = 0x7f120c6a;
    public static final int xmp_password_incorrect = 0x7f120c6b;
    public static final int xmp_set_password_second_summary = 0x7f120c7c;
    public static final int xmp_set_password_title = 0x7f120c7d;
    /**
     * Highest ID in the class, 0x7f120c89, and the last constant before the static block.
     */
    public static final int yesterday = 0x7f120c89;

    static {
        // Each blank final declared above must be assigned exactly once in this block; a missing
        // or repeated assignment is a compile error under Java's definite-assignment rules for
        // static finals. The JVM runs this block while initializing the class, before any other
        // class can read these fields, so no outside reader ever sees the default 0. Each value
        // fills the gap between its alphabetical neighbours, which keeps the ascending,
        // duplicate-free order of the whole class. For example, norlatix_bank_card_type_credit gets
        // 0x7f12046b, between norlatix_bank_card_type_all at 0x7f12046a and
        // norlatix_bank_card_type_credit_with_space_prefix at 0x7f12046c. A new value here must also
        // be unused and carry the 0x7f12 prefix.
        norlatix_auto_pay_arguments_illegal = 0x7f12043e;
        // The six auto-pay blank finals take 0x7f12043e to 0x7f120443 in declaration order. That
        // closes the gap after norlatix_announcement_title at 0x7f12043d. No field holds
        // 0x7f120444, and norlatix_bank_card_card_number follows at 0x7f120445.
        norlatix_auto_pay_description = 0x7f12043f;
        norlatix_auto_pay_extra_summary = 0x7f120440;
        norlatix_auto_pay_license_message = 0x7f120441;
        norlatix_auto_pay_license_title = 0x7f120442;
        norlatix_auto_pay_title = 0x7f120443;
        // Credit and debit take the odd slots 0x7f12046b and 0x7f12046d, between the constants at
        // 0x7f12046a, 0x7f12046c and 0x7f12046e. That gives five consecutive card-type IDs.
        norlatix_bank_card_type_credit = 0x7f12046b;
        norlatix_bank_card_type_debit = 0x7f12046d;
        // Places norlatix_button_confirm_auto_pay at 0x7f120508, which makes the norlatix_button_
        // run from 0x7f120504 to 0x7f12050c unbroken.
        norlatix_button_confirm_auto_pay = 0x7f120508;
        // Each of these three assignments fills a single slot between constant neighbours:
        // 0x7f1205c4 after norlatix_format_time, 0x7f120629 after norlatix_query_timeout_summary,
        // and 0x7f12063b after norlatix_retry.
        norlatix_handle_loading = 0x7f1205c4;
        norlatix_quit = 0x7f120629;
        norlatix_retry_again = 0x7f12063b;
    }

    /**
     * The only constructor is private and empty, so no code outside this class can create an
     * instance. All access goes through the static fields.
     */
    private R$string() {
    }
}
