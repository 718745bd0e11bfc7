/*
 * Adapts bank card service entries to a flat list with one row type. newView inflates the simple
 * item layout and binds it once. bindView casts the row object to CardEntryInfo and rebinds the
 * view with that entry.
 */
package bankcard.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bankcard.R;
import com.norlatix.bankcard.component.BankServiceListItem;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.wallet.extension.IBankCardServiceProvider;

public class SimpleServiceListAdapter extends ViewAdapter {
    private LayoutInflater inflater;

    public SimpleServiceListAdapter(Context context) {
        super(context);
        AppMethodBeat.x(19869);
        this.inflater = LayoutInflater.from(context);
        AppMethodBeat.B(19869);
    }

    /**
     * cursorPosition is unused; the view is refreshed from the entry alone.
     */
    public void bindServiceItem(View view, int cursorPosition, IBankCardServiceProvider.CardEntryInfo entry) {
        AppMethodBeat.x(19880);
        ((BankServiceListItem) view).rebind(entry);
        AppMethodBeat.B(19880);
    }

    /**
     * The context, position and entry are ignored, so every row gets an identical freshly bound
     * view until bindView fills it. The cast requires the layout's root to be a
     * BankServiceListItem.
     */
    public View createSimpleItemView(Context context, int cursorPosition, IBankCardServiceProvider.CardEntryInfo entry, ViewGroup parent) {
        AppMethodBeat.x(19877);
        BankServiceListItem itemView = (BankServiceListItem) this.inflater.inflate(R.layout.norlatix_simple_bank_service_list_item, parent, false);
        itemView.bind();
        AppMethodBeat.B(19877);
        return itemView;
    }

    @Override
    public void bindView(View view, int cursorPosition, Object obj) {
        AppMethodBeat.x(19890);
        // Throws ClassCastException if the row object is not a CardEntryInfo.
        bindServiceItem(view, cursorPosition, (IBankCardServiceProvider.CardEntryInfo) obj);
        AppMethodBeat.B(19890);
    }

    @Override
    public View newView(Context context, int cursorPosition, Object obj, ViewGroup parent) {
        AppMethodBeat.x(19893);
        View simpleItemView = createSimpleItemView(context, cursorPosition, (IBankCardServiceProvider.CardEntryInfo) obj, parent);
        AppMethodBeat.B(19893);
        return simpleItemView;
    }
}
