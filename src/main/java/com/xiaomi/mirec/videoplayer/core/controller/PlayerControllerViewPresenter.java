/*
 * Drives the controller overlay by reacting to player events, seek bar drags and touches, and
 * deciding when the control panel from getAnimationView is shown, faded or hidden. Events come
 * through simplePlayerListener and touchListener. bind registers these with PlayerListenerManager
 * and TouchListenerManager, and unBind removes them. A single mRunnable, posted on the controller
 * view, hides the panel after FADE_OUT milliseconds. postRunnable arms it only while the player is
 * playing, and removeRunnable cancels it, so pauses, drags and gestures keep the panel up. mPlayer
 * stays null until setPlayer, and until then the player getters return -1.
 */
package com.xiaomi.mirec.videoplayer.core.controller;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.videoplayer.FullScreenController;
import com.xiaomi.mirec.videoplayer.PlayerViewAnimation;
import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.base.BasePresenter;
import com.xiaomi.mirec.videoplayer.core.IPlayerControl;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerListener;
import com.xiaomi.mirec.videoplayer.listener.TouchListenerManager;
import com.xiaomi.mirec.videoplayer.util.PlayerViewUtil;
import com.xiaomi.mirec.videoplayer.util.TimeUtil;

public class PlayerControllerViewPresenter extends BasePresenter {
    private PlayerControllerViewBase mControllerView;
    /**
     * Auto-hide delay in milliseconds, i.e. three seconds.
     */
    public static final int FADE_OUT = 3 * 1000;
    private IPlayerControl mPlayer;
    private PlayerViewAnimation mPlayerViewAnimation = new PlayerViewAnimation();
    /**
     * Taken once from the view in the constructor; the view must already have found it in
     * initView.
     */
    private View mBottomTopView;
    private FullScreenController mFullScreenController;
    /**
     * Last duration passed to setPlayTime, used to turn seek bar progress into a time while
     * dragging; it stays 0 until the first setPlayTime.
     */
    private long duration;
    /**
     * Set while the user moves the seek bar, so player progress updates don't overwrite the bar or
     * the time labels.
     */
    private boolean isDragSeekBar = false;

    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            hideControllerView();
        }
    };

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isDragSeekBar = false;
            seekTo(seekBar);
            postRunnable(FADE_OUT);
            seekBar.setThumb(mControllerView.getResources().getDrawable(R.drawable.progress_thumb));
            PlayerListenerManager.getInstance().onStopTrackingTouch(seekBar);
            //神策埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seekBar.setThumb(mControllerView.getResources().getDrawable(R.drawable.progress_thumb_checed));
            removeRunnable();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (duration > 0 && fromUser) {
                updatePlayTime(progress * duration / 100);
            }
            isDragSeekBar = fromUser;
            PlayerListenerManager.getInstance().onSeekBarChanged(seekBar, progress, fromUser);
        }
    };

    SimplePlayerListener simplePlayerListener = new SimplePlayerListener() {
        @Override
        public void onStart() {
            super.onStart();
            setPlayImage(true);
        }

        @Override
        public void onBuffering() {
            super.onBuffering();
            if (!mPlayer.isPlaying()){
                return;
            }
            hideControllerViewWithNoAnimation();
        }

        @Override
        public void onProgress(long progress, long duration, int seekBarProgress, int seekBarSecondaryProgress) {
            super.onProgress(progress, duration, seekBarProgress, seekBarSecondaryProgress);
            mControllerView.setProgressBarValue(seekBarProgress, seekBarSecondaryProgress);
            if (!isDragSeekBar) {
                //seekbar 未处于拖动状态
                setPlayTime(progress, duration);
                mControllerView.setSeekBar(seekBarProgress);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            setPlayImage(false);
            removeRunnable();
        }

        @Override
        public void onResume() {
            super.onResume();
            setPlayImage(true);
            postRunnable(FADE_OUT);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            hideControllerViewWithNoAnimation();
        }

        @Override
        public void onMobileNet() {
            super.onMobileNet();
            hideControllerViewWithNoAnimation();
        }

        @Override
        public void onError() {
            super.onError();
            hideControllerViewWithNoAnimation();
        }
    };

    TouchListenerManager.TouchListener touchListener = new TouchListenerManager.TouchListener() {
        @Override
        public void onEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mBottomTopView.getVisibility() == View.VISIBLE) {
                    hideControllerView();
                } else {
                    showControllerView();
                }
            }
            mControllerView.onGestureTouch(event);
        }
    };

    /**
     * Called from the base view's constructor after initView, so getAnimationView already returns
     * the found panel.
     */
    public PlayerControllerViewPresenter(PlayerControllerViewBase playerControllerView) {
        mControllerView = playerControllerView;
        mBottomTopView = mControllerView.getAnimationView();
    }

    public void seekTo(SeekBar seekBar) {
        // Passes the bar's raw progress to the player, in the same units as the gesture
        // seekTo(int).
        if (mPlayer != null) {
            mPlayer.seekTo(seekBar.getProgress());
        }
    }

    public void seekTo(int progress) {
        if (mPlayer != null) {
            mPlayer.seekTo(progress);
        }
    }

    /**
     * -1 means no player has been set yet.
     */
    public long getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return -1L;
    }

    public long getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return -1L;
    }

    public int getCurrentState() {
        if (mPlayer != null) {
            return mPlayer.getPlayerState();
        }
        return -1;
    }

    public void setPlayTime(long position, long duration) {
        // Stores the duration for drag previews; an exception from formatting or the view only
        // skips this update.
        try {
            this.duration = duration;
            String timeStr = TimeUtil.getFormatTimeStr(position);
            String durationStr = TimeUtil.getFormatTimeStr(duration);
            mControllerView.setPlayTimeContent(timeStr, durationStr);
        } catch (Exception e) {
        }
    }

    public void onClickView(View v) {
        // Dispatches by view id. The back button leaves full screen when a controller reports full
        // screen, and otherwise reports a back click to listeners.
        int i = v.getId();
        if (i == R.id.player_change_screen_layout) {
            changeScreen();

        } else if (i == R.id.movie_play_pause_image) {
            clickPlayImage();
        } else if (i == R.id.player_back_layout) {
            if (mFullScreenController != null && mFullScreenController.isFullScreen()) {
                mFullScreenController.fullScreenChange();
            } else {
                PlayerClickListenerManager.getInstance().onBackClick();
            }
        }
    }

    /**
     * Forwarded from the view's dispatchTouchEvent on every press.
     */
    public void onControllerViewClick(){
        PlayerClickListenerManager.getInstance().onControllerViewClick();
    }

    /**
     * The screen switch is left to registered click listeners; here only the fade-out is re-armed.
     */
    private void changeScreen() {
        PlayerClickListenerManager.getInstance().onChangeScreenClick();
        postRunnable(FADE_OUT);
    }

    public void setFullScreenController(FullScreenController fullScreenController) {
        mFullScreenController = fullScreenController;
    }


    public void setCollectImage(boolean isCollect) {
        mControllerView.setCollectImage(isCollect);
        postRunnable(FADE_OUT);
    }

    private void clickPlayImage() {
        // Toggles playback, then re-arms the fade-out; postRunnable checks isPlaying after the
        // toggle has run.
        if (mPlayer != null) {
            mPlayer.playOrPause();
        }
        postRunnable(FADE_OUT);

    }

    public void setPlayer(IPlayerControl player) {
        mPlayer = player;
    }

    public void setPlayerSilence(boolean isSilence) {
        if (mPlayer != null) {
            mPlayer.setVideoSilence(isSilence);
        }
    }

    public void setPlayImage(boolean isPlaying) {
        mControllerView.setPlayImage(isPlaying);
    }

    /**
     * Fades the panel in, hides the bottom bar, schedules the fade-out and tells listeners the
     * overlay is visible.
     */
    public void showControllerView() {
        mPlayerViewAnimation.setViewVisibilityWithAlpha(new View[]{mBottomTopView}, true);
        mControllerView.hideBottomProgressBar();
        postRunnable(FADE_OUT);
        PlayerListenerManager.getInstance().onCoverViewVisibilityChanged(true);
    }

    /**
     * Reverse of showControllerView, without scheduling anything.
     */
    public void hideControllerView() {
        mPlayerViewAnimation.setViewVisibilityWithAlpha(new View[]{mBottomTopView}, false);
        mControllerView.showBottomProgressBar();
        PlayerListenerManager.getInstance().onCoverViewVisibilityChanged(false);
    }

    /**
     * Hides the panel at once and notifies listeners; unlike hideControllerView, it leaves the
     * bottom progress bar and any pending fade-out untouched.
     */
    private void hideControllerViewWithNoAnimation() {
        PlayerViewUtil.setViewVisibility(mBottomTopView,false);
        PlayerListenerManager.getInstance().onCoverViewVisibilityChanged(false);
    }

    public void postRunnable(int time) {
        // Without a player, or while not playing, nothing is scheduled. Removing first keeps at
        // most one pending hide, so repeated calls push the deadline back rather than stacking.
        if (mPlayer == null || !mPlayer.isPlaying()) {
            return;
        }
        if (mControllerView != null) {
            removeRunnable();
            mControllerView.postDelayed(mRunnable, time);
        }
    }

    public void removeRunnable() {
        if (mControllerView != null) {
            mControllerView.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void bind() {
        TouchListenerManager.getInstance().registerTouchListener(touchListener);
        PlayerListenerManager.getInstance().register(simplePlayerListener);
    }

    @Override
    protected void unBind() {
        TouchListenerManager.getInstance().unRegisterTouchListener(touchListener);
        PlayerListenerManager.getInstance().unRegister(simplePlayerListener);
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return mOnSeekBarChangeListener;
    }

    /**
     * Updates only the current-time label, leaving duration and the stored value unchanged.
     */
    public void updatePlayTime(long progress) {
        try {
            String timeStr = TimeUtil.getFormatTimeStr(progress);
            mControllerView.updatePlayTime(timeStr);
        } catch (Exception e) {
        }
    }
}
