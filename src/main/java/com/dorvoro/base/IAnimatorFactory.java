package com.dorvoro.base;

import android.animation.Animator;
import android.app.Activity;

/**
 * Makes the animators of step transitions: the four resources go to the fragment transaction, and
 * create builds the animator for one of them.
 */
public interface IAnimatorFactory {
    int getEnterResId();

    int getExitResId();

    int getPopEnterResId();

    int getPopExitResId();

    Animator create(Activity activity, int transit, boolean enter, int nextAnim);
}
