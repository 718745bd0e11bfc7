package com.norlatix.bankcard.component;

import android.view.animation.Interpolator;

/**
 * An interpolator where the change flings forward and overshoots the last value and then comes
 * back.
 */
public class OvershootInterpolator implements Interpolator {

    private final float tension = 0.0f;

    @Override
    public float getInterpolation(float t) {
        float t1 = tension;
        if (t1 == 0.0f) {
            // Tension is always 0, so 1.70158 is used. t=0 gives 0 and t=1 gives 1.
            t1 = 1.70158f;
        }
        t -= 1.0f;
        return t * t * ((t1 + 1) * t + t1) + 1.0f;
    }
}
