/*
 * Declares 1,337 public int constants and nothing else. There is no state, there are no methods,
 * and the constructor is private, so every use is a static field read. Each field is a
 * compile-time constant, so its number is copied into any class that reads it instead of being
 * looked up here at run time. Values rise with declaration order from 2131886081 to 2131889289 but
 * skip many numbers. Names that look related need not have nearby values, so a reader must name
 * each field it wants instead of computing one value from another.
 */
package com.norlatix.tsm;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated and acts purely as a namespace. The dollar sign is part of this top-level type's
 * name, so source refers to it as R$string. Every field is a static final int with a literal
 * initializer, so javac inlines the number into each class that reads it. If a value here changes
 * and those classes are not recompiled, they silently keep the old number.
 */
public final class R$string {
    /**
     * 2131886081 is the smallest value in the class, so any int below it, including 0 and every
     * negative number, matches no field. That lets 0 serve as a "none" marker next to these
     * constants. The abc_ entries through abc_toolbar_collapse_description form an unbroken run:
     * 27 fields holding 2131886081 to 2131886107, each one more than the field before it.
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
     * afternoon takes 2131886111, not 2131886108. The three numbers after
     * abc_toolbar_collapse_description belong to no field here, so matching a runtime int against
     * these constants can fall into a hole even when it lies between two of them.
     */
    public static final int afternoon = 2131886111;
    
    public static final int agreement_retention_title = 2131886115;
    
    public static final int alert_dialog_default_title = 2131886120;
    
    /**
     * am (2131886121) and pm (2131888261) sit 2,140 apart because each takes its place by name,
     * not by meaning. Code that pairs the two markers has to reference both fields by name.
     */
    public static final int am = 2131886121;
    
    public static final int app_name = 2131886125;
    
    public static final int appbar_scrolling_view_behavior = 2131886132;
    
    /**
     * applyCreditCard (2131886133) and applyCreditCard_search (2131886134) are adjacent, but the
     * matching description is bapplyCreditCard_description at 2131886146, thirteen past the base.
     * The base, base plus one, base plus two layout seen in other such groups therefore does not
     * hold for this one.
     */
    public static final int applyCreditCard = 2131886133;
    
    public static final int applyCreditCard_search = 2131886134;
    
    public static final int argument_illegal_waring = 2131886137;
    
    public static final int bapplyCreditCard_description = 2131886146;
    
    /**
     * bottom_sheet_behavior (2131886149) comes just before bottomsheet_action_expand_halfway
     * (2131886150). The underscore, character 95, compares below the letter s, character 115, so
     * an underscore at the same position puts a name first.
     */
    public static final int bottom_sheet_behavior = 2131886149;
    
    public static final int bottomsheet_action_expand_halfway = 2131886150;
    
    /**
     * The seven call_notification_ fields hold the consecutive values 2131886157 through
     * 2131886163, in name order: answer_action, answer_video_action, decline_action,
     * hang_up_action, incoming_text, ongoing_text, screening_text.
     */
    public static final int call_notification_answer_action = 2131886157;
    
    public static final int call_notification_answer_video_action = 2131886158;
    
    public static final int call_notification_decline_action = 2131886159;
    
    public static final int call_notification_hang_up_action = 2131886160;
    
    public static final int call_notification_incoming_text = 2131886161;
    
    public static final int call_notification_ongoing_text = 2131886162;
    
    public static final int call_notification_screening_text = 2131886163;
    
    public static final int camera_permission_required = 2131886167;
    
    /**
     * capture_complete and the two capture_id_card_ fields hold 2131886171 to 2131886173.
     * capture_id_card_back_side (172) precedes capture_id_card_front_side (173) because b sorts
     * before f, not because of any order between the sides.
     */
    public static final int capture_complete = 2131886171;
    
    public static final int capture_id_card_back_side = 2131886172;
    
    public static final int capture_id_card_front_side = 2131886173;
    
    /**
     * The next value after capture_id_card_front_side (2131886173) is 2131886284, so the 110
     * numbers from 2131886174 to 2131886283 match no field. The character_counter_ trio then
     * resumes the one-step pattern at 284, 285 and 286.
     */
    public static final int character_counter_content_description = 2131886284;
    
    public static final int character_counter_overflowed_content_description = 2131886285;
    
    public static final int character_counter_pattern = 2131886286;
    
    /**
     * The chinese_day_ values follow the names compared as text, not as numbers: chinese_day_1 is
     * 2131886293, chinese_day_10 through chinese_day_19 take 294 to 303, and chinese_day_2 is
     * 2131886304. The gap between day 1 and day 2 is therefore 11, and chinese_day_3 lands at 315.
     * Code that needs day n must map each n to its field explicitly instead of adding n to
     * chinese_day_1.
     */
    public static final int chinese_day_1 = 2131886293;
    
    public static final int chinese_day_10 = 2131886294;
    
    public static final int chinese_day_11 = 2131886295;
    
    public static final int chinese_day_12 = 2131886296;
    
    public static final int chinese_day_13 = 2131886297;
    
    public static final int chinese_day_14 = 2131886298;
    
    public static final int chinese_day_15 = 2131886299;
    
    public static final int chinese_day_16 = 2131886300;
    
    public static final int chinese_day_17 = 2131886301;
    
    public static final int chinese_day_18 = 2131886302;
    
    public static final int chinese_day_19 = 2131886303;
    
    public static final int chinese_day_2 = 2131886304;
    
    public static final int chinese_day_20 = 2131886305;
    
    public static final int chinese_day_21 = 2131886306;
    
    public static final int chinese_day_22 = 2131886307;
    
    public static final int chinese_day_23 = 2131886308;
    
    public static final int chinese_day_24 = 2131886309;
    
    public static final int chinese_day_25 = 2131886310;
    
    public static final int chinese_day_26 = 2131886311;
    
    public static final int chinese_day_27 = 2131886312;
    
    public static final int chinese_day_28 = 2131886313;
    
    public static final int chinese_day_29 = 2131886314;
    
    public static final int chinese_day_3 = 2131886315;
    
    /**
     * chinese_day_30 (2131886316) sits between chinese_day_3 (315) and chinese_day_4 (317) for the
     * same text-ordering reason. The run 2131886293 to 2131886322 has no holes, so all thirty day
     * fields occupy exactly thirty consecutive values.
     */
    public static final int chinese_day_30 = 2131886316;
    
    public static final int chinese_day_4 = 2131886317;
    
    public static final int chinese_day_5 = 2131886318;
    
    public static final int chinese_day_6 = 2131886319;
    
    public static final int chinese_day_7 = 2131886320;
    
    public static final int chinese_day_8 = 2131886321;
    
    public static final int chinese_day_9 = 2131886322;
    
    /**
     * chinese_day_elementary (2131886323) follows chinese_day_9 because a letter compares above
     * every digit. It is the last field with the chinese_day_ prefix.
     */
    public static final int chinese_day_elementary = 2131886323;
    
    /**
     * chinese_digit_ values are also in name order: eight is 2131886324, one is 2131886328, two is
     * 2131886335 and zero is the highest at 2131886336. A digit d cannot be turned into its field
     * by offsetting from chinese_digit_zero or chinese_digit_one; each digit needs its own named
     * reference.
     */
    public static final int chinese_digit_eight = 2131886324;
    
    public static final int chinese_digit_five = 2131886325;
    
    public static final int chinese_digit_four = 2131886326;
    
    public static final int chinese_digit_nine = 2131886327;
    
    public static final int chinese_digit_one = 2131886328;
    
    public static final int chinese_digit_seven = 2131886329;
    
    public static final int chinese_digit_six = 2131886330;
    
    public static final int chinese_digit_ten = 2131886331;
    
    public static final int chinese_digit_thirty = 2131886332;
    
    public static final int chinese_digit_three = 2131886333;
    
    public static final int chinese_digit_twenty = 2131886334;
    
    public static final int chinese_digit_two = 2131886335;
    
    public static final int chinese_digit_zero = 2131886336;
    
    /**
     * chinese_leap (2131886337) and chinese_month (2131886338) sit immediately before the
     * month-name block. chinese_month precedes chinese_month_april because a name that is a prefix
     * of another sorts first.
     */
    public static final int chinese_leap = 2131886337;
    
    public static final int chinese_month = 2131886338;
    
    /**
     * The twelve chinese_month_ names run 2131886339 to 2131886350 alphabetically. april comes
     * first, january is fifth at 2131886343 and september is last, so the calendar position of a
     * month does not give its offset within this block.
     */
    public static final int chinese_month_april = 2131886339;
    
    public static final int chinese_month_august = 2131886340;
    
    public static final int chinese_month_december = 2131886341;
    
    public static final int chinese_month_february = 2131886342;
    
    public static final int chinese_month_january = 2131886343;
    
    public static final int chinese_month_july = 2131886344;
    
    public static final int chinese_month_june = 2131886345;
    
    public static final int chinese_month_march = 2131886346;
    
    public static final int chinese_month_may = 2131886347;
    
    public static final int chinese_month_november = 2131886348;
    
    public static final int chinese_month_october = 2131886349;
    
    public static final int chinese_month_september = 2131886350;
    
    /**
     * The twelve chinese_symbol_animals_ fields run 2131886351 to 2131886362 alphabetically, from
     * chicken to tiger. Any sequence other than alphabetical has to be built by listing the fields
     * one by one.
     */
    public static final int chinese_symbol_animals_chicken = 2131886351;
    
    public static final int chinese_symbol_animals_cow = 2131886352;
    
    public static final int chinese_symbol_animals_dog = 2131886353;
    
    public static final int chinese_symbol_animals_dragon = 2131886354;
    
    public static final int chinese_symbol_animals_horse = 2131886355;
    
    public static final int chinese_symbol_animals_monkey = 2131886356;
    
    public static final int chinese_symbol_animals_mouse = 2131886357;
    
    public static final int chinese_symbol_animals_pig = 2131886358;
    
    public static final int chinese_symbol_animals_rabbit = 2131886359;
    
    public static final int chinese_symbol_animals_sheep = 2131886360;
    
    public static final int chinese_symbol_animals_snake = 2131886361;
    
    public static final int chinese_symbol_animals_tiger = 2131886362;
    
    /**
     * chip_text is 2131886363 and clear_text_end_icon_content_description is 2131886366, so 364
     * and 365 match nothing. codepay_shortcut_name follows at 374, and the next field, complete,
     * jumps to 402.
     */
    public static final int chip_text = 2131886363;
    
