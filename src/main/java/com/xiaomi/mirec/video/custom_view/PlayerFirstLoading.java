package com.xiaomi.mirec.video.custom_view;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.videoplayer.state.PlayerStatusViewBase;

/**
 * The first loading overlay of the feed's player, over the video's cover.
 */
public class PlayerFirstLoading extends PlayerStatusViewBase {

    @Override
    public int getLayoutId() {
        return R.layout.player_loading;
    }
}
