/*
 * Slides a view vertically from its old on-screen Y position to its new one. Both capture methods
 * record the view's screen Y under the same key, but only for views that have a transition name.
 * createAnimator turns the two readings into a translationY that animates back to zero.
 */
package transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class VerticalPositionTransition extends Transition {
    @Override // android.transition.Transition
    public void captureEndValues(TransitionValues transitionValues) {
        AppMethodBeat.i(81200);
        String transitionName = ViewCompat.getTransitionName(transitionValues.view);
        // Views without a transition name record nothing, which later makes createAnimator skip
        // them.
        if (transitionName != null) {
            int[] iArr = new int[2];
            transitionValues.view.getLocationOnScreen(iArr);
            transitionValues.values.put("locationOnScreenY", Integer.valueOf(iArr[1]));
        }
        AppMethodBeat.o(81200);
    }

    @Override // android.transition.Transition
    public void captureStartValues(TransitionValues transitionValues) {
        AppMethodBeat.i(81190);
        String transitionName = ViewCompat.getTransitionName(transitionValues.view);
        if (transitionName != null) {
            int[] iArr = new int[2];
            transitionValues.view.getLocationOnScreen(iArr);
            transitionValues.values.put("locationOnScreenY", Integer.valueOf(iArr[1]));
        }
        AppMethodBeat.o(81190);
    }

    @Override // android.transition.Transition
    public Animator createAnimator(ViewGroup viewGroup, TransitionValues transitionValues, TransitionValues transitionValues2) {
        AppMethodBeat.i(81220);
        // Without both readings there is nothing to animate, and returning null leaves the view
        // unanimated.
        if (transitionValues == null || transitionValues2 == null || transitionValues.values.get("locationOnScreenY") == null || transitionValues2.values.get("locationOnScreenY") == null) {
            AppMethodBeat.o(81220);
            return null;
        }
        final View view = transitionValues2.view;
        // The offset is start minus end: a view that moved from Y 500 to Y 300 gets 200. Setting
        // it as the translation right away draws the view at its old place before the animator
        // brings it down to 0.
        final int intValue = ((Number) transitionValues.values.get("locationOnScreenY")).intValue() - ((Number) transitionValues2.values.get("locationOnScreenY")).intValue();
        ViewCompat.setTranslationY(view, (float) intValue);
        ValueAnimator ofInt = ValueAnimator.ofInt(intValue, 0);
        // Duration and interpolator are copied only when set on this transition; otherwise the
        // animator keeps its own defaults.
        if (getDuration() > 0) {
            ofInt.setDuration(getDuration());
        }
        if (getInterpolator() != null) {
            ofInt.setInterpolator(getInterpolator());
        }
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                AppMethodBeat.i(81176);
                ViewCompat.setTranslationY(view, (float) ((Integer) valueAnimator.getAnimatedValue()).intValue());
                AppMethodBeat.o(81176);
            }
        });
        AppMethodBeat.o(81220);
        return ofInt;
    }
}