    public static final int clear_text_end_icon_content_description = 2131886366;
    
    public static final int codepay_shortcut_name = 2131886374;
    
    public static final int complete = 2131886402;
    
    public static final int config_error = 2131886405;
    
    /**
     * creditCardBill, creditCardBill_description and creditCardBill_search hold 2131886424, 425
     * and 426. Here the base-plus-one and base-plus-two layout holds, as it does for gameRecharge,
     * lifeUtility, phoneRecharge and redPackage. It is a side effect of name ordering, though, and
     * setting has a fourth member between its description and search.
     */
    public static final int creditCardBill = 2131886424;
    
    public static final int creditCardBill_description = 2131886425;
    
    public static final int creditCardBill_search = 2131886426;
    
    /**
     * The cta_ fields are 2131886428, 430 and then 436 through 442. Their values are not
     * contiguous even though their names are, so iterating from cta_agree_continue by steps of one
     * would pass through numbers with no field.
     */
    public static final int cta_agree_continue = 2131886428;
    
    public static final int cta_agreement_error = 2131886430;
    
    public static final int cta_disagree = 2131886436;
    
    public static final int cta_disagree_exit = 2131886437;
    
    public static final int cta_exit_app = 2131886438;
    
    public static final int cta_retention_declaration = 2131886439;
    
    public static final int cta_retention_declaration_measure = 2131886440;
    
    public static final int cta_retention_title = 2131886441;
    
    public static final int cta_title = 2131886442;
    
    /**
     * The date picker fields fill 2131886445 to 2131886450 with no holes.
     * date_time_picker_dialog_title comes last because "date_t" sorts after "date_p".
     */
    public static final int date_picker_dialog_title = 2131886445;
    
    public static final int date_picker_dialog_title_hint = 2131886446;
    
    public static final int date_picker_label_day = 2131886447;
    
    public static final int date_picker_label_month = 2131886448;
    
    public static final int date_picker_label_year = 2131886449;
    
    public static final int date_time_picker_dialog_title = 2131886450;
    
    public static final int deleting = 2131886454;
    
    /**
     * The five detector_ fields hold consecutive values 2131886477 to 2131886481, from
     * activity_unavailable through init_token_fail, in name order.
     */
    public static final int detector_activity_unavailable = 2131886477;
    
    public static final int detector_get_permission_fail = 2131886478;
    
    public static final int detector_get_route_fail = 2131886479;
    
    public static final int detector_init_fail = 2131886480;
    
    public static final int detector_init_token_fail = 2131886481;
    
    /**
     * The dialog_ fields sit at 2131886486, 488, 490, 492, 493 and 494, with a single empty number
     * between each of the first four. A dialog_ name cannot be assumed to sit one step from its
     * neighbour.
     */
    public static final int dialog_agreement_update_title = 2131886486;
    
    public static final int dialog_confirm_text_agree = 2131886488;
    
    public static final int dialog_confirm_text_i_know = 2131886490;
    
    public static final int dialog_negative_text_disagree = 2131886492;
    
    public static final int dialog_negative_text_exit = 2131886493;
    
    public static final int dialog_negative_text_logout = 2131886494;
    
    public static final int do_vefify_next_time = 2131886501;
    
    /**
     * early_morning (2131886512) directly precedes the earthly_branches_ block because "earl"
     * sorts before "eart", with l below t.
     */
    public static final int early_morning = 2131886512;
    
    /**
     * The twelve earthly_branches_ fields run 2131886513 (chen) to 2131886524 (zi) alphabetically
     * by suffix. Code wanting another sequence must list the fields in that order itself.
     */
    public static final int earthly_branches_chen = 2131886513;
    
    public static final int earthly_branches_chou = 2131886514;
    
    public static final int earthly_branches_hai = 2131886515;
    
    public static final int earthly_branches_mao = 2131886516;
    
    public static final int earthly_branches_shen = 2131886517;
    
    public static final int earthly_branches_si = 2131886518;
    
    public static final int earthly_branches_wei = 2131886519;
    
    public static final int earthly_branches_wu = 2131886520;
    
    public static final int earthly_branches_xu = 2131886521;
    
    public static final int earthly_branches_yin = 2131886522;
    
    public static final int earthly_branches_you = 2131886523;
    
    public static final int earthly_branches_zi = 2131886524;
    
    /**
     * empty is 2131886548. eras_ad and eras_bc follow at 553 and 554, so ad is always the lower of
     * the two eras values.
     */
    public static final int empty = 2131886548;
    
    public static final int eras_ad = 2131886553;
    
    public static final int eras_bc = 2131886554;
    
    public static final int error_icon_content_description = 2131886576;
    
    /**
     * error_page_msg_no_network (2131886584) and error_page_tip_no_network (2131886585) are
     * adjacent. error_icon_content_description sits apart at 576.
     */
    public static final int error_page_msg_no_network = 2131886584;
    
    public static final int error_page_tip_no_network = 2131886585;
    
    /**
     * The day-part names are spread across the whole range: afternoon 2131886111, early_morning
     * 2131886512, evening 2131886594, midnight 2131887131, morning 2131887916, night 2131887960
     * and noon 2131887965. Ordering them by value gives alphabetical order, not time of day.
     */
    public static final int evening = 2131886594;
    
    public static final int exposed_dropdown_menu_content_description = 2131886598;
    
    public static final int fab_transformation_scrim_behavior = 2131886599;
    
    public static final int fab_transformation_sheet_behavior = 2131886600;
    
    /**
     * The four face_privacy_ fields take 2131886645 to 2131886648. face_verification_result_title
     * follows at 652, leaving 649 to 651 with no field.
     */
    public static final int face_privacy_face_hint = 2131886645;
    
    public static final int face_privacy_hint = 2131886646;
    
    public static final int face_privacy_light_hint = 2131886647;
    
    public static final int face_privacy_phone_hint = 2131886648;
    
    public static final int face_verification_result_title = 2131886652;
    
    /**
     * Each field holds only an int key. Whatever text sits under facebook_application_id
     * (2131886654) or facebook_login_protocol_scheme (655) is not in this class, so reading the
     * field never gives the text itself.
     */
    public static final int facebook_application_id = 2131886654;
    
    public static final int facebook_login_protocol_scheme = 2131886655;
    
    /**
     * The fmt_ fields form the longest unbroken run near the start: 52 constants holding
     * 2131886677 to 2131886728. Adding or removing an fmt_ name shifts every later number in the
     * run, which is why readers must rely on the field, not on a copied number.
     */
    public static final int fmt_chinese_date = 2131886677;
    
    public static final int fmt_date = 2131886678;
    
    public static final int fmt_date_day = 2131886679;
    
    public static final int fmt_date_long_month = 2131886680;
    
    public static final int fmt_date_long_month_day = 2131886681;
    
    public static final int fmt_date_long_year_month = 2131886682;
    
    public static final int fmt_date_long_year_month_day = 2131886683;
    
    public static final int fmt_date_numeric_day = 2131886684;
    
    public static final int fmt_date_numeric_month = 2131886685;
    
    public static final int fmt_date_numeric_month_day = 2131886686;
    
    public static final int fmt_date_numeric_year = 2131886687;
    
    public static final int fmt_date_numeric_year_month = 2131886688;
    
    public static final int fmt_date_numeric_year_month_day = 2131886689;
    
    public static final int fmt_date_short_month = 2131886690;
    
    public static final int fmt_date_short_month_day = 2131886691;
    
    public static final int fmt_date_short_year_month = 2131886692;
    
    public static final int fmt_date_short_year_month_day = 2131886693;
    
    public static final int fmt_date_time = 2131886694;
    
    public static final int fmt_date_time_timezone = 2131886695;
    
    public static final int fmt_date_timezone = 2131886696;
    
    public static final int fmt_date_year = 2131886697;
    
    public static final int fmt_time = 2131886698;
    
    /**
     * The _pm variants do not sit at a fixed offset from their 24-hour-free counterparts.
     * fmt_time_12hour is 2131886699 while fmt_time_12hour_pm is 2131886706, seven later.
     * fmt_time_12hour_minute is 2131886700 while fmt_time_12hour_minute_pm is 2131886701, only one
     * later.
     */
    public static final int fmt_time_12hour = 2131886699;
    
    public static final int fmt_time_12hour_minute = 2131886700;
    
    public static final int fmt_time_12hour_minute_pm = 2131886701;
    
    public static final int fmt_time_12hour_minute_second = 2131886702;
    
    public static final int fmt_time_12hour_minute_second_millis = 2131886703;
    
    public static final int fmt_time_12hour_minute_second_millis_pm = 2131886704;
    
    public static final int fmt_time_12hour_minute_second_pm = 2131886705;
    
    public static final int fmt_time_12hour_pm = 2131886706;
    
    public static final int fmt_time_24hour = 2131886707;
    
    public static final int fmt_time_24hour_minute = 2131886708;
    
    public static final int fmt_time_24hour_minute_second = 2131886709;
    
    public static final int fmt_time_24hour_minute_second_millis = 2131886710;
    
    public static final int fmt_time_millis = 2131886711;
    
    public static final int fmt_time_minute = 2131886712;
    
    public static final int fmt_time_minute_second = 2131886713;
    
    public static final int fmt_time_minute_second_millis = 2131886714;
    
    public static final int fmt_time_second = 2131886715;
    
    public static final int fmt_time_second_millis = 2131886716;
    
    public static final int fmt_time_timezone = 2131886717;
    
    public static final int fmt_timezone = 2131886718;
    
    public static final int fmt_weekday = 2131886719;
    
    public static final int fmt_weekday_date = 2131886720;
    
    public static final int fmt_weekday_date_time = 2131886721;
    
    public static final int fmt_weekday_date_time_timezone = 2131886722;
    
    public static final int fmt_weekday_date_timezone = 2131886723;
    
    public static final int fmt_weekday_long = 2131886724;
    
    public static final int fmt_weekday_short = 2131886725;
    
    public static final int fmt_weekday_time = 2131886726;
    
    public static final int fmt_weekday_time_timezone = 2131886727;
    
    public static final int fmt_weekday_timezone = 2131886728;
    
    /**
     * Every weekday here has three forms at consecutive values: base, base plus one for _short,
     * and base plus two for _shortest. For example, friday, friday_short and friday_shortest are
     * 2131886737, 738 and 739. The weekday bases themselves are far apart and in alphabetical
     * order, with friday lowest and wednesday highest.
     */
    public static final int friday = 2131886737;
    
    public static final int friday_short = 2131886738;
    
