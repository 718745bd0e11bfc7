/*
 * Holds the FAQ tip row. The constructor looks up the tip text and FAQ icon views once. bind sets
 * the text from the data's title and makes only the icon, not the whole row, open the data's entry
 * through the listener, recording the click for analytics.
 */
package com.norlatix.cardlist.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.data.OneShotBindFaqData;
import com.norlatix.common.entry.IEntryListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShotcutFaqViewHolder extends RecyclerView.ViewHolder {
    private TextView tipsView;
    private ImageView faqIconView;
    public ShotcutFaqViewHolder(@NonNull View itemView) {
        super(itemView);
        AppMethodBeat.x(82506);
        initViews(itemView);
        AppMethodBeat.B(82506);
    }

    /**
     * Both views must exist in the row layout under these ids, or the fields stay null and bind
     * fails on them.
     */
    private void initViews(View itemView) {
        AppMethodBeat.x(82516);
        tipsView = itemView.findViewById(R.id.tips);
        faqIconView = itemView.findViewById(R.id.faq_icon);
        AppMethodBeat.B(82516);
    }

    public void bind(OneShotBindFaqData data, IEntryListener listener) {
        AppMethodBeat.x(82527);
        tipsView.setText(data.getTitle());
        // With a null listener the icon gets no click handler from this bind.
        if (listener != null) {
            faqIconView.setOnClickListener(view -> {
                AppMethodBeat.x(82532);
                listener.onEntry(data.getEntry());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.B(82532);
            });
        }
        AppMethodBeat.B(82527);
    }
}
