/*
 * Overlay shown when playback fails. On inflation it checks connectivity to choose between a
 * data-error message and a network-error message. It also wires the retry button, so clicks go by
 * id to the shared click listener manager and are reported to analytics.
 */
package com.xiaomi.mirec.videoplayer.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.util.NetworkUtils;
import com.xiaomi.mirec.videoplayer.util.PlayerViewUtil;

public class PlayerError extends PlayerStatusViewBase implements View.OnClickListener{

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        TextView mTv = (TextView) view.findViewById(R.id.error_tip);
        String tip;
        // Checked on every createView, so a cached instance still shows the message that fits the
        // network at display time.
        if (NetworkUtils.isConnected(view.getContext())) {
            tip = view.getResources().getString(R.string.player_data_error_tip);
        } else {
            tip = view.getResources().getString(R.string.player_net_error);
        }
        PlayerViewUtil.setTextContent(mTv, tip);
        view.findViewById(R.id.player_error_retry).setOnClickListener(this);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_error_tip;
    }

    @Override
    public void onClick(View v) {
        PlayerClickListenerManager.getInstance().onErrorClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
