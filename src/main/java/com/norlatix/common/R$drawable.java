/*
 * Defines one named int constant per drawable resource. Each is a compile-time constant, so Java
 * code can pass it wherever a drawable ID is expected and can use it as a switch case label.
 * Because every field is static, final and set from an int literal, javac copies the value into
 * each class that reads it, and a changed number here reaches callers only after they are
 * recompiled. The values rise strictly from the first field to the last, which keeps every value
 * distinct. They are not evenly spaced, though, and the name order breaks in one place, so neither
 * arithmetic on IDs nor name order can stand in for a lookup by field. The class has no state and
 * no methods.
 */
package com.norlatix.common;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; callers only
 * read its static fields through the class name.
 */
public final class R$drawable {
    /**
     * Starts a run of 99 consecutive values, 2131230727 through 2131230825, which ends at
     * alphabetic_indexer_bg. Inside that run a field's value is the first value plus its position,
     * so abc_btn_borderless_material at position 2 is 2131230729; past the run this no longer
     * holds.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * The prefix changes here but the numbering does not restart: this field is 2131230806, one
     * past abc_vector_test, so values come from one sequence across all prefixes and not from a
     * separate count per group.
     */
    public static final int account_preference_category_divider = 2131230806;
    /**
     * The 17 airstar_ fields fill 2131230807 through 2131230823 in name order. A base name and its
     * _normal and _press forms sit next to each other, for example 2131230808, 2131230809 and
     * 2131230810, and each is a separate ID that a caller must choose explicitly.
     */
    public static final int airstar_bottom_dialog_bg = 2131230807;
    public static final int airstar_btn_bg_blue = 2131230808;
    public static final int airstar_btn_bg_blue_normal = 2131230809;
    public static final int airstar_btn_bg_blue_press = 2131230810;
    public static final int airstar_btn_bg_disable = 2131230811;
    public static final int airstar_btn_bg_gray = 2131230812;
    public static final int airstar_btn_bg_gray_normal = 2131230813;
    public static final int airstar_btn_bg_gray_press = 2131230814;
    public static final int airstar_btn_bule_text_color = 2131230815;
    public static final int airstar_btn_gray_text_color = 2131230816;
    public static final int airstar_edittext_cursor_bg = 2131230817;
    public static final int airstar_item_view_bg = 2131230818;
    public static final int airstar_item_view_head_shape_bg = 2131230819;
    public static final int airstar_notice_bar_bg = 2131230820;
    public static final int airstar_radio_bg = 2131230821;
    public static final int airstar_switch_thumb = 2131230822;
    public static final int airstar_switch_track = 2131230823;
    public static final int alphabet_indexer_overlay = 2131230824;
    public static final int alphabetic_indexer_bg = 2131230825;
    /**
     * The sequence skips here: alphabetic_indexer_bg is 2131230825 and this field is 2131230839,
     * so the 13 values 2131230826 through 2131230838 belong to no field in this class, and code
     * that steps through IDs by adding one would land on them.
     */
    public static final int auto_complete_text_input_background = 2131230839;
    public static final int auto_complete_text_popup_background = 2131230840;
    /**
     * A skip of 23 values, 2131230841 through 2131230863, comes before this field. The four
     * btn_checkbox_ fields that start here are consecutive, 2131230864 through 2131230867.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230864;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
    public static final int btn_checkbox_unchecked_mtrl = 2131230866;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
    /**
     * One value, 2131230868, is skipped before this field. The checkbox and radio groups each hold
     * four consecutive IDs, but the groups are not adjacent: btn_checkbox_checked_mtrl plus 4 is
     * 2131230868, not btn_radio_off_mtrl at 2131230869.
     */
    public static final int btn_radio_off_mtrl = 2131230869;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;
    public static final int btn_radio_on_mtrl = 2131230871;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;
    /**
     * This is the largest jump in the class, 169 skipped values:
     * btn_radio_on_to_off_mtrl_animation is 2131230872 and this field is 2131231042.
     */
    public static final int divider_line_light = 2131231042;
    public static final int halfdialog_shape = 2131231078;
    /**
     * The three ic_contact_photo_ fields are consecutive, 2131231092 to 2131231094. The next
     * field, ic_list_az_focus, is 2131231099, so the mask's value plus one, 2131231095, names no
     * field here.
     */
    public static final int ic_contact_photo_bg = 2131231092;
    public static final int ic_contact_photo_fg = 2131231093;
    public static final int ic_contact_photo_mask = 2131231094;
    public static final int ic_list_az_focus = 2131231099;
    /**
     * A skip of 99 values, 2131231100 through 2131231198, comes before this group. The eight
     * immersion_item_bg_ fields are in name order from 2131231199 to 2131231206, so only within
     * this group does each _pressed value equal its _normal value plus one, as with 2131231199 and
     * 2131231200 for first.
     */
    public static final int immersion_item_bg_first_normal_light = 2131231199;
    public static final int immersion_item_bg_first_pressed_light = 2131231200;
    public static final int immersion_item_bg_last_normal_light = 2131231201;
    public static final int immersion_item_bg_last_pressed_light = 2131231202;
    public static final int immersion_item_bg_middle_normal_light = 2131231203;
    public static final int immersion_item_bg_middle_pressed_light = 2131231204;
    public static final int immersion_item_bg_single_normal_light = 2131231205;
    public static final int immersion_item_bg_single_pressed_light = 2131231206;
    /**
     * The 14 list_item_bg_dialog_ fields run from 2131231244 to 2131231257 with no gap. Their
     * order follows name sorting, not a fixed layout: the extra middle_last_pressed entry at
     * 2131231251 pushes the middle fields to 2131231252 through 2131231254, so offsets learned
     * from one group do not carry over to another.
     */
    public static final int list_item_bg_dialog_first_light = 2131231244;
    public static final int list_item_bg_dialog_first_normal_light = 2131231245;
    public static final int list_item_bg_dialog_first_pressed_light = 2131231246;
    public static final int list_item_bg_dialog_last_light = 2131231247;
    public static final int list_item_bg_dialog_last_normal_light = 2131231248;
    public static final int list_item_bg_dialog_last_pressed_light = 2131231249;
    public static final int list_item_bg_dialog_light = 2131231250;
    public static final int list_item_bg_dialog_middle_last_pressed_light = 2131231251;
    public static final int list_item_bg_dialog_middle_light = 2131231252;
    public static final int list_item_bg_dialog_middle_normal_light = 2131231253;
    public static final int list_item_bg_dialog_middle_pressed_light = 2131231254;
    public static final int list_item_bg_dialog_single_light = 2131231255;
    public static final int list_item_bg_dialog_single_normal_light = 2131231256;
    public static final int list_item_bg_dialog_single_pressed_light = 2131231257;
    /**
     * The norlatix_ and miui_pub_ entries include several groups made of a selector name plus
     * _normal, _pressed or _disable variants, for example norlatix_arrow_right and its three
     * variants. Each name has its own ID. Swapping a selector's ID for a variant's ID gives a
     * fixed image instead of one that changes with the view's state.
     */
    public static final int norlatix_action_bar_back_dark = 2131231325;
    /**
     * The dark and light back fields are adjacent, 2131231325 and 2131231326. The _normal and
     * _pressed fields that follow, 2131231327 and 2131231328, carry the _dark suffix, and no field
     * in this class pairs those suffixes with _light.
     */
    public static final int norlatix_action_bar_back_light = 2131231326;
    public static final int norlatix_action_bar_back_normal_dark = 2131231327;
    public static final int norlatix_action_bar_back_pressed_dark = 2131231328;
    public static final int norlatix_action_bar_close = 2131231329;
    public static final int norlatix_action_bar_close_normal = 2131231330;
    public static final int norlatix_action_bar_close_pressed = 2131231331;
    public static final int norlatix_action_bar_dialog_bg = 2131231332;
    public static final int norlatix_action_bar_left_close = 2131231333;
    public static final int norlatix_action_mode_immersion_more = 2131231334;
    /**
     * Two values, 2131231335 and 2131231336, are skipped between
     * norlatix_action_mode_immersion_more and this field.
     */
    public static final int norlatix_alert_center_dialog_bg = 2131231337;
    public static final int norlatix_alert_dialog_bg = 2131231338;
    /**
     * Two more values, 2131231339 and 2131231340, are skipped before this four-field group, which
     * then runs from 2131231341 to 2131231344.
     */
    public static final int norlatix_arrow_right = 2131231341;
    public static final int norlatix_arrow_right_disable = 2131231342;
    public static final int norlatix_arrow_right_normal = 2131231343;
    public static final int norlatix_arrow_right_pressed = 2131231344;
    /**
     * Four values, 2131231345 through 2131231348, separate the arrow_right group from this field.
     */
    public static final int norlatix_bankcard_container_divider = 2131231349;
    /**
     * A skip of 37 values, 2131231350 through 2131231386, comes first. Then a run of 33
     * consecutive values, 2131231387 through 2131231419, the longest unbroken run among the
     * norlatix_ fields.
     */
    public static final int norlatix_btn_bg_blue = 2131231387;
    public static final int norlatix_btn_bg_blue_corner = 2131231388;
    public static final int norlatix_btn_bg_blue_single_disable_light = 2131231389;
    public static final int norlatix_btn_bg_blue_single_normal_light = 2131231390;
    public static final int norlatix_btn_bg_blue_single_pressed_light = 2131231391;
    public static final int norlatix_btn_bg_dialog_first_normal_light = 2131231392;
    public static final int norlatix_btn_bg_dialog_first_pressed_light = 2131231393;
    public static final int norlatix_btn_bg_dialog_last_normal_light = 2131231394;
    public static final int norlatix_btn_bg_dialog_last_pressed_light = 2131231395;
    public static final int norlatix_btn_bg_dialog_light = 2131231396;
    public static final int norlatix_btn_bg_dialog_middle_normal_light = 2131231397;
    public static final int norlatix_btn_bg_dialog_middle_pressed_light = 2131231398;
    public static final int norlatix_btn_bg_dialog_single_normal_light = 2131231399;
    public static final int norlatix_btn_bg_dialog_single_pressed_light = 2131231400;
    public static final int norlatix_btn_bg_dialog_vertical_first_normal_light = 2131231401;
    public static final int norlatix_btn_bg_dialog_vertical_first_pressed_light = 2131231402;
    public static final int norlatix_btn_bg_dialog_vertical_last_normal_light = 2131231403;
    public static final int norlatix_btn_bg_dialog_vertical_last_pressed_light = 2131231404;
    public static final int norlatix_btn_bg_dialog_vertical_middle_normal_light = 2131231405;
    public static final int norlatix_btn_bg_dialog_vertical_middle_pressed_light = 2131231406;
    public static final int norlatix_btn_bg_first_normal_light = 2131231407;
    public static final int norlatix_btn_bg_first_pressed_light = 2131231408;
    public static final int norlatix_btn_bg_gray_corner = 2131231409;
    public static final int norlatix_btn_bg_last_normal_light = 2131231410;
    public static final int norlatix_btn_bg_last_pressed_light = 2131231411;
    public static final int norlatix_btn_bg_light = 2131231412;
    public static final int norlatix_btn_bg_middle_normal_light = 2131231413;
    public static final int norlatix_btn_bg_middle_pressed_light = 2131231414;
    public static final int norlatix_btn_bg_retry = 2131231415;
    public static final int norlatix_btn_bg_single_disable_light = 2131231416;
    public static final int norlatix_btn_bg_single_light = 2131231417;
    public static final int norlatix_btn_bg_single_normal_light = 2131231418;
    public static final int norlatix_btn_bg_single_pressed_light = 2131231419;
    /**
     * Two values, 2131231420 and 2131231421, are skipped before this field. The negative and
     * positive groups each hold a base name, then _normal, then _pressed, giving six consecutive
     * values that end at 2131231427.
     */
    public static final int norlatix_btn_dialog_negative = 2131231422;
    public static final int norlatix_btn_dialog_negative_normal = 2131231423;
    public static final int norlatix_btn_dialog_negative_pressed = 2131231424;
    public static final int norlatix_btn_dialog_positive = 2131231425;
    public static final int norlatix_btn_dialog_positive_normal = 2131231426;
    public static final int norlatix_btn_dialog_positive_pressed = 2131231427;
    /**
     * Within this prefix the values jump, for example norlatix_bubble 2131231435 to norlatix_dialog_bg
     * 2131231510. The order of names is preserved but the spacing is not, so any lookup table
     * built over these IDs must be keyed by value and not indexed by offset.
     */
    public static final int norlatix_bubble = 2131231435;
    public static final int norlatix_dialog_bg = 2131231510;
    public static final int norlatix_dialog_bg2 = 2131231511;
    public static final int norlatix_dialog_button_bar_bg = 2131231512;
    /**
     * The previous field is 2131231512 and this one is 2131231518, a skip of five values. From
     * here through norlatix_edit_clear_btn_on, eleven fields are consecutive, 2131231518 to
     * 2131231528.
     */
    public static final int norlatix_divider = 2131231518;
    public static final int norlatix_dropdown_arrow_light = 2131231519;
    public static final int norlatix_dropdown_collapsed_light = 2131231520;
    public static final int norlatix_dropdown_expanded_light = 2131231521;
    /**
     * The base name here is followed by first, last, middle and single, 2131231522 to 2131231526.
     * The number_edit_bg group further down repeats that shape at 2131231574 to 2131231578, so
     * matching names differ by 52. That offset is only a property of these two groups, so a
     * mapping between them has to go by field and not by adding 52.
     */
    public static final int norlatix_edit_bg = 2131231522;
    public static final int norlatix_edit_bg_first = 2131231523;
    public static final int norlatix_edit_bg_last = 2131231524;
    public static final int norlatix_edit_bg_middle = 2131231525;
    public static final int norlatix_edit_bg_single = 2131231526;
    public static final int norlatix_edit_clear_btn = 2131231527;
    public static final int norlatix_edit_clear_btn_on = 2131231528;
    /**
     * Two values, 2131231529 and 2131231530, are skipped after norlatix_edit_clear_btn_on.
     */
    public static final int norlatix_floating_dialog_btn_text_color = 2131231531;
    public static final int norlatix_floating_fixed_dialog_bg = 2131231532;
    /**
     * Five values, 2131231533 through 2131231537, are skipped before this field.
     */
    public static final int norlatix_ic_success = 2131231538;
    public static final int norlatix_ic_waiting = 2131231539;
    public static final int norlatix_image_dialog_close = 2131231542;
    /**
     * Fourteen values, 2131231543 through 2131231556, lie between norlatix_image_dialog_close at
     * 2131231542 and this field at 2131231557.
     */
    public static final int norlatix_list_category_divider_bg = 2131231557;
    public static final int norlatix_list_category_item_bg = 2131231558;
    /**
     * Four values, 2131231559 through 2131231562, are skipped. The five fields from here through
     * norlatix_loading_first_frame are then consecutive, ending at 2131231567.
     */
    public static final int norlatix_list_item_bg_normal_light_noline = 2131231563;
    public static final int norlatix_list_item_black_line_bg = 2131231564;
    public static final int norlatix_list_item_overstepped_light = 2131231565;
    public static final int norlatix_list_item_overstepped_pressed_light = 2131231566;
    public static final int norlatix_loading_first_frame = 2131231567;
    /**
     * Two values, 2131231568 and 2131231569, are skipped before this field.
     */
    public static final int norlatix_network_error = 2131231570;
    public static final int norlatix_number_edit_bg = 2131231574;
    public static final int norlatix_number_edit_bg_first = 2131231575;
    public static final int norlatix_number_edit_bg_last = 2131231576;
    public static final int norlatix_number_edit_bg_middle = 2131231577;
    public static final int norlatix_number_edit_bg_single = 2131231578;
    /**
     * Nine values, 2131231579 through 2131231587, are skipped before this field.
     */
    public static final int norlatix_pop_menu_bg = 2131231588;
    /**
     * Three values, 2131231589 through 2131231591, are skipped. The seven fields from here through
     * norlatix_progressbar_indeterminate_light are consecutive, ending at 2131231598.
     */
    public static final int norlatix_preference_primary_text_light = 2131231592;
    public static final int norlatix_progress_bg = 2131231593;
    public static final int norlatix_progressbar_indeterminate_bg_light = 2131231594;
    public static final int norlatix_progressbar_indeterminate_circle_dark = 2131231595;
    public static final int norlatix_progressbar_indeterminate_circle_light = 2131231596;
    public static final int norlatix_progressbar_indeterminate_dark = 2131231597;
    public static final int norlatix_progressbar_indeterminate_light = 2131231598;
    /**
     * Fifteen values, 2131231599 through 2131231613, separate this field from the progress bar
     * group.
     */
    public static final int norlatix_result_icon_failed = 2131231614;
    /**
     * Six values, 2131231615 through 2131231620, are skipped before this field. From here, nine
     * fields run without a gap through 2131231629.
     */
    public static final int norlatix_round_corner_shape = 2131231621;
    public static final int norlatix_safe_keyboard_bar_bg = 2131231622;
    public static final int norlatix_safe_keyboard_key = 2131231623;
    public static final int norlatix_safe_keyboard_key_del = 2131231624;
    public static final int norlatix_safe_keyboard_key_hide = 2131231625;
    /**
     * The _n and _p forms are not next to their base name: norlatix_safe_keyboard_key is
     * 2131231623, but its _n and _p forms are 2131231626 and 2131231627, because the _del and
     * _hide names sort in between.
     */
    public static final int norlatix_safe_keyboard_key_n = 2131231626;
    public static final int norlatix_safe_keyboard_key_p = 2131231627;
    public static final int norlatix_safe_keyboard_key_special = 2131231628;
    public static final int norlatix_safe_keyboard_special_key_n = 2131231629;
    /**
     * Four values, 2131231630 through 2131231633, are skipped. The off and on forms then sit at
     * 2131231634 and 2131231635.
     */
    public static final int norlatix_sliding_btn_bar_off_light = 2131231634;
    public static final int norlatix_sliding_btn_bar_on_light = 2131231635;
    /**
     * A skip of 36 values, 2131231636 through 2131231671, comes before this field.
     */
    public static final int norlatix_viewpager_indicator_item_bg = 2131231672;
    public static final int norlatix_viewpager_indicator_n = 2131231673;
    public static final int norlatix_viewpager_indicator_p = 2131231674;
    public static final int norlatix_white_bg = 2131231675;
    /**
     * The value order goes on unbroken from norlatix_white_bg, 2131231675, to this field,
     * 2131231676, but the name order breaks here, because mipaypub_ sorts before norlatix_. A
     * search that assumes the fields are listed by name will not find this field or the block
     * after it.
     */
    public static final int mipaypub_immersion_item_bg_light = 2131231676;
    /**
     * One value, 2131231677, is skipped before this field. The 38 fields from here through
     * 2131231715 then run without a gap.
     */
    public static final int miui_pub_action_bar_back_light = 2131231678;
    public static final int miui_pub_action_bar_back_normal_light = 2131231679;
    public static final int miui_pub_action_bar_back_pressed_light = 2131231680;
    public static final int miui_pub_action_bar_help = 2131231681;
    public static final int miui_pub_action_bar_return = 2131231682;
    public static final int miui_pub_action_mode_immersion_more = 2131231683;
    public static final int miui_pub_action_mode_immersion_more_dark = 2131231684;
    public static final int miui_pub_action_mode_immersion_more_dark_n = 2131231685;
    public static final int miui_pub_action_mode_immersion_more_dark_p = 2131231686;
    /**
     * The plain more field at 2131231683 is followed by its _dark forms, 2131231684 through
     * 2131231686. Its own _n and _p forms come only after those, at 2131231687 and 2131231688.
     */
    public static final int miui_pub_action_mode_immersion_more_n = 2131231687;
    public static final int miui_pub_action_mode_immersion_more_p = 2131231688;
    public static final int miui_pub_arrow_right = 2131231689;
    public static final int miui_pub_btn_checkbox_light = 2131231690;
    public static final int miui_pub_btn_checkbox_off_disabled_light = 2131231691;
    public static final int miui_pub_btn_checkbox_off_normal_light = 2131231692;
    public static final int miui_pub_btn_checkbox_on_disabled_light = 2131231693;
    public static final int miui_pub_btn_checkbox_on_normal_light = 2131231694;
    public static final int miui_pub_btn_radio_arrow_light = 2131231695;
    public static final int miui_pub_btn_radio_off_light = 2131231696;
    public static final int miui_pub_btn_radio_on_light = 2131231697;
    public static final int miui_pub_divider_line_light = 2131231698;
    public static final int miui_pub_edit_close = 2131231699;
    public static final int miui_pub_ic_contact_photo_bg = 2131231700;
    public static final int miui_pub_ic_contact_photo_fg = 2131231701;
    public static final int miui_pub_ic_contact_photo_mask = 2131231702;
    public static final int miui_pub_ic_norlatix_logo = 2131231703;
    public static final int miui_pub_item_plus = 2131231704;
    public static final int miui_pub_list_item_bg_light = 2131231705;
    public static final int miui_pub_list_item_bg_normal_light = 2131231706;
    public static final int miui_pub_list_item_bg_pressed_light = 2131231707;
    public static final int miui_pub_list_item_bg_selected_light = 2131231708;
    public static final int miui_pub_list_item_overstepped_light = 2131231709;
    public static final int miui_pub_list_item_overstepped_pressed_light = 2131231710;
    public static final int miui_pub_notice_bar_close = 2131231711;
    public static final int miui_pub_radio_check = 2131231712;
    public static final int miui_pub_radio_uncheck = 2131231713;
    public static final int miui_pub_radio_uncheck_bg_white = 2131231714;
    public static final int miui_pub_word_photo_bg = 2131231715;
    /**
     * The second largest skip in the class, 101 values from 2131231716 through 2131231816, comes
     * before this field. From here, 12 fields run without a gap to 2131231828.
     */
    public static final int notification_action_background = 2131231817;
    public static final int notification_bg = 2131231818;
    public static final int notification_bg_low = 2131231819;
    public static final int notification_bg_low_normal = 2131231820;
    public static final int notification_bg_low_pressed = 2131231821;
    public static final int notification_bg_normal = 2131231822;
    public static final int notification_bg_normal_pressed = 2131231823;
    public static final int notification_icon_background = 2131231824;
    public static final int notification_template_icon_bg = 2131231825;
    public static final int notification_template_icon_low_bg = 2131231826;
    public static final int notification_tile_bg = 2131231827;
    public static final int notify_panel_notification_icon_bg = 2131231828;
    /**
     * Two values, 2131231829 and 2131231830, are skipped. The passport_ fields then run from
     * 2131231831 to 2131231847 before one more skip.
     */
    public static final int passport_action_bar_back_light = 2131231831;
    public static final int passport_action_bar_back_normal_light = 2131231832;
    public static final int passport_action_bar_back_pressed_light = 2131231833;
    public static final int passport_action_bar_bg_light = 2131231834;
    public static final int passport_action_mode_bg_dialog_light = 2131231835;
    public static final int passport_action_mode_split_bg_dialog_light = 2131231836;
    public static final int passport_alphabet_indexer_bg = 2131231837;
    public static final int passport_alphabet_indexer_overlay = 2131231838;
    public static final int passport_alphabet_indexer_text_highlight_bg = 2131231839;
    public static final int passport_area_code_select_arrow_enable = 2131231840;
    public static final int passport_auth_logo = 2131231841;
    public static final int passport_back_icon = 2131231842;
    public static final int passport_checkbox_bg = 2131231843;
    public static final int passport_common_round_button_bg = 2131231844;
    public static final int passport_common_round_button_bg_disabled = 2131231845;
    public static final int passport_common_round_button_bg_normal = 2131231846;
    public static final int passport_common_round_button_bg_pressed = 2131231847;
    /**
     * One value, 2131231848, is skipped between the common round button group and this field. The
     * 38 fields from here to passport_window_bg_light are consecutive up to 2131231886.
     */
    public static final int passport_default_avatar = 2131231849;
    public static final int passport_dialog_bg = 2131231850;
    public static final int passport_dialog_close_icon = 2131231851;
    public static final int passport_edit_text_clear_all = 2131231852;
    public static final int passport_edit_text_cursor = 2131231853;
    public static final int passport_edit_text_layout_bg = 2131231854;
    public static final int passport_edit_text_layout_bg_focused = 2131231855;
    public static final int passport_edit_text_layout_bg_normal = 2131231856;
    public static final int passport_highlight_round_button_bg = 2131231857;
    public static final int passport_highlight_round_button_bg_disabled = 2131231858;
    public static final int passport_highlight_round_button_bg_normal = 2131231859;
    public static final int passport_highlight_round_button_bg_pressed = 2131231860;
    public static final int passport_ic_account_xiaomi = 2131231861;
    public static final int passport_ic_checkbox_checked = 2131231862;
    public static final int passport_ic_checkbox_unchecked = 2131231863;
    public static final int passport_ic_sns_facebook = 2131231864;
    public static final int passport_ic_sns_google = 2131231865;
    public static final int passport_ic_sns_qq = 2131231866;
    public static final int passport_ic_sns_wechat = 2131231867;
    public static final int passport_ic_sns_weibo = 2131231868;
    public static final int passport_ic_sound_wave = 2131231869;
    public static final int passport_ic_sound_wave_retry = 2131231870;
    public static final int passport_ic_user_avatar_default = 2131231871;
    public static final int passport_ic_user_avatar_sim = 2131231872;
    public static final int passport_ic_user_avatar_sim1 = 2131231873;
    public static final int passport_ic_user_avatar_sim2 = 2131231874;
    public static final int passport_list_item_selected = 2131231875;
    public static final int passport_mi_to = 2131231876;
    public static final int passport_no_network = 2131231877;
    public static final int passport_password_not_show = 2131231878;
    public static final int passport_password_show = 2131231879;
    public static final int passport_password_toggle = 2131231880;
    public static final int passport_phone_number_card_bg = 2131231881;
    public static final int passport_preference_item_arrow = 2131231882;
    public static final int passport_progress_bar = 2131231883;
    public static final int passport_progressbar_indeterminate_drawable = 2131231884;
    public static final int passport_verification_def_dialog_bg = 2131231885;
    public static final int passport_window_bg_light = 2131231886;
    /**
     * Fifty-nine values, 2131231887 through 2131231945, are skipped before the last two fields,
     * which hold the highest values in the class, 2131231946 and 2131231947. Both are below
     * Integer.MAX_VALUE, 2147483647, and the lowest value is 2131230727, so every value here is a
     * positive int.
     */
    public static final int tooltip_frame_dark = 2131231946;
    public static final int tooltip_frame_light = 2131231947;

    /**
     * Private, and nothing in the class calls it, so no instance is ever made and the static
     * constants are the class's only use.
     */
    private R$drawable() {
    }
}
