/*
 * Maps 567 names to fixed int values through public static final fields; apart from them there is
 * only a private constructor, so there is no mutable state, no method to call and no required
 * order of calls. Callers read a value by qualified name, for example R$id.title gives 2131363426.
 * The names are listed in ASCII string order, and each value is larger than the one above it, so
 * no two fields share a value. Values run from 2131361792 to 2131363778 with gaps between them, so
 * only 567 of those 1987 integers appear here.
 */
package com.xiaomi.jr.scaffold;

/**
 * The class is final, so it can't be subclassed, and its constructor is private, so no outside
 * code can create an instance; it serves only as a holder of static fields. Each field is a
 * constant variable in the Java sense because its initializer is a literal, so the compiler copies
 * the number into every class that reads it. A value edited here therefore reaches only classes
 * compiled afterwards, while class files built earlier keep the old number.
 */
public final class R$id {
    /**
     * The uppercase names open the list because every uppercase letter has a lower ASCII code than
     * every lowercase letter, and ALT holds the smallest value of all. The steps between
     * neighbours vary: ALT is 2131361792 and CTRL is 2131361795, a step of 3, while the names from
     * CTRL to SYM then climb by exactly 1 each time, up to 2131361803.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int META = 2131361797;
    public static final int NO_DEBUG = 2131361798;
    public static final int SHIFT = 2131361799;
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int SYM = 2131361803;
    /**
     * accelerate is 2131361809, six above SYM at 2131361803, so a value can't be found by adding 1
     * to its neighbour, and code that needs one of these numbers has to name its field. The type
     * is plain int, so the compiler can't tell these values apart from any other int, and a
     * constant taken from elsewhere by mistake still compiles.
     */
    public static final int accelerate = 2131361809;
    public static final int accessibility_action_clickable_span = 2131361810;
    /**
     * The accessibility_custom_action_ fields follow the string order of their suffix, not its
     * numeric order. After _1 come _10 through _19 and only then _2, because the character '1'
     * sorts before '2' whatever follows it. So _0 is 2131361811, _1 is 2131361812 and _10 is
     * 2131361813, while _2 is 2131361823, which means the suffix can't be used to compute the
     * value. The 32 fields from _0 to _9 take 32 consecutive values ending at 2131361842.
     */
    public static final int accessibility_custom_action_0 = 2131361811;
    public static final int accessibility_custom_action_1 = 2131361812;
    public static final int accessibility_custom_action_10 = 2131361813;
    public static final int accessibility_custom_action_11 = 2131361814;
    public static final int accessibility_custom_action_12 = 2131361815;
    public static final int accessibility_custom_action_13 = 2131361816;
    public static final int accessibility_custom_action_14 = 2131361817;
    public static final int accessibility_custom_action_15 = 2131361818;
    public static final int accessibility_custom_action_16 = 2131361819;
    public static final int accessibility_custom_action_17 = 2131361820;
    public static final int accessibility_custom_action_18 = 2131361821;
    public static final int accessibility_custom_action_19 = 2131361822;
    public static final int accessibility_custom_action_2 = 2131361823;
    public static final int accessibility_custom_action_20 = 2131361824;
    public static final int accessibility_custom_action_21 = 2131361825;
    public static final int accessibility_custom_action_22 = 2131361826;
    public static final int accessibility_custom_action_23 = 2131361827;
    public static final int accessibility_custom_action_24 = 2131361828;
    public static final int accessibility_custom_action_25 = 2131361829;
    public static final int accessibility_custom_action_26 = 2131361830;
    public static final int accessibility_custom_action_27 = 2131361831;
    public static final int accessibility_custom_action_28 = 2131361832;
    public static final int accessibility_custom_action_29 = 2131361833;
    public static final int accessibility_custom_action_3 = 2131361834;
    public static final int accessibility_custom_action_30 = 2131361835;
    public static final int accessibility_custom_action_31 = 2131361836;
    public static final int accessibility_custom_action_4 = 2131361837;
    public static final int accessibility_custom_action_5 = 2131361838;
    public static final int accessibility_custom_action_6 = 2131361839;
    public static final int accessibility_custom_action_7 = 2131361840;
    public static final int accessibility_custom_action_8 = 2131361841;
    public static final int accessibility_custom_action_9 = 2131361842;
    /**
     * action0, at 2131361845, leaves a gap of 3 after the last accessibility field, and it sorts
     * first here because '0' (48) is below 'D'. actionDown, actionDownUp and actionUp come before
     * action_bar because 'D' (68) and 'U' (85) sort below '_' (95). actionDown precedes
     * actionDownUp because a name sorts before any longer name that begins with it.
     */
    public static final int action0 = 2131361845;
    public static final int actionDown = 2131361846;
    public static final int actionDownUp = 2131361847;
    public static final int actionUp = 2131361848;
    /**
     * action_bar through action_divider take ten consecutive values, 2131361850 to 2131361859, and
     * action_image then skips to 2131361861, so a run of consecutive values can end at any point
     * in the name order.
     */
    public static final int action_bar = 2131361850;
    public static final int action_bar_activity_content = 2131361851;
    public static final int action_bar_container = 2131361852;
    public static final int action_bar_root = 2131361853;
    public static final int action_bar_spinner = 2131361854;
    public static final int action_bar_subtitle = 2131361855;
    public static final int action_bar_title = 2131361856;
    public static final int action_container = 2131361857;
    public static final int action_context_bar = 2131361858;
    public static final int action_divider = 2131361859;
    public static final int action_image = 2131361861;
    public static final int action_menu_divider = 2131361862;
    public static final int action_menu_presenter = 2131361863;
    public static final int action_mode_bar = 2131361864;
    public static final int action_mode_bar_stub = 2131361865;
    public static final int action_mode_close_button = 2131361866;
    public static final int action_text = 2131361867;
    /**
     * actionbar1_wrapper and actionbar2_wrapper come after every action_ name because 'b' (98)
     * sorts above '_' (95). They come before actionbar_wrapper because digits sort below '_'.
     * Their values, 2131361868 and 2131361869, are followed by 2131361872, a step of 3.
     */
    public static final int actionbar1_wrapper = 2131361868;
    public static final int actionbar2_wrapper = 2131361869;
    public static final int actionbar_wrapper = 2131361872;
    public static final int actions = 2131361873;
    public static final int activity_chooser_view_content = 2131361874;
    public static final int add = 2131361876;
    public static final int agreement_checkbox = 2131361891;
    public static final int agreement_hint = 2131361892;
    public static final int agreement_view = 2131361893;
    /**
     * agreement_view_for_double precedes agreement_view_for_single because 'd' sorts before 's',
     * which gives them 2131361894 and 2131361895. The plain agreement_view above them, at
     * 2131361893, comes first because it is their shared prefix.
     */
    public static final int agreement_view_for_double = 2131361894;
    public static final int agreement_view_for_single = 2131361895;
    public static final int alertTitle = 2131361898;
    public static final int aligned = 2131361900;
    public static final int all = 2131361901;
    public static final int allStates = 2131361902;
    public static final int always = 2131361903;
    public static final int animateToEnd = 2131361907;
    public static final int animateToStart = 2131361908;
    public static final int antiClockwise = 2131361913;
    public static final int anticipate = 2131361914;
    public static final int area = 2131361919;
    public static final int area_code = 2131361920;
    public static final int arrow = 2131361921;
    public static final int asConfigured = 2131361922;
    public static final int async = 2131361923;
    public static final int auto = 2131361930;
    public static final int autoComplete = 2131361931;
    public static final int autoCompleteToEnd = 2131361932;
    public static final int autoCompleteToStart = 2131361933;
    /**
     * back and background_webview, at 2131361937 and 2131361939, follow the prefix rule. The next
     * value after them, base_content_root_view at 2131361974, is 35 higher, the widest gap up to
     * this point in the list.
     */
    public static final int back = 2131361937;
    public static final int background_webview = 2131361939;
    public static final int base_content_root_view = 2131361974;
    public static final int baseline = 2131361975;
    public static final int beginning = 2131361977;
    public static final int bestChoice = 2131361978;
    public static final int big = 2131361979;
    public static final int blocking = 2131361986;
    public static final int bottom = 2131361988;
    public static final int bottom_button_layout = 2131361992;
    public static final int bottom_left_button = 2131361995;
    public static final int bottom_right_button = 2131361998;
    public static final int bounce = 2131362000;
    /**
     * bounce is 2131362000 and btn_copy_link is 2131362026, a gap of 26. btn_ sorts after bounce
     * because 't' is above 'o', and crossing a round number in the values marks no boundary of its
     * own in the list.
     */
    public static final int btn_copy_link = 2131362026;
    public static final int btn_login_register = 2131362032;
    public static final int btn_retry = 2131362039;
    public static final int buttonPanel = 2131362050;
    public static final int button_cancel = 2131362052;
    public static final int button_group = 2131362055;
    public static final int button_layout = 2131362057;
    public static final int buttons = 2131362067;
    public static final int callMeasure = 2131362071;
    public static final int camera_view = 2131362075;
    public static final int can_not_receive_verify_code = 2131362076;
    public static final int cancel = 2131362077;
    public static final int cancel_action = 2131362079;
    public static final int cancel_button = 2131362080;
    public static final int captcha = 2131362082;
    public static final int captcha_image = 2131362083;
    public static final int card_sub_title = 2131362106;
    public static final int card_title = 2131362108;
    public static final int card_title_avatar = 2131362109;
    public static final int carryVelocity = 2131362115;
    public static final int center = 2131362122;
    public static final int center_horizontal = 2131362125;
    public static final int center_mark = 2131362126;
    public static final int center_vertical = 2131362127;
    public static final int chain = 2131362128;
    /**
     * chain2 follows chain as a longer name with the same start, and takes 2131362129, right after
     * 2131362128.
     */
    public static final int chain2 = 2131362129;
    /**
     * check_box (2131362134) precedes checkbox (2131362140) because '_' (95) sorts below 'b' (98).
     * Two names that differ only by an underscore are therefore separate fields with separate
     * values, six apart here.
     */
    public static final int check_box = 2131362134;
    public static final int checkbox = 2131362140;
    public static final int checked = 2131362142;
    public static final int chronometer = 2131362150;
    public static final int circle_dark = 2131362153;
    public static final int circle_light = 2131362154;
    public static final int circle_progress_img = 2131362155;
    public static final int circle_progress_txt = 2131362156;
    public static final int clear_all = 2131362162;
    public static final int clip_horizontal = 2131362168;
    public static final int clip_vertical = 2131362169;
    public static final int clockwise = 2131362170;
    public static final int close = 2131362171;
    public static final int close_dialog = 2131362172;
    public static final int close_imageview = 2131362173;
    public static final int closest = 2131362174;
    public static final int collapseActionView = 2131362177;
    public static final int collect = 2131362179;
    public static final int complete_button = 2131362180;
    public static final int confirm = 2131362182;
    public static final int constraint = 2131362190;
    public static final int container = 2131362191;
    public static final int content = 2131362193;
    public static final int contentPanel = 2131362194;
    public static final int content_stub = 2131362197;
    public static final int content_wrapper = 2131362199;
    public static final int continuousVelocity = 2131362201;
    public static final int copy = 2131362204;
    public static final int cos = 2131362205;
    public static final int country_code = 2131362207;
    public static final int country_code_number = 2131362208;
    public static final int country_name = 2131362209;
    public static final int cta_fading_scroll = 2131362221;
    public static final int currentState = 2131362223;
    public static final int custom = 2131362224;
    public static final int customPanel = 2131362225;
    public static final int decelerate = 2131362252;
    public static final int decelerateAndComplete = 2131362253;
    public static final int declaration = 2131362254;
    public static final int decor_content_parent = 2131362258;
    public static final int default_activity_button = 2131362259;
    public static final int deltaRelative = 2131362265;
    public static final int dialog_button = 2131362295;
    public static final int disableHome = 2131362302;
    public static final int double_phone_account = 2131362318;
    public static final int double_phone_account_top_iv = 2131362319;
    /**
     * The eight drag names take eight consecutive values, 2131362320 through 2131362327, ordered
     * by the letter after drag: A, C, D, E, L, R, S, U.
     */
    public static final int dragAnticlockwise = 2131362320;
    public static final int dragClockwise = 2131362321;
    public static final int dragDown = 2131362322;
    public static final int dragEnd = 2131362323;
    public static final int dragLeft = 2131362324;
    public static final int dragRight = 2131362325;
    public static final int dragStart = 2131362326;
    public static final int dragUp = 2131362327;
    public static final int easeIn = 2131362339;
    public static final int easeInOut = 2131362340;
    public static final int easeOut = 2131362341;
    public static final int east = 2131362342;
    public static final int edit_query = 2131362346;
    public static final int enable_httpdns = 2131362358;
    public static final int end = 2131362363;
    public static final int end_padder = 2131362365;
    public static final int end_view_container = 2131362366;
    public static final int end_views = 2131362367;
    public static final int error_page_button = 2131362374;
    public static final int error_page_image = 2131362375;
    public static final int error_page_msg = 2131362376;
    public static final int error_page_tip = 2131362377;
    public static final int expand_activities_button = 2131362386;
    public static final int expanded_menu = 2131362388;
    public static final int extra_padding_area_code = 2131362398;
    public static final int fast_indexer = 2131362409;
    public static final int fast_indexer_high_light = 2131362410;
    public static final int fast_indexer_list = 2131362411;
    public static final int fill = 2131362427;
    public static final int fill_horizontal = 2131362428;
    public static final int fill_vertical = 2131362429;
    public static final int filter = 2131362431;
    public static final int find_password = 2131362432;
    public static final int fixed = 2131362451;
    public static final int fl_content = 2131362452;
    public static final int flip = 2131362457;
    public static final int floating = 2131362461;
    public static final int footer_wrapper = 2131362465;
    public static final int forever = 2131362468;
    public static final int forget_password = 2131362470;
    public static final int fragment = 2131362475;
    public static final int fragment_container_view_tag = 2131362477;
    public static final int frost = 2131362482;
    public static final int get_location = 2131362485;
    public static final int get_login_type = 2131362486;
    public static final int glide_custom_view_target_tag = 2131362489;
    public static final int gone = 2131362490;
    public static final int goto_h5_register = 2131362491;
    public static final int group_divider = 2131362494;
    public static final int header_wrapper = 2131362510;
    public static final int help = 2131362511;
    public static final int hide_imageview = 2131362513;
    public static final int holoDark = 2131362516;
    public static final int holoLight = 2131362517;
    public static final int home = 2131362518;
    public static final int homeAsUp = 2131362519;
    public static final int honorRequest = 2131362521;
    public static final int horizontal_only = 2131362524;
    public static final int http_dns_info = 2131362526;
    /**
     * icon, icon1, icon2 and icon_group take 2131362553, 2131362554, 2131362555 and 2131362557.
     * The bare name comes first, the digits come next because '1' and '2' sort below '_', and the
     * gap of 2 before icon_group shows that neighbours in name order need not be neighbours in
     * value.
     */
    public static final int icon = 2131362553;
    public static final int icon1 = 2131362554;
    public static final int icon2 = 2131362555;
    public static final int icon_group = 2131362557;
    public static final int icon_imageview = 2131362558;
    public static final int id_privacy_message_textview = 2131362569;
    public static final int id_privacy_user_agreement_checkbox = 2131362570;
    /**
     * idcard_action_bar through idcard_mask_border_decorator take five consecutive values,
     * 2131362571 to 2131362575. They come after the two id_ names above because '_' sorts below
     * 'c', and idcard_mask_border precedes idcard_mask_border_decorator because it is its prefix.
     */
    public static final int idcard_action_bar = 2131362571;
    public static final int idcard_detect_debug = 2131362572;
    public static final int idcard_mask = 2131362573;
    public static final int idcard_mask_border = 2131362574;
    public static final int idcard_mask_border_decorator = 2131362575;
    public static final int identity_has_bound_hint_stub = 2131362577;
    public static final int ifRoom = 2131362578;
    public static final int ignore = 2131362579;
    public static final int ignoreRequest = 2131362580;
    public static final int image = 2131362582;
    public static final int image_user_avatar = 2131362592;
    public static final int immediateStop = 2131362596;
    public static final int included = 2131362605;
    public static final int info = 2131362606;
    public static final int input = 2131362608;
    public static final int invisible = 2131362622;
    public static final int italic = 2131362628;
    public static final int item_touch_helper_previous_elevation = 2131362630;
    public static final int iv_user_avatar = 2131362673;
    public static final int jr_norlatix_safe_keyboard = 2131362674;
    public static final int jumpToEnd = 2131362675;
    public static final int jumpToStart = 2131362676;
    public static final int label_textview = 2131362695;
    public static final int layout = 2131362700;
    public static final int left = 2131362701;
    public static final int left_padding_for_wide = 2131362705;
    /**
     * line1 and line3 are 2131362710 and 2131362711, consecutive values for the suffixes 1 and 3,
     * which again shows that a digit in a name tells nothing about the field's value.
     */
    public static final int line1 = 2131362710;
    public static final int line3 = 2131362711;
    public static final int linear = 2131362712;
    public static final int listMode = 2131362720;
    public static final int list_item = 2131362722;
    public static final int loading_animation = 2131362770;
    public static final int loading_text = 2131362773;
    public static final int loading_view = 2131362774;
    /**
     * location_info through login_other take seven consecutive values, 2131362776 to 2131362782,
     * and login sorts ahead of its four longer login_ forms.
     */
    public static final int location_info = 2131362776;
    public static final int location_provider = 2131362777;
    public static final int login = 2131362778;
    public static final int login_activity_content = 2131362779;
    public static final int login_id = 2131362780;
    public static final int login_or_register = 2131362781;
    public static final int login_other = 2131362782;
    public static final int main_title = 2131362789;
    public static final int mask = 2131362797;
    public static final int mask_background = 2131362798;
    public static final int match_constraint = 2131362801;
    public static final int match_parent = 2131362802;
    public static final int media_actions = 2131362826;
    public static final int message = 2131362834;
    public static final int message_textview = 2131362837;
    public static final int mi_logo = 2131362838;
    public static final int middle = 2131362839;
    public static final int motion_base = 2131362859;
    public static final int multiply = 2131362885;
    public static final int negative = 2131362897;
    public static final int network_error_layout = 2131362900;
    public static final int neutral = 2131362901;
    public static final int never = 2131362902;
    public static final int neverCompleteToEnd = 2131362903;
    public static final int neverCompleteToStart = 2131362904;
    public static final int nick_name = 2131362910;
    public static final int noState = 2131362912;
    public static final int none = 2131362913;
    public static final int normal = 2131362914;
    public static final int north = 2131362918;
    public static final int notification_background = 2131362920;
    public static final int notification_main_column = 2131362921;
    public static final int notification_main_column_container = 2131362922;
    public static final int off = 2131362927;
    public static final int ok_button = 2131362928;
    public static final int on = 2131362929;
    public static final int opaque = 2131362934;
    public static final int open_log = 2131362939;
    public static final int overshoot = 2131362958;
    public static final int packed = 2131362959;
    public static final int page = 2131362961;
    public static final int page_footer = 2131362962;
    public static final int page_header = 2131362963;
    public static final int page_header_title = 2131362964;
    public static final int parent = 2131362967;
    public static final int parentPanel = 2131362968;
    public static final int parentRelative = 2131362969;
    public static final int passport_confirm = 2131362972;
    public static final int password = 2131362973;
    public static final int password_login = 2131362974;
    public static final int password_visible = 2131362976;
    public static final int path = 2131362977;
    public static final int pathRelative = 2131362978;
    public static final int pb_loading = 2131362988;
    public static final int percent = 2131362991;
    /**
     * phone at 2131362994 and phoneNumber at 2131362995 are followed by phone_account_card and its
     * _1 and _2 forms at 2131362996 to 2131362998, so five names in a row hold five consecutive
     * values. phoneNumber sorts before phone_account_card because 'N' is below '_'.
     */
    public static final int phone = 2131362994;
    public static final int phoneNumber = 2131362995;
    public static final int phone_account_card = 2131362996;
    public static final int phone_account_card_1 = 2131362997;
    public static final int phone_account_card_2 = 2131362998;
    public static final int pick_from_album_textview = 2131363002;
    public static final int pick_preview_imageview = 2131363009;
    public static final int position = 2131363015;
    public static final int positive = 2131363016;
    public static final int postLayout = 2131363018;
    /**
     * pref_account_avatar through pref_account_user_phone take seven consecutive values,
     * 2131363019 to 2131363025, directly after postLayout at 2131363018, and they are ordered by
     * the text after pref_account_.
     */
    public static final int pref_account_avatar = 2131363019;
    public static final int pref_account_password = 2131363020;
    public static final int pref_account_user_email = 2131363021;
    public static final int pref_account_user_gender = 2131363022;
    public static final int pref_account_user_id = 2131363023;
    public static final int pref_account_user_name = 2131363024;
    public static final int pref_account_user_phone = 2131363025;
    public static final int preview_mask_result_view = 2131363029;
    /**
     * Each privacy_picture_hintN_icon precedes its _txt partner because 'i' sorts before 't'.
     * These six fields, together with privacy_title and the five progress fields below, fill the
     * consecutive values 2131363032 to 2131363043. progress_circle_view precedes progress_circular
     * because 'e' sorts before 'u'.
     */
    public static final int privacy_picture_hint1_icon = 2131363032;
    public static final int privacy_picture_hint1_txt = 2131363033;
    public static final int privacy_picture_hint2_icon = 2131363034;
    public static final int privacy_picture_hint2_txt = 2131363035;
    public static final int privacy_picture_hint3_icon = 2131363036;
    public static final int privacy_picture_hint3_txt = 2131363037;
    public static final int privacy_title = 2131363038;
    public static final int progress = 2131363039;
    public static final int progress_bar = 2131363040;
    public static final int progress_circle_view = 2131363041;
    public static final int progress_circular = 2131363042;
    public static final int progress_horizontal = 2131363043;
    public static final int pull_web_view = 2131363051;
    public static final int query_phone_account = 2131363055;
    public static final int query_skip = 2131363056;
    public static final int radio = 2131363060;
    public static final int rectangles = 2131363070;
    public static final int rescan_button = 2131363083;
    public static final int resend_timer = 2131363085;
    public static final int retake_button = 2131363088;
    public static final int retention_declaration = 2131363089;
    public static final int retention_fading_scroll = 2131363090;
    public static final int reverseSawtooth = 2131363095;
    public static final int rich_text_render = 2131363096;
    public static final int right = 2131363097;
    public static final int right_icon = 2131363101;
    public static final int right_padding_for_wide = 2131363102;
    public static final int right_side = 2131363103;
    public static final int root = 2131363126;
    public static final int rotate_tips = 2131363129;
    public static final int sawtooth = 2131363139;
    public static final int scan_instruction = 2131363144;
    public static final int scan_line = 2131363145;
    public static final int scan_state_textview = 2131363149;
    public static final int scan_tips_imageview = 2131363151;
    public static final int scan_tips_layout = 2131363152;
    public static final int scan_tips_textview = 2131363153;
    public static final int scanner = 2131363155;
    public static final int screen = 2131363159;
    public static final int scrollIndicatorDown = 2131363162;
    public static final int scrollIndicatorUp = 2131363163;
    public static final int scrollView = 2131363164;
    public static final int sdk_facebook_auth = 2131363177;
    public static final int sdk_google_auth = 2131363178;
    public static final int sdk_qq_auth = 2131363179;
    public static final int sdk_wechat_auth = 2131363180;
    public static final int sdk_weibo_auth = 2131363181;
    /**
     * search_badge and search_bar take 2131363182 and 2131363183. There is then a gap of 3 before
     * search_button, after which the seven remaining search_ fields run consecutively up to
     * 2131363193.
     */
    public static final int search_badge = 2131363182;
    public static final int search_bar = 2131363183;
    public static final int search_button = 2131363186;
    public static final int search_close_btn = 2131363187;
    public static final int search_edit_frame = 2131363188;
    public static final int search_go_btn = 2131363189;
    public static final int search_mag_icon = 2131363190;
    public static final int search_plate = 2131363191;
    public static final int search_src_text = 2131363192;
    public static final int search_voice_btn = 2131363193;
    public static final int section_header = 2131363197;
    public static final int section_header_layout = 2131363198;
    public static final int select_dialog_listview = 2131363203;
    public static final int send_log = 2131363206;
    public static final int send_phone = 2131363207;
    /**
     * The 25 fields starting here take 25 consecutive values, 2131363208 to 2131363232. Within the
     * run, a name sorts before a longer name with the same start, so tag_view_fragment_name comes
     * before tag_view_fragment_name2, and '_' sorting below 'd' places the names with an
     * underscore after sensors ahead of those with the letters.
     */
    public static final int sensors_analytics_debug_mode_cancel = 2131363208;
    public static final int sensors_analytics_debug_mode_message = 2131363209;
    public static final int sensors_analytics_debug_mode_only = 2131363210;
    public static final int sensors_analytics_debug_mode_title = 2131363211;
    public static final int sensors_analytics_debug_mode_track = 2131363212;
    public static final int sensors_analytics_loading = 2131363213;
    public static final int sensors_analytics_pairing_code = 2131363214;
    public static final int sensors_analytics_rotate_layout = 2131363215;
    public static final int sensors_analytics_tag_view_activity = 2131363216;
    public static final int sensors_analytics_tag_view_fragment_name = 2131363217;
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131363218;
    public static final int sensors_analytics_tag_view_id = 2131363219;
    public static final int sensors_analytics_tag_view_ignored = 2131363220;
    public static final int sensors_analytics_tag_view_keyboard = 2131363221;
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131363222;
    public static final int sensors_analytics_tag_view_properties = 2131363223;
    public static final int sensors_analytics_tag_view_rn_key = 2131363224;
    public static final int sensors_analytics_tag_view_value = 2131363225;
    public static final int sensors_analytics_tag_view_webview = 2131363226;
    public static final int sensors_analytics_tag_view_webview_visual = 2131363227;
    public static final int sensors_analytics_verification_code_title = 2131363228;
    public static final int sensorsdata_analytics_loading_image1 = 2131363229;
    public static final int sensorsdata_analytics_loading_image2 = 2131363230;
    public static final int sensorsdata_analytics_loading_image3 = 2131363231;
    public static final int sensorsdata_analytics_loading_image4 = 2131363232;
    public static final int share_gird = 2131363238;
    public static final int sharedValueSet = 2131363239;
    public static final int sharedValueUnset = 2131363240;
    public static final int shield_stub = 2131363242;
    public static final int shortcut = 2131363243;
    public static final int showCustom = 2131363244;
    public static final int showHome = 2131363245;
    public static final int showTitle = 2131363246;
    public static final int shutter = 2131363247;
    public static final int shutter_view = 2131363248;
    public static final int sidebar = 2131363249;
    public static final int sidebar_list = 2131363250;
    public static final int sidebar_title = 2131363251;
    public static final int sin = 2131363252;
    public static final int single_phone_account = 2131363253;
    public static final int skip_query = 2131363256;
    public static final int skipped = 2131363257;
    public static final int small = 2131363260;
    public static final int sns_list_content = 2131363276;
    public static final int south = 2131363278;
    public static final int space_left = 2131363279;
    public static final int space_right = 2131363280;
    public static final int spacer = 2131363281;
    public static final int special_effects_controller_view_tag = 2131363282;
    public static final int spline = 2131363292;
    public static final int split_action_bar = 2131363296;
    public static final int spread = 2131363297;
    public static final int spread_inside = 2131363298;
    public static final int spring = 2131363299;
    public static final int square = 2131363300;
    public static final int src_atop = 2131363301;
    public static final int src_in = 2131363302;
    public static final int src_over = 2131363303;
    public static final int standard = 2131363305;
    public static final int start = 2131363306;
    public static final int startHorizontal = 2131363307;
    public static final int startVertical = 2131363309;
    public static final int start_view_container = 2131363311;
    public static final int start_views = 2131363312;
    public static final int staticLayout = 2131363313;
    public static final int staticPostLayout = 2131363314;
    public static final int status_bar_latest_event_content = 2131363316;
    public static final int stop = 2131363320;
    public static final int sub_title = 2131363324;
    public static final int submenuarrow = 2131363325;
    public static final int submit_area = 2131363326;
    public static final int summary = 2131363330;
    /**
     * supportlite_action_bar through supportlite_title2_container take ten consecutive values,
     * 2131363332 to 2131363341. supportlite_title1_container sits between title1 and title2
     * because a name sorts before its longer forms and '1' sorts below '2'.
     */
    public static final int supportlite_action_bar = 2131363332;
    public static final int supportlite_close = 2131363333;
    public static final int supportlite_content = 2131363334;
    public static final int supportlite_end_container = 2131363335;
    public static final int supportlite_home = 2131363336;
    public static final int supportlite_start_container = 2131363337;
    public static final int supportlite_title1 = 2131363338;
    public static final int supportlite_title1_container = 2131363339;
    public static final int supportlite_title2 = 2131363340;
    public static final int supportlite_title2_container = 2131363341;
    public static final int surfaceview = 2131363343;
    public static final int switch_button = 2131363347;
    public static final int tabMode = 2131363354;
    /**
     * The thirteen tag_ fields take consecutive values from 2131363356 to 2131363368, ordered by
     * the text after tag_.
     */
    public static final int tag_accessibility_actions = 2131363356;
    public static final int tag_accessibility_clickable_spans = 2131363357;
    public static final int tag_accessibility_heading = 2131363358;
    public static final int tag_accessibility_pane_title = 2131363359;
    public static final int tag_on_apply_window_listener = 2131363360;
    public static final int tag_on_receive_content_listener = 2131363361;
    public static final int tag_on_receive_content_mime_types = 2131363362;
    public static final int tag_screen_reader_focusable = 2131363363;
    public static final int tag_state_description = 2131363364;
    public static final int tag_transition_group = 2131363365;
    public static final int tag_unhandled_key_event_manager = 2131363366;
    public static final int tag_unhandled_key_listeners = 2131363367;
    public static final int tag_window_insets_animation_callback = 2131363368;
    public static final int text = 2131363386;
    public static final int text2 = 2131363387;
    public static final int textSpacerNoButtons = 2131363389;
    public static final int textSpacerNoTitle = 2131363390;
    public static final int text_view_user_info = 2131363411;
    public static final int time = 2131363422;
    public static final int title = 2131363426;
    public static final int titleDividerNoCustom = 2131363428;
    public static final int title_template = 2131363436;
    public static final int title_textview = 2131363438;
    public static final int top = 2131363443;
    public static final int topPanel = 2131363445;
    public static final int transparentDark = 2131363464;
    public static final int transparentLight = 2131363465;
    public static final int triangle = 2131363466;
    /**
     * tv_loading, at 2131363534, is 68 above triangle at 2131363466, the widest gap between
     * neighbours anywhere in the list. A gap of that size still changes nothing about the ordering
     * rule, since the names on either side of it remain in ASCII order.
     */
    public static final int tv_loading = 2131363534;
    public static final int tv_other_login_way = 2131363561;
    public static final int tv_page_title = 2131363563;
    public static final int tv_phone_number = 2131363568;
    public static final int tv_user_name = 2131363617;
    public static final int unchecked = 2131363625;
    public static final int uniform = 2131363626;
    public static final int up = 2131363634;
    public static final int useLogo = 2131363638;
    public static final int userId = 2131363639;
    public static final int user_agreement_checkbox = 2131363640;
    public static final int user_agreement_hint = 2131363641;
    public static final int user_guide_tip = 2131363642;
    public static final int user_id = 2131363643;
    /**
     * verify_ProgressBar comes first among the verify_ names because uppercase 'P' (80) sorts
     * below lowercase 'c' (99). From it through verify_webView, seven fields take the consecutive
     * values 2131363673 to 2131363679.
     */
    public static final int verify_ProgressBar = 2131363673;
    public static final int verify_code = 2131363674;
    public static final int verify_code_login = 2131363675;
    public static final int verify_result_content_desc = 2131363676;
    public static final int verify_result_content_icon = 2131363677;
    public static final int verify_result_content_title = 2131363678;
    public static final int verify_webView = 2131363679;
    public static final int vertical_only = 2131363685;
    public static final int view_custom = 2131363689;
    public static final int view_host = 2131363690;
    public static final int view_transition = 2131363694;
    public static final int view_tree_lifecycle_owner = 2131363695;
    public static final int view_tree_saved_state_registry_owner = 2131363697;
    public static final int view_tree_view_model_store_owner = 2131363698;
    public static final int visible = 2131363700;
    public static final int visible_removing_fragment_view_tag = 2131363701;
    /**
     * web_container, at 2131363764, is 63 above visible_removing_fragment_view_tag at 2131363701,
     * the second widest gap in the list, and web_view_error_page follows it at 2131363765.
     */
    public static final int web_container = 2131363764;
    public static final int web_view_error_page = 2131363765;
    public static final int west = 2131363767;
    public static final int window_size_change_executor = 2131363769;
    public static final int withText = 2131363770;
    public static final int wrap = 2131363772;
    public static final int wrap_content = 2131363773;
    public static final int wrap_content_constrained = 2131363774;
    /**
     * x_left and x_right hold the two largest values, 2131363777 and 2131363778. The top value is
     * still 16119869 below Integer.MAX_VALUE (2147483647), and every value in the list is
     * positive.
     */
    public static final int x_left = 2131363777;
    public static final int x_right = 2131363778;

    /**
     * Declaring this no-argument constructor private stops the compiler from adding a public
     * default one, so new R$id() does not compile outside this class. The body is empty because
     * every field is static and set by its own declaration, so there is nothing for an instance to
     * hold.
     */
    private R$id() {
    }
}
