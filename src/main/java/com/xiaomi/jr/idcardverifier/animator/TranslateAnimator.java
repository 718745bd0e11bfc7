/*
 * Slides a view out to the left by one screen width and then back in from the right, reporting the
 * end of each half to an optional listener. The width is read once from the default display in the
 * constructor. startAnimation builds both animators and their AnimatorSet on first use and reuses
 * them afterwards, re-attaching the update callbacks on each call. cancel stops the set and drops
 * the listener.
 */
package com.xiaomi.jr.idcardverifier.animator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class TranslateAnimator {

    private float screenWidth;
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;
    private AnimatorSet animatorSet;
    private TranslateAnimatorListener listener;

    public TranslateAnimator(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
    }

    private void onInAnimationUpdate(ValueAnimator valueAnimator) {
        TranslateAnimatorListener l = listener;
        if (l == null) {
            return;
        }

        Float value = (Float)valueAnimator.getAnimatedValue();
        // The in animation runs from screenWidth down to 0, so reaching exactly 0 marks its last
        // frame.
        if (value == 0) {
            l.translateInRight();
        }
    }

    private void onOutAnimationUpdate(ValueAnimator valueAnimator) {
        TranslateAnimatorListener l = listener;
        if (l == null) {
            return;
        }

        Float value = (Float)valueAnimator.getAnimatedValue();
        // The out animation likewise ends at exactly -screenWidth, its final value.
        if (value == -screenWidth) {
            l.translateOutLeft();
        }
    }

    public void cancel() {
        // Cleared before cancelling so that no callback reaches the old listener; setListener must
        // be called again before the next start to get callbacks.
        listener = null;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void startAnimation(View view) {
        if (inAnimator == null) {
            // Created only on the first call, so its target is the view passed then, and later
            // calls animate that same view.
            inAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, screenWidth, 0).setDuration(500);
            inAnimator.setInterpolator(new DecelerateInterpolator());
        }

        // Removing first keeps a single update listener per animator; otherwise each start would
        // add another one and fire the callbacks repeatedly.
        inAnimator.removeAllUpdateListeners();
        inAnimator.addUpdateListener(this::onInAnimationUpdate);

        if (outAnimator == null) {
            outAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -screenWidth).setDuration(500);
            outAnimator.setInterpolator(new AccelerateInterpolator());
        }

        outAnimator.removeAllUpdateListeners();
        outAnimator.addUpdateListener(this::onOutAnimationUpdate);

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // Out runs first, then in: on a 1080 px wide screen, translationX goes from 0 to -1080
            // and then from 1080 to 0, taking 500 ms each.
            animatorSet.playSequentially(outAnimator, inAnimator);
        }

        animatorSet.start();
    }


    public void setListener(TranslateAnimatorListener listener) {
        this.listener = listener;
    }

    public interface TranslateAnimatorListener {
        void translateOutLeft();

        void translateInRight();
    }
}
