/*
 * Shows ExoPlayer video on a texture view inside a FrameLayout, and lets a player instance be
 * handed in from a PlayParam and handed out again. initViewData stores the URL and saved position,
 * then adopts the player carried by the PlayParam or creates a new one. Once the texture's surface
 * exists, playVideo binds the surface, prepares the media source if the player is not yet
 * prepared, and seeks to the saved position. Player callbacks run through onStateChanged, which
 * reports buffering, start, completion and every state to the PlayerListenerManager singleton.
 * When the surface is destroyed or destroy() runs, listeners are detached and tryReleasePlayer
 * releases or parks the player, first saving the play intent and position.
 */
package com.xiaomi.mirec.videoplayer.core.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.xiaomi.mirec.videoplayer.PlayerAspectRatioFrameLayout;
import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.core.CustomTextureView;
import com.xiaomi.mirec.videoplayer.core.IPlayerControl;
import com.xiaomi.mirec.videoplayer.core.MediaSourceFactory;
import com.xiaomi.mirec.videoplayer.core.PlayParam;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.listener.TouchListenerManager;
import com.xiaomi.mirec.videoplayer.util.PlayerViewUtil;

public class PlayerVideoView extends FrameLayout implements IPlayerControl {

    private String TAG = PlayerVideoView.class.getSimpleName();

    /**
     * Built during field initialisation, before the constructor body runs, so it already exists
     * when initView calls bind(); no shown code sets it to null afterwards.
     */
    private PlayerVideoViewPresenter                         mVideoViewPresenter = new PlayerVideoViewPresenter(this);
    private CustomTextureView                                mTextureView        = null;
    private PlayerAspectRatioFrameLayout                     mRoot;
    /**
     * Set back to true on a new surface, an adopted player and destroy(); the first STATE_READY
     * after that clears it, so onStart can fire at most once per such cycle.
     */
    public boolean                                           mFirstPrepare       = false;
    /**
     * Tells whether the current player already has a media source; playVideo calls prepare only
     * while this is false, and errors or surface loss clear it so the next play prepares again.
     */
    private boolean                                          mHasPrepared        = false;
    /**
     * Set when a player is adopted from a PlayParam; playVideo then replays that player's current
     * state once through onStateChanged, because states it passed earlier reached no listener of
     * this view.
     */
    private boolean                                          mPlayerNeedUpdate   = false;
    /**
     * Set by onPlayerError and cleared by playVideo; takePlayer releases a failed player instead
     * of handing it out.
     */
    private boolean                                          mPlayerError        = false;
    // Set by play(); consumed when the player first becomes ready to report onStart
    private boolean                                          mIsFirstPlay        = false;
    private Surface                                          mSurface;
    private String                                           mUrl;
    /**
     * Play intent passed to setPlayWhenReady in playVideo; tryReleasePlayer and onPlayerError
     * refresh it from the presenter before the player goes away.
     */
    private boolean                                          mShoudPlay          = false;
    private boolean                                          mSilence            = false;
    /**
     * Position in milliseconds for the next seek after playVideo; zero or less means no seek, and
     * it is reset to zero once used.
     */
    private long                                             mLastPosition;
    private SimpleExoPlayer                                  mPlayer;

