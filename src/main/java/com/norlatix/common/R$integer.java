/*
 * Lists the int resource IDs of integer resources such as durations, an alpha value and keypad key
 * codes. Each number here is an ID passed to an Android Resources lookup such as getInteger, not
 * the integer itself.
 */
package com.norlatix.common;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int cancel_button_image_alpha = 2131427332;
    public static final int config_tooltipAnimTime = 2131427333;
    /**
     * 2131427367 is the ID used for the lookup, and the key code is the resource's value. Digits 0
     * to 9 are consecutive, so keycode_0 + 4 = 2131427371 gives keycode_4. The _del and _x entries
     * follow at 2131427377 and 2131427378.
     */
    public static final int norlatix_keyboard_keycode_0 = 2131427367;
    public static final int norlatix_keyboard_keycode_1 = 2131427368;
    public static final int norlatix_keyboard_keycode_2 = 2131427369;
    public static final int norlatix_keyboard_keycode_3 = 2131427370;
    public static final int norlatix_keyboard_keycode_4 = 2131427371;
    public static final int norlatix_keyboard_keycode_5 = 2131427372;
    public static final int norlatix_keyboard_keycode_6 = 2131427373;
    public static final int norlatix_keyboard_keycode_7 = 2131427374;
    public static final int norlatix_keyboard_keycode_8 = 2131427375;
    public static final int norlatix_keyboard_keycode_9 = 2131427376;
    public static final int norlatix_keyboard_keycode_del = 2131427377;
    public static final int norlatix_keyboard_keycode_x = 2131427378;
    public static final int passport_button_exit_fade_duration = 2131427393;
    public static final int status_bar_notification_info_maxnum = 2131427395;

    private R$integer() {
    }
}
