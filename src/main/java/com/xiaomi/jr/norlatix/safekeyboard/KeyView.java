/*
 * A keyboard key that shows a text label or an icon. The constructor inflates the key layout,
 * reads the label, icon, tint, label color and label size from XML attributes, and applies them.
 * setIcon hides the label and setLabel hides the icon, so when both attributes are given, the
 * icon, applied second, is what shows.
 */
package com.xiaomi.jr.norlatix.safekeyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KeyView extends LinearLayout {

    private TextView labelView;
    private ImageView iconView;

    public KeyView(Context context) {
        this(context, null);
    }

    public KeyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.jr_norlatix_safe_keyboard_view_key, this, true);

        labelView = findViewById(R.id.label_textview);
        iconView = findViewById(R.id.icon_imageview);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Jr_Norlatix_SafeKeyboard_Key);
        String label = typedArray.getString(R.styleable.Jr_Norlatix_SafeKeyboard_Key_keyLabel);
        Drawable icon = typedArray.getDrawable(R.styleable.Jr_Norlatix_SafeKeyboard_Key_keyIcon);
        ColorStateList iconTint = typedArray.getColorStateList(R.styleable.Jr_Norlatix_SafeKeyboard_Key_keyIconTint);
        int labelColor = typedArray.getColor(R.styleable.Jr_Norlatix_SafeKeyboard_Key_keyLabelColor,Color.BLACK);
        // The defaults are a black label and 60 raw pixels, because the size is later applied with
        // COMPLEX_UNIT_PX rather than scaled as sp.
        int labelSize = typedArray.getDimensionPixelSize(R.styleable.Jr_Norlatix_SafeKeyboard_Key_keyLabelSize,60);
        // Recycled only after every value has been copied out, since the TypedArray must not be
        // used once recycled.
        typedArray.recycle();

        if (label != null) {
            setLabel(label, labelColor, labelSize);
        }

        if (icon != null) {
            setIcon(icon, iconTint);
        }

    }

    public void setIcon(Drawable icon,ColorStateList tint) {
        labelView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        // A null tint leaves whatever tint the image view already has, including one set by an
        // earlier call.
        if (tint != null) {
            iconView.setImageTintList(tint);
        }
        iconView.setImageDrawable(icon);
    }

    public void setLabel(String label, int color, int size) {
        if (!TextUtils.isEmpty(label)) {
            // All three break forms become newlines, so "Clear<br/>All" shows on two lines; a null
            // or empty label skips this step.
            label = label.replace("<br>", "\n")
                    .replace("<br/>","\n")
                    .replace("<br />","\n");
        }

        iconView.setVisibility(GONE);
        labelView.setVisibility(VISIBLE);
        labelView.setText(label);
        labelView.setTextColor(color);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    }



}
