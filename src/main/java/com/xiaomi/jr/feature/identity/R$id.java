/*
 * Holds one named int constant per view id in this package, for layouts and code to look up and
 * tag views. The class is final with a private constructor and has no methods, so it carries no
 * state beyond these fixed values. The constants hold distinct values, and from accelerate down to
 * x_right they rise strictly in the order listed.
 */
package com.xiaomi.jr.feature.identity;

import androidx.annotation.IdRes;

/**
 * The final modifier together with the private constructor leaves this class as a holder of static
 * constants only. Because each field is a static final int with a constant initializer, Java
 * copies its value into every class that reads it when that class is compiled. Changing a value
 * here therefore does not reach code that was already compiled against the old one until that code
 * is rebuilt.
 */
public final class R$id {

    /**
     * The IdRes annotation lets lint flag places where an int that is not marked as an id is
     * passed to an IdRes parameter, or where one of these ids goes where a different kind of
     * resource is expected. Every constant in this class has the same upper 16 bits, 0x7f0a, and
     * only the low 16 bits tell them apart. Here the low half is 0x0011.
     */
    @IdRes
    public static final int accelerate = 0x7f0a0011;

    @IdRes
    public static final int accessibility_action_clickable_span = 0x7f0a0012;

    /**
     * This begins a run of 32 constants, accessibility_custom_action_0 through
     * accessibility_custom_action_31, with consecutive values from 0x7f0a0013 to 0x7f0a0032. They
     * are ordered as text, not as numbers, so suffix 10 comes right after suffix 1.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 0x7f0a0013;

    @IdRes
    public static final int accessibility_custom_action_1 = 0x7f0a0014;

    /**
     * Suffix 10 comes right after suffix 1 in text order, so it takes 0x7f0a0015, one above
     * accessibility_custom_action_1 at 0x7f0a0014. The id for suffix N therefore cannot be found
     * as accessibility_custom_action_0 plus N. For example, 0x7f0a0013 plus 10 gives 0x7f0a001d,
     * which is accessibility_custom_action_18.
     */
    @IdRes
    public static final int accessibility_custom_action_10 = 0x7f0a0015;

    @IdRes
    public static final int accessibility_custom_action_11 = 0x7f0a0016;

    @IdRes
    public static final int accessibility_custom_action_12 = 0x7f0a0017;

    @IdRes
    public static final int accessibility_custom_action_13 = 0x7f0a0018;

    @IdRes
    public static final int accessibility_custom_action_14 = 0x7f0a0019;

    @IdRes
    public static final int accessibility_custom_action_15 = 0x7f0a001a;

    @IdRes
    public static final int accessibility_custom_action_16 = 0x7f0a001b;

    @IdRes
    public static final int accessibility_custom_action_17 = 0x7f0a001c;

    @IdRes
    public static final int accessibility_custom_action_18 = 0x7f0a001d;

    @IdRes
    public static final int accessibility_custom_action_19 = 0x7f0a001e;

    /**
     * Suffix 2 only comes after suffixes 10 through 19, so its value is 0x7f0a001f and not
     * 0x7f0a0015. Code that loops over these ids must name each constant, or keep its own table of
     * them, rather than add an offset to a base value.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 0x7f0a001f;

    @IdRes
    public static final int accessibility_custom_action_20 = 0x7f0a0020;

    @IdRes
    public static final int accessibility_custom_action_21 = 0x7f0a0021;

    @IdRes
    public static final int accessibility_custom_action_22 = 0x7f0a0022;

    @IdRes
    public static final int accessibility_custom_action_23 = 0x7f0a0023;

    @IdRes
    public static final int accessibility_custom_action_24 = 0x7f0a0024;

    @IdRes
    public static final int accessibility_custom_action_25 = 0x7f0a0025;

    @IdRes
    public static final int accessibility_custom_action_26 = 0x7f0a0026;

    @IdRes
    public static final int accessibility_custom_action_27 = 0x7f0a0027;

    @IdRes
    public static final int accessibility_custom_action_28 = 0x7f0a0028;

    @IdRes
    public static final int accessibility_custom_action_29 = 0x7f0a0029;

    @IdRes
    public static final int accessibility_custom_action_3 = 0x7f0a002a;

    @IdRes
    public static final int accessibility_custom_action_30 = 0x7f0a002b;

    @IdRes
    public static final int accessibility_custom_action_31 = 0x7f0a002c;

    @IdRes
    public static final int accessibility_custom_action_4 = 0x7f0a002d;

    @IdRes
    public static final int accessibility_custom_action_5 = 0x7f0a002e;

    @IdRes
    public static final int accessibility_custom_action_6 = 0x7f0a002f;

    @IdRes
    public static final int accessibility_custom_action_7 = 0x7f0a0030;

    @IdRes
    public static final int accessibility_custom_action_8 = 0x7f0a0031;

    @IdRes
    public static final int accessibility_custom_action_9 = 0x7f0a0032;

    /**
     * The value jumps from 0x7f0a0032 to 0x7f0a0035, skipping two. Values are unique and rising,
     * but they are not contiguous, so a neighbour's value cannot be found by adding or subtracting
     * one.
     */
    @IdRes
    public static final int action0 = 0x7f0a0035;

    /**
     * Uppercase letters sort before the underscore by code point, so actionDown, actionDownUp and
     * actionUp come before action_bar, and their values are lower as well.
     */
    @IdRes
    public static final int actionDown = 0x7f0a0036;

    @IdRes
    public static final int actionDownUp = 0x7f0a0037;

