/*
 * An overlay that turns horizontal swipes into seek steps during full-screen playback, shows a
 * progress panel and seeks the presenter when the finger lifts. Each move that passes the touch
 * slop horizontally, with vertical travel under the slop, shifts a pending target by one step and
 * resets the anchor, so a long drag gives several steps. On ACTION_UP the target percentage goes
 * to seekTo; on ACTION_CANCEL it is dropped. Both hide the panel and notify the listener. Only the
 * two-argument constructor sets the presenter that seeking needs.
 */
package com.xiaomi.mirec.videoplayer.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaomi.mirec.videoplayer.R;
import com.xiaomi.mirec.videoplayer.util.ViewUtils;

public class FullScreenGestureView extends FrameLayout implements FullScreenGestureListener {
    private static final String UNKNOWN_SIZE = "00:00";
    private static final int TOTAL_PERCENT = 100;

    /**
     * One step per qualifying move, in the same units as the duration and position it is added to.
     */
    private static final int VIDEO_SEEK_STEP = 2000;
    protected View mVideoChangeProgressView;
    protected ImageView mVideoChangeProgressIcon;
    protected TextView mVideoChangeProgressCurrPro;
    protected TextView mVideoChangeProgressTotal;
    protected ProgressBar mVideoChangeProgressBar;
    private FullScreenGesturePlayInterface mVideoViewPresenter;
    private long mDuration = 0;
    private float mTouchDownX;
    private float mTouchDownY;
    private int mTouchSlop = 0;

    // 0: 无手势, 1: 拖动进度
    private int mCurrentGestureState = 0;
    /**
     * -1 means no pending target; the position is seeded from the presenter on the first step of a
     * drag.
     */
    private int mGestureSeekToPosition = -1;
    private int mGestureSeekToPercentage = -1;

    public FullScreenGestureView(Context context) {
        super(context);
        init(context);
    }

    public FullScreenGestureView(Context context, FullScreenGesturePlayInterface videoViewPresenter) {
        super(context);
        init(context);
        mVideoViewPresenter = videoViewPresenter;
    }

    private void init(Context context) {
        inflate(context, R.layout.player_gesture_view, this);
        mVideoChangeProgressView = findViewById(R.id.vp_video_change_progress_view);
        mVideoChangeProgressIcon = (ImageView) findViewById(R.id.vp_video_change_progress_icon);
        mVideoChangeProgressCurrPro = (TextView) findViewById(R.id.vp_video_change_progress_current);
        mVideoChangeProgressTotal = (TextView) findViewById(R.id.vp_video_change_progress_total);
        mVideoChangeProgressBar = (ProgressBar) findViewById(R.id.vp_video_change_progress_bar);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void onTouch(MotionEvent event, FullScreenGestureStateListener gestureStateListener, long duration, int videoState) {
        // The duration is refreshed on every event. Moves are ignored while it is 0 or less, which
        // also keeps a zero divisor out of videoSeek.
        mDuration = duration;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getRawX();
                mTouchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动事件
                    if (mDuration <= 0) {
                        break;
                    }
                    // The anchor moves to the current point after each step, so the next step
                    // needs another slop's worth of travel.
                    if (isFlingLeft(mTouchDownX, mTouchDownY, event)) {
                        //快退
                        gestureStateListener.onFullScreenGestureStart();
                        videoSeek(false);
                        mTouchDownX = event.getRawX();
                        mTouchDownY = event.getRawY();
                    } else if (isFlingRight(mTouchDownX, mTouchDownY, event)) {
                        //快进
                        gestureStateListener.onFullScreenGestureStart();
                        videoSeek(true);
                        mTouchDownX = event.getRawX();
                        mTouchDownY = event.getRawY();
                    }
                break;
            case MotionEvent.ACTION_UP:
                //完成滑动跳转到对应进度
                if (mCurrentGestureState == 1) {
                    if (mGestureSeekToPercentage != -1) {
                        mVideoViewPresenter.seekTo(mGestureSeekToPercentage);
                        mGestureSeekToPercentage = -1;
                        mGestureSeekToPosition = -1;
                        ViewUtils.hideViewIfNeed(mVideoChangeProgressView);
                        gestureStateListener.onFullScreenGestureFinish();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentGestureState == 1 && mGestureSeekToPercentage != -1) {
                    mGestureSeekToPercentage = -1;
                    mGestureSeekToPosition = -1;
                    ViewUtils.hideViewIfNeed(mVideoChangeProgressView);
                    gestureStateListener.onFullScreenGestureFinish();
                }
                break;
        }
    }

    protected void videoSeek(boolean isForward) {
        mCurrentGestureState = 1;
        if (mGestureSeekToPosition == -1) {
            // The first step of a drag starts from the live playback position; later steps build
            // on the pending target.
            mGestureSeekToPosition = (int) mVideoViewPresenter.getCurrentPosition();
        }
        if (isForward) {
            mVideoChangeProgressIcon.setImageResource(R.drawable.player_fast_forward);
            // The target is clamped to [0, duration]: with duration 60000 and target 59000, moving
            // forward gives 61000, which is not below 60000, so the target becomes 60000.
            mGestureSeekToPosition = mGestureSeekToPosition + VIDEO_SEEK_STEP < mDuration ?
                    mGestureSeekToPosition + VIDEO_SEEK_STEP : (int) mDuration;
        } else {
            mVideoChangeProgressIcon.setImageResource(R.drawable.player_fast_back);
            mGestureSeekToPosition = mGestureSeekToPosition - VIDEO_SEEK_STEP > 0 ?
                    mGestureSeekToPosition - VIDEO_SEEK_STEP : 0;
        }
        // Truncating integer percent: target 10000 of 60000 gives 1,000,000 / 60000 = 16. The bar
        // below rounds, 16.67 + 0.5 → 17, so the panel can show one point more than the seek.
        mGestureSeekToPercentage = (int) (mGestureSeekToPosition * TOTAL_PERCENT / mDuration);

        updateSeekView(
                ViewUtils.formatVideoTimeLength(mGestureSeekToPosition),
                "/" + ViewUtils.formatVideoTimeLength(mDuration),
                (int) ((mGestureSeekToPosition * 1.0f / mDuration) * TOTAL_PERCENT + 0.5f)
        );

    }

    protected void updateSeekView(String currPro, String total, int progress) {
        ViewUtils.showViewIfNeed(mVideoChangeProgressView);
        mVideoChangeProgressCurrPro.setText(currPro);
        mVideoChangeProgressTotal.setText(total);
        mVideoChangeProgressBar.setProgress(progress);
    }


    /**
     * Uses raw screen coordinates. The horizontal travel must be strictly greater than the slop
     * and the vertical strictly less, so diagonal drags step neither way.
     */
    private boolean isFlingRight(float downX, float downY, MotionEvent ev) {
        return ev.getRawX() - downX > mTouchSlop && Math.abs(ev.getRawY() - downY) < mTouchSlop;
    }

    private boolean isFlingLeft(float downX, float downY, MotionEvent ev) {
        return downX - ev.getRawX() > mTouchSlop && Math.abs(ev.getRawY() - downY) < mTouchSlop;
    }

}
