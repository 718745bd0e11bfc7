/*
 * An image button that shows a liked or an unliked drawable and can switch between them either at
 * once or with a shrink-then-grow scale animation. setLikedWithAnimation stores the new state,
 * disables clicks and starts the shrink. When the shrink ends, the drawable for the stored state
 * is set and the grow runs. When the grow ends, clickability is restored. Each constructor builds
 * both animations once through initAnimations.
 */
package com.xiaomi.jr.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class LikeButton extends AppCompatImageView {
    private Animation shrinkAnimation;
    private Animation growAnimation;
    private boolean liked;
    private static int shrinkDuration = 200;
    private static int growDuration = 400;

    public LikeButton(Context context) {
        super(context);
        initAnimations();
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    private void initAnimations() {
        // liked still holds its default false here, so a new button always starts with the unlike
        // drawable.
        setImageResource(liked ? R.drawable.liked : R.drawable.unlike);
        // Scales from full size to zero about the view centre; fillAfter keeps the view at zero
        // size until the grow animation replaces it.
        shrinkAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(shrinkDuration);
        shrinkAnimation.setFillAfter(true);
        shrinkAnimation.setInterpolator(getContext(), android.R.anim.accelerate_interpolator);
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The drawable is swapped while the view is scaled to zero, so the change of
                // picture is not seen.
                setImageResource(liked ? R.drawable.liked : R.drawable.unlike);
                startAnimation(growAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Grows from zero to 1.2 times full size. Without fillAfter the view returns to normal
        // size when the animation ends, which gives a small overshoot effect.
        growAnimation = new ScaleAnimation(0, 1.2f, 0, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnimation.setDuration(growDuration);
        growAnimation.setInterpolator(getContext(), android.R.anim.accelerate_interpolator);
        growAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(shrinkAnimation);
        set.addAnimation(growAnimation);


    }

    /**
     * Changes the picture at once and leaves clickability untouched.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        setImageResource(liked ? R.drawable.liked : R.drawable.unlike);
    }

    /**
     * Clicks stay disabled from here until the grow animation ends, so repeated taps cannot
     * restart the sequence partway through.
     */
    public void setLikedWithAnimation(boolean liked) {
        this.liked = liked;
        setClickable(false);
        startAnimation(shrinkAnimation);
    }
}
