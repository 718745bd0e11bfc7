/*
 * Draws a looping loading indicator from two circle views inflated from a layout. Each cycle
 * slides the light circle right and the dark one left by circleOffset while pulsing their scales,
 * then slides them back. initAnimation builds two AnimatorSets held in fields: mainAnimator runs
 * the outward phase and is chained before secondaryAnimator, which runs the return. A listener on
 * mainAnimator restarts it on end, so the cycle repeats until stopLoadingAnimation cancels both
 * sets and clears the fields. Playback starts from playLoadingAnimation, which onAttachedToWindow
 * calls while autoPlay is true, so setAutoPlay has to be called before attach to prevent that.
 */
package com.xiaomi.jr.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.R;

public class LoadingAnimationView extends RelativeLayout {
    /**
     * Children found in the inflated layout; both animation phases and scale() act only on these
     * two views.
     */
    private View lightCircle, darkCircle;
    /**
     * Built anew by each initAnimation call and set to null by stopLoadingAnimation, which is why
     * the end listener and onDetachedFromWindow check them for null.
     */
    private AnimatorSet mainAnimator, secondaryAnimator;
    /**
     * Horizontal travel in pixels of each circle, twice the loading_circle_width dimension; for a
     * 10 px width the light circle moves to +20 px and the dark one to -20 px.
     */
    private float circleOffset;
    /**
     * Read only in onAttachedToWindow; it defaults to true, so the animation starts as soon as the
     * view is attached.
     */
    private boolean autoPlay = true;

    public LoadingAnimationView(Context context) {
        this(context, null);
    }

