/*
 * Lets callers add custom drawable state values to a text view. setExtraState stores a copy
 * without trailing zeros and triggers a refresh, and onCreateDrawableState then merges those
 * values after the view's built-in states.
 */
package com.norlatix.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Arrays;

@SuppressLint("AppCompatCustomView")
public class ExtraStateTextView extends TextView {
    private int[] extraState;

    public ExtraStateTextView(Context context) {
        this(context, null);
    }

    public ExtraStateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraStateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Counts entries up to the last non-zero one: {3, 0, 0} gives 1, and an array with no non-zero
     * entry gives 0.
     */
    private int trimmedLength(int[] extraState) {
        int i = extraState.length;
        for (--i; i >= 0; --i) {
            if (extraState[i] != 0) {
                break;
            }
        }
        return i + 1;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.i(11432);
        if (extraState == null || extraState.length <= 0) {
            int[] ret = super.onCreateDrawableState(extraSpace);
            AppMethodBeat.o(11432);
            return ret;
        }
        final int[] drawableState =
                super.onCreateDrawableState(extraSpace + extraState.length);
        mergeDrawableStates(drawableState, extraState);
        AppMethodBeat.o(11432);
        return drawableState;
    }

    public void setExtraState(int[] extraState) {
        AppMethodBeat.i(11404);
        int count = trimmedLength(extraState);
        // Nothing non-zero to add, so the previously stored state is kept and no refresh happens.
        if (count == 0) {
            AppMethodBeat.o(11404);
            return;
        }
        // The copy is cut to count, so trailing zeros never reach the drawable state.
        this.extraState = Arrays.copyOf(extraState, count);
        refreshDrawableState();
        AppMethodBeat.o(11404);
    }
}
