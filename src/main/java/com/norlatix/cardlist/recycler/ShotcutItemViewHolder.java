/*
 * Holds a shortcut row. The constructor keeps the row's Context and finds the container, icon and
 * title views. bind fills the title, loads the icon from its URL through the Image helper, and
 * makes a tap on the container open the data's entry through the listener, recording the click for
 * analytics.
 */
package com.norlatix.cardlist.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.data.EntryListData;
import com.norlatix.common.data.Image;
import com.norlatix.common.entry.IEntryListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShotcutItemViewHolder extends RecyclerView.ViewHolder {
    private View container;
    private ImageView iconView;
    private TextView titleView;
    /**
     * Taken from the row view at construction and reused by bind for image loading.
     */
    private Context context;

    public ShotcutItemViewHolder(@NonNull View itemView) {
        super(itemView);
        AppMethodBeat.x(82552);
        context = itemView.getContext();
        initViews(itemView);
        AppMethodBeat.B(82552);
    }

    private void initViews(View itemView) {
        AppMethodBeat.x(82563);
        container = itemView.findViewById(R.id.container);
        iconView = itemView.findViewById(R.id.icon);
        titleView = itemView.findViewById(R.id.title);
        AppMethodBeat.B(82563);
    }

    public void bind(EntryListData data, IEntryListener listener) {
        AppMethodBeat.x(82581);
        titleView.setText(data.getTitle());
        Image.with(context).load(data.getIconUrl()).into(iconView);
        // With a null listener the container gets no click handler from this bind.
        if (listener != null) {
            container.setOnClickListener(view -> {
                AppMethodBeat.x(82589);
                listener.onEntry(data.getEntry());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.B(82589);
            });
        }
        AppMethodBeat.B(82581);
    }
}
