/*
 * Transition that animates only the vertical on-screen position of views that have a transition
 * name. Both capture methods store the view's screen Y under the same key. createAnimator turns
 * the difference into an initial translationY, and a ValueAnimator runs it back to zero, so the
 * view starts where it was and slides into its new place.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ViewLocationTransition extends Transition {
    @Override // android.transition.Transition
    public void captureStartValues(TransitionValues transitionValues) {
        AppMethodBeat.i(19916);
        // Views without a transition name record nothing, which later makes createAnimator return
        // null for them.
        if (ViewCompat.getTransitionName(transitionValues.view) != null) {
            int[] location = new int[2];
            transitionValues.view.getLocationOnScreen(location);
            transitionValues.values.put("locationOnScreenY", Integer.valueOf(location[1]));
        }
        AppMethodBeat.o(19916);
    }

    @Override // android.transition.Transition
    public void captureEndValues(TransitionValues transitionValues) {
        AppMethodBeat.i(19925);
        if (ViewCompat.getTransitionName(transitionValues.view) != null) {
            int[] location = new int[2];
            transitionValues.view.getLocationOnScreen(location);
            transitionValues.values.put("locationOnScreenY", Integer.valueOf(location[1]));
        }
        AppMethodBeat.o(19925);
    }

    @Override // android.transition.Transition
    public Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues, TransitionValues endValues) {
        AppMethodBeat.i(19944);
        // No animator is made unless both start and end values exist and both hold a captured Y.
        if (startValues == null || endValues == null || startValues.values.get("locationOnScreenY") == null || endValues.values.get("locationOnScreenY") == null) {
            AppMethodBeat.o(19944);
            return null;
        }
        final View view = endValues.view;
        // Start minus end. A view moving from screen Y 400 to 250 gets 150, so it is first drawn
        // 150 pixels lower, at its old spot, then moved up to 0.
        int intValue = ((Number) startValues.values.get("locationOnScreenY")).intValue() - ((Number) endValues.values.get("locationOnScreenY")).intValue();
        // Set immediately, so the view sits at its old position until the animator begins updating
        // it.
        ViewCompat.setTranslationY(view, (float) intValue);
        ValueAnimator animator = ValueAnimator.ofInt(intValue, 0);
        // Duration and interpolator are copied only when set on the transition. Otherwise the
        // ValueAnimator keeps its own defaults.
        if (getDuration() > 0) {
            animator.setDuration(getDuration());
        }
        if (getInterpolator() != null) {
            animator.setInterpolator(getInterpolator());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                AppMethodBeat.i(19903);
                ViewCompat.setTranslationY(view, (float) ((Integer) valueAnimator.getAnimatedValue()).intValue());
                AppMethodBeat.o(19903);
            }
        });
        AppMethodBeat.o(19944);
        return animator;
    }
}