    public PlayerVideoView(Context context) {
        super(context);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_video_view, this, true);
        mTextureView = (CustomTextureView) findViewById(R.id.player_video_surface_view);
        // The listener is set before anything else, since the surface may become available at any
        // point and that callback drives playVideo.
        mTextureView.setSurfaceTextureListener(textureListener);
        mRoot = (PlayerAspectRatioFrameLayout) findViewById(R.id.player_video_view_root);
        mRoot.setResizeMode(0);
        mVideoViewPresenter.bind();
    }

    /**
     * An empty URL reports an error and returns before any player is touched; attachPlayer runs
     * first so initializePlayer creates a player only when neither the PlayParam nor this view
     * already supplied one.
     */
    public void initViewData(PlayParam playParam) {
        mUrl = playParam.getVideoUrl();
        mLastPosition = playParam.getSavePosition();
        if (TextUtils.isEmpty(mUrl)) {
            PlayerListenerManager.getInstance().onError();
            return;
        }
        attachPlayer(playParam);
        initializePlayer();
    }

    private void initializePlayer() {
        // Does nothing when a player exists; a new player uses adaptive track selection driven by
        // the bandwidth meter and takes the stored silence setting.
        if (mPlayer == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);
            mPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
            mPlayer.addListener(eventListener);
            mPlayer.setVideoListener(videoListener);
            mPlayer.setVolume(mSilence? 0f : 1f);
            mVideoViewPresenter.setPlayer(mPlayer);
        }
    }

    @Override
    public void setVideoSilence(boolean silence) {
        // Stored as well as applied, so a player created later by initializePlayer starts with the
        // same volume.
        mSilence = silence;
        if (mPlayer != null) {
            mPlayer.setVolume(mSilence? 0f: 1f);
        }
    }

    /**
     * Takes ownership of the player carried by playParam; with no player there, the current one
     * and all flags stay as they are.
     */
    private void attachPlayer(PlayParam playParam) {
        SimpleExoPlayer player = (SimpleExoPlayer) playParam.takePlayer();
        if (player == null) {
            return;
        }
        if (mPlayer != null && mPlayer != player) {
            // 清除老的mPlayer的设置
            mPlayer.clearVideoListener(videoListener);
            mPlayer.removeListener(eventListener);
            mPlayer.clearVideoTextureView(mTextureView);
            // tryReleasePlayer overwrites mLastPosition and mShoudPlay with readings from the
            // outgoing player, so the values set by initViewData are saved here and restored
            // afterwards.
            long lastPosition = mLastPosition;
            boolean shouldPlay = mShoudPlay;
            tryReleasePlayer();
            mLastPosition = lastPosition;
            mShoudPlay = shouldPlay;
        }
        mPlayer = player;
        mPlayerNeedUpdate = true;
        mPlayerError = false;
        // Copied from the param so a player that was already prepared elsewhere is not prepared
        // again by playVideo.
        mHasPrepared = playParam.hasPrepared();
        mFirstPrepare = true;
        mPlayer.addListener(eventListener);
        // 设置新的mPlayer
        mPlayer.setVideoListener(videoListener);
        mVideoViewPresenter.setPlayer(mPlayer);
    }

    /**
     * Hands the player out to the caller, who then owns it. Returns null when there is no player
     * or after a player error. Either way this view drops its reference; after a player error the
     * player is released here.
     */
    public PlayParam takePlayer(PlayParam playParam) {
        if (mPlayer == null) {
            return null;
        }
        PlayParam playParam1 = null;
        // The presenter is detached first, then this view's listeners and texture, and the player
        // is paused before it leaves this view.
        mVideoViewPresenter.setPlayer(null);
        mPlayer.clearVideoListener(videoListener);
        mPlayer.removeListener(eventListener);
        mPlayer.clearVideoTextureView(mTextureView);
        mPlayer.setPlayWhenReady(false);
        if (!mPlayerError) {
            // The new PlayParam repeats the caller's metadata and saved position and adds the live
            // player and its prepared flag, so the next view's attachPlayer can skip preparing.
            playParam1 = new PlayParam.Builder(playParam.getVideoUrl())
                    .docId(playParam.getDocId())
                    .coverUrl(playParam.getCoverUrl())
                    .lastprogress(playParam.getSavePosition())
                    .coverBitmap(playParam.getCoverBitmap())
                    .name(playParam.getTitle())
                    .player(mPlayer)
                    .hasPrepared(mHasPrepared)
                    .builder();
        } else {
            mPlayer.release();
        }
        // Dropping the reference keeps later destroy() or surface teardown from releasing a player
        // that now belongs to the caller.
        mPlayer = null;
        return playParam1;
    }

    TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // A new surface means the next READY counts as a first prepare again.
            mFirstPrepare = true;
            setKeepScreenOn(true);
            mSurface = new Surface(surface);
            // Runs even if play() has not been called; the player is then bound and prepared but
            // stays paused, because mShoudPlay is false.
            playVideo();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            try {
                setKeepScreenOn(false);
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                if (mPlayer != null) {
                    mHasPrepared = false;
                    mPlayer.clearVideoListener(videoListener);
                    mPlayer.removeListener(eventListener);
                    mPlayer.clearVideoTextureView(mTextureView);
                    tryReleasePlayer();
                    mPlayerNeedUpdate = false;
                    mPlayerError = false;
                }
            } catch (Throwable throwable) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is passed to TouchListenerManager, and returning true consumes it so this
        // view keeps receiving the rest of the gesture.
        TouchListenerManager.getInstance().dispatchTouchEvent(event);
        return true;
    }

    SimpleExoPlayer.VideoListener videoListener = new SimpleExoPlayer.VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                float pixelWidthHeightRatio) {
            if (mRoot != null) {
                // Display ratio is width times pixel ratio over height, e.g. 720 × 1.4222 / 576 ≈
                // 1.78; a height of 0 falls back to 1 to avoid dividing by zero.
                float ar = (height == 0)? 1
                        : (width * pixelWidthHeightRatio) / height;
                mRoot.setAspectRatio(ar);
            }
        }

        @Override
        public void onRenderedFirstFrame() {

        }
    };

    private int mLastState = -1;
    ExoPlayer.EventListener eventListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            onStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Marks the player unprepared so the next playVideo prepares again, and saves play
            // intent and position from the presenter so a retry resumes there.
            PlayerListenerManager.getInstance().onError();
            mHasPrepared = false;
            mPlayerError = true;
            if (mVideoViewPresenter != null) {
                mShoudPlay = mVideoViewPresenter.isPlayingStatus();
                mLastPosition = mVideoViewPresenter.getCurrentPosition();
            }
        }

        @Override
        public void onPositionDiscontinuity() {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }
    };

    @Override
    public void playNext() {

    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public void restart() {
        if (mVideoViewPresenter != null) {
            mVideoViewPresenter.restart();
        }
    }

    @Override
    public void play() {
        // Marks this as a first play so onStart is reported at the next READY; without a surface,
        // the texture view's visibility is set through PlayerViewUtil and playVideo waits for
        // onSurfaceTextureAvailable.
        mIsFirstPlay = true;
        mShoudPlay = true;
        if (mSurface != null) {
            playVideo();
        } else {
            PlayerViewUtil.setViewVisibility(mTextureView, true);
        }
    }

    private void playVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            PlayerListenerManager.getInstance().onError();
            return;
        }
        // The player may be gone after surface loss or a player error path, so it is recreated
        // here on demand.
        if (mPlayer == null) {
            initializePlayer();
        }
        mPlayerError = false;
        // The surface is attached on every call because the player may be new or freshly adopted.
        mPlayer.setVideoSurface(mSurface);
        mPlayer.setPlayWhenReady(mShoudPlay);
        if (mVideoViewPresenter != null) {
            mVideoViewPresenter.muteAudioFocus(mShoudPlay);
        }
        if (!mHasPrepared) {
            MediaSource mediaSource = MediaSourceFactory.create(mUrl);
            // The flag is set before prepare, so a state callback fired during prepare already
            // sees the player as prepared.
            mHasPrepared = true;
            mPlayer.prepare(mediaSource);
        }

        if (mPlayerNeedUpdate) {
            mPlayerNeedUpdate = false;
            // An adopted player's current state is replayed with playWhenReady true whatever
            // mShoudPlay holds.
            onStateChanged(true, mPlayer.getPlaybackState());
        }

        // Seeks after prepare; e.g. a saved 15000 ms gives seekTo(15000) and then resets the
        // value, so a later playVideo does not jump back.
        seekToLastPosition();
    }

    @Override
    public void onPause() {
        if (mVideoViewPresenter != null) {
            mVideoViewPresenter.autoPause();
        }
    }

    @Override
    public void onResume() {
        if (mVideoViewPresenter != null) {
            mVideoViewPresenter.autoResume();
        }
    }

    @Override
    public void seekTo(int pos) {
        if (mVideoViewPresenter != null) {
            mVideoViewPresenter.seekTo(pos);
        }
    }

    @Override
    public long getDuration() {
        if (mVideoViewPresenter != null) {
            return mVideoViewPresenter.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mVideoViewPresenter != null) {
            return mVideoViewPresenter.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (mVideoViewPresenter != null) {
            return mVideoViewPresenter.getBufferPercentage();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mVideoViewPresenter != null) {
            return mVideoViewPresenter.isPlaying();
        }
        return false;
    }

    @Override
    public int getPlayerState() {
        if (mVideoViewPresenter != null) {
            return mVideoViewPresenter.getPlayerState();
        }
        return ExoPlayer.STATE_IDLE;
    }

    @Override
    public void playOrPause() {
        if (mVideoViewPresenter != null) {
            mVideoViewPresenter.playOrPause();
        }
    }

    @Override
    public String getVideoUrl() {
        return mUrl;
    }

    public void tempDetachWindow() {
        if (mTextureView instanceof CustomTextureView) {
            ((CustomTextureView) mTextureView).tempDetachWindow();
        }
    }

    /**
     * Called from the player listener and from playVideo. STATE_READY fires onStart only when both
     * mFirstPrepare and mIsFirstPlay are set. If READY arrives before play(), mFirstPrepare is
     * cleared anyway, so a later play() on that player reports no onStart until a new surface,
     * adoption or destroy().
     */
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        String stateString = "playWhenReady=" + playWhenReady + ", playbackState= ";
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                stateString += "idle";
                break;
            case ExoPlayer.STATE_BUFFERING:
                stateString += "buffering";
                PlayerListenerManager.getInstance().onBuffering();
                break;
            case ExoPlayer.STATE_READY:
                stateString += "ready";
                if (mFirstPrepare) {
                    mFirstPrepare = false;
                    if (mIsFirstPlay) {
                        PlayerListenerManager.getInstance().onStart();
                        mIsFirstPlay = false;
                    }
                }
                break;
            case ExoPlayer.STATE_ENDED:
                stateString += "ended";
                // At the end, position and duration are both reported as the duration with 100
                // percent progress, then completion; every state, unknown ones included, also
                // reaches onPlayerState.
                PlayerListenerManager.getInstance().onProgress(getDuration(), getDuration(), 100, getBufferPercentage());
                PlayerListenerManager.getInstance().onComplete();
                break;
            default:
                stateString += "unknown";
                break;
        }
        PlayerListenerManager.getInstance().onPlayerState(playWhenReady, playbackState);
    }

    /**
     * Unbinds the presenter and releases or parks the player, swallowing any Throwable; the two
     * flags are reset afterwards so the next play cycle reports onStart again.
     */
    public void destroy() {
        try {
            if (mVideoViewPresenter != null) {
                mVideoViewPresenter.unBind();
            }
            if (mPlayer != null) {
                mPlayer.clearVideoListener(videoListener);
                mPlayer.removeListener(eventListener);
                mPlayer.clearVideoTextureView(mTextureView);
                mHasPrepared = false;
                tryReleasePlayer();
                mPlayerNeedUpdate = false;
                mPlayerError = false;
            }
        } catch (Throwable throwable) {
        }
        mFirstPrepare = true;
        mIsFirstPlay = true;
    }

    /**
     * Play intent and position are read from the presenter while the player still exists. With
     * lazy release the player is paused and handed to SdkContext instead of released; either way
     * this view drops it.
     */
    private void tryReleasePlayer() {
        if (mPlayer == null) {
            return;
        }
        if (mVideoViewPresenter != null) {
            mShoudPlay = mVideoViewPresenter.isPlayingStatus();
            mLastPosition = mVideoViewPresenter.getCurrentPosition();
        }
        if (SdkContext.getInstance().isLazyRelease()) {
            mPlayer.setPlayWhenReady(false);
            SdkContext.getInstance().addReleasedPlayer(mPlayer);
        } else {
            mPlayer.release();
        }
        mPlayer = null;
    }

    private void seekToLastPosition() {
        // Only positive positions seek, and only when a player exists; otherwise the value waits
        // for the next call.
        if (mLastPosition > 0) {
            if (mPlayer != null) {
                mPlayer.seekTo(mLastPosition);
                mLastPosition = 0;
            }
        }
    }
}
