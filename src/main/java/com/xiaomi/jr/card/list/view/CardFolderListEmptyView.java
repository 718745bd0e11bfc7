/*
 * Empty-state view for the card folder list. All three constructors lead to the three-argument
 * one, which inflates card_folder_empty_view into this LinearLayout.
 */
package com.xiaomi.jr.card.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;

public class CardFolderListEmptyView extends LinearLayout {
    public CardFolderListEmptyView(Context context) {
        this(context, null);
    }

    public CardFolderListEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardFolderListEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(42324);
        inflateView(context);
        AppMethodBeat.B(42324);
    }

    private void inflateView(Context context) {
        AppMethodBeat.x(42330);
        // Passing attachToRoot as true adds the inflated layout as children of this view, so
        // callers need not add it themselves; the returned view is ignored.
        LayoutInflater.from(context).inflate(R.layout.card_folder_empty_view, this, true);
        AppMethodBeat.B(42330);
    }
}
