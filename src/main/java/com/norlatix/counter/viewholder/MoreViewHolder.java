/*
 * Renders the synthetic expand/collapse row that the adapter appends when items overflow. It swaps
 * the arrow icon and the caption between "more" and "less". The adapter calls setExpanded directly
 * after each toggle, and bind works out the state from the row's position.
 */
package com.norlatix.counter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlatix.counter.R;
import com.norlatix.counter.model.PayType;

public class MoreViewHolder extends BaseViewHolder {
    private TextView moreText;
    private ImageView arrowView;

    public MoreViewHolder(@NonNull View itemView) {
        super(itemView);
        moreText = itemView.findViewById(R.id.more_tv);
        arrowView = itemView.findViewById(R.id.more_arrow);
    }

    @Override
    public void bind(PayType payType, int position) {
        super.bind(payType, position);

        // At most five rows come before this one in a collapsed list, so it sits at index five or
        // less there; a position above five occurs only when expanded.
        setExpanded(position > 5);
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            arrowView.setImageResource(R.drawable.norlatix_counter_arrow_up);
            moreText.setText(R.string.norlatix_counter_pay_type_list_less);
        } else {
            arrowView.setImageResource(R.drawable.norlatix_counter_arrow_down);
            moreText.setText(R.string.norlatix_counter_pay_type_list_more);
        }
    }

    /**
     * Keeps the inherited flag false, so a label on this row never shows its arrow and label taps
     * never reach the coupon listener.
     */
    @Override
    void setArrowVisible(boolean visible) {
        // always hide the arrow for more button
    }

    @Override
    public void setRadioSelected(boolean selected) {
        // always unselected for more button
    }
}
