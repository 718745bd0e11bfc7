/*
 * Renders one step of a trade timeline: a status point, a connecting arrow, a label, an optional
 * amount with unit, and an optional time. bind() caches the child views once, and rebind() then
 * takes the current step and the step before it. The previous step decides whether an empty time
 * slot keeps its space and which status the arrow gets. Status codes go to TradeStateTextView and
 * TradeStateImageView, which map 1 to 4 onto drawable states.
 */
package com.norlatix.traderecord.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeTimeLineItem;

import app.util.AmountFormatter;

public class TradeDetailTimeLineListItem extends LinearLayout {
    private TextView titleView;
    private TradeStateTextView priceView;
    private TradeStateTextView unitView;
    private TextView timeView;
    private TradeStateImageView pointView;
    private TradeStateImageView arrowView;
    private View gapView;

    public TradeDetailTimeLineListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind() {
        AppMethodBeat.x(78752);
        pointView = findViewById(R.id.point);
        arrowView = findViewById(R.id.arrow);
        titleView = findViewById(R.id.title);
        priceView = findViewById(R.id.price);
        unitView = findViewById(R.id.unit);
        timeView = findViewById(R.id.time);
        gapView = findViewById(R.id.gap);
        AppMethodBeat.B(78752);
    }

    /**
     * preItem is null for the first step. Each branch sets visibility for both outcomes, so a
     * later rebind never keeps visibility left by an earlier call.
     */
    public void rebind(TradeTimeLineItem item, TradeTimeLineItem preItem) {
        AppMethodBeat.x(78778);
        // title
        titleView.setText(item.label);
        // 价格
        if (item.amount > 0L) {
            // Only a positive amount shows price and unit. Zero or negative makes both INVISIBLE,
            // which keeps their space, so the row height does not change.
            priceView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
            priceView.setStatus(item.tradeStatus);
            priceView.setText(AmountFormatter.format(item.amount));
            unitView.setStatus(item.tradeStatus);

        } else {
            priceView.setVisibility(View.INVISIBLE);
            unitView.setVisibility(View.INVISIBLE);
        }

        // 时间
        gapView.setVisibility(View.VISIBLE);
        // An own time label is always shown. Without one, a later step with jointRelevance 0 keeps
        // the empty slot, while a nonzero value removes both time and gap. The first step removes
        // only the time, and the gap stays visible from the line above.
        if (!TextUtils.isEmpty(item.timeLabel)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(item.timeLabel);

        } else if (preItem != null) {
            if (item.jointRelevance == 0) {
                // 只设置 invisible, 单独占行
                timeView.setVisibility(View.INVISIBLE);

            } else {
                timeView.setVisibility(View.GONE);
                gapView.setVisibility(View.GONE);
            }

        } else {
            timeView.setVisibility(View.GONE);
        }

        // ui 状态
        pointView.setStatus(item.tradeStatus);

        // With jointRelevance 0 the arrow is shown. For example, previous status 4 gives arrow
        // status 4, while previous 1, 2 or 3, or no previous step, gives 2. Any nonzero value
        // hides the arrow.
        if (item.jointRelevance == 0) {
            arrowView.setVisibility(View.VISIBLE);
            // 上一项为 future 时箭头也为 future, 否则为 finish
            if (preItem == null || preItem.tradeStatus != 4) {
                arrowView.setStatus(2);
            } else {
                arrowView.setStatus(4);
            }

        } else {
            arrowView.setVisibility(View.GONE);
        }
        AppMethodBeat.B(78778);
    }
}
