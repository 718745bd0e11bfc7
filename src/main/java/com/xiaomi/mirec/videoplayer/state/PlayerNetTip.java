/*
 * Overlay warning that playback would use a mobile network. Construction passes the retry button's
 * view id to the SDK context's play-event registration. Inflation wires that button, so clicks
 * reach the shared click listener manager by id and are tracked for analytics.
 */
package com.xiaomi.mirec.videoplayer.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;

import java.util.ArrayList;

public class PlayerNetTip extends PlayerStatusViewBase implements View.OnClickListener{

    /**
     * The registration call repeats for each new instance, not for each display of the overlay.
     */
    public PlayerNetTip(){
        ArrayList<Integer> lists = new ArrayList<>();
        lists.add(R.id.player_mobile_net_retry);
        SdkContext.getInstance().registerPlayEventViewId(lists);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        TextView startTextView = (TextView) view.findViewById(R.id.player_mobile_net_retry);
        startTextView.setOnClickListener(this);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_mobile_net_tip;
    }

    @Override
    public void onClick(View v) {
        PlayerClickListenerManager.getInstance().onNetTipClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
