/*
 * Lists the string resource ids of the library as compile-time int constants; a caller turns an id
 * into text with a resource lookup, and code that uses a field keeps its own copy of the number.
 * Ids rise with the field name in text sort order. Fields that share a prefix mostly form an
 * unbroken run, such as the fmt_ ids from 2131886677 to 2131886728, while values jump between
 * runs. Because runs are sorted by spelling, their order is not the order of days, months or
 * digits, so no id can be found by adding a calendar or numeric offset.
 */
package ixnovia.widget;

public final class R$string {
    /**
     * afternoon at 2131886111 and am at 2131886121 are ten apart, so even neighbouring names need
     * not have neighbouring ids.
     */
    public static final int afternoon = 2131886111;
    public static final int am = 2131886121;
    /**
     * The thirty day ids share one run, 2131886293 to 2131886322, sorted as text: chinese_day_1
     * plus 1 is 2131886294, which is chinese_day_10, not chinese_day_2.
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
    /**
     * chinese_day_2 sits at 2131886304, after the eleven ids of chinese_day_1 and chinese_day_10
     * to chinese_day_19.
     */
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
    /**
     * chinese_day_3 follows chinese_day_29 and precedes chinese_day_30, because "3" sorts after
     * "29" and before "30".
     */
    public static final int chinese_day_3 = 2131886315;
    public static final int chinese_day_30 = 2131886316;
    public static final int chinese_day_4 = 2131886317;
    public static final int chinese_day_5 = 2131886318;
    public static final int chinese_day_6 = 2131886319;
    public static final int chinese_day_7 = 2131886320;
    public static final int chinese_day_8 = 2131886321;
    public static final int chinese_day_9 = 2131886322;
    /**
     * chinese_day_elementary, 2131886323, ends the day run, since letters sort after digits.
     */
    public static final int chinese_day_elementary = 2131886323;
    /**
     * The thirteen digit ids, 2131886324 to 2131886336, are in alphabetical order by the English
     * word, so chinese_digit_one is 2131886328 and chinese_digit_two is 2131886335; code must use
     * the field, not an offset from chinese_digit_zero.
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
     * chinese_leap and chinese_month are 2131886337 and 2131886338, and chinese_month comes before
     * chinese_month_april because its name is a prefix of that one.
     */
    public static final int chinese_leap = 2131886337;
    public static final int chinese_month = 2131886338;
    /**
     * The twelve chinese_month_ ids, 2131886339 to 2131886350, are alphabetical: april comes first
     * and january is 2131886343, fifth in the run, so calendar month m is not chinese_month_april
     * plus m.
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
     * The twelve chinese_symbol_animals_ ids run from 2131886351 to 2131886362 and are
     * alphabetical by the English word in each field name.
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
     * The picker titles and labels, 2131886445 to 2131886450, form one run; after 2131886362 the
     * numbering jumps by 83.
     */
    public static final int date_picker_dialog_title = 2131886445;
    public static final int date_picker_dialog_title_hint = 2131886446;
    public static final int date_picker_label_day = 2131886447;
    public static final int date_picker_label_month = 2131886448;
    public static final int date_picker_label_year = 2131886449;
    public static final int date_time_picker_dialog_title = 2131886450;
    /**
     * early_morning at 2131886512 lies just before the twelve earthly_branches_ ids, 2131886513 to
     * 2131886524, which are ordered by the spelling of their suffixes.
     */
    public static final int early_morning = 2131886512;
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
     * empty, eras_ad, eras_bc and evening are 2131886548, 2131886553, 2131886554 and 2131886594;
     * only the two eras_ ids are adjacent.
     */
    public static final int empty = 2131886548;
    public static final int eras_ad = 2131886553;
    public static final int eras_bc = 2131886554;
    public static final int evening = 2131886594;
    /**
     * fmt_chinese_date heads the fmt_ run at 2131886677 because "c" sorts before "d"; fmt_date
     * follows at 2131886678, with the longer fmt_date_ names after it.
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
    /**
     * fmt_date_time, fmt_date_time_timezone and fmt_date_timezone, 2131886694 to 2131886696, come
     * between the fmt_date_short_ group and fmt_date_year, since "t" sorts between "s" and "y".
     */
    public static final int fmt_date_time = 2131886694;
    public static final int fmt_date_time_timezone = 2131886695;
    public static final int fmt_date_timezone = 2131886696;
    public static final int fmt_date_year = 2131886697;
    public static final int fmt_time = 2131886698;
    /**
     * The 12-hour formats, 2131886699 to 2131886706, place each _pm variant after the names it
     * extends, so fmt_time_12hour at 2131886699 and fmt_time_12hour_pm at 2131886706 are seven
     * apart.
     */
    public static final int fmt_time_12hour = 2131886699;
    public static final int fmt_time_12hour_minute = 2131886700;
    public static final int fmt_time_12hour_minute_pm = 2131886701;
    public static final int fmt_time_12hour_minute_second = 2131886702;
    public static final int fmt_time_12hour_minute_second_millis = 2131886703;
    public static final int fmt_time_12hour_minute_second_millis_pm = 2131886704;
    public static final int fmt_time_12hour_minute_second_pm = 2131886705;
    public static final int fmt_time_12hour_pm = 2131886706;
    /**
     * The four 24-hour formats, 2131886707 to 2131886710, have no _pm variants, so this group is
     * shorter than the 12-hour one.
     */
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
    /**
     * The ten fmt_weekday ids close the fmt_ run at 2131886719 to 2131886728.
     */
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
     * Each weekday has three ids in a row, for the plain name, _short and _shortest, but the days
     * are not adjacent to each other: friday is 2131886737 and monday is 2131887876.
     */
    public static final int friday = 2131886737;
    public static final int friday_short = 2131886738;
    public static final int friday_shortest = 2131886739;
    /**
     * The ten heavenly_stems_ ids, 2131886770 to 2131886779, are ordered by the spelling of their
     * suffixes.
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
    /**
     * midnight at 2131887131 and monday at 2131887876 are 745 apart, even though their names sort
     * next to each other.
     */
    public static final int midnight = 2131887131;
    public static final int monday = 2131887876;
    public static final int monday_short = 2131887877;
    public static final int monday_shortest = 2131887878;
    /**
     * The 36 month_ ids are twelve consecutive triples of full name, _short and _shortest, with
     * the months in alphabetical order: month_april plus 2 is month_april_shortest at 2131887881,
     * and month_april plus 3 is month_august.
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
     * morning is 2131887916, two above month_september_shortest at 2131887914, so 2131887915 is no
     * field here.
     */
    public static final int morning = 2131887916;
    /**
     * night, noon and pm are 2131887960, 2131887965 and 2131888261, far apart despite their
     * neighbouring names.
     */
    public static final int night = 2131887960;
    public static final int noon = 2131887965;
    public static final int pm = 2131888261;
    public static final int saturday = 2131888567;
    public static final int saturday_short = 2131888568;
    public static final int saturday_shortest = 2131888569;
    /**
     * The 24 solar_term_ ids run from 2131888727 to 2131888750, alphabetically by suffix, so
     * solar_term_spring_begins is 2131888742 and is not the first.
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
    public static final int sunday = 2131888885;
    public static final int sunday_short = 2131888886;
    public static final int sunday_shortest = 2131888887;
    /**
     * The 40 the_ ids form one run, 2131888908 to 2131888947, sorted by spelling; the_fifth_day at
     * 2131888920 comes before the_second_day at 2131888936, so names with ordinals do not follow
     * their number.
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
     * thursday at 2131888948 continues directly from the_water_lantern_festival at 2131888947, and
     * the time_picker_ ids extend that unbroken run to 2131888953 across three different prefixes.
     */
    public static final int thursday = 2131888948;
    public static final int thursday_short = 2131888949;
    public static final int thursday_shortest = 2131888950;
    public static final int time_picker_dialog_title = 2131888951;
    public static final int time_picker_label_hour = 2131888952;
    public static final int time_picker_label_minute = 2131888953;
    /**
     * today and tomorrow are 2131888983 and 2131888985, two apart, and yesterday is 2131889289,
     * far from both.
     */
    public static final int today = 2131888983;
    public static final int tomorrow = 2131888985;
    public static final int tuesday = 2131888988;
    public static final int tuesday_short = 2131888989;
    public static final int tuesday_shortest = 2131888990;
    public static final int wednesday = 2131889087;
    public static final int wednesday_short = 2131889088;
    public static final int wednesday_shortest = 2131889089;
    public static final int yesterday = 2131889289;

    /**
     * The private constructor blocks instances, so the class is only a holder for its static ids.
     */
    private R$string() {
    }
}