    @IdRes
    public static final int actionUp = 0x7f0a0038;

    @IdRes
    public static final int action_bar = 0x7f0a003a;

    @IdRes
    public static final int action_bar_activity_content = 0x7f0a003b;

    @IdRes
    public static final int action_bar_container = 0x7f0a003c;

    @IdRes
    public static final int action_bar_root = 0x7f0a003d;

    @IdRes
    public static final int action_bar_spinner = 0x7f0a003e;

    @IdRes
    public static final int action_bar_subtitle = 0x7f0a003f;

    @IdRes
    public static final int action_bar_title = 0x7f0a0040;

    @IdRes
    public static final int action_container = 0x7f0a0041;

    @IdRes
    public static final int action_context_bar = 0x7f0a0042;

    @IdRes
    public static final int action_divider = 0x7f0a0043;

    /**
     * action_divider is 0x7f0a0043 and this one is 0x7f0a0045, so 0x7f0a0044 is not held by any
     * constant here. Comparisons should test for equality with a named constant, never for
     * membership in a numeric range.
     */
    @IdRes
    public static final int action_image = 0x7f0a0045;

    @IdRes
    public static final int action_menu_divider = 0x7f0a0046;

    @IdRes
    public static final int action_menu_presenter = 0x7f0a0047;

    @IdRes
    public static final int action_mode_bar = 0x7f0a0048;

    @IdRes
    public static final int action_mode_bar_stub = 0x7f0a0049;

    @IdRes
    public static final int action_mode_close_button = 0x7f0a004a;

    @IdRes
    public static final int action_text = 0x7f0a004b;

    @IdRes
    public static final int actionbar1_wrapper = 0x7f0a004c;

    @IdRes
    public static final int actionbar2_wrapper = 0x7f0a004d;

    @IdRes
    public static final int actionbar_wrapper = 0x7f0a0050;

    @IdRes
    public static final int actions = 0x7f0a0051;

    @IdRes
    public static final int activity_chooser_view_content = 0x7f0a0052;

    /**
     * After add at 0x7f0a0054, the next value, agreement_view, is 0x7f0a0065, a gap of seventeen.
     * Gaps like this one are common across the list.
     */
    @IdRes
    public static final int add = 0x7f0a0054;

    @IdRes
    public static final int agreement_view = 0x7f0a0065;

    /**
     * agreement_view_for_double and agreement_view_for_single follow agreement_view with
     * consecutive values 0x7f0a0066 and 0x7f0a0067.
     */
    @IdRes
    public static final int agreement_view_for_double = 0x7f0a0066;

    @IdRes
    public static final int agreement_view_for_single = 0x7f0a0067;

    @IdRes
    public static final int alertTitle = 0x7f0a006a;

    @IdRes
    public static final int aligned = 0x7f0a006c;

    @IdRes
    public static final int all = 0x7f0a006d;

    @IdRes
    public static final int allStates = 0x7f0a006e;

    @IdRes
    public static final int always = 0x7f0a006f;

    @IdRes
    public static final int animateToEnd = 0x7f0a0073;

    @IdRes
    public static final int animateToStart = 0x7f0a0074;

    @IdRes
    public static final int antiClockwise = 0x7f0a0079;

    @IdRes
    public static final int anticipate = 0x7f0a007a;

    @IdRes
    public static final int area = 0x7f0a007f;

    @IdRes
    public static final int area_code = 0x7f0a0080;

    @IdRes
    public static final int arrow = 0x7f0a0081;

    @IdRes
    public static final int asConfigured = 0x7f0a0082;

    @IdRes
    public static final int async = 0x7f0a0083;

    @IdRes
    public static final int auto = 0x7f0a008a;

    @IdRes
    public static final int autoComplete = 0x7f0a008b;

    @IdRes
    public static final int autoCompleteToEnd = 0x7f0a008c;

    @IdRes
    public static final int autoCompleteToStart = 0x7f0a008d;

    @IdRes
    public static final int back = 0x7f0a0091;

    @IdRes
    public static final int base_content_root_view = 0x7f0a00b6;

    @IdRes
    public static final int baseline = 0x7f0a00b7;

    @IdRes
    public static final int beginning = 0x7f0a00b9;

    @IdRes
    public static final int bestChoice = 0x7f0a00ba;

    @IdRes
    public static final int big = 0x7f0a00bb;

    @IdRes
    public static final int blocking = 0x7f0a00c2;

    @IdRes
    public static final int bottom = 0x7f0a00c4;

    @IdRes
    public static final int bottom_button_layout = 0x7f0a00c8;

    @IdRes
    public static final int bottom_left_button = 0x7f0a00cb;

    @IdRes
    public static final int bottom_right_button = 0x7f0a00ce;

    @IdRes
    public static final int bounce = 0x7f0a00d0;

    @IdRes
    public static final int btn_copy_link = 0x7f0a00ea;

    @IdRes
    public static final int btn_login_register = 0x7f0a00f0;

    @IdRes
    public static final int btn_retry = 0x7f0a00f7;

    @IdRes
    public static final int buttonPanel = 0x7f0a0102;

    @IdRes
    public static final int button_group = 0x7f0a0107;

    @IdRes
    public static final int button_layout = 0x7f0a0109;

    @IdRes
    public static final int buttons = 0x7f0a0113;

    @IdRes
    public static final int callMeasure = 0x7f0a0117;

    @IdRes
    public static final int camera_view = 0x7f0a011b;

