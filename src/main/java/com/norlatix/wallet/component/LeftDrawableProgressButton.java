/*
 * Provides a button-like layout that shows either a text label or a progress image, swapped by
 * startProgress and stopProgress. Its children come from an inflated layout. An android:textSize
 * set on this view in XML is forwarded to the label in pixels. The String overload of setText
 * ignores null or empty input and keeps the current label, while the resource-id overload always
 * sets it.
 */
package com.norlatix.wallet.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.platform.R;

public class LeftDrawableProgressButton extends LinearLayout {
    private TextView textView;
    private ImageView progressView;
    /**
     * A value of -1 means no size came from the attributes, so the label keeps the size from its
     * own layout.
     */
    private float textSize = -1f;

    public LeftDrawableProgressButton(Context context) {
        this(context, null);
    }

    public LeftDrawableProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LeftDrawableProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(85294);
        // getDimensionPixelSize rounds the dimension to whole pixels, and returns -1 when textSize
        // is not given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{ android.R.attr.textSize }, defStyleAttr, 0);
        if (null != typedArray) {
            textSize = typedArray.getDimensionPixelSize(0, -1);
            typedArray.recycle();
        }
        // init must come after textSize is read because init applies it to the label.
        init(context);
        AppMethodBeat.B(85294);
    }

    private void init(Context context) {
        AppMethodBeat.x(85305);
        LayoutInflater.from(context).inflate(R.layout.norlatix_progress_button_layout, this);
        textView = findViewById(R.id.button_text);
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        progressView = findViewById(R.id.progress);
        AppMethodBeat.B(85305);
    }

    public void setText(@StringRes int resId) {
        AppMethodBeat.x(85323);
        textView.setText(resId);
        AppMethodBeat.B(85323);
    }

    public void setText(String text) {
        AppMethodBeat.x(85314);
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.B(85314);
            return;
        }

        textView.setText(text);
        AppMethodBeat.B(85314);
    }

    public void startProgress() {
        AppMethodBeat.x(85329);
        // GONE rather than INVISIBLE frees the label's space for the progress image. Calling this
        // or stopProgress twice in a row has no further effect.
        textView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        AppMethodBeat.B(85329);
    }

    public void stopProgress() {
        AppMethodBeat.x(85334);
        textView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        AppMethodBeat.B(85334);
    }
}
