/*
 * Adapter for a sectioned list with two row kinds: category rows showing a String and service rows
 * showing a BankServiceItem. The base class's untyped bind callbacks cast the item and forward to
 * the typed overloads, which cast the view to the type inflated by the matching new*View method
 * and call rebind.
 */
package cardlist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.component.BankServiceListItem;
import com.norlatix.cardlist.data.BankServiceItem;
import com.norlatix.common.component.ListCategoryItem;
import com.norlatix.common.data.SectionedAdapter;

/**
 * List adapter with category rows and bank service rows.
 */
public class CardListAdapter2 extends SectionedAdapter {

    private LayoutInflater inflater;


    public CardListAdapter2(Context context) {
        super(context);
        AppMethodBeat.x(81145);
        // One inflater from the construction context serves every row; the context passed to the
        // new*View methods is not used.
        inflater = LayoutInflater.from(context);
        AppMethodBeat.B(81145);
    }


    @Override
    public View newCategoryView(Context context, ViewGroup parent) {
        AppMethodBeat.x(81152);
        ListCategoryItem view =
                (ListCategoryItem) inflater.inflate(
                        R.layout.norlatix_list_category_item, parent, false);
        // bind() runs once per created row; per-position data arrives later through rebind.
        view.bind();
        AppMethodBeat.B(81152);
        return view;
    }

    @Override
    public View newItemView(Context context, ViewGroup parent) {
        AppMethodBeat.x(81159);
        BankServiceListItem view = (BankServiceListItem) inflater.inflate(
                R.layout.norlatix_card_service_list_item,
                parent, false);
        view.bind();
        AppMethodBeat.B(81159);
        return view;
    }

    @Override
    public void bindCategory(View view, int position, Object object) {
        AppMethodBeat.x(81171);
        // A non-String object throws ClassCastException here.
        bindCategory(view, position, (String) object);
        AppMethodBeat.B(81171);
    }

    @Override
    public void bindTradeItem(View view, int position, Object object) {
        AppMethodBeat.x(81167);
        // Service rows arrive through bindTradeItem; an object that is not a BankServiceItem
        // throws ClassCastException.
        bindServiceItem(view, position, (BankServiceItem) object);
        AppMethodBeat.B(81167);
    }

    /**
     * view must come from newCategoryView. position is passed on to rebind, unlike for service
     * items.
     */
    public void bindCategory(View view, int position, String item) {
        AppMethodBeat.x(81162);
        ListCategoryItem categoryItem  = (ListCategoryItem) view;
        categoryItem.rebind(item, position);
        AppMethodBeat.B(81162);
    }

    public void bindServiceItem(View view, int position, BankServiceItem item) {
        AppMethodBeat.x(81163);
        BankServiceListItem serviceItem = (BankServiceListItem) view;
        serviceItem.rebind(item);
        AppMethodBeat.B(81163);
    }
}
