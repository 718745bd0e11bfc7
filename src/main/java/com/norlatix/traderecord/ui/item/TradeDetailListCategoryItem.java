/*
 * Row view for a category heading in the trade detail list: bind() caches the category TextView
 * once, and rebind() then shows the given text or removes the view.
 */
package com.norlatix.traderecord.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.platform.R;

public class TradeDetailListCategoryItem extends LinearLayout {
    private TextView categoryView;

    public TradeDetailListCategoryItem(Context context) {
        super(context);
    }

    public TradeDetailListCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind() {
        AppMethodBeat.x(78712);
        categoryView = findViewById(R.id.category);
        AppMethodBeat.B(78712);
    }

    /**
     * Must follow bind(), because categoryView stays null until then. A null or empty category
     * sets GONE, so no blank row keeps its height.
     */
    public void rebind(String category) {
        AppMethodBeat.x(78717);
        if (TextUtils.isEmpty(category)) {
            categoryView.setVisibility(GONE);
        } else {
            categoryView.setVisibility(VISIBLE);
            categoryView.setText(category);
        }

        AppMethodBeat.B(78717);
    }
}
