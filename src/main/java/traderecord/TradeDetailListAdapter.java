/*
 * Supplies the views for a trade detail list split into sections, where category headers show a
 * String and rows show a TradeDetailItem. Under the SectionedAdapter contract, newCategoryView and
 * newItemView inflate a fresh view and call its bind once. Later, bindCategory and bindTradeItem
 * cast the view and data and call rebind, so a reused view is refreshed with new data without
 * being inflated again.
 */
package traderecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.SectionedAdapter;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeDetailItem;
import com.norlatix.traderecord.ui.item.TradeDetailListCategoryItem;
import com.norlatix.traderecord.ui.item.TradeDetailListItem;

public class TradeDetailListAdapter extends SectionedAdapter {
    /**
     * Created from the constructor's context and used for every inflation; the context arguments
     * passed to the new-view methods are not used.
     */
    private LayoutInflater inflater;

    public TradeDetailListAdapter(Context context) {
        super(context);
        AppMethodBeat.i(77587);
        this.inflater = LayoutInflater.from(context);
        AppMethodBeat.o(77587);
    }

    @Override // com.norlatix.common.data.SectionedAdapter
    public void bindCategory(View view, int position, Object group) {
        AppMethodBeat.i(77612);
        // The group object must be a String and the view one made by newCategoryView, or the casts
        // throw ClassCastException.
        bindCategoryView(view, position, (String) group);
        AppMethodBeat.o(77612);
    }

    @Override // com.norlatix.common.data.SectionedAdapter
    public void bindTradeItem(View view, int position, Object item) {
        AppMethodBeat.i(77607);
        bindTradeItemView(view, position, (TradeDetailItem) item);
        AppMethodBeat.o(77607);
    }

    @Override // com.norlatix.common.data.SectionedAdapter
    public View newCategoryView(Context context, ViewGroup parent) {
        AppMethodBeat.i(77591);
        // The layout's root must be a TradeDetailListCategoryItem for this cast to hold; passing
        // parent with attachToRoot false gives the view the parent's layout parameters without
        // adding it yet.
        TradeDetailListCategoryItem tradeDetailListCategoryItem = (TradeDetailListCategoryItem) this.inflater.inflate(R.layout.norlatix_trade_detail_list_category_item, parent, false);
        tradeDetailListCategoryItem.bind();
        AppMethodBeat.o(77591);
        return tradeDetailListCategoryItem;
    }

    @Override // com.norlatix.common.data.SectionedAdapter
    public View newItemView(Context context, ViewGroup parent) {
        AppMethodBeat.i(77595);
        // The same rule holds for the item layout, whose root must be a TradeDetailListItem.
        final TradeDetailListItem tradeDetailListItem = (TradeDetailListItem) this.inflater.inflate(R.layout.norlatix_trade_detail_list_item, parent, false);
        tradeDetailListItem.bind();
        AppMethodBeat.o(77595);
        return tradeDetailListItem;
    }

    public void bindCategoryView(View view, int position, String category) {
        AppMethodBeat.i(77598);
        ((TradeDetailListCategoryItem) view).rebind(category);
        AppMethodBeat.o(77598);
    }

    public void bindTradeItemView(View view, int position, TradeDetailItem item) {
        AppMethodBeat.i(77603);
        ((TradeDetailListItem) view).rebind(item);
        AppMethodBeat.o(77603);
    }
}
