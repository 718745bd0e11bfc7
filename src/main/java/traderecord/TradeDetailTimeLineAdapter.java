/*
 * Supplies rows for a timeline of TradeTimeLineItem entries. newView inflates a
 * TradeDetailTimeLineListItem and calls its bind once. bindView casts the data and rebinds the row
 * with both its own item and the one after it.
 */
package traderecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeTimeLineItem;
import com.norlatix.traderecord.ui.item.TradeDetailTimeLineListItem;

public class TradeDetailTimeLineAdapter extends ViewAdapter {
    private LayoutInflater inflater;

    public TradeDetailTimeLineAdapter(Context context) {
        super(context);
        AppMethodBeat.i(77559);
        this.inflater = LayoutInflater.from(context);
        AppMethodBeat.o(77559);
    }

    @Override // com.norlatix.common.data.ViewAdapter
    public void bindView(View view, int position, Object item) {
        AppMethodBeat.i(77573);
        bindItem(view, position, (TradeTimeLineItem) item);
        AppMethodBeat.o(77573);
    }

    @Override // com.norlatix.common.data.ViewAdapter
    public View newView(Context context, int position, Object item, ViewGroup parent) {
        AppMethodBeat.i(77576);
        View itemView = createItemView(context, position, (TradeTimeLineItem) item, parent);
        AppMethodBeat.o(77576);
        return itemView;
    }

    public void bindItem(View view, int position, TradeTimeLineItem item) {
        AppMethodBeat.i(77569);
        // The following entry is passed alongside the current one, and the last row gets null.
        // With three items, positions 0 and 1 get items 1 and 2, and position 2 gets null.
        TradeTimeLineItem nextItem = null;
        if (position < getCount() - 1) {
            nextItem = (TradeTimeLineItem) getItem(position + 1);
        }
        ((TradeDetailTimeLineListItem) view).rebind(item, nextItem);
        AppMethodBeat.o(77569);
    }

    public View createItemView(Context context, int position, TradeTimeLineItem item, ViewGroup parent) {
        AppMethodBeat.i(77563);
        // The row layout's root must be a TradeDetailTimeLineListItem, or this cast throws
        // ClassCastException.
        final TradeDetailTimeLineListItem tradeDetailTimeLineListItem = (TradeDetailTimeLineListItem) this.inflater.inflate(R.layout.norlatix_trade_detail_timeline_list_item, parent, false);
        tradeDetailTimeLineListItem.bind();
        AppMethodBeat.o(77563);
        return tradeDetailTimeLineListItem;
    }
}
