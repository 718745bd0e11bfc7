/*
 * Implements the inline video controller. It inflates the small-screen layout, wires the
 * play/pause, seek, fullscreen, sound and back controls to the presenter held by the base class,
 * and redraws icons, times and progress when the presenter calls back. initView must run before
 * initListener, because listeners are set on the views it finds. The mute flag lives in CommonPref
 * and is mirrored to the sound icon, both from taps and from volume changes whose listener is
 * registered only while the view is attached. Fullscreen swipes go to a lazily added
 * FullScreenGestureView, which reports back through this class's gesture start and finish
 * callbacks.
 */
package com.xiaomi.mirec.video.custom_view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.VolumeUtil;
import com.xiaomi.mirec.videoplayer.core.FullScreenGesturePlayInterface;
import com.xiaomi.mirec.videoplayer.core.FullScreenGestureStateListener;
import com.xiaomi.mirec.videoplayer.core.FullScreenGestureView;
import com.xiaomi.mirec.videoplayer.core.PlayParam;
import com.xiaomi.mirec.videoplayer.core.controller.PlayerControllerViewBase;
import com.xiaomi.mirec.videoplayer.util.PlayerViewUtil;
import com.xiaomi.mirec.videoplayer.util.ViewUtils;

public class CustomPlayerControllerView extends PlayerControllerViewBase implements FullScreenGestureStateListener {
    private static final String TAG = CustomPlayerControllerView.class.getSimpleName();
    /**
     * Index passed to addView for the gesture overlay, so it is placed after the first existing
     * child in drawing order.
     */
    public static final int FULLSCREEN_GESTURE_VIEW_INDEX = 1;

    /**
     * Last value given to updateControllerView; onGestureTouch ignores touches unless it is true.
     */
    private boolean isFullScreen;
    private ImageView mPlayPauseImg;
    private SeekBar mSeekBar;
    protected ImageView mSoundSwitch;
    private RelativeLayout mToFullLayout;
    private ImageView mToFullImage;
    private TextView mPlayTime;
    private TextView mPlayDuration;
    protected FullScreenGestureView mFullScreenGestureView;

    protected ProgressBar mProgressBar;
    private View mBack;
    private TextView mTitle;
    private RelativeLayout mBottomTopView;

    private VolumeUtil.VolumeChangeListener mVolumeChangeListener;
    /**
     * Remembered from setViewData so that leaving fullscreen restores the title visibility the
     * play parameters asked for.
     */
    private boolean showTitleInSmallView;

    public CustomPlayerControllerView(Context context) {
        super(context);
    }

    @Override
    protected View getAnimationView() {
        return mBottomTopView;
    }

