/*
 * Builds a SafeKeyboardView, lays it over the page and feeds its key presses into one EditText.
 * Create first, then attach and bind, since both of those take the view that createKeyboard
 * returns.
 */
package com.xiaomi.jr.mipay.safekeyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.norlatix.wallet.component.keyboard.SafeKeyboardView;

/**
 * The code-pay pages' number keyboard: a SafeKeyboardView laid over the bottom of the page that
 * types into the field bound to it.
 */
public class SafeKeyboardManager {
    private SafeKeyboardManager() {
    }

    public static SafeKeyboardView createKeyboard(Activity activity, String type) {
        SafeKeyboardView keyboard = new SafeKeyboardView(activity);
        keyboard.setTag(type);
        return keyboard;
    }

    public static void attachKeyboard(SafeKeyboardView keyboard) {
        // The cast needs the keyboard's context to be an Activity, as createKeyboard gives it. The
        // BOTTOM-gravity params pin the keyboard full-width under the page.
        ViewGroup content = ((Activity) keyboard.getContext()).findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(keyboard, params);
    }

    public static void bindKeyboard(EditText field, SafeKeyboardView keyboard) {
        keyboard.setKeyboardClickListener((type, value) -> {
            // Number keys append only the first character of value. DEL does nothing on an empty
            // field, and other key types are ignored.
            if (type == SafeKeyboardView.KeyType.NUMBER) {
                field.getText().append(value.charAt(0));
            } else if (type == SafeKeyboardView.KeyType.DEL && field.length() > 0) {
                field.getText().delete(field.length() - 1, field.length());
            }
        });
    }
}
