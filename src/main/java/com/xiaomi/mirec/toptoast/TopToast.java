package com.xiaomi.mirec.toptoast;

import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.MD5;

/**
 * Text bar that slides over the top of a parent ViewGroup while the parent's first child is padded
 * down by the bar's height. status holds a TopToastManager.STATUS_* value, 0 before the first
 * show.
 */
public class TopToast extends AppCompatTextView {
    private static final String TAG = "TopToast";

    private static final int ANIMATION_DURATION = 250;
    private static final int ANIMATE_IN = 947;
    private static final int ANIMATE_OUT = 948;

    private ViewGroup mTargetParent;
    private int status;

    private ViewPropertyAnimatorCompat animateOut, animateIn;
    private LinearInterpolator linearInterpolator = new LinearInterpolator();
    private OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

    /**
     * Toast duration
     */
    private int mDuration;

    public TopToast(Context context) {
        super(context);
    }

    public TopToast(ViewGroup targetParent) {
        this(targetParent.getContext());
        mTargetParent = targetParent;
        // Full width and 35 dp high. That height is what the first child is padded by.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(35));
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
    }

    public TopToast setDuration(int ms) {
        mDuration = ms;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * Reached through the manager's main-thread handler. Before layout getHeight() is 0 and the
     * padding would be wrong, so the in-animation waits for the first layout.
     */
    public final void showView() {
        // back to the status of show
        status = TopToastManager.STATUS_SHOW;

        // if parent is null then re-add the view to our parent

        if (getParent() == null) {
            mTargetParent.addView(this);
        }
        if (ViewCompat.isLaidOut(this)) {
            animateViewIn();

        } else {
            // If the view has not yet been laid out, make the animation happen in the next preparation
            animateViewDefer(ANIMATE_IN);
        }
    }

    /**
     * Update view
     */
    public final void updateView() {
        // back to the status of show
        status = TopToastManager.STATUS_SHOW;
        animateViewIn();
    }

    public final void hideView(int event) {
        // Until the in-animation ends (status below STATUS_ANIMATE_IN, including the initial 0),
        // the hide is only recorded. It is carried out when the in-animation finishes.
        if (status < TopToastManager.STATUS_ANIMATE_IN) {
            status = TopToastManager.STATUS_HIDE_DELAY;
            return;
        }

        status = TopToastManager.STATUS_HIDE;
        if (ViewCompat.isLaidOut(this)) {
            animateViewOut();

        } else {
            // If the view has not yet been laid out, make the animation happen in the next preparation
            animateViewDefer(ANIMATE_OUT);
        }
    }

    private void animateViewIn() {

        // Cancel both so a running slide-out cannot dismiss a bar that is being shown again.
        if (animateOut != null) {
            animateOut.cancel();
        }
        if (animateIn != null) {
            animateIn.cancel();
        }
        // Push content below the whole bar and restart from 70% width, so the 250 ms overshoot to
        // 1.0 replays on every show or update.
        mTargetParent.getChildAt(0).setPadding(0, getHeight(), 0, 0);
        setTranslationY(0.0f);
        setScaleX(0.7f);
        buildAnimateIn();
        animateIn.start();
    }

    private void animateViewOut() {

        status = TopToastManager.STATUS_ANIMATE_OUT;
        buildAnimateOut();
        animateOut.start();
    }

    private void buildAnimateIn() {
        animateIn = ViewCompat.animate(this)
                .scaleX(1.0f)
                .setInterpolator(overshootInterpolator)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);

                        // A hide that was requested during the in-animation is performed now.
                        if (status == TopToastManager.STATUS_HIDE_DELAY) {
                            hideView(TopToastManager.DISMISS_EVENT_ACTION);
                        }
                        status = TopToastManager.STATUS_ANIMATE_IN;
                    }
                })
                .setDuration(ANIMATION_DURATION);
    }

    private void buildAnimateOut() {

        // Padding follows the slide. With a height of 105 px and a translationY of -40, the
        // padding is 65; at the end it is 0.
        animateOut = ViewCompat.animate(this)
                .translationY(-getHeight())
                .setInterpolator(linearInterpolator)
                .setDuration(ANIMATION_DURATION)
                .setUpdateListener(view -> {

                    // Move the container's top padding along with the Toast
                    mTargetParent.getChildAt(0).setPadding(
                            0,
                            (int) (getHeight() + getTranslationY()),
                            0, 0);
                })
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    // Cancel is followed by onAnimationEnd, and this flag keeps a cancelled
                    // slide-out from removing the view. Each slide-out builds a new listener with
                    // a fresh flag.
                    boolean isCanceled = false;

                    @Override
                    public void onAnimationCancel(View view) {
                        super.onAnimationCancel(view);

                        isCanceled = true;
                        setTranslationY(0.0f);
                        mTargetParent.getChildAt(0).setPadding(0, getHeight(), 0, 0);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        if (!isCanceled) {
                            dismissView();
                        }
                    }
                });
    }

    private void animateViewDefer(final int direction) {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so the animation runs for the next layout pass only.
                removeOnLayoutChangeListener(this);
                if (direction == ANIMATE_OUT) {
                    animateViewOut();
                } else {
                    animateViewIn();
                }
            }
        });
    }

    private void dismissView() {
        status = TopToastManager.STATUS_DISMISS;

        // Reset the animation values and remove the view from its parent
        final ViewParent parent = getParent();
        // Only an attached toast is reset and removed. Dropping the manager's record means the
        // next show creates a fresh record and a new timeout.
        if (parent instanceof ViewGroup) {
            setTranslationY(0.0f);
            mTargetParent.getChildAt(0).setPadding(0, 0, 0, 0);
            ((ViewGroup) parent).removeView(this);
            TopToastManager.getInstance().onDismissed((String) getTag());
        }
    }

    /**
     * Make a TopToast to display a string resource. The toast already attached to
     * <var>targetParent</var> is reused if there is one.
     *
     * @param targetParent The view group to show the topToast in.
     * @param resId        The resource id of the string resource to use.  Can be
     *                     formatted text.
     * @param duration     Display time in milliseconds if positive; 0 for the short
     *                     duration, otherwise the long one.
     * @see #setText
     * @see #setDuration
     */
    public static TopToast make(ViewGroup targetParent, int resId, int duration) {
        return make(targetParent, targetParent.getResources().getText(resId), duration);
    }

    /**
     * Make a TopToast to display a string. The toast already attached to
     * <var>targetParent</var> is reused if there is one.
     *
     * @param targetParent The view group to show the topToast in.
     * @param text         The string to show.  Can be formatted text.
     * @param duration     Display time in milliseconds if positive; 0 for the short
     *                     duration, otherwise the long one.
     * @see #setText
     * @see #setDuration
     */
    public static TopToast make(ViewGroup targetParent, CharSequence text, int duration) {
        // The tag comes from the parent's hash, so each parent has at most one attached toast,
        // found again by tag and reused. A detached toast is not found, so a new one is made.
        final String key = MD5.MD5_32(String.valueOf(targetParent.hashCode()));
        TopToast topToast = (TopToast) targetParent.findViewWithTag(key);
        if (topToast == null) {
            topToast = new TopToast(targetParent);
            topToast.setTag(key);
        }
        topToast.setDuration(duration);
        topToast.setText(text);
        return topToast;
    }

    /**
     * Show the topToast through the {@link TopToastManager}.
     */
    public void show() {
        TopToastManager.getInstance().show(this, mDuration, this.getText());
    }

    /**
     * Dismiss the toast immediately.
     */
    public void dismiss() {
        TopToastManager.getInstance().dismiss(this, TopToastManager.DISMISS_EVENT_CONSECUTIVE);
    }
}
