/*
 * Maps names to the int identifiers of Android ID resources, with one public static final int per
 * name and each one marked with the androidx @IdRes annotation. Callers read a value by its
 * qualified name, such as R$id.title, and pass it to APIs that take a resource ID. Nothing here
 * computes or changes a value at run time. Every field is a final primitive set from a literal, so
 * each is a compile-time constant that javac copies into the classes that use it. The class is
 * final and its only constructor is private, so it acts as a static namespace and cannot be
 * instantiated from outside.
 */
package com.xiaomi.jr.card;

import androidx.annotation.IdRes;

/**
 * This is a table of names to ints and nothing more. Being final blocks subclassing, and the
 * private constructor blocks outside construction. The $ in the class name is an ordinary Java
 * identifier character, so references are spelled R$id.name in source. Because the class is
 * public, code in any package can reach these names through an import of com.xiaomi.jr.card.R$id.
 */
public final class R$id {
    @IdRes
    public static final int BOTTOM_END = 2131361793;
    /**
     * Each value is a compile-time constant, so a class that reads BOTTOM_START stores the literal
     * 2131361794 instead of reading a field. If a number here changes, classes compiled against
     * the old number keep using it until they are recompiled. After editing a value, rebuild every
     * class that references it.
     */
    @IdRes
    public static final int BOTTOM_START = 2131361794;
    /**
     * Values are not contiguous. BOTTOM_START is 2131361794 and NO_DEBUG is 2131361798, a gap of
     * 4. No code may assume that names declared next to each other differ by exactly 1 unless the
     * shown numbers say so.
     */
    @IdRes
    public static final int NO_DEBUG = 2131361798;
    @IdRes
    public static final int SHOW_ALL = 2131361800;
    @IdRes
    public static final int SHOW_PATH = 2131361801;
    @IdRes
    public static final int SHOW_PROGRESS = 2131361802;
    /**
     * TOP_END (2131361804) and TOP_START (2131361805) are adjacent, but SHOW_PROGRESS (2131361802)
     * sits two below TOP_END. Within these upper-case names, the gaps are 1 in some places and 2
     * or 4 in others.
     */
    @IdRes
    public static final int TOP_END = 2131361804;
    @IdRes
    public static final int TOP_START = 2131361805;
    /**
     * The upper-case names above take smaller values than every lower-case name, ending at
     * TOP_START with 2131361805. accelerate, at 2131361809, is the first lower-case name. Renaming
     * any field changes only its Java name, and every reference to the old name then stops
     * compiling, which exposes all callers at build time.
     */
    @IdRes
    public static final int accelerate = 2131361809;
    @IdRes
    public static final int accessibility_action_clickable_span = 2131361810;
    /**
     * The 32 fields accessibility_custom_action_0 through accessibility_custom_action_31 take the
     * values 2131361811 through 2131361842, but in string order of their names (0, 1, 10, 11 … 19,
     * 2, 20 …), not in numeric order. So accessibility_custom_action_0 + 2 gives 2131361813, which
     * is accessibility_custom_action_10, not accessibility_custom_action_2 (2131361823). Look each
     * one up by name rather than by offset.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131361811;
    @IdRes
    public static final int accessibility_custom_action_1 = 2131361812;
    @IdRes
    public static final int accessibility_custom_action_10 = 2131361813;
    @IdRes
    public static final int accessibility_custom_action_11 = 2131361814;
    @IdRes
    public static final int accessibility_custom_action_12 = 2131361815;
    @IdRes
    public static final int accessibility_custom_action_13 = 2131361816;
    @IdRes
    public static final int accessibility_custom_action_14 = 2131361817;
    @IdRes
    public static final int accessibility_custom_action_15 = 2131361818;
    @IdRes
    public static final int accessibility_custom_action_16 = 2131361819;
    @IdRes
    public static final int accessibility_custom_action_17 = 2131361820;
    @IdRes
    public static final int accessibility_custom_action_18 = 2131361821;
    @IdRes
    public static final int accessibility_custom_action_19 = 2131361822;
    /**
     * accessibility_custom_action_2 falls between _19 (2131361822) and _20 (2131361824) in both
     * position and value, which matches the string ordering of the whole series.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2131361823;
    @IdRes
    public static final int accessibility_custom_action_20 = 2131361824;
    @IdRes
    public static final int accessibility_custom_action_21 = 2131361825;
    @IdRes
    public static final int accessibility_custom_action_22 = 2131361826;
    @IdRes
    public static final int accessibility_custom_action_23 = 2131361827;
    @IdRes
    public static final int accessibility_custom_action_24 = 2131361828;
    @IdRes
    public static final int accessibility_custom_action_25 = 2131361829;
    @IdRes
    public static final int accessibility_custom_action_26 = 2131361830;
    @IdRes
    public static final int accessibility_custom_action_27 = 2131361831;
    @IdRes
    public static final int accessibility_custom_action_28 = 2131361832;
    @IdRes
    public static final int accessibility_custom_action_29 = 2131361833;
    /**
     * Following the same ordering, accessibility_custom_action_3 (2131361834) comes after _29
     * (2131361833) and before _30 (2131361835). Numerically it is 23 above _0.
     */
    @IdRes
    public static final int accessibility_custom_action_3 = 2131361834;
    @IdRes
    public static final int accessibility_custom_action_30 = 2131361835;
    @IdRes
    public static final int accessibility_custom_action_31 = 2131361836;
    @IdRes
    public static final int accessibility_custom_action_4 = 2131361837;
    @IdRes
    public static final int accessibility_custom_action_5 = 2131361838;
    @IdRes
    public static final int accessibility_custom_action_6 = 2131361839;
    @IdRes
    public static final int accessibility_custom_action_7 = 2131361840;
    @IdRes
    public static final int accessibility_custom_action_8 = 2131361841;
    /**
     * accessibility_custom_action_9, at 2131361842, closes the series. Its value is _0 + 31, even
     * though the name ends in 9.
     */
    @IdRes
    public static final int accessibility_custom_action_9 = 2131361842;
    /**
     * action0, at 2131361845, sits three above accessibility_custom_action_9 at 2131361842. The
     * two values in between are not declared in this class, so a computed 2131361843 matches no
     * field here.
     */
    @IdRes
    public static final int action0 = 2131361845;
    /**
     * actionDown, actionDownUp and actionUp hold 2131361846, 2131361847 and 2131361848. Because
     * they are final compile-time constants, they can appear directly as case labels in a switch
     * over an int ID, for example case R$id.actionUp:. That would not compile if the fields were
     * not final.
     */
    @IdRes
    public static final int actionDown = 2131361846;
    @IdRes
    public static final int actionDownUp = 2131361847;
    @IdRes
    public static final int actionUp = 2131361848;
    @IdRes
    public static final int action_bar = 2131361850;
    @IdRes
    public static final int action_bar_activity_content = 2131361851;
    @IdRes
    public static final int action_bar_container = 2131361852;
    @IdRes
    public static final int action_bar_root = 2131361853;
    @IdRes
    public static final int action_bar_spinner = 2131361854;
    @IdRes
    public static final int action_bar_subtitle = 2131361855;
    @IdRes
    public static final int action_bar_title = 2131361856;
    @IdRes
    public static final int action_container = 2131361857;
    @IdRes
    public static final int action_context_bar = 2131361858;
    @IdRes
    public static final int action_divider = 2131361859;
    @IdRes
    public static final int action_image = 2131361861;
    @IdRes
    public static final int action_menu_divider = 2131361862;
    @IdRes
    public static final int action_menu_presenter = 2131361863;
    @IdRes
    public static final int action_mode_bar = 2131361864;
    @IdRes
    public static final int action_mode_bar_stub = 2131361865;
    @IdRes
    public static final int action_mode_close_button = 2131361866;
    @IdRes
    public static final int action_text = 2131361867;
    @IdRes
    public static final int actionbar1_wrapper = 2131361868;
    @IdRes
    public static final int actionbar2_wrapper = 2131361869;
    /**
     * actionbar_wrapper is 2131361872, while actionbar1_wrapper and actionbar2_wrapper are
     * 2131361868 and 2131361869. The values 2131361870 and 2131361871 are absent here. Similar
     * names therefore say nothing about whether values are adjacent.
     */
    @IdRes
    public static final int actionbar_wrapper = 2131361872;
    @IdRes
    public static final int actions = 2131361873;
    @IdRes
    public static final int activity_chooser_view_content = 2131361874;
    @IdRes
    public static final int add = 2131361876;
    @IdRes
    public static final int add_button = 2131361880;
    @IdRes
    public static final int add_card_button = 2131361881;
    @IdRes
    public static final int add_card_title = 2131361882;
    @IdRes
    public static final int add_id_card = 2131361884;
    @IdRes
    public static final int add_other_card = 2131361886;
    @IdRes
    public static final int address = 2131361887;
    @IdRes
    public static final int agreement = 2131361890;
    @IdRes
    public static final int agreement_view = 2131361893;
    @IdRes
    public static final int agreement_view_for_double = 2131361894;
    @IdRes
    public static final int agreement_view_for_single = 2131361895;
    @IdRes
    public static final int airstar_item_view = 2131361896;
    /**
     * Java identifiers are case-sensitive. alertTitle (2131361898) and alertTitleHint (2131361899)
     * must be written with exactly this capitalisation, and camel-case names share one numbering
     * sequence with underscore names.
     */
    @IdRes
    public static final int alertTitle = 2131361898;
    @IdRes
    public static final int alertTitleHint = 2131361899;
    @IdRes
    public static final int aligned = 2131361900;
    @IdRes
    public static final int all = 2131361901;
    @IdRes
    public static final int allStates = 2131361902;
    @IdRes
    public static final int always = 2131361903;
    @IdRes
    public static final int animateToEnd = 2131361907;
    @IdRes
    public static final int animateToStart = 2131361908;
    @IdRes
    public static final int antiClockwise = 2131361913;
    @IdRes
    public static final int anticipate = 2131361914;
    @IdRes
    public static final int area = 2131361919;
    @IdRes
    public static final int area_code = 2131361920;
    @IdRes
    public static final int arrow = 2131361921;
    @IdRes
    public static final int asConfigured = 2131361922;
    @IdRes
    public static final int async = 2131361923;
    @IdRes
    public static final int auto = 2131361930;
    @IdRes
    public static final int autoComplete = 2131361931;
    @IdRes
    public static final int autoCompleteToEnd = 2131361932;
    @IdRes
    public static final int autoCompleteToStart = 2131361933;
    @IdRes
    public static final int avatar = 2131361936;
    @IdRes
    public static final int back = 2131361937;
    @IdRes
    public static final int base_content_root_view = 2131361974;
    @IdRes
    public static final int baseline = 2131361975;
    @IdRes
    public static final int beginning = 2131361977;
    @IdRes
    public static final int bestChoice = 2131361978;
    @IdRes
    public static final int big = 2131361979;
    @IdRes
    public static final int blocking = 2131361986;
    @IdRes
    public static final int body = 2131361987;
    /**
     * bottom (2131361988) and BOTTOM_END (2131361793) are separate fields whose values differ by
     * 195. The same holds for top (2131363443) against TOP_START, and for start (2131363306)
     * against SHOW_ALL. Pick the exact name needed, because a near match compiles and silently
     * gives another int.
     */
    @IdRes
    public static final int bottom = 2131361988;
    @IdRes
    public static final int bottom_button_layout = 2131361992;
    @IdRes
    public static final int bottom_left_button = 2131361995;
    @IdRes
    public static final int bottom_right_button = 2131361998;
    @IdRes
    public static final int bounce = 2131362000;
    @IdRes
    public static final int brightness_card_preview = 2131362005;
    @IdRes
    public static final int btn_copy_link = 2131362026;
    @IdRes
    public static final int btn_left = 2131362031;
    @IdRes
    public static final int btn_login_register = 2131362032;
    @IdRes
    public static final int btn_retry = 2131362039;
    @IdRes
    public static final int btn_right = 2131362042;
    @IdRes
    public static final int bubble = 2131362044;
    /**
     * button, button1 and button2 are consecutive at 2131362046, 2131362047 and 2131362048. So
     * buttonN equals button + N for N of 1 and 2. buttonGroup then follows at 2131362049.
     */
    @IdRes
    public static final int button = 2131362046;
    @IdRes
    public static final int button1 = 2131362047;
    @IdRes
    public static final int button2 = 2131362048;
    @IdRes
    public static final int buttonGroup = 2131362049;
    @IdRes
    public static final int buttonPanel = 2131362050;
    @IdRes
    public static final int button_bar = 2131362051;
    @IdRes
    public static final int button_group = 2131362055;
    @IdRes
    public static final int button_layout = 2131362057;
    @IdRes
    public static final int button_retry = 2131362060;
    @IdRes
    public static final int buttons = 2131362067;
    @IdRes
    public static final int callMeasure = 2131362071;
    @IdRes
    public static final int camera_view = 2131362075;
    @IdRes
    public static final int can_not_receive_verify_code = 2131362076;
    @IdRes
    public static final int cancel = 2131362077;
    @IdRes
    public static final int cancel_action = 2131362079;
    @IdRes
    public static final int cancel_button = 2131362080;
    @IdRes
    public static final int captcha = 2131362082;
    @IdRes
    public static final int captcha_image = 2131362083;
    @IdRes
    public static final int card_addition_confirm = 2131362084;
    @IdRes
    public static final int card_addition_content = 2131362085;
    @IdRes
    public static final int card_addition_environment = 2131362086;
    /**
     * card_cell_switch is 2131362088 and card_folder_list_bottom_sheet is 2131362090. Within the
     * card_ names, the gaps vary: card_printer_group (2131362104) is three above
     * card_normal_message (2131362101).
     */
    @IdRes
    public static final int card_cell_switch = 2131362088;
    @IdRes
    public static final int card_folder_list_bottom_sheet = 2131362090;
    @IdRes
    public static final int card_folder_list_fav = 2131362091;
    @IdRes
    public static final int card_folder_list_fav_add = 2131362092;
    @IdRes
    public static final int card_folder_list_guide_arrow = 2131362093;
    @IdRes
    public static final int card_id = 2131362094;
    @IdRes
    public static final int card_info_group = 2131362095;
    @IdRes
    public static final int card_list_view = 2131362096;
    @IdRes
    public static final int card_logo = 2131362097;
    @IdRes
    public static final int card_logo_container = 2131362098;
    @IdRes
    public static final int card_name = 2131362099;
    @IdRes
    public static final int card_normal_add = 2131362100;
    @IdRes
    public static final int card_normal_message = 2131362101;
    @IdRes
    public static final int card_printer_group = 2131362104;
    @IdRes
    public static final int card_send_group = 2131362105;
    @IdRes
    public static final int card_sub_title = 2131362106;
    @IdRes
    public static final int card_title = 2131362108;
    @IdRes
    public static final int card_title_avatar = 2131362109;
    @IdRes
    public static final int carryVelocity = 2131362115;
    @IdRes
    public static final int category = 2131362116;
    @IdRes
    public static final int cell_date_picker = 2131362121;
    @IdRes
    public static final int center = 2131362122;
    @IdRes
    public static final int center_mark = 2131362126;
    @IdRes
    public static final int chain = 2131362128;
    @IdRes
    public static final int chain2 = 2131362129;
    @IdRes
    public static final int check = 2131362132;
    @IdRes
    public static final int check_box = 2131362134;
    @IdRes
    public static final int check_tip_container = 2131362138;
    @IdRes
    public static final int check_tips = 2131362139;
    @IdRes
    public static final int checkbox = 2131362140;
    @IdRes
    public static final int checkboxPanel = 2131362141;
    @IdRes
    public static final int checked = 2131362142;
    @IdRes
    public static final int chip = 2131362143;
    @IdRes
    public static final int chip1 = 2131362144;
    @IdRes
    public static final int chip2 = 2131362145;
    @IdRes
    public static final int chip3 = 2131362146;
    @IdRes
    public static final int chip_group = 2131362147;
    @IdRes
    public static final int choose_lock_pattern = 2131362148;
    @IdRes
    public static final int choose_lock_pattern_mini = 2131362149;
    /**
     * chronometer (2131362150) is followed by the circle_ names at 2131362153 to 2131362156,
     * leaving 2131362151 and 2131362152 unused in this class.
     */
    @IdRes
    public static final int chronometer = 2131362150;
    @IdRes
    public static final int circle_dark = 2131362153;
    @IdRes
    public static final int circle_light = 2131362154;
    @IdRes
    public static final int circle_progress_img = 2131362155;
    @IdRes
    public static final int circle_progress_txt = 2131362156;
    @IdRes
    public static final int click_pick_photo_nation = 2131362164;
    @IdRes
    public static final int click_pick_photo_portrait = 2131362165;
    /**
     * This field breaks value order in the declarations. cl_notice is 2131362160, below
     * click_pick_photo_portrait's 2131362165 just above it, and clear_all (2131362162) and
     * clear_text (2131362163) follow it. Going by declaration position, the values read 2164,
     * 2165, 2160, 2162, 2163, 2170 in their last four digits. Don't infer a field's value or its
     * neighbours from where it appears in the list.
     */
    @IdRes
    public static final int cl_notice = 2131362160;
    @IdRes
    public static final int clear_all = 2131362162;
    @IdRes
    public static final int clear_text = 2131362163;
    @IdRes
    public static final int clockwise = 2131362170;
    @IdRes
    public static final int close = 2131362171;
    @IdRes
    public static final int close_dialog = 2131362172;
    @IdRes
    public static final int close_imageview = 2131362173;
    @IdRes
    public static final int closest = 2131362174;
    @IdRes
    public static final int collapseActionView = 2131362177;
    @IdRes
    public static final int complete_button = 2131362180;
    @IdRes
    public static final int confirm = 2131362182;
    @IdRes
    public static final int confirm_button = 2131362186;
    @IdRes
    public static final int confirm_lock_pattern = 2131362187;
    @IdRes
    public static final int confirm_lock_pattern_mini = 2131362188;
    @IdRes
    public static final int constraint = 2131362190;
    @IdRes
    public static final int container = 2131362191;
    /**
     * content (2131362193), contentPanel (2131362194) and content_container (2131362195) are
     * consecutive. The camel-case name comes between the bare name and the underscore name in both
     * position and value.
     */
    @IdRes
    public static final int content = 2131362193;
    @IdRes
    public static final int contentPanel = 2131362194;
    @IdRes
    public static final int content_container = 2131362195;
    @IdRes
    public static final int content_wrapper = 2131362199;
    @IdRes
    public static final int continuousVelocity = 2131362201;
    @IdRes
    public static final int coordinator = 2131362202;
    @IdRes
    public static final int copy = 2131362204;
    @IdRes
    public static final int cos = 2131362205;
    @IdRes
    public static final int country_code = 2131362207;
    @IdRes
    public static final int country_code_number = 2131362208;
    @IdRes
    public static final int country_name = 2131362209;
    @IdRes
    public static final int currentState = 2131362223;
    @IdRes
    public static final int custom = 2131362224;
    @IdRes
    public static final int customPanel = 2131362225;
    @IdRes
    public static final int cut = 2131362226;
    /**
     * datePicker (2131362243) and date_picker (2131362246) are distinct fields three apart.
     * dateTimePicker sits between them at 2131362244.
     */
    @IdRes
    public static final int datePicker = 2131362243;
    @IdRes
    public static final int dateTimePicker = 2131362244;
    @IdRes
    public static final int date_picker = 2131362246;
    @IdRes
    public static final int date_picker_actions = 2131362247;
    @IdRes
    public static final int date_picker_cancel = 2131362248;
    @IdRes
    public static final int date_picker_confirm = 2131362249;
    @IdRes
    public static final int date_picker_time = 2131362250;
    @IdRes
    public static final int day = 2131362251;
    @IdRes
    public static final int decelerate = 2131362252;
    @IdRes
    public static final int decelerateAndComplete = 2131362253;
    @IdRes
    public static final int decor_content_parent = 2131362258;
    @IdRes
    public static final int default_activity_button = 2131362259;
    @IdRes
    public static final int delete_button = 2131362260;
    @IdRes
    public static final int deltaRelative = 2131362265;
    @IdRes
    public static final int denomination = 2131362266;
    @IdRes
    public static final int design_bottom_sheet = 2131362270;
    @IdRes
    public static final int design_menu_item_action_area = 2131362271;
    @IdRes
    public static final int design_menu_item_action_area_stub = 2131362272;
    @IdRes
    public static final int design_menu_item_text = 2131362273;
    @IdRes
    public static final int design_navigation_view = 2131362274;
    @IdRes
    public static final int destruction = 2131362275;
    @IdRes
    public static final int detail_button = 2131362277;
    @IdRes
    public static final int detail_button_container = 2131362278;
    @IdRes
    public static final int dialog_button = 2131362295;
    @IdRes
    public static final int dialog_message = 2131362297;
    @IdRes
    public static final int dialog_title = 2131362298;
    @IdRes
    public static final int disableHome = 2131362302;
    @IdRes
    public static final int divider = 2131362314;
    /**
     * double_phone_account is 2131362318 and double_phone_account_top_iv is 2131362319. The
     * single-account counterpart, single_phone_account, is far away at 2131363253.
     */
    @IdRes
    public static final int double_phone_account = 2131362318;
    @IdRes
    public static final int double_phone_account_top_iv = 2131362319;
    /**
     * The eight drag names fill 2131362320 through 2131362327 without a gap: dragAnticlockwise,
     * dragClockwise, dragDown, dragEnd, dragLeft, dragRight, dragStart, dragUp. Their order is
     * alphabetical, not by direction, so dragLeft (2131362324) is not paired numerically with
     * dragRight beyond being one apart.
     */
    @IdRes
    public static final int dragAnticlockwise = 2131362320;
    @IdRes
    public static final int dragClockwise = 2131362321;
    @IdRes
    public static final int dragDown = 2131362322;
    @IdRes
    public static final int dragEnd = 2131362323;
    @IdRes
    public static final int dragLeft = 2131362324;
    @IdRes
    public static final int dragRight = 2131362325;
    @IdRes
    public static final int dragStart = 2131362326;
    @IdRes
    public static final int dragUp = 2131362327;
    @IdRes
    public static final int dropdown_menu = 2131362329;
    @IdRes
    public static final int easeIn = 2131362339;
    @IdRes
    public static final int easeInOut = 2131362340;
    @IdRes
    public static final int easeOut = 2131362341;
    @IdRes
    public static final int east = 2131362342;
    @IdRes
    public static final int edit = 2131362343;
    @IdRes
    public static final int edit_button = 2131362344;
    @IdRes
    public static final int edit_card_preview = 2131362345;
    @IdRes
    public static final int edit_query = 2131362346;
    @IdRes
    public static final int empty_view = 2131362357;
    @IdRes
    public static final int end = 2131362363;
    @IdRes
    public static final int end_padder = 2131362365;
    @IdRes
    public static final int end_view_container = 2131362366;
    @IdRes
    public static final int end_views = 2131362367;
    /**
     * The nine error_ fields fill 2131362372 through 2131362380 without a gap. No other field in
     * the class has a value inside that interval; end_views at 2131362367 is below it and
     * expand_activities_button at 2131362386 is above it.
     */
    @IdRes
    public static final int error_button = 2131362372;
    @IdRes
    public static final int error_image = 2131362373;
    @IdRes
    public static final int error_page_button = 2131362374;
    @IdRes
    public static final int error_page_image = 2131362375;
    @IdRes
    public static final int error_page_msg = 2131362376;
    @IdRes
    public static final int error_page_tip = 2131362377;
    @IdRes
    public static final int error_subtitle = 2131362378;
    @IdRes
    public static final int error_title = 2131362379;
    @IdRes
    public static final int error_view = 2131362380;
    @IdRes
    public static final int expand_activities_button = 2131362386;
    @IdRes
    public static final int expanded_menu = 2131362388;
    @IdRes
    public static final int extra = 2131362393;
    @IdRes
    public static final int extra_action = 2131362394;
    @IdRes
    public static final int extra_padding_area_code = 2131362398;
    @IdRes
    public static final int fade = 2131362403;
    @IdRes
    public static final int farrington = 2131362408;
    @IdRes
    public static final int fast_indexer = 2131362409;
    @IdRes
    public static final int fast_indexer_high_light = 2131362410;
    @IdRes
    public static final int fast_indexer_list = 2131362411;
    @IdRes
    public static final int fav_button = 2131362412;
    @IdRes
    public static final int fav_card_logo = 2131362413;
    @IdRes
    public static final int fav_card_subtitle = 2131362414;
    @IdRes
    public static final int fav_card_title = 2131362415;
    @IdRes
    public static final int fill = 2131362427;
    @IdRes
    public static final int filled = 2131362430;
    @IdRes
    public static final int find_password = 2131362432;
    /**
     * fingerprint_hint, fingerprint_icon and fingerprint_message are consecutive at 2131362440,
     * 2131362441 and 2131362442. first then follows at 2131362443.
     */
    @IdRes
    public static final int fingerprint_hint = 2131362440;
    @IdRes
    public static final int fingerprint_icon = 2131362441;
    @IdRes
    public static final int fingerprint_message = 2131362442;
    @IdRes
    public static final int first = 2131362443;
    @IdRes
    public static final int fixed = 2131362451;
    @IdRes
    public static final int fl_content = 2131362452;
    @IdRes
    public static final int flip = 2131362457;
    @IdRes
    public static final int floating = 2131362461;
    @IdRes
    public static final int footer_wrapper = 2131362465;
    @IdRes
    public static final int forever = 2131362468;
    @IdRes
    public static final int forget_password = 2131362470;
    @IdRes
    public static final int fragment = 2131362475;
    @IdRes
    public static final int fragment_container = 2131362476;
    @IdRes
    public static final int fragment_container_view_tag = 2131362477;
    @IdRes
    public static final int from_album = 2131362480;
    @IdRes
    public static final int from_camera = 2131362481;
    @IdRes
    public static final int frost = 2131362482;
    @IdRes
    public static final int get_login_type = 2131362486;
    @IdRes
    public static final int ghost_view = 2131362487;
    @IdRes
    public static final int ghost_view_holder = 2131362488;
    @IdRes
    public static final int glide_custom_view_target_tag = 2131362489;
    @IdRes
    public static final int gone = 2131362490;
    @IdRes
    public static final int goto_h5_register = 2131362491;
    @IdRes
    public static final int group_divider = 2131362494;
    @IdRes
    public static final int head = 2131362502;
    @IdRes
    public static final int header_wrapper = 2131362510;
    @IdRes
    public static final int help = 2131362511;
    @IdRes
    public static final int hide_icon = 2131362512;
    @IdRes
    public static final int holoDark = 2131362516;
    @IdRes
    public static final int holoLight = 2131362517;
    @IdRes
    public static final int home = 2131362518;
    @IdRes
    public static final int homeAsUp = 2131362519;
    @IdRes
    public static final int home_card_summary = 2131362520;
    @IdRes
    public static final int honorRequest = 2131362521;
    @IdRes
    public static final int horizontal_only = 2131362524;
    @IdRes
    public static final int hour = 2131362525;
    @IdRes
    public static final int hybrid_fragment = 2131362527;
    @IdRes
    public static final int hybrid_view = 2131362528;
    @IdRes
    public static final int icon = 2131362553;
    @IdRes
    public static final int icon1 = 2131362554;
    @IdRes
    public static final int icon2 = 2131362555;
    @IdRes
    public static final int icon_group = 2131362557;
    /**
     * Two look-alike triples exist. id_card_mask, id_card_mask_border and
     * id_card_mask_border_decorator are 2131362565 to 2131362567, while idcard_mask,
     * idcard_mask_border and idcard_mask_border_decorator are 2131362573 to 2131362575. Each
     * idcard_ value is the matching id_card_ value + 8, so swapping the spellings compiles but
     * yields a different ID.
     */
    @IdRes
    public static final int id_card_mask = 2131362565;
    @IdRes
    public static final int id_card_mask_border = 2131362566;
    @IdRes
    public static final int id_card_mask_border_decorator = 2131362567;
    @IdRes
    public static final int id_privacy_message_textview = 2131362569;
    @IdRes
    public static final int id_privacy_user_agreement_checkbox = 2131362570;
    @IdRes
    public static final int idcard_action_bar = 2131362571;
    @IdRes
    public static final int idcard_mask = 2131362573;
    @IdRes
    public static final int idcard_mask_border = 2131362574;
    @IdRes
    public static final int idcard_mask_border_decorator = 2131362575;
    @IdRes
    public static final int identity = 2131362576;
    @IdRes
    public static final int identity_has_bound_hint_stub = 2131362577;
    @IdRes
    public static final int ifRoom = 2131362578;
    @IdRes
    public static final int ignore = 2131362579;
    @IdRes
    public static final int ignoreRequest = 2131362580;
    @IdRes
    public static final int image = 2131362582;
    @IdRes
    public static final int imageview = 2131362593;
    @IdRes
    public static final int img = 2131362594;
    @IdRes
    public static final int immediateStop = 2131362596;
    @IdRes
    public static final int included = 2131362605;
    @IdRes
    public static final int info = 2131362606;
    @IdRes
    public static final int input = 2131362608;
    @IdRes
    public static final int invisible = 2131362622;
    @IdRes
    public static final int is_image_slider = 2131362627;
    @IdRes
    public static final int italic = 2131362628;
    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131362630;
    @IdRes
    public static final int iv_back_card_preview = 2131362634;
    @IdRes
    public static final int iv_icon_card_preview_navigator_item = 2131362652;
    @IdRes
    public static final int iv_img_card_preview = 2131362663;
    @IdRes
    public static final int iv_user_avatar = 2131362673;
    @IdRes
    public static final int jumpToEnd = 2131362675;
    @IdRes
    public static final int jumpToStart = 2131362676;
    /**
     * key0 through key9 are consecutive at 2131362677 through 2131362686 in digit order. So key0 +
     * n equals keyn for n from 0 to 9; for example, key0 + 7 = 2131362684 = key7. key_del and
     * key_special continue the run at key0 + 10 and key0 + 11.
     */
    @IdRes
    public static final int key0 = 2131362677;
    @IdRes
    public static final int key1 = 2131362678;
    @IdRes
    public static final int key2 = 2131362679;
    @IdRes
    public static final int key3 = 2131362680;
    @IdRes
    public static final int key4 = 2131362681;
    @IdRes
    public static final int key5 = 2131362682;
    @IdRes
    public static final int key6 = 2131362683;
    @IdRes
    public static final int key7 = 2131362684;
    @IdRes
    public static final int key8 = 2131362685;
    @IdRes
    public static final int key9 = 2131362686;
    @IdRes
    public static final int key_del = 2131362687;
    @IdRes
    public static final int key_special = 2131362688;
    @IdRes
    public static final int keyboard = 2131362689;
    @IdRes
    public static final int keyboard_bar = 2131362690;
    @IdRes
    public static final int labeled = 2131362696;
    @IdRes
    public static final int lantingLight = 2131362697;
    @IdRes
    public static final int layout = 2131362700;
    @IdRes
    public static final int left = 2131362701;
    @IdRes
    public static final int license = 2131362707;
    @IdRes
    public static final int light = 2131362708;
    @IdRes
    public static final int line = 2131362709;
    /**
     * line1 is 2131362710 and line3 is 2131362711. No line2 is declared, so line1 + 1 gives line3
     * rather than a missing line2.
     */
    @IdRes
    public static final int line1 = 2131362710;
    @IdRes
    public static final int line3 = 2131362711;
    @IdRes
    public static final int linear = 2131362712;
    @IdRes
    public static final int list = 2131362719;
    @IdRes
    public static final int listMode = 2131362720;
    @IdRes
    public static final int list_info_dialog_close = 2131362721;
    @IdRes
    public static final int list_item = 2131362722;
    @IdRes
    public static final int list_quick_card_switch = 2131362723;
    @IdRes
    public static final int ll_header_card_preview = 2131362752;
    @IdRes
    public static final int ll_license = 2131362755;
    @IdRes
    public static final int ll_preview_container = 2131362760;
    @IdRes
    public static final int ll_print_container = 2131362761;
    @IdRes
    public static final int ll_send_container = 2131362766;
    @IdRes
    public static final int loading_animation = 2131362770;
    @IdRes
    public static final int loading_container = 2131362771;
    @IdRes
    public static final int loading_text = 2131362773;
    @IdRes
    public static final int loading_view = 2131362774;
    @IdRes
    public static final int login = 2131362778;
    @IdRes
    public static final int login_activity_content = 2131362779;
    @IdRes
    public static final int login_id = 2131362780;
    @IdRes
    public static final int login_or_register = 2131362781;
    @IdRes
    public static final int login_other = 2131362782;
    @IdRes
    public static final int logo = 2131362783;
    @IdRes
    public static final int main_container = 2131362787;
    @IdRes
    public static final int main_content = 2131362788;
    @IdRes
    public static final int main_title = 2131362789;
    @IdRes
    public static final int management_bar = 2131362790;
    @IdRes
    public static final int management_card_bar = 2131362791;
    /**
     * managment_card (2131362792) and managment_card_summary (2131362793) come right after
     * management_card_bar (2131362791). The two spellings are separate identifiers, and a
     * reference must use the one declared on the field it needs.
     */
    @IdRes
    public static final int managment_card = 2131362792;
    @IdRes
    public static final int managment_card_summary = 2131362793;
    @IdRes
    public static final int mask = 2131362797;
    @IdRes
    public static final int mask_background = 2131362798;
    @IdRes
    public static final int masked = 2131362800;
    @IdRes
    public static final int match_constraint = 2131362801;
    @IdRes
    public static final int match_parent = 2131362802;
    @IdRes
    public static final int media_actions = 2131362826;
    @IdRes
    public static final int merge_id = 2131362833;
    @IdRes
    public static final int message = 2131362834;
    @IdRes
    public static final int message_textview = 2131362837;
    @IdRes
    public static final int mi_logo = 2131362838;
    @IdRes
    public static final int middle = 2131362839;
    @IdRes
    public static final int mini = 2131362840;
    @IdRes
    public static final int minute = 2131362841;
    @IdRes
    public static final int month = 2131362844;
    @IdRes
    public static final int month_grid = 2131362845;
    @IdRes
    public static final int month_navigation_bar = 2131362846;
    @IdRes
    public static final int month_navigation_fragment_toggle = 2131362847;
    @IdRes
    public static final int month_navigation_next = 2131362848;
    @IdRes
    public static final int month_navigation_previous = 2131362849;
    @IdRes
    public static final int month_title = 2131362850;
    @IdRes
    public static final int motion_base = 2131362859;
    /**
     * The 21 mtrl_ fields run without a gap from mtrl_calendar_day_selector_frame at 2131362863 to
     * mtrl_picker_title_text at 2131362883. The eight mtrl_calendar_ names take the first eight of
     * those values.
     */
    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131362863;
    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131362864;
    @IdRes
    public static final int mtrl_calendar_frame = 2131362865;
    @IdRes
    public static final int mtrl_calendar_main_pane = 2131362866;
    @IdRes
    public static final int mtrl_calendar_months = 2131362867;
    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131362868;
    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131362869;
    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131362870;
    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131362871;
    @IdRes
    public static final int mtrl_child_content_container = 2131362872;
    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131362873;
    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131362874;
    @IdRes
    public static final int mtrl_picker_fullscreen = 2131362875;
    @IdRes
    public static final int mtrl_picker_header = 2131362876;
    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131362877;
    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131362878;
    @IdRes
    public static final int mtrl_picker_header_toggle = 2131362879;
    /**
     * mtrl_picker_text_input_date, _range_end and _range_start are 2131362880, 2131362881 and
     * 2131362882. The range end gets the smaller number because "end" sorts before "start".
     */
    @IdRes
    public static final int mtrl_picker_text_input_date = 2131362880;
    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131362881;
    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131362882;
    @IdRes
    public static final int mtrl_picker_title_text = 2131362883;
    @IdRes
    public static final int multiply = 2131362885;
    @IdRes
    public static final int my_recycler_view = 2131362887;
    @IdRes
    public static final int name = 2131362888;
    @IdRes
    public static final int navigation_header_container = 2131362896;
    @IdRes
    public static final int negative = 2131362897;
    @IdRes
    public static final int network_error_layout = 2131362900;
    @IdRes
    public static final int neutral = 2131362901;
    @IdRes
    public static final int never = 2131362902;
    @IdRes
    public static final int neverCompleteToEnd = 2131362903;
    @IdRes
    public static final int neverCompleteToStart = 2131362904;
    @IdRes
    public static final int nick_name = 2131362910;
    @IdRes
    public static final int noState = 2131362912;
    @IdRes
    public static final int none = 2131362913;
    @IdRes
    public static final int normal = 2131362914;
    @IdRes
    public static final int normal_add = 2131362915;
    @IdRes
    public static final int north = 2131362918;
    @IdRes
    public static final int notification_background = 2131362920;
    @IdRes
    public static final int notification_main_column = 2131362921;
    @IdRes
    public static final int notification_main_column_container = 2131362922;
    @IdRes
    public static final int numberpicker_input = 2131362924;
    @IdRes
    public static final int off = 2131362927;
    @IdRes
    public static final int ok_button = 2131362928;
    @IdRes
    public static final int on = 2131362929;
    @IdRes
    public static final int opaque = 2131362934;
    @IdRes
    public static final int outline = 2131362955;
    @IdRes
    public static final int overshoot = 2131362958;
    @IdRes
    public static final int packed = 2131362959;
    @IdRes
    public static final int padding = 2131362960;
    @IdRes
    public static final int page = 2131362961;
    @IdRes
    public static final int page_footer = 2131362962;
    @IdRes
    public static final int page_header = 2131362963;
    @IdRes
    public static final int page_header_title = 2131362964;
    @IdRes
    public static final int pager_indicator = 2131362965;
    @IdRes
    public static final int parallax = 2131362966;
    @IdRes
    public static final int parent = 2131362967;
    @IdRes
    public static final int parentPanel = 2131362968;
    @IdRes
    public static final int parentRelative = 2131362969;
    @IdRes
    public static final int parent_matrix = 2131362970;
    @IdRes
    public static final int part1 = 2131362971;
    @IdRes
    public static final int passport_confirm = 2131362972;
    @IdRes
    public static final int password = 2131362973;
    @IdRes
    public static final int password_login = 2131362974;
    @IdRes
    public static final int password_toggle = 2131362975;
    @IdRes
    public static final int password_visible = 2131362976;
    @IdRes
    public static final int path = 2131362977;
    @IdRes
    public static final int pathRelative = 2131362978;
    @IdRes
    public static final int pb_loading = 2131362988;
    @IdRes
    public static final int percent = 2131362991;
    @IdRes
    public static final int phone = 2131362994;
    @IdRes
    public static final int phoneNumber = 2131362995;
    /**
     * phone_account_card, phone_account_card_1 and phone_account_card_2 are 2131362996, 2131362997
     * and 2131362998. So phone_account_card_n = phone_account_card + n for n of 1 and 2.
     */
    @IdRes
    public static final int phone_account_card = 2131362996;
    @IdRes
    public static final int phone_account_card_1 = 2131362997;
    @IdRes
    public static final int phone_account_card_2 = 2131362998;
    @IdRes
    public static final int pick_from_album = 2131363001;
    @IdRes
    public static final int pick_from_album_textview = 2131363002;
    @IdRes
    public static final int pick_photo_nation_preview = 2131363003;
    @IdRes
    public static final int pick_photo_national_layout = 2131363004;
    @IdRes
    public static final int pick_photo_national_tip = 2131363005;
    @IdRes
    public static final int pick_photo_portrait_layout = 2131363006;
    @IdRes
    public static final int pick_photo_portrait_preview = 2131363007;
    @IdRes
    public static final int pick_photo_portrait_tip = 2131363008;
    @IdRes
    public static final int pick_preview_imageview = 2131363009;
    @IdRes
    public static final int pickers = 2131363010;
    @IdRes
    public static final int pin = 2131363012;
    @IdRes
    public static final int position = 2131363015;
    @IdRes
    public static final int positive = 2131363016;
    @IdRes
    public static final int postLayout = 2131363018;
    /**
     * The seven pref_account_ fields are consecutive from pref_account_avatar at 2131363019 to
     * pref_account_user_phone at 2131363025, in alphabetical order of their suffixes.
     */
    @IdRes
    public static final int pref_account_avatar = 2131363019;
    @IdRes
    public static final int pref_account_password = 2131363020;
    @IdRes
    public static final int pref_account_user_email = 2131363021;
    @IdRes
    public static final int pref_account_user_gender = 2131363022;
    @IdRes
    public static final int pref_account_user_id = 2131363023;
    @IdRes
    public static final int pref_account_user_name = 2131363024;
    @IdRes
    public static final int pref_account_user_phone = 2131363025;
    @IdRes
    public static final int preview_mask_result = 2131363028;
    @IdRes
    public static final int preview_mask_result_view = 2131363029;
    /**
     * The privacy_picture_hint fields alternate icon and txt. hintN_icon = 2131363032 + 2 × (N −
     * 1) and hintN_txt = hintN_icon + 1. For N = 3 this gives 2131363036 and 2131363037, matching
     * the declarations below.
     */
    @IdRes
    public static final int privacy_picture_hint1_icon = 2131363032;
    @IdRes
    public static final int privacy_picture_hint1_txt = 2131363033;
    @IdRes
    public static final int privacy_picture_hint2_icon = 2131363034;
    @IdRes
    public static final int privacy_picture_hint2_txt = 2131363035;
    @IdRes
    public static final int privacy_picture_hint3_icon = 2131363036;
    @IdRes
    public static final int privacy_picture_hint3_txt = 2131363037;
    @IdRes
    public static final int privacy_title = 2131363038;
    @IdRes
    public static final int progress = 2131363039;
    @IdRes
    public static final int progress_bar = 2131363040;
    @IdRes
    public static final int progress_circular = 2131363042;
    @IdRes
    public static final int progress_horizontal = 2131363043;
    @IdRes
    public static final int query_phone_account = 2131363055;
    @IdRes
    public static final int query_skip = 2131363056;
    @IdRes
    public static final int quick_card_info = 2131363057;
    @IdRes
    public static final int quick_card_view = 2131363058;
    @IdRes
    public static final int radio = 2131363060;
    @IdRes
    public static final int radio_frame = 2131363061;
    @IdRes
    public static final int recommend = 2131363065;
    @IdRes
    public static final int rectangles = 2131363070;
    @IdRes
    public static final int remind = 2131363082;
    @IdRes
    public static final int rescan_button = 2131363083;
    @IdRes
    public static final int resend_timer = 2131363085;
    @IdRes
    public static final int retake_button = 2131363088;
    @IdRes
    public static final int reverseSawtooth = 2131363095;
    @IdRes
    public static final int rich_text_render = 2131363096;
    @IdRes
    public static final int right = 2131363097;
    @IdRes
    public static final int right_icon = 2131363101;
    @IdRes
    public static final int right_side = 2131363103;
    @IdRes
    public static final int right_text = 2131363104;
    /**
     * root, at 2131363126, is 22 above right_text (2131363104). Large gaps like this are common
     * further down too, so distances between values carry no meaning.
     */
    @IdRes
    public static final int root = 2131363126;
    @IdRes
    public static final int rotate_card_preview = 2131363128;
    @IdRes
    public static final int rotate_tips = 2131363129;
    @IdRes
    public static final int rounded = 2131363131;
    @IdRes
    public static final int row_index_key = 2131363132;
    @IdRes
    public static final int save_non_transition_alpha = 2131363137;
    @IdRes
    public static final int save_overlay_view = 2131363138;
    @IdRes
    public static final int sawtooth = 2131363139;
    @IdRes
    public static final int scale = 2131363140;
    @IdRes
    public static final int scan_info = 2131363143;
    @IdRes
    public static final int scan_instruction = 2131363144;
    @IdRes
    public static final int scan_line = 2131363145;
    @IdRes
    public static final int scan_mask = 2131363146;
    @IdRes
    public static final int scan_root = 2131363147;
    @IdRes
    public static final int scan_state = 2131363148;
    @IdRes
    public static final int scan_state_textview = 2131363149;
    @IdRes
    public static final int scan_tip = 2131363150;
    @IdRes
    public static final int scan_tips_imageview = 2131363151;
    @IdRes
    public static final int scan_tips_layout = 2131363152;
    @IdRes
    public static final int scan_tips_textview = 2131363153;
    @IdRes
    public static final int scan_title = 2131363154;
    @IdRes
    public static final int scanner = 2131363155;
    @IdRes
    public static final int screen = 2131363159;
    @IdRes
    public static final int scrollIndicatorDown = 2131363162;
    @IdRes
    public static final int scrollIndicatorUp = 2131363163;
    @IdRes
    public static final int scrollView = 2131363164;
    @IdRes
    public static final int scrollable = 2131363165;
    /**
     * The five sdk_*_auth fields are consecutive from 2131363177 to 2131363181, in alphabetical
     * order of the middle word.
     */
    @IdRes
    public static final int sdk_facebook_auth = 2131363177;
    @IdRes
    public static final int sdk_google_auth = 2131363178;
    @IdRes
    public static final int sdk_qq_auth = 2131363179;
    @IdRes
    public static final int sdk_wechat_auth = 2131363180;
    @IdRes
    public static final int sdk_weibo_auth = 2131363181;
    @IdRes
    public static final int search_badge = 2131363182;
    @IdRes
    public static final int search_bar = 2131363183;
    @IdRes
    public static final int search_button = 2131363186;
    @IdRes
    public static final int search_close_btn = 2131363187;
    @IdRes
    public static final int search_edit_frame = 2131363188;
    @IdRes
    public static final int search_go_btn = 2131363189;
    @IdRes
    public static final int search_mag_icon = 2131363190;
    @IdRes
    public static final int search_plate = 2131363191;
    @IdRes
    public static final int search_src_text = 2131363192;
    @IdRes
    public static final int search_voice_btn = 2131363193;
    @IdRes
    public static final int second = 2131363194;
    @IdRes
    public static final int section_header = 2131363197;
    @IdRes
    public static final int section_header_layout = 2131363198;
    @IdRes
    public static final int select_dialog_listview = 2131363203;
    @IdRes
    public static final int selected = 2131363204;
    @IdRes
    public static final int send_phone = 2131363207;
    /**
     * The 21 sensors_analytics_ fields fill 2131363208 through 2131363228 without a gap, from
     * sensors_analytics_debug_mode_cancel to sensors_analytics_verification_code_title. The
     * sensorsdata_ names continue directly after them.
     */
    @IdRes
    public static final int sensors_analytics_debug_mode_cancel = 2131363208;
    @IdRes
    public static final int sensors_analytics_debug_mode_message = 2131363209;
    @IdRes
    public static final int sensors_analytics_debug_mode_only = 2131363210;
    @IdRes
    public static final int sensors_analytics_debug_mode_title = 2131363211;
    @IdRes
    public static final int sensors_analytics_debug_mode_track = 2131363212;
    @IdRes
    public static final int sensors_analytics_loading = 2131363213;
    @IdRes
    public static final int sensors_analytics_pairing_code = 2131363214;
    @IdRes
    public static final int sensors_analytics_rotate_layout = 2131363215;
    @IdRes
    public static final int sensors_analytics_tag_view_activity = 2131363216;
    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name = 2131363217;
    /**
     * sensors_analytics_tag_view_fragment_name2 (2131363218) is one above
     * sensors_analytics_tag_view_fragment_name (2131363217). The 2 suffix places it immediately
     * after its base name.
     */
    @IdRes
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131363218;
    @IdRes
    public static final int sensors_analytics_tag_view_id = 2131363219;
    @IdRes
    public static final int sensors_analytics_tag_view_ignored = 2131363220;
    @IdRes
    public static final int sensors_analytics_tag_view_keyboard = 2131363221;
    @IdRes
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131363222;
    @IdRes
    public static final int sensors_analytics_tag_view_properties = 2131363223;
    @IdRes
    public static final int sensors_analytics_tag_view_rn_key = 2131363224;
    @IdRes
    public static final int sensors_analytics_tag_view_value = 2131363225;
    @IdRes
    public static final int sensors_analytics_tag_view_webview = 2131363226;
    @IdRes
    public static final int sensors_analytics_tag_view_webview_visual = 2131363227;
    @IdRes
    public static final int sensors_analytics_verification_code_title = 2131363228;
    /**
     * sensorsdata_analytics_loading_imageN = 2131363228 + N for N from 1 to 4. For example,
     * loading_image3 = 2131363231, which picks up right after
     * sensors_analytics_verification_code_title.
     */
    @IdRes
    public static final int sensorsdata_analytics_loading_image1 = 2131363229;
    @IdRes
    public static final int sensorsdata_analytics_loading_image2 = 2131363230;
    @IdRes
    public static final int sensorsdata_analytics_loading_image3 = 2131363231;
    @IdRes
    public static final int sensorsdata_analytics_loading_image4 = 2131363232;
    @IdRes
    public static final int separator1 = 2131363233;
    @IdRes
    public static final int separator2 = 2131363234;
    @IdRes
    public static final int setting_root_view = 2131363236;
    @IdRes
    public static final int sharedValueSet = 2131363239;
    @IdRes
    public static final int sharedValueUnset = 2131363240;
    @IdRes
    public static final int sheet_title = 2131363241;
    @IdRes
    public static final int shortcut = 2131363243;
    @IdRes
    public static final int showCustom = 2131363244;
    @IdRes
    public static final int showHome = 2131363245;
    @IdRes
    public static final int showTitle = 2131363246;
    @IdRes
    public static final int shutter = 2131363247;
    @IdRes
    public static final int shutter_view = 2131363248;
    @IdRes
    public static final int sidebar = 2131363249;
    @IdRes
    public static final int sin = 2131363252;
    @IdRes
    public static final int single_phone_account = 2131363253;
    @IdRes
    public static final int skip_query = 2131363256;
    @IdRes
    public static final int skipped = 2131363257;
    @IdRes
    public static final int slide = 2131363259;
    @IdRes
    public static final int small = 2131363260;
    @IdRes
    public static final int snackbar_action = 2131363272;
    @IdRes
    public static final int snackbar_text = 2131363273;
    @IdRes
    public static final int sns_list_content = 2131363276;
    @IdRes
    public static final int south = 2131363278;
    @IdRes
    public static final int space_left = 2131363279;
    @IdRes
    public static final int space_right = 2131363280;
    @IdRes
    public static final int spacer = 2131363281;
    @IdRes
    public static final int special_effects_controller_view_tag = 2131363282;
    @IdRes
    public static final int spline = 2131363292;
    /**
     * split_1, split_2 and split_3 are 2131363293, 2131363294 and 2131363295. Since spline is
     * 2131363292, split_n = spline + n, a coincidence of neighbouring names rather than a relation
     * between them.
     */
    @IdRes
    public static final int split_1 = 2131363293;
    @IdRes
    public static final int split_2 = 2131363294;
    @IdRes
    public static final int split_3 = 2131363295;
    @IdRes
    public static final int split_action_bar = 2131363296;
    @IdRes
    public static final int spread = 2131363297;
    @IdRes
    public static final int spread_inside = 2131363298;
    @IdRes
    public static final int spring = 2131363299;
    @IdRes
    public static final int square = 2131363300;
    @IdRes
    public static final int src_atop = 2131363301;
    @IdRes
    public static final int src_in = 2131363302;
    @IdRes
    public static final int src_over = 2131363303;
    @IdRes
    public static final int stage_hint = 2131363304;
    @IdRes
    public static final int standard = 2131363305;
    /**
     * start (2131363306) and startHorizontal (2131363307) are adjacent, but startVertical is
     * 2131363309. The value 2131363308 between them is not declared here.
     */
    @IdRes
    public static final int start = 2131363306;
    @IdRes
    public static final int startHorizontal = 2131363307;
    @IdRes
    public static final int startVertical = 2131363309;
    @IdRes
    public static final int start_view_container = 2131363311;
    @IdRes
    public static final int start_views = 2131363312;
    @IdRes
    public static final int staticLayout = 2131363313;
    @IdRes
    public static final int staticPostLayout = 2131363314;
    @IdRes
    public static final int status = 2131363315;
    @IdRes
    public static final int status_bar_latest_event_content = 2131363316;
    @IdRes
    public static final int status_icon = 2131363317;
    @IdRes
    public static final int status_text = 2131363319;
    @IdRes
    public static final int stop = 2131363320;
    @IdRes
    public static final int stretch = 2131363321;
    @IdRes
    public static final int sub_title = 2131363324;
    @IdRes
    public static final int submenuarrow = 2131363325;
    @IdRes
    public static final int submit_area = 2131363326;
    @IdRes
    public static final int subtitle = 2131363327;
    @IdRes
    public static final int summary = 2131363330;
    /**
     * The ten supportlite_ fields are consecutive from 2131363332 to 2131363341. Each
     * titleN_container is its titleN value + 1, for example supportlite_title2 at 2131363340 and
     * supportlite_title2_container at 2131363341.
     */
    @IdRes
    public static final int supportlite_action_bar = 2131363332;
    @IdRes
    public static final int supportlite_close = 2131363333;
    @IdRes
    public static final int supportlite_content = 2131363334;
    @IdRes
    public static final int supportlite_end_container = 2131363335;
    @IdRes
    public static final int supportlite_home = 2131363336;
    @IdRes
    public static final int supportlite_start_container = 2131363337;
    @IdRes
    public static final int supportlite_title1 = 2131363338;
    @IdRes
    public static final int supportlite_title1_container = 2131363339;
    @IdRes
    public static final int supportlite_title2 = 2131363340;
    @IdRes
    public static final int supportlite_title2_container = 2131363341;
    @IdRes
    public static final int surface_view = 2131363342;
    @IdRes
    public static final int surfaceview = 2131363343;
    @IdRes
    public static final int switch_button = 2131363347;
    @IdRes
    public static final int switch_fingerprint_text = 2131363348;
    @IdRes
    public static final int switch_password_text = 2131363349;
    @IdRes
    public static final int tabMode = 2131363354;
    /**
     * The thirteen tag_ fields fill 2131363356 through 2131363368 without a gap, from
     * tag_accessibility_actions to tag_window_insets_animation_callback.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131363356;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131363357;
    @IdRes
    public static final int tag_accessibility_heading = 2131363358;
    @IdRes
    public static final int tag_accessibility_pane_title = 2131363359;
    @IdRes
    public static final int tag_on_apply_window_listener = 2131363360;
    @IdRes
    public static final int tag_on_receive_content_listener = 2131363361;
    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131363362;
    @IdRes
    public static final int tag_screen_reader_focusable = 2131363363;
    @IdRes
    public static final int tag_state_description = 2131363364;
    @IdRes
    public static final int tag_transition_group = 2131363365;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131363366;
    @IdRes
    public static final int tag_unhandled_key_listeners = 2131363367;
    @IdRes
    public static final int tag_window_insets_animation_callback = 2131363368;
    /**
     * The four test_ fields are 2131363381, 2131363382, 2131363384 and 2131363385. The value
     * 2131363383 is skipped between the checkbox pair and the radiobutton pair.
     */
    @IdRes
    public static final int test_checkbox_android_button_tint = 2131363381;
    @IdRes
    public static final int test_checkbox_app_button_tint = 2131363382;
    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131363384;
    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131363385;
    @IdRes
    public static final int text = 2131363386;
    @IdRes
    public static final int text2 = 2131363387;
    @IdRes
    public static final int textSpacerNoButtons = 2131363389;
    @IdRes
    public static final int textSpacerNoTitle = 2131363390;
    @IdRes
    public static final int text_input_end_icon = 2131363399;
    @IdRes
    public static final int text_input_start_icon = 2131363401;
    @IdRes
    public static final int text_view_user_info = 2131363411;
    /**
     * The six textinput_ fields are consecutive from textinput_counter at 2131363412 to
     * textinput_suffix_text at 2131363417. text_view_user_info sits directly before them at
     * 2131363411.
     */
    @IdRes
    public static final int textinput_counter = 2131363412;
    @IdRes
    public static final int textinput_error = 2131363413;
    @IdRes
    public static final int textinput_helper_text = 2131363414;
    @IdRes
    public static final int textinput_placeholder = 2131363415;
    @IdRes
    public static final int textinput_prefix_text = 2131363416;
    @IdRes
    public static final int textinput_suffix_text = 2131363417;
    @IdRes
    public static final int time = 2131363422;
    @IdRes
    public static final int title = 2131363426;
    @IdRes
    public static final int titleDividerNoCustom = 2131363428;
    @IdRes
    public static final int title_bar = 2131363431;
    @IdRes
    public static final int title_template = 2131363436;
    @IdRes
    public static final int title_textview = 2131363438;
    @IdRes
    public static final int toolbar = 2131363441;
    @IdRes
    public static final int toolbar_title = 2131363442;
    @IdRes
    public static final int top = 2131363443;
    @IdRes
    public static final int topPanel = 2131363445;
    @IdRes
    public static final int touch_outside = 2131363448;
    @IdRes
    public static final int transition_current_scene = 2131363459;
    @IdRes
    public static final int transition_layout_save = 2131363460;
    @IdRes
    public static final int transition_position = 2131363461;
    @IdRes
    public static final int transition_scene_layoutid_cache = 2131363462;
    @IdRes
    public static final int transition_transform = 2131363463;
    @IdRes
    public static final int transparentDark = 2131363464;
    @IdRes
    public static final int transparentLight = 2131363465;
    @IdRes
    public static final int triangle = 2131363466;
    /**
     * The tv_ values spread widely. tv_loading is 2131363534, tv_other_login_way is 27 higher at
     * 2131363561, and tv_user_name reaches 2131363617. Only tv_title_card_preview and
     * tv_title_card_preview_navigator_item are adjacent, at 2131363600 and 2131363601.
     */
    @IdRes
    public static final int tv_loading = 2131363534;
    @IdRes
    public static final int tv_other_login_way = 2131363561;
    @IdRes
    public static final int tv_page_title = 2131363563;
    @IdRes
    public static final int tv_phone_number = 2131363568;
    @IdRes
    public static final int tv_title_card_preview = 2131363600;
    @IdRes
    public static final int tv_title_card_preview_navigator_item = 2131363601;
    @IdRes
    public static final int tv_user_name = 2131363617;
    @IdRes
    public static final int unchecked = 2131363625;
    @IdRes
    public static final int uniform = 2131363626;
    @IdRes
    public static final int unlabeled = 2131363633;
    @IdRes
    public static final int up = 2131363634;
    @IdRes
    public static final int upload_photo = 2131363635;
    @IdRes
    public static final int upload_photo_tip = 2131363636;
    @IdRes
    public static final int upload_photo_title = 2131363637;
    @IdRes
    public static final int useLogo = 2131363638;
    @IdRes
    public static final int userId = 2131363639;
    @IdRes
    public static final int user_agreement_checkbox = 2131363640;
    @IdRes
    public static final int user_agreement_hint = 2131363641;
    @IdRes
    public static final int user_guide_tip = 2131363642;
    @IdRes
    public static final int user_id = 2131363643;
    /**
     * The seven verify_ fields run from 2131363673 to 2131363679. verify_ProgressBar sorts first
     * because upper-case P comes before lower-case letters, and verify_webView keeps its inner
     * capital, which references must match.
     */
    @IdRes
    public static final int verify_ProgressBar = 2131363673;
    @IdRes
    public static final int verify_code = 2131363674;
    @IdRes
    public static final int verify_code_login = 2131363675;
    @IdRes
    public static final int verify_result_content_desc = 2131363676;
    @IdRes
    public static final int verify_result_content_icon = 2131363677;
    @IdRes
    public static final int verify_result_content_title = 2131363678;
    @IdRes
    public static final int verify_webView = 2131363679;
    @IdRes
    public static final int vertical_only = 2131363685;
    @IdRes
    public static final int video = 2131363686;
    @IdRes
    public static final int view_custom = 2131363689;
    @IdRes
    public static final int view_host = 2131363690;
    @IdRes
    public static final int view_offset_helper = 2131363692;
    @IdRes
    public static final int view_page = 2131363693;
    @IdRes
    public static final int view_transition = 2131363694;
    /**
     * view_tree_lifecycle_owner is 2131363695, but view_tree_saved_state_registry_owner is
     * 2131363697 and view_tree_view_model_store_owner is 2131363698. No field here uses
     * 2131363696.
     */
    @IdRes
    public static final int view_tree_lifecycle_owner = 2131363695;
    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131363697;
    @IdRes
    public static final int view_tree_view_model_store_owner = 2131363698;
    @IdRes
    public static final int visible = 2131363700;
    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131363701;
    @IdRes
    public static final int water_mask_input = 2131363703;
    /**
     * west, at 2131363767, is 64 above water_mask_input (2131363703). This is the largest jump
     * between neighbouring declarations near the end of the class.
     */
    @IdRes
    public static final int west = 2131363767;
    @IdRes
    public static final int window_size_change_executor = 2131363769;
    @IdRes
    public static final int withText = 2131363770;
    @IdRes
    public static final int withinBounds = 2131363771;
    @IdRes
    public static final int wrap = 2131363772;
    @IdRes
    public static final int wrap_content = 2131363773;
    @IdRes
    public static final int wrap_content_constrained = 2131363774;
    @IdRes
    public static final int x_left = 2131363777;
    @IdRes
    public static final int x_right = 2131363778;
    /**
     * year is 2131363787, and zero_corner_chip after it is one higher. x_left and x_right sit just
     * before at 2131363777 and 2131363778.
     */
    @IdRes
    public static final int year = 2131363787;

    /**
     * zero_corner_chip, at 2131363788, holds the largest value in the class, so any range check
     * meant to cover all these IDs must reach at least this number.
     */
    @IdRes
    public static final int zero_corner_chip = 2131363788;

    /**
     * Declaring this empty private constructor replaces the public no-argument constructor Java
     * would otherwise add. As a result, new R$id() fails to compile anywhere outside this class,
     * and the class has no instance state to set up.
     */
    private R$id() {
    }
}
