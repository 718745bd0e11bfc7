/*
 * Shows a spinning image with a text label, both taken from the inflated progress_circle_loading
 * layout. Attaching the view starts an endless rotation of the image through showLoadingAnimation,
 * and stopLoadingAnimation clears it. The getters hand out the two child views so callers can set
 * the image or the progress text themselves.
 */
package com.xiaomi.jr.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.R;

/**
 * 带进度的转圈的view
 */
public class ProgressCircleView extends LinearLayout {
    private TextView progressText;
    private ImageView progressImage;

    public ProgressCircleView(Context context) {
        super(context);
        AppMethodBeat.x(25725);
        initViews(context);
        AppMethodBeat.B(25725);
    }

    public ProgressCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(25731);
        initViews(context);
        AppMethodBeat.B(25731);
    }

    private void initViews(Context context) {
        AppMethodBeat.x(25739);
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // search its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.progress_circle_loading, this, true);
        progressText = (TextView) rootView.findViewById(R.id.circle_progress_txt);
        progressImage = (ImageView) rootView.findViewById(R.id.circle_progress_img);
        AppMethodBeat.B(25739);
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.x(25745);
        super.onAttachedToWindow();
        showLoadingAnimation();
        AppMethodBeat.B(25745);
    }

    public void showLoadingAnimation() {
        AppMethodBeat.x(25757);
        if (progressImage != null) {
            // A pivot at half the image's own width and height turns it about its centre, 0 to 360
            // degrees every 800 ms, restarting forever at a constant rate.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // startAnimation replaces any animation already on the image, so repeated calls, such
            // as one per attach, do not stack rotations.
            progressImage.startAnimation(rotateAnimation);
        }
        AppMethodBeat.B(25757);
    }

    public void stopLoadingAnimation() {
        AppMethodBeat.x(25762);
        if (progressImage != null) {
            // Clearing removes the rotation, and the image is drawn unrotated again.
            progressImage.clearAnimation();
        }
        AppMethodBeat.B(25762);
    }

    public ImageView getImageView() {
        return progressImage;
    }

    public TextView getTextView() {
        return progressText;
    }
}
