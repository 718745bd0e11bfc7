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

/**
 * Lists timeline entries; each row is bound together with the entry after it.
 */
public class TradeDetailTimeLineAdapter extends ViewAdapter {
    private LayoutInflater inflater;

    public TradeDetailTimeLineAdapter(Context context) {
        super(context);
        AppMethodBeat.i(77559);
        this.inflater = LayoutInflater.from(context);
        AppMethodBeat.o(77559);
    }

    @Override // com.norlatix.common.data.ViewAdapter
    public void bindView(View view, int i, Object obj) {
        AppMethodBeat.i(77573);
        bindItem(view, i, (TradeTimeLineItem) obj);
        AppMethodBeat.o(77573);
    }

    @Override // com.norlatix.common.data.ViewAdapter
    public View newView(Context context, int i, Object obj, ViewGroup viewGroup) {
        AppMethodBeat.i(77576);
        View createItemView = createItemView(context, i, (TradeTimeLineItem) obj, viewGroup);
        AppMethodBeat.o(77576);
        return createItemView;
    }

    /**
     * The following entry is passed so a row can draw according to what comes next. The last row
     * gets null.
     */
    public void bindItem(View view, int i, TradeTimeLineItem tradeTimeLineItem) {
        AppMethodBeat.i(77569);
        TradeTimeLineItem tradeTimeLineItem2 = null;
        // Bounds the lookahead so the last position never reads past the end.
        if (i < getCount() - 1) {
            tradeTimeLineItem2 = (TradeTimeLineItem) getItem(i + 1);
        }
        ((TradeDetailTimeLineListItem) view).rebind(tradeTimeLineItem, tradeTimeLineItem2);
        AppMethodBeat.o(77569);
    }

    /**
     * The view is inflated without attaching it to the parent, and bind runs once at creation.
     * Per-position data arrives later through rebind in bindItem.
     */
    public View createItemView(Context context, int i, TradeTimeLineItem tradeTimeLineItem, ViewGroup viewGroup) {
        AppMethodBeat.i(77563);
        final TradeDetailTimeLineListItem tradeDetailTimeLineListItem = (TradeDetailTimeLineListItem) this.inflater.inflate(R.layout.norlatix_trade_detail_timeline_list_item, viewGroup, false);
        tradeDetailTimeLineListItem.bind();
        AppMethodBeat.o(77563);
        return tradeDetailTimeLineListItem;
    }
}
