package com.xiaomi.jr.pulltorefresh;

import android.view.animation.Interpolator;

/**
 * Drives the refresh loop of {@link HeaderLoadingLayout}: each repeat lifts the image to its
 * offset and brings it back, so the infinite animation loops without a jump.
 */
class LoadingInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
