/*
 * Text view whose drawable state follows a trade status code. setStatus turns codes 1 to 4 into
 * one of four static single-attribute arrays and applies it through setExtraState from
 * ExtraStateTextView.
 */
package com.norlatix.traderecord.ui.item;

import android.content.Context;
import android.util.AttributeSet;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.ExtraStateTextView;
import com.norlatix.traderecord.R;

public class TradeStateTextView extends ExtraStateTextView {
    /**
     * One custom state attribute per array. They are shared by all instances and passed to
     * setExtraState unchanged.
     */
    private static final int[] processingState = new int[]{
            R.attr.trade_state_processing
    };

    private static final int[] finishState = new int[]{
            R.attr.trade_state_finish
    };

    private static final int[] closedState = new int[]{
            R.attr.trade_state_closed
    };

    private static final int[] futureState = new int[]{
            R.attr.trade_state_future
    };

    public TradeStateTextView(Context context) {
        this(context, null, 0);
    }

    public TradeStateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 1 processing, 2 finish, 3 closed, 4 future
    private boolean isValidState(int state) {
        // True only for the four codes listed above.
        return (state == 1 ||
                state == 2 ||
                state == 3 ||
                state == 4);
    }

    /**
     * An invalid code, such as 0, returns early and keeps the state set by an earlier call.
     */
    public void setStatus(int state) {
        AppMethodBeat.x(78926);
        if (!isValidState(state)) {
            // The closing AppMethodBeat call is repeated with the same number here, as on the
            // normal exit.
            AppMethodBeat.B(78926);
            return;
        }

        int[] targetState = null;
        if (state == 1) {
            targetState = processingState;

        } else if (state == 2) {
            targetState = finishState;

        } else if (state == 3) {
            targetState = closedState;

        } else if (state == 4) {
            targetState = futureState;
        }

        // Validation already guarantees a match for codes 1 to 4, so targetState is non-null
        // whenever this line is reached.
        if (targetState != null) {
            setExtraState(targetState);
        }
        AppMethodBeat.B(78926);
    }
}
