/*
 * Turns SupportOneClickBindBank entries into RecommendBankListItem rows. newView inflates a fresh
 * row and calls bind on it once, and bindView then fills an existing row through rebind. Both
 * overrides cast the untyped item and delegate to typed public methods, so callers holding a
 * SupportOneClickBindBank can use those methods directly.
 */
package app.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.bindcard.data.SupportOneClickBindBank;
import com.norlatix.bindcard.view.RecommendBankListItem;
import com.norlatix.common.data.ViewAdapter;

public class RecommendBankAdapter extends ViewAdapter {

    public RecommendBankAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, int index, Object item) {
        AppMethodBeat.x(62408);
        // The cast throws ClassCastException if the adapter holds anything other than
        // SupportOneClickBindBank.
        rebindItem(view, index, (SupportOneClickBindBank) item);
        AppMethodBeat.B(62408);
    }

    @Override
    public View newView(Context context, int index, Object item, ViewGroup parent) {
        AppMethodBeat.x(62412);
        View view = createItemView(context, index, (SupportOneClickBindBank) item, parent);
        AppMethodBeat.B(62412);
        return view;
    }

    public void rebindItem(View view, int index, SupportOneClickBindBank item) {
        AppMethodBeat.x(62404);
        // The view must be a row made by createItemView, or this cast throws.
        RecommendBankListItem listItem = (RecommendBankListItem) view;
        // The row is told whether it is the last one, so items must hold the items currently
        // shown for this flag to be correct.
        listItem.rebind(item, index == items.size() - 1);
        AppMethodBeat.B(62404);
    }

    public View createItemView(Context context, int index, SupportOneClickBindBank item,
            ViewGroup parent) {
        AppMethodBeat.x(62393);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, the row takes layout params from parent but is not added to it;
        // the returned view is placed by the caller.
        RecommendBankListItem listItem = (RecommendBankListItem) inflater.inflate(
                R.layout.norlatix_bind_card_recommend_bank_item, parent, false);
        listItem.bind();
        AppMethodBeat.B(62393);
        return listItem;
    }
}
