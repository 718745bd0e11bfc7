/*
 * Keeps one shared video player for the app and moves it between screens. play() releases any
 * existing player, builds a new PlayerViewImpl in the caller's container, or straight in full
 * screen if the manager is already full screen, and attaches a per-play VideoTask that forwards
 * playback events to statistics. Full-screen switching moves the same view between its remembered
 * container (originParent) and the activity's content root, then tells registered listeners.
 * releaseCurrentPlayer caches the playback position by URL before destroying the view, and
 * getCacheProgress hands that position back once.
 */
package com.xiaomi.mirec.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.xiaomi.mirec.activity.VideoDetailActivity;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.settings.NewsSettings;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.video.custom_view.CustomNetStrategy;
import com.xiaomi.mirec.video.custom_view.CustomPlayerComplete;
import com.xiaomi.mirec.video.custom_view.CustomPlayerControllerView;
import com.xiaomi.mirec.video.custom_view.CustomPlayerError;
import com.xiaomi.mirec.video.custom_view.CustomPlayerNetTip;
import com.xiaomi.mirec.video.custom_view.PlayerFirstLoading;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.core.PlayParam;
import com.xiaomi.mirec.videoplayer.core.playerview.PlayerViewImpl;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerClick;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Singleton reached through getInstance; every field below describes the one current player.
 */
public class VideoPlayerManager {
    private PlayerViewImpl playerView;
    /**
     * Resume positions keyed by video URL; it holds at most 20 entries and evicts the least
     * recently used.
     */
    private LruCache<String, Long> lastPositionCache = new LruCache<>(20);
    /**
     * Container to return to on leaving full screen. toFullScreen and play() set it, and
     * toSmallScreen and releaseCurrentPlayer clear it.
     */
    private ViewGroup originParent;
    /**
     * Statistics listener for the current play; it is replaced on each play() and unregistered on
     * release.
     */
    private VideoTask videoTask;
    /**
     * Snapshot taken by saveCurrentPlayStatus and handed out only once by getLastPlayParam.
     */
    private PlayParam lastPlayParam;
    private Activity activity;
    private boolean isFullScreen = false;
    /**
     * Created lazily on the first registration, so it stays null until a listener is added.
     */
    private List<OnFullScreenChangeListener> onFullScreenChangeListenerList;

    /**
     * Registered once with the shared click manager. The screen button toggles between full and
     * small screen and does nothing after release has cleared the activity.
     */
    private SimplePlayerClick simplePlayerClick = new SimplePlayerClick() {

        @Override
        public void onChangeScreenClick() {
            if (activity == null) {
                return;
            }
            if (!isFullScreen()) {
                toFullScreen();
            } else {
                toSmallScreen();
            }
        }


        @Override
        public void onNetTipClick(int type) {
            // Only when this setting reads 0 does a tap on the network tip set the process-wide
            // static flag in CustomNetStrategy; other values leave the flag untouched.
            if (NewsSettings.getNoWifiVideoAlertInt() == 0) {
                CustomNetStrategy.hasAlerted = true;
            }
        }

        @Override
        public void onCompleteClick(int type) {

        }
    };

    private SimplePlayerListener simplePlayerListener = new SimplePlayerListener() {
        @Override
        public void onComplete() {
            // Auto-play counts as on when the switch was never stored, because the default is
            // true. On Wi-Fi with the switch on, complete() lets the hosting CompositeVideoLayout
            // react. In every other case the player only drops back from full screen.
            boolean toToast = false;
            if (NetworkUtil.getNetworkType() == NetworkUtil.NETWORK_WIFI && CommonPref.getBoolean("wifi_auto_play_switch_status", true)) {
                toToast = true;
            }
            if (!toToast) {
                if (isFullScreen()) {
                    toSmallScreen();
                }
            } else {
                complete();
            }
        }
    };

    // 4 and 5 are the activity states on which the player is released
    private ApplicationStatus.ActivityStateListener activityStateListener = (activity, newState) -> {
        // Both states go through releaseVideo, which leaves full screen first so orientation and
        // system bars are restored before the view is destroyed.
        if (newState == 4) {
            releaseVideo();
        } else if (newState == 5) {
            releaseVideo();
        }
    };

