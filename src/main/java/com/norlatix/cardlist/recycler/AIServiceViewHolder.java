/*
 * Holds the customer service row in the card list. bind makes a tap anywhere on the row pass the
 * data's entry to the listener and record the click for analytics.
 */
package com.norlatix.cardlist.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.data.CustomerServiceData;
import com.norlatix.common.entry.IEntryListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AIServiceViewHolder extends RecyclerView.ViewHolder {
    public AIServiceViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(CustomerServiceData data, IEntryListener listener) {
        AppMethodBeat.x(82345);
        // With a null listener this bind sets no click handler, so the tap does nothing here.
        if (listener != null) {
            itemView.setOnClickListener(view -> {
                AppMethodBeat.x(82352);
                listener.onEntry(data.getEntry());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.B(82352);
            });
        }
        AppMethodBeat.B(82345);
    }
}
