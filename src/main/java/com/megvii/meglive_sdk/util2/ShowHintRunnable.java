/*
 * Positions the hint view at y, sets the given animation as its background, shows it and starts
 * it, storing the animation back in the MouthHintView.
 */
package com.megvii.meglive_sdk.util2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Shows the animated hint at the given vertical position and starts it.
 *
 */
public final class ShowHintRunnable implements Runnable {
    final MouthHintView hintView;
    final AnimationDrawable drawable;
    final float y;

    public ShowHintRunnable(MouthHintView hintView, AnimationDrawable drawable, float y) {
        this.hintView = hintView;
        this.drawable = drawable;
        this.y = y;
    }

    @Override
    public final void run() {
        AppMethodBeat.x(70148);
        // A null drawable makes the run do nothing, leaving the current animation running.
        if (drawable != null) {
            // Stops the previous animation so that two are never left running on the shared view.
            if (hintView.animation != null) {
                hintView.animation.stop();
            }
            hintView.view.setY(y);
            hintView.view.setBackgroundDrawable(drawable);
            hintView.view.setVisibility(View.VISIBLE);
            // Reads the background back from the view so that the stored animation is the drawable
            // the view holds.
            hintView.animation = (AnimationDrawable) hintView.view.getBackground();
            hintView.animation.start();
        }
        AppMethodBeat.B(70148);
    }
}
