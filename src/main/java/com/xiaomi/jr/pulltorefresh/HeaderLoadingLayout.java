/*
 * A pull-to-refresh header view that inflates its own layout and shows a hint text and an image
 * group, two of whose images animate while refreshing. setState moves between states, and each
 * change runs one visual step: clearing animations, swapping the hint, or starting looping
 * animations. setPullProgress scales and slides the images and hint as the user drags. Both
 * animations are built once and reused for every refresh.
 */
package com.xiaomi.jr.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.jr.R;

public class HeaderLoadingLayout extends FrameLayout {
    private static final int ANIMATION_DURATION = 1200;
    private LoadingState state = LoadingState.NONE;
    private LoadingState preState = LoadingState.NONE;

    private ImageView rabbit;
    private ImageView cloud;
    private LinearLayout imageGroup;
    private TextView hintText;
    private Animation rabbitAnimation;
    private Animation cloudAnimation;

    private View loadingView;

    public static enum LoadingState {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated LOADING;
    }

    public HeaderLoadingLayout(Context context) {
        super(context);
        initialize(context);
    }

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Runs from both constructors. createLoadingView must run first because it also fills the
     * rabbit, cloud, imageGroup and hintText fields that every later method uses.
     */
    private void initialize(Context context) {
        loadingView = createLoadingView(context);
        if (loadingView == null) {
            throw new NullPointerException("Loading view can not be null.");
        }

        addView(loadingView);
        rabbitAnimation = createAnimation(-0.063f);
        cloudAnimation = createAnimation(-0.111f);
    }

    /**
     * The translation ends at y times the view's own height, and a negative y moves it up, so
     * -0.063f on a 100px-tall image reaches about 6.3px up. Each 1200 ms cycle repeats until
     * clearAnimation is called.
     */
    private Animation createAnimation(float y) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, y);
        animation.setInterpolator(new LoadingInterpolator());
        animation.setDuration(ANIMATION_DURATION);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }



    /**
     * Setting the current state again does nothing, so a running refresh animation is not
     * restarted. Otherwise the old state is kept in preState before applyState runs.
     */
    public void setState(LoadingState state) {
        if (this.state != state) {
            this.preState = this.state;
            this.state = state;
            applyState(this.state, this.preState);
        }
    }

    public LoadingState getState() {
        return state;
    }

    private LoadingState getPreState() {
        return preState;
    }

    /**
     * Returns 0 until the header has been laid out, because getHeight is 0 before layout.
     */
    public int getContentSize() {
        return loadingView != null ? loadingView.getHeight() : 0;
    }

    private View createLoadingView(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
        content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        imageGroup = (LinearLayout) content.findViewById(R.id.imageGroup);
        rabbit = (ImageView) content.findViewById(R.id.rabit);
        cloud = (ImageView) content.findViewById(R.id.cloud);
        hintText = (TextView) content.findViewById(R.id.hint);
        return content;
    }

    /**
     * Only newState chooses the action. NONE and LOADING change nothing on screen.
     */
    private void applyState(LoadingState newState, LoadingState oldState) {
        switch (newState) {
            case RESET:
                reset();
                break;
            case PULL_TO_REFRESH:
                showPullHint();
                break;
            case RELEASE_TO_REFRESH:
                showReleaseHint();
                break;
            case REFRESHING:
                startRefreshing();
                break;
            default:
                break;
        }
    }

    private void reset() {
        rabbit.clearAnimation();
        cloud.clearAnimation();
        hintText.setText(R.string.pulltorefresh);
    }

    private void showPullHint() {
        hintText.setText(R.string.pulltorefresh);
    }

    private void showReleaseHint() {
        hintText.setText(R.string.releasetorefresh);
    }

    /**
     * Clearing before starting makes each loop begin from its first frame, even if an animation
     * was still attached.
     */
    private void startRefreshing() {
        rabbit.clearAnimation();
        rabbit.startAnimation(rabbitAnimation);
        cloud.clearAnimation();
        cloud.startAnimation(cloudAnimation);
        hintText.setText(R.string.refreshing);
    }



    /**
     * Scale is capped at 1 but the offset is not. With a 200px header, an 80px image group, a 40px
     * anim height and progress 0.5, scale is 0.5 and imageY = 100 - 0.5*0.5*120 = 70. At progress
     * 2, imageY would be -20 and is clamped to 0.
     */
    public void setPullProgress(float progress) {
        float scale = progress <= 1f ? progress : 1f;
        imageGroup.setScaleX(scale);
        imageGroup.setScaleY(scale);
        float imageY = (float) (getHeight() * 0.5 - progress * 0.5 * (imageGroup.getHeight() + getResources().getDimensionPixelSize(
                R.dimen.pull_to_refresh_anim_height)));
        imageY = imageY >= 0 ? imageY : 0;
        imageGroup.setTranslationY(imageY);

        hintText.setTranslationY(imageY);
    }


}
