/*
 * Adapts bank card service entries to a sectioned list. Category rows show a String and item rows
 * show a CardEntryInfo. The new-view hooks inflate each row type from its own layout and call bind
 * once when the view is created. The bind hooks cast the untyped row object and call rebind to
 * refresh a created or recycled view for its current row.
 */
package bankcard.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bankcard.R;
import com.norlatix.bankcard.component.BankServiceListItem;
import com.norlatix.common.component.ListCategoryItem;
import com.norlatix.common.data.SectionedAdapter;
import com.norlatix.wallet.extension.IBankCardServiceProvider;

public class ServiceListAdapter extends SectionedAdapter {
    private LayoutInflater inflater;

    public ServiceListAdapter(Context context) {
        super(context);
        AppMethodBeat.x(19838);
        this.inflater = LayoutInflater.from(context);
        AppMethodBeat.B(19838);
    }

    @Override
    public View newCategoryView(Context context, ViewGroup parent) {
        AppMethodBeat.x(19845);
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params without adding it. The cast requires the layout's root to be a ListCategoryItem.
        ListCategoryItem categoryItem = (ListCategoryItem) this.inflater.inflate(R.layout.norlatix_list_category_item, parent, false);
        categoryItem.bind();
        AppMethodBeat.B(19845);
        return categoryItem;
    }

    @Override
    public View newItemView(Context context, ViewGroup parent) {
        AppMethodBeat.x(19852);
        BankServiceListItem itemView = (BankServiceListItem) this.inflater.inflate(R.layout.norlatix_bank_service_list_item, parent, false);
        itemView.bind();
        AppMethodBeat.B(19852);
        return itemView;
    }

    /**
     * The position is passed to rebind along with the text, unlike service items, which rebind
     * from the entry alone.
     */
    public void bindCategoryItem(View view, int cursorPosition, String category) {
        AppMethodBeat.x(19856);
        ((ListCategoryItem) view).rebind(category, cursorPosition);
        AppMethodBeat.B(19856);
    }

    /**
     * cursorPosition is accepted but unused; only the entry drives rebind.
     */
    public void bindServiceItem(View view, int cursorPosition, IBankCardServiceProvider.CardEntryInfo entry) {
        AppMethodBeat.x(19858);
        ((BankServiceListItem) view).rebind(entry);
        AppMethodBeat.B(19858);
    }

    @Override
    public void bindCategory(View view, int sectionLastPosition, Object text) {
        AppMethodBeat.x(19863);
        // The row object must be a String, or this cast throws ClassCastException.
        bindCategoryItem(view, sectionLastPosition, (String) text);
        AppMethodBeat.B(19863);
    }

    @Override
    public void bindTradeItem(View view, int cursorPosition, Object obj) {
        AppMethodBeat.x(19860);
        // The row object must be a CardEntryInfo, or this cast throws ClassCastException.
        bindServiceItem(view, cursorPosition, (IBankCardServiceProvider.CardEntryInfo) obj);
        AppMethodBeat.B(19860);
    }
}
