/*
 * Holds the add-card row. bind makes a tap on the row forward the data's bind-card entry to the
 * listener, then record the click for analytics.
 */
package com.norlatix.cardlist.recycler;

import android.view.View;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.data.AddCardListData;
import com.norlatix.common.entry.IEntryListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AddCardViewHolder extends BaseCardViewHolder {
    public AddCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(AddCardListData item, IEntryListener entryListener) {
        AppMethodBeat.x(82361);
        // A null listener means this bind sets no click handler on the row.
        if (entryListener != null) {
            itemView.setOnClickListener(view -> {
                AppMethodBeat.x(82371);
                entryListener.onEntry(item.getBindCardEntry());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.B(82371);
            });
        }
        AppMethodBeat.B(82361);
    }
}