    /**
     * The custom views and net strategy are registered by class name. The constructor runs once
     * through Holder, so these registrations and both listener registrations happen once.
     */
    private VideoPlayerManager() {
        /**
         * 注册各类view
         */
        SdkContext.getInstance().registerControllerView(CustomPlayerControllerView.class.getName());
        SdkContext.getInstance().registerComplete(CustomPlayerComplete.class.getName());
        SdkContext.getInstance().registerFirstLoadingView(PlayerFirstLoading.class.getName());
        SdkContext.getInstance().registerErrorView(CustomPlayerError.class.getName());
        SdkContext.getInstance().registerNetTipView(CustomPlayerNetTip.class.getName());
        SdkContext.getInstance().registerNetStrategy(CustomNetStrategy.class.getName());

        // player listener
        PlayerListenerManager.getInstance().register(simplePlayerListener);

        PlayerClickListenerManager.getInstance().register(simplePlayerClick);
    }

    public static VideoPlayerManager getInstance() {
        return Holder.instance;
    }


    /**
     * 播放视频
     *
     * @param userClick true: 由用户点击播放，统计都算主动播放
     *                  false：页面切换等自动播放
     */
    public void play(Activity activity, PlayParam playParam, ViewGroup viewGroup, boolean userClick, String reviewId) {
        // Only one player exists at a time: the previous one has its position cached, is detached
        // and destroyed before a new view is made.
        if (playerView != null) {
            releaseCurrentPlayer();
        }
        this.activity = activity;
        playerView = new PlayerViewImpl(activity);
        // Ties release to this activity's lifecycle; releaseCurrentPlayer unregisters the listener
        // again.
        ApplicationStatus.registerStateListenerForActivity(activityStateListener, activity);
        playerView.setBackgroundColor(Color.BLACK);
        // isFullScreen survives releaseCurrentPlayer, so a new play can start in full screen.
        // originParent is assigned after toFullScreen because toFullScreen copies it from the
        // fresh view's parent, which is still null.
        if (isFullScreen) {
            toFullScreen();
            originParent = viewGroup;
        } else {
            viewGroup.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // After playback starts, the collect icon comes from the param and the mute state from the
        // stored preference.
        playerView.play(playParam);
        playerView.setCollectImage(playParam.isCollected());
        playerView.setVideoSilence(CommonPref.isVideoSilence());
        // Statistics are on by default; only a VideoDetailActivity can turn off event reporting or
        // session reporting.
        boolean shouldDot = true;
        boolean shouldDotSession = true;
        if (activity instanceof VideoDetailActivity) {
            VideoDetailActivity videoDetailActivity = (VideoDetailActivity) activity;
            shouldDot = videoDetailActivity.shouldDot();
            shouldDotSession = videoDetailActivity.shouldDotSession();
        }
        // The saved position becomes VideoTask's starting lastPosition, so watched time is
        // measured from where playback resumes rather than from 0.
        videoTask = new VideoTask(activity, playParam.getDocId(), playParam.getVideoUrl(), reviewId, playParam.getSavePosition(), shouldDot, shouldDotSession, userClick);
        PlayerListenerManager.getInstance().register(videoTask);
    }

    public void updateCollect(boolean isCollect, String url) {
        if (playerView == null) {
            return;
        }
        // Objects.equals accepts null on either side; the icon changes only if the given URL is
        // the one playing.
        if (Objects.equals(playerView.getVideoUrl(), url)) {
            playerView.setCollectImage(isCollect);
        }
    }

    public void setVideoSilence(boolean isSilence) {
        // Muting applies only while the view is attached to a container.
        if (playerView != null && playerView.getParent() != null) {
            playerView.setVideoSilence(isSilence);
        }
    }

    /**
     * Returns an empty string rather than null when nothing is playing.
     */
    public String getCurrentPlayUrl() {
        if (playerView != null) {
            return playerView.getVideoUrl();
        }
        return "";
    }

    private void releaseVideo() {
        if (isFullScreen) {
            toSmallScreen();
        }
        releaseCurrentPlayer();
    }

    /**
     * 释放视频资源
     */
    public void releaseCurrentPlayer() {
        if (playerView == null) {
            return;
        }

        // A position is cached only mid-video. With duration 120000, position 30000 is stored,
        // while 0 (not started) and 120000 (finished) are skipped, so a finished video starts
        // over.
        long currentPosition = playerView.getCurrentPosition();
        long totalDuration = playerView.getDuration();

        // 缓存播放进度
        if (currentPosition != 0 && currentPosition < totalDuration) {
            lastPositionCache.put(playerView.getVideoUrl(), currentPosition);
        }

        // The view is detached and its stats task and state listener unregistered before
        // destroy(), so no callbacks reach a destroyed player.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        if (videoTask != null) {
            PlayerListenerManager.getInstance().unRegister(videoTask);
            videoTask = null;
        }
        ApplicationStatus.unregisterActivityStateListener(activityStateListener);
        playerView.destroy();
        playerView = null;
        activity = null;
        activity = null;
        originParent = null;
    }

