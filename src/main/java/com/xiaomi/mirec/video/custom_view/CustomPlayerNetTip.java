/*
 * Builds the mobile-network tip status view. Its retry control sends its view id to the shared
 * click-listener manager, and the click is then tracked for analytics.
 */
package com.xiaomi.mirec.video.custom_view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.state.PlayerStatusViewBase;

import java.util.ArrayList;

/**
 * 网络提示界面
 */
public class CustomPlayerNetTip extends PlayerStatusViewBase implements View.OnClickListener {

    /**
     * Registers the retry id with the SDK context when the object is built, before any view
     * exists; each new instance registers a fresh one-element list.
     */
    public CustomPlayerNetTip() {
        ArrayList<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.player_mobile_net_retry);
        SdkContext.getInstance().registerPlayEventViewId(viewIds);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        TextView retry = view.findViewById(R.id.player_mobile_net_retry);
        retry.setOnClickListener(this);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_player_mobile_net_tip;
    }

    @Override
    public void onClick(View v) {
        PlayerClickListenerManager.getInstance().onNetTipClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
