/*
 * Hosts a vertically scrolling feed of videos in which the first visible video item with enough of
 * its player on screen plays, and the others show a mask. The feed starts from a video passed as
 * JSON in the launch intent, or else from the detail response. getDocInfo appends related videos,
 * then either a fixed footer item or, when a preference flag is on, recommendation pages fetched
 * by getRecommendInfo. Scroll callbacks move focusVideoVo and release the old player as items
 * pass, but play the new focus only once scrolling goes idle, and a finished video scrolls on to
 * the next video item. The back and mute icons fade to 0.3 alpha five seconds after the last
 * interaction, and the listeners that setContentView registers with the player, volume, network
 * and full-screen singletons are removed in onDestroy.
 */
package com.xiaomi.mirec.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.exception.RequestException;
import com.xiaomi.mirec.list_componets.video_detail.VideoDetailFooterViewObject;
import com.xiaomi.mirec.list_componets.video_detail.VideoTopMarginVoCreator;
import com.xiaomi.mirec.list_componets.video_detail.VideoViewObject;
import com.xiaomi.mirec.list_componets.video_detail.VideoVoCreator;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.model.NewsStartModel;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.model.VideoDetailModel;
import com.xiaomi.mirec.model.VideoItem;
import com.xiaomi.mirec.model.VideoItems;
import com.xiaomi.mirec.net.OpenServiceProxy;
import com.xiaomi.mirec.net.RecommendServiceProxy;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.rxbus.RxBus;
import com.xiaomi.mirec.rxbus.event.SyncCommentCountEvent;
import com.xiaomi.mirec.rxbus.event.SyncLikeCountEvent;
import com.xiaomi.mirec.rxbus.event.VideoItemStatusEvent;
import com.xiaomi.mirec.rxbus.handler.EventHandler;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.NewsListDotHandler;
import com.xiaomi.mirec.statistics.O2OSessionStatProxy;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.statistics.SupportCollectDotHelper;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.ShareUtils;
import com.xiaomi.mirec.utils.StringUtil;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.utils.ToastUtils;
import com.xiaomi.mirec.utils.UriUtil;
import com.xiaomi.mirec.utils.VibratorUtil;
import com.xiaomi.mirec.utils.VolumeUtil;
import com.xiaomi.mirec.utils.net.CollectUtil;
import com.xiaomi.mirec.utils.net.ReadHistoryUtil;
import com.xiaomi.mirec.video.CompositeVideoLayout;
import com.xiaomi.mirec.video.VideoPlayerManager;
import com.xiaomi.mirec.video.custom_view.CustomPlayerControllerView;
import com.xiaomi.mirec.video.custom_view.VideoDetailPlayerControlView;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.core.PlayParam;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerClick;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerListener;
import com.xiaomi.mirec.view.CoupleVerticalView;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;
import com.xiaomi.mirec.view.common_recycler_layout.LoadMoreFooterView;
import com.xiaomi.mirec.view.common_recycler_layout.SlowScrollLinearLayoutManager;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateProvider;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoDetailActivity extends CheckBackActivity {

    /**
     * Read once when the class is loaded, so the application context must already exist then;
     * visibleEnough adds it to an item's top to find where the player area starts.
     */
    @SuppressWarnings("ConstantConditions")
    private static final int PLAY_VIEW_MARGIN_TOP = ApplicationStatus.getApplicationContext()
            .getResources().getDimensionPixelSize(R.dimen.play_view_margin_top);

    /**
     * Duration in milliseconds of every alpha animation started by fadeActionBar.
     */
    public static final int FADE_ANIM_DURATION = 420;

    private FrameLayout container;
    private ImageView backIv;
    private ImageView muteIv;
    private CommonRecyclerLayout commonRecyclerLayout;
    // 第一个要显示的视频
    private VideoItem firstVideoItem;
    // 当前视频
    private VideoItem currentVideoItem;
    /**
     * Counts as showing while it has a parent (isTopViewShow). While it shows, a finished video
     * does not auto-scroll and back dismisses it first.
     */
    private CoupleVerticalView coupleVerticalView;

    /**
     * Makes the next-video toast appear at most once per playback; onStart and onComplete reset
     * it.
     */
    private boolean showNextTips = false;
    private SimplePlayerListener simplePlayerListener;
    private EventHandler eventHandler;
    private VideoViewObject clickedVo;
    private ActionDelegateProvider actionDelegateProvider;
    private ViewObjectProvider viewObjectProvider;
    private VideoPlayerManager.OnFullScreenChangeListener onFullScreenChangeListener;
    private NetworkUtil.NetworkInfoChangedListener mNetworkInfoChangedListener;
    private SimplePlayerClick simplePlayerClick;
    private NewsListDotHandler relatedNewsDotHandler;

    /**
     * Stays 0 until getDocInfo succeeds and stores the adapter size; the network listener treats 0
     * as detail not yet loaded.
     */
    private int relatedCount;
    /**
     * eid is overwritten by every detail response, while traceId keeps a value from the intent and
     * takes the response's only when none was passed; setDotData copies both onto the item.
     */
    private String eid;
    private String traceId;
    /**
     * Video item that currently owns the player, set by onScrolled and autoPlayFirstVideo and read
     * to find the next position when playback completes.
     */
    private VideoViewObject focusVideoVo;
    private boolean toComment = false;
    /**
     * Item whose overlay fades together with the icons; it is set from focusVideoVo when scrolling
     * goes idle and cleared while scrolling so fadeRunnable leaves it alone.
     */
    private VideoViewObject fadeFocusVideoVo;
    private VolumeUtil.VolumeChangeListener volumeChangeListener;
    private String docId;
    private String channelId;

    /**
     * Set when a video ends while the overlay view shows; onBackPressed then dismisses the overlay
     * and runs the deferred scroll to the next video.
     */
    private boolean pendingComplete = false;

    // 是否需要自动播放某一个位置的视频
    private int autoStartPosition = -1;
    /**
     * Both default to true when the intent lacks them; shouldDot also decides whether the
     * related-list dot handler is created and whether clickRelative reports anything.
     */
    private boolean shouldDot = true;
    private boolean shouldDotSession = true;

    /**
     * Posted by postFade with a 5000 ms delay; it fades both icons to 0.3 alpha and fades the
     * overlay of the item that had focus when scrolling last went idle.
     */
    private Runnable fadeRunnable = () -> {
        fadeActionBar(true);
        if (fadeFocusVideoVo != null) {
            fadeFocusVideoVo.setFade(true);
        }
    };

    /**
     * An Activity context gets the forward slide transition; any other context has no task to
     * start into, so the intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Context context, NewsStartModel newsStartModel) {
        Intent intent = generateIntent(context, newsStartModel.getDocId(),
                newsStartModel.getVideoInfo(),
                newsStartModel.getTraceId(),
                newsStartModel.isShouldDotRelatedNews(),
                newsStartModel.isShouldDotSession(),
                newsStartModel.isCheckBack(),
                newsStartModel.isToComment(),
                newsStartModel.getChannelId());
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bga_sbl_activity_forward_enter,
                    R.anim.bga_sbl_activity_forward_exit);
        } else {
            // noinspection ResourceType
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The extra keys must match the ones getIntentData reads. The from flag is stored as a string
     * under checkBack, while the other flags are stored as booleans.
     */
    private static Intent generateIntent(Context context, String docId, String videoItem, String traceId, boolean shouldDotRelatedNews,
                                         boolean shouldDotSession, boolean from, boolean toComment, String channelId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("docId", docId);
        intent.putExtra("traceId", traceId);
        intent.putExtra("videoInfo", videoItem);
        intent.putExtra("toComment", toComment);
        intent.putExtra("shouldDot", shouldDotRelatedNews);
        intent.putExtra("shouldDotSession", shouldDotSession);
        intent.putExtra("checkBack", String.valueOf(from));
        intent.putExtra("channelId", channelId);
        return intent;
    }

    /**
     * Runs from onPreInflation, before any view exists. A videoInfo item with an empty video URL
     * is dropped, so firstVideoItem is either playable or null, and null makes getDocInfo build
     * the first item from the response. An exception is printed and leaves every field after the
     * failing read at its default.
     */
    private void getIntentData() {
        try {
            docId = getIntent().getStringExtra("docId");
            channelId = getIntent().getStringExtra("channelId");
            toComment = getIntent().getBooleanExtra("toComment", false);
            traceId = getIntent().getStringExtra("traceId");
            shouldDot = getIntent().getBooleanExtra("shouldDot", true);
            shouldDotSession = getIntent().getBooleanExtra("shouldDotSession", true);
            String videoInfo = getIntent().getStringExtra("videoInfo");
            if (!TextUtils.isEmpty(videoInfo)) {
                firstVideoItem = GsonUtil.fromJson(videoInfo, VideoItem.class);
                if (firstVideoItem != null && TextUtils.isEmpty(firstVideoItem.getVideoUrl())) {
                    firstVideoItem = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        getIntentData();
        SdkContext.getInstance().registerControllerView(VideoDetailPlayerControlView.class.getName());
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        View toolbar = findViewById(R.id.ll_video_detail_action_bar);
        // The toolbar is sized to status bar plus 40dp so its icons sit below the fully
        // transparent status bar; the layout manager gets the same height as its scroll-top
        // offset.
        toolbar.getLayoutParams().height = getActionBarHeight();
        // 视频详情页需要全透明的状态栏
        BarUtils.setStatusBarAlpha(this, 0, true);
        BarUtils.setStatusBarDarkMode(this, false);
        // Logs the lock-screen read event for the launch intent; onNewIntent does the same for
        // intents delivered later.
        clickLockReadDau(getIntent());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_detail);
        container = findViewById(R.id.video_detail_container);
        commonRecyclerLayout = findViewById(R.id.video_detail_recycler_layout);
        commonRecyclerLayout.setPreload(true);
        // Both the error view and the footer's error click retry getDocInfo until a successful
        // load may replace the footer listener.
        initCommonRecyclerLayout();
        backIv = findViewById(R.id.iv_video_detail_back);
        muteIv = findViewById(R.id.iv_video_detail_sound);
        backIv.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        muteIv.setOnClickListener(this::toggleMute);
        // The icon starts from the stored silence preference, which toggleMute and the volume
        // listener both keep current.
        muteIv.setImageResource(CommonPref.isVideoSilence() ? R.drawable.ic_video_silence :
                R.drawable.ic_video_sound);
        // The providers must exist before register fills them and before addFirstVideoItem builds
        // a view object with them.
        actionDelegateProvider = new ActionDelegateProvider();
        viewObjectProvider = new ViewObjectProvider();
        register();
        initEventHandler();
        // The request is asynchronous and its result is handled on the main thread after this
        // method returns, so the first video item added next is already at position 1 when related
        // items are appended.
        getDocInfo();
        addFirstVideoItem();
        addScrollListener();
        initSimplePlayerListener();
        initCollectVideoListener();
        initNetworkListener();
        // Swipe-back is turned off while the player is full-screen and back on when it leaves.
        onFullScreenChangeListener = (isFullScreen -> setSwipeBackEnable(!isFullScreen));
        if (shouldDot) {
            // Created only when dotting is enabled, which is why onResume and onPause check it for
            // null.
            relatedNewsDotHandler = new NewsListDotHandler(commonRecyclerLayout, getName(), false);
        }
        registerVolumeChangeListener();
        VideoPlayerManager.getInstance().registerFullScreenListener(onFullScreenChangeListener);
        PlayerListenerManager.getInstance().register(simplePlayerListener);
        PlayerClickListenerManager.getInstance().register(simplePlayerClick);
    }

    /**
     * Keeps the stored silence flag, the player and the icon in step with the system volume:
     * volume 0 means silent, anything else means sound. A switch event is logged only when the
     * volume changes the stored state, e.g. stored silent and volume 5 logs the sound-on event,
     * while stored sound and volume 5 logs nothing.
     */
    private void registerVolumeChangeListener() {
        volumeChangeListener = volumeInfo -> {
            boolean isVideoSilence = CommonPref.isVideoSilence();
            if (isVideoSilence && volumeInfo.getVolume() != 0) {
                O2OStatHelper.eventTrack("开关", "打开", "视频详情页声效打开", null);
            }

            if (!isVideoSilence && volumeInfo.getVolume() == 0) {
                O2OStatHelper.eventTrack("开关", "关闭", "视频详情页声效关闭", null);
            }

            final boolean videoSilence = volumeInfo.getVolume() == 0;
            CommonPref.setVideoSilence(videoSilence);
            VideoPlayerManager.getInstance().setVideoSilence(videoSilence);
            muteIv.setImageResource(videoSilence ? R.drawable.ic_video_silence :
                    R.drawable.ic_video_sound);
        };
        VolumeUtil.registerVolumeChangeListener(volumeChangeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clickLockReadDau(intent);
    }

    /**
     * getDocInfo may later replace the footer listener set here with one that pages
     * recommendations.
     */
    private void initCommonRecyclerLayout() {
        commonRecyclerLayout.getFooterView().setTextColor(0x66FFFFFF);
        commonRecyclerLayout.getCommonRecyclerView().setLayoutManager(2);
        // The cast relies on the layout manager just set being a SlowScrollLinearLayoutManager; it
        // then receives the action bar height as its scroll-top offset.
        SlowScrollLinearLayoutManager layoutManager = (SlowScrollLinearLayoutManager) commonRecyclerLayout.getCommonRecyclerView()
                .getLayoutManager();
        layoutManager.setScrollTopOffset(getActionBarHeight());
        commonRecyclerLayout.setErrorViewClickListener(v -> {
            getDocInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        commonRecyclerLayout.setFooterListener(new LoadMoreFooterView.FooterClickListenerAdapter() {
            @Override
            public boolean onErrorClick() {
                getDocInfo();
                return true;
            }
        });
    }

    private void initNetworkListener() {
        mNetworkInfoChangedListener = new NetworkUtil.NetworkInfoChangedListener() {
            @Override
            public void onNetworkInfoChanged(NetworkInfo networkInfo) {
                boolean isNetConnected = NetworkUtil.isNetAvailable();
                // Retries only while load more is enabled, which the getDocInfo error handler
                // turns on, and only until the detail has loaded and set relatedCount.
                if (isNetConnected && relatedCount == 0 && commonRecyclerLayout != null && commonRecyclerLayout.isEnableLoadMore()) {
                    // 如果是加载之前出错，重试加载
                    getDocInfo();
                }
            }
        };

        NetworkUtil.registerNetworkChangeListener(mNetworkInfoChangedListener);
    }

    /**
     * Removing the pending runnable first makes each call restart the 5000 ms countdown instead of
     * queueing several fades.
     */
    private void postFade() {
        if (container != null) {
            container.removeCallbacks(fadeRunnable);
            container.postDelayed(fadeRunnable, 5000);
        }
    }

    /**
     * Shows the icons and the overlay at once but leaves any pending fadeRunnable in place;
     * removeAndPostFade pairs it with postFade to restart the countdown.
     */
    private void removeFade() {
        fadeActionBar(false);
        if (fadeFocusVideoVo != null) {
            fadeFocusVideoVo.setFade(false);
        }
    }

    private void removeAndPostFade() {
        removeFade();
        postFade();
    }

    // 控制返回、静音图标的淡入淡出
    private void fadeActionBar(boolean fade) {
        final float startAlpha = fade ? 1F : 0.3F;
        final float endAlpha = fade ? 0.3F : 1F;
        if (backIv.getAlpha() == endAlpha && muteIv.getAlpha() == endAlpha) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        valueAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            backIv.setAlpha(alpha);
            muteIv.setAlpha(alpha);
        });
        valueAnimator.setDuration(FADE_ANIM_DURATION);
        valueAnimator.start();
    }

    /**
     * The smooth scroll only starts here; when it settles, onScrollStateChanged plays the new
     * focus and playFocusVideoIfNeeded compares its position with autoStartPosition. Passing false
     * clears any earlier request so a tapped item is not reported as an auto start.
     */
    private void scrollToPositionIfNeeded(int position, boolean autoStart, long delayMillis) {
        commonRecyclerLayout.postDelayed(() -> {
            commonRecyclerLayout.smoothScrollToPosition(position);
            if (autoStart) {
                autoStartPosition = position;
            } else {
                autoStartPosition = -1;
            }
        }, delayMillis);
    }

    /**
     * onScrolled moves focus as items pass, but playback starts only when scrolling goes idle, so
     * a fling past several videos plays just the one where it stops.
     */
    private void addScrollListener() {
        commonRecyclerLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fadeFocusVideoVo = focusVideoVo;
                    playFocusVideoIfNeeded();
                    syncSubscribeInfo();
                    postFade();
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView reports zero deltas after a layout pass; ignoring them keeps a
                // layout change from moving focus or releasing the player.
                if (dx == 0 && dy == 0) {
                    return;
                }
                VideoViewObject current = findFocusViewObject();
                if (current != focusVideoVo) {
                    // 不相等再释放，防止当前正在播放的视频被销毁
                    if (focusVideoVo != null) {
                        focusVideoVo.showMask(true);
                        VideoPlayerManager.getInstance().releaseCurrentPlayer();
                    }
                    focusVideoVo = current;
                }

                // 滚动时，恢复返回、静音图标的显示
                if (fadeFocusVideoVo != null && commonRecyclerLayout.getCommonRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    removeFade();
                    fadeFocusVideoVo = null;
                }
            }
        });
    }

    /**
     * Registered with a shared listener manager in setContentView, so it hears whichever player is
     * current until onDestroy unregisters it.
     */
    private void initSimplePlayerListener() {
        simplePlayerListener = new SimplePlayerListener() {
            @Override
            public void onStart() {
                super.onStart();
                showNextTips = false;
            }

            @Override
            public void onProgress(long position, long duration, int percent,
                                   int bufferedPercentage) {
                if (VideoPlayerManager.getInstance().isFullScreen()) {
                    return;
                }

                // At 90 percent of an inline play with no overlay showing, the toast appears once,
                // and only if the adapter item right after the focused one is a video.
                if (percent >= 90 && !showNextTips && !isTopViewShow()) {
                    showNextTips = true;
                    int currentPos = commonRecyclerLayout.getAdapter().getViewObjectPosition(focusVideoVo);
                    if (isVideoVoPosition(currentPos + 1)) {
                        ToastUtils.showCustomLong(R.layout.toast_next_video_tips_layout);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Leaving full-screen first and delaying the scroll by 200 ms lets it run after
                // the exit; with the overlay showing, the scroll is deferred through
                // pendingComplete to onBackPressed.
                final boolean fullScreen = VideoPlayerManager.getInstance().isFullScreen();
                if (fullScreen) {
                    VideoPlayerManager.getInstance().goBack();
                }
                showNextTips = false;
                if (isTopViewShow()) {
                    pendingComplete = true;
                } else {
                    scrollToNextFocus(fullScreen ? 200 : 0);
                }
            }

            @Override
            public void onError() {
                // Brings the icons back without scheduling a new fade, so they stay fully visible
                // after a playback error.
                removeFade();
            }
        };
    }

    // 全屏播放完成时会有动画，延时滚动会更加丝滑
    private void scrollToNextFocus(long delay) {
        // Example: focus at position 1 gives next position 2, which is scrolled to with autoStart
        // true only if it holds a video, so the footer or any non-video item ends auto-advance.
        if (focusVideoVo == null) {
            return;
        }
        int nextPosition = commonRecyclerLayout.getAdapter().getViewObjectPosition(focusVideoVo) + 1;
        if (isVideoVoPosition(nextPosition)) {
            scrollToPositionIfNeeded(nextPosition, true, delay);
        }
    }

    /**
     * Player click callbacks come through a shared manager and are removed in onDestroy.
     */
    private void initCollectVideoListener() {
        simplePlayerClick = new SimplePlayerClick() {
            @Override
            public void onCollectClick() {
                String url = VideoPlayerManager.getInstance().getCurrentPlayUrl();
                // Acts only when the player's current URL is currentVideoItem's URL, so a collect
                // click from a player showing another video is ignored.
                if (!TextUtils.isEmpty(currentVideoItem.getVideoUrl()) &&
                        currentVideoItem.getVideoUrl().equals(url)) {
                    VideoItem videoItem = currentVideoItem;
                    NormalNewsItem newsItem = videoItem.toNormalNewsItem();
                    newsItem.setFavourite(!videoItem.isFavourite());
                    newsItem.setItem_style("inline_video_item");
                    // The player, the item, its row and the status event are updated only after
                    // CollectUtil succeeds; on failure only a toast is shown and the item keeps
                    // its old state.
                    CollectUtil.handleCollectInfo(newsItem, (json) -> {
                        VideoPlayerManager.getInstance().updateCollect(newsItem.isFavourite(), videoItem.getVideoUrl());
                        if (newsItem.isFavourite()) {
                            SupportCollectDotHelper.getCollectListener().collect(newsItem.getDocId());
                        } else {
                            SupportCollectDotHelper.getCollectListener().unCollect(newsItem.getDocId());
                        }

                        videoItem.setFavourite(newsItem.isFavourite());
                        ViewObject videoVo = commonRecyclerLayout.getVoByData(videoItem);
                        commonRecyclerLayout.notifyItemChanged(videoVo);
                        RxBus.getInstance().send(new VideoItemStatusEvent(videoItem.getDocId(), videoItem.isFavourite(), videoItem.isLiked()));
                    }, (throwable) -> {
                        ToastHelper.toast(R.string.collect_fail_tip);
                    });
                }
            }

            @Override
            public void onCopyUrl() {
                ClipboardManager clipboardManager =
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    // Copies currentVideoItem's target URL as plain text with an empty label.
                    clipboardManager.setPrimaryClip(
                            ClipData.newPlainText("", currentVideoItem.getTargetUrl()));
                }
                ToastHelper.toast("复制成功");
            }

            @Override
            public void onControllerViewClick() {
                // In full-screen the fade is left alone; inline, the icons reappear and the
                // countdown restarts.
                if (!VideoPlayerManager.getInstance().isFullScreen()) {
                    removeAndPostFade();
                }
            }

            @Override
            public void onChangeScreenClick() {
                if (!VideoPlayerManager.getInstance().isFullScreen()) {
                    removeAndPostFade();
                }
            }
        };
    }

    // 保证视频layout播放区域的四分之一要在屏幕内
    private boolean visibleEnough(VideoViewObject aVo) {
        // Example: margin 100, item top -300 and video height 800 give a player top of -200, and
        // -200 + 200 = 0 passes; item top -301 fails. An item without a bound item view or player
        // layout counts as visible.
        View itemView = aVo.getItemView();
        CompositeVideoLayout videoLayout = aVo.getVideoLayout();
        if (itemView != null && videoLayout != null) {
            int videoHeight = videoLayout.getHeight();
            int top = PLAY_VIEW_MARGIN_TOP + itemView.getTop();
            return top + videoHeight / 4 >= 0;
        }
        return true;
    }

    // 找到当前可见的第一个
    private VideoViewObject findFocusViewObject() {
        // Scans visible positions in order and returns the first video passing visibleEnough, so a
        // video scrolling off the top keeps focus until less than a quarter of its player remains;
        // returns null when none qualifies.
        int firstVisible = commonRecyclerLayout.getFirstVisibleItemPosition();
        int lastVisible = commonRecyclerLayout.getLastVisibleItemPosition();
        for (int i = firstVisible; i <= lastVisible; i++) {
            ViewObject<?> viewObject = commonRecyclerLayout.getAdapter().getViewObject(i);
            if (viewObject instanceof VideoViewObject) {
                VideoViewObject vvo = (VideoViewObject) viewObject;
                if (visibleEnough(vvo)) {
                    return vvo;
                }
            }
        }
        return null;
    }

    private void playFocusVideoIfNeeded() {
        if (focusVideoVo != null) {
            focusVideoVo.showMask(false);
            VideoItem videoItem = (VideoItem) focusVideoVo.getData();
            // Settling on the video that is already playing does nothing, so it is not restarted;
            // the mask is still removed first.
            if (!Objects.equals(videoItem.getVideoUrl(), VideoPlayerManager.getInstance().getCurrentPlayUrl())) {
                int position = commonRecyclerLayout.getAdapter().getViewObjectPosition(focusVideoVo);
                videoItem.setPosition(position);
                clickRelative(videoItem);
                // Only a scroll started with autoStart true sets a matching position, so only
                // those plays report an auto start; playVideo also receives whether the position
                // differs.
                if (position == autoStartPosition){
                    O2OStatProxy.getInstance().onAutoStart(O2OExposureParam.toO2OExposureParam(videoItem.toNormalNewsItem(), getName()));
                }
                focusVideoVo.playVideo(position != autoStartPosition);
                ReadHistoryUtil.addReadHistory(videoItem.toNormalNewsItem());
                currentVideoItem = videoItem;
                // Reset after every new play so a later manual scroll to the same position is not
                // reported as an auto start.
                autoStartPosition = -1;
            }

        }
    }

    private boolean isVideoVoPosition(int position) {
        // False for non-video rows such as the top margin at position 0 or the detail footer item.
        return commonRecyclerLayout.getAdapter().getViewObject(position) instanceof VideoViewObject;
    }

    private int getActionBarHeight() {
        // addTopMarginView uses 46dp instead of 40dp, so the first video starts 6dp below the
        // toolbar.
        return BarUtils.getStatusBarHeight() + DisplayUtil.dip2px(40);
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread;
     * bindToLifecycle ends the stream with the activity lifecycle. The footer shows loading only
     * when a first item already fills the page.
     */
    private void getDocInfo() {
        if (firstVideoItem != null) {
            commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.loading);
        }

        OpenServiceProxy.getVideoDetail(docId, channelId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext((ModeBase<List<VideoDetailModel>> result) -> eid = result.getEid())
                .doOnNext((ModeBase<List<VideoDetailModel>> result) -> traceId = traceId == null ? result.getTraceid() : traceId)
                .map(ModeBase::getData)
                .map((list) -> list.get(0))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Checked when the stream terminates, after onNext has reached the subscriber,
                    // so this branch is taken when neither the intent nor the response supplied a
                    // first item.
                    if (firstVideoItem == null) {
                        commonRecyclerLayout.setLoadingState(2);
                    } else {
                        commonRecyclerLayout.setLoadingState(1);
                    }
                })
                .subscribe((VideoDetailModel detailModel) -> {
                    setDotData(detailModel.getDocument());
                    // Without an item from the intent, the response document becomes the first
                    // item: addFirstVideoItem resets the list to the margin plus this item, and
                    // autoPlayFirstVideo starts it.
                    if (firstVideoItem == null) {
                        firstVideoItem = detailModel.getDocument();
                        addFirstVideoItem();
                        autoPlayFirstVideo();
                    }

                    firstVideoItem.setAuthor(detailModel.getDocument().getAuthor());
                    firstVideoItem.setRequested(true);
                    // Position 1 is the first video item, right after the top margin, refreshed
                    // once its author and requested flag are set.
                    commonRecyclerLayout.getAdapter().notifyItemChanged(1);
                    ArrayList<VideoItem> videoItems = new ArrayList<>(detailModel.getRelated());
                    commonRecyclerLayout.getAdapter().addAll(convertToVo(new ArrayList<Object>(videoItems)));
                    // With this preference on, the footer gets 241dp more bottom padding and load
                    // more pages recommendations, replacing the getDocInfo retry listener;
                    // otherwise a fixed footer item ends the list and load more is turned off.
                    if (CommonPref.isABVideoDetail()) {
                        View footerView = commonRecyclerLayout.getFooterView();
                        footerView.setPadding(footerView.getPaddingLeft(), footerView.getPaddingTop(), footerView.getPaddingRight(), footerView.getPaddingBottom() + DisplayUtil.dip2px(241));
                        commonRecyclerLayout.enableLoadMore();
                        commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.loading);
                        commonRecyclerLayout.setOnLoadMoreListener((pageIndex, pageCount) -> getRecommendInfo());
                        commonRecyclerLayout.setFooterListener(new LoadMoreFooterView.FooterClickListenerAdapter() {
                            @Override
                            public boolean onErrorClick() {
                                getRecommendInfo();
                                return true;
                            }

                            @Override
                            public boolean onLoadMore() {
                                // Offline, the load-more callback requests nothing but still
                                // returns true.
                                if (NetworkUtil.isNetAvailable()) {
                                    getRecommendInfo();
                                }
                                return true;
                            }
                        });
                    } else {
                        VideoDetailFooterViewObject vo = new VideoDetailFooterViewObject(VideoDetailActivity.this,
                                new Object(), actionDelegateProvider, viewObjectProvider);
                        commonRecyclerLayout.getAdapter().add(vo);
                        commonRecyclerLayout.disableLoadMore();
                        commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.gone);
                    }
                    // Counts every view object, margin and first video included, so any success
                    // leaves it nonzero and stops the network retry.
                    relatedCount = commonRecyclerLayout.getAdapter().getList().size();
                }, (throwable) -> {
                    // Enabling load more with an error footer is what the network listener checks
                    // before retrying, and the footer's error click retries getDocInfo.
                    commonRecyclerLayout.enableLoadMore();
                    commonRecyclerLayout.getFooterView().setEnable(true);
                    commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.error);
                });
    }

    /**
     * checkStatus turns a bad return code or status into a STATUS error and a zero count into a
     * FULL error. FULL shows the footer as full, any other failure shows error, and a success
     * appends the documents of the first list element and puts the footer back to loading for the
     * next page.
     */
    final void getRecommendInfo() {
        RetrofitServiceFactory.getCommonService()
                .requestVideoRecFeed(StringUtil.getParametersForRecommend(),
                        O2OSessionStatProxy.getInstance().getSessionJson())
                .map(this::saveUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(this::checkStatus)
                .map(NewsModeBase::getData)
                .map(list -> list.get(0))
                .map(VideoItems::getDocuments)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<VideoItem> value) -> {
                    commonRecyclerLayout.getAdapter().addAll(convertToVo(new ArrayList<Object>(value)));
                    commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.loading);
                }, (Throwable throwable) -> {
                    if (throwable instanceof RequestException && ((RequestException) throwable).getType() == RequestException.Type.FULL) {
                        commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.full);
                    } else {
                        commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.error);
                    }
                });
    }

    /**
     * Stores the request URL with the session_actions and parameters query keys removed, then
     * returns the body; a null body throws IOException carrying the HTTP code.
     */
    private NewsModeBase<List<VideoItems>> saveUrl(retrofit2.Response<NewsModeBase<List<VideoItems>>> newsModeBaseResponse) throws IOException {
        Uri uri = Uri.parse(newsModeBaseResponse.raw().request().url().toString());
        uri = Uri.parse(UriUtil.removeQueryByKey(uri, "session_actions").toString());
        uri = Uri.parse(UriUtil.removeQueryByKey(uri, "parameters").toString());
        NewsModeBase<List<VideoItems>> newsModels = newsModeBaseResponse.body();
        if (newsModels == null) {
            throw new IOException("Empty feed response, code " + newsModeBaseResponse.code());
        }
        newsModels.setUrl(uri.toString());
        return newsModels;
    }

    private void checkStatus(NewsModeBase newsModels) {
        // The status check comes first, so a response with a bad status and a zero count reports
        // STATUS, not FULL.
        if (newsModels.getReturnCode() != 200 || newsModels.getStatus() != 1) {
            throw new RequestException(RequestException.Type.STATUS, "request status error. returnCode="
                    + newsModels.getReturnCode() + ", status=" + newsModels.getStatus());
        } else if (newsModels.getCount() == 0) {
            throw new RequestException(RequestException.Type.FULL, "request data empty.");
        }
    }


    @Override
    protected void onResume() {
        // Dot scheduling follows visibility: started on every resume and disposed on every pause.
        super.onResume();
        if (relatedNewsDotHandler != null) {
            relatedNewsDotHandler.scheduleDot();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (relatedNewsDotHandler != null) {
            relatedNewsDotHandler.disposeDot();
        }
    }

    /**
     * Replaces the whole adapter list instead of appending: addTopMarginView sets a list holding
     * only the margin, so the first video lands at position 1, where getDocInfo and
     * autoPlayFirstVideo read it.
     */
    private void addFirstVideoItem() {
        if (firstVideoItem == null) {
            return;
        }
        addTopMarginView();
        VideoViewObject vo = (VideoViewObject) VideoVoCreator
                .createViewObject(firstVideoItem, this, actionDelegateProvider, viewObjectProvider);
        commonRecyclerLayout.getAdapter().add(vo);
    }

    private void addTopMarginView() {
        // Margin row height in pixels: status bar plus 46dp.
        int topMargin = BarUtils.getStatusBarHeight() + DisplayUtil.dip2px(46);
        ViewObject<Integer> vo = VideoTopMarginVoCreator.createViewObject(topMargin, this,
                actionDelegateProvider, viewObjectProvider);
        List<ViewObject> newList = new ArrayList<>();
        newList.add(vo);
        commonRecyclerLayout.getAdapter().setList(newList);
    }

    /**
     * Flips the stored flag and the player's silence together; the icon and the logged event
     * describe the new state, e.g. silent before shows the sound icon and logs the sound-on event.
     */
    private void toggleMute(View v) {
        removeAndPostFade();

        final boolean isSilence = CommonPref.isVideoSilence();
        VideoPlayerManager.getInstance().setVideoSilence(!isSilence);
        CommonPref.setVideoSilence(!isSilence);
        muteIv.setImageResource(isSilence ? R.drawable.ic_video_sound : R.drawable.ic_video_silence);

        O2OStatHelper.eventTrack("开关", isSilence ? "打开" : "关闭",
                isSilence? "视频详情页声效打开" : "视频详情页声效关闭", null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean isTopViewShow() {
        return coupleVerticalView != null && coupleVerticalView.getParent() != null;
    }

    private void initEventHandler() {
        eventHandler = new EventHandler();
        eventHandler.registerEvent((SyncCommentCountEvent model) -> {
            if (clickedVo != null) {
                VideoItem item = (VideoItem) clickedVo.getData();
                if (item.getDocId().equals(model.getDocId())) {
                    model.getCommentCount();
                }
            }
        }, 3);
        eventHandler.registerEvent(((SyncLikeCountEvent item) -> {
            if (clickedVo != null) {
                VideoItem video = (VideoItem) clickedVo.getData();
            }
        }), 8);
    }


    @Override
    public View getInterceptView() {
        return focusVideoVo != null ? focusVideoVo.getVideoLayout() : null;
    }

    @Override
    public void onBackPressed() {
        if (VideoPlayerManager.getInstance().canGoBack()) {
            VideoPlayerManager.getInstance().goBack();
        } else if (isTopViewShow()) {
            coupleVerticalView.dismiss();
            if (pendingComplete) {
                scrollToNextFocus(300);
                pendingComplete = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        autoPlayFirstVideo();
    }

    /**
     * Reads the last play parameters before the 100 ms delay, then plays the item at position 1,
     * resuming from those parameters when they belong to the same URL. The item becomes focus and
     * current, is added to read history and starts the fade countdown; the loading state is set
     * even when position 1 is not a video.
     */
    private void autoPlayFirstVideo() {
        final PlayParam lastPlayParam = VideoPlayerManager.getInstance().getLastPlayParam();

        if (firstVideoItem != null) {
            container.postDelayed(() -> {
                ViewObject item = commonRecyclerLayout.getAdapter().getViewObject(1);
                if (item instanceof VideoViewObject) {
                    if (isResumePlay(lastPlayParam)) {
                        // 之前在播放的是当前视频，则从上次时间继续播放
                        ((VideoViewObject) item).playVideo(lastPlayParam);
                    } else {
                        ((VideoViewObject) item).playVideo(true);
                    }
                    ((VideoViewObject) item).showMask(false);

                    focusVideoVo = (VideoViewObject) item;
                    fadeFocusVideoVo = focusVideoVo;
                    currentVideoItem = firstVideoItem;
                    ReadHistoryUtil.addReadHistory(currentVideoItem.toNormalNewsItem());
                    postFade();
                }
                commonRecyclerLayout.setLoadingState(1);
            }, 100);
        }
    }

    private boolean isResumePlay(PlayParam lastPlayParam) {
        // Only called when firstVideoItem is non-null; a null last parameter means a fresh start.
        return lastPlayParam != null && Objects.equals(firstVideoItem.getVideoUrl(), lastPlayParam.getVideoUrl());
    }

    /**
     * Items for which the provider returns null are dropped, so the result can be shorter than the
     * input.
     */
    private List<ViewObject> convertToVo(List<Object> list) {
        List<ViewObject> result = new ArrayList<>();
        for (Object model : list) {
            ViewObject vo = viewObjectProvider.Model2ViewObject(model, VideoDetailActivity.this, actionDelegateProvider);
            if (vo != null) {
                result.add(vo);
            }
        }
        return result;
    }


    /**
     * 注册视图创建器和点击事件处理
     */
    private void register() {
        viewObjectProvider.registerViewObjectCreator(VideoItem.class, VideoVoCreator::createViewObject);
        viewObjectProvider.registerViewObjectCreator(Integer.class, VideoTopMarginVoCreator::createViewObject);

        actionDelegateProvider.registerActionDelegate(R.id.vo_action_id_like_video, VideoItem.class, this::handleLikeFeedback);
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_share_to_wx, VideoItem.class, this::shareToWx);
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_share_to_moments, VideoItem.class, this::shareToMoments);

        actionDelegateProvider.registerActionDelegate(R.id.vo_action_video_detail_mask, VideoItem.class, (context, position, data, viewObject) -> {
            // Tapping a masked item scrolls it into place without auto start; it plays when the
            // scroll goes idle.
            int viewObjectPosition = commonRecyclerLayout.getAdapter().getViewObjectPosition(viewObject);
            scrollToPositionIfNeeded(viewObjectPosition, false, 0);
        });

        actionDelegateProvider.registerActionDelegate(R.id.vo_action_composite_click_play, VideoItem.class, (context, position, data, viewObject) -> {
            removeAndPostFade();
        });
    }


    /**
     * Sends the item's current liked state. Success vibrates only for a like and broadcasts the
     * status and like count; failure calls toggleLike(false, ...) on the row and shows a network
     * hint. The stat event is logged at once, without waiting for the request.
     */
    private void handleLikeFeedback(Context context, int position, VideoItem data, ViewObject<?> vo) {
        removeAndPostFade();
        RecommendServiceProxy.sendLikeFeedBack(data.isLiked(), data.getDocId(), "video")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String result) -> {
                    if (data.isLiked()) {
                        VibratorUtil.vibrate();
                    }
                    RxBus.getInstance().send(new VideoItemStatusEvent(data.getDocId(), data.isFavourite(), data.isLiked()));
                    new SyncLikeCountEvent(data.getDocId(), data.getLikeCount(), data.isLiked()).sendSelf();
                }, (Throwable throwable) -> {
                    ((VideoViewObject) vo).toggleLike(false, context.getString(R.string.news_feedback_like));
                    ToastHelper.toast(R.string.network_disconnect_hint);
                    throwable.printStackTrace();
                });
        O2OStatHelper.eventTrack(R.string.category_like, R.string.action_click,
                data.isLiked() ? R.string.name_like_content : R.string.name_cancel_like_content,
                "{\"docid\":\"" + data.getDocId() + "\"}");
    }

    /**
     * Both share delegates pass the extras built by getStatExt and report the share by doc id.
     */
    private void shareToWx(Context context, int position, VideoItem data, ViewObject<?> vo) {
        removeAndPostFade();
        ShareUtils.shareToWx(data.getTitle(), data.getUrl(), data.getThumbUrl(), "视频", getStatExt(data));
        O2OStatProxy.getInstance().onShare(data.getDocId());
    }

    private void shareToMoments(Context context, int position, VideoItem data, ViewObject<?> vo) {
        removeAndPostFade();
        ShareUtils.shareToMoments(data.getTitle(), data.getUrl(), data.getThumbUrl(), "视频", getStatExt(data));
        O2OStatProxy.getInstance().onShare(data.getDocId());
    }

    /**
     * Extras attached to a share: trigger, doc id and title of the item.
     */
    private JsonObject getStatExt(VideoItem data) {
        JsonObject ext = new JsonObject();
        ext.addProperty("trigger", "icon");
        ext.addProperty("docId", data.getDocId());
        ext.addProperty("title", data.getTitle());
        return ext;
    }

    @Override
    String getActivityName() {
        return "视频详情页";
    }

    @Override
    protected void onDestroy() {
        container.removeCallbacks(fadeRunnable);
        eventHandler.disposableAllEvent();
        VideoPlayerManager.getInstance().unregisterFullScreenListener(onFullScreenChangeListener);
        SdkContext.getInstance().registerControllerView(CustomPlayerControllerView.class.getName());
        PlayerClickListenerManager.getInstance().unRegister(simplePlayerClick);
        VolumeUtil.unregisterVolumeChangeListener(volumeChangeListener);
        PlayerListenerManager.getInstance().unRegister(simplePlayerListener);
        VideoPlayerManager.getInstance().releaseCurrentPlayer();
        NetworkUtil.unregisterNetworkChangeListener(mNetworkInfoChangedListener);
        super.onDestroy();
    }

    /**
     * Exposes the intent's dotting flags to other code; both are true unless the intent says
     * otherwise.
     */
    public boolean shouldDot() {
        return shouldDot;
    }

    public boolean shouldDotSession() {
        return shouldDotSession;
    }

    private void clickRelative(VideoItem item) {
        // Click and exposure are reported only when dotting is enabled, for each newly played
        // focus.
        if (shouldDot()) {
            O2OStatProxy.getInstance().onClickAndExpose(O2OExposureParam.toO2OExposureParam(item.toNormalNewsItem(), getName()),false);
        }
    }

    public void setDotData(VideoItem item) {
        // Only when isPushOrDeeplinkOrSearch() holds; eid and traceId were set by doOnNext before
        // onNext reached the subscriber that calls this.
        if (isPushOrDeeplinkOrSearch()) {
            item.setEid(eid);
            item.setTraceid(traceId);
            onDataLoaded(item.toNormalNewsItem());
        }
    }

    private void syncSubscribeInfo(){
    }

    private void clickLockReadDau(Intent intent){
        // A missing intent or an unset flag logs nothing; otherwise the intent's title is sent as
        // a JSON extra.
        if (intent == null || !intent.getBooleanExtra("o2o_click_lock_dau", false)){
            return;
        }
        String title  = intent.getStringExtra("title");
        JsonObject ext = new JsonObject();
        ext.addProperty("title", title);
        O2OStatHelper.eventTrack(R.string.category_lock_read,
                R.string.action_click,
                R.string.name_dau,
                ext.toString());
    }
}
