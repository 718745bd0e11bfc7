/*
 * Lets callers add custom drawable state values to an image view. setExtraState keeps a trimmed
 * copy and requests a state refresh, and onCreateDrawableState then appends those values to the
 * view's normal drawable state.
 */
package com.norlatix.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Arrays;

@SuppressLint("AppCompatCustomView")
public class ExtraStateImageView extends ImageView {
    private int[] extraState;

    public ExtraStateImageView(Context context) {
        this(context, null, 0);
    }

    public ExtraStateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the length up to the last non-zero entry: {5, 0, 7, 0, 0} gives 3, and an empty or
     * all-zero array gives 0.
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
        AppMethodBeat.i(11381);
        if (extraState == null || extraState.length <= 0) {
            int[] ret = super.onCreateDrawableState(extraSpace);
            AppMethodBeat.o(11381);
            return ret;
        }
        final int[] drawableState =
                super.onCreateDrawableState(extraSpace + extraState.length);
        mergeDrawableStates(drawableState, extraState);
        AppMethodBeat.o(11381);
        return drawableState;
    }

    public void setExtraState(int[] extraState) {
        AppMethodBeat.i(11347);
        int count = trimmedLength(extraState);
        // An empty or all-zero array returns here, leaving any earlier extra state in place.
        if (count == 0) {
            AppMethodBeat.o(11347);
            return;
        }
        // Copying keeps later changes to the caller's array from altering this view's state.
        this.extraState = Arrays.copyOf(extraState, count);
        refreshDrawableState();
        AppMethodBeat.o(11347);
    }
}
