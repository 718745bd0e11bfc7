/*
 * The colour is resolved once in the constructor, so a later theme change does not recolour spans
 * that already exist. updateDrawState applies that colour and removes the underline on each draw.
 */
package com.xiaomi.mirec.multipletheme.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Clickable text in the given colour, without underline.
 */
public class ButtonSpan extends ClickableSpan {

    private final View.OnClickListener onClickListener;
    private final int color;

    public ButtonSpan(Context context, View.OnClickListener onClickListener, int colorRes) {
        this.onClickListener = onClickListener;
        // colorRes is a colour resource id; ContextCompat resolves it against the given context.
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A null listener is allowed; a click then does nothing.
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
