/*
 * Stand-in for the secure-keyboard SDK's top bar base (not served by any registry): a bar that
 * SipKeyboardController puts above the keys, at the height the bar asks for.
 */
package com.lorvatix.mobile.sipkeyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorvatix.mobile.sipkeyboard.DisplayMode;

public abstract class KeyboardTopBarView extends FrameLayout {
    public KeyboardTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height in pixels that the keyboard gives the bar. */
    public abstract int getDesignatedHeight();

    public abstract void updateWhenDisplayModeChange(DisplayMode displayMode);
}
