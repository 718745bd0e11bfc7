/*
 * A FrameLayout that shows a video item's poster, title and duration and hands playback to the
 * VideoPlayerManager singleton, passing itself as the view to play in. Item data arrives through
 * setVideoVoData or setVideoVoDataWithRoundPoster and must be set before playVideo(boolean)
 * variants do anything. A tap on the poster or play button notifies PlayCallback, then plays with
 * autoStart true. startNextVideoTip inflates a stub overlay on first use and fills its progress
 * bar over about two seconds with an RxJava interval; that single Disposable is disposed on
 * replay, on a restarted tip and on detach.
 */
package com.xiaomi.mirec.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.TimeUtil;
import com.xiaomi.mirec.videoplayer.core.PlayParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 封装video在列表中滑动自动播放和点击播放两种模式。
 */
public class CompositeVideoLayout extends FrameLayout {

    private TextView mDuration;
    private TextView mTitle;
    private ImageView mPoster;
    private View mPlayBtn;

    private ViewGroup mRootView;
    /**
     * Subscription driving the next-video progress bar; null whenever no countdown is running.
     */
    private Disposable subscribe;

    /**
     * Set to null once removed, so removeBackgroundGradient acts only on its first call.
     */
    private View mGradientBackground;

    private PlayCallback playCallback;

    /**
     * Null until a setVideoVoData method runs; the playVideo(boolean) variants return early while
     * it is null.
     */
    private VideoVoData videoVoData;

    /**
     * The stub and the four views below stay null until inflateNextVideoTipStub runs.
     */
    private ViewStub nextVideoTipStub;
    private View nextVideoTipLayout;
    private TextView nextVideoTv;
    private TextView replayTv;
    private ProgressBar progressBar;

    public CompositeVideoLayout(Context context) {
        this(context, null);
    }

