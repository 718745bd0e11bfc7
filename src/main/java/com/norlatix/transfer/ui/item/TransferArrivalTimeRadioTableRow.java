/*
 * Shows one selectable row with a summary line, a detail line and a check icon that follows the
 * checked state. The row also carries an extra drawable state telling its background whether it is
 * alone, first, middle or last in its group. setState only stores that position set.
 * onCreateDrawableState merges the set in at the next drawable-state refresh, such as the one
 * setChecked triggers.
 */
package com.norlatix.transfer.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.transfer.R;
import com.norlatix.wallet.ui.item.RadioTableRow;

public class TransferArrivalTimeRadioTableRow extends RadioTableRow<RadioTableRow.Pair2> {
    private TextView summaryView;
    private TextView detailView;
    private ImageView checkIcon;

    private int[] singleStateSet = {android.R.attr.state_single};
    private int[] firstStateSet = {android.R.attr.state_first};
    private int[] middleStateSet = {android.R.attr.state_middle};
    private int[] lastStateSet = {android.R.attr.state_last};

    /**
     * Null until setState runs. While null, no position state is added.
     */
    private int[] currentStateSet;

    public TransferArrivalTimeRadioTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(51909);
        setClickable(true);
        AppMethodBeat.B(51909);
    }

    public TransferArrivalTimeRadioTableRow(Context context) {
        this(context, null);
    }

    @Override
    protected void initialize() {
        AppMethodBeat.x(51919);
        // bindData and setChecked use these children, so this lookup must happen before either is
        // called.
        summaryView = findViewById(R.id.summary);
        detailView = findViewById(R.id.detail);
        checkIcon = findViewById(R.id.check_circle);
        AppMethodBeat.B(51919);
    }

    public void bindData(int index, Pair2 data) {
        AppMethodBeat.x(51932);
        this.index = index;
        summaryView.setText(data.first);
        detailView.setText(data.second);
        AppMethodBeat.B(51932);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.x(51939);
        int[] drawableState;
        // Asks super for room for the extra states, then fills the free slots. For example, with
        // extraSpace 0 and state_first, super reserves one slot, and the merged array ends with
        // state_first.
        if (currentStateSet != null && currentStateSet.length > 0) {
            drawableState = super.onCreateDrawableState(extraSpace + currentStateSet.length);
            View.mergeDrawableStates(drawableState, currentStateSet);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        AppMethodBeat.B(51939);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        AppMethodBeat.x(51925);
        // A call with the current state returns early, skipping the icon update and the drawable
        // refresh.
        if (checked == this.checked) {
            AppMethodBeat.B(51925);
            return;
        }
        super.setChecked(checked);
        checkIcon.setSelected(checked);
        refreshDrawableState();
        AppMethodBeat.B(51925);
    }

    public void setState(int state) {
        // Maps 1, 2 and 3 to first, middle and last. 0 and any other value fall back to single.
        switch (state) {
            case 1:
                currentStateSet = firstStateSet;
                break;
            case 2:
                currentStateSet = middleStateSet;
                break;
            case 3:
                currentStateSet = lastStateSet;
                break;
            case 0:
            default:
                currentStateSet = singleStateSet;
        }
    }
}
