/*
 * Stand-in for the secure-keyboard SDK's bundled key icons (not served by any registry): the names
 * of the icon keys, their size at a key height of 42, and one encoded PNG per name and display
 * mode, a plain grey square (darker when a key is pressed; light on the dark keyboard; a key's bubble
 * light on the light keyboard). KeyIcons
 * loads its tables from here; a logo set at run time is kept here too.
 */
package com.lorvatix.mobile.sipkeyboard.icon;

import com.lorvatix.mobile.sipkeyboard.DisplayMode;

final class IconData {
    static final String[] KEY_NAMES = {"digit_delete_normal", "digit_delete_highlight", "digit_done_normal",
            "digit_done_highlight", "complete_delete_normal", "complete_delete_highlight", "complete_capslock_normal",
            "complete_capslock_highlight", "complete_capslock_ferry", "complete_done_normal", "complete_done_highlight",
            "logo_image", "bubble_left", "bubble_center", "bubble_right"};
    /** Icon side at a key height of 42; a key's bubble is larger. */
    private static final double ICON_SIZE = 22;
    private static final double BUBBLE_WIDTH = 60;
    private static final double BUBBLE_HEIGHT = 108;

    private static final String DARK_GREY = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR4nGMwNjb+j4wZSBcAAFBRGYFJwbaMAAAAAElFTkSuQmCC";
    private static final String MID_GREY = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR4nGMoLy//j4wZSBcAAAhPJkF5QoeOAAAAAElFTkSuQmCC";
    private static final String LIGHT_GREY = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR4nGN49+7df2TMQLoAAApEPJHC3PlKAAAAAElFTkSuQmCC";
    private static final String PALE_GREY = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR4nGNYtWrVf2TMQLoAAFJGL9GWHz7WAAAAAElFTkSuQmCC";

    /** The last logo set for each mode. */
    static String encodedIconA;
    static String encodedIconB;

    private IconData() {
    }

    static double[] widthScales() {
        return scales(BUBBLE_WIDTH);
    }

    static double[] heightScales() {
        return scales(BUBBLE_HEIGHT);
    }

    private static double[] scales(double bubble) {
        double[] scales = new double[KEY_NAMES.length];
        for (int i = 0; i < scales.length; i++) {
            scales[i] = KEY_NAMES[i].startsWith("bubble_") ? bubble : ICON_SIZE;
        }
        return scales;
    }

    /** One encoded icon per key name; pressed (highlight) icons are a shade apart. */
    static String[] icons(DisplayMode mode) {
        String[] icons = new String[KEY_NAMES.length];
        for (int i = 0; i < icons.length; i++) {
            boolean pressed = KEY_NAMES[i].endsWith("_highlight");
            if (KEY_NAMES[i].startsWith("bubble_")) {
                icons[i] = mode == DisplayMode.LIGHT ? LIGHT_GREY : DARK_GREY;
            } else if (mode == DisplayMode.LIGHT) {
                icons[i] = pressed ? MID_GREY : DARK_GREY;
            } else {
                icons[i] = pressed ? PALE_GREY : LIGHT_GREY;
            }
        }
        return icons;
    }
}
