package com.xiaomi.jr.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The page shown when loading failed: a retry button that fades in and out with the failure.
 */
public class LoadingErrorView extends LinearLayout {
    private final Button retryButton;

    public LoadingErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRetryButton(int textRes, View.OnClickListener listener) {
        retryButton.setText(textRes);
        retryButton.setOnClickListener(listener);
    }

    /** Hides the failure again, as a new attempt starts. */
    public void reset() {
        setVisibility(GONE);
    }

    public void startEnterAnimation() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).start();
    }

    public void startExitAnimation() {
        animate().alpha(0f).withEndAction(() -> setVisibility(GONE)).start();
    }
}
