package app.click;

import android.view.View;

/**
 * A click listener that passes on one click and hands the repeats that follow within 500 ms to
 * onFastClick.
 */
public abstract class SimpleClickListener implements View.OnClickListener {
    private static final long FAST_CLICK_THRESHOLD = 500L;

    private long mLastClickTime;

    protected void onSingleClick(View v) {
    }

    protected void onFastClick(View v) {
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime > FAST_CLICK_THRESHOLD) {
            mLastClickTime = now;
            onSingleClick(v);
        } else {
            onFastClick(v);
        }
    }
}
