/*
 * Overlay shown when playback finishes: it inflates the completion layout and wires the restart
 * button, so clicks go by view id to the shared click listener manager and to the analytics click
 * tracker.
 */
package com.xiaomi.mirec.videoplayer.state;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;

public class PlayerComplete extends PlayerStatusViewBase implements View.OnClickListener{

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        // The base inflate returns the parent, so this lookup searches the whole cover container.
        View btnRestart = view.findViewById(R.id.player_compete_restart);
        btnRestart.setOnClickListener(this);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_compelete;
    }

    @Override
    public void onClick(View v) {
        PlayerClickListenerManager.getInstance().onCompleteClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
