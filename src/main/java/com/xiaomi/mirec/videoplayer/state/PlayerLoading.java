/*
 * Default buffering overlay that only supplies the loading layout to the base inflate.
 */
package com.xiaomi.mirec.videoplayer.state;

import com.xiaomi.mirec.videoplayer.R;

public class PlayerLoading extends PlayerStatusViewBase{

    @Override
    public int getLayoutId() {
        return R.layout.player_loading;
    }
}
