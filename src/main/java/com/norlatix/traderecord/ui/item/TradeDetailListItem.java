/*
 * Row view that pairs a title with a value: bind() caches both TextViews once, and each rebind()
 * copies a TradeDetailItem's desc and value into them.
 */
package com.norlatix.traderecord.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeDetailItem;

public class TradeDetailListItem extends LinearLayout {
    private TextView titleView;
    private TextView valueView;

    public TradeDetailListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind() {
        AppMethodBeat.x(78729);
        titleView = findViewById(R.id.title);
        valueView = findViewById(R.id.value);
        AppMethodBeat.B(78729);
    }

    /**
     * Needs bind() to have run first. item must be non-null because its fields are read directly,
     * and the texts are set as given with no empty check.
     */
    public void rebind(TradeDetailItem item) {
        AppMethodBeat.x(78735);
        titleView.setText(item.desc);
        valueView.setText(item.value);
        AppMethodBeat.B(78735);
    }
}