    public CompositeVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositeVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns the root passed in, so inflate (and later
        // mRootView) is this layout itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.composite_video_layout, this, true);

        mTitle = inflate.findViewById(R.id.video_item_title);
        mPoster = inflate.findViewById(R.id.video_item_poster);
        mPlayBtn = inflate.findViewById(R.id.video_item_play_btn);
        mDuration = inflate.findViewById(R.id.video_item_duration);
        mGradientBackground = inflate.findViewById(R.id.video_item_background);
        // Default listeners; setPlayBtnClickListener and setPosterClickListener replace them,
        // after which taps no longer reach clickPlay or the callback.
        mPlayBtn.setOnClickListener(v -> {
            clickPlay();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mPoster.setOnClickListener(v -> {
            clickPlay();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRootView = (ViewGroup) inflate;
        nextVideoTipStub = findViewById(R.id.view_stub_play_next_video_tips);
    }

    /**
     * Must run at most once: a ViewStub can be inflated only once, so callers guard with a null
     * check on nextVideoTipLayout.
     */
    private void inflateNextVideoTipStub() {
        nextVideoTipLayout = nextVideoTipStub.inflate();
        nextVideoTv = findViewById(R.id.tv_next_video);
        replayTv = findViewById(R.id.tv_replay);
        progressBar = findViewById(R.id.progress_bar);
        replayTv.setOnClickListener(view -> {
            replayVideo();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 点击播放
     */
    public void clickPlay() {
        // The callback is told before playback starts, so it can react before the player takes
        // over the view.
        if (playCallback != null) {
            playCallback.onClickPlay();
        }
        playVideo(true);
    }

    public void playVideo(boolean autoStart) {
        if (videoVoData == null) {
            return;
        }

        // Resumes from the manager's cached position for this URL; a null or empty URL skips the
        // lookup and starts at 0.
        long lastProgress = 0;
        if (!TextUtils.isEmpty(videoVoData.getVideoUrl())) {
            lastProgress = VideoPlayerManager.getInstance().getCacheProgress(videoVoData.getVideoUrl());
        }
        PlayParam playParam = new PlayParam.Builder(videoVoData.getVideoUrl())
                .docId(videoVoData.getDocId())
                .coverUrl(videoVoData.getCoverUrl())
                .lastprogress(lastProgress)
                .name(videoVoData.getTitle())
                .collected(videoVoData.isCollected())
                .videoDuration(videoVoData.getDuration())
                .showTitleInSmallView(videoVoData.isShowTitleInSmallView())
                .cp(videoVoData.getCp())
                .builder();

        // getContext() is cast to Activity, so this layout must be created with an Activity
        // context or a ClassCastException is thrown.
        VideoPlayerManager.getInstance().play((Activity) getContext(), playParam, this, autoStart, null);
    }

    /**
     * Same as playVideo(boolean) but forwards streamTitle to the manager instead of null.
     */
    public void playVideo(boolean autoStart, String streamTitle) {
        if (videoVoData == null) {
            return;
        }

        long lastProgress = 0;
        if (!TextUtils.isEmpty(videoVoData.getVideoUrl())) {
            lastProgress = VideoPlayerManager.getInstance().getCacheProgress(videoVoData.getVideoUrl());
        }
        PlayParam playParam = new PlayParam.Builder(videoVoData.getVideoUrl())
                .docId(videoVoData.getDocId())
                .coverUrl(videoVoData.getCoverUrl())
                .lastprogress(lastProgress)
                .name(videoVoData.getTitle())
                .collected(videoVoData.isCollected())
                .videoDuration(videoVoData.getDuration())
                .showTitleInSmallView(videoVoData.isShowTitleInSmallView())
                .cp(videoVoData.getCp())
                .builder();

        VideoPlayerManager.getInstance().play((Activity) getContext(), playParam, this, autoStart, streamTitle);
    }

    /**
     * 播放按钮注册监听
     *
     * @param clickListener
     */
    public void setPlayBtnClickListener(OnClickListener clickListener) {
        if (mPlayBtn != null) {
            mPlayBtn.setOnClickListener(clickListener);
        }
    }

    /**
     * 封面图注册监听
     *
     * @param clickListener
     */
    public void setPosterClickListener(OnClickListener clickListener) {
        if (mPoster != null) {
            mPoster.setOnClickListener(clickListener);
        }
    }

    public void setPlayCallback(PlayCallback playCallback){
        this.playCallback = playCallback;
    }

    public PlayCallback getPlayCallback(){
        return playCallback;
    }

    /**
     * 设置标题可见性
     */
    public void setTitleVisibility(int visibility) {
        // Compares first so an unchanged visibility does not trigger another setVisibility call.
        if (mTitle.getVisibility() != visibility) {
            mTitle.setVisibility(visibility);
        }
    }

    /**
     * 设置播放按钮可见性
     */
    public void setPlayButtonVisibility(int visibility) {
        if (mPlayBtn != null) {
            mPlayBtn.setVisibility(visibility);
        }
    }

    /**
     * 去掉背景渐变色
     */
    public void removeBackgroundGradient() {
        if (mRootView != null && mGradientBackground != null) {
            // mRootView is this layout, so the gradient view is detached from it for good.
            mRootView.removeView(mGradientBackground);
            mGradientBackground = null;
        }
    }

    /**
     * videoVoData must be non-null, since its getters are called right away; the default cover
     * drawable shows until Glide loads the cover.
     */
    public void setVideoVoData(VideoVoData videoVoData) {
        this.videoVoData = videoVoData;
        mDuration.setText(TimeUtil.formatTime(videoVoData.getDuration()));
        mTitle.setText(videoVoData.getTitle());
        mTitle.setVisibility(videoVoData.isShowTitleInSmallView() ? View.VISIBLE : View.GONE);
        Glide.with(getContext())
                .load(videoVoData.getCoverUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.news_cover_default_big))
                .into(mPoster);
    }

    public boolean hasVideoVoData() {
        return videoVoData != null;
    }


    /**
     * Restarts the current video, hides the tip overlay, tells the callback, then stops the
     * countdown so it no longer moves the progress bar.
     */
    private void replayVideo() {
        VideoPlayerManager.getInstance().restart();
        if (nextVideoTipLayout != null) {
            nextVideoTipLayout.setVisibility(View.GONE);
        }
        if (playCallback != null) {
            playCallback.onReplay();
        }
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    /**
     * 自己设置圆角封面图片
     *
     * @param videoVoData
     * @param roundCornerResId
     */
    public void setVideoVoDataWithRoundPoster(VideoVoData videoVoData, final int roundCornerResId) {
        // Same as setVideoVoData except the caller's drawable is the placeholder while the cover
        // loads.
        this.videoVoData = videoVoData;
        mDuration.setText(TimeUtil.formatTime(videoVoData.getDuration()));
        mTitle.setText(videoVoData.getTitle());
        mTitle.setVisibility(videoVoData.isShowTitleInSmallView() ? View.VISIBLE : View.GONE);
        Glide.with(getContext())
                .load(videoVoData.getCoverUrl())
                .apply(RequestOptions.placeholderOf(roundCornerResId))
                .into(mPoster);
    }

    /**
     * Fills the views from param without storing videoVoData, so hasVideoVoData is unaffected;
     * playback is requested with autoStart false and no placeholder is set.
     */
    public void playVideo(PlayParam param) {
        mDuration.setText(TimeUtil.formatTime(param.getVideoDuration()));
        mTitle.setText(param.getTitle());
        mTitle.setVisibility(param.isShowTitleInSmallView() ? View.VISIBLE : View.GONE);
        Glide.with(getContext())
                .load(param.getCoverUrl())
                .into(mPoster);
        VideoPlayerManager.getInstance().play((Activity) getContext(), param, this, false, null);
    }

    public void startNextVideoTip(String nextVideoTitle) {
        // 左右丢视频黑色画面
        mPoster.bringToFront();
        if (nextVideoTipLayout == null) {
            inflateNextVideoTipStub();
        }
        nextVideoTipLayout.setVisibility(View.VISIBLE);
        // Raised after the poster so the tip overlay sits on top of it.
        nextVideoTipLayout.bringToFront();
        // 播放下一个视频
        nextVideoTv.setText(nextVideoTitle);
        progressBar.setProgress(0);

        // Disposes any earlier countdown so two timers never drive the bar at once.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        // interval emits 0, 1, 2 and so on every 50 ms starting after 50 ms; map turns each index
        // into elapsed milliseconds, e.g. index 3 becomes 150.
        subscribe = Observable.interval(50L, 50L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(index -> index * 50L)
                .subscribe(timeTick -> {
                    // The emission with tick 2000 (about 2050 ms in) ends the countdown, but the
                    // setProgress below still runs for that tick.
                    if (timeTick >= 2000) {
                        if (subscribe != null) {
                            subscribe.dispose();
                            subscribe = null;
                        }
                    }
                    // Shifts by one tick so the bar is ahead of elapsed time: tick 0 gives
                    // (0+50)*100/2000 = 2, tick 950 gives 50, tick 1950 gives 100.
                    progressBar.setProgress((int) ((timeTick + 50) * 100 / (2 * 1000)));

                }, throwable -> throwable.printStackTrace());
    }

    public void setNextVideoTipShow(boolean show) {
        if (show) {
            if (nextVideoTipLayout == null) {
                inflateNextVideoTipStub();
            }
            nextVideoTipLayout.setVisibility(View.VISIBLE);
        } else {
            if (nextVideoTipLayout != null) {
                nextVideoTipLayout.setVisibility(View.GONE);
            }
        }

        // Moving the poster to index 0 puts it behind the other children, undoing the bringToFront
        // in startNextVideoTip.
        if (!show) {
            ViewGroup parent = (ViewGroup) mPoster.getParent();
            if (parent != null) {
                parent.removeView(mPoster);
                parent.addView(mPoster, 0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the interval so it no longer updates views once this layout is off screen.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * This class calls onClickPlay from clickPlay and onReplay from the replay tap.
     */
    public interface PlayCallback {
        void onClickPlay();

        void onComplete();

        void onReplay();
    }

    /**
     * Empty implementations, so callers override only the callbacks they need.
     */
    public static class PlayCallBackAdapter implements PlayCallback {

        @Override
        public void onClickPlay() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onReplay() {

        }
    }
}
