/*
 * A builder that collects a target view, a centre point and two radii, then produces a
 * circular-reveal Animator through ViewAnimationUtils. Any value left unset defaults to 0, so
 * without endRadius the animation runs from radius 0 to 0. create() only builds the animator; the
 * caller must start it.
 */
package com.xiaomi.mirec.view;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal of a view, from a centre point and radius to an end radius.
 */
public class CircularRevealLayout {

    public static class Builder {
        private final View view;
        private int centerX;
        private int centerY;
        private float startRadius;
        private float endRadius;

        private Builder(View view) {
            this.view = view;
        }

        /**
         * The only way to get a Builder, because the constructor is private.
         */
        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder centerX(int centerX) {
            this.centerX = centerX;
            return this;
        }

        public Builder centerY(int centerY) {
            this.centerY = centerY;
            return this;
        }

        public Builder startRadius(float startRadius) {
            this.startRadius = startRadius;
            return this;
        }

        public Builder endRadius(float endRadius) {
            this.endRadius = endRadius;
            return this;
        }

        /**
         * Each call returns a new Animator built from the values set so far; the centre is given
         * in the view's own coordinates.
         */
        public Animator create() {
            return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        }
    }
}
