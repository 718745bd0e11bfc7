/*
 * Concrete controller overlay for the player. It inflates the small-screen layout, wires its
 * buttons and seek bar to the presenter inherited from PlayerControllerViewBase, and draws what
 * the presenter pushes back: play/pause icon, time labels, seek bar, bottom progress bar and
 * full-screen icon. Touches come in through the presenter's call to onGestureTouch and are
 * forwarded to a FullScreenGestureView, but only while updateControllerView has set full-screen
 * mode. That gesture view is built lazily and seeks through the presenter. Its start and finish
 * callbacks stop and re-arm the auto-hide timer around each gesture.
 */
package com.xiaomi.mirec.videoplayer.core.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.core.FullScreenGesturePlayInterface;
import com.xiaomi.mirec.videoplayer.core.FullScreenGestureStateListener;
import com.xiaomi.mirec.videoplayer.core.FullScreenGestureView;
import com.xiaomi.mirec.videoplayer.core.PlayParam;
import com.xiaomi.mirec.videoplayer.util.PlayerViewUtil;
import com.xiaomi.mirec.videoplayer.util.ViewUtils;

public class PlayerControllerView extends PlayerControllerViewBase implements FullScreenGestureStateListener {
    private static final String TAG = PlayerControllerView.class.getSimpleName();

    // 小视频视图
    private RelativeLayout mBottomTopView;
    private ImageView mPlayPauseImg;
    private SeekBar mSeekBar;
    private TextView mPlayTime;
    private TextView mPlayDuration;
    private View mBack;
    private TextView mTitle;

    // 全屏视图
    private ImageView mToFullImage;
    private RelativeLayout mToFullLayout;

    // 底部进度条
    private ProgressBar mProgressBar;

    /**
     * Last mode passed to updateControllerView; onGestureTouch ignores touches while it is false.
     */
    private boolean isFullScreen;

    public PlayerControllerView(Context context) {
        super(context);
    }

    /**
     * Panel the presenter fades in and out; it is read once in the presenter's constructor, which
     * runs after initView has found it.
     */
    @Override
    protected View getAnimationView() {
        return mBottomTopView;
    }

    @Override
    protected void initView() {
        // Called from the base constructor before this subclass's field initializers run, so the
        // fields assigned here must keep having no initializers, or they would be reset to null
        // right after.
        inflate(getContext(), R.layout.player_small_screen, this);
        mSeekBar = findViewById(R.id.player_small_screen_seekBar);
        mToFullImage = findViewById(R.id.player_change_screen_imge);
        mToFullLayout = findViewById(R.id.player_change_screen_layout);
        mPlayTime = findViewById(R.id.player_time);
        mPlayDuration = findViewById(R.id.player_duration);
        mPlayPauseImg = findViewById(R.id.movie_play_pause_image);
        mProgressBar = findViewById(R.id.player_bottom_seekBar);
        mBack = findViewById(R.id.player_back_layout);
        mTitle = findViewById(R.id.player_name);
        mBottomTopView = findViewById(R.id.bottom_top_view);
    }

    @Override
    protected void initListener() {
        mToFullLayout.setOnClickListener(mClickListener);
        mSeekBar.setOnClickListener(mClickListener);
        mPlayPauseImg.setOnClickListener(mClickListener);
        mSeekBar.setOnSeekBarChangeListener(mPresenter.getOnSeekBarChangeListener());
        mBack.setOnClickListener(mClickListener);
    }


    /**
     * No-op in this layout; setCollectState still reaches the presenter, which reschedules
     * auto-hide.
     */
    @Override
    public void setCollectImage(boolean isCollect) {

    }

    @Override
    protected void setPlayTimeContent(String timeStr, String duration) {
        mPlayTime.setText(timeStr);
        mPlayDuration.setText(duration);
    }

    @Override
    public void setSeekBar(int progress) {
        mSeekBar.setProgress(progress);
    }

    @Override
    public void setViewData(PlayParam param) {
        PlayerViewUtil.setTextContent(mTitle, param.getTitle());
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
    public void updateControllerView(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            mToFullImage.setImageResource(R.drawable.inline_to_small_screen);
        } else {
            mToFullImage.setImageResource(R.drawable.inline_to_full_screen);
        }
    }

    @Override
    public void setPlayImage(boolean isPlaying) {
        if (isPlaying) {
            mPlayPauseImg.setImageResource(R.drawable.player_pause);
        } else {
            mPlayPauseImg.setImageResource(R.drawable.player_play);
        }
    }

    @Override
    public void onGestureTouch(MotionEvent event) {
        if (!isFullScreen) {
            return;
        }

        if (mFullScreenGestureView != null) {
            mFullScreenGestureView.onTouch(event, this, mPresenter.getDuration(), mPresenter.getCurrentState());
        }
    }

    @Override
    public void updatePlayTime(String timeStr) {
        mPlayTime.setText(timeStr);
    }

    @Override
    public void setProgressBarValue(int progress, int secondaryProgress) {
        if (progress >= 0) {
            mProgressBar.setProgress(progress);
        }
        if (secondaryProgress >= 0) {
            mProgressBar.setSecondaryProgress(secondaryProgress);
        }
    }

    /**
     * Created once by initFullScreenGestureView and inserted among this view's children at
     * FULLSCREEN_GESTURE_VIEW_INDEX, filling the parent.
     */
    protected FullScreenGestureView mFullScreenGestureView;

    public static final int FULLSCREEN_GESTURE_VIEW_INDEX = 1;

    @Override
    public void initFullScreenGestureView() {
        if (mFullScreenGestureView != null) {
            return;
        }
        mFullScreenGestureView = new FullScreenGestureView(getContext(), new FullScreenGesturePlayInterface() {
            @Override
            public long getCurrentPosition() {
                return mPresenter.getCurrentPosition();
            }

            @Override
            public void seekTo(int progress) {
                mPresenter.seekTo(progress);
                // 进度条
                setSeekBar(progress);
                long position = mPresenter.getCurrentPosition();
                mPresenter.setPlayTime(position, mPresenter.getDuration());
            }

        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(mFullScreenGestureView, FULLSCREEN_GESTURE_VIEW_INDEX, layoutParams);
    }

    @Override
    public void onFullScreenGestureStart() {
        mPresenter.removeRunnable();// 触摸时停止隐藏播放按钮的runable
        ViewUtils.hideViewIfNeed(mPlayPauseImg);
    }

    @Override
    public void onFullScreenGestureFinish() {
        mPresenter.postRunnable(PlayerControllerViewPresenter.FADE_OUT);
        ViewUtils.showViewIfNeed(mPlayPauseImg);
        // 手势前底部面板可能本来就是隐藏状态的，手势finish 再刷新一次显示
        mPresenter.showControllerView();
    }
}