    public void releasePlayer(ViewGroup parent) {
        // Releases only when the given container hosts the player now, so a caller holding a
        // container the player has left, for instance after a move to the full-screen root, cannot
        // tear it down.
        if (playerView != null && parent != null && parent == playerView.getParent()) {
            releaseCurrentPlayer();
        }
    }

    public void releasePlayer(String videoUrl) {
        // Same guard keyed by URL; an empty or null URL never matches.
        if (playerView != null && !TextUtils.isEmpty(videoUrl) && videoUrl.equals(playerView.getVideoUrl())) {
            releaseCurrentPlayer();
        }
    }

    public void restart() {
        if (playerView != null) {
            playerView.restart();
        }
    }

    public void complete() {
        // In small screen the CompositeVideoLayout is the direct parent. In full screen the parent
        // is the content root, so the callback is looked up on originParent instead.
        if (playerView.getParent() != null && playerView.getParent() instanceof CompositeVideoLayout) {
            CompositeVideoLayout.PlayCallback playCallback = ((CompositeVideoLayout)playerView.getParent()).getPlayCallback();
            if (playCallback != null) {
                playCallback.onComplete();
            }
        } else {
            if (originParent != null && originParent instanceof CompositeVideoLayout) {
                CompositeVideoLayout.PlayCallback playCallback = ((CompositeVideoLayout) originParent).getPlayCallback();
                if (playCallback != null) {
                    playCallback.onComplete();
                }
            }
        }
    }



    /**
     * 连续播放出错，默认退出全屏
     */
    public void continuousPlayError() {
        // Repeated errors only leave full screen; the player itself is kept.
        if (isFullScreen()) {
            toSmallScreen();
        }
    }

    /**
     * 切换到小屏
     */
    private void toSmallScreen() {
        // Without a remembered container there is nowhere to put the view, so nothing changes and
        // isFullScreen stays true.
        if (activity == null) {
            return;
        }
        if (originParent != null) {
            isFullScreen = false;
            // Portrait first, then the view goes back into its container filling it, and the
            // status and navigation bars are shown again.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playerView.updateParent(originParent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT),
                    false);
            BarUtils.setStatusBarVisibility(activity, true);
            // The detail page gets a fully transparent status bar with dark mode off; other
            // activities have their system UI flags reset to layout-stable only.
            if (activity instanceof VideoDetailActivity) {
                BarUtils.setStatusBarAlpha(activity, 0, true);
                BarUtils.setStatusBarDarkMode(activity, false);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            BarUtils.setNavBarVisibility(activity, true);
            // Cleared before listeners run, so they see a consistent small-screen state.
            originParent = null;
            notifyFullScreenChanged(isFullScreen);
        }
    }

