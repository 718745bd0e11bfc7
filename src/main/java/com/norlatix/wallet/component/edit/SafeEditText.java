/*
 * An edit text that by default takes input only from the app's SafeKeyboard. Its constructor reads
 * the useSafeKeyboard and extendedInputType attributes. When enabled, it registers itself as the
 * current SafeKeyboard target, stops the system soft keyboard from opening on focus, and stores
 * the extended input type in its input extras. Key events from input devices are then swallowed,
 * and a font-style attribute can swap in a digit typeface.
 */
package com.norlatix.wallet.component.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norlatix.common.R;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.AccessibilityUtils2;

@SuppressLint("AppCompatCustomView")
public class SafeEditText extends NorlatixEditText {
    private boolean useSafeKeyboard;
    private View.OnTouchListener onTouchListener;

    public SafeEditText(Context context) {
        this(context, null, 0);
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Norlatix_SafeEditText);
        // Defaults to true, so a view declared without the attribute uses the safe keyboard.
        useSafeKeyboard = attributes.getBoolean(R.styleable.Norlatix_SafeEditText_useSafeKeyboard, true);
        int extendedInputType = attributes.getInt(R.styleable.Norlatix_SafeEditText_extendedInputType, 0);
        attributes.recycle();

        attributes = context.obtainStyledAttributes(attrs, R.styleable.Xmp_MiuiDigitFont);
        // -1 when the attribute is absent, which setFontStyle treats as "leave the typeface
        // alone".
        setFontStyle(attributes.getInteger(R.styleable.Xmp_MiuiDigitFont_miuiFontStyle, -1));
        attributes.recycle();

        if (useSafeKeyboard) {
            useSafeKeyboard(extendedInputType);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A non-zero source means the event came from an input device; returning false reports the
        // key as unhandled, so it is not typed. Events with source 0 still reach normal handling.
        if (useSafeKeyboard && event.getSource() != 0) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (useSafeKeyboard && event.getSource() != 0) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean performClick() {
        // with talkback a click arrives without touches, so feed the touch listener a down/up pair
        if (onTouchListener != null && AccessibilityUtils2.isTalkBackEnabled(getContext())) {
            // The synthetic down and up events carry zero times and coordinates; they only mark
            // that a press happened.
            onTouchListener.onTouch(this, MotionEvent.obtain(0,0,MotionEvent.ACTION_DOWN, 0,0, 0));
            onTouchListener.onTouch(this, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        return super.performClick();
    }

    public void setExtendedInputType(int type) {
        // Passing true creates the extras bundle if it is absent. The extras reach the input
        // method through its EditorInfo.
        Bundle extras = getInputExtras(true);
        if (extras == null) {
            return;
        }
        extras.putInt("com.norlatix.input_extra.extended_input_type", type);
    }

    public void setFontStyle(int fontStyle) {
        // A negative style leaves the current typeface.
        if (fontStyle >= 0) {
            setTypeface(MiuiDigitFontManager.getTypeface(getContext(), fontStyle));
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener);
        // Kept so that performClick can replay touches to the same listener.
        this.onTouchListener = onTouchListener;
    }

    public void useSafeKeyboard(int extendedInputType) {
        // Registers this field as the current SafeKeyboard target before the focus and input
        // settings are applied.
        SafeKeyboard.setCurrent(this);
        setFocusableInTouchMode(true);
        setTextIsSelectable(true);
        setExtendedInputType(extendedInputType);
        // Keeps the system soft keyboard from appearing when this field gains focus.
        setShowSoftInputOnFocus(false);
    }
}