    public static final int friday_shortest = 2131886739;
    
    /**
     * gameRecharge, gameRecharge_description and gameRecharge_search take 2131886741 to
     * 2131886743, the same three-field layout as creditCardBill.
     */
    public static final int gameRecharge = 2131886741;
    
    public static final int gameRecharge_description = 2131886742;
    
    public static final int gameRecharge_search = 2131886743;
    
    /**
     * general_permission_rational_header, _tail and _title hold 2131886744, 745 and 746. header
     * precedes tail alphabetically, which matches neither display order nor any other meaning.
     */
    public static final int general_permission_rational_header = 2131886744;
    
    public static final int general_permission_rational_tail = 2131886745;
    
    public static final int general_permission_rational_title = 2131886746;
    
    public static final int get_biztoken_fail = 2131886748;
    
    public static final int go_visitor_full = 2131886753;
    
    public static final int go_visitor_small = 2131886754;
    
    public static final int google_application_id = 2131886755;
    
    /**
     * The gv_sdk_perm_ entries alternate label then rationale for camera, location and storage
     * across 2131886762 to 2131886767. For this block only, a rationale is its label plus one.
     */
    public static final int gv_sdk_perm_camera_label = 2131886762;
    
    public static final int gv_sdk_perm_camera_rationale = 2131886763;
    
    public static final int gv_sdk_perm_location_label = 2131886764;
    
    public static final int gv_sdk_perm_location_rationale = 2131886765;
    
    public static final int gv_sdk_perm_storage_label = 2131886766;
    
    public static final int gv_sdk_perm_storage_rationale = 2131886767;
    
    /**
     * The ten heavenly_stems_ fields run 2131886770 (bing) to 2131886779 (yi) alphabetically. ji
     * (774) precedes jia (775) because a name that is a prefix of another sorts first.
     */
    public static final int heavenly_stems_bing = 2131886770;
    
    public static final int heavenly_stems_ding = 2131886771;
    
    public static final int heavenly_stems_geng = 2131886772;
    
    public static final int heavenly_stems_gui = 2131886773;
    
    public static final int heavenly_stems_ji = 2131886774;
    
    public static final int heavenly_stems_jia = 2131886775;
    
    public static final int heavenly_stems_ren = 2131886776;
    
    public static final int heavenly_stems_wu = 2131886777;
    
    public static final int heavenly_stems_xin = 2131886778;
    
    public static final int heavenly_stems_yi = 2131886779;
    
    public static final int hide_bottom_view_on_scroll_behavior = 2131886781;
    
    public static final int hide_mode_button_close = 2131886782;
    
    public static final int hide_mode_message = 2131886783;
    
    public static final int hide_mode_title = 2131886784;
    
    /**
     * Within each hint pair the _answer field comes first: hint_1_answer is 2131886785 and
     * hint_1_question is 786. The same holds for hint_2 at 787 and 788, so a question is its
     * answer plus one, not the reverse.
     */
    public static final int hint_1_answer = 2131886785;
    
    public static final int hint_1_question = 2131886786;
    
    public static final int hint_2_answer = 2131886787;
    
    public static final int hint_2_question = 2131886788;
    
    /**
     * home_description (2131886797) and home_search (2131886801) are four apart, and no home base
     * field lies between them. Unlike creditCardBill and similar groups, search is not description
     * plus one here.
     */
    public static final int home_description = 2131886797;
    
    public static final int home_search = 2131886801;
    
    public static final int icon_content_description = 2131886804;
    
    /**
     * The id_card_ fields are 2131886806, 807, 808, 810, 812, 813, 818 and 820. The holes at 809,
     * 811 and 814 to 817 mean the names cannot be walked by incrementing.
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
     * The five id_verify_privacy_ fields fill 2131886822 to 2131886826 without holes. title sorts
     * last and so gets the highest value.
     */
    public static final int id_verify_privacy_camera_hint = 2131886822;
    
    public static final int id_verify_privacy_hint = 2131886823;
    
    public static final int id_verify_privacy_light_hint = 2131886824;
    
    public static final int id_verify_privacy_picture_hint = 2131886825;
    
    public static final int id_verify_privacy_title = 2131886826;
    
    public static final int impunity_agreement = 2131886828;
    
    public static final int impunity_declaration = 2131886829;
    
    public static final int impunity_declaration_target_char = 2131886830;
    
    public static final int inconsistent_account_environment = 2131886831;
    
    public static final int information_content_value_account = 2131886832;
    
    public static final int information_content_value_null = 2131886833;
    
    public static final int install_weixin_frist_hint = 2131886844;
    
    public static final int item_view_role_description = 2131886845;
    
    /**
     * jr_norlatix_safe_keyboard_title is 2131886907, while norlatix_safe_keyboard_title is
     * 2131887683, 776 higher. They are separate constants with similar names, so switching from
     * one to the other changes which entry is addressed.
     */
    public static final int jr_norlatix_keyboard_key_confirm = 2131886895;
    
    public static final int jr_norlatix_keyboard_key_forget_password = 2131886896;
    
    public static final int jr_norlatix_safe_keyboard_title = 2131886907;
    
    /**
     * label is 2131887011, a jump of 104 from jr_norlatix_safe_keyboard_title (2131886907). The
     * 103 numbers in between match no field.
     */
    public static final int label = 2131887011;
    
    /**
     * lifeUtility, lifeUtility_description and lifeUtility_search hold 2131887013 to 2131887015.
     */
    public static final int lifeUtility = 2131887013;
    
    public static final int lifeUtility_description = 2131887014;
    
    public static final int lifeUtility_search = 2131887015;
    
    public static final int liveness_loading = 2131887045;
    
    public static final int loading_text = 2131887050;
    
    /**
     * The m3_ref_typeface_ and m3_sys_motion_easing_ fields run unbroken from 2131887085 to
     * 2131887099, fifteen values in all. The four typeface entries take the first four.
     */
    public static final int m3_ref_typeface_brand_medium = 2131887085;
    
    public static final int m3_ref_typeface_brand_regular = 2131887086;
    
    public static final int m3_ref_typeface_plain_medium = 2131887087;
    
    public static final int m3_ref_typeface_plain_regular = 2131887088;
    
    public static final int m3_sys_motion_easing_emphasized = 2131887089;
    
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887090;
    
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887091;
    
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131887092;
    
    public static final int m3_sys_motion_easing_legacy = 2131887093;
    
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131887094;
    
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131887095;
    
    public static final int m3_sys_motion_easing_linear = 2131887096;
    
    public static final int m3_sys_motion_easing_standard = 2131887097;
    
    public static final int m3_sys_motion_easing_standard_accelerate = 2131887098;
    
    public static final int m3_sys_motion_easing_standard_decelerate = 2131887099;
    
    /**
     * The material_ fields form a 20-field unbroken run, 2131887104 to 2131887123.
     * material_clock_display_divider is first and material_timepicker_text_input_mode_description
     * is last.
     */
    public static final int material_clock_display_divider = 2131887104;
    
    public static final int material_clock_toggle_content_description = 2131887105;
    
    public static final int material_hour_selection = 2131887106;
    
    public static final int material_hour_suffix = 2131887107;
    
    public static final int material_minute_selection = 2131887108;
    
    public static final int material_minute_suffix = 2131887109;
    
    public static final int material_motion_easing_accelerated = 2131887110;
    
    public static final int material_motion_easing_decelerated = 2131887111;
    
    public static final int material_motion_easing_emphasized = 2131887112;
    
    public static final int material_motion_easing_linear = 2131887113;
    
    public static final int material_motion_easing_standard = 2131887114;
    
    public static final int material_slider_range_end = 2131887115;
    
    public static final int material_slider_range_start = 2131887116;
    
    public static final int material_timepicker_am = 2131887117;
    
    public static final int material_timepicker_clock_mode_description = 2131887118;
    
    public static final int material_timepicker_hour = 2131887119;
    
    public static final int material_timepicker_minute = 2131887120;
    
    public static final int material_timepicker_pm = 2131887121;
    
    public static final int material_timepicker_select_time = 2131887122;
    
    public static final int material_timepicker_text_input_mode_description = 2131887123;
    
    /**
     * message_http_error (2131887126) and title_http_error (2131888967) are 1,841 apart. A message
     * field and its matching title cannot be derived from one another, and both must be referenced
     * by name.
     */
    public static final int message_http_error = 2131887126;
    
    public static final int message_render_process_error = 2131887127;
    
    public static final int message_ssl_error = 2131887128;
    
    public static final int midnight = 2131887131;
    
    /**
     * The mifi_account_ fields hold 2131887133 to 2131887136. mifi_web_login_description sits at
     * 2131887145 and is a different constant from norlatix_web_login_description at 2131887846.
     */
    public static final int mifi_account_is_child_dialog_button_ok = 2131887133;
    
    public static final int mifi_account_is_child_dialog_content = 2131887134;
    
    public static final int mifi_account_is_child_dialog_title = 2131887135;
    
    public static final int mifi_account_toast_has_logout = 2131887136;
    
    public static final int mifi_web_login_description = 2131887145;
    
    /**
     * The norlatix_ block starts here at 2131887147 and ends with
     * norlatix_withdraw_success_summary at 2131887855. Within that span many numbers have no
     * field, so the block's size cannot be inferred from its bounds.
     */
    public static final int norlatix_activity_infomation = 2131887147;
    
    public static final int norlatix_add_bankcard_fragment_item_fast_payment_button = 2131887148;
    
    public static final int norlatix_add_bankcard_fragment_item_fast_payment_title = 2131887149;
    
    public static final int norlatix_add_bankcard_fragment_item_nfc_button = 2131887150;
    
    public static final int norlatix_add_bankcard_fragment_item_nfc_title = 2131887151;
    
    public static final int norlatix_add_debit_card = 2131887152;
    
    public static final int norlatix_add_debit_card_prompt = 2131887153;
    
    public static final int norlatix_add_debit_card_title = 2131887154;
    
    public static final int norlatix_agree = 2131887155;
    
    public static final int norlatix_agree_without_ug_bo = 2131887156;
    
    public static final int norlatix_agreement = 2131887157;
    
    public static final int norlatix_agreement_dialog_message = 2131887158;
    
    public static final int norlatix_agreement_dialog_title = 2131887159;
    
    public static final int norlatix_agreement_message_span = 2131887160;
    
    public static final int norlatix_all_purpose = 2131887161;
    
    public static final int norlatix_amount_unit = 2131887162;
    
    public static final int norlatix_announcement_know = 2131887163;
    