    @IdRes
    public static final int can_not_receive_verify_code = 0x7f0a011c;

    @IdRes
    public static final int cancel = 0x7f0a011d;

    @IdRes
    public static final int cancel_action = 0x7f0a011f;

    @IdRes
    public static final int cancel_button = 0x7f0a0120;

    @IdRes
    public static final int captcha = 0x7f0a0122;

    @IdRes
    public static final int captcha_image = 0x7f0a0123;

    @IdRes
    public static final int card_sub_title = 0x7f0a013a;

    @IdRes
    public static final int card_title = 0x7f0a013c;

    @IdRes
    public static final int card_title_avatar = 0x7f0a013d;

    @IdRes
    public static final int carryVelocity = 0x7f0a0143;

    @IdRes
    public static final int center = 0x7f0a014a;

    @IdRes
    public static final int chain = 0x7f0a0150;

    @IdRes
    public static final int chain2 = 0x7f0a0151;

    @IdRes
    public static final int check_box = 0x7f0a0156;

    @IdRes
    public static final int checkbox = 0x7f0a015c;

    @IdRes
    public static final int checked = 0x7f0a015e;

    @IdRes
    public static final int chronometer = 0x7f0a0166;

    @IdRes
    public static final int clear_all = 0x7f0a0172;

    @IdRes
    public static final int clockwise = 0x7f0a017a;

    @IdRes
    public static final int close = 0x7f0a017b;

    @IdRes
    public static final int close_dialog = 0x7f0a017c;

    @IdRes
    public static final int close_imageview = 0x7f0a017d;

    @IdRes
    public static final int closest = 0x7f0a017e;

    @IdRes
    public static final int collapseActionView = 0x7f0a0181;

    @IdRes
    public static final int complete_button = 0x7f0a0184;

    @IdRes
    public static final int confirm = 0x7f0a0186;

    @IdRes
    public static final int constraint = 0x7f0a018e;

    @IdRes
    public static final int container = 0x7f0a018f;

    @IdRes
    public static final int content = 0x7f0a0191;

    @IdRes
    public static final int contentPanel = 0x7f0a0192;

    @IdRes
    public static final int content_wrapper = 0x7f0a0197;

    @IdRes
    public static final int continuousVelocity = 0x7f0a0199;

    @IdRes
    public static final int cos = 0x7f0a019d;

    @IdRes
    public static final int country_code = 0x7f0a019f;

    @IdRes
    public static final int country_code_number = 0x7f0a01a0;

    @IdRes
    public static final int country_name = 0x7f0a01a1;

    @IdRes
    public static final int currentState = 0x7f0a01af;

    @IdRes
    public static final int custom = 0x7f0a01b0;

    @IdRes
    public static final int customPanel = 0x7f0a01b1;

    @IdRes
    public static final int decelerate = 0x7f0a01cc;

    @IdRes
    public static final int decelerateAndComplete = 0x7f0a01cd;

    @IdRes
    public static final int decor_content_parent = 0x7f0a01d2;

    @IdRes
    public static final int default_activity_button = 0x7f0a01d3;

    @IdRes
    public static final int deltaRelative = 0x7f0a01d9;

    @IdRes
    public static final int dialog_button = 0x7f0a01f7;

    @IdRes
    public static final int disableHome = 0x7f0a01fe;

    @IdRes
    public static final int double_phone_account = 0x7f0a020e;

    @IdRes
    public static final int double_phone_account_top_iv = 0x7f0a020f;

    /**
     * dragAnticlockwise through dragUp form a run of eight consecutive values, from 0x7f0a0210 to
     * 0x7f0a0217, in the same order as their names.
     */
    @IdRes
    public static final int dragAnticlockwise = 0x7f0a0210;

    @IdRes
    public static final int dragClockwise = 0x7f0a0211;

    @IdRes
    public static final int dragDown = 0x7f0a0212;

    @IdRes
    public static final int dragEnd = 0x7f0a0213;

    @IdRes
    public static final int dragLeft = 0x7f0a0214;

    @IdRes
    public static final int dragRight = 0x7f0a0215;

    @IdRes
    public static final int dragStart = 0x7f0a0216;

    @IdRes
    public static final int dragUp = 0x7f0a0217;

    @IdRes
    public static final int easeIn = 0x7f0a0223;

    @IdRes
    public static final int easeInOut = 0x7f0a0224;

    @IdRes
    public static final int easeOut = 0x7f0a0225;

    @IdRes
    public static final int east = 0x7f0a0226;

    @IdRes
    public static final int edit_query = 0x7f0a022a;

    /**
     * end, end_padder, end_view_container and end_views take 0x7f0a023b, 0x7f0a023d, 0x7f0a023e
     * and 0x7f0a023f. The skipped 0x7f0a023c shows that even a group sharing a prefix can have
     * holes.
     */
    @IdRes
    public static final int end = 0x7f0a023b;

    @IdRes
    public static final int end_padder = 0x7f0a023d;

    @IdRes
    public static final int end_view_container = 0x7f0a023e;

    @IdRes
    public static final int end_views = 0x7f0a023f;

    @IdRes
    public static final int expand_activities_button = 0x7f0a0252;

    @IdRes
    public static final int expanded_menu = 0x7f0a0254;

    @IdRes
    public static final int extra_padding_area_code = 0x7f0a025e;

    @IdRes
    public static final int fast_indexer = 0x7f0a0269;

    @IdRes
    public static final int fast_indexer_high_light = 0x7f0a026a;

