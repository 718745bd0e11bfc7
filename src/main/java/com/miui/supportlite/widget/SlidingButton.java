/*
 * Adapts SwitchCompat's single change callback: the listener set here receives this SlidingButton,
 * not the base CompoundButton.
 */
package com.miui.supportlite.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch whose change listener receives the SlidingButton itself.
 */
public class SlidingButton extends SwitchCompat {

    public interface OnCheckedChangedListener {
        void onCheckedChanged(SlidingButton button, boolean checked);
    }

    public SlidingButton(Context context) {
        super(context);
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
        // Null clears the callback. Since both setters share one slot, this replaces any listener
        // set through setOnCheckedChangeListener.
        setOnCheckedChangeListener(listener == null ? null
                : (buttonView, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }
}