    public static final int norlatix_announcement_know_more = 2131887164;
    
    public static final int norlatix_announcement_title = 2131887165;
    
    /**
     * The norlatix_bank_card_ values jump repeatedly: 2131887173 and 174, then 182 and 183, then
     * 188 to 192, and so on up to 221. Each name must be referenced directly.
     */
    public static final int norlatix_bank_card_card_number = 2131887173;
    
    public static final int norlatix_bank_card_check_error_title = 2131887174;
    
    public static final int norlatix_bank_card_cvv2 = 2131887182;
    
    public static final int norlatix_bank_card_cvv2_hint = 2131887183;
    
    public static final int norlatix_bank_card_error_title = 2131887188;
    
    public static final int norlatix_bank_card_id_card = 2131887189;
    
    public static final int norlatix_bank_card_id_card_hint = 2131887190;
    
    public static final int norlatix_bank_card_info = 2131887191;
    
    public static final int norlatix_bank_card_info_error = 2131887192;
    
    public static final int norlatix_bank_card_list_add_bankcard = 2131887196;
    
    public static final int norlatix_bank_card_list_faq = 2131887197;
    
    public static final int norlatix_bank_card_name = 2131887199;
    
    public static final int norlatix_bank_card_name_hint = 2131887200;
    
    public static final int norlatix_bank_card_number_hint = 2131887201;
    
    public static final int norlatix_bank_card_phone = 2131887206;
    
    public static final int norlatix_bank_card_phone_hint = 2131887207;
    
    public static final int norlatix_bank_card_slot_number = 2131887209;
    
    public static final int norlatix_bank_card_type_all = 2131887210;
    
    public static final int norlatix_bank_card_type_credit = 2131887211;
    
    /**
     * Each _with_space_prefix field directly follows its plain form.
     * norlatix_bank_card_type_credit is 2131887211 and its variant is 212; debit is 213 and its
     * variant is 214.
     */
    public static final int norlatix_bank_card_type_credit_with_space_prefix = 2131887212;
    
    public static final int norlatix_bank_card_type_debit = 2131887213;
    
    public static final int norlatix_bank_card_type_debit_with_space_prefix = 2131887214;
    
    public static final int norlatix_bank_card_valid_date = 2131887215;
    
    public static final int norlatix_bank_card_valid_date_error = 2131887216;
    
    public static final int norlatix_bank_card_valid_date_hint = 2131887217;
    
    public static final int norlatix_bank_cards_add = 2131887218;
    
    public static final int norlatix_bank_cards_detail_title = 2131887219;
    
    public static final int norlatix_bank_cards_item_bank_tail = 2131887220;
    
    public static final int norlatix_bill_error_db = 2131887221;
    
    /**
     * The tip1 to tip4 fields take 2131887297 to 2131887300 in numeric order. This works only
     * because each suffix is a single digit, unlike the chinese_day_ block, where two-digit
     * suffixes break the order.
     */
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip1 = 2131887297;
    
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip2 = 2131887298;
    
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip3 = 2131887299;
    
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_content_tip4 = 2131887300;
    
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_summary = 2131887301;
    
    public static final int norlatix_bind_card_faq_dialog_sms_captcha_title = 2131887302;
    
    /**
     * The norlatix_button_ fields run 2131887364 to 2131887372 but skip 368 between confirm (367)
     * and done (369). Code cannot step from confirm to done by adding one.
     */
    public static final int norlatix_button_agree = 2131887364;
    
    public static final int norlatix_button_cancel = 2131887365;
    
    public static final int norlatix_button_close = 2131887366;
    
    public static final int norlatix_button_confirm = 2131887367;
    
    public static final int norlatix_button_done = 2131887369;
    
    public static final int norlatix_button_finish = 2131887370;
    
    public static final int norlatix_button_next = 2131887371;
    
    public static final int norlatix_button_ok = 2131887372;
    
    /**
     * The six norlatix_cancel_ fields hold consecutive values 2131887376 to 2131887381.
     */
    public static final int norlatix_cancel_bind_ring = 2131887376;
    
    public static final int norlatix_cancel_forget_password = 2131887377;
    
    public static final int norlatix_cancel_modify_password = 2131887378;
    
    public static final int norlatix_cancel_pay = 2131887379;
    
    public static final int norlatix_cancel_unbind_ring = 2131887380;
    
    /**
     * In several places a _without_ug_bo field directly follows its base: agree at 2131887155 and
     * 156, i_know at 562 and 563, and pay_type_use_new_card at 641 and 642.
     * norlatix_cancel_without_ug_bo follows norlatix_cancel_unbind_ring instead, so the offset
     * cannot be assumed in general.
     */
    public static final int norlatix_cancel_without_ug_bo = 2131887381;
    
    public static final int norlatix_cards_nfc_add_shortcut = 2131887390;
    
    public static final int norlatix_cards_nfc_create_shortcut_success = 2131887391;
    
    public static final int norlatix_cards_nfc_settings = 2131887392;
    
    public static final int norlatix_cb_checked = 2131887393;
    
    public static final int norlatix_cb_not_checked = 2131887394;
    
    /**
     * The norlatix_check_ fields from check_cvv2_error to check_sms_captcha_wait_s form an
     * unbroken 16-value run, 2131887395 to 2131887410. check_sms_phone_prompt then skips to 413,
     * and check_valid_date_error skips again to 415.
     */
    public static final int norlatix_check_cvv2_error = 2131887395;
    
    public static final int norlatix_check_cvv2_title = 2131887396;
    
    public static final int norlatix_check_extra_info_summary = 2131887397;
    
    public static final int norlatix_check_extra_info_title = 2131887398;
    
    public static final int norlatix_check_password_modify_password_summary = 2131887399;
    
    public static final int norlatix_check_password_new_first_summary = 2131887400;
    
    public static final int norlatix_check_password_new_second_summary = 2131887401;
    
    public static final int norlatix_check_password_setting = 2131887402;
    
    public static final int norlatix_check_password_title = 2131887403;
    
    public static final int norlatix_check_sms_captcha_code_error = 2131887404;
    
    public static final int norlatix_check_sms_captcha_hint = 2131887405;
    
    public static final int norlatix_check_sms_captcha_resend = 2131887406;
    
    public static final int norlatix_check_sms_captcha_summary = 2131887407;
    
    public static final int norlatix_check_sms_captcha_title = 2131887408;
    
    public static final int norlatix_check_sms_captcha_wait = 2131887409;
    
    public static final int norlatix_check_sms_captcha_wait_s = 2131887410;
    
    public static final int norlatix_check_sms_phone_prompt = 2131887413;
    
    public static final int norlatix_check_valid_date_error = 2131887415;
    
    /**
     * The seven norlatix_choose_ fields take 2131887416 to 2131887422. click_retry follows at 423,
     * and continue skips to 426.
     */
    public static final int norlatix_choose_balance_enough = 2131887416;
    
    public static final int norlatix_choose_balance_not_enough = 2131887417;
    
    public static final int norlatix_choose_coupon_guild = 2131887418;
    
    public static final int norlatix_choose_coupon_no_use = 2131887419;
    
    public static final int norlatix_choose_coupon_title = 2131887420;
    
    public static final int norlatix_choose_expiration_date = 2131887421;
    
    public static final int norlatix_choose_pay_type = 2131887422;
    
    public static final int norlatix_click_retry = 2131887423;
    
    public static final int norlatix_continue = 2131887426;
    
    public static final int norlatix_counter_button_cofirm = 2131887431;
    
    public static final int norlatix_counter_change_pay_type = 2131887432;
    
    /**
     * The norlatix_counter_ fields span 2131887431 to 2131887502 in several short runs separated
     * by holes, for example 452 to 460 and then 464. Only their names locate them.
     */
    public static final int norlatix_counter_confirm_title = 2131887448;
    
    public static final int norlatix_counter_dialog_btn_cancel = 2131887452;
    
    public static final int norlatix_counter_dialog_btn_confirm_bind = 2131887453;
    
    public static final int norlatix_counter_dialog_btn_confirm_bind_term = 2131887454;
    
    public static final int norlatix_counter_dialog_btn_confirm_increase = 2131887455;
    
    public static final int norlatix_counter_dialog_btn_confirm_recommend = 2131887456;
    
    public static final int norlatix_counter_dialog_btn_confirm_recommend_term = 2131887457;
    
    public static final int norlatix_counter_dialog_increase_desc = 2131887458;
    
    public static final int norlatix_counter_dialog_title_increase = 2131887459;
    
    public static final int norlatix_counter_dialog_title_recommend = 2131887460;
    
    /**
     * norlatix_counter_finger_validate_failed (2131887464) and _no_match (465) come before
     * norlatix_counter_fingerprint_title (466). After "finger", the underscore compares below the
     * letter p.
     */
    public static final int norlatix_counter_finger_validate_failed = 2131887464;
    
    public static final int norlatix_counter_finger_validate_no_match = 2131887465;
    
    public static final int norlatix_counter_fingerprint_title = 2131887466;
    
    public static final int norlatix_counter_fp_agreement_text = 2131887467;
    
    public static final int norlatix_counter_fp_guide_freepwd = 2131887470;
    
    public static final int norlatix_counter_fp_guide_text = 2131887471;
    
    public static final int norlatix_counter_loading = 2131887473;
    
    public static final int norlatix_counter_password_title = 2131887484;
    
    public static final int norlatix_counter_pay_confirm_button = 2131887485;
    
    public static final int norlatix_counter_pay_progress_text = 2131887486;
    
    public static final int norlatix_counter_pay_type_amount_insufficient = 2131887487;
    
    public static final int norlatix_counter_ring_title = 2131887495;
    
    public static final int norlatix_counter_switch = 2131887496;
    
    public static final int norlatix_counter_term_confirm_button = 2131887497;
    
    public static final int norlatix_counter_welcome_message = 2131887502;
    
    public static final int norlatix_coupon_combination = 2131887503;
    
    public static final int norlatix_coupon_combination_title = 2131887504;
    
    public static final int norlatix_coupon_title = 2131887505;
    
    /**
     * norlatix_date_picker_label_month (2131887512) is a different constant from
     * date_picker_label_month (2131886448), 1,064 lower. Only the exact name decides which entry a
     * reader gets.
     */
    public static final int norlatix_date_picker_label_month = 2131887512;
    
    public static final int norlatix_date_picker_label_year = 2131887513;
    
    public static final int norlatix_denom_unit = 2131887514;
    
    public static final int norlatix_denomination_numeral = 2131887515;
    