    @IdRes
    public static final int fast_indexer_list = 0x7f0a026b;

    @IdRes
    public static final int find_password = 0x7f0a0280;

    @IdRes
    public static final int fixed = 0x7f0a0293;

    @IdRes
    public static final int fl_content = 0x7f0a0294;

    @IdRes
    public static final int flip = 0x7f0a0299;

    @IdRes
    public static final int floating = 0x7f0a029d;

    @IdRes
    public static final int footer_wrapper = 0x7f0a02a1;

    @IdRes
    public static final int forever = 0x7f0a02a4;

    @IdRes
    public static final int forget_password = 0x7f0a02a6;

    @IdRes
    public static final int fragment = 0x7f0a02ab;

    @IdRes
    public static final int fragment_container_view_tag = 0x7f0a02ad;

    @IdRes
    public static final int frost = 0x7f0a02b2;

    @IdRes
    public static final int get_login_type = 0x7f0a02b6;

    @IdRes
    public static final int glide_custom_view_target_tag = 0x7f0a02b9;

    @IdRes
    public static final int gone = 0x7f0a02ba;

    @IdRes
    public static final int goto_h5_register = 0x7f0a02bb;

    @IdRes
    public static final int group_divider = 0x7f0a02be;

    @IdRes
    public static final int header_wrapper = 0x7f0a02ce;

    @IdRes
    public static final int help = 0x7f0a02cf;

    @IdRes
    public static final int holoDark = 0x7f0a02d4;

    @IdRes
    public static final int holoLight = 0x7f0a02d5;

    @IdRes
    public static final int home = 0x7f0a02d6;

    @IdRes
    public static final int homeAsUp = 0x7f0a02d7;

    @IdRes
    public static final int honorRequest = 0x7f0a02d9;

    @IdRes
    public static final int horizontal_only = 0x7f0a02dc;

    @IdRes
    public static final int icon = 0x7f0a02f9;

    @IdRes
    public static final int icon1 = 0x7f0a02fa;

    @IdRes
    public static final int icon2 = 0x7f0a02fb;

    @IdRes
    public static final int icon_group = 0x7f0a02fd;

    @IdRes
    public static final int id_privacy_message_textview = 0x7f0a0309;

    @IdRes
    public static final int id_privacy_user_agreement_checkbox = 0x7f0a030a;

    /**
     * idcard_action_bar is 0x7f0a030b and idcard_mask is 0x7f0a030d, so neighbours with a shared
     * prefix also skip values.
     */
    @IdRes
    public static final int idcard_action_bar = 0x7f0a030b;

    @IdRes
    public static final int idcard_mask = 0x7f0a030d;

    @IdRes
    public static final int idcard_mask_border = 0x7f0a030e;

    @IdRes
    public static final int idcard_mask_border_decorator = 0x7f0a030f;

    @IdRes
    public static final int identity_has_bound_hint_stub = 0x7f0a0311;

    @IdRes
    public static final int ifRoom = 0x7f0a0312;

    @IdRes
    public static final int ignore = 0x7f0a0313;

    @IdRes
    public static final int ignoreRequest = 0x7f0a0314;

    @IdRes
    public static final int image = 0x7f0a0316;

    @IdRes
    public static final int image_user_avatar = 0x7f0a0320;

    @IdRes
    public static final int immediateStop = 0x7f0a0324;

    @IdRes
    public static final int included = 0x7f0a032d;

    @IdRes
    public static final int info = 0x7f0a032e;

    @IdRes
    public static final int input = 0x7f0a0330;

    @IdRes
    public static final int invisible = 0x7f0a033e;

    @IdRes
    public static final int italic = 0x7f0a0344;

    @IdRes
    public static final int iv_user_avatar = 0x7f0a0371;

    @IdRes
    public static final int jumpToEnd = 0x7f0a0373;

    @IdRes
    public static final int jumpToStart = 0x7f0a0374;

    @IdRes
    public static final int layout = 0x7f0a038c;

    @IdRes
    public static final int left = 0x7f0a038d;

    @IdRes
    public static final int line1 = 0x7f0a0396;

    @IdRes
    public static final int line3 = 0x7f0a0397;

    @IdRes
    public static final int linear = 0x7f0a0398;

    @IdRes
    public static final int listMode = 0x7f0a03a0;

    @IdRes
    public static final int list_item = 0x7f0a03a2;

    @IdRes
    public static final int loading_text = 0x7f0a03d5;

    @IdRes
    public static final int login = 0x7f0a03da;

    @IdRes
    public static final int login_activity_content = 0x7f0a03db;

    @IdRes
    public static final int login_id = 0x7f0a03dc;

    @IdRes
    public static final int login_or_register = 0x7f0a03dd;

    @IdRes
    public static final int login_other = 0x7f0a03de;

    @IdRes
    public static final int main_title = 0x7f0a03e5;

    @IdRes
    public static final int mask = 0x7f0a03ed;

    @IdRes
    public static final int mask_background = 0x7f0a03ee;

    @IdRes
    public static final int match_constraint = 0x7f0a03f1;

    @IdRes
    public static final int match_parent = 0x7f0a03f2;

    @IdRes
    public static final int media_actions = 0x7f0a040a;

    @IdRes
    public static final int message = 0x7f0a0412;

    @IdRes
    public static final int message_textview = 0x7f0a0415;

    @IdRes
    public static final int mi_logo = 0x7f0a0416;

    @IdRes
    public static final int middle = 0x7f0a0417;

    @IdRes
    public static final int motion_base = 0x7f0a042b;

