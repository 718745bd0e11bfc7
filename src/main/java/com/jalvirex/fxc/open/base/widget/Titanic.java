package com.jalvirex.fxc.open.base.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** Pulses a {@link TitanicTextView} while a screen waits; cancel stops it and leaves it opaque. */
public class Titanic {
    private ObjectAnimator animator;
    private View target;

    public void start(TitanicTextView textView) {
        cancel();
        target = textView;
        animator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.3f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            target.setAlpha(1f);
        }
    }
}