    /**
     * The eight norlatix_error_ fields fill 2131887516 to 2131887523 without holes.
     */
    public static final int norlatix_error_account_changed = 2131887516;
    
    public static final int norlatix_error_account_throtting = 2131887517;
    
    public static final int norlatix_error_auth = 2131887518;
    
    public static final int norlatix_error_cert_date = 2131887519;
    
    public static final int norlatix_error_common = 2131887520;
    
    public static final int norlatix_error_invalid_device = 2131887521;
    
    public static final int norlatix_error_network = 2131887522;
    
    public static final int norlatix_error_server = 2131887523;
    
    /**
     * norlatix_face_auth_agreement is 2131887524 and norlatix_face_authorization is 528, leaving
     * 525 to 527 with no field.
     */
    public static final int norlatix_face_auth_agreement = 2131887524;
    
    public static final int norlatix_face_authorization = 2131887528;
    
    public static final int norlatix_faq_button_content_description = 2131887529;
    
    public static final int norlatix_faq_dialog_cvv2_content = 2131887530;
    
    public static final int norlatix_faq_dialog_cvv2_title = 2131887531;
    
    public static final int norlatix_faq_dialog_valid_content = 2131887532;
    
    public static final int norlatix_faq_dialog_valid_title = 2131887533;
    
    public static final int norlatix_find_password = 2131887534;
    
    public static final int norlatix_find_password_aduit = 2131887535;
    
    public static final int norlatix_find_password_check_success = 2131887536;
    
    public static final int norlatix_find_password_input_invalid = 2131887537;
    
    public static final int norlatix_find_password_select_card = 2131887538;
    
    public static final int norlatix_find_password_select_card_bottom_notice = 2131887539;
    
    /**
     * norlatix_format_date, norlatix_format_date_slash and norlatix_format_time are consecutive at
     * 2131887553, 554 and 555. date_slash sits between the other two because it extends the date
     * name.
     */
    public static final int norlatix_format_date = 2131887553;
    
    public static final int norlatix_format_date_slash = 2131887554;
    
    public static final int norlatix_format_time = 2131887555;
    
    public static final int norlatix_handle_loading = 2131887556;
    
    public static final int norlatix_honey_tip = 2131887557;
    
    public static final int norlatix_hybrid_feature_select_image = 2131887559;
    
    public static final int norlatix_hybrid_location_permission_dialog = 2131887560;
    
    public static final int norlatix_hybrid_location_permission_title_default = 2131887561;
    
    public static final int norlatix_i_know = 2131887562;
    
    public static final int norlatix_i_know_without_ug_bo = 2131887563;
    
    /**
     * From norlatix_key_text_dot (2131887587) to norlatix_notice_close_text (2131887609), 23
     * fields hold 23 consecutive values. This is one of the few norlatix_ stretches without holes.
     */
    public static final int norlatix_key_text_dot = 2131887587;
    
    public static final int norlatix_key_text_forget_password = 2131887588;
    
    public static final int norlatix_key_text_x = 2131887589;
    
    public static final int norlatix_license_message = 2131887590;
    
    public static final int norlatix_license_title = 2131887591;
    
    public static final int norlatix_loading = 2131887592;
    
    public static final int norlatix_login_error_password = 2131887593;
    
    public static final int norlatix_login_password_summary = 2131887594;
    
    public static final int norlatix_mi_account = 2131887595;
    
    public static final int norlatix_mic_merchants_channelname = 2131887596;
    
    public static final int norlatix_mic_merchants_contentext = 2131887597;
    
    public static final int norlatix_mic_merchants_contenttitle = 2131887598;
    
    public static final int norlatix_modify_password_disparity = 2131887599;
    
    public static final int norlatix_modify_password_success = 2131887600;
    
    public static final int norlatix_modify_password_title = 2131887601;
    
    public static final int norlatix_money_flow_in = 2131887602;
    
    public static final int norlatix_money_flow_out = 2131887603;
    
    public static final int norlatix_more_function = 2131887604;
    
    public static final int norlatix_more_operation = 2131887605;
    
    public static final int norlatix_need_verify_identity = 2131887606;
    
    public static final int norlatix_nfc_trans_card_title_without_unit = 2131887607;
    
    public static final int norlatix_not_set = 2131887608;
    
    public static final int norlatix_notice_close_text = 2131887609;
    
    /**
     * norlatix_open_fingerprint_pay is 2131887617 and norlatix_open_no_validate_pay is 619, so 618
     * has no field. From 619 an unbroken run of 40 values continues through norlatix_recharge at
     * 2131887658.
     */
    public static final int norlatix_open_fingerprint_pay = 2131887617;
    
    public static final int norlatix_open_no_validate_pay = 2131887619;
    
    public static final int norlatix_order_denom_unit = 2131887620;
    
    public static final int norlatix_order_denom_value = 2131887621;
    
    public static final int norlatix_order_title_pay = 2131887622;
    
    public static final int norlatix_order_type_transfer_info = 2131887623;
    
    public static final int norlatix_order_type_transfer_info_without_name = 2131887624;
    
    public static final int norlatix_pass_err_find = 2131887625;
    
    public static final int norlatix_pass_err_reinput = 2131887626;
    
    public static final int norlatix_password_error = 2131887627;
    
    public static final int norlatix_password_incorrect = 2131887628;
    
    public static final int norlatix_pay_actual_amount = 2131887629;
    
    public static final int norlatix_pay_original_amount = 2131887630;
    
    public static final int norlatix_pay_result_failure = 2131887631;
    
    public static final int norlatix_pay_result_success = 2131887632;
    
    public static final int norlatix_pay_term_result_failure = 2131887633;
    
    public static final int norlatix_pay_term_result_success = 2131887634;
    
    public static final int norlatix_pay_type_balance = 2131887635;
    
    public static final int norlatix_pay_type_bank_card_info = 2131887636;
    
    public static final int norlatix_pay_type_discount_bind = 2131887637;
    
    public static final int norlatix_pay_type_discount_more = 2131887638;
    
    public static final int norlatix_pay_type_term = 2131887639;
    
    public static final int norlatix_pay_type_term_fee = 2131887640;
    
    public static final int norlatix_pay_type_use_new_card = 2131887641;
    
    public static final int norlatix_pay_type_use_new_card_without_ug_bo = 2131887642;
    
    /**
     * The seven norlatix_permanently_denied_perm_ fields hold 2131887643 to 2131887649. The
     * combined names, such as phonestate_location, directly follow their single-permission prefix.
     */
    public static final int norlatix_permanently_denied_perm_camera = 2131887643;
    
    public static final int norlatix_permanently_denied_perm_contacts = 2131887644;
    
    public static final int norlatix_permanently_denied_perm_location = 2131887645;
    
    public static final int norlatix_permanently_denied_perm_phonestate = 2131887646;
    
    public static final int norlatix_permanently_denied_perm_phonestate_location = 2131887647;
    
    public static final int norlatix_permanently_denied_perm_storage = 2131887648;
    
    public static final int norlatix_permanently_denied_perm_storage_camera = 2131887649;
    
    public static final int norlatix_permission_des_location = 2131887650;
    
    public static final int norlatix_permission_des_read_phone_state = 2131887651;
    
    public static final int norlatix_permission_dialog_title = 2131887652;
    
    public static final int norlatix_privacy_message_span = 2131887653;
    
    public static final int norlatix_process_expired = 2131887654;
    
    public static final int norlatix_query_failed = 2131887655;
    
    public static final int norlatix_query_timeout_summary = 2131887656;
    
    public static final int norlatix_quit = 2131887657;
    
    public static final int norlatix_recharge = 2131887658;
    
    /**
     * norlatix_recharge_query_success_summary is 2131887663, five past norlatix_recharge at 658.
     * The numbers 659 to 662 match nothing.
     */
    public static final int norlatix_recharge_query_success_summary = 2131887663;
    
    public static final int norlatix_recharge_result_failure = 2131887664;
    
    public static final int norlatix_recharge_result_success = 2131887665;
    
    /**
     * The five norlatix_restore_desktop_ fields hold 2131887669 to 2131887673, with button_confirm
     * first and icon last by name.
     */
    public static final int norlatix_restore_desktop_dialog_button_confirm = 2131887669;
    
    public static final int norlatix_restore_desktop_dialog_button_refuse = 2131887670;
    
    public static final int norlatix_restore_desktop_dialog_content = 2131887671;
    
    public static final int norlatix_restore_desktop_dialog_title = 2131887672;
    
    public static final int norlatix_restore_desktop_icon = 2131887673;
    
    public static final int norlatix_retry = 2131887674;
    
    public static final int norlatix_retry_again = 2131887675;
    
    public static final int norlatix_return = 2131887676;
    
    /**
     * The four norlatix_ring_ fields hold 2131887677 to 2131887680, directly after norlatix_return
     * at 676.
     */
    public static final int norlatix_ring_confirm = 2131887677;
    
    public static final int norlatix_ring_confirm_failed = 2131887678;
    
    public static final int norlatix_ring_connection = 2131887679;
    
    public static final int norlatix_ring_payment_title = 2131887680;
    
    public static final int norlatix_safe_keyboard_close_keyboard_content_description = 2131887681;
    
    public static final int norlatix_safe_keyboard_delete_button_content_description = 2131887682;
    
    public static final int norlatix_safe_keyboard_title = 2131887683;
    
    public static final int norlatix_scan_bankcard_title = 2131887688;
    
    public static final int norlatix_select_contact_user = 2131887693;
    
    /**
     * For norlatix_sequence_1 to norlatix_sequence_4 the value equals 2131887693 plus the suffix,
     * so sequence_3 is 2131887696. This follows from name ordering and single-digit suffixes, not
     * from any rule in the class.
     */
    public static final int norlatix_sequence_1 = 2131887694;
    
    public static final int norlatix_sequence_2 = 2131887695;
    
    public static final int norlatix_sequence_3 = 2131887696;
    
    public static final int norlatix_sequence_4 = 2131887697;
    
    /**
     * The four norlatix_set_password_ fields fill 2131887702 to 2131887705.
     */
    public static final int norlatix_set_password_first_summary = 2131887702;
    
    public static final int norlatix_set_password_second_summary = 2131887703;
    
    public static final int norlatix_set_password_summary = 2131887704;
    
    public static final int norlatix_set_password_title = 2131887705;
    
    /**
     * norlatix_setting_ values have holes: faq 2131887706, faq_sub_title 707, feedback 708, then
     * forget_password 710, and privacy_policy jumps to 714.
     */
    public static final int norlatix_setting_faq = 2131887706;
    