    @IdRes
    public static final int multiply = 0x7f0a0445;

    @IdRes
    public static final int negative = 0x7f0a0451;

    @IdRes
    public static final int network_error_layout = 0x7f0a0454;

    @IdRes
    public static final int neutral = 0x7f0a0455;

    @IdRes
    public static final int never = 0x7f0a0456;

    @IdRes
    public static final int neverCompleteToEnd = 0x7f0a0457;

    @IdRes
    public static final int neverCompleteToStart = 0x7f0a0458;

    @IdRes
    public static final int nick_name = 0x7f0a045e;

    @IdRes
    public static final int noState = 0x7f0a0460;

    @IdRes
    public static final int none = 0x7f0a0461;

    @IdRes
    public static final int normal = 0x7f0a0462;

    @IdRes
    public static final int north = 0x7f0a0466;

    @IdRes
    public static final int notification_background = 0x7f0a0468;

    @IdRes
    public static final int notification_main_column = 0x7f0a0469;

    @IdRes
    public static final int notification_main_column_container = 0x7f0a046a;

    @IdRes
    public static final int off = 0x7f0a046f;

    @IdRes
    public static final int ok_button = 0x7f0a0470;

    @IdRes
    public static final int on = 0x7f0a0471;

    @IdRes
    public static final int opaque = 0x7f0a0476;

    @IdRes
    public static final int overshoot = 0x7f0a048e;

    @IdRes
    public static final int packed = 0x7f0a048f;

    @IdRes
    public static final int page = 0x7f0a0491;

    @IdRes
    public static final int page_footer = 0x7f0a0492;

    @IdRes
    public static final int page_header = 0x7f0a0493;

    @IdRes
    public static final int page_header_title = 0x7f0a0494;

    @IdRes
    public static final int parent = 0x7f0a0497;

    @IdRes
    public static final int parentPanel = 0x7f0a0498;

    @IdRes
    public static final int parentRelative = 0x7f0a0499;

    @IdRes
    public static final int passport_confirm = 0x7f0a049c;

    @IdRes
    public static final int password = 0x7f0a049d;

    @IdRes
    public static final int password_login = 0x7f0a049e;

    @IdRes
    public static final int password_visible = 0x7f0a04a0;

    @IdRes
    public static final int path = 0x7f0a04a1;

    @IdRes
    public static final int pathRelative = 0x7f0a04a2;

    @IdRes
    public static final int pb_loading = 0x7f0a04ac;

    @IdRes
    public static final int percent = 0x7f0a04af;

    @IdRes
    public static final int phone = 0x7f0a04b2;

    @IdRes
    public static final int phoneNumber = 0x7f0a04b3;

    @IdRes
    public static final int phone_account_card = 0x7f0a04b4;

    @IdRes
    public static final int phone_account_card_1 = 0x7f0a04b5;

    @IdRes
    public static final int phone_account_card_2 = 0x7f0a04b6;

    @IdRes
    public static final int pick_from_album_textview = 0x7f0a04ba;

    @IdRes
    public static final int pick_preview_imageview = 0x7f0a04c1;

    @IdRes
    public static final int position = 0x7f0a04c7;

    @IdRes
    public static final int positive = 0x7f0a04c8;

    @IdRes
    public static final int postLayout = 0x7f0a04ca;

    /**
     * pref_account_avatar through pref_account_user_phone fill seven consecutive values,
     * 0x7f0a04cb to 0x7f0a04d1, in name order.
     */
    @IdRes
    public static final int pref_account_avatar = 0x7f0a04cb;

    @IdRes
    public static final int pref_account_password = 0x7f0a04cc;

    @IdRes
    public static final int pref_account_user_email = 0x7f0a04cd;

    @IdRes
    public static final int pref_account_user_gender = 0x7f0a04ce;

    @IdRes
    public static final int pref_account_user_id = 0x7f0a04cf;

    @IdRes
    public static final int pref_account_user_name = 0x7f0a04d0;

    @IdRes
    public static final int pref_account_user_phone = 0x7f0a04d1;

    @IdRes
    public static final int preview_mask_result_view = 0x7f0a04d5;

    /**
     * The six privacy_picture_hint constants alternate icon and txt for hints 1, 2 and 3, taking
     * consecutive values from 0x7f0a04d8 to 0x7f0a04dd. For example, hint2_icon is 0x7f0a04da and
     * hint2_txt is 0x7f0a04db.
     */
    @IdRes
    public static final int privacy_picture_hint1_icon = 0x7f0a04d8;

    @IdRes
    public static final int privacy_picture_hint1_txt = 0x7f0a04d9;

    @IdRes
    public static final int privacy_picture_hint2_icon = 0x7f0a04da;

    @IdRes
    public static final int privacy_picture_hint2_txt = 0x7f0a04db;

    @IdRes
    public static final int privacy_picture_hint3_icon = 0x7f0a04dc;

    @IdRes
    public static final int privacy_picture_hint3_txt = 0x7f0a04dd;

    @IdRes
    public static final int privacy_title = 0x7f0a04de;

    @IdRes
    public static final int progress = 0x7f0a04df;

    @IdRes
    public static final int progress_bar = 0x7f0a04e0;

    @IdRes
    public static final int progress_circular = 0x7f0a04e2;

    @IdRes
    public static final int progress_horizontal = 0x7f0a04e3;

    @IdRes
    public static final int query_phone_account = 0x7f0a04ef;

    @IdRes
    public static final int query_skip = 0x7f0a04f0;

