/*
 * Holds a flat table of named int constants and nothing else: each field is a static final int set
 * from a literal, so code elsewhere names an entry and receives one fixed number. All values share
 * the upper sixteen bits 0x7f0a and differ only in their low sixteen bits. The fields are listed
 * in code-point order of their names, and the values rise in that same order, with some numbers
 * left unheld between neighbours. There is no state to share and no call order to respect, and the
 * single constructor is private, so the class is only ever reached through its static fields.
 */
package com.norlatix.tsm;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; callers reach it only through static access such as R$id.title. Each field is a
 * compile-time constant, so the compiler copies the number into every class that names it. A value
 * changed here therefore stays stale in those classes until they are recompiled. The same property
 * lets the fields serve as case labels in a switch on an int. Because the values strictly rise
 * down the table, no two fields share a number, and each int matches exactly one name.
 */
public final class R$id {
        /**
         * The capitalised names come first because uppercase letters (code points 0x41 to 0x5A)
         * sort before lowercase ones (from 0x61). ALT, the first of them, takes the lowest value
         * in the table, 0x7f0a0000, which is 2131361792 in decimal. No field is smaller, so any
         * int below that number is not one of these entries.
         */
        public static final int ALT = 0x7f0a0000;
        public static final int BOTTOM_END = 0x7f0a0001;
        public static final int BOTTOM_START = 0x7f0a0002;
        public static final int CTRL = 0x7f0a0003;
        public static final int FUNCTION = 0x7f0a0004;
        public static final int META = 0x7f0a0005;
        public static final int NO_DEBUG = 0x7f0a0006;
        public static final int SHIFT = 0x7f0a0007;
        public static final int SHOW_ALL = 0x7f0a0008;
        public static final int SHOW_PATH = 0x7f0a0009;
        public static final int SHOW_PROGRESS = 0x7f0a000a;
        public static final int SYM = 0x7f0a000b;
        public static final int TOP_END = 0x7f0a000c;
        /**
         * TOP_START ends the capitalised run at 0x7f0a000d, and the next field, acb_pwd, holds
         * 0x7f0a000f, so no field holds 0x7f0a000e. Gaps like this recur through the table. Adding
         * one to an entry therefore does not reliably give the next entry, and an unheld number
         * belongs to no name here.
         */
        public static final int TOP_START = 0x7f0a000d;
        public static final int acb_pwd = 0x7f0a000f;
        /**
         * accelerate at 0x7f0a0011 leaves 0x7f0a0010 unheld as well, just after acb_pwd. Keeping
         * the table's rising order means a value placed in such a gap must also sort, by name,
         * between the two fields around it.
         */
        public static final int accelerate = 0x7f0a0011;
        public static final int accessibility_action_clickable_span = 0x7f0a0012;
        /**
         * The 32 fields accessibility_custom_action_0 through _31 fill the consecutive values
         * 0x7f0a0013 to 0x7f0a0032 without a break. They are ordered by string, not by number, so
         * _1 is followed by _10 through _19 before _2 appears. The suffix is therefore not an
         * offset: _2 is 0x7f0a001f, twelve past _0, while _10 is 0x7f0a0015. Turning an index into
         * one of these fields needs an explicit lookup, not base plus index.
         */
        public static final int accessibility_custom_action_0 = 0x7f0a0013;
        public static final int accessibility_custom_action_1 = 0x7f0a0014;
        public static final int accessibility_custom_action_10 = 0x7f0a0015;
        public static final int accessibility_custom_action_11 = 0x7f0a0016;
        public static final int accessibility_custom_action_12 = 0x7f0a0017;
        public static final int accessibility_custom_action_13 = 0x7f0a0018;
        public static final int accessibility_custom_action_14 = 0x7f0a0019;
        public static final int accessibility_custom_action_15 = 0x7f0a001a;
        public static final int accessibility_custom_action_16 = 0x7f0a001b;
        public static final int accessibility_custom_action_17 = 0x7f0a001c;
        public static final int accessibility_custom_action_18 = 0x7f0a001d;
        public static final int accessibility_custom_action_19 = 0x7f0a001e;
        /**
         * _2 lands right after _19 (0x7f0a001e) because the character 2 compares greater than 1 at
         * the first differing position, before length matters. The same rule places _3 just after
         * _29 and _4 just after _31.
         */
        public static final int accessibility_custom_action_2 = 0x7f0a001f;
        public static final int accessibility_custom_action_20 = 0x7f0a0020;
        public static final int accessibility_custom_action_21 = 0x7f0a0021;
        public static final int accessibility_custom_action_22 = 0x7f0a0022;
        public static final int accessibility_custom_action_23 = 0x7f0a0023;
        public static final int accessibility_custom_action_24 = 0x7f0a0024;
        public static final int accessibility_custom_action_25 = 0x7f0a0025;
        public static final int accessibility_custom_action_26 = 0x7f0a0026;
        public static final int accessibility_custom_action_27 = 0x7f0a0027;
        public static final int accessibility_custom_action_28 = 0x7f0a0028;
        public static final int accessibility_custom_action_29 = 0x7f0a0029;
        public static final int accessibility_custom_action_3 = 0x7f0a002a;
        public static final int accessibility_custom_action_30 = 0x7f0a002b;
        public static final int accessibility_custom_action_31 = 0x7f0a002c;
        public static final int accessibility_custom_action_4 = 0x7f0a002d;
        public static final int accessibility_custom_action_5 = 0x7f0a002e;
        public static final int accessibility_custom_action_6 = 0x7f0a002f;
        public static final int accessibility_custom_action_7 = 0x7f0a0030;
        public static final int accessibility_custom_action_8 = 0x7f0a0031;
        public static final int accessibility_custom_action_9 = 0x7f0a0032;
        /**
         * action0 at 0x7f0a0035 follows accessibility_custom_action_9 at 0x7f0a0032, so 0x7f0a0033
         * and 0x7f0a0034 are held by no field. The digit 0 (0x30) sorts before the capital D
         * (0x44), which puts action0 ahead of actionDown. Both come before action_back because the
         * underscore (0x5F) sorts above every capital letter.
         */
        public static final int action0 = 0x7f0a0035;
        public static final int actionDown = 0x7f0a0036;
        public static final int actionDownUp = 0x7f0a0037;
        public static final int actionUp = 0x7f0a0038;
        /**
         * action_back, back and title_back are three separate entries with unrelated values:
         * 0x7f0a0039, 0x7f0a0091 and 0x7f0a0666. A shared word in two names says nothing about
         * their numbers, so each must be referenced by its exact field.
         */
        public static final int action_back = 0x7f0a0039;
        public static final int action_bar = 0x7f0a003a;
        public static final int action_bar_activity_content = 0x7f0a003b;
        public static final int action_bar_container = 0x7f0a003c;
        public static final int action_bar_root = 0x7f0a003d;
        public static final int action_bar_spinner = 0x7f0a003e;
        public static final int action_bar_subtitle = 0x7f0a003f;
        public static final int action_bar_title = 0x7f0a0040;
        public static final int action_container = 0x7f0a0041;
        public static final int action_context_bar = 0x7f0a0042;
        public static final int action_divider = 0x7f0a0043;
        public static final int action_func = 0x7f0a0044;
        public static final int action_image = 0x7f0a0045;
        public static final int action_menu_divider = 0x7f0a0046;
        public static final int action_menu_presenter = 0x7f0a0047;
        public static final int action_mode_bar = 0x7f0a0048;
        public static final int action_mode_bar_stub = 0x7f0a0049;
        public static final int action_mode_close_button = 0x7f0a004a;
        public static final int action_text = 0x7f0a004b;
        /**
         * actionbar1_wrapper and actionbar2_wrapper are adjacent, but actionbar_wrapper sits three
         * higher at 0x7f0a0050, leaving 0x7f0a004e and 0x7f0a004f unheld. The digits 1 and 2 sort
         * below the underscore, which is why the numbered names come first.
         */
        public static final int actionbar1_wrapper = 0x7f0a004c;
        public static final int actionbar2_wrapper = 0x7f0a004d;
        public static final int actionbar_wrapper = 0x7f0a0050;
        public static final int actions = 0x7f0a0051;
        public static final int activity_chooser_view_content = 0x7f0a0052;
        public static final int add = 0x7f0a0054;
        public static final int add_fast_payment_bankcard = 0x7f0a005b;
        public static final int add_norlatix_bankcard = 0x7f0a005d;
        public static final int address = 0x7f0a005f;
        /**
         * The six agreement entries take the consecutive values 0x7f0a0062 to 0x7f0a0067.
         * agreement_checkbox is distinct from user_agreement_checkbox (0x7f0a0738) and from
         * id_privacy_user_agreement_checkbox (0x7f0a030a). A comparison against one of them never
         * matches the other two.
         */
        public static final int agreement = 0x7f0a0062;
        public static final int agreement_checkbox = 0x7f0a0063;
        public static final int agreement_hint = 0x7f0a0064;
        public static final int agreement_view = 0x7f0a0065;
        public static final int agreement_view_for_double = 0x7f0a0066;
        public static final int agreement_view_for_single = 0x7f0a0067;
        public static final int airstar_item_view = 0x7f0a0068;
        public static final int alertTitle = 0x7f0a006a;
        public static final int alertTitleHint = 0x7f0a006b;
        public static final int aligned = 0x7f0a006c;
        public static final int all = 0x7f0a006d;
        public static final int allStates = 0x7f0a006e;
        public static final int always = 0x7f0a006f;
        public static final int animateToEnd = 0x7f0a0073;
        public static final int animateToStart = 0x7f0a0074;
        public static final int animator_layout = 0x7f0a0075;
        public static final int announcement = 0x7f0a0076;
        public static final int announcement_content = 0x7f0a0077;
        public static final int announcement_more = 0x7f0a0078;
        public static final int antiClockwise = 0x7f0a0079;
        public static final int anticipate = 0x7f0a007a;
        public static final int app_bar_layout = 0x7f0a007b;
        public static final int append_progress = 0x7f0a007d;
        public static final int arc = 0x7f0a007e;
        public static final int area = 0x7f0a007f;
        public static final int area_code = 0x7f0a0080;
        public static final int arrow = 0x7f0a0081;
        public static final int asConfigured = 0x7f0a0082;
        public static final int async = 0x7f0a0083;
        public static final int auto = 0x7f0a008a;
        public static final int autoComplete = 0x7f0a008b;
        public static final int autoCompleteToEnd = 0x7f0a008c;
        public static final int autoCompleteToStart = 0x7f0a008d;
        public static final int back = 0x7f0a0091;
        public static final int background_webview = 0x7f0a0093;
        /**
         * The bank_ entries are not contiguous. bank_card_item is 0x7f0a00a0, bank_icon and
         * bank_info are 0x7f0a00a4 and 0x7f0a00a5, and bank_name and bank_number_error_tip are
         * 0x7f0a00a9 and 0x7f0a00aa. A range test from the first to the last of them would also
         * take in the unheld numbers between.
         */
        public static final int bank_card_item = 0x7f0a00a0;
        public static final int bank_icon = 0x7f0a00a4;
        public static final int bank_info = 0x7f0a00a5;
        public static final int bank_name = 0x7f0a00a9;
        public static final int bank_number_error_tip = 0x7f0a00aa;
        public static final int barrier = 0x7f0a00b5;
        public static final int base_content_root_view = 0x7f0a00b6;
        public static final int baseline = 0x7f0a00b7;
        public static final int beginning = 0x7f0a00b9;
        public static final int bestChoice = 0x7f0a00ba;
        public static final int big = 0x7f0a00bb;
        public static final int blocking = 0x7f0a00c2;
        public static final int body = 0x7f0a00c3;
        public static final int bottom = 0x7f0a00c4;
        public static final int bottom_button_layout = 0x7f0a00c8;
        public static final int bottom_left_button = 0x7f0a00cb;
        public static final int bottom_notice = 0x7f0a00cc;
        public static final int bottom_right_button = 0x7f0a00ce;
        public static final int bounce = 0x7f0a00d0;
        public static final int btn_copy_link = 0x7f0a00ea;
        public static final int btn_login_register = 0x7f0a00f0;
        public static final int btn_retry = 0x7f0a00f7;
        public static final int bubble = 0x7f0a00fc;
        public static final int button = 0x7f0a00fe;
        /**
         * button1 is 0x7f0a00ff and button2 is 0x7f0a0100, so this step carries out of the low
         * byte into the next one. The varying part of each value is the whole low sixteen bits,
         * not one byte. Masking with 0xFF, for example, would reduce both button2 and ALT to 0x00.
         */
        public static final int button1 = 0x7f0a00ff;
        public static final int button2 = 0x7f0a0100;
        public static final int buttonGroup = 0x7f0a0101;
        public static final int buttonPanel = 0x7f0a0102;
        /**
         * Cancel-like entries are spread across the table by the leading characters of their
         * names. button_cancel is 0x7f0a0104, cancel is 0x7f0a011d, cancel_action is 0x7f0a011f,
         * cancel_button is 0x7f0a0120, image_cancel is 0x7f0a031b and sms_cancel is 0x7f0a05bd,
         * six different numbers.
         */
        public static final int button_cancel = 0x7f0a0104;
        public static final int button_container = 0x7f0a0105;
        public static final int button_group = 0x7f0a0107;
        public static final int button_layout = 0x7f0a0109;
        public static final int button_ok = 0x7f0a010a;
        public static final int button_retry = 0x7f0a010c;
        public static final int button_text = 0x7f0a010f;
        public static final int buttons = 0x7f0a0113;
        public static final int callMeasure = 0x7f0a0117;
        public static final int camera_view = 0x7f0a011b;
        public static final int can_not_receive_verify_code = 0x7f0a011c;
        public static final int cancel = 0x7f0a011d;
        public static final int cancel_action = 0x7f0a011f;
        public static final int cancel_button = 0x7f0a0120;
        public static final int captcha = 0x7f0a0122;
        public static final int captcha_image = 0x7f0a0123;
        public static final int card_num = 0x7f0a0136;
        public static final int card_sub_title = 0x7f0a013a;
        public static final int card_title = 0x7f0a013c;
        public static final int card_title_avatar = 0x7f0a013d;
        public static final int carryVelocity = 0x7f0a0143;
        public static final int category = 0x7f0a0144;
        public static final int center = 0x7f0a014a;
        public static final int centerCrop = 0x7f0a014b;
        public static final int centerInside = 0x7f0a014c;
        public static final int center_horizontal = 0x7f0a014d;
        public static final int center_mark = 0x7f0a014e;
        public static final int center_vertical = 0x7f0a014f;
        public static final int chain = 0x7f0a0150;
        public static final int chain2 = 0x7f0a0151;
        public static final int check = 0x7f0a0154;
        /**
         * check_box (0x7f0a0156) precedes check_password (0x7f0a0158), and both precede checkbox
         * (0x7f0a015c), because the underscore at 0x5F compares below the letter b at 0x62. The
         * two checkbox spellings are separate entries, so using one in place of the other refers
         * to a different number without any error.
         */
        public static final int check_box = 0x7f0a0156;
        public static final int check_password = 0x7f0a0158;
        public static final int checkbox = 0x7f0a015c;
        public static final int checkboxPanel = 0x7f0a015d;
        public static final int checked = 0x7f0a015e;
        /**
         * chip at 0x7f0a015f is followed by chip1, chip2 and chip3 at the next three values, with
         * chip_group right after them. Within this run chipN equals chip plus N; for example,
         * chip3 is 0x7f0a015f + 3 = 0x7f0a0162.
         */
        public static final int chip = 0x7f0a015f;
        public static final int chip1 = 0x7f0a0160;
        public static final int chip2 = 0x7f0a0161;
        public static final int chip3 = 0x7f0a0162;
        public static final int chip_group = 0x7f0a0163;
        public static final int chronometer = 0x7f0a0166;
        public static final int circle_center = 0x7f0a0168;
        public static final int circle_dark = 0x7f0a0169;
        public static final int circle_light = 0x7f0a016a;
        public static final int circle_progress_img = 0x7f0a016b;
        public static final int circle_progress_txt = 0x7f0a016c;
        public static final int cl_notice = 0x7f0a0170;
        public static final int clear_all = 0x7f0a0172;
        public static final int clear_text = 0x7f0a0173;
        public static final int clip_horizontal = 0x7f0a0178;
        public static final int clip_vertical = 0x7f0a0179;
        public static final int clockwise = 0x7f0a017a;
        public static final int close = 0x7f0a017b;
        public static final int close_dialog = 0x7f0a017c;
        public static final int close_imageview = 0x7f0a017d;
        public static final int closest = 0x7f0a017e;
        public static final int collapseActionView = 0x7f0a0181;
        public static final int collapsing_layout = 0x7f0a0182;
        public static final int collect = 0x7f0a0183;
        public static final int complete_button = 0x7f0a0184;
        public static final int compress = 0x7f0a0185;
        public static final int confirm = 0x7f0a0186;
        public static final int confirm_button = 0x7f0a018a;
        public static final int constraint = 0x7f0a018e;
        public static final int container = 0x7f0a018f;
        public static final int content = 0x7f0a0191;
        public static final int contentPanel = 0x7f0a0192;
        public static final int content_stub = 0x7f0a0195;
        public static final int content_wrapper = 0x7f0a0197;
        public static final int contiguous = 0x7f0a0198;
        public static final int continuousVelocity = 0x7f0a0199;
        public static final int coordinator = 0x7f0a019a;
        public static final int coordinator_layout = 0x7f0a019b;
        public static final int copy = 0x7f0a019c;
        public static final int cos = 0x7f0a019d;
        public static final int counterclockwise = 0x7f0a019e;
        /**
         * country_code, country_code_number and country_name are consecutive, 0x7f0a019f to
         * 0x7f0a01a1. The bare name comes first because it is a prefix of the next one. area_code
         * (0x7f0a0080) and extra_padding_area_code (0x7f0a025e) are unrelated values despite the
         * shared word.
         */
        public static final int country_code = 0x7f0a019f;
        public static final int country_code_number = 0x7f0a01a0;
        public static final int country_name = 0x7f0a01a1;
        public static final int coupon_arrow = 0x7f0a01a3;
        public static final int coupon_desc = 0x7f0a01a5;
        public static final int coupon_detail = 0x7f0a01a6;
        public static final int coupon_list = 0x7f0a01a8;
        public static final int coupon_name = 0x7f0a01a9;
        public static final int coupon_valid_date = 0x7f0a01ab;
        public static final int cta_fading_scroll = 0x7f0a01ad;
        public static final int currentState = 0x7f0a01af;
        public static final int custom = 0x7f0a01b0;
        public static final int customPanel = 0x7f0a01b1;
        public static final int cut = 0x7f0a01b2;
        /**
         * The six cvv2 entries run from 0x7f0a01b3 to 0x7f0a01b8 without a break. The bare cvv2
         * comes first because a name that is a prefix of another sorts ahead of it. The remaining
         * five follow the letters after the underscore: d, e, e, i, r.
         */
        public static final int cvv2 = 0x7f0a01b3;
        public static final int cvv2_divider = 0x7f0a01b4;
        public static final int cvv2_error_info = 0x7f0a01b5;
        public static final int cvv2_error_tip = 0x7f0a01b6;
        public static final int cvv2_item = 0x7f0a01b7;
        public static final int cvv2_row = 0x7f0a01b8;
        /**
         * datePicker and dateTimePicker sit at 0x7f0a01c3 and 0x7f0a01c4, but date_picker_actions
         * lands at 0x7f0a01c7, since capitals sort before the underscore. The two values between,
         * 0x7f0a01c5 and 0x7f0a01c6, are held by no field.
         */
        public static final int datePicker = 0x7f0a01c3;
        public static final int dateTimePicker = 0x7f0a01c4;
        public static final int date_picker_actions = 0x7f0a01c7;
        public static final int day = 0x7f0a01cb;
        public static final int decelerate = 0x7f0a01cc;
        public static final int decelerateAndComplete = 0x7f0a01cd;
        public static final int declaration = 0x7f0a01ce;
        public static final int decor_content_parent = 0x7f0a01d2;
        public static final int default_activity_button = 0x7f0a01d3;
        public static final int deltaRelative = 0x7f0a01d9;
        public static final int denomination = 0x7f0a01da;
        public static final int design_bottom_sheet = 0x7f0a01de;
        public static final int design_menu_item_action_area = 0x7f0a01df;
        public static final int design_menu_item_action_area_stub = 0x7f0a01e0;
        public static final int design_menu_item_text = 0x7f0a01e1;
        public static final int design_navigation_view = 0x7f0a01e2;
        public static final int dialog_button = 0x7f0a01f7;
        public static final int direction_desc = 0x7f0a01fd;
        public static final int disableHome = 0x7f0a01fe;
        public static final int disjoint = 0x7f0a0209;
        public static final int divider = 0x7f0a020a;
        public static final int double_phone_account = 0x7f0a020e;
        public static final int double_phone_account_top_iv = 0x7f0a020f;
        /**
         * The eight drag entries fill 0x7f0a0210 to 0x7f0a0217 in a row. Their order follows the
         * capital letter after drag: Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up.
         */
        public static final int dragAnticlockwise = 0x7f0a0210;
        public static final int dragClockwise = 0x7f0a0211;
        public static final int dragDown = 0x7f0a0212;
        public static final int dragEnd = 0x7f0a0213;
        public static final int dragLeft = 0x7f0a0214;
        public static final int dragRight = 0x7f0a0215;
        public static final int dragStart = 0x7f0a0216;
        public static final int dragUp = 0x7f0a0217;
        public static final int dropdown_editable = 0x7f0a0218;
        public static final int dropdown_menu = 0x7f0a0219;
        public static final int dropdown_noneditable = 0x7f0a021a;
        /**
         * easeIn, easeInOut and easeOut are adjacent, 0x7f0a0223 to 0x7f0a0225. easeIn comes first
         * as a prefix of easeInOut, and easeInOut precedes easeOut because I (0x49) is below O
         * (0x4F).
         */
        public static final int easeIn = 0x7f0a0223;
        public static final int easeInOut = 0x7f0a0224;
        public static final int easeOut = 0x7f0a0225;
        public static final int east = 0x7f0a0226;
        public static final int edit = 0x7f0a0227;
        public static final int edit_query = 0x7f0a022a;
        public static final int edittext_dropdown_editable = 0x7f0a022b;
        public static final int edittext_dropdown_noneditable = 0x7f0a022c;
        public static final int elastic = 0x7f0a0233;
        public static final int empty = 0x7f0a0234;
        public static final int enable_httpdns = 0x7f0a0236;
        public static final int end = 0x7f0a023b;
        public static final int endToStart = 0x7f0a023c;
        public static final int end_padder = 0x7f0a023d;
        public static final int end_view_container = 0x7f0a023e;
        public static final int end_views = 0x7f0a023f;
        public static final int enter_password = 0x7f0a0242;
        /**
         * The four error_page entries are consecutive from 0x7f0a0246, and error_view follows
         * three values after the last of them, at 0x7f0a024c. web_view_error_page sits far away at
         * 0x7f0a07b5, because the table is ordered by the start of each name, not by a word inside
         * it.
         */
        public static final int error_page_button = 0x7f0a0246;
        public static final int error_page_image = 0x7f0a0247;
        public static final int error_page_msg = 0x7f0a0248;
        public static final int error_page_tip = 0x7f0a0249;
        public static final int error_view = 0x7f0a024c;
        public static final int expand_activities_button = 0x7f0a0252;
        public static final int expanded_menu = 0x7f0a0254;
        public static final int extend_view = 0x7f0a0258;
        public static final int extra = 0x7f0a0259;
        public static final int extra_action = 0x7f0a025a;
        public static final int extra_arrow = 0x7f0a025b;
        public static final int extra_info = 0x7f0a025d;
        public static final int extra_padding_area_code = 0x7f0a025e;
        public static final int extra_txt = 0x7f0a0260;
        public static final int fade = 0x7f0a0263;
        public static final int faq = 0x7f0a0265;
        public static final int faq_item = 0x7f0a0267;
        public static final int farrington = 0x7f0a0268;
        public static final int fast_indexer = 0x7f0a0269;
        public static final int fast_indexer_high_light = 0x7f0a026a;
        public static final int fast_indexer_list = 0x7f0a026b;
        public static final int fill = 0x7f0a027b;
        public static final int fill_horizontal = 0x7f0a027c;
        public static final int fill_vertical = 0x7f0a027d;
        public static final int filled = 0x7f0a027e;
        public static final int filter = 0x7f0a027f;
        public static final int find_password = 0x7f0a0280;
        public static final int finger = 0x7f0a0281;
        public static final int fitCenter = 0x7f0a028e;
        public static final int fitEnd = 0x7f0a028f;
        public static final int fitStart = 0x7f0a0290;
        public static final int fitXY = 0x7f0a0292;
        public static final int fixed = 0x7f0a0293;
        public static final int fl_content = 0x7f0a0294;
        public static final int flip = 0x7f0a0299;
        public static final int floating = 0x7f0a029d;
        public static final int footer_wrapper = 0x7f0a02a1;
        public static final int forever = 0x7f0a02a4;
        /**
         * forget_pass and forget_password are adjacent (0x7f0a02a5 and 0x7f0a02a6) yet separate
         * entries. A prefix match on the name strings would catch both, while an int comparison
         * matches only one. find_password, at 0x7f0a0280, is a third, unrelated value.
         */
        public static final int forget_pass = 0x7f0a02a5;
        public static final int forget_password = 0x7f0a02a6;
        public static final int fp_agreement_text = 0x7f0a02a7;
        public static final int fp_guide_switch = 0x7f0a02a8;
        public static final int fp_guide_text = 0x7f0a02a9;
        public static final int fragment = 0x7f0a02ab;
        public static final int fragment_container = 0x7f0a02ac;
        public static final int fragment_container_view_tag = 0x7f0a02ad;
        public static final int fragment_content = 0x7f0a02ae;
        public static final int frost = 0x7f0a02b2;
        public static final int fullscreen_header = 0x7f0a02b3;
        public static final int get_location = 0x7f0a02b5;
        public static final int get_login_type = 0x7f0a02b6;
        public static final int ghost_view = 0x7f0a02b7;
        public static final int ghost_view_holder = 0x7f0a02b8;
        public static final int glide_custom_view_target_tag = 0x7f0a02b9;
        public static final int gone = 0x7f0a02ba;
        public static final int goto_h5_register = 0x7f0a02bb;
        public static final int group_divider = 0x7f0a02be;
        public static final int guideline = 0x7f0a02c4;
        public static final int head = 0x7f0a02c6;
        public static final int header_container = 0x7f0a02c9;
        public static final int header_title = 0x7f0a02cd;
        public static final int header_wrapper = 0x7f0a02ce;
        public static final int help = 0x7f0a02cf;
        public static final int hide_icon = 0x7f0a02d0;
        public static final int hide_imageview = 0x7f0a02d1;
        public static final int holoDark = 0x7f0a02d4;
        public static final int holoLight = 0x7f0a02d5;
        public static final int home = 0x7f0a02d6;
        public static final int homeAsUp = 0x7f0a02d7;
        public static final int honorRequest = 0x7f0a02d9;
        public static final int horizontal_only = 0x7f0a02dc;
        public static final int hour = 0x7f0a02dd;
        public static final int http_dns_info = 0x7f0a02de;
        public static final int hybrid_fragment = 0x7f0a02df;
        public static final int hybrid_view = 0x7f0a02e0;
        public static final int icon = 0x7f0a02f9;
        public static final int icon1 = 0x7f0a02fa;
        public static final int icon2 = 0x7f0a02fb;
        public static final int icon_group = 0x7f0a02fd;
        public static final int icon_imageview = 0x7f0a02fe;
        /**
         * id_card, id_card_error_tip and the two id_privacy entries all sort ahead of the five
         * idcard entries, because after id the underscore (0x5F) compares below c (0x63). The
         * first group spans 0x7f0a0303 to 0x7f0a030a, with 0x7f0a0305 to 0x7f0a0308 unheld. The
         * idcard group then fills 0x7f0a030b to 0x7f0a030f with no gap.
         */
        public static final int id_card = 0x7f0a0303;
        public static final int id_card_error_tip = 0x7f0a0304;
        public static final int id_privacy_message_textview = 0x7f0a0309;
        public static final int id_privacy_user_agreement_checkbox = 0x7f0a030a;
        public static final int idcard_action_bar = 0x7f0a030b;
        public static final int idcard_detect_debug = 0x7f0a030c;
        public static final int idcard_mask = 0x7f0a030d;
        public static final int idcard_mask_border = 0x7f0a030e;
        public static final int idcard_mask_border_decorator = 0x7f0a030f;
        public static final int identity = 0x7f0a0310;
        public static final int identity_has_bound_hint_stub = 0x7f0a0311;
        public static final int ifRoom = 0x7f0a0312;
        public static final int ignore = 0x7f0a0313;
        public static final int ignoreRequest = 0x7f0a0314;
        public static final int image = 0x7f0a0316;
        public static final int image_cancel = 0x7f0a031b;
        public static final int image_icon = 0x7f0a031e;
        public static final int image_user_avatar = 0x7f0a0320;
        public static final int img = 0x7f0a0322;
        public static final int immediateStop = 0x7f0a0324;
        public static final int included = 0x7f0a032d;
        public static final int info = 0x7f0a032e;
        public static final int input = 0x7f0a0330;
        public static final int invisible = 0x7f0a033e;
        public static final int inward = 0x7f0a0340;
        public static final int italic = 0x7f0a0344;
        public static final int item_touch_helper_previous_elevation = 0x7f0a0346;
        public static final int iv_card_scheme_icon = 0x7f0a034e;
        public static final int iv_icon_cb = 0x7f0a035e;
        public static final int iv_user_avatar = 0x7f0a0371;
        public static final int jr_norlatix_safe_keyboard = 0x7f0a0372;
        public static final int jumpToEnd = 0x7f0a0373;
        public static final int jumpToStart = 0x7f0a0374;
        /**
         * key0 through key9 fill ten consecutive values from 0x7f0a0375, so the digit in each name
         * equals its offset from key0: key7 is 0x7f0a0375 + 7 = 0x7f0a037c. key_del and
         * key_special continue the run at 0x7f0a037f and 0x7f0a0380. An inclusive range test from
         * key0 to key9 therefore excludes both of them.
         */
        public static final int key0 = 0x7f0a0375;
        public static final int key1 = 0x7f0a0376;
        public static final int key2 = 0x7f0a0377;
        public static final int key3 = 0x7f0a0378;
        public static final int key4 = 0x7f0a0379;
        public static final int key5 = 0x7f0a037a;
        public static final int key6 = 0x7f0a037b;
        public static final int key7 = 0x7f0a037c;
        public static final int key8 = 0x7f0a037d;
        public static final int key9 = 0x7f0a037e;
        public static final int key_del = 0x7f0a037f;
        public static final int key_special = 0x7f0a0380;
        public static final int keyboard = 0x7f0a0381;
        public static final int keyboard_bar = 0x7f0a0382;
        public static final int label_textview = 0x7f0a0387;
        public static final int labeled = 0x7f0a0388;
        public static final int lantingLight = 0x7f0a0389;
        public static final int laser = 0x7f0a038a;
        public static final int layout = 0x7f0a038c;
        public static final int left = 0x7f0a038d;
        public static final int leftToRight = 0x7f0a038e;
        public static final int left_header = 0x7f0a038f;
        public static final int left_padding_for_wide = 0x7f0a0391;
        public static final int license = 0x7f0a0393;
        public static final int light = 0x7f0a0394;
        public static final int line = 0x7f0a0395;
        public static final int line1 = 0x7f0a0396;
        public static final int line3 = 0x7f0a0397;
        public static final int linear = 0x7f0a0398;
        public static final int list = 0x7f0a039f;
        public static final int listMode = 0x7f0a03a0;
        public static final int list_item = 0x7f0a03a2;
        public static final int ll_customNotification = 0x7f0a03b9;
        public static final int ll_icon_container_cb = 0x7f0a03c1;
        public static final int ll_license = 0x7f0a03c3;
        public static final int loading_animation = 0x7f0a03d2;
        public static final int loading_progress = 0x7f0a03d4;
        public static final int loading_text = 0x7f0a03d5;
        public static final int loading_view = 0x7f0a03d6;
        public static final int location_info = 0x7f0a03d8;
        public static final int location_provider = 0x7f0a03d9;
        public static final int login = 0x7f0a03da;
        public static final int login_activity_content = 0x7f0a03db;
        public static final int login_id = 0x7f0a03dc;
        public static final int login_or_register = 0x7f0a03dd;
        public static final int login_other = 0x7f0a03de;
        public static final int logo = 0x7f0a03df;
        public static final int main_title = 0x7f0a03e5;
        public static final int mask = 0x7f0a03ed;
        public static final int mask_background = 0x7f0a03ee;
        public static final int masked = 0x7f0a03f0;
        public static final int match_constraint = 0x7f0a03f1;
        public static final int match_parent = 0x7f0a03f2;
        /**
         * The material_ entries from here through material_value_index occupy 0x7f0a03f6 to
         * 0x7f0a0408, nineteen values with no gap. matrix and the fields after it continue from
         * 0x7f0a0409.
         */
        public static final int material_clock_display = 0x7f0a03f6;
        public static final int material_clock_face = 0x7f0a03f7;
        public static final int material_clock_hand = 0x7f0a03f8;
        public static final int material_clock_period_am_button = 0x7f0a03f9;
        public static final int material_clock_period_pm_button = 0x7f0a03fa;
        public static final int material_clock_period_toggle = 0x7f0a03fb;
        public static final int material_hour_text_input = 0x7f0a03fc;
        public static final int material_hour_tv = 0x7f0a03fd;
        public static final int material_label = 0x7f0a03fe;
        public static final int material_minute_text_input = 0x7f0a03ff;
        public static final int material_minute_tv = 0x7f0a0400;
        public static final int material_textinput_timepicker = 0x7f0a0401;
        public static final int material_timepicker_cancel_button = 0x7f0a0402;
        public static final int material_timepicker_container = 0x7f0a0403;
        public static final int material_timepicker_edit_text = 0x7f0a0404;
        public static final int material_timepicker_mode_button = 0x7f0a0405;
        public static final int material_timepicker_ok_button = 0x7f0a0406;
        public static final int material_timepicker_view = 0x7f0a0407;
        public static final int material_value_index = 0x7f0a0408;
        public static final int matrix = 0x7f0a0409;
        public static final int media_actions = 0x7f0a040a;
        public static final int merchant_name = 0x7f0a0410;
        public static final int message = 0x7f0a0412;
        public static final int message_textview = 0x7f0a0415;
        public static final int mi_logo = 0x7f0a0416;
        public static final int middle = 0x7f0a0417;
        public static final int mini = 0x7f0a0418;
        public static final int minute = 0x7f0a0419;
        public static final int month = 0x7f0a041c;
        public static final int month_grid = 0x7f0a041d;
        public static final int month_navigation_bar = 0x7f0a041e;
        public static final int month_navigation_fragment_toggle = 0x7f0a041f;
        public static final int month_navigation_next = 0x7f0a0420;
        public static final int month_navigation_previous = 0x7f0a0421;
        public static final int month_title = 0x7f0a0422;
        public static final int more_item = 0x7f0a0426;
        public static final int motion_base = 0x7f0a042b;
        public static final int movable_container = 0x7f0a042c;
        public static final int movable_title = 0x7f0a042d;
        /**
         * The 23 mtrl_ entries form one unbroken run from 0x7f0a042e to 0x7f0a0444. multiply then
         * takes the next value, 0x7f0a0445, and a gap of two values follows before name.
         */
        public static final int mtrl_anchor_parent = 0x7f0a042e;
        public static final int mtrl_calendar_day_selector_frame = 0x7f0a042f;
        public static final int mtrl_calendar_days_of_week = 0x7f0a0430;
        public static final int mtrl_calendar_frame = 0x7f0a0431;
        public static final int mtrl_calendar_main_pane = 0x7f0a0432;
        public static final int mtrl_calendar_months = 0x7f0a0433;
        public static final int mtrl_calendar_selection_frame = 0x7f0a0434;
        public static final int mtrl_calendar_text_input_frame = 0x7f0a0435;
        public static final int mtrl_calendar_year_selector_frame = 0x7f0a0436;
        public static final int mtrl_card_checked_layer_id = 0x7f0a0437;
        public static final int mtrl_child_content_container = 0x7f0a0438;
        public static final int mtrl_internal_children_alpha_tag = 0x7f0a0439;
        public static final int mtrl_motion_snapshot_view = 0x7f0a043a;
        public static final int mtrl_picker_fullscreen = 0x7f0a043b;
        public static final int mtrl_picker_header = 0x7f0a043c;
        public static final int mtrl_picker_header_selection_text = 0x7f0a043d;
        public static final int mtrl_picker_header_title_and_selection = 0x7f0a043e;
        public static final int mtrl_picker_header_toggle = 0x7f0a043f;
        public static final int mtrl_picker_text_input_date = 0x7f0a0440;
        public static final int mtrl_picker_text_input_range_end = 0x7f0a0441;
        public static final int mtrl_picker_text_input_range_start = 0x7f0a0442;
        public static final int mtrl_picker_title_text = 0x7f0a0443;
        public static final int mtrl_view_tag_bottom_padding = 0x7f0a0444;
        public static final int multiply = 0x7f0a0445;
        public static final int name = 0x7f0a0448;
        public static final int name_error_tip = 0x7f0a0449;
        /**
         * The six navigation_bar_item entries take 0x7f0a044a to 0x7f0a044f, and
         * navigation_header_container follows directly at 0x7f0a0450. navigation_bar sorts first
         * because b is below h.
         */
        public static final int navigation_bar_item_active_indicator_view = 0x7f0a044a;
        public static final int navigation_bar_item_icon_container = 0x7f0a044b;
        public static final int navigation_bar_item_icon_view = 0x7f0a044c;
        public static final int navigation_bar_item_labels_group = 0x7f0a044d;
        public static final int navigation_bar_item_large_label_view = 0x7f0a044e;
        public static final int navigation_bar_item_small_label_view = 0x7f0a044f;
        public static final int navigation_header_container = 0x7f0a0450;
        public static final int negative = 0x7f0a0451;
        public static final int nested_scroll_view = 0x7f0a0453;
        public static final int network_error_layout = 0x7f0a0454;
        public static final int neutral = 0x7f0a0455;
        public static final int never = 0x7f0a0456;
        public static final int neverCompleteToEnd = 0x7f0a0457;
        public static final int neverCompleteToStart = 0x7f0a0458;
        public static final int nick_name = 0x7f0a045e;
        public static final int noState = 0x7f0a0460;
        public static final int none = 0x7f0a0461;
        public static final int normal = 0x7f0a0462;
        public static final int normal_layout = 0x7f0a0464;
        public static final int north = 0x7f0a0466;
        public static final int notification_background = 0x7f0a0468;
        public static final int notification_main_column = 0x7f0a0469;
        public static final int notification_main_column_container = 0x7f0a046a;
        public static final int numberpicker_input = 0x7f0a046c;
        public static final int off = 0x7f0a046f;
        public static final int ok_button = 0x7f0a0470;
        public static final int on = 0x7f0a0471;
        public static final int opaque = 0x7f0a0476;
        public static final int open_log = 0x7f0a047b;
        public static final int outline = 0x7f0a048b;
        public static final int outward = 0x7f0a048c;
        public static final int overshoot = 0x7f0a048e;
        public static final int packed = 0x7f0a048f;
        public static final int page = 0x7f0a0491;
        public static final int page_footer = 0x7f0a0492;
        public static final int page_header = 0x7f0a0493;
        public static final int page_header_title = 0x7f0a0494;
        public static final int parallax = 0x7f0a0496;
        public static final int parent = 0x7f0a0497;
        public static final int parentPanel = 0x7f0a0498;
        public static final int parentRelative = 0x7f0a0499;
        public static final int parent_matrix = 0x7f0a049a;
        public static final int passport_confirm = 0x7f0a049c;
        /**
         * password and its three underscore extensions occupy 0x7f0a049d to 0x7f0a04a0 in a row.
         * They follow passport_confirm at 0x7f0a049c, which sorts first because passp compares
         * below passw (p is 0x70, w is 0x77).
         */
        public static final int password = 0x7f0a049d;
        public static final int password_login = 0x7f0a049e;
        public static final int password_toggle = 0x7f0a049f;
        public static final int password_visible = 0x7f0a04a0;
        public static final int path = 0x7f0a04a1;
        public static final int pathRelative = 0x7f0a04a2;
        public static final int pb_loading = 0x7f0a04ac;
        public static final int percent = 0x7f0a04af;
        /**
         * The seven phone entries run from 0x7f0a04b2 to 0x7f0a04b8 without a gap. phoneNumber
         * sorts before phone_account_card because N is below the underscore. Inside the run,
         * phone_account_card_1 and _2 sit exactly one and two above phone_account_card.
         */
        public static final int phone = 0x7f0a04b2;
        public static final int phoneNumber = 0x7f0a04b3;
        public static final int phone_account_card = 0x7f0a04b4;
        public static final int phone_account_card_1 = 0x7f0a04b5;
        public static final int phone_account_card_2 = 0x7f0a04b6;
        public static final int phone_num = 0x7f0a04b7;
        public static final int phone_num_error_tip = 0x7f0a04b8;
        public static final int pick_from_album_textview = 0x7f0a04ba;
        public static final int pick_preview_imageview = 0x7f0a04c1;
        public static final int pickers = 0x7f0a04c2;
        public static final int pin = 0x7f0a04c4;
        public static final int piv_pwd = 0x7f0a04c5;
        public static final int position = 0x7f0a04c7;
        public static final int positive = 0x7f0a04c8;
        public static final int postLayout = 0x7f0a04ca;
        /**
         * The seven pref_account entries fill 0x7f0a04cb to 0x7f0a04d1 consecutively, in the order
         * avatar, password, then the five user_ names from email to phone.
         */
        public static final int pref_account_avatar = 0x7f0a04cb;
        public static final int pref_account_password = 0x7f0a04cc;
        public static final int pref_account_user_email = 0x7f0a04cd;
        public static final int pref_account_user_gender = 0x7f0a04ce;
        public static final int pref_account_user_id = 0x7f0a04cf;
        public static final int pref_account_user_name = 0x7f0a04d0;
        public static final int pref_account_user_phone = 0x7f0a04d1;
        public static final int preview_mask_result_view = 0x7f0a04d5;
        public static final int price = 0x7f0a04d7;
        /**
         * The three privacy_picture_hint pairs fill 0x7f0a04d8 to 0x7f0a04dd, icon before txt in
         * each pair. hintN_icon is 0x7f0a04d8 + 2(N − 1) and its txt is one more. For example,
         * hint3_icon is 0x7f0a04d8 + 4 = 0x7f0a04dc and hint3_txt is 0x7f0a04dd.
         */
        public static final int privacy_picture_hint1_icon = 0x7f0a04d8;
        public static final int privacy_picture_hint1_txt = 0x7f0a04d9;
        public static final int privacy_picture_hint2_icon = 0x7f0a04da;
        public static final int privacy_picture_hint2_txt = 0x7f0a04db;
        public static final int privacy_picture_hint3_icon = 0x7f0a04dc;
        public static final int privacy_picture_hint3_txt = 0x7f0a04dd;
        public static final int privacy_title = 0x7f0a04de;
        public static final int progress = 0x7f0a04df;
        public static final int progress_bar = 0x7f0a04e0;
        public static final int progress_circle_view = 0x7f0a04e1;
        public static final int progress_circular = 0x7f0a04e2;
        public static final int progress_horizontal = 0x7f0a04e3;
        public static final int pull_web_view = 0x7f0a04eb;
        public static final int pv_input_pwd = 0x7f0a04ec;
        public static final int query_phone_account = 0x7f0a04ef;
        public static final int query_skip = 0x7f0a04f0;
        public static final int radio = 0x7f0a04f4;
        public static final int recommend = 0x7f0a04f9;
        public static final int record_scenario = 0x7f0a04fb;
        public static final int record_time = 0x7f0a04fd;
        public static final int rectangles = 0x7f0a04fe;
        public static final int rescan_button = 0x7f0a050b;
        public static final int resend = 0x7f0a050c;
        public static final int resend_timer = 0x7f0a050d;
        public static final int retake_button = 0x7f0a0510;
        public static final int retention_declaration = 0x7f0a0511;
        public static final int retention_fading_scroll = 0x7f0a0512;
        public static final int reverseSawtooth = 0x7f0a0517;
        public static final int rich_text_render = 0x7f0a0518;
        public static final int right = 0x7f0a0519;
        public static final int rightToLeft = 0x7f0a051a;
        public static final int right_arrow = 0x7f0a051b;
        public static final int right_header = 0x7f0a051c;
        public static final int right_icon = 0x7f0a051d;
        public static final int right_padding_for_wide = 0x7f0a051e;
        public static final int right_side = 0x7f0a051f;
        public static final int right_text = 0x7f0a0520;
        public static final int ring_connnected = 0x7f0a0521;
        public static final int ring_disconnect = 0x7f0a0522;
        /**
         * root at 0x7f0a0536 follows ring_disconnect at 0x7f0a0522, so the nineteen values
         * 0x7f0a0523 to 0x7f0a0535 are held by no field here.
         */
        public static final int root = 0x7f0a0536;
        public static final int rotate_tips = 0x7f0a0539;
        public static final int rounded = 0x7f0a053b;
        public static final int row_index_key = 0x7f0a053c;
        public static final int save_non_transition_alpha = 0x7f0a0541;
        public static final int save_overlay_view = 0x7f0a0542;
        public static final int sawtooth = 0x7f0a0543;
        public static final int scale = 0x7f0a0544;
        public static final int scan_instruction = 0x7f0a0548;
        public static final int scan_line = 0x7f0a0549;
        public static final int scan_state_textview = 0x7f0a054d;
        public static final int scan_tips_imageview = 0x7f0a054f;
        public static final int scan_tips_layout = 0x7f0a0550;
        public static final int scan_tips_textview = 0x7f0a0551;
        public static final int scanner = 0x7f0a0553;
        public static final int screen = 0x7f0a0557;
        public static final int scroll = 0x7f0a0559;
        public static final int scrollIndicatorDown = 0x7f0a055a;
        public static final int scrollIndicatorUp = 0x7f0a055b;
        public static final int scrollView = 0x7f0a055c;
        public static final int scrollable = 0x7f0a055d;
        /**
         * The five sdk_ entries take the consecutive values 0x7f0a0569 to 0x7f0a056d. They are
         * ordered by the letters after the prefix, and the search_ entries begin at the next
         * value.
         */
        public static final int sdk_facebook_auth = 0x7f0a0569;
        public static final int sdk_google_auth = 0x7f0a056a;
        public static final int sdk_qq_auth = 0x7f0a056b;
        public static final int sdk_wechat_auth = 0x7f0a056c;
        public static final int sdk_weibo_auth = 0x7f0a056d;
        public static final int search_badge = 0x7f0a056e;
        public static final int search_bar = 0x7f0a056f;
        public static final int search_button = 0x7f0a0572;
        public static final int search_close_btn = 0x7f0a0573;
        public static final int search_edit_frame = 0x7f0a0574;
        public static final int search_go_btn = 0x7f0a0575;
        public static final int search_mag_icon = 0x7f0a0576;
        public static final int search_plate = 0x7f0a0577;
        public static final int search_src_text = 0x7f0a0578;
        public static final int search_voice_btn = 0x7f0a0579;
        public static final int section_header = 0x7f0a057d;
        public static final int section_header_layout = 0x7f0a057e;
        public static final int security_tips = 0x7f0a057f;
        public static final int select_dialog_listview = 0x7f0a0583;
        public static final int selected = 0x7f0a0584;
        public static final int selection_type = 0x7f0a0585;
        public static final int send_log = 0x7f0a0586;
        public static final int send_phone = 0x7f0a0587;
        /**
         * An unbroken block of twenty-five values runs from here to 0x7f0a05a0. The first
         * twenty-one entries share one prefix, and the last four share a related prefix with the
         * suffixes 1 to 4. The shorter prefix ends in an underscore and the longer one continues
         * with d, and 0x5F sorts below 0x64, which puts the first group ahead.
         */
        public static final int sensors_analytics_debug_mode_cancel = 0x7f0a0588;
        public static final int sensors_analytics_debug_mode_message = 0x7f0a0589;
        public static final int sensors_analytics_debug_mode_only = 0x7f0a058a;
        public static final int sensors_analytics_debug_mode_title = 0x7f0a058b;
        public static final int sensors_analytics_debug_mode_track = 0x7f0a058c;
        public static final int sensors_analytics_loading = 0x7f0a058d;
        public static final int sensors_analytics_pairing_code = 0x7f0a058e;
        public static final int sensors_analytics_rotate_layout = 0x7f0a058f;
        public static final int sensors_analytics_tag_view_activity = 0x7f0a0590;
        public static final int sensors_analytics_tag_view_fragment_name = 0x7f0a0591;
        /**
         * This entry directly follows its unsuffixed sibling, one value higher, because a name
         * that is a prefix of another sorts first.
         */
        public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f0a0592;
        public static final int sensors_analytics_tag_view_id = 0x7f0a0593;
        public static final int sensors_analytics_tag_view_ignored = 0x7f0a0594;
        public static final int sensors_analytics_tag_view_keyboard = 0x7f0a0595;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f0a0596;
        public static final int sensors_analytics_tag_view_properties = 0x7f0a0597;
        public static final int sensors_analytics_tag_view_rn_key = 0x7f0a0598;
        public static final int sensors_analytics_tag_view_value = 0x7f0a0599;
        public static final int sensors_analytics_tag_view_webview = 0x7f0a059a;
        public static final int sensors_analytics_tag_view_webview_visual = 0x7f0a059b;
        public static final int sensors_analytics_verification_code_title = 0x7f0a059c;
        public static final int sensorsdata_analytics_loading_image1 = 0x7f0a059d;
        public static final int sensorsdata_analytics_loading_image2 = 0x7f0a059e;
        public static final int sensorsdata_analytics_loading_image3 = 0x7f0a059f;
        public static final int sensorsdata_analytics_loading_image4 = 0x7f0a05a0;
        public static final int setting_root_view = 0x7f0a05a4;
        public static final int share_gird = 0x7f0a05a6;
        public static final int sharedValueSet = 0x7f0a05a7;
        public static final int sharedValueUnset = 0x7f0a05a8;
        public static final int shield_stub = 0x7f0a05aa;
        public static final int shortcut = 0x7f0a05ab;
        public static final int showCustom = 0x7f0a05ac;
        public static final int showHome = 0x7f0a05ad;
        public static final int showTitle = 0x7f0a05ae;
        public static final int shutter = 0x7f0a05af;
        public static final int shutter_view = 0x7f0a05b0;
        public static final int sidebar = 0x7f0a05b1;
        public static final int sidebar_list = 0x7f0a05b2;
        public static final int sidebar_title = 0x7f0a05b3;
        public static final int sin = 0x7f0a05b4;
        public static final int single_phone_account = 0x7f0a05b5;
        public static final int skip_query = 0x7f0a05b8;
        public static final int skipped = 0x7f0a05b9;
        public static final int skv_pwd = 0x7f0a05ba;
        public static final int slide = 0x7f0a05bb;
        public static final int small = 0x7f0a05bc;
        /**
         * The eleven sms_ entries occupy 0x7f0a05bd to 0x7f0a05c7 with no gap, from cancel through
         * title in alphabetical order of the part after the prefix.
         */
        public static final int sms_cancel = 0x7f0a05bd;
        public static final int sms_captcha = 0x7f0a05be;
        public static final int sms_confirm = 0x7f0a05bf;
        public static final int sms_count = 0x7f0a05c0;
        public static final int sms_error = 0x7f0a05c1;
        public static final int sms_faq = 0x7f0a05c2;
        public static final int sms_input = 0x7f0a05c3;
        public static final int sms_loading = 0x7f0a05c4;
        public static final int sms_summary = 0x7f0a05c5;
        public static final int sms_tail_desc = 0x7f0a05c6;
        public static final int sms_title = 0x7f0a05c7;
        public static final int snackbar_action = 0x7f0a05c8;
        public static final int snackbar_text = 0x7f0a05c9;
        public static final int sns_list_content = 0x7f0a05cc;
        public static final int south = 0x7f0a05ce;
        public static final int space_left = 0x7f0a05cf;
        public static final int space_right = 0x7f0a05d0;
        public static final int spacer = 0x7f0a05d1;
        public static final int special_effects_controller_view_tag = 0x7f0a05d2;
        public static final int spline = 0x7f0a05dc;
        public static final int split_action_bar = 0x7f0a05e0;
        public static final int spread = 0x7f0a05e1;
        public static final int spread_inside = 0x7f0a05e2;
        public static final int spring = 0x7f0a05e3;
        public static final int square = 0x7f0a05e4;
        public static final int src_atop = 0x7f0a05e5;
        public static final int src_in = 0x7f0a05e6;
        public static final int src_over = 0x7f0a05e7;
        public static final int standard = 0x7f0a05e9;
        public static final int start = 0x7f0a05ea;
        public static final int startHorizontal = 0x7f0a05eb;
        public static final int startToEnd = 0x7f0a05ec;
        public static final int startVertical = 0x7f0a05ed;
        public static final int start_view_container = 0x7f0a05ef;
        public static final int start_views = 0x7f0a05f0;
        public static final int staticLayout = 0x7f0a05f1;
        public static final int staticPostLayout = 0x7f0a05f2;
        public static final int status = 0x7f0a05f3;
        public static final int status_bar_latest_event_content = 0x7f0a05f4;
        public static final int stop = 0x7f0a05f8;
        public static final int stretch = 0x7f0a05f9;
        public static final int sub_title = 0x7f0a05fc;
        public static final int submenuarrow = 0x7f0a05fd;
        public static final int submit_area = 0x7f0a05fe;
        public static final int summary = 0x7f0a0602;
        /**
         * The ten supportlite entries fill 0x7f0a0604 to 0x7f0a060d. title1 comes before
         * title1_container, which comes before title2, since a prefix sorts first and 1 is below
         * 2.
         */
        public static final int supportlite_action_bar = 0x7f0a0604;
        public static final int supportlite_close = 0x7f0a0605;
        public static final int supportlite_content = 0x7f0a0606;
        public static final int supportlite_end_container = 0x7f0a0607;
        public static final int supportlite_home = 0x7f0a0608;
        public static final int supportlite_start_container = 0x7f0a0609;
        public static final int supportlite_title1 = 0x7f0a060a;
        public static final int supportlite_title1_container = 0x7f0a060b;
        public static final int supportlite_title2 = 0x7f0a060c;
        public static final int supportlite_title2_container = 0x7f0a060d;
        public static final int surfaceview = 0x7f0a060f;
        public static final int switch_button = 0x7f0a0613;
        public static final int symbol = 0x7f0a0616;
        public static final int tabMode = 0x7f0a061a;
        /**
         * The thirteen tag_ entries take 0x7f0a061c to 0x7f0a0628 in one run. Where two names
         * share a stem, such as the two on_receive_content entries, they are split by the first
         * character that differs.
         */
        public static final int tag_accessibility_actions = 0x7f0a061c;
        public static final int tag_accessibility_clickable_spans = 0x7f0a061d;
        public static final int tag_accessibility_heading = 0x7f0a061e;
        public static final int tag_accessibility_pane_title = 0x7f0a061f;
        public static final int tag_on_apply_window_listener = 0x7f0a0620;
        public static final int tag_on_receive_content_listener = 0x7f0a0621;
        public static final int tag_on_receive_content_mime_types = 0x7f0a0622;
        public static final int tag_screen_reader_focusable = 0x7f0a0623;
        public static final int tag_state_description = 0x7f0a0624;
        public static final int tag_transition_group = 0x7f0a0625;
        public static final int tag_unhandled_key_event_manager = 0x7f0a0626;
        public static final int tag_unhandled_key_listeners = 0x7f0a0627;
        public static final int tag_window_insets_animation_callback = 0x7f0a0628;
        public static final int tel_tv = 0x7f0a062e;
        /**
         * The four test_ entries are 0x7f0a0635, 0x7f0a0636, 0x7f0a0638 and 0x7f0a0639. 0x7f0a0637
         * is held by no field, so the checkbox pair and the radiobutton pair are not one
         * contiguous block.
         */
        public static final int test_checkbox_android_button_tint = 0x7f0a0635;
        public static final int test_checkbox_app_button_tint = 0x7f0a0636;
        public static final int test_radiobutton_android_button_tint = 0x7f0a0638;
        public static final int test_radiobutton_app_button_tint = 0x7f0a0639;
        public static final int text = 0x7f0a063a;
        public static final int text2 = 0x7f0a063b;
        public static final int textSpacerNoButtons = 0x7f0a063d;
        public static final int textSpacerNoTitle = 0x7f0a063e;
        public static final int text_input_end_icon = 0x7f0a0647;
        public static final int text_input_error_icon = 0x7f0a0648;
        public static final int text_input_start_icon = 0x7f0a0649;
        public static final int text_view_user_info = 0x7f0a0653;
        public static final int textinput_counter = 0x7f0a0654;
        public static final int textinput_error = 0x7f0a0655;
        public static final int textinput_helper_text = 0x7f0a0656;
        public static final int textinput_placeholder = 0x7f0a0657;
        public static final int textinput_prefix_text = 0x7f0a0658;
        public static final int textinput_suffix_text = 0x7f0a0659;
        public static final int time = 0x7f0a065e;
        public static final int title = 0x7f0a0662;
        public static final int titleDividerNoCustom = 0x7f0a0664;
        public static final int title_back = 0x7f0a0666;
        public static final int title_bar = 0x7f0a0667;
        public static final int title_template = 0x7f0a066c;
        public static final int title_textview = 0x7f0a066e;
        public static final int title_view = 0x7f0a066f;
        public static final int toolbar = 0x7f0a0671;
        public static final int toolbar_title = 0x7f0a0672;
        public static final int top = 0x7f0a0673;
        public static final int topPanel = 0x7f0a0675;
        public static final int touch_outside = 0x7f0a0678;
        public static final int trade_status = 0x7f0a067b;
        public static final int transition_current_scene = 0x7f0a0683;
        public static final int transition_layout_save = 0x7f0a0684;
        public static final int transition_position = 0x7f0a0685;
        public static final int transition_scene_layoutid_cache = 0x7f0a0686;
        public static final int transition_transform = 0x7f0a0687;
        public static final int transparentDark = 0x7f0a0688;
        public static final int transparentLight = 0x7f0a0689;
        public static final int triangle = 0x7f0a068a;
        /**
         * The tv_ entries are scattered. tv_content and tv_content_cb are adjacent at 0x7f0a069e
         * and 0x7f0a069f, but tv_error_msg_pwd jumps to 0x7f0a06b4. The step from tv_phone_number
         * to tv_title is 0x1d, so arithmetic between these fields gives no meaningful result.
         */
        public static final int tv_content = 0x7f0a069e;
        public static final int tv_content_cb = 0x7f0a069f;
        public static final int tv_error_msg_pwd = 0x7f0a06b4;
        public static final int tv_extend_pwd = 0x7f0a06b6;
        public static final int tv_face_select_bank_card = 0x7f0a06b7;
        public static final int tv_face_verify_bank_info = 0x7f0a06b8;
        public static final int tv_loading = 0x7f0a06ce;
        public static final int tv_other_login_way = 0x7f0a06e9;
        public static final int tv_page_title = 0x7f0a06eb;
        public static final int tv_phone_number = 0x7f0a06f0;
        public static final int tv_title = 0x7f0a070d;
        public static final int tv_user_name = 0x7f0a0721;
        public static final int unchecked = 0x7f0a0729;
        public static final int uniform = 0x7f0a072a;
        public static final int unit = 0x7f0a0730;
        public static final int unlabeled = 0x7f0a0731;
        public static final int up = 0x7f0a0732;
        public static final int useLogo = 0x7f0a0736;
        public static final int userId = 0x7f0a0737;
        public static final int user_agreement_checkbox = 0x7f0a0738;
        public static final int user_agreement_hint = 0x7f0a0739;
        public static final int user_guide_tip = 0x7f0a073a;
        public static final int user_id = 0x7f0a073b;
        public static final int valid_date = 0x7f0a074f;
        public static final int valid_date_error_tip = 0x7f0a0751;
        public static final int valid_date_row = 0x7f0a0754;
        public static final int verify_ProgressBar = 0x7f0a0759;
        public static final int verify_code = 0x7f0a075a;
        public static final int verify_code_login = 0x7f0a075b;
        public static final int verify_result_content_desc = 0x7f0a075c;
        public static final int verify_result_content_icon = 0x7f0a075d;
        public static final int verify_result_content_title = 0x7f0a075e;
        public static final int verify_webView = 0x7f0a075f;
        public static final int vertical_only = 0x7f0a0765;
        public static final int video = 0x7f0a0766;
        public static final int view_custom = 0x7f0a0769;
        public static final int view_host = 0x7f0a076a;
        public static final int view_offset_helper = 0x7f0a076c;
        public static final int view_transition = 0x7f0a076e;
        /**
         * The four view_tree entries are consecutive, 0x7f0a076f to 0x7f0a0772, ordered by the
         * word after view_tree_.
         */
        public static final int view_tree_lifecycle_owner = 0x7f0a076f;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0770;
        public static final int view_tree_saved_state_registry_owner = 0x7f0a0771;
        public static final int view_tree_view_model_store_owner = 0x7f0a0772;
        public static final int visible = 0x7f0a0774;
        public static final int visible_removing_fragment_view_tag = 0x7f0a0775;
        /**
         * web_container at 0x7f0a07b4 follows visible_removing_fragment_view_tag at 0x7f0a0775, so
         * the 62 values between them are held by no field.
         */
        public static final int web_container = 0x7f0a07b4;
        public static final int web_view_error_page = 0x7f0a07b5;
        public static final int west = 0x7f0a07b7;
        public static final int window_size_change_executor = 0x7f0a07b9;
        public static final int withText = 0x7f0a07ba;
        public static final int withinBounds = 0x7f0a07bb;
        public static final int wrap = 0x7f0a07bc;
        public static final int wrap_content = 0x7f0a07bd;
        public static final int wrap_content_constrained = 0x7f0a07be;
        public static final int wrapper = 0x7f0a07bf;
        /**
         * x_left and x_right are adjacent at 0x7f0a07c1 and 0x7f0a07c2, and year follows nine
         * values later at 0x7f0a07cb.
         */
        public static final int x_left = 0x7f0a07c1;
        public static final int x_right = 0x7f0a07c2;
        public static final int year = 0x7f0a07cb;
        /**
         * zero_corner_chip holds the highest value, 0x7f0a07cc, or 2131363788 in decimal. That is
         * below Integer.MAX_VALUE (2147483647), so every entry is a positive int. No field holds
         * 0, so a zero int never equals any entry.
         */
        public static final int zero_corner_chip = 0x7f0a07cc;

        /**
         * The empty private constructor is the class's only constructor. It blocks instantiation
         * from outside and, together with final, leaves only static access to the fields.
         */
        private R$id() {
        }
    }