    public static final int norlatix_setting_faq_sub_title = 2131887707;
    
    public static final int norlatix_setting_feedback = 2131887708;
    
    public static final int norlatix_setting_forget_password = 2131887710;
    
    public static final int norlatix_setting_privacy_policy = 2131887714;
    
    public static final int norlatix_setting_ring_management = 2131887715;
    
    public static final int norlatix_setting_ring_payment = 2131887716;
    
    public static final int norlatix_setting_service_open_all = 2131887717;
    
    public static final int norlatix_setting_service_setting = 2131887718;
    
    public static final int norlatix_setting_service_smart_card_setting = 2131887719;
    
    /**
     * The norlatix_setting_title fields take 2131887720 to 723, then
     * norlatix_setting_title_password skips to 725. No field holds 724.
     */
    public static final int norlatix_setting_title = 2131887720;
    
    public static final int norlatix_setting_title_about = 2131887721;
    
    public static final int norlatix_setting_title_auto_pay = 2131887722;
    
    public static final int norlatix_setting_title_auto_pay_list = 2131887723;
    
    public static final int norlatix_setting_title_password = 2131887725;
    
    public static final int norlatix_setting_title_ring = 2131887726;
    
    public static final int norlatix_setting_version = 2131887727;
    
    public static final int norlatix_shortcut_create_success = 2131887728;
    
    public static final int norlatix_stop_unbind_bank_card_message = 2131887729;
    
    public static final int norlatix_stop_unbind_bank_card_title = 2131887730;
    
    /**
     * The ten norlatix_term_pay_ fields and norlatix_term_type fill 2131887732 to 2131887741
     * without holes. norlatix_term_type sorts last because "term_t" follows "term_p".
     */
    public static final int norlatix_term_pay_choose_bankcard_title = 2131887732;
    
    public static final int norlatix_term_pay_type_bindcard_btn_text = 2131887733;
    
    public static final int norlatix_term_pay_type_bindcard_summary = 2131887734;
    
    public static final int norlatix_term_pay_type_mifi_btn_text = 2131887735;
    
    public static final int norlatix_term_pay_type_mifi_end_btn_text = 2131887736;
    
    public static final int norlatix_term_pay_type_mifi_end_summary = 2131887737;
    
    public static final int norlatix_term_pay_type_mifi_end_title_text = 2131887738;
    
    public static final int norlatix_term_pay_type_mifi_start_summary = 2131887739;
    
    public static final int norlatix_term_pay_type_title = 2131887740;
    
    public static final int norlatix_term_type = 2131887741;
    
    /**
     * norlatix_text_collapse (2131887742) and norlatix_text_expand (743) are adjacent. The three
     * norlatix_thirdparty_transcard_ fields follow at 744 to 746.
     */
    public static final int norlatix_text_collapse = 2131887742;
    
    public static final int norlatix_text_expand = 2131887743;
    
    public static final int norlatix_thirdparty_transcard_apply = 2131887744;
    
    public static final int norlatix_thirdparty_transcard_desc = 2131887745;
    
    public static final int norlatix_thirdparty_transcard_title = 2131887746;
    
    /**
     * After norlatix_trade_result_timeout at 2131887754, the next field is
     * norlatix_transfer_result_failure at 781, a gap of 26 values with no field.
     */
    public static final int norlatix_trade_result_timeout = 2131887754;
    
    public static final int norlatix_transfer_result_failure = 2131887781;
    
    public static final int norlatix_transfer_result_success = 2131887782;
    
    public static final int norlatix_transfer_success_summary = 2131887785;
    
    public static final int norlatix_user_balance_call_service = 2131887797;
    
    public static final int norlatix_user_license = 2131887803;
    
    public static final int norlatix_verify_bank_info_face_text = 2131887804;
    
    public static final int norlatix_verify_identity_failed = 2131887815;
    
    public static final int norlatix_verify_need_help = 2131887822;
    
    public static final int norlatix_wait_retry = 2131887840;
    
    /**
     * norlatix_wallet_app_name is 2131887841, and the six norlatix_web_ fields follow at 842 to
     * 847.
     */
    public static final int norlatix_wallet_app_name = 2131887841;
    
    public static final int norlatix_web_error_network = 2131887842;
    
    public static final int norlatix_web_error_server = 2131887843;
    
    public static final int norlatix_web_login = 2131887844;
    
    public static final int norlatix_web_login_app_description = 2131887845;
    
    public static final int norlatix_web_login_description = 2131887846;
    
    public static final int norlatix_web_login_waiting = 2131887847;
    
    /**
     * norlatix_withdraw is 2131887848, while its result and summary fields sit at 853 to 855, so
     * 849 to 852 match nothing.
     */
    public static final int norlatix_withdraw = 2131887848;
    
    public static final int norlatix_withdraw_result_failure = 2131887853;
    
    public static final int norlatix_withdraw_result_success = 2131887854;
    
    public static final int norlatix_withdraw_success_summary = 2131887855;
    
    /**
     * miui_denominate_hundred_thousand (2131887857) sorts before every norlatix_ name, yet its
     * value is higher than all of them. Name order predicts value order within a prefix here, but
     * not across prefixes.
     */
    public static final int miui_denominate_hundred_thousand = 2131887857;
    
    public static final int miui_denominate_million = 2131887858;
    
    public static final int miui_denominate_symbol_text = 2131887859;
    
    public static final int miui_denominate_ten_thousand = 2131887860;
    
    public static final int miui_denominate_thousand = 2131887861;
    
    /**
     * The three miui_dialog_license_ fields hold 2131887862 to 2131887864, between the
     * miui_denominate_ fields and the miuishare_ fields.
     */
    public static final int miui_dialog_license_check = 2131887862;
    
    public static final int miui_dialog_license_text = 2131887863;
    
    public static final int miui_dialog_license_toast = 2131887864;
    
    /**
     * The six miuishare_ fields fill 2131887865 to 2131887870.
     */
    public static final int miuishare_link_copied = 2131887865;
    
    public static final int miuishare_no_network = 2131887866;
    
    public static final int miuishare_title_copy_link = 2131887867;
    
    public static final int miuishare_title_more = 2131887868;
    
    public static final int miuishare_title_share = 2131887869;
    
    public static final int miuishare_wechat_timeline_title = 2131887870;
    
    /**
     * monday, monday_short and monday_shortest are 2131887876, 877 and 878, the same three-step
     * layout as friday.
     */
    public static final int monday = 2131887876;
    
    public static final int monday_short = 2131887877;
    
    public static final int monday_shortest = 2131887878;
    
    /**
     * The twelve months, each with _short and _shortest forms, fill 36 consecutive values from
     * 2131887879 (month_april) to 2131887914 (month_september_shortest). A month's base value is
     * 2131887879 plus three times its alphabetical position, so month_january, fifth in that
     * order, is 2131887891.
     */
    public static final int month_april = 2131887879;
    
    public static final int month_april_short = 2131887880;
    
    public static final int month_april_shortest = 2131887881;
    
    public static final int month_august = 2131887882;
    
    public static final int month_august_short = 2131887883;
    
    public static final int month_august_shortest = 2131887884;
    
    public static final int month_december = 2131887885;
    
    public static final int month_december_short = 2131887886;
    
    public static final int month_december_shortest = 2131887887;
    
    public static final int month_february = 2131887888;
    
    public static final int month_february_short = 2131887889;
    
    public static final int month_february_shortest = 2131887890;
    
    public static final int month_january = 2131887891;
    
    public static final int month_january_short = 2131887892;
    
    public static final int month_january_shortest = 2131887893;
    
    public static final int month_july = 2131887894;
    
    public static final int month_july_short = 2131887895;
    
    public static final int month_july_shortest = 2131887896;
    
    public static final int month_june = 2131887897;
    
    public static final int month_june_short = 2131887898;
    
    public static final int month_june_shortest = 2131887899;
    
    public static final int month_march = 2131887900;
    
    public static final int month_march_short = 2131887901;
    
    public static final int month_march_shortest = 2131887902;
    
    public static final int month_may = 2131887903;
    
    public static final int month_may_short = 2131887904;
    
    public static final int month_may_shortest = 2131887905;
    
    public static final int month_november = 2131887906;
    
    public static final int month_november_short = 2131887907;
    
    public static final int month_november_shortest = 2131887908;
    
    public static final int month_october = 2131887909;
    
    public static final int month_october_short = 2131887910;
    
    public static final int month_october_shortest = 2131887911;
    
    public static final int month_september = 2131887912;
    
    public static final int month_september_short = 2131887913;
    
    public static final int month_september_shortest = 2131887914;
    
    /**
     * more_settings (2131887915) and morning (916) come just before the mtrl_ run. "more" sorts
     * before "morn" because e is below n.
     */
    public static final int more_settings = 2131887915;
    
    public static final int morning = 2131887916;
    
    /**
     * The 36 mtrl_ fields occupy 2131887917 to 2131887952 with no holes.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887917;
    
    public static final int mtrl_chip_close_icon_content_description = 2131887918;
    
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887919;
    
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887920;
    
    public static final int mtrl_picker_a11y_next_month = 2131887921;
    
    public static final int mtrl_picker_a11y_prev_month = 2131887922;
    
    public static final int mtrl_picker_announce_current_selection = 2131887923;
    
    public static final int mtrl_picker_cancel = 2131887924;
    
    public static final int mtrl_picker_confirm = 2131887925;
    
    public static final int mtrl_picker_date_header_selected = 2131887926;
    
    public static final int mtrl_picker_date_header_title = 2131887927;
    
    public static final int mtrl_picker_date_header_unselected = 2131887928;
    
    public static final int mtrl_picker_day_of_week_column_header = 2131887929;
    
    public static final int mtrl_picker_invalid_format = 2131887930;
    
    public static final int mtrl_picker_invalid_format_example = 2131887931;
    
    public static final int mtrl_picker_invalid_format_use = 2131887932;
    
    public static final int mtrl_picker_invalid_range = 2131887933;
    
    public static final int mtrl_picker_navigate_to_year_description = 2131887934;
    
    public static final int mtrl_picker_out_of_range = 2131887935;
    
    public static final int mtrl_picker_range_header_only_end_selected = 2131887936;
    
    public static final int mtrl_picker_range_header_only_start_selected = 2131887937;
    
    public static final int mtrl_picker_range_header_selected = 2131887938;
    
    public static final int mtrl_picker_range_header_title = 2131887939;
    
    public static final int mtrl_picker_range_header_unselected = 2131887940;
    
    public static final int mtrl_picker_save = 2131887941;
    
    public static final int mtrl_picker_text_input_date_hint = 2131887942;
    
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887943;
    
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887944;
    
    public static final int mtrl_picker_text_input_day_abbr = 2131887945;
    
    public static final int mtrl_picker_text_input_month_abbr = 2131887946;
    
    public static final int mtrl_picker_text_input_year_abbr = 2131887947;
    
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887948;
    
    public static final int mtrl_picker_toggle_to_day_selection = 2131887949;
    
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887950;
    
    public static final int mtrl_picker_toggle_to_year_selection = 2131887951;
    
    public static final int mtrl_timepicker_confirm = 2131887952;
    
    /**
     * night is 2131887960, no_camera_or_file_permission is 962, non_authorized is 964 and noon is
     * 965. The even values 961 and 963 in between have no field.
     */
    public static final int night = 2131887960;
    
