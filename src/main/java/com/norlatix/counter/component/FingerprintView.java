/*
 * A fingerprint prompt: it stacks a centered fingerprint icon and a scan-bar image in this frame,
 * and both children are built with this view's XML attributes. The scan bar is an inner ImageView
 * subclass that starts invisible and holds a decelerating vertical translation. stopScan clears
 * that animation and hides the bar, and detaching from the window calls it automatically.
 */
package com.norlatix.counter.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlatix.wallet.platform.R;

public class FingerprintView extends FrameLayout {
    private LaserImageView scanBar;

    public FingerprintView(Context context) {
        this(context, null);
    }

    public FingerprintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addFingerprintIcon(context, attrs);
        addScanBar(context, attrs);
    }

    private void addFingerprintIcon(Context context, AttributeSet attrs) {
        ImageView iconImg = new ImageView(context, attrs);
        iconImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconImg.setImageResource(R.drawable.norlatix_fingerprint_finger);
        // Centered in the frame, the icon sits beneath the scan bar, which is added after it and
        // so drawn on top.
        addView(iconImg, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /**
     * The null check means the bar is created and added only once, even if this is called again.
     */
    private void addScanBar(Context context, AttributeSet attrs) {
        if (null == scanBar) {
            scanBar = new LaserImageView(context, attrs);
            scanBar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            scanBar.setImageResource(R.drawable.norlatix_fingerprint_scanbar);
            addView(scanBar, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL));
        }
    }

    /**
     * Stopping the scan before the detach is passed to the superclass clears the bar's animation
     * whenever the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopScan();
        super.onDetachedFromWindow();
    }

    public void stopScan() {
        if(null != scanBar) {
            scanBar.stopScan();
        }
    }

    @SuppressLint("AppCompatCustomView")
    private class LaserImageView extends ImageView {
        private TranslateAnimation animation;

        public LaserImageView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LaserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setVisibility(INVISIBLE);
            // Moves the bar from 30 px above its top-aligned position to 300 px below it. The move
            // takes 800 ms and slows toward the end, and fillAfter leaves the bar at its final
            // offset.
            animation = new TranslateAnimation(0, 0,
                    -30, 300);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(800);
            animation.setFillAfter(true);
        }

        /**
         * GONE, not INVISIBLE, so the bar also stops taking part in layout.
         */
        public void stopScan() {
            clearAnimation();
            setVisibility(GONE);
        }
    }
}
