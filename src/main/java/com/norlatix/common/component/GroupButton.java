/*
 * Gives a button extra drawable states based on its place among the visible children of a
 * LinearLayout parent. onCreateDrawableState counts the visible siblings and works out whether
 * this button comes first or last among them. It then merges the matching custom state for the
 * parent's orientation. In horizontal layouts, first and last swap under right-to-left direction.
 * A button that is detached, or whose parent is not a LinearLayout, gets only the default states.
 */
package com.norlatix.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

@SuppressLint("AppCompatCustomView")
public class GroupButton extends Button {
    /**
     * Each array holds one custom attribute, so it can be merged into the state array built by
     * onCreateDrawableState.
     */
    private final static int[] stateFirstVertical = new int[] {R.attr.state_first_v};
    private final static int[] stateMiddleVertical = new int[] {R.attr.state_middle_v};
    private final static int[] stateLastVertical = new int[] {R.attr.state_last_v};

    private final static int[] stateFirstHorizontal = new int[] {R.attr.state_first_h};
    private final static int[] stateMiddleHorizontal = new int[] {R.attr.state_middle_h};
    private final static int[] stateLastHorizontal = new int[] {R.attr.state_last_h};
    private final static int[] stateSingleHorizontal = new int[] {R.attr.state_single_h};

    public GroupButton(Context context) {
        super(context);
    }

    public GroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.x(11677);
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            int[] state = super.onCreateDrawableState(extraSpace);
            AppMethodBeat.B(11677);
            return state;
        }

        if (!(parent instanceof LinearLayout)) {
            int[] state = super.onCreateDrawableState(extraSpace);
            AppMethodBeat.B(11677);
            return state;
        }

        final int orientation = ((LinearLayout) parent).getOrientation();
        final int index = parent.indexOfChild(this);
        // isFirst stays true only if no visible child sits before this one, and isLast only if
        // none sits after it. The button itself counts toward visibleCount when it is visible.
        // With three visible buttons, the one at index 0 has isFirst true and isLast false.
        int visibleCount = 0;
        boolean isFirst = true;
        boolean isLast = true;
        for (int idx = 0; idx < parent.getChildCount(); idx++) {
            if (parent.getChildAt(idx).getVisibility() == View.VISIBLE) {
                visibleCount++;
                if (idx < index) {
                    isFirst = false;
                }
                if (idx > index) {
                    isLast = false;
                }
            }
        }
        final boolean singleVisible = visibleCount == 1;

        // Two slots are reserved because up to two states are merged into this array: the
        // single-horizontal state always, plus one vertical position unless this is the only
        // visible child. mergeDrawableStates writes into these spare slots.
        if (orientation == LinearLayout.VERTICAL) {
            // Create a new state drawable array
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
            // Add our custom state to it
            mergeDrawableStates(drawableState, stateSingleHorizontal);
            if (!singleVisible) {
                if (isFirst) {
                    mergeDrawableStates(drawableState, stateFirstVertical);
                } else if (isLast) {
                    mergeDrawableStates(drawableState, stateLastVertical);
                } else {
                    mergeDrawableStates(drawableState, stateMiddleVertical);
                }
            }
            AppMethodBeat.B(11677);
            return drawableState;
        } else {
            // Under right-to-left layout the first child sits on the right, so the first and last
            // states swap; for example, index 0 of three visible buttons gets state_last_h.
            final boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // Create a new state drawable array
            int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            // Only one state is merged in this branch, which matches the single extra slot
            // reserved above.
            if (singleVisible) {
                mergeDrawableStates(drawableState, stateSingleHorizontal);
            } else if (isFirst) {
                mergeDrawableStates(drawableState,
                        (rtl ? stateLastHorizontal : stateFirstHorizontal));
            } else if (isLast) {
                mergeDrawableStates(drawableState,
                        (rtl ? stateFirstHorizontal : stateLastHorizontal));
            } else {
                mergeDrawableStates(drawableState, stateMiddleHorizontal);
            }
            AppMethodBeat.B(11677);
            return drawableState;
        }
    }
}
