package com.xiaomi.jr.norlatix.safekeyboard;

import android.content.Context;
import android.content.res.Resources;

import com.norlatix.common.R;

/**
 * The keyboard that SafeKeyboardManager binds to a SafeKeyboardView: its type ("none", "number"
 * or "norlatixPassword") and the height it takes, the view's four rows of keys and five dividers.
 */
public class SafeKeyboard2 {
    private final String type;
    private final int height;

    public SafeKeyboard2(Context context, String type) {
        this(context, 0, type);
    }

    /** The keys share the width, so the height does not depend on it. */
    public SafeKeyboard2(Context context, int width, String type) {
        Resources resources = context.getResources();
        this.type = type;
        this.height = 4 * resources.getDimensionPixelSize(R.dimen.norlatix_new_safe_keyboard_key_height)
                + 5 * resources.getDimensionPixelSize(R.dimen.norlatix_safe_keyboard_divider_line_height);
    }

    public String getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }
}
