/*
 * Maps several hundred names to fixed positive int values in one holder that cannot be
 * instantiated, so other code can refer to a number by name. Most fields carry their value in the
 * declaration. Such fields are constant variables, and Java replaces each use of them with the
 * literal when the using class is compiled. A smaller group is declared without an initializer and
 * filled in once by the static block at the end. Those fields are read from this class at run
 * time, and the first such read initializes it. Both kinds share one numbering, in which a value
 * follows where its name sorts rather than its field form or where it is declared.
 */
package com.norlatix.codepay;

/**
 * Declared final with one private constructor, so the class carries only static data, reached as
 * R$id followed by a field name. Its only state is the field values, which cannot change once
 * class initialization ends. The inline and blank-final fields differ in when their value is read
 * and where they may be used, as traced at agreement and at the static block.
 */
public final class R$id {
   /**
    * ALT through TOP_START take the consecutive values 2131361792 to 2131361805, fourteen numbers
    * in a row. These uppercase names hold the lowest numbers, which matches character-code order,
    * where capitals come before lowercase letters. Because the value is inline, a class comparing
    * against ALT uses the literal 2131361792 directly, so a change here reaches that class only
    * when it is recompiled.
    */
   public static final int ALT = 2131361792;
   public static final int BOTTOM_END = 2131361793;
   public static final int BOTTOM_START = 2131361794;
   public static final int CTRL = 2131361795;
   public static final int FUNCTION = 2131361796;
   public static final int META = 2131361797;
   public static final int NO_DEBUG = 2131361798;
   public static final int SHIFT = 2131361799;
   public static final int SHOW_ALL = 2131361800;
   public static final int SHOW_PATH = 2131361801;
   public static final int SHOW_PROGRESS = 2131361802;
   public static final int SYM = 2131361803;
   public static final int TOP_END = 2131361804;
   public static final int TOP_START = 2131361805;
   /**
    * Declared among the uppercase names but numbered with the w names: withinBounds is 2131363771
    * and wrap is 2131363772, right after withText at 2131363770 and before wrap_content at
    * 2131363773. Declaration position therefore says nothing about a value, since Java accepts
    * static finals with literal initializers in any order. Finding which numbers are taken means
    * scanning the whole class, not the neighbouring lines.
    */
   public static final int withinBounds = 2131363771;
   public static final int wrap = 2131363772;
   /**
    * The run breaks here. TOP_START ends at 2131361805 and acb_pwd starts at 2131361807, and later
    * jumps recur, such as from 2131361842 to 2131361845 before action0. Stepping through a range
    * of these numbers by one will reach values that no field in this class names.
    */
   public static final int acb_pwd = 2131361807;
   public static final int accelerate = 2131361809;
   public static final int accessibility_action_clickable_span = 2131361810;
   /**
    * The thirty-two custom action names are numbered in string order, not numeric order. _1 is
    * 2131361812 and _10 is 2131361813, and _19 is 2131361822 while _2 only comes next at
    * 2131361823. Computing the value for action n as _0 plus n is therefore wrong from n equal to
    * 2 onward. For n = 2 that sum gives 2131361811 + 2 = 2131361813, which is _10.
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
    * action0 at 2131361845 precedes actionDown at 2131361846, because the digit 0 has a lower
    * character code than the capital D. By the same ordering, actionDown comes before
    * actionDownUp, a name that merely extends it.
    */
   public static final int action0 = 2131361845;
   public static final int actionDown = 2131361846;
   public static final int actionDownUp = 2131361847;
   /**
    * actionUp is 2131361848 and action_back is 2131361849, because capital letters sort ahead of
    * the underscore. The underscore in turn sorts ahead of lowercase letters, as the step from
    * action_text at 2131361867 to actionbar1_wrapper at 2131361868 shows.
    */
   public static final int actionUp = 2131361848;
   public static final int action_back = 2131361849;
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
   public static final int action_func = 2131361860;
   public static final int action_image = 2131361861;
   public static final int action_menu_divider = 2131361862;
   public static final int action_menu_presenter = 2131361863;
   public static final int action_mode_bar = 2131361864;
   public static final int action_mode_bar_stub = 2131361865;
   public static final int action_mode_close_button = 2131361866;
   public static final int action_text = 2131361867;
   public static final int actionbar1_wrapper = 2131361868;
   /**
    * actionbar2_wrapper at 2131361869 comes before actionbar_wrapper at 2131361872, because the
    * digit 2 sorts ahead of the underscore. No field in this class holds the two numbers in
    * between.
    */
   public static final int actionbar2_wrapper = 2131361869;
   public static final int actionbar_wrapper = 2131361872;
   public static final int actions = 2131361873;
   public static final int activity_chooser_view_content = 2131361874;
   /**
    * add is 2131361876, and its longer forms follow it: add_fast_payment_bankcard at 2131361883
    * and add_norlatix_bankcard at 2131361885. address comes next at 2131361887, because the
    * underscore sorts ahead of the letter r. The shorter name of a pair sharing a prefix gets the
    * lower number here, as it does again with button and button1 further on.
    */
   public static final int add = 2131361876;
   public static final int add_fast_payment_bankcard = 2131361883;
   public static final int add_norlatix_bankcard = 2131361885;
   public static final int address = 2131361887;
   /**
    * A blank final: it has no value where it is declared and receives 2131361890 in the static
    * block, between address at 2131361887 and agreement_checkbox at 2131361891. Because it is not
    * a constant expression, Java rejects it as a switch case label or an annotation element value.
    * Code branching on this number has to compare it with == in an if chain, while an inline
    * neighbour such as agreement_checkbox has no such limit.
    */
   public static final int agreement;
   public static final int agreement_checkbox = 2131361891;
   public static final int agreement_hint = 2131361892;
   public static final int agreement_view = 2131361893;
   public static final int agreement_view_for_double = 2131361894;
   public static final int agreement_view_for_single = 2131361895;
   public static final int airstar_item_view = 2131361896;
   public static final int alertTitle = 2131361898;
   public static final int alertTitleHint = 2131361899;
   public static final int aligned = 2131361900;
   public static final int all = 2131361901;
   public static final int allStates = 2131361902;
   public static final int always = 2131361903;
   /**
    * amount receives 2131361904 in the static block, directly after always at 2131361903 and
    * before animateToEnd at 2131361907. Its place in the sequence is the same as if it were
    * written inline; only the moment the value is read differs.
    */
   public static final int amount;
   public static final int animateToEnd = 2131361907;
   public static final int animateToStart = 2131361908;
   public static final int animator_layout = 2131361909;
   public static final int announcement = 2131361910;
   public static final int announcement_content = 2131361911;
   public static final int announcement_more = 2131361912;
   public static final int antiClockwise = 2131361913;
   public static final int anticipate = 2131361914;
   public static final int app_bar_layout = 2131361915;
   public static final int append_progress = 2131361917;
   public static final int arc = 2131361918;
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
    * back is set to 2131361937 in the static block, after autoCompleteToStart at 2131361933. A
    * caller in another class sees 2131361937 rather than the default 0, because class
    * initialization, including that block, completes before the read returns.
    */
   public static final int back;
   public static final int background_webview = 2131361939;
   public static final int bank_card_item = 2131361952;
   public static final int bank_icon = 2131361956;
   public static final int bank_info = 2131361957;
   public static final int bank_name = 2131361961;
   public static final int bank_number_error_tip = 2131361962;
   /**
    * barCode, assigned 2131361969 in the static block, falls between bank_number_error_tip at
    * 2131361962 and barrier at 2131361973. The capital C sorts ahead of the lowercase r, so
    * mixed-case names do not follow a case-insensitive order.
    */
   public static final int barCode;
   public static final int barrier = 2131361973;
   public static final int base_content_root_view = 2131361974;
   public static final int baseline = 2131361975;
   public static final int beginning = 2131361977;
   public static final int bestChoice = 2131361978;
   public static final int big = 2131361979;
   public static final int blocking = 2131361986;
   public static final int body = 2131361987;
   public static final int bottom = 2131361988;
   public static final int bottom_button_layout = 2131361992;
   public static final int bottom_left_button = 2131361995;
   public static final int bottom_notice = 2131361996;
   public static final int bottom_right_button = 2131361998;
   public static final int bounce = 2131362000;
   public static final int btn_copy_link = 2131362026;
   public static final int btn_login_register = 2131362032;
   public static final int btn_retry = 2131362039;
   public static final int bubble = 2131362044;
   /**
    * button, button1 and button2 take 2131362046 to 2131362048. buttonGroup and buttonPanel follow
    * at 2131362049 and 2131362050, and button_cancel comes at 2131362052. The order is digits,
    * then capitals, then the underscore.
    */
   public static final int button = 2131362046;
   public static final int button1 = 2131362047;
   public static final int button2 = 2131362048;
   public static final int buttonGroup = 2131362049;
   public static final int buttonPanel = 2131362050;
   public static final int button_cancel = 2131362052;
   public static final int button_container = 2131362053;
   public static final int button_group = 2131362055;
   public static final int button_layout = 2131362057;
   public static final int button_ok = 2131362058;
   public static final int button_retry = 2131362060;
   public static final int button_text = 2131362063;
   public static final int buttons = 2131362067;
   public static final int callMeasure = 2131362071;
   public static final int camera_view = 2131362075;
   public static final int can_not_receive_verify_code = 2131362076;
   public static final int cancel = 2131362077;
   public static final int cancel_action = 2131362079;
   public static final int cancel_button = 2131362080;
   public static final int captcha = 2131362082;
   public static final int captcha_image = 2131362083;
   public static final int card_num = 2131362102;
   public static final int card_sub_title = 2131362106;
   public static final int card_title = 2131362108;
   public static final int card_title_avatar = 2131362109;
   public static final int carryVelocity = 2131362115;
   public static final int category = 2131362116;
   public static final int center = 2131362122;
   public static final int centerCrop = 2131362123;
   public static final int centerInside = 2131362124;
   public static final int center_horizontal = 2131362125;
   public static final int center_mark = 2131362126;
   public static final int center_vertical = 2131362127;
   public static final int chain = 2131362128;
   public static final int chain2 = 2131362129;
   public static final int check = 2131362132;
   public static final int check_box = 2131362134;
   public static final int check_password = 2131362136;
   public static final int checkbox = 2131362140;
   public static final int checkboxPanel = 2131362141;
   public static final int checked = 2131362142;
   public static final int chip = 2131362143;
   /**
    * chip is 2131362143, chip1 to chip3 follow at 2131362144 to 2131362146, and chip_group comes
    * at 2131362147. For these three, chip1 plus one gives chip2, but that holds only while no
    * other name sorts between them.
    */
   public static final int chip1 = 2131362144;
   public static final int chip2 = 2131362145;
   public static final int chip3 = 2131362146;
   public static final int chip_group = 2131362147;
   public static final int chronometer = 2131362150;
   public static final int circle_center = 2131362152;
   public static final int circle_dark = 2131362153;
   public static final int circle_light = 2131362154;
   public static final int circle_progress_img = 2131362155;
   public static final int circle_progress_txt = 2131362156;
   public static final int cl_notice = 2131362160;
   public static final int clear_all = 2131362162;
   public static final int clear_text = 2131362163;
   public static final int clip_horizontal = 2131362168;
   public static final int clip_vertical = 2131362169;
   public static final int clockwise = 2131362170;
   public static final int close = 2131362171;
   public static final int close_dialog = 2131362172;
   public static final int close_imageview = 2131362173;
   public static final int closest = 2131362174;
   /**
    * code and code_container are blank finals set to 2131362175 and 2131362176, and the inline
    * collapseActionView continues at 2131362177. The two field forms therefore draw from one
    * shared sequence. Since each value is written out explicitly, switching a field from one form
    * to the other keeps its number and leaves its neighbours untouched.
    */
   public static final int code;
   public static final int code_container;
   public static final int collapseActionView = 2131362177;
   public static final int collapsing_layout = 2131362178;
   public static final int collect = 2131362179;
   public static final int complete_button = 2131362180;
   public static final int compress = 2131362181;
   /**
    * confirm is assigned 2131362182 in the static block, four below confirm_button at 2131362186.
    * confirm_view, also a blank final, comes at 2131362189, just before constraint at 2131362190.
    */
   public static final int confirm;
   public static final int confirm_button = 2131362186;
   public static final int confirm_view;
   public static final int constraint = 2131362190;
   public static final int container = 2131362191;
   public static final int content;
   public static final int contentPanel = 2131362194;
   public static final int content_stub = 2131362197;
   public static final int content_wrapper = 2131362199;
   public static final int contiguous = 2131362200;
   public static final int continuousVelocity = 2131362201;
   public static final int coordinator = 2131362202;
   public static final int coordinator_layout = 2131362203;
   public static final int copy = 2131362204;
   public static final int cos = 2131362205;
   public static final int counterclockwise = 2131362206;
   public static final int country_code = 2131362207;
   public static final int country_code_number = 2131362208;
   public static final int country_name = 2131362209;
   public static final int coupon_arrow = 2131362211;
   public static final int coupon_desc = 2131362213;
   public static final int coupon_detail = 2131362214;
   public static final int coupon_list = 2131362216;
   public static final int coupon_name = 2131362217;
   public static final int coupon_valid_date = 2131362219;
   public static final int cta_fading_scroll = 2131362221;
   public static final int currentState = 2131362223;
   public static final int custom = 2131362224;
   public static final int customPanel = 2131362225;
   public static final int cut = 2131362226;
   public static final int cvv2 = 2131362227;
   public static final int cvv2_divider = 2131362228;
   public static final int cvv2_error_info = 2131362229;
   public static final int cvv2_error_tip = 2131362230;
   public static final int cvv2_item = 2131362231;
   public static final int cvv2_row = 2131362232;
   public static final int datePicker = 2131362243;
   public static final int dateTimePicker = 2131362244;
   public static final int date_picker_actions = 2131362247;
   public static final int day = 2131362251;
   public static final int decelerate = 2131362252;
   public static final int decelerateAndComplete = 2131362253;
   public static final int declaration = 2131362254;
   public static final int decor_content_parent = 2131362258;
   public static final int default_activity_button = 2131362259;
   public static final int deltaRelative = 2131362265;
   public static final int denomination = 2131362266;
   public static final int description;
   public static final int design_bottom_sheet = 2131362270;
   public static final int design_menu_item_action_area = 2131362271;
   public static final int design_menu_item_action_area_stub = 2131362272;
   public static final int design_menu_item_text = 2131362273;
   public static final int design_navigation_view = 2131362274;
   public static final int dialog_button = 2131362295;
   public static final int direction_desc = 2131362301;
   public static final int disableHome = 2131362302;
   public static final int disjoint = 2131362313;
   public static final int divider = 2131362314;
   public static final int double_phone_account = 2131362318;
   public static final int double_phone_account_top_iv = 2131362319;
   public static final int dragAnticlockwise = 2131362320;
   public static final int dragClockwise = 2131362321;
   public static final int dragDown = 2131362322;
   public static final int dragEnd = 2131362323;
   public static final int dragLeft = 2131362324;
   public static final int dragRight = 2131362325;
   public static final int dragStart = 2131362326;
   public static final int dragUp = 2131362327;
   public static final int dropdown_editable = 2131362328;
   public static final int dropdown_menu = 2131362329;
   public static final int dropdown_noneditable = 2131362330;
   public static final int easeIn = 2131362339;
   public static final int easeInOut = 2131362340;
   public static final int easeOut = 2131362341;
   public static final int east = 2131362342;
   public static final int edit = 2131362343;
   public static final int edit_query = 2131362346;
   public static final int edittext_dropdown_editable = 2131362347;
   public static final int edittext_dropdown_noneditable = 2131362348;
   public static final int elastic = 2131362355;
   /**
    * empty gets 2131362356 in the static block, between elastic at 2131362355 and enable_httpdns
    * at 2131362358. Its value is not zero, so after initialization it can never equal an int that
    * was left at its default.
    */
   public static final int empty;
   public static final int enable_httpdns = 2131362358;
   public static final int end = 2131362363;
   public static final int endToStart = 2131362364;
   public static final int end_padder = 2131362365;
   public static final int end_view_container = 2131362366;
   public static final int end_views = 2131362367;
   public static final int enter_password = 2131362370;
   public static final int error_image;
   public static final int error_page_button = 2131362374;
   public static final int error_page_image = 2131362375;
   public static final int error_page_msg = 2131362376;
   public static final int error_page_tip = 2131362377;
   public static final int error_view = 2131362380;
   public static final int expand_activities_button = 2131362386;
   public static final int expanded_menu = 2131362388;
   public static final int extend_view = 2131362392;
   public static final int extra = 2131362393;
   public static final int extra_action = 2131362394;
   public static final int extra_arrow = 2131362395;
   public static final int extra_info = 2131362397;
   public static final int extra_padding_area_code = 2131362398;
   public static final int extra_txt = 2131362400;
   public static final int fade = 2131362403;
   public static final int faq = 2131362405;
   public static final int faq_item = 2131362407;
   public static final int farrington = 2131362408;
   public static final int fast_indexer = 2131362409;
   public static final int fast_indexer_high_light = 2131362410;
   public static final int fast_indexer_list = 2131362411;
   public static final int fill = 2131362427;
   public static final int fill_horizontal = 2131362428;
   public static final int fill_vertical = 2131362429;
   public static final int filled = 2131362430;
   public static final int filter = 2131362431;
   public static final int find_password = 2131362432;
   public static final int finger = 2131362433;
   public static final int fitCenter = 2131362446;
   public static final int fitEnd = 2131362447;
   public static final int fitStart = 2131362448;
   public static final int fitXY = 2131362450;
   public static final int fixed = 2131362451;
   public static final int fl_content = 2131362452;
   public static final int flip = 2131362457;
   public static final int floating = 2131362461;
   public static final int footer_wrapper = 2131362465;
   public static final int forever = 2131362468;
   public static final int forget_pass = 2131362469;
   public static final int forget_password = 2131362470;
   public static final int fp_agreement_text = 2131362471;
   public static final int fp_guide_switch = 2131362472;
   public static final int fp_guide_text = 2131362473;
   public static final int fragment = 2131362475;
   public static final int fragment_container = 2131362476;
   public static final int fragment_container_view_tag = 2131362477;
   public static final int fragment_content = 2131362478;
   public static final int frost = 2131362482;
   public static final int fullscreen_header = 2131362483;
   public static final int get_location = 2131362485;
   public static final int get_login_type = 2131362486;
   public static final int ghost_view = 2131362487;
   public static final int ghost_view_holder = 2131362488;
   public static final int glide_custom_view_target_tag = 2131362489;
   public static final int gone = 2131362490;
   public static final int goto_h5_register = 2131362491;
   public static final int group_divider = 2131362494;
   public static final int guideline = 2131362500;
   public static final int head = 2131362502;
   public static final int header = 2131362504;
   public static final int header_container = 2131362505;
   public static final int header_title = 2131362509;
   public static final int header_wrapper = 2131362510;
   public static final int help = 2131362511;
   public static final int hide_icon = 2131362512;
   public static final int hide_imageview = 2131362513;
   public static final int holoDark = 2131362516;
   public static final int holoLight = 2131362517;
   public static final int home = 2131362518;
   public static final int homeAsUp = 2131362519;
   public static final int honorRequest = 2131362521;
   public static final int horizontal_only = 2131362524;
   public static final int hour = 2131362525;
   public static final int http_dns_info = 2131362526;
   public static final int hybrid_fragment = 2131362527;
   public static final int hybrid_view = 2131362528;
   public static final int icon = 2131362553;
   public static final int icon1 = 2131362554;
   public static final int icon2 = 2131362555;
   public static final int icon_group = 2131362557;
   public static final int icon_imageview = 2131362558;
   public static final int id_card = 2131362563;
   public static final int id_card_error_tip = 2131362564;
   public static final int id_privacy_message_textview = 2131362569;
   public static final int id_privacy_user_agreement_checkbox = 2131362570;
   public static final int idcard_action_bar = 2131362571;
   public static final int idcard_detect_debug = 2131362572;
   public static final int idcard_mask = 2131362573;
   public static final int idcard_mask_border = 2131362574;
   public static final int idcard_mask_border_decorator = 2131362575;
   public static final int identity = 2131362576;
   public static final int identity_has_bound_hint_stub = 2131362577;
   public static final int ifRoom = 2131362578;
   public static final int ignore = 2131362579;
   public static final int ignoreRequest = 2131362580;
   public static final int image = 2131362582;
   public static final int image_cancel = 2131362587;
   public static final int image_icon = 2131362590;
   public static final int image_user_avatar = 2131362592;
   public static final int img = 2131362594;
   public static final int immediateStop = 2131362596;
   public static final int included = 2131362605;
   public static final int info = 2131362606;
   public static final int input = 2131362608;
   public static final int invisible = 2131362622;
   public static final int inward = 2131362624;
   public static final int italic = 2131362628;
   public static final int item_touch_helper_previous_elevation = 2131362630;
   public static final int iv_card_scheme_icon = 2131362638;
   public static final int iv_icon_cb = 2131362654;
   public static final int iv_user_avatar = 2131362673;
   public static final int jr_norlatix_safe_keyboard = 2131362674;
   public static final int jumpToEnd = 2131362675;
   public static final int jumpToStart = 2131362676;
   /**
    * key0 to key9 hold the ten consecutive values 2131362677 to 2131362686, so for these ten the
    * value of keyN is key0 plus N, for example key7 = 2131362677 + 7 = 2131362684. key_del at
    * 2131362687 and key_special at 2131362688 follow. They come ahead of keyboard at 2131362689,
    * because the underscore sorts before b.
    */
   public static final int key0 = 2131362677;
   public static final int key1 = 2131362678;
   public static final int key2 = 2131362679;
   public static final int key3 = 2131362680;
   public static final int key4 = 2131362681;
   public static final int key5 = 2131362682;
   public static final int key6 = 2131362683;
   public static final int key7 = 2131362684;
   public static final int key8 = 2131362685;
   public static final int key9 = 2131362686;
   public static final int key_del = 2131362687;
   public static final int key_special = 2131362688;
   public static final int keyboard = 2131362689;
   public static final int keyboard_bar = 2131362690;
   public static final int label_textview = 2131362695;
   public static final int labeled = 2131362696;
   public static final int lantingLight = 2131362697;
   public static final int laser = 2131362698;
   public static final int layout = 2131362700;
   public static final int left = 2131362701;
   public static final int leftToRight = 2131362702;
   public static final int left_header = 2131362703;
   public static final int left_padding_for_wide = 2131362705;
   public static final int license = 2131362707;
   public static final int light = 2131362708;
   public static final int line = 2131362709;
   /**
    * line is 2131362709, line1 is 2131362710 and line3 is 2131362711. The numbers follow name
    * order, not the digit inside the name, so line3 is line1 plus one even though the names skip
    * 2.
    */
   public static final int line1 = 2131362710;
   public static final int line3 = 2131362711;
   public static final int linear = 2131362712;
   public static final int list = 2131362719;
   public static final int listMode = 2131362720;
   public static final int list_item = 2131362722;
   public static final int ll_customNotification = 2131362745;
   public static final int ll_icon_container_cb = 2131362753;
   public static final int ll_license = 2131362755;
   public static final int loading_animation = 2131362770;
   public static final int loading_progress = 2131362772;
   public static final int loading_text = 2131362773;
   public static final int loading_view = 2131362774;
   public static final int location_info = 2131362776;
   public static final int location_provider = 2131362777;
   public static final int login = 2131362778;
   public static final int login_activity_content = 2131362779;
   public static final int login_id = 2131362780;
   public static final int login_or_register = 2131362781;
   public static final int login_other = 2131362782;
   public static final int logo = 2131362783;
   public static final int main_title = 2131362789;
   public static final int mask = 2131362797;
   public static final int mask_background = 2131362798;
   public static final int masked = 2131362800;
   public static final int match_constraint = 2131362801;
   public static final int match_parent = 2131362802;
   /**
    * From material_clock_display at 2131362806 to material_value_index at 2131362824, the nineteen
    * material names take consecutive numbers. matrix follows directly at 2131362825, because the
    * underscore after material sorts before the x of matrix.
    */
   public static final int material_clock_display = 2131362806;
   public static final int material_clock_face = 2131362807;
   public static final int material_clock_hand = 2131362808;
   public static final int material_clock_period_am_button = 2131362809;
   public static final int material_clock_period_pm_button = 2131362810;
   public static final int material_clock_period_toggle = 2131362811;
   public static final int material_hour_text_input = 2131362812;
   public static final int material_hour_tv = 2131362813;
   public static final int material_label = 2131362814;
   public static final int material_minute_text_input = 2131362815;
   public static final int material_minute_tv = 2131362816;
   public static final int material_textinput_timepicker = 2131362817;
   public static final int material_timepicker_cancel_button = 2131362818;
   public static final int material_timepicker_container = 2131362819;
   public static final int material_timepicker_edit_text = 2131362820;
   public static final int material_timepicker_mode_button = 2131362821;
   public static final int material_timepicker_ok_button = 2131362822;
   public static final int material_timepicker_view = 2131362823;
   public static final int material_value_index = 2131362824;
   public static final int matrix = 2131362825;
   public static final int media_actions = 2131362826;
   /**
    * menu is a blank final given 2131362829, after media_actions at 2131362826 and before
    * merchant_name at 2131362832. It can be read by name from any class, but it cannot appear as a
    * switch case label.
    */
   public static final int menu;
   public static final int merchant_name = 2131362832;
   public static final int message = 2131362834;
   public static final int message_textview = 2131362837;
   public static final int mi_logo = 2131362838;
   public static final int middle = 2131362839;
   public static final int mini = 2131362840;
   public static final int minute = 2131362841;
   public static final int month = 2131362844;
   public static final int month_grid = 2131362845;
   public static final int month_navigation_bar = 2131362846;
   public static final int month_navigation_fragment_toggle = 2131362847;
   public static final int month_navigation_next = 2131362848;
   public static final int month_navigation_previous = 2131362849;
   public static final int month_title = 2131362850;
   public static final int more_item = 2131362854;
   public static final int motion_base = 2131362859;
   public static final int movable_container = 2131362860;
   public static final int movable_title = 2131362861;
   /**
    * The twenty-three mtrl names run from 2131362862 to 2131362884 without a gap. Within them,
    * calendar names precede card, child, internal, motion, picker and view names, in plain sorted
    * order.
    */
   public static final int mtrl_anchor_parent = 2131362862;
   public static final int mtrl_calendar_day_selector_frame = 2131362863;
   public static final int mtrl_calendar_days_of_week = 2131362864;
   public static final int mtrl_calendar_frame = 2131362865;
   public static final int mtrl_calendar_main_pane = 2131362866;
   public static final int mtrl_calendar_months = 2131362867;
   public static final int mtrl_calendar_selection_frame = 2131362868;
   public static final int mtrl_calendar_text_input_frame = 2131362869;
   public static final int mtrl_calendar_year_selector_frame = 2131362870;
   public static final int mtrl_card_checked_layer_id = 2131362871;
   public static final int mtrl_child_content_container = 2131362872;
   public static final int mtrl_internal_children_alpha_tag = 2131362873;
   public static final int mtrl_motion_snapshot_view = 2131362874;
   public static final int mtrl_picker_fullscreen = 2131362875;
   public static final int mtrl_picker_header = 2131362876;
   public static final int mtrl_picker_header_selection_text = 2131362877;
   public static final int mtrl_picker_header_title_and_selection = 2131362878;
   public static final int mtrl_picker_header_toggle = 2131362879;
   public static final int mtrl_picker_text_input_date = 2131362880;
   public static final int mtrl_picker_text_input_range_end = 2131362881;
   public static final int mtrl_picker_text_input_range_start = 2131362882;
   public static final int mtrl_picker_title_text = 2131362883;
   public static final int mtrl_view_tag_bottom_padding = 2131362884;
   public static final int multiply = 2131362885;
   public static final int name = 2131362888;
   public static final int name_error_tip = 2131362889;
   public static final int navigation_bar_item_active_indicator_view = 2131362890;
   public static final int navigation_bar_item_icon_container = 2131362891;
   public static final int navigation_bar_item_icon_view = 2131362892;
   public static final int navigation_bar_item_labels_group = 2131362893;
   public static final int navigation_bar_item_large_label_view = 2131362894;
   public static final int navigation_bar_item_small_label_view = 2131362895;
   public static final int navigation_header_container = 2131362896;
   public static final int negative = 2131362897;
   public static final int nested_scroll_view = 2131362899;
   public static final int network_error_layout = 2131362900;
   public static final int neutral = 2131362901;
   public static final int never = 2131362902;
   public static final int neverCompleteToEnd = 2131362903;
   public static final int neverCompleteToStart = 2131362904;
   public static final int nick_name = 2131362910;
   public static final int noState = 2131362912;
   public static final int none = 2131362913;
   public static final int normal = 2131362914;
   public static final int normal_layout = 2131362916;
   public static final int north = 2131362918;
   public static final int notification_background = 2131362920;
   public static final int notification_main_column = 2131362921;
   public static final int notification_main_column_container = 2131362922;
   public static final int numberpicker_input = 2131362924;
   public static final int off = 2131362927;
   public static final int ok_button = 2131362928;
   public static final int on = 2131362929;
   public static final int opaque = 2131362934;
   public static final int open_installment_container;
   public static final int open_installment_title;
   public static final int open_log = 2131362939;
   public static final int outline = 2131362955;
   public static final int outward = 2131362956;
   public static final int overshoot = 2131362958;
   public static final int packed = 2131362959;
   public static final int page = 2131362961;
   public static final int page_footer = 2131362962;
   public static final int page_header = 2131362963;
   public static final int page_header_title = 2131362964;
   public static final int parallax = 2131362966;
   public static final int parent = 2131362967;
   public static final int parentPanel = 2131362968;
   public static final int parentRelative = 2131362969;
   public static final int parent_matrix = 2131362970;
   public static final int passport_confirm = 2131362972;
   public static final int password = 2131362973;
   public static final int password_login = 2131362974;
   public static final int password_toggle = 2131362975;
   public static final int password_visible = 2131362976;
   public static final int path = 2131362977;
   public static final int pathRelative = 2131362978;
   /**
    * The pay names mix both field forms in one run. pay_tip_text is a blank final at 2131362980,
    * pay_type_arrow is inline at 2131362981, and pay_type_description, pay_type_details and
    * pay_type_icon are blank finals at 2131362983 to 2131362985. pay_type_title is inline again at
    * 2131362987. Only the two inline ones can serve as switch case labels.
    */
   public static final int pay_tip_text;
   public static final int pay_type_arrow = 2131362981;
   public static final int pay_type_description;
   public static final int pay_type_details;
   public static final int pay_type_icon;
   public static final int pay_type_title = 2131362987;
   public static final int pb_loading = 2131362988;
   public static final int percent = 2131362991;
   /**
    * phone is 2131362994 and phoneNumber is 2131362995. phone_account_card and its _1 and _2 forms
    * take 2131362996 to 2131362998, then phone_num comes at 2131362999. The capital N sorts before
    * the underscore, and a bare name comes before its suffixed forms.
    */
   public static final int phone = 2131362994;
   public static final int phoneNumber = 2131362995;
   public static final int phone_account_card = 2131362996;
   public static final int phone_account_card_1 = 2131362997;
   public static final int phone_account_card_2 = 2131362998;
   public static final int phone_num = 2131362999;
   public static final int phone_num_error_tip = 2131363000;
   public static final int pick_from_album_textview = 2131363002;
   public static final int pick_preview_imageview = 2131363009;
   public static final int pickers = 2131363010;
   public static final int pin = 2131363012;
   public static final int piv_pwd = 2131363013;
   public static final int position = 2131363015;
   public static final int positive = 2131363016;
   public static final int postLayout = 2131363018;
   public static final int pref_account_avatar = 2131363019;
   public static final int pref_account_password = 2131363020;
   public static final int pref_account_user_email = 2131363021;
   public static final int pref_account_user_gender = 2131363022;
   public static final int pref_account_user_id = 2131363023;
   public static final int pref_account_user_name = 2131363024;
   public static final int pref_account_user_phone = 2131363025;
   public static final int preview_mask_result_view = 2131363029;
   public static final int price = 2131363031;
   /**
    * The three privacy picture hints alternate icon and txt from 2131363032 to 2131363037, since
    * icon sorts before txt within each hint number. The icon for hint k is therefore 2131363032 +
    * 2(k - 1); for hint 3 that is 2131363032 + 4 = 2131363036, which matches
    * privacy_picture_hint3_icon.
    */
   public static final int privacy_picture_hint1_icon = 2131363032;
   public static final int privacy_picture_hint1_txt = 2131363033;
   public static final int privacy_picture_hint2_icon = 2131363034;
   public static final int privacy_picture_hint2_txt = 2131363035;
   public static final int privacy_picture_hint3_icon = 2131363036;
   public static final int privacy_picture_hint3_txt = 2131363037;
   public static final int privacy_title = 2131363038;
   public static final int progress;
   public static final int progress_bar = 2131363040;
   public static final int progress_circle_view = 2131363041;
   public static final int progress_circular = 2131363042;
   public static final int progress_horizontal = 2131363043;
   public static final int pull_web_view = 2131363051;
   /**
    * pv_input_pwd and qrCode are blank finals at 2131363052 and 2131363053. They sit after
    * pull_web_view at 2131363051 and before query_phone_account at 2131363055, because qr sorts
    * ahead of qu.
    */
   public static final int pv_input_pwd;
   public static final int qrCode;
   public static final int query_phone_account = 2131363055;
   public static final int query_skip = 2131363056;
   public static final int radio = 2131363060;
   public static final int recommend = 2131363065;
   public static final int record_scenario = 2131363067;
   public static final int record_time = 2131363069;
   public static final int rectangles = 2131363070;
   /**
    * refresh and refresh_icon are assigned 2131363075 and 2131363076 in the static block, while
    * refresh_tips right after them is inline at 2131363077. A switch over these three numbers
    * could name only refresh_tips in a case label; the other two must be compared with ==.
    */
   public static final int refresh;
   public static final int refresh_icon;
   public static final int refresh_tips = 2131363077;
   public static final int rescan_button = 2131363083;
   public static final int resend;
   public static final int resend_timer = 2131363085;
   public static final int retake_button = 2131363088;
   public static final int retention_declaration = 2131363089;
   public static final int retention_fading_scroll = 2131363090;
   public static final int retry;
   public static final int reverseSawtooth = 2131363095;
   public static final int rich_text_render = 2131363096;
   public static final int right = 2131363097;
   public static final int rightToLeft = 2131363098;
   public static final int right_arrow = 2131363099;
   public static final int right_header = 2131363100;
   public static final int right_icon = 2131363101;
   public static final int right_padding_for_wide = 2131363102;
   public static final int right_side = 2131363103;
   public static final int right_text = 2131363104;
   public static final int ring_connnected = 2131363105;
   public static final int ring_disconnect = 2131363106;
   public static final int root = 2131363126;
   public static final int rotate_tips = 2131363129;
   public static final int rounded = 2131363131;
   public static final int row_index_key = 2131363132;
   public static final int save_non_transition_alpha = 2131363137;
   public static final int save_overlay_view = 2131363138;
   public static final int sawtooth = 2131363139;
   public static final int scale = 2131363140;
   public static final int scan_instruction = 2131363144;
   public static final int scan_line = 2131363145;
   public static final int scan_state_textview = 2131363149;
   public static final int scan_tips_imageview = 2131363151;
   public static final int scan_tips_layout = 2131363152;
   public static final int scan_tips_textview = 2131363153;
   public static final int scanner = 2131363155;
   public static final int screen = 2131363159;
   public static final int scroll = 2131363161;
   public static final int scrollIndicatorDown = 2131363162;
   public static final int scrollIndicatorUp = 2131363163;
   public static final int scrollView = 2131363164;
   public static final int scrollable = 2131363165;
   public static final int sdk_facebook_auth = 2131363177;
   public static final int sdk_google_auth = 2131363178;
   public static final int sdk_qq_auth = 2131363179;
   public static final int sdk_wechat_auth = 2131363180;
   public static final int sdk_weibo_auth = 2131363181;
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
   public static final int security_tips = 2131363199;
   public static final int select_dialog_listview = 2131363203;
   public static final int selected = 2131363204;
   public static final int selection_type = 2131363205;
   public static final int send_log = 2131363206;
   public static final int send_phone = 2131363207;
   /**
    * The twenty-one sensors_analytics names occupy 2131363208 to 2131363228 with no gap. The
    * sensorsdata names follow at 2131363229 to 2131363232, because the underscore after sensors
    * sorts before the letter d.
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
   public static final int setting_root_view = 2131363236;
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
   public static final int skv_pwd = 2131363258;
   public static final int slide = 2131363259;
   public static final int small = 2131363260;
   public static final int sms_cancel = 2131363261;
   /**
    * sms_captcha is set to 2131363262 in the static block, between the inline sms_cancel at
    * 2131363261 and sms_confirm at 2131363263. sms_summary, a few lines down, behaves the same way
    * at 2131363269, between sms_loading and sms_tail_desc.
    */
   public static final int sms_captcha;
   public static final int sms_confirm = 2131363263;
   public static final int sms_count = 2131363264;
   public static final int sms_error = 2131363265;
   public static final int sms_faq = 2131363266;
   public static final int sms_input = 2131363267;
   public static final int sms_loading = 2131363268;
   public static final int sms_summary;
   public static final int sms_tail_desc = 2131363270;
   public static final int sms_title = 2131363271;
   public static final int snackbar_action = 2131363272;
   public static final int snackbar_text = 2131363273;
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
   public static final int startToEnd = 2131363308;
   public static final int startVertical = 2131363309;
   public static final int start_view_container = 2131363311;
   public static final int start_views = 2131363312;
   public static final int staticLayout = 2131363313;
   public static final int staticPostLayout = 2131363314;
   public static final int status = 2131363315;
   public static final int status_bar_latest_event_content = 2131363316;
   public static final int stop = 2131363320;
   public static final int stretch = 2131363321;
   public static final int sub_summary;
   public static final int sub_title = 2131363324;
   public static final int submenuarrow = 2131363325;
   public static final int submit_area = 2131363326;
   public static final int summary;
   public static final int supportlite_action_bar = 2131363332;
   public static final int supportlite_close = 2131363333;
   public static final int supportlite_content = 2131363334;
   public static final int supportlite_end_container = 2131363335;
   public static final int supportlite_home = 2131363336;
   public static final int supportlite_start_container = 2131363337;
   /**
    * supportlite_title1 at 2131363338 precedes supportlite_title1_container at 2131363339, and
    * supportlite_title2 only follows at 2131363340. Each title's container therefore sits between
    * it and the next title, not at the end of the group.
    */
   public static final int supportlite_title1 = 2131363338;
   public static final int supportlite_title1_container = 2131363339;
   public static final int supportlite_title2 = 2131363340;
   public static final int supportlite_title2_container = 2131363341;
   public static final int surfaceview = 2131363343;
   public static final int switch_button = 2131363347;
   public static final int symbol = 2131363350;
   public static final int tabMode = 2131363354;
   /**
    * The thirteen tag names, from tag_accessibility_actions to
    * tag_window_insets_animation_callback, take the consecutive numbers 2131363356 to 2131363368.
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
   public static final int tel_tv = 2131363374;
   public static final int test_checkbox_android_button_tint = 2131363381;
   public static final int test_checkbox_app_button_tint = 2131363382;
   public static final int test_radiobutton_android_button_tint = 2131363384;
   public static final int test_radiobutton_app_button_tint = 2131363385;
   public static final int text = 2131363386;
   public static final int text2 = 2131363387;
   public static final int textSpacerNoButtons = 2131363389;
   public static final int textSpacerNoTitle = 2131363390;
   public static final int text_input_end_icon = 2131363399;
   public static final int text_input_error_icon = 2131363400;
   public static final int text_input_start_icon = 2131363401;
   public static final int text_view_user_info = 2131363411;
   public static final int textinput_counter = 2131363412;
   public static final int textinput_error = 2131363413;
   public static final int textinput_helper_text = 2131363414;
   public static final int textinput_placeholder = 2131363415;
   public static final int textinput_prefix_text = 2131363416;
   public static final int textinput_suffix_text = 2131363417;
   public static final int time = 2131363422;
   public static final int title = 2131363426;
   public static final int titleDividerNoCustom = 2131363428;
   public static final int title_back = 2131363430;
   public static final int title_bar = 2131363431;
   public static final int title_template = 2131363436;
   public static final int title_textview = 2131363438;
   public static final int title_view = 2131363439;
   public static final int toolbar = 2131363441;
   public static final int toolbar_title = 2131363442;
   public static final int top = 2131363443;
   public static final int topPanel = 2131363445;
   public static final int touch_outside = 2131363448;
   /**
    * trade_method_row is a blank final set to 2131363450, one below the inline trade_status at
    * 2131363451. Code comparing a number against both reads this one from the class at run time,
    * while the other is already a literal in the calling code.
    */
   public static final int trade_method_row;
   public static final int trade_status = 2131363451;
   public static final int transition_current_scene = 2131363459;
   public static final int transition_layout_save = 2131363460;
   public static final int transition_position = 2131363461;
   public static final int transition_scene_layoutid_cache = 2131363462;
   public static final int transition_transform = 2131363463;
   public static final int transparentDark = 2131363464;
   public static final int transparentLight = 2131363465;
   public static final int triangle = 2131363466;
   public static final int tv_content = 2131363486;
   public static final int tv_content_cb = 2131363487;
   public static final int tv_error_msg_pwd = 2131363508;
   public static final int tv_extend_pwd = 2131363510;
   public static final int tv_face_select_bank_card = 2131363511;
   public static final int tv_face_verify_bank_info = 2131363512;
   public static final int tv_loading = 2131363534;
   public static final int tv_other_login_way = 2131363561;
   public static final int tv_page_title = 2131363563;
   public static final int tv_phone_number = 2131363568;
   public static final int tv_title = 2131363597;
   public static final int tv_user_name = 2131363617;
   /**
    * type_container and type_icon receive 2131363622 and 2131363623 in the static block. They fall
    * after tv_user_name at 2131363617 and before unchecked at 2131363625.
    */
   public static final int type_container;
   public static final int type_icon;
   public static final int unchecked = 2131363625;
   public static final int uniform = 2131363626;
   public static final int unit = 2131363632;
   public static final int unlabeled = 2131363633;
   public static final int up = 2131363634;
   public static final int useLogo = 2131363638;
   public static final int userId = 2131363639;
   public static final int user_agreement_checkbox = 2131363640;
   public static final int user_agreement_hint = 2131363641;
   public static final int user_guide_tip = 2131363642;
   public static final int user_id = 2131363643;
   public static final int valid_date = 2131363663;
   public static final int valid_date_error_tip = 2131363665;
   public static final int valid_date_row = 2131363668;
   public static final int verify_ProgressBar = 2131363673;
   public static final int verify_code = 2131363674;
   public static final int verify_code_login = 2131363675;
   public static final int verify_result_content_desc = 2131363676;
   public static final int verify_result_content_icon = 2131363677;
   public static final int verify_result_content_title = 2131363678;
   public static final int verify_webView = 2131363679;
   public static final int vertical_only = 2131363685;
   public static final int video = 2131363686;
   public static final int view_custom = 2131363689;
   public static final int view_host = 2131363690;
   public static final int view_offset_helper = 2131363692;
   public static final int view_transition = 2131363694;
   public static final int view_tree_lifecycle_owner = 2131363695;
   public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363696;
   public static final int view_tree_saved_state_registry_owner = 2131363697;
   public static final int view_tree_view_model_store_owner = 2131363698;
   public static final int visible = 2131363700;
   public static final int visible_removing_fragment_view_tag = 2131363701;
   public static final int web_container = 2131363764;
   public static final int web_view_error_page = 2131363765;
   public static final int west = 2131363767;
   public static final int window_size_change_executor = 2131363769;
   /**
    * withText is 2131363770. The next two numbers, 2131363771 and 2131363772, belong to
    * withinBounds and wrap, which are declared near the top. So wrap_content, on the next line,
    * holds 2131363773 rather than the number right after withText.
    */
   public static final int withText = 2131363770;
   public static final int wrap_content = 2131363773;
   public static final int wrap_content_constrained = 2131363774;
   public static final int wrapper = 2131363775;
   public static final int x_left = 2131363777;
   public static final int x_right = 2131363778;
   public static final int year = 2131363787;
   /**
    * zero_corner_chip holds 2131363788, the highest value in the class, and ALT holds the lowest,
    * 2131361792, a spread of 1996. No field holds zero or a negative number, and the highest value
    * is 16119859 below Integer.MAX_VALUE (2147483647). A comparison with 0 or -1 therefore matches
    * none of these names.
    */
   public static final int zero_corner_chip = 2131363788;

