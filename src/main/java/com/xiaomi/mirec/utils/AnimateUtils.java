/*
 * View animation helpers: a circular reveal that grows from the view's centre, an alpha fade that
 * ends with the view invisible, and shared scale holders that pulse 1 to 1.5 and back to 1.
 */
package com.xiaomi.mirec.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.xiaomi.mirec.view.CircularRevealLayout;

public class AnimateUtils {

    private static PropertyValuesHolder scaleX;
    private static PropertyValuesHolder scaleY;

    public static void handleAnimate(final View animateView) {
        // The end radius is the full diagonal, double the centre-to-corner distance; a 300 by 400
        // view gets radius 500, which reaches past its corners at 250.
        Animator anim = CircularRevealLayout.Builder.on(animateView)
                .centerX(animateView.getWidth()/2)
                .centerY(animateView.getHeight()/2)
                .startRadius(0f)
                .endRadius((float) Math.hypot(animateView.getWidth(),animateView.getHeight()))
                .create();
        anim.setDuration(800);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible only when the reveal starts, so a hidden view appears through the
                // growing circle.
                animateView.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }
        });
        anim.start();
    }

    public static void hideAnimate(final View animateView) {
        ViewPropertyAnimator animator = animateView.animate().alpha(0f).setDuration(600);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the view's layout space, and its alpha stays at 0 afterwards.
                animateView.setVisibility(View.INVISIBLE);
                super.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    /**
     * Created on first call and then returned as the same instance to every caller.
     */
    public static PropertyValuesHolder getScaleX() {
        if (scaleX == null) {
            scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f, 1f);
        }
        return scaleX;
    }

    public static PropertyValuesHolder getScaleY() {
        if (scaleY == null) {
            scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f, 1f);
        }
        return scaleY;
    }

}
