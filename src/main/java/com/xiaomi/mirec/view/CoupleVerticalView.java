/*
 * Shows an upper view at its original screen rectangle with a lower view beneath it, animates both
 * into place, and animates them back out before detaching. setView must come before layout(Rect),
 * which adds the children and plays the entry. dismiss plays the reverse, notifies the listener
 * after the animation time, and detaches. One animator value runs from 1 (out) to 0 (in), and both
 * translations are derived from it.
 */
package com.xiaomi.mirec.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.WeakHandler;

/**
 * 封装了上下两个view，下拉下方的view时整体消失。
 */
public class CoupleVerticalView extends FrameLayout {

    /**
     * 动画执行时间
     */
    private static final int ANIM_DURATION = 400;

    private View upView;
    private View downView;

    /**
     * Kept for startAnimation, which derives both translations from this rectangle.
     */
    private Rect upOriginalCoord;

    private ValueAnimator valueAnimator;
    private OnDismissListener onDismissListener;
    /**
     * Blocks overlapping dismiss calls until the delayed cleanup has run.
     */
    private boolean dismissing = false;
    private WeakHandler weakHandler = new WeakHandler();

    private int screenWidth;
    private int screenHeight;

    public CoupleVerticalView(Context context) {
        this(context, null);
    }

    public CoupleVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoupleVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = DisplayUtil.getScreenWidth();
        screenHeight = DisplayUtil.getScreenHeight();
    }

    public void setView(View up, View down) {
        upView = up;
        // The lower view is wrapped so that a pull-down gesture on it calls dismiss.
        PullDownEventView pullDownView = new PullDownEventView(getContext());
        pullDownView.addView(down);
        downView = pullDownView;
        pullDownView.setPullDownEvent(this::dismiss);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * @param originalCoord 上方view的原始位置
     */
    public void layout(Rect originalCoord) {
        upOriginalCoord = originalCoord;

        // The upper view gets full screen width and its original height, placed at its original
        // top. The lower view starts one upper-view height down, right below the upper view once
        // that view reaches the top.
        LayoutParams layoutParams = new LayoutParams(screenWidth,
                originalCoord.bottom - originalCoord.top);
        layoutParams.topMargin = originalCoord.top;
        addView(upView, layoutParams);

        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams1.topMargin = originalCoord.bottom - originalCoord.top;
        addView(downView, layoutParams1);

        // Entry runs from 1 to 0.
        startAnimation(1, 0);
    }

    private void startAnimation(float start, float end) {
        Rect originalCoord = upOriginalCoord;

        // The lower view travels up to the screen height minus the upper view's height, which puts
        // it off the bottom at value 1.
        float maxDistance = DisplayUtil.getScreenHeight()
                - (originalCoord.bottom - originalCoord.top);

        valueAnimator = ValueAnimator.ofFloat(start, end);

        // Entry decelerates; dismiss uses accelerate-decelerate.
        BaseInterpolator interpolator = start > end ? new DecelerateInterpolator() : new AccelerateDecelerateInterpolator();
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(ANIM_DURATION);
        valueAnimator.start();
        valueAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();

            float downTranY = value * maxDistance;
            downView.setTranslationY(downTranY);

            // An upper view starting above the screen slides with the value. A top of -100 gives
            // translation 0 at value 1 and +100 at value 0, putting it at y 0.
            if (originalCoord.top < 0) {
                upView.setTranslationY(originalCoord.top * (value - 1));
            } else {
                // Otherwise the upper view rides up to the lower view's offset. With top 300,
                // value 0 puts it at y 0 and an offset of 150 at y 150; past 300 it rests at its
                // original place.
                if (downTranY < originalCoord.top) {
                    upView.setTranslationY(downTranY - originalCoord.top);
                } else {
                    upView.setTranslationY(0);
                }
            }
        });
    }

    /**
     * 统一dismiss入口
     */
    public void dismiss() {
        if (dismissing) {
            return;
        }

        dismissing = true;
        // Without children there is nothing to animate, so it detaches right away.
        if (getChildCount() > 0) {
            startAnimation(0, 1);
            // Cleanup runs after the animation duration. A still-running animator is stopped
            // before the views are removed, so no update touches removed children.
            weakHandler.postDelayed(() -> {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }

                if (null != valueAnimator && valueAnimator.isRunning()) {
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.cancel();
                }

                removeAllViews();
                removeSelf();
                dismissing = false;
            }, ANIM_DURATION);
        } else {
            removeSelf();
            dismissing = false;
        }
    }

    private void removeSelf() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(CoupleVerticalView.this);
        }
    }

    public interface OnDismissListener {
        /**
         * dismiss时触发
         */
        void onDismiss();
    }
}