    public static final int no_camera_or_file_permission = 2131887962;
    
    public static final int non_authorized = 2131887964;
    
    public static final int noon = 2131887965;
    
    /**
     * open_album_fail (2131887975) and open_camera_fail (976) are adjacent, with album first by
     * name.
     */
    public static final int open_album_fail = 2131887975;
    
    public static final int open_camera_fail = 2131887976;
    
    /**
     * The passport_ fields form the longest unbroken run in the class: 204 consecutive values from
     * 2131887993 (passport_access_denied) to 2131888196 (passport_wrong_voice).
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
    
    public static final int passport_error_auth_fail = 2131888043;
    
    public static final int passport_error_device_id = 2131888044;
    
    public static final int passport_error_dup_binded_email = 2131888045;
    
    public static final int passport_error_empty_password = 2131888046;
    
    /**
     * passport_error_empty_password (2131888046) and passport_error_empty_pwd (047) are two
     * distinct constants, not aliases. Code must pick the one it means, since both cannot hold the
     * same value.
     */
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
    
    public static final int passport_error_timeout_network_error = 2131888057;
    
    public static final int passport_error_token_expired = 2131888058;
    
    /**
     * passport_error_unknow_error (2131888059), passport_error_unknown (062) and
     * passport_unknown_error (173) are three separate constants with different values. Choosing
     * among them picks different entries.
     */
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
     * The 34 passport_stat_tip_ fields fill 2131888129 to 2131888162 inside the larger passport
     * run, grouped by page name because each name starts with its page.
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
     * password_toggle_content_description (2131888198) and the four path_password_ fields (199 to
     * 202) are consecutive.
     */
    public static final int password_toggle_content_description = 2131888198;
    
    public static final int path_password_eye = 2131888199;
    
    public static final int path_password_eye_mask_strike_through = 2131888200;
    
    public static final int path_password_eye_mask_visible = 2131888201;
    
    public static final int path_password_strike_through = 2131888202;
    
    /**
     * The permission_ fields are 2131888236 and 237, then 240 to 248. The two empty numbers 238
     * and 239 split cancel and denied from the rest.
     */
    public static final int permission_cancel = 2131888236;
    
    public static final int permission_denied = 2131888237;
    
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
     * phoneRecharge, phoneRecharge_description and phoneRecharge_search hold 2131888253 to
     * 2131888255.
     */
    public static final int phoneRecharge = 2131888253;
    
    public static final int phoneRecharge_description = 2131888254;
    
    public static final int phoneRecharge_search = 2131888255;
    
    /**
     * pick_from_album is 2131888257, pick_id_card_back_side is 258, please_wait_a_moment is 260
     * and pm is 261.
     */
    public static final int pick_from_album = 2131888257;
    
    public static final int pick_id_card_back_side = 2131888258;
    
    public static final int please_wait_a_moment = 2131888260;
    
    public static final int pm = 2131888261;
    
    /**
     * privacy_cancel_btn_txt is 2131888521, so the 259 numbers from 2131888262 to 2131888520 match
     * no field. This is the widest hole in the class after the one before label.
     */
    public static final int privacy_cancel_btn_txt = 2131888521;
    
    public static final int privacy_confirm_btn_txt = 2131888522;
    
    public static final int privacy_toast = 2131888524;
    
    /**
     * qq_application_id (2131888528) and qq_login_protocol_scheme (529) are adjacent, mirroring
     * the facebook_ pair, and like every field they hold only a key.
     */
    public static final int qq_application_id = 2131888528;
    
    public static final int qq_login_protocol_scheme = 2131888529;
    
    /**
     * redPackage, redPackage_description and redPackage_search hold 2131888545 to 2131888547.
     */
    public static final int redPackage = 2131888545;
    
    public static final int redPackage_description = 2131888546;
    
    public static final int redPackage_search = 2131888547;
    
    /**
     * remove is 2131888551, and the top-level retry is 2131888555. That retry is a different
     * constant from norlatix_retry (2131887674) and passport_retry (2131888119), so each prefix
     * addresses its own entry.
     */
    public static final int remove = 2131888551;
    
    public static final int retry = 2131888555;
    
    public static final int retry_pick_id_card_back_side = 2131888556;
    
    public static final int retry_pick_id_card_front_side = 2131888557;
    
    /**
     * rotate_phone_description (2131888565) precedes rotate_phone_title (566), which precedes the
     * saturday triple at 567 to 569.
     */
    public static final int rotate_phone_description = 2131888565;
    
    public static final int rotate_phone_title = 2131888566;
    
    public static final int saturday = 2131888567;
    
    public static final int saturday_short = 2131888568;
    
    public static final int saturday_shortest = 2131888569;
    
    /**
     * scan_id_card_back_side, scan_id_card_front_side and scan_id_card_tip hold 2131888572 to
     * 2131888574. They are separate from the capture_id_card_ pair at 2131886172 and 173.
     */
    public static final int scan_id_card_back_side = 2131888572;
    
    public static final int scan_id_card_front_side = 2131888573;
    
    public static final int scan_id_card_tip = 2131888574;
    
    public static final int sdk_config_error = 2131888584;
    
    public static final int search_menu_title = 2131888585;
    
    /**
     * The 102 sensors_analytics_ fields occupy 2131888593 to 2131888694 without a hole.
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
     * sensors_analytics_carrier (2131888622) is followed by carrier1 (623) and carrier2 (624), and
     * only then by carrier_mobile (625). The digits 1 and 2 compare below the underscore.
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
     * setting, setting_description, setting_path and setting_search take 2131888710 to 2131888713.
     * setting_search sits at base plus three, not base plus two, because setting_path falls
     * between.
     */
    public static final int setting = 2131888710;
    
    public static final int setting_description = 2131888711;
    
    public static final int setting_path = 2131888712;
    
    public static final int setting_search = 2131888713;
    
    /**
     * The sidebar_item_ fields are interleaved by name: item_home, item_mrqd and item_sxj at
     * 2131888715 to 717, the four url_ entries at 718 to 721, and item_wdzc last at 722. The url
     * for home, mrqd and sxj is its item plus three, but url_wdzc (721) is one below item_wdzc.
     */
    public static final int sidebar_item_home = 2131888715;
    
    public static final int sidebar_item_mrqd = 2131888716;
    
    public static final int sidebar_item_sxj = 2131888717;
    
    public static final int sidebar_item_url_home = 2131888718;
    
    public static final int sidebar_item_url_mrqd = 2131888719;
    
    public static final int sidebar_item_url_sxj = 2131888720;
    
    public static final int sidebar_item_url_wdzc = 2131888721;
    
    public static final int sidebar_item_wdzc = 2131888722;
    
    /**
     * sidebar_nav_msg, sidebar_nav_title and sidebar_title are consecutive at 2131888723 to 725,
     * right after the sidebar_item_ block.
     */
    public static final int sidebar_nav_msg = 2131888723;
    
    public static final int sidebar_nav_title = 2131888724;
    
    public static final int sidebar_title = 2131888725;
    
    /**
     * The 24 solar_term_ fields fill 2131888727 to 2131888750 in alphabetical order of suffix,
     * from autumn_begins to winter_solstice. Any other order needs an explicit list of fields.
     */
    public static final int solar_term_autumn_begins = 2131888727;
    
    public static final int solar_term_autumn_equinox = 2131888728;
    
    public static final int solar_term_clear_and_bright = 2131888729;
    
    public static final int solar_term_cold_dews = 2131888730;
    
    public static final int solar_term_grain_buds = 2131888731;
    
    public static final int solar_term_grain_in_ear = 2131888732;
    
    public static final int solar_term_grain_rain = 2131888733;
    
    public static final int solar_term_great_cold = 2131888734;
    
    public static final int solar_term_great_heat = 2131888735;
    
    public static final int solar_term_heavy_snow = 2131888736;
    
    public static final int solar_term_hoar_frost_falls = 2131888737;
    
    public static final int solar_term_insects_awaken = 2131888738;
    
    public static final int solar_term_light_snow = 2131888739;
    
    public static final int solar_term_slight_cold = 2131888740;
    
    public static final int solar_term_slight_heat = 2131888741;
    
    public static final int solar_term_spring_begins = 2131888742;
    
    public static final int solar_term_stopping_the_heat = 2131888743;
    
    public static final int solar_term_summer_begins = 2131888744;
    
    public static final int solar_term_summer_solstice = 2131888745;
    
    public static final int solar_term_the_rains = 2131888746;
    
    public static final int solar_term_vernal_equinox = 2131888747;
    
    public static final int solar_term_white_dews = 2131888748;
    
    public static final int solar_term_winter_begins = 2131888749;
    
    public static final int solar_term_winter_solstice = 2131888750;
    
    /**
     * The four ssl_ fields hold 2131888755 to 2131888758, with the two button fields before the
     * two tip fields.
     */
    public static final int ssl_btn_close = 2131888755;
    
    public static final int ssl_btn_continue = 2131888756;
    
    public static final int ssl_tip_general = 2131888757;
    
    public static final int ssl_tip_synctime = 2131888758;
    
    /**
     * The stat_ fields span 2131888768 to 2131888875 with holes, for example between
     * stat_call_idcard_verify (772) and stat_category_idcard_verifier (774), and between the
     * stat_event_ entries.
     */
    public static final int stat_background_element_id = 2131888768;
    
    public static final int stat_background_screen_area = 2131888769;
    
    public static final int stat_call_get_sign_info = 2131888770;
    
    public static final int stat_call_get_sign_info_result = 2131888771;
    