    /**
     * 切换到大屏
     */
    private void toFullScreen() {
        if (activity == null) {
            return;
        }
        // The flag is set before the move so isFullScreen() and the listeners already report true;
        // orientation follows the sensor between both landscapes.
        isFullScreen = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The current container is remembered, then the view is re-parented into
        // android.R.id.content at full size.
        originParent = (ViewGroup) playerView.getParent();
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        playerView.updateParent(rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                true);
        playerView.initFullScreenGestureView();
        BarUtils.setStatusBarVisibility(activity, false);
        BarUtils.setNavBarImmersive(activity);
        // Tracks a full-screen play event; the third argument depends on whether the host is
        // VideoDetailActivity.
        O2OStatHelper.eventTrack("\u89c6\u9891", "\u5168\u5c4f\u64ad\u653e", activity instanceof VideoDetailActivity ? "\u8be6\u60c5\u9875" : "\u5217\u8868\u9875", null);
        notifyFullScreenChanged(isFullScreen);
    }

    /**
     * Moves the player into another container without touching full-screen state or originParent.
     * It returns the previous container so the caller can move it back, or null when no player
     * exists.
     */
    public ViewGroup updateParent(ViewGroup parent) {
        if (playerView != null) {
            ViewGroup currentParent = (ViewGroup) playerView.getParent();
            playerView.updateParent(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), false);
            return currentParent;
        }
        return null;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Activity生命周期
     */
    public void pauseCurrentVideo() {
        if (playerView == null) {
            return;
        }
        playerView.pause();
    }

    public void resumeCurrentVideo() {
        if (playerView == null) {
            return;
        }
        playerView.resume();
    }

    /**
     * Stores what the view returns; calling it again overwrites the earlier snapshot.
     */
    public void saveCurrentPlayStatus() {
        if (playerView == null) {
            return;
        }
        lastPlayParam = playerView.takePlayerParam();
    }

    public PlayParam getLastPlayParam() {
        // Take-once: a second call returns null until the status is saved again.
        PlayParam playParam = lastPlayParam;
        lastPlayParam = null;
        return playParam;
    }

    /**
     * Back is consumed only in full screen, and goBack handles it by returning to small screen.
     */
    public boolean canGoBack() {
        return isFullScreen();
    }

    public void goBack() {
        if (canGoBack()) {
            toSmallScreen();
        }
    }

    private static class Holder {
        private static VideoPlayerManager instance = new VideoPlayerManager();
    }


