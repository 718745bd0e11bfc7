/*
 * A bar view that inflates its layout, reads an optional keyboardBarTitle attribute from the
 * Jr_Norlatix_SafeKeyboard styleable, and shows it in the title text view. setTitle can change
 * that text later.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KeyboardBarView extends LinearLayout {

    private TextView titleView;

    public KeyboardBarView(Context context) {
        this(context, null);
    }

    public KeyboardBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public KeyboardBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.jr_norlatix_safe_keyboard_view_keyboard_bar, this, true);

        titleView = findViewById(R.id.title_textview);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Jr_Norlatix_SafeKeyboard);
        String title = typedArray.getString(R.styleable.Jr_Norlatix_SafeKeyboard_keyboardBarTitle);
        // Recycled before use, since the title string has already been copied out.
        typedArray.recycle();

        // Without a title attribute, the text view keeps whatever the inflated layout gives it.
        if (title != null) {
            setTitle(title);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