    @IdRes
    public static final int radio = 0x7f0a04f4;

    @IdRes
    public static final int rectangles = 0x7f0a04fe;

    @IdRes
    public static final int rescan_button = 0x7f0a050b;

    @IdRes
    public static final int resend_timer = 0x7f0a050d;

    @IdRes
    public static final int retake_button = 0x7f0a0510;

    @IdRes
    public static final int reverseSawtooth = 0x7f0a0517;

    @IdRes
    public static final int rich_text_render = 0x7f0a0518;

    @IdRes
    public static final int right = 0x7f0a0519;

    @IdRes
    public static final int right_icon = 0x7f0a051d;

    @IdRes
    public static final int right_side = 0x7f0a051f;

    @IdRes
    public static final int root = 0x7f0a0536;

    @IdRes
    public static final int rotate_tips = 0x7f0a0539;

    @IdRes
    public static final int sawtooth = 0x7f0a0543;

    @IdRes
    public static final int scan_instruction = 0x7f0a0548;

    @IdRes
    public static final int scan_line = 0x7f0a0549;

    @IdRes
    public static final int scan_state_textview = 0x7f0a054d;

    @IdRes
    public static final int scan_tips_imageview = 0x7f0a054f;

    @IdRes
    public static final int scan_tips_layout = 0x7f0a0550;

    @IdRes
    public static final int scan_tips_textview = 0x7f0a0551;

    @IdRes
    public static final int scanner = 0x7f0a0553;

    @IdRes
    public static final int screen = 0x7f0a0557;

    @IdRes
    public static final int scrollIndicatorDown = 0x7f0a055a;

    @IdRes
    public static final int scrollIndicatorUp = 0x7f0a055b;

    @IdRes
    public static final int scrollView = 0x7f0a055c;

    /**
     * The five constants from here to 0x7f0a056d are consecutive, starting at 0x7f0a0569.
     */
    @IdRes
    public static final int sdk_facebook_auth = 0x7f0a0569;

    @IdRes
    public static final int sdk_google_auth = 0x7f0a056a;

    @IdRes
    public static final int sdk_qq_auth = 0x7f0a056b;

    @IdRes
    public static final int sdk_wechat_auth = 0x7f0a056c;

    @IdRes
    public static final int sdk_weibo_auth = 0x7f0a056d;

    @IdRes
    public static final int search_badge = 0x7f0a056e;

    @IdRes
    public static final int search_bar = 0x7f0a056f;

    @IdRes
    public static final int search_button = 0x7f0a0572;

    @IdRes
    public static final int search_close_btn = 0x7f0a0573;

    @IdRes
    public static final int search_edit_frame = 0x7f0a0574;

    @IdRes
    public static final int search_go_btn = 0x7f0a0575;

    @IdRes
    public static final int search_mag_icon = 0x7f0a0576;

    @IdRes
    public static final int search_plate = 0x7f0a0577;

    @IdRes
    public static final int search_src_text = 0x7f0a0578;

    @IdRes
    public static final int search_voice_btn = 0x7f0a0579;

    @IdRes
    public static final int section_header = 0x7f0a057d;

    @IdRes
    public static final int section_header_layout = 0x7f0a057e;

    @IdRes
    public static final int select_dialog_listview = 0x7f0a0583;

    @IdRes
    public static final int send_phone = 0x7f0a0587;

    /**
     * The constants with this prefix take consecutive values from 0x7f0a0588 through 0x7f0a059c,
     * and the four loading_image ones that follow continue to 0x7f0a05a0.
     */
    @IdRes
    public static final int sensors_analytics_debug_mode_cancel = 0x7f0a0588;

    @IdRes
    public static final int sensors_analytics_debug_mode_message = 0x7f0a0589;

    @IdRes
    public static final int sensors_analytics_debug_mode_only = 0x7f0a058a;

    @IdRes
    public static final int sensors_analytics_debug_mode_title = 0x7f0a058b;

    @IdRes
    public static final int sensors_analytics_debug_mode_track = 0x7f0a058c;

    @IdRes
    public static final int sensors_analytics_loading = 0x7f0a058d;

    @IdRes
    public static final int sensors_analytics_pairing_code = 0x7f0a058e;

    @IdRes
    public static final int sensors_analytics_rotate_layout = 0x7f0a058f;

    @IdRes
    public static final int sensors_analytics_tag_view_activity = 0x7f0a0590;

    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name = 0x7f0a0591;

    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f0a0592;

    @IdRes
    public static final int sensors_analytics_tag_view_id = 0x7f0a0593;

    @IdRes
    public static final int sensors_analytics_tag_view_ignored = 0x7f0a0594;

    @IdRes
    public static final int sensors_analytics_tag_view_keyboard = 0x7f0a0595;

    @IdRes
    public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f0a0596;

    @IdRes
    public static final int sensors_analytics_tag_view_properties = 0x7f0a0597;

    @IdRes
    public static final int sensors_analytics_tag_view_rn_key = 0x7f0a0598;

    @IdRes
    public static final int sensors_analytics_tag_view_value = 0x7f0a0599;

    @IdRes
    public static final int sensors_analytics_tag_view_webview = 0x7f0a059a;

    @IdRes
    public static final int sensors_analytics_tag_view_webview_visual = 0x7f0a059b;

    @IdRes
    public static final int sensors_analytics_verification_code_title = 0x7f0a059c;

    @IdRes
    public static final int sensorsdata_analytics_loading_image1 = 0x7f0a059d;

