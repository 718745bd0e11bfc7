/*
 * Builds the error status view. Its tip reads as a network error when no connection is detected
 * and as a data error otherwise, and its retry button passes its view id to the shared
 * click-listener manager before the click is tracked for analytics.
 */
package com.xiaomi.mirec.video.custom_view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.state.PlayerStatusViewBase;
import com.xiaomi.mirec.videoplayer.util.NetworkUtils;
import com.xiaomi.mirec.videoplayer.util.PlayerViewUtil;

/**
 * 播放错误的UI
 */
public class CustomPlayerError extends PlayerStatusViewBase implements View.OnClickListener {

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        // Connectivity is checked once, when the view is created, so the tip does not change if
        // the connection returns while the view is shown.
        String tip = NetworkUtils.isConnected(view.getContext()) ? view.getResources().getString(R.string.player_data_error_tip)
                : view.getResources().getString(R.string.player_net_error);
        TextView errorTip = view.findViewById(R.id.error_tip);
        PlayerViewUtil.setTextContent(errorTip, tip);
        view.findViewById(R.id.player_error_retry).setOnClickListener(this);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_player_error_tip;
    }

    @Override
    public void onClick(View v) {
        // Passing the view id lets one manager method tell which control was pressed.
        PlayerClickListenerManager.getInstance().onErrorClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
