/*
 * Plays one video on a TextureView through MediaPlayer and answers a MediaController's calls.
 * setVideoPath releases any old player, builds a new one and prepares it asynchronously. The
 * prepared flag gates every call that touches the player, and startWhenPrepared remembers a start
 * asked for too early. The texture's surface is attached whenever both surface and player exist,
 * whichever comes first, and detached when the texture is destroyed.
 */
package com.xiaomi.jr.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import com.xiaomi.jr.common.utils.MifiLog;

/**
 * A video surface on a {@link TextureView} that plays one address with Android's
 * {@link MediaPlayer}; a start asked for before the player is prepared runs once it is.
 */
public class TextureVideoView extends TextureView implements MediaController.MediaPlayerControl,
        TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;
    /**
     * True from the prepared callback until an error or release; until then the controls return 0
     * or do nothing.
     */
    private boolean prepared;
    /**
     * Set by a start that came too early; cleared by pause, by release, or by a start that
     * actually ran.
     */
    private boolean startWhenPrepared;
    private int bufferPercentage;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoPath(String path) {
        // Releasing first also clears prepared and any pending start, so a start asked for before
        // this call is dropped.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // A start that arrived while preparing runs here, after the caller's listener, so that
            // listener sees the player before playback begins.
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // After an error the player counts as unprepared; the result is false when no listener
            // takes the error.
            prepared = false;
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            MifiLog.v("video path " + path, e);
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void start() {
        // Before preparation this only records the wish: start followed by the prepared callback
        // begins playback from that callback.
        if (player != null && prepared) {
            player.start();
            startWhenPrepared = false;
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
        bufferPercentage = 0;
    }

    @Override
    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (player != null && prepared) {
            player.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // A player made before the texture existed gets the surface now.
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets TextureView release the texture now that the surface is gone.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