    @IdRes
    public static final int sensorsdata_analytics_loading_image2 = 0x7f0a059e;

    @IdRes
    public static final int sensorsdata_analytics_loading_image3 = 0x7f0a059f;

    @IdRes
    public static final int sensorsdata_analytics_loading_image4 = 0x7f0a05a0;

    @IdRes
    public static final int sharedValueSet = 0x7f0a05a7;

    @IdRes
    public static final int sharedValueUnset = 0x7f0a05a8;

    @IdRes
    public static final int shortcut = 0x7f0a05ab;

    @IdRes
    public static final int showCustom = 0x7f0a05ac;

    @IdRes
    public static final int showHome = 0x7f0a05ad;

    @IdRes
    public static final int showTitle = 0x7f0a05ae;

    @IdRes
    public static final int shutter = 0x7f0a05af;

    @IdRes
    public static final int shutter_view = 0x7f0a05b0;

    @IdRes
    public static final int sidebar = 0x7f0a05b1;

    @IdRes
    public static final int sin = 0x7f0a05b4;

    @IdRes
    public static final int single_phone_account = 0x7f0a05b5;

    @IdRes
    public static final int skip_query = 0x7f0a05b8;

    @IdRes
    public static final int skipped = 0x7f0a05b9;

    @IdRes
    public static final int small = 0x7f0a05bc;

    @IdRes
    public static final int sns_list_content = 0x7f0a05cc;

    @IdRes
    public static final int south = 0x7f0a05ce;

    @IdRes
    public static final int space_left = 0x7f0a05cf;

    @IdRes
    public static final int space_right = 0x7f0a05d0;

    @IdRes
    public static final int spacer = 0x7f0a05d1;

    @IdRes
    public static final int special_effects_controller_view_tag = 0x7f0a05d2;

    @IdRes
    public static final int spline = 0x7f0a05dc;

    @IdRes
    public static final int split_action_bar = 0x7f0a05e0;

    @IdRes
    public static final int spread = 0x7f0a05e1;

    @IdRes
    public static final int spread_inside = 0x7f0a05e2;

    @IdRes
    public static final int spring = 0x7f0a05e3;

    @IdRes
    public static final int square = 0x7f0a05e4;

    @IdRes
    public static final int src_atop = 0x7f0a05e5;

    @IdRes
    public static final int src_in = 0x7f0a05e6;

    @IdRes
    public static final int src_over = 0x7f0a05e7;

    @IdRes
    public static final int standard = 0x7f0a05e9;

    @IdRes
    public static final int start = 0x7f0a05ea;

    @IdRes
    public static final int startHorizontal = 0x7f0a05eb;

    @IdRes
    public static final int startVertical = 0x7f0a05ed;

    @IdRes
    public static final int start_view_container = 0x7f0a05ef;

    @IdRes
    public static final int start_views = 0x7f0a05f0;

    @IdRes
    public static final int staticLayout = 0x7f0a05f1;

    @IdRes
    public static final int staticPostLayout = 0x7f0a05f2;

    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0a05f4;

    @IdRes
    public static final int stop = 0x7f0a05f8;

    @IdRes
    public static final int sub_title = 0x7f0a05fc;

    @IdRes
    public static final int submenuarrow = 0x7f0a05fd;

    @IdRes
    public static final int submit_area = 0x7f0a05fe;

    @IdRes
    public static final int summary = 0x7f0a0602;

    /**
     * supportlite_action_bar through supportlite_title2_container hold ten consecutive values,
     * 0x7f0a0604 to 0x7f0a060d. Each title constant sits directly before its container.
     */
    @IdRes
    public static final int supportlite_action_bar = 0x7f0a0604;

    @IdRes
    public static final int supportlite_close = 0x7f0a0605;

    @IdRes
    public static final int supportlite_content = 0x7f0a0606;

    @IdRes
    public static final int supportlite_end_container = 0x7f0a0607;

    @IdRes
    public static final int supportlite_home = 0x7f0a0608;

    @IdRes
    public static final int supportlite_start_container = 0x7f0a0609;

    @IdRes
    public static final int supportlite_title1 = 0x7f0a060a;

    @IdRes
    public static final int supportlite_title1_container = 0x7f0a060b;

    @IdRes
    public static final int supportlite_title2 = 0x7f0a060c;

    @IdRes
    public static final int supportlite_title2_container = 0x7f0a060d;

    @IdRes
    public static final int surfaceview = 0x7f0a060f;

    @IdRes
    public static final int switch_button = 0x7f0a0613;

    @IdRes
    public static final int tabMode = 0x7f0a061a;

    /**
     * tag_accessibility_actions through tag_window_insets_animation_callback hold thirteen
     * consecutive values, 0x7f0a061c to 0x7f0a0628.
     */
    @IdRes
    public static final int tag_accessibility_actions = 0x7f0a061c;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 0x7f0a061d;

    @IdRes
    public static final int tag_accessibility_heading = 0x7f0a061e;

    @IdRes
    public static final int tag_accessibility_pane_title = 0x7f0a061f;

    @IdRes
    public static final int tag_on_apply_window_listener = 0x7f0a0620;

    @IdRes
    public static final int tag_on_receive_content_listener = 0x7f0a0621;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 0x7f0a0622;

    @IdRes
    public static final int tag_screen_reader_focusable = 0x7f0a0623;

    @IdRes
    public static final int tag_state_description = 0x7f0a0624;

    @IdRes
    public static final int tag_transition_group = 0x7f0a0625;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 0x7f0a0626;

