/*
 * Provides the fragment slide animator resource ids and, in create, stretches the inflated
 * ObjectAnimator across the activity content width, choosing direction by which id is passed.
 */
package com.dorvoro.base

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View

/**
 * 水平滑动的实现
 */
class SlideAnimatorFactory: IAnimatorFactory {
    override fun getEnterResId(): Int {
        return R.animator.xmp_fragment_slide_left_enter
    }

    override fun getExitResId(): Int {
        return R.animator.xmp_fragment_slide_left_exit
    }

    override fun getPopEnterResId(): Int {
        return R.animator.xmp_fragment_slide_right_enter
    }

    override fun getPopExitResId(): Int {
        return R.animator.xmp_fragment_slide_right_exit
    }

    override fun create(activity: Activity?, transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        // With a zero id or no activity, create returns null.
        if (nextAnim == 0 || activity == null) {
            return null
        }
        // The cast assumes every passed resource inflates to an ObjectAnimator.
        val animator = AnimatorInflater.loadAnimator(activity, nextAnim) as ObjectAnimator
        val content = activity.findViewById<View>(android.R.id.content)
        // A missing content view gives width 0, so the slide covers no distance.
        val width = content?.width ?: 0
        // For width 1080, enter runs 1080 to 0 and exit runs 0 to -1080, while the pop ids mirror
        // these; an unmatched id keeps its inflated values.
        if (nextAnim == enterResId) {
            animator.setFloatValues(width.toFloat(), 0f)
        } else if (nextAnim == exitResId) {
            animator.setFloatValues(0f, -width.toFloat())
        } else if (nextAnim == popEnterResId) {
            animator.setFloatValues(-width.toFloat(), 0f)
        } else if (nextAnim == popExitResId) {
            animator.setFloatValues(0f, width.toFloat())
        }
        return animator
    }
}