    @Override
    protected void initView() {
        inflate(getContext(), R.layout.custom_player_small_screen, this);
        mSeekBar = (SeekBar) findViewById(R.id.player_small_screen_seekBar);
        mToFullImage = (ImageView) findViewById(R.id.player_change_screen_imge);
        mToFullLayout = (RelativeLayout) findViewById(R.id.player_change_screen_layout);
        mPlayTime = (TextView) findViewById(R.id.player_time);
        mPlayDuration = (TextView) findViewById(R.id.player_duration);
        mPlayPauseImg = (ImageView) findViewById(R.id.movie_play_pause_image);
        mProgressBar = findViewById(R.id.player_bottom_seekBar);
        mSoundSwitch = findViewById(R.id.iv_video_sound_switch);
        // The icon starts from the saved preference, not from the current system volume.
        setSoundState(CommonPref.isVideoSilence());
        mBack = findViewById(R.id.img_player_back);
        mTitle = findViewById(R.id.player_name);
        mBottomTopView = (RelativeLayout) findViewById(R.id.bottom_top_view);
        // Hidden while inline; only updateControllerView shows it, in fullscreen.
        mBack.setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        mToFullLayout.setOnClickListener(mClickListener);
        mSeekBar.setOnClickListener(mClickListener);
        mPlayPauseImg.setOnClickListener(mClickListener);
        // Toggles the saved mute flag and updates the icon, the preference and the player
        // together, then posts the presenter's runnable with a 3000 ms delay, as
        // onFullScreenGestureFinish also does.
        mSoundSwitch.setOnClickListener(view -> {
            boolean isSilence = CommonPref.isVideoSilence();
            setSoundState(!isSilence);
            CommonPref.setVideoSilence(!isSilence);
            mPresenter.setPlayerSilence(!isSilence);
            mPresenter.postRunnable(3000);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mSeekBar.setOnSeekBarChangeListener(mPresenter.getOnSeekBarChangeListener());

        mBack.setOnClickListener(v -> {
            // Only an Activity context can be sent back; otherwise the click is just tracked.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Created here but registered in onAttachedToWindow. Volume 0 shows the silence icon and
        // any other value shows the sound icon; only the icon changes, not CommonPref.
        mVolumeChangeListener = volumeInfo -> {
            int curVolume = volumeInfo.getVolume();
            setSoundState(curVolume == 0);
        };
    }

    private void setSoundState(boolean isSilence) {
        if (isSilence) {
            mSoundSwitch.setImageResource(R.drawable.ic_video_silence);
        } else {
            mSoundSwitch.setImageResource(R.drawable.ic_video_sound);
        }
    }

    @Override
    protected void setPlayTimeContent(String time, String duration) {
        mPlayTime.setText(time);
        mPlayDuration.setText(duration);
    }

    @Override
    public void setSeekBar(int value) {
        mSeekBar.setProgress(value);
    }

    @Override
    public void setViewData(PlayParam param) {
        PlayerViewUtil.setTextContent(mTitle, param.getTitle());
        // Stored so updateControllerView can restore this choice when returning from fullscreen.
        showTitleInSmallView = param.isShowTitleInSmallView();
        mTitle.setVisibility(showTitleInSmallView ? VISIBLE : GONE);
    }

    @Override
    public void setCollectImage(boolean collected) {
    }

    @Override
    public void showBottomProgressBar() {
        PlayerViewUtil.setViewVisibility(mProgressBar, true);
    }

    @Override
    public void hideBottomProgressBar() {
        PlayerViewUtil.setViewVisibility(mProgressBar, false);
    }

    @Override
    public void initFullScreenGestureView() {
        // The overlay is created and added at most once per controller.
        if (mFullScreenGestureView != null) {
            return;
        }
        mFullScreenGestureView = new FullScreenGestureView(getContext(), new FullScreenGesturePlayInterface() {
            @Override
            public long getCurrentPosition() {
                return mPresenter.getCurrentPosition();
            }

            // Seek path for swipe gestures: seeks the player, moves the seek bar to the same
            // value, then has the presenter refresh the time text from the new position and
            // duration.
            @Override
            public void seekTo(int value) {
                mPresenter.seekTo(value);
                setSeekBar(value);
                mPresenter.setPlayTime(mPresenter.getCurrentPosition(), mPresenter.getDuration());
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mFullScreenGestureView, FULLSCREEN_GESTURE_VIEW_INDEX, lp);
    }

    @Override
    public void updateControllerView(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            mToFullImage.setImageResource(R.drawable.custom_inline_to_small_screen);
            mBack.setVisibility(VISIBLE);
            mTitle.setVisibility(VISIBLE);
            // Mutates the existing layout params in place, giving the title a 21 dp top margin in
            // fullscreen against 13 dp inline.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            params.setMargins(params.leftMargin, DisplayUtil.dip2px(21), params.rightMargin, params.bottomMargin);
        } else {
            mToFullImage.setImageResource(R.drawable.custom_inline_to_full_screen);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            params.setMargins(params.leftMargin, DisplayUtil.dip2px(13), params.rightMargin, params.bottomMargin);
            mBack.setVisibility(GONE);
            // Fullscreen always shows the title; inline falls back to the flag saved by
            // setViewData.
            mTitle.setVisibility(showTitleInSmallView ? VISIBLE : GONE);
        }
    }

    @Override
    public void setPlayImage(boolean isPlay) {
        if (isPlay) {
            mPlayPauseImg.setImageResource(R.drawable.custom_player_pause);
        } else {
            mPlayPauseImg.setImageResource(R.drawable.custom_player_play);
        }
    }

    @Override
    public void onGestureTouch(MotionEvent event) {
        // Inline touches are dropped. In fullscreen they go to the overlay with the duration and
        // player state, but only once initFullScreenGestureView has created it.
        if (!isFullScreen) {
            return;
        }
        if (mFullScreenGestureView != null) {
            mFullScreenGestureView.onTouch(event, this, mPresenter.getDuration(), mPresenter.getCurrentState());
        }
    }

    @Override
    public void updatePlayTime(String text) {
        mPlayTime.setText(text);
    }

    @Override
    public void setProgressBarValue(int curValue, int bufferValue) {
        // A negative value leaves that bar unchanged, so callers can update one side alone; for
        // example (-1, 40) sets the buffer to 40 and keeps the current progress.
        if (curValue >= 0) {
            mProgressBar.setProgress(curValue);
        }
        if (bufferValue >= 0) {
            mProgressBar.setSecondaryProgress(bufferValue);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Paired with the unregister in onDetachedFromWindow, so the listener is held only while
        // the view is attached to a window.
        VolumeUtil.registerVolumeChangeListener(mVolumeChangeListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        VolumeUtil.unregisterVolumeChangeListener(mVolumeChangeListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFullScreenGestureStart() {
        // Cancels the presenter's pending runnable for the length of the gesture and hides the
        // play/pause icon.
        mPresenter.removeRunnable();
        ViewUtils.hideViewIfNeed(mPlayPauseImg);
    }

    @Override
    public void onFullScreenGestureFinish() {
        // Re-posts with a 3000 ms delay the runnable cancelled at gesture start, restores the
        // play/pause icon and asks the presenter to show the controller.
        mPresenter.postRunnable(3000);
        ViewUtils.showViewIfNeed(mPlayPauseImg);
        mPresenter.showControllerView();
    }
}