    @IdRes
    public static final int tag_unhandled_key_listeners = 0x7f0a0627;

    @IdRes
    public static final int tag_window_insets_animation_callback = 0x7f0a0628;

    @IdRes
    public static final int text = 0x7f0a063a;

    @IdRes
    public static final int text2 = 0x7f0a063b;

    @IdRes
    public static final int textSpacerNoButtons = 0x7f0a063d;

    @IdRes
    public static final int textSpacerNoTitle = 0x7f0a063e;

    @IdRes
    public static final int text_view_user_info = 0x7f0a0653;

    @IdRes
    public static final int time = 0x7f0a065e;

    @IdRes
    public static final int title = 0x7f0a0662;

    @IdRes
    public static final int titleDividerNoCustom = 0x7f0a0664;

    @IdRes
    public static final int title_template = 0x7f0a066c;

    @IdRes
    public static final int title_textview = 0x7f0a066e;

    @IdRes
    public static final int top = 0x7f0a0673;

    @IdRes
    public static final int topPanel = 0x7f0a0675;

    @IdRes
    public static final int transparentDark = 0x7f0a0688;

    @IdRes
    public static final int transparentLight = 0x7f0a0689;

    @IdRes
    public static final int triangle = 0x7f0a068a;

    @IdRes
    public static final int tv_loading = 0x7f0a06ce;

    @IdRes
    public static final int tv_other_login_way = 0x7f0a06e9;

    @IdRes
    public static final int tv_page_title = 0x7f0a06eb;

    @IdRes
    public static final int tv_phone_number = 0x7f0a06f0;

    @IdRes
    public static final int tv_user_name = 0x7f0a0721;

    @IdRes
    public static final int unchecked = 0x7f0a0729;

    @IdRes
    public static final int uniform = 0x7f0a072a;

    @IdRes
    public static final int up = 0x7f0a0732;

    @IdRes
    public static final int useLogo = 0x7f0a0736;

    @IdRes
    public static final int userId = 0x7f0a0737;

    @IdRes
    public static final int user_agreement_checkbox = 0x7f0a0738;

    @IdRes
    public static final int user_agreement_hint = 0x7f0a0739;

    @IdRes
    public static final int user_guide_tip = 0x7f0a073a;

    @IdRes
    public static final int user_id = 0x7f0a073b;

    /**
     * verify_ProgressBar comes before verify_code because the uppercase P sorts before the
     * lowercase c by code point, and its value, 0x7f0a0759, is the lower one.
     */
    @IdRes
    public static final int verify_ProgressBar = 0x7f0a0759;

    @IdRes
    public static final int verify_code = 0x7f0a075a;

    @IdRes
    public static final int verify_code_login = 0x7f0a075b;

    @IdRes
    public static final int verify_result_content_desc = 0x7f0a075c;

    @IdRes
    public static final int verify_result_content_icon = 0x7f0a075d;

    @IdRes
    public static final int verify_result_content_title = 0x7f0a075e;

    @IdRes
    public static final int verify_webView = 0x7f0a075f;

    @IdRes
    public static final int vertical_only = 0x7f0a0765;

    @IdRes
    public static final int view_custom = 0x7f0a0769;

    @IdRes
    public static final int view_host = 0x7f0a076a;

    @IdRes
    public static final int view_transition = 0x7f0a076e;

    @IdRes
    public static final int view_tree_lifecycle_owner = 0x7f0a076f;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 0x7f0a0771;

    @IdRes
    public static final int view_tree_view_model_store_owner = 0x7f0a0772;

    @IdRes
    public static final int visible = 0x7f0a0774;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 0x7f0a0775;

    @IdRes
    public static final int west = 0x7f0a07b7;

    @IdRes
    public static final int window_size_change_executor = 0x7f0a07b9;

    @IdRes
    public static final int withText = 0x7f0a07ba;

    @IdRes
    public static final int wrap = 0x7f0a07bc;

    @IdRes
    public static final int wrap_content = 0x7f0a07bd;

    @IdRes
    public static final int wrap_content_constrained = 0x7f0a07be;

    /**
     * x_left and x_right, at 0x7f0a07c1 and 0x7f0a07c2, hold the two highest values in this class.
     */
    @IdRes
    public static final int x_left = 0x7f0a07c1;

    @IdRes
    public static final int x_right = 0x7f0a07c2;

    /**
     * The four all-uppercase constants from here to the end are listed after x_right, yet their
     * values, from 0x7f0a0006 to 0x7f0a000a, are below accelerate's 0x7f0a0011. This fits
     * uppercase names sorting before lowercase ones by code point. Where a field appears in the
     * source has no effect on its value or its use.
     */
    @IdRes
    public static final int NO_DEBUG = 0x7f0a0006;

    /**
     * SHOW_ALL is 0x7f0a0008, two above NO_DEBUG, and 0x7f0a0007 is not used by any constant here.
     */
    @IdRes
    public static final int SHOW_ALL = 0x7f0a0008;

    /**
     * SHOW_PATH and SHOW_PROGRESS take the consecutive values 0x7f0a0009 and 0x7f0a000a.
     */
    @IdRes
    public static final int SHOW_PATH = 0x7f0a0009;

    @IdRes
    public static final int SHOW_PROGRESS = 0x7f0a000a;

    /**
     * The private constructor blocks instantiation from outside the class, and the class has no
     * instance state to start. Every use goes through the static fields.
     */
    private R$id() {
    }
}