    public static final int stat_call_idcard_verify = 2131888772;
    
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
    
    public static final int stat_event_unmatched_preview_size = 2131888840;
    
    public static final int stat_event_upload_fail = 2131888841;
    
    public static final int stat_event_upload_photo_click = 2131888842;
    
    public static final int stat_event_upload_success = 2131888843;
    
    public static final int stat_event_verify_result = 2131888845;
    
    public static final int stat_foreground_element_id = 2131888848;
    
    public static final int stat_foreground_screen_area = 2131888849;
    
    public static final int stat_id_card_expose = 2131888850;
    
    public static final int stat_liveness_failure = 2131888851;
    
    public static final int stat_liveness_invalid_detector_type = 2131888852;
    
    public static final int stat_liveness_success = 2131888853;
    
    public static final int stat_other_privacy_agreement_cancel = 2131888854;
    
    public static final int stat_other_privacy_agreement_confirm = 2131888855;
    
    public static final int stat_other_privacy_cancel = 2131888856;
    
    public static final int stat_other_privacy_confirm = 2131888857;
    
    public static final int stat_other_privacy_face_area = 2131888858;
    
    public static final int stat_other_privacy_id_area = 2131888859;
    
    public static final int stat_permission_cancel_setting = 2131888860;
    
    public static final int stat_permission_category = 2131888861;
    
    public static final int stat_permission_goto_setting = 2131888862;
    
    public static final int stat_permission_result = 2131888863;
    
    public static final int stat_permission_result_denied = 2131888864;
    
    public static final int stat_permission_result_granted = 2131888865;
    
    public static final int stat_toast_error = 2131888866;
    
    /**
     * stat_value_id_card_side_back, _front and the three stat_value_state_ fields are consecutive
     * at 2131888867 to 871.
     */
    public static final int stat_value_id_card_side_back = 2131888867;
    
    public static final int stat_value_id_card_side_front = 2131888868;
    
    public static final int stat_value_state_capture = 2131888869;
    
    public static final int stat_value_state_pick = 2131888870;
    
    public static final int stat_value_state_scan = 2131888871;
    
    public static final int stat_verification_failure = 2131888872;
    
    public static final int stat_verification_start = 2131888873;
    
    public static final int stat_verification_start_from_h5 = 2131888874;
    
    public static final int stat_verification_success = 2131888875;
    
    /**
     * status_bar_notification_info_overflow is 2131888878. The sunday triple follows at 885 to
     * 887, leaving 879 to 884 empty.
     */
    public static final int status_bar_notification_info_overflow = 2131888878;
    
    public static final int sunday = 2131888885;
    
    public static final int sunday_short = 2131888886;
    
    public static final int sunday_shortest = 2131888887;
    
    /**
     * support_verify_privacy is 2131888888 and take_photo_manualy is 895, with no field at 889 to
     * 894.
     */
    public static final int support_verify_privacy = 2131888888;
    
    public static final int take_photo_manualy = 2131888895;
    
    /**
     * The 40 the_ fields occupy 2131888908 to 2131888947 without holes, in name order. The ordinal
     * day names therefore run fifth (920), forth (922), second (936), seventh (937), sixth (938)
     * and third (942), which is not numeric order.
     */
    public static final int the_anniversary_of_lifting_martial_law = 2131888908;
    
    public static final int the_anti_aggression_day = 2131888909;
    
    public static final int the_arbor_day = 2131888910;
    
    public static final int the_armed_forces_day = 2131888911;
    
    public static final int the_armys_day = 2131888912;
    
    public static final int the_childrens_day = 2131888913;
    
    public static final int the_chinese_youth_day = 2131888914;
    
    public static final int the_christmas_day = 2131888915;
    
    public static final int the_double_ninth_festival = 2131888916;
    
    public static final int the_dragon_boat_festival = 2131888917;
    
    public static final int the_easter_day = 2131888918;
    
    public static final int the_eve_of_the_spring_festival = 2131888919;
    
    public static final int the_fifth_day = 2131888920;
    
    public static final int the_fools_day = 2131888921;
    
    public static final int the_forth_day = 2131888922;
    
    public static final int the_hksar_establishment_day = 2131888923;
    
    public static final int the_international_womens_day = 2131888924;
    
    public static final int the_laba_festival = 2131888925;
    
    public static final int the_labour_day = 2131888926;
    
    public static final int the_lantern_festival = 2131888927;
    
    public static final int the_mid_autumn_festival = 2131888928;
    
    public static final int the_national_day = 2131888929;
    
    public static final int the_national_father_day = 2131888930;
    
    public static final int the_new_years_day = 2131888931;
    
    public static final int the_night_of_sevens = 2131888932;
    
    public static final int the_partys_day = 2131888933;
    
    public static final int the_peace_day = 2131888934;
    
    public static final int the_retrocession_day = 2131888935;
    
    public static final int the_second_day = 2131888936;
    
    public static final int the_seventh_day = 2131888937;
    
    public static final int the_sixth_day = 2131888938;
    
    public static final int the_spirit_festival = 2131888939;
    
    public static final int the_spring_festival = 2131888940;
    
    public static final int the_teachers_day = 2131888941;
    
    public static final int the_third_day = 2131888942;
    
    public static final int the_tw_childrens_day = 2131888943;
    
    public static final int the_tw_youth_day = 2131888944;
    
    public static final int the_united_nations_day = 2131888945;
    
    public static final int the_valentines_day = 2131888946;
    
    public static final int the_water_lantern_festival = 2131888947;
    
    /**
     * The thursday triple at 2131888948 to 950 is followed by the three time_picker_ fields at 951
     * to 953.
     */
    public static final int thursday = 2131888948;
    
    public static final int thursday_short = 2131888949;
    
    public static final int thursday_shortest = 2131888950;
    
    public static final int time_picker_dialog_title = 2131888951;
    
    public static final int time_picker_label_hour = 2131888952;
    
    public static final int time_picker_label_minute = 2131888953;
    
    /**
     * title_http_error (2131888967), title_render_process_error (974) and title_ssl_error (978)
     * are not adjacent. Each pairs by name with a message_ field far lower in the range.
     */
    public static final int title_http_error = 2131888967;
    
    public static final int title_render_process_error = 2131888974;
    
    public static final int title_ssl_error = 2131888978;
    
    /**
     * today (2131888983) and tomorrow (985) are two apart, while yesterday is 2131889289, so the
     * three relative-day names cannot be reached by offsets from one another.
     */
    public static final int today = 2131888983;
    
    public static final int tomorrow = 2131888985;
    
    public static final int tuesday = 2131888988;
    
    public static final int tuesday_short = 2131888989;
    
    public static final int tuesday_shortest = 2131888990;
    
    /**
     * The upload_ fields are 2131889002, 005, 008 and 009, then use_front_camera 010, the user_
     * fields at 012 to 014 and verification_code_prefix at 018.
     */
    public static final int upload_photo = 2131889002;
    
    public static final int upload_pick_photo_ongoing = 2131889005;
    
    public static final int upload_success = 2131889008;
    
    public static final int uploading = 2131889009;
    
    public static final int use_front_camera = 2131889010;
    
    public static final int user_guide_inner_tip = 2131889012;
    
    public static final int user_guide_normal_tip = 2131889013;
    
    public static final int user_privacy = 2131889014;
    
    public static final int verification_code_prefix = 2131889018;
    
    /**
     * The nine verify_identity_result_ fields fill 2131889042 to 2131889050 without holes, with
     * failed first and success_desc last.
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
    
    /**
     * verify_ongoing (2131889053) and the 18 verify_scan_ fields that follow fill 053 to 071 with
     * no hole. The fourteen failure-type names run from blur to wrong_side_front in name order.
     */
    public static final int verify_ongoing = 2131889053;
    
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
    
    public static final int verify_scan_perm_camera_label = 2131889068;
    
    public static final int verify_scan_perm_camera_rationale = 2131889069;
    
    public static final int verify_scan_perm_storage_label = 2131889070;
    
    public static final int verify_scan_perm_storage_rationale = 2131889071;
    
    /**
     * verifying (2131889074), web_layout_change_tip (082) and the wechat_ fields (083, 085, 086)
     * are separated by holes. The wednesday triple follows at 087 to 089 and the weibo_ pair at
     * 090 and 091.
     */
    public static final int verifying = 2131889074;
    
    public static final int web_layout_change_tip = 2131889082;
    
    public static final int wechat_application_id = 2131889083;
    
    public static final int wechat_scope = 2131889085;
    
    public static final int wechat_state = 2131889086;
    
    public static final int wednesday = 2131889087;
    
    public static final int wednesday_short = 2131889088;
    
    public static final int wednesday_shortest = 2131889089;
    
    public static final int weibo_application_id = 2131889090;
    
    public static final int weibo_redirect_uri = 2131889091;
    
    /**
     * The xmp_ fields span 2131889224 to 2131889277 in short runs with holes, for example 227 then
     * 235. They are separate constants from the similarly named norlatix_ fields.
     */
    public static final int xmp_check_password_title = 2131889224;
    
    public static final int xmp_check_sms_captcha_resend = 2131889225;
    
    public static final int xmp_check_sms_captcha_wait = 2131889226;
    
    public static final int xmp_check_sms_sumamry = 2131889227;
    
    public static final int xmp_counter_check_sms_edit_hint = 2131889235;
    
    public static final int xmp_counter_check_sms_faq = 2131889236;
    
    public static final int xmp_counter_check_sms_title = 2131889237;
    
    public static final int xmp_counter_process_expired = 2131889238;
    
    public static final int xmp_honey_tip = 2131889246;
    
    public static final int xmp_modify_password_disparity = 2131889252;
    
    public static final int xmp_pass_err_dialog_find = 2131889257;
    
    public static final int xmp_pass_err_dialog_reinput = 2131889258;
    
    public static final int xmp_password_incorrect = 2131889259;
    
    public static final int xmp_set_password_second_summary = 2131889276;
    
    public static final int xmp_set_password_title = 2131889277;
    
    /**
     * yesterday holds 2131889289, the largest value in the class, 3,208 above the smallest, and
     * still 15,594,358 below Integer.MAX_VALUE. Because every value is positive and the spread is
     * small, comparing two of these constants by subtracting one from the other cannot overflow an
     * int.
     */
    public static final int yesterday = 2131889289;
    
    /**
     * This is the only constructor and nothing in the class calls it, so no instance ever exists.
     * Together with the final modifier, that leaves static field access as the only way to use the
     * type.
     */
    private R$string() {}
}
