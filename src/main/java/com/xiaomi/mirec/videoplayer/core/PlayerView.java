package com.xiaomi.mirec.videoplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.mirec.videoplayer.FullScreenController;

/**
 * A video player view: plays a {@link PlayParam}, pauses and resumes, moves between parents
 * (inline and full screen) and hands its player on.
 */
public abstract class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void play(PlayParam param);

    public abstract PlayParam takePlayerParam();

    public abstract void pause();

    public abstract void resume();

    public abstract void setFullScreenController(FullScreenController controller);

    public abstract void updateParent(ViewGroup viewGroup, ViewGroup.LayoutParams params, boolean isFullscreen);

    public abstract void destroy();
}
