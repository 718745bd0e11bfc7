/*
 * Mutes the player once it is prepared, whether or not a caller adds its own prepared listener.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video that plays without sound, such as the moving picture of an introduction page.
 */
public class MutedVideoView extends VideoView {

    public MutedVideoView(Context context) {
        this(context, null);
    }

    public MutedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed here so playback is silent even when no listener is ever set; calling super
        // skips the wrapping below.
        super.setOnPreparedListener(MutedVideoView::mute);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        // The caller's listener is wrapped so muting runs first, and a null listener still mutes.
        super.setOnPreparedListener(mp -> {
            mute(mp);
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    private static void mute(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
    }
}