   // Assigned here rather than inline so that the values are not compile-time constants
   static {
      // Runs once, when R$id is initialized, which the first run-time read of one of these fields
      // from another class brings about. Reading an inline constant such as ALT does not, because
      // its literal is already in the reader. Java requires each of the thirty-three blank finals
      // to be assigned exactly once here: dropping a line leaves a field unassigned and the class
      // fails to compile, and a second assignment is rejected too. The order of these lines does
      // not change any value.
      agreement = 2131361890;
      amount = 2131361904;
      back = 2131361937;
      barCode = 2131361969;
      code = 2131362175;
      code_container = 2131362176;
      confirm = 2131362182;
      confirm_view = 2131362189;
      // content gets 2131362193, after container at 2131362191 and before contentPanel at
      // 2131362194, where the bare name again precedes its capitalised extension.
      content = 2131362193;
      // description gets 2131362269, one below design_bottom_sheet at 2131362270, since desc sorts
      // before desi.
      description = 2131362269;
      empty = 2131362356;
      // error_image gets 2131362373, one below error_page_button at 2131362374, because i sorts
      // before p.
      error_image = 2131362373;
      menu = 2131362829;
      // open_installment_container and open_installment_title get 2131362937 and 2131362938. They
      // sit between the inline opaque at 2131362934 and open_log at 2131362939, and container
      // sorts before title.
      open_installment_container = 2131362937;
      open_installment_title = 2131362938;
      pay_tip_text = 2131362980;
      pay_type_description = 2131362983;
      pay_type_details = 2131362984;
      pay_type_icon = 2131362985;
      // progress gets 2131363039, between privacy_title at 2131363038 and progress_bar at
      // 2131363040. The three numbers are consecutive even though only the middle one is assigned
      // here.
      progress = 2131363039;
      pv_input_pwd = 2131363052;
      qrCode = 2131363053;
      refresh = 2131363075;
      refresh_icon = 2131363076;
      // resend gets 2131363084, between the inline rescan_button at 2131363083 and resend_timer at
      // 2131363085.
      resend = 2131363084;
      // retry gets 2131363092, after retention_fading_scroll at 2131363090 and before
      // reverseSawtooth at 2131363095, since retr sorts between rete and reve.
      retry = 2131363092;
      sms_captcha = 2131363262;
      sms_summary = 2131363269;
      // sub_summary gets 2131363323, between stretch at 2131363321 and sub_title at 2131363324,
      // because s sorts before t in the word after sub_.
      sub_summary = 2131363323;
      // summary gets 2131363330, after submit_area at 2131363326 and before supportlite_action_bar
      // at 2131363332, since sum sorts between sub and sup.
      summary = 2131363330;
      trade_method_row = 2131363450;
      type_container = 2131363622;
      // The last assignment. Once the block ends, each blank final declared above holds its
      // number, and since a final field takes only one assignment, none can change afterwards.
      type_icon = 2131363623;
   }

   /**
    * As the only constructor and private, it leaves no way for another class to create an instance
    * or extend this one. All the fields are static, so an instance would carry nothing of its own.
    */
   private R$id() {
   }
}
