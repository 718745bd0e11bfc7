package com.jalvirex.fxc.open.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The lock overlay's tips text, which {@link Titanic} animates while the screen waits. */
public class TitanicTextView extends TextView {
    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
