/* Stand-in for ExoPlayer 2.x (not served by the registry): the few classes the video player calls; playback is done by Android's MediaPlayer. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the media source's URI with a MediaPlayer and reports ExoPlayer's states: IDLE until
 * prepared, BUFFERING while preparing, READY once prepared, ENDED at completion.
 */
public class SimpleExoPlayer implements ExoPlayer {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private VideoListener videoListener;
    private Surface surface;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int bufferedPercentage;
    private float volume = 1f;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void clearVideoListener(VideoListener listener) {
        if (videoListener == listener) {
            videoListener = null;
        }
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void clearVideoTextureView(TextureView textureView) {
        setVideoSurface(null);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(context, mediaSource.getUri());
        } catch (Exception e) {
            fail(e);
            return;
        }
        player.setSurface(surface);
        player.setVolume(volume, volume);
        player.setOnPreparedListener(mp -> {
            setState(STATE_READY);
            // Size is reported once, when preparing ends, with rotation 0 and ratio 1, not the
            // stream's own values or later changes as ExoPlayer reports them.
            if (videoListener != null && mp.getVideoHeight() > 0) {
                videoListener.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight(), 0, 1f);
            }
            if (playWhenReady) {
                mp.start();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        player.setOnCompletionListener(mp -> setState(STATE_ENDED));
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        setState(STATE_BUFFERING);
        player.prepareAsync();
    }

    private void fail(Exception e) {
        ExoPlaybackException error = new ExoPlaybackException(String.valueOf(e.getMessage()));
        error.initCause(e);
        setState(STATE_IDLE);
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }

    /**
     * Listeners hear onPlayerStateChanged on every call, even when the flag is unchanged, whereas
     * ExoPlayer notifies only on a change.
     */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    /**
     * Seeks made before the player is ready are dropped here; ExoPlayer accepts them and starts
     * from that position once prepared.
     */
    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && state >= STATE_READY) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && state >= STATE_READY ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Gives 0 while not ready, where ExoPlayer returns C.TIME_UNSET for an unknown duration.
     */
    @Override
    public long getDuration() {
        return mediaPlayer != null && state >= STATE_READY ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public void release() {
        releasePlayer();
        state = STATE_IDLE;
        listeners.clear();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
