/*
 * A frame that holds a centered label and a small spinner; startProgress and stopProgress swap the
 * two and also turn clicking off and back on.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button that turns into a spinner while the request it started runs: startProgress hides its
 * label and ignores clicks until stopProgress. The label comes from android:text.
 */
public class ProgressButton extends FrameLayout {
    private final TextView mTextView;
    private final ProgressBar mProgressBar;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        // Lets the label draw the frame's pressed and enabled states.
        mTextView.setDuplicateParentStateEnabled(true);
        // Reads android:text through defStyleAttr, so a style can supply the label; if the
        // attribute is absent, the text is null.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text}, defStyleAttr, 0);
        mTextView.setText(a.getText(0));
        a.recycle();
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // Starts GONE, so it takes no space until startProgress.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setText(int resId) {
        mTextView.setText(resId);
    }

    public void startProgress() {
        // INVISIBLE keeps the label measured, so the button keeps its size while the spinner
        // shows.
        mTextView.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        setClickable(false);
    }

    public void stopProgress() {
        mProgressBar.setVisibility(GONE);
        mTextView.setVisibility(VISIBLE);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The label's enabled state is set explicitly along with the frame's own.
        mTextView.setEnabled(enabled);
    }
}