    public LoadingAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAnimationView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(25442);
        initViews();
        AppMethodBeat.B(25442);
    }

    private void initViews() {
        AppMethodBeat.x(25467);
        // Attaches the layout's views as children of this RelativeLayout, so the circles share the
        // drawing order that bringToFront later changes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_animation, this,
                true);
        lightCircle = view.findViewById(R.id.circle_light);
        darkCircle = view.findViewById(R.id.circle_dark);
        circleOffset = 2 * getResources().getDimensionPixelSize(R.dimen.loading_circle_width);
        AppMethodBeat.B(25467);
    }

    /**
     * 初始化动画
     *
     * @see #playLoadingAnimation()
     */
    public void initAnimation() {
        AppMethodBeat.x(25547);
        // Outward phase: the circles move from their layout positions to opposite sides, the light
        // one pulsing down to 0.9 scale and the dark one up to 1.1, both ending back at 1.
        ObjectAnimator lightTranslateOut = ObjectAnimator.ofFloat(lightCircle, "translationX", 0,
                circleOffset);
        ObjectAnimator darkTranslateOut = ObjectAnimator.ofFloat(darkCircle, "translationX", 0,
                -circleOffset);

        ObjectAnimator lightScaleXOut = ObjectAnimator.ofFloat(lightCircle, "scaleX", 1, 0.9f, 1f);
        ObjectAnimator lightScaleYOut = ObjectAnimator.ofFloat(lightCircle, "scaleY", 1, 0.9f, 1f);

        ObjectAnimator darkScaleXOut = ObjectAnimator.ofFloat(darkCircle, "scaleX", 1, 1.1f, 1f);
        ObjectAnimator darkScaleYOut = ObjectAnimator.ofFloat(darkCircle, "scaleY", 1, 1.1f, 1f);

        // 动画二
        ObjectAnimator lightTranslateBack = ObjectAnimator.ofFloat(lightCircle, "translationX",
                circleOffset, 0);
        // Each back translation starts where the outward one ended, at plus or minus circleOffset,
        // so the circles return to 0 without a jump.
        ObjectAnimator darkTranslateBack = ObjectAnimator.ofFloat(darkCircle, "translationX",
                -circleOffset, 0);

        // The scale pulses swap for the return, with the light circle growing to 1.1 and the dark
        // one shrinking to 0.9.
        ObjectAnimator lightScaleXBack = ObjectAnimator.ofFloat(lightCircle, "scaleX", 1, 1.1f,
                1f);
        ObjectAnimator lightScaleYBack = ObjectAnimator.ofFloat(lightCircle, "scaleY", 1, 1.1f,
                1f);

        ObjectAnimator darkScaleXBack = ObjectAnimator.ofFloat(darkCircle, "scaleX", 1, 0.9f, 1f);
        ObjectAnimator darkScaleYBack = ObjectAnimator.ofFloat(darkCircle, "scaleY", 1, 0.9f, 1f);

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        // The secondary set holds the return phase and is configured with a 250 ms duration; it
        // gets no end listener of its own.
        secondaryAnimator = new AnimatorSet();
        secondaryAnimator.setDuration(250);
        secondaryAnimator.setInterpolator(interpolator);
        secondaryAnimator.play(lightTranslateBack).with(lightScaleXBack).with(lightScaleYBack)
                .with(darkTranslateBack).with(darkScaleXBack).with(darkScaleYBack);
        secondaryAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                AppMethodBeat.x(25408);
                super.onAnimationStart(animation);
                //动画开始时将浅色小球置于最上层
                lightCircle.bringToFront();
                AppMethodBeat.B(25408);
            }
        });

        mainAnimator = new AnimatorSet();
        mainAnimator.setDuration(500);
        mainAnimator.setInterpolator(interpolator);
        // before(secondaryAnimator) chains the return phase after the outward phase, so one run of
        // mainAnimator covers a full out-and-back cycle.
        mainAnimator.play(lightTranslateOut).with(lightScaleXOut).with(lightScaleYOut)
                .with(darkTranslateOut).with(darkScaleXOut).with(darkScaleYOut)
                .before(secondaryAnimator);

        mainAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppMethodBeat.x(25427);
                super.onAnimationEnd(animation);
                // Restarting on end is what makes the cycle loop; the null check skips the restart
                // once stopLoadingAnimation has cleared the field.
                if (mainAnimator != null) {
                    mainAnimator.start();
                }
                AppMethodBeat.B(25427);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                AppMethodBeat.x(25422);
                super.onAnimationStart(animation);
                //动画开始时将暗色小球置于最上层
                darkCircle.bringToFront();
                AppMethodBeat.B(25422);
            }
        });
        AppMethodBeat.B(25547);
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.x(25449);
        super.onAttachedToWindow();
        // With autoPlay true, each attach builds fresh animators and starts them.
        if (autoPlay) {
            playLoadingAnimation();
        }
        AppMethodBeat.B(25449);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.x(25454);
        super.onDetachedFromWindow();
        // Removing listeners drops the end listener that restarts mainAnimator, so the cycle is
        // not started again after the current run finishes.
        if (secondaryAnimator != null) {
            secondaryAnimator.removeAllListeners();
        }
        if (mainAnimator != null) {
            mainAnimator.removeAllListeners();
        }
        AppMethodBeat.B(25454);
    }

    /**
     * 开始加载动画
     */
    public void playLoadingAnimation() {
        AppMethodBeat.x(25554);
        // Made visible first because stopLoadingAnimation leaves the view INVISIBLE.
        setVisibility(VISIBLE);
        // Rebuilding the sets here is needed because stopLoadingAnimation sets both fields to
        // null, and start on a null mainAnimator would throw.
        initAnimation();
        mainAnimator.start();
        AppMethodBeat.B(25554);
    }

    public void scale(float scale) {
        AppMethodBeat.x(25574);
        // Sets one static scale on both circles, for example 0.5 halves them; the animators are
        // untouched, and their scale animations overwrite these properties while running.
        setVisibility(VISIBLE);
        lightCircle.setScaleX(scale);
        lightCircle.setScaleY(scale);
        darkCircle.setScaleX(scale);
        darkCircle.setScaleY(scale);
        AppMethodBeat.B(25574);
    }

    /**
     * 停止加载动画
     */
    public void stopLoadingAnimation() {
        AppMethodBeat.x(25564);
        setVisibility(INVISIBLE);
        // Listeners are removed and the fields cleared, so the end listener cannot restart this
        // set and a later playLoadingAnimation builds new sets.
        if (mainAnimator != null) {
            mainAnimator.cancel();
            mainAnimator.end();
            mainAnimator.removeAllListeners();
            mainAnimator = null;
        }

        if (secondaryAnimator != null) {
            secondaryAnimator.cancel();
            secondaryAnimator.end();
            secondaryAnimator.removeAllListeners();
            secondaryAnimator = null;
        }
        AppMethodBeat.B(25564);
    }

    public void setAutoPlay(boolean autoPlay) {
        // Only consulted on the next attach; it neither starts nor stops an animation that is
        // already running.
        this.autoPlay = autoPlay;
    }
}
