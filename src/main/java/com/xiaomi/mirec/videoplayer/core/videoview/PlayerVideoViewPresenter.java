/*
 * Drives a SimpleExoPlayer for a PlayerVideoView. Play, pause, seek and restart requests become
 * playWhenReady changes, audio focus is held while playback is wanted, and each change is
 * broadcast through PlayerListenerManager. Between bind and unBind a Timer samples position,
 * duration and buffer once a second; VideoHandler then sends each sample to listeners as
 * onProgress. Three flags keep pauses caused by the view being hidden (autoPause/autoResume) apart
 * from user pauses, so the earlier state can be restored. setPlayer must run before audio focus is
 * handled, and clicks reach this presenter only while it is bound.
 */
package com.xiaomi.mirec.videoplayer.core.videoview;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerClick;
import com.xiaomi.mirec.videoplayer.util.NoLeakHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerVideoViewPresenter {
    private final static String TAG = PlayerVideoViewPresenter.class.getSimpleName();

    /**
     * Snapshot written by updateFromTimer and read by VideoHandler; progress is a percentage of
     * duration, 0 to 100.
     */
    private long currentPos;
    private long duration;
    private int bufferPercentage;
    private int progress;
    private Timer mPlayerTimer;
    private Handler mHandler; // 用于弱引用处理消息
    private boolean isUserPaused = false;    // 判断是否用户触发了暂停
    private boolean isAutoPaused = false;    // 判断是否由视图隐藏等系统因素而触发了暂停
    private boolean isPlayingStatus = true; // 视图隐藏等引起的非用户暂停时，暂存状态，以便恢复时使用
    private SimpleExoPlayer mPlayer;
    /**
     * Built in setPlayer; until then muteAudioFocus does nothing.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    private PlayerVideoView mVideoView;

    public PlayerVideoViewPresenter(PlayerVideoView mVideoView) {
        this.mHandler = new VideoHandler(this);
        this.mVideoView = mVideoView;
    }

    public void setPlayer(SimpleExoPlayer mPlayer) {
        this.mPlayer = mPlayer;
        onAudioFocusChangeListener = new AudioFocusChangeListener(mPlayer);
    }

    protected void bind() {
        // The timer is created only once per bind. The first sample comes after 100 ms, then one
        // every 1000 ms, each posted from the Timer's own thread to the main thread.
        if (mPlayerTimer == null) {
            mPlayerTimer = new Timer();
            mPlayerTimer.schedule(new PlayerTimer(this), 100, 1000);
        }

        // register keeps duplicates, so each bind needs exactly one matching unBind, or clicks are
        // handled twice.
        PlayerClickListenerManager.getInstance().register(simplePlayerClick);
    }

    /**
     * Releases audio focus, stops the sampling timer and drops queued progress messages and posted
     * updates; the pause flags are left as they are.
     */
    protected void unBind() {
        muteAudioFocus(false);
        if (mPlayerTimer != null) {
            mPlayerTimer.cancel();
            mPlayerTimer.purge();
            mPlayerTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        PlayerClickListenerManager.getInstance().unRegister(simplePlayerClick);
    }

    /**
     * timer update 回调
     */
    void updateFromTimer() {
        // Posted by the Timer thread to the handler's (main) thread. The lock keeps the four fields
        // written as one snapshot for VideoHandler.
        synchronized (this) {
            currentPos = getCurrentPosition();
            duration = getDuration();
            bufferPercentage = getBufferPercentage();
            // Reset on each sample so that a zero or negative duration (length not known yet)
            // reports 0 instead of being divided by. For example, 30000 of 120000 ms gives
            // 30000*100/120000 = 25.
            progress = 0;
            if (duration > 0) {
                progress = (int) (currentPos * 100 / duration);
            }

            sendMessage(VideoHandler.UPDATE_PLAYER_TIMER);
        }
    }

    /**
     * Removing pending messages with the same what before sending collapses a backlog into one, so
     * a busy main thread handles only the newest snapshot.
     */
    private void sendMessage(int what) {
        if (mHandler != null) {
            mHandler.removeMessages(what);
            mHandler.sendEmptyMessage(what);
        }
    }

    /**
     * 视图不可见时的自动暂停。和用户的手动暂停做区别
     */
    void autoPause() {
        // Stops a second autoPause from overwriting the saved state with false. Playing, then
        // hidden: isPlayingStatus is true. Hidden again: the call is ignored. autoResume then
        // plays again.
        if (isAutoPaused) {
            return;
        }

        isPlayingStatus = isPlaying();
        setPlayWhenReady(false);
        isAutoPaused = true;
    }

    /**
     * 视图重新回到前台，自动回复播放
     */
    void autoResume() {
        // Acts only after autoPause. A video that was already paused when hidden saved false, so
        // it stays paused.
        if (!isAutoPaused) {
            return;
        }

        setPlayWhenReady(isPlayingStatus);
        isAutoPaused = false;
    }

    public boolean isPlayingStatus() {
        return isPlayingStatus;
    }

    void resume() {
        isUserPaused = false;
        setPlayWhenReady(true);
    }

    /**
     * User-driven counterpart of autoPause; it sets isUserPaused and leaves isAutoPaused alone.
     */
    void pause() {
        isUserPaused = true;
        setPlayWhenReady(false);
    }

    /**
     * These getters read the player directly and return 0, or STATE_IDLE, when no player is set.
     */
    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    public int getPlayerState() {
        return (mPlayer != null ? mPlayer.getPlaybackState() : Player.STATE_IDLE);
    }

    /**
     * Last timer snapshot, not a fresh reading; 0 until the first sample.
     */
    public int getProgress() {
        return progress;
    }

    public int getBufferPercentage() {
        return mPlayer != null ? mPlayer.getBufferedPercentage() : 0;
    }

    private void play() {
        if (mVideoView != null) {
            mVideoView.play();
        }
    }

    /**
     * Toggles on playWhenReady. When it is set, the user pauses. Otherwise playback resumes and
     * any auto-pause is cleared, so a later autoResume does nothing.
     */
    public void playOrPause() {
        if (mPlayer == null) {
            return;
        }
        if (isPlaying()) {
            pause();
            isUserPaused = true;
        } else {
            resume();
            isAutoPaused = false;
            isUserPaused = false;
        }
    }

    /**
     * progress is a percentage. With a duration of 200000 ms, 25 seeks to 200000*25/100 = 50000
     * ms; multiplying first keeps integer precision.
     */
    public void seekTo(int progress) {
        if (mPlayer != null) {
            long position = getDuration() * progress / 100;
            mPlayer.seekTo(position);
        }
    }

    /**
     * Audio focus follows the request first. The isPlaying checks still see the old playWhenReady,
     * so onResume/onPause fire only on a real change; setting the player before them would silence
     * both callbacks.
     */
    private void setPlayWhenReady(boolean playWhenReady) {
        muteAudioFocus(playWhenReady);
        if (playWhenReady) {
            if (!isPlaying()) {
                PlayerListenerManager.getInstance().onResume();
            }
        } else {
            if (isPlaying()) {
                PlayerListenerManager.getInstance().onPause();
            }
        }
        if(mPlayer != null) mPlayer.setPlayWhenReady(playWhenReady);
    }

    /**
     * true requests lasting focus on the music stream and false abandons it. Nothing happens
     * without a context from SdkContext or a listener from setPlayer.
     */
    public void muteAudioFocus(boolean flag) {
        Context context = SdkContext.getInstance().getContext();
        if (context != null && onAudioFocusChangeListener != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (flag) {
                am.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                am.abandonAudioFocus(onAudioFocusChangeListener);
            }
        }
    }

    /**
     * Listeners get onRestart before playback is requested; the seek to 0 comes last.
     */
    public void restart() {
        PlayerListenerManager.getInstance().onRestart();
        setPlayWhenReady(true);
        seekTo(0);
    }

    /**
     * Reports playWhenReady, the intent to play, so it is also true while buffering or after the
     * end.
     */
    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.getPlayWhenReady();
        }
        return false;
    }

    /**
     * Every registered listener sees every click, so each handler acts only on its own view id.
     */
    SimplePlayerClick simplePlayerClick = new SimplePlayerClick() {
        @Override
        public void onCompleteClick(int id) {
            super.onCompleteClick(id);

            if (id == R.id.player_compete_restart) {
                restart();
            }
        }

        @Override
        public void onErrorClick(int id) {
            super.onErrorClick(id);

            if (id == R.id.player_error_retry) {
                play();
            }
        }

        @Override
        public void onNetTipClick(int id) {
            super.onNetTipClick(id);

            ArrayList<Integer> btnNetTipList = (ArrayList<Integer>) SdkContext.getInstance().getEventMap().get(1);
            if (btnNetTipList != null && !btnNetTipList.isEmpty() && btnNetTipList.contains(id)) {
                // Event map entry 1 lists the net-tip button ids. A progress of 0 means nothing
                // has played yet, so the view starts playback; otherwise the player just resumes.
                if (progress <= 0) {
                    play();
                } else {
                    setPlayWhenReady(true);
                }
            }
        }
    };

    /**
     * Only a permanent loss acts, stopping the player and sending onPause. No pause flag changes,
     * so the next playOrPause resumes.
     */
    private class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        private WeakReference<SimpleExoPlayer> simpleExoPlayerWeakReference;

        public AudioFocusChangeListener(SimpleExoPlayer player) {
            simpleExoPlayerWeakReference = new WeakReference<>(player);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (isPlaying()) {
                        PlayerListenerManager.getInstance().onPause();
                        SimpleExoPlayer player = simpleExoPlayerWeakReference.get();
                        if (player != null) {
                            player.setPlayWhenReady(false);
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
            }
        }
    }

    /**
     * Static, and holds the presenter weakly so the Timer thread doesn't keep it alive; once the
     * presenter is collected the task cancels itself.
     */
    private static class PlayerTimer extends TimerTask {
        final WeakReference<PlayerVideoViewPresenter> mPgcPlayerWeakReference;

        public PlayerTimer(PlayerVideoViewPresenter presenter) {
            mPgcPlayerWeakReference = new WeakReference<>(presenter);
        }

        @Override
        public void run() {
            PlayerVideoViewPresenter presenter = mPgcPlayerWeakReference.get();
            if (presenter != null) {
                // The player is queried on the main thread, which it belongs to.
                presenter.mHandler.post(presenter::updateFromTimer);
            } else {
                cancel();
            }
        }
    }

    private class VideoHandler extends NoLeakHandler<PlayerVideoViewPresenter> {

        public VideoHandler(PlayerVideoViewPresenter presenter) {
            super(presenter);
        }

        public static final int UPDATE_PLAYER_TIMER = 5; // 定时更新进度

        /**
         * Sends the snapshot only while playWhenReady is set and progress is below 100. For
         * example, 120000 of 120000 ms gives 100 and is skipped.
         */
        @Override
        protected void handleNoLeakMessage(Message msg, PlayerVideoViewPresenter presenter) {
            super.handleNoLeakMessage(msg, presenter);
            if (isPlaying() && progress != 100) {
                PlayerListenerManager.getInstance().onProgress(currentPos, duration, progress, bufferPercentage);
            }
        }
    }
}