    /**
     * Take-once lookup: after release at 30000 the first call returns 30000 and removes it, and
     * the next call returns 0. An empty URL or a miss also gives 0.
     */
    public long getCacheProgress(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return 0;
        }
        Long value = lastPositionCache.get(videoUrl);
        if (value != null) {
            lastPositionCache.remove(videoUrl);
            return value;
        }
        return 0;
    }

    /**
     * 注册全屏回调接口
     */
    public void registerFullScreenListener(OnFullScreenChangeListener onFullScreenChangeListener) {
        if (onFullScreenChangeListenerList == null) {
            onFullScreenChangeListenerList = new ArrayList<>();
        }
        // Duplicates, judged by equals, are ignored, so a listener is notified once per change.
        if (!onFullScreenChangeListenerList.contains(onFullScreenChangeListener)) {
            onFullScreenChangeListenerList.add(onFullScreenChangeListener);
        }
    }

    public void unregisterFullScreenListener(OnFullScreenChangeListener onFullScreenChangeListener) {
        if (onFullScreenChangeListenerList != null) {
            onFullScreenChangeListenerList.remove(onFullScreenChangeListener);
        }
    }

    /**
     * Listeners run in registration order; they must not register or unregister during the
     * callback, since changing the ArrayList mid-loop makes its iterator throw.
     */
    private void notifyFullScreenChanged(boolean isFullScreen) {
        if (onFullScreenChangeListenerList != null) {
            for (OnFullScreenChangeListener onFullScreenChangeListener : onFullScreenChangeListenerList) {
                onFullScreenChangeListener.onFullScreenChanged(isFullScreen);
            }
        }
    }

    /**
     * 监听全屏变化回调
     */
    public interface OnFullScreenChangeListener {
        void onFullScreenChanged(boolean isFullScreen);
    }

    /**
     * Per-play statistics listener. It learns the duration from progress, adds up forward playback
     * in sum, and reports lifecycle events under reviewId when one is set, otherwise under docId.
     */
    private static class VideoTask extends SimplePlayerListener {
        private Context context;
        private long duration;
        private long lastPosition;
        private long sum;
        private boolean isSendTask = false;
        private String docId;
        private String videoUrl;
        private String reviewId;
        private int videoTaskTime;
        private boolean shouldDot;
        private boolean shouldDotSession;
        private boolean userClick;

        public VideoTask(Context context, String docId, String videoUrl, String reviewId, long lastPosition, boolean shouldDot, boolean shouldDotSession, boolean userClick) {
            this.context = context;
            this.lastPosition = lastPosition;
            this.docId = docId;
            this.videoUrl = videoUrl;
            this.reviewId = reviewId;
            this.sum = 0;
            this.shouldDot = shouldDot;
            this.shouldDotSession = shouldDotSession;
            this.userClick = userClick;
            // The stored setting is multiplied by 1000 so it compares with sum in the same units
            // as progress positions, for example 30 becomes 30000.
            this.videoTaskTime = CommonPref.getVideoTaskTime() * 1000;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // A seek bar value is treated as a percent of duration: with duration 200000 and
            // progress 25, lastPosition becomes 50000, so the jump is not counted as watched time.
            // Before any progress arrives the duration is 0, so lastPosition becomes 0.
            lastPosition = duration * progress / 100;
        }

        @Override
        public void onProgress(long currentPosition, long duration, int currentPercent, int percent) {
            // Zero positions are skipped, and the first nonzero report fixes the duration for the
            // rest of this task.
            if (currentPosition == 0) {
                return;
            }
            if (this.duration == 0) {
                this.duration = duration;
            }
            //record current position
            long differ = Math.max(0, currentPosition - lastPosition);
            sum += differ;
            lastPosition = currentPosition;

            // The flag turns true once sum passes the threshold and never resets for this task.
            if (!isSendTask && sum > videoTaskTime) {//内容播放累计时长超过指定时间
                isSendTask = true;
            }
        }

        @Override
        public void onRemove() {
            // Removal is reported as a pause; nothing is sent when reporting was turned off for
            // this play.
            if (shouldDot) {
                if (TextUtils.isEmpty(reviewId)) {
                    O2OStatProxy.getInstance().onPause(docId, shouldDotSession);
                } else {
                    O2OStatProxy.getInstance().onPause(reviewId, shouldDotSession);
                }
            }
        }

        @Override
        public void onComplete() {
            if (shouldDot) {
                if (TextUtils.isEmpty(reviewId)) {
                    O2OStatProxy.getInstance().onComplete(docId, shouldDotSession);
                } else {
                    O2OStatProxy.getInstance().onComplete(reviewId, shouldDotSession);
                }
            }
        }

        @Override
        public void onStart() {
            // onStart also passes userClick, so plays the user started are told apart from
            // automatic ones.
            super.onStart();
            if (shouldDot) {
                if (TextUtils.isEmpty(reviewId)) {
                    O2OStatProxy.getInstance().onStart(docId, shouldDotSession, userClick);
                } else {
                    O2OStatProxy.getInstance().onStart(reviewId, shouldDotSession, userClick);
                }
            }
        }

        @Override
        public void onPause() {
            if (shouldDot) {
                if (TextUtils.isEmpty(reviewId)) {
                    O2OStatProxy.getInstance().onPause(docId, shouldDotSession);
                } else {
                    O2OStatProxy.getInstance().onPause(reviewId, shouldDotSession);
                }
            }
        }

        @Override
        public void onResume() {
            if (shouldDot) {
                if (TextUtils.isEmpty(reviewId)) {
                    O2OStatProxy.getInstance().onResume(docId, shouldDotSession);
                } else {
                    O2OStatProxy.getInstance().onResume(reviewId, shouldDotSession);
                }
            }
        }

        @Override
        public void onRestart() {
            if (shouldDot) {
                if (TextUtils.isEmpty(reviewId)) {
                    O2OStatProxy.getInstance().onRestart(docId, shouldDotSession);
                } else {
                    O2OStatProxy.getInstance().onRestart(reviewId, shouldDotSession);
                }
            }
        }
    }
}
