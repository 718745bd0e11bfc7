/*
 * Shows one news channel as a scrolling list. It builds a CommonRecyclerLayout and hands it to an
 * InfoStreamPresenter, configuring the presenter's data source, item creators and action handlers,
 * then forwards lifecycle and visibility changes to the presenter and the exposure dot handler. A
 * tap opens a video, atlas or article detail screen, or the ad flow, and remembers the item in
 * mClickedVO. Later like-count and report events from the bus are matched to that item by doc id,
 * so they can update or remove it. Scrolling and load completion drive an image preload into
 * Glide's disk cache, tracked by two position counters that share the fragment's lock.
 */
package com.xiaomi.mirec.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.activity.AtlasActivity;
import com.xiaomi.mirec.activity.NewsDetailActivity;
import com.xiaomi.mirec.activity.VideoDetailActivity;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.db.dbhelper.NormalNewsItemDbHelper;
import com.xiaomi.mirec.info_stream.DebugDataSource;
import com.xiaomi.mirec.info_stream.InfoStreamContract;
import com.xiaomi.mirec.info_stream.InfoStreamPresenter;
import com.xiaomi.mirec.info_stream.InfoStreamViewDefaultImpl;
import com.xiaomi.mirec.info_stream.NewsDateSource;
import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataSource;
import com.xiaomi.mirec.info_stream.refresh_strategy.PullToReplaceAndLoadMoreStrategy;
import com.xiaomi.mirec.list_componets.ad_view.AdClickHelper;
import com.xiaomi.mirec.list_componets.ad_view.AdViewObject;
import com.xiaomi.mirec.list_componets.news_view.NewsViewObject;
import com.xiaomi.mirec.list_componets.news_view.NewsVoCreator;
import com.xiaomi.mirec.manager.RecommendRefreshPopupManager;
import com.xiaomi.mirec.model.MenuModelInterface;
import com.xiaomi.mirec.model.NewsStartModel;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.net.RecommendServiceProxy;
import com.xiaomi.mirec.rxbus.RxBus;
import com.xiaomi.mirec.rxbus.event.BaseNewsEvent;
import com.xiaomi.mirec.rxbus.event.SyncLikeCountEvent;
import com.xiaomi.mirec.rxbus.handler.EventHandler;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.ADStatHelper;
import com.xiaomi.mirec.statistics.NewsListDotHandler;
import com.xiaomi.mirec.statistics.O2OSessionStatProxy;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.NetPreviewUtils;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.utils.VibratorUtil;
import com.xiaomi.mirec.video.VideoPlayerManager;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.dialog.news_feedback.NewsFeedbackDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ChannelFragment extends Fragment {
    public static final String KEY_IS_PULL_REFRESH_ENABLED = "isPullRefreshEnabled";
    public static final String KEY_IS_LOAD_MORE_ENABLED = "isLoadMoreEnabled";
    public static final String KEY_CHANNEL_CODE = "channel_code";
    public static final String KEY_CHANNEL_NAME = "channel_name";


    private CommonRecyclerLayout commonRecyclerLayout;
    private InfoStreamPresenter presenter;
    private EventHandler eventHandler;

    private boolean isPullRefreshEnabled = true;
    private boolean isLoadMoreEnabled = true;

    private NewsListDotHandler newsListDotHandler;
    private boolean isVisibleToUser = false;
    private String channelCode;
    private String channelName;
    /**
     * Last item opened from the list; the bus event handlers compare incoming doc ids against its
     * data, and while it is null they ignore every event.
     */
    private ViewObject mClickedVO;

    /**
     * Tab label passed to the data source and the item creator, and used to pick the database
     * channel suffix when a disliked item is deleted.
     */
    private String fromTab = "首页";

    //已处理过的最大可见position
    private int lastVisibleItemPosition = 0;
    //当前preload的imagecurl最大position
    private int lastPreLoadPosition = 0;

    public void setStatus(int status) {
    }

    /**
     * Reads the arguments Bundle, which must be set, because it is dereferenced without a null
     * check. The pull-refresh and load-more flags default to true when absent. Bus handlers are
     * registered here once per fragment instance, not per view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        isPullRefreshEnabled = bundle.getBoolean(KEY_IS_PULL_REFRESH_ENABLED, true);
        isLoadMoreEnabled = bundle.getBoolean(KEY_IS_LOAD_MORE_ENABLED, true);
        channelCode = bundle.getString(KEY_CHANNEL_CODE);
        channelName = bundle.getString(KEY_CHANNEL_NAME);

        initNewsEventHandler();
    }


    /**
     * Builds the list and the presenter, and creates the dot handler before the load-complete
     * listener that uses it. The enable flags are applied only after init and enableProLoad have
     * run on the presenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        commonRecyclerLayout = new CommonRecyclerLayout(inflater.getContext());
        newsListDotHandler = new NewsListDotHandler(commonRecyclerLayout, channelName, true);
        String channelName = getArguments().getString(KEY_CHANNEL_NAME);
        presenter = createPresenter(new InfoStreamViewDefaultImpl(this, commonRecyclerLayout, channelName));
        // After each load, exposure dots are scheduled only while the page is visible to the user.
        // The preload marker is then moved to the end of the list, so items present at that point
        // are not preloaded again.
        presenter.setOnLoadCompleteListener(() -> {
            if (getUserVisibleHint()) {
                newsListDotHandler.scheduleDot();
            }
            setPreloadIndexToLast();
        });
        presenter.init(false);
        presenter.enableProLoad();
        // Vibrates when the pull gesture reports release state true, but not when a refresh is
        // already running.
        commonRecyclerLayout.setOnReleaseStateChangeListener(isRelease -> {
            if (isRelease) {
                if (!isRefreshing()) VibratorUtil.vibrate();
            }
        });
        setPullToRefreshEnable(isPullRefreshEnabled);
        setLoadMoreEnable(isLoadMoreEnabled);

        // add scroll listener for preload thumb images
        commonRecyclerLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView's idle state, so preloading runs once each time
                // scrolling stops, not on every scroll step.
                if (newState == 0) preloadImageIfNeeded();
            }
        });

        // With a float view callback installed, the float view is added first and the list second,
        // so the float view sits above the list in a vertical container. Otherwise the list itself
        // is the root view.
        if (NewsFeedsUISDK.getInstance().getFloatViewCallback() != null){
            LinearLayout contentView = new LinearLayout(inflater.getContext());
            contentView.setOrientation(LinearLayout.VERTICAL);
            View floatView = NewsFeedsUISDK.getInstance().getFloatViewCallback().getFloatView(inflater.getContext());
            contentView.addView(floatView);

            contentView.addView(commonRecyclerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return contentView;
        } else {
            return commonRecyclerLayout;
        }

    }

    private void initNewsEventHandler() {
        eventHandler = new EventHandler();
        // One handler for report events and one for like-count sync; both act only on the item in
        // mClickedVO.
        eventHandler.registerEvent((BaseNewsEvent event) -> handleReportEvent(event), 0);
        eventHandler.registerEvent((SyncLikeCountEvent event) -> syncLikeCount(event), 7);
    }

    /**
     * Uses the channel news source, wrapped in a DebugDataSource in net-preview mode. It returns a
     * presenter subclass that adds this fragment's item creators, click and dislike handlers,
     * channel-specific pause event and image preload.
     */
    public InfoStreamPresenter createPresenter(InfoStreamContract.View view) {
        InfoStreamDataSource source = new NewsDateSource(fromTab, channelCode);
        if (NetPreviewUtils.isNetPreview()) {
            source = new DebugDataSource(source);
        }
        InfoStreamPresenter presenter = new InfoStreamPresenter(view, source, new PullToReplaceAndLoadMoreStrategy()) {
            @Override
            public void init(boolean sync) {
                // Always calls the base init with false, whatever value of sync was passed in.
                super.init(false);

                setRefreshInterval(CommonPref.getRefreshDuration());

                registerViewObjectCreator(NormalNewsItem.class,
                        (menuModel, context, viewObjectFactory, actionDelegateFactory) ->
                                NewsVoCreator.createForChannelList(menuModel, context, viewObjectFactory, actionDelegateFactory, fromTab));
                registerActionDelegate(R.id.vo_action_id_dislike_news, NormalNewsItem.class,
                        (context, position, data, viewObject) -> handleDislikeNews(context, position, data, viewObject));
                registerActionDelegate(R.id.vo_action_id_click, NormalNewsItem.class,
                        (context, position, data, viewObject) -> openNormalNewsDetail(viewObject, data, false));
                // The long-form item click that shows the debug bottom sheet is registered only
                // when the SDK runs in debug mode.
                if (NewsFeedsUISDK.getInstance().isDebug()) {
                    registerActionDelegate(R.id.vo_action_news_item_click, NormalNewsItem.class,
                            (context, position, data, viewObject) -> showBottomSheet(data));
                }
                registerActionDelegate(R.id.vo_action_download_app, NormalNewsItem.class,
                        (context, position, data, viewObject) -> downloadApp(context, position, data, viewObject));
            }

            @Override
            public void onPause() {
                super.onPause();
                // The change-page event is sent only when this fragment shows the channel whose
                // code matches the channel_rec string resource.
                if (getResources().getString(R.string.channel_rec).equals(channelCode)) {
                    RxBus.getInstance().send(new RecommendRefreshPopupManager.ChangePageEvent(16, channelCode));
                }
            }

            @Override
            public void onLoadMoreFinished() {
                // add thumb images to pre-download
                preloadImageIfNeeded();
            }
        };
        return presenter;
    }

    /**
     * Ads go to the ad detail flow and return early, so they skip the click dot, the mClickedVO
     * update and the title color change. Videos carry the whole item as JSON plus the gotoComment
     * flag. Atlases open at index 0. All other items open the article page with its page type and
     * url.
     */
    private void openNormalNewsDetail(ViewObject viewObject, NormalNewsItem data, boolean gotoComment) {
        if (data.isAdData()) {
            AdClickHelper.openAdDetail((AdViewObject) viewObject, getActivity());
            return;
        } else {
            if (data.isVideoItemType()) {
                NewsStartModel newsStartModel = new NewsStartModel();
                newsStartModel.setDocId(data.getDocId());
                newsStartModel.setTraceId(data.getTraceid());
                newsStartModel.setVideoInfo(GsonUtil.toJson(data));
                newsStartModel.setToComment(gotoComment);
                newsStartModel.setChannelId(data.getChannel());
                VideoDetailActivity.startActivity(getActivity(), newsStartModel);
            } else if (data.isAtlasItemType()) {
                AtlasActivity.startActivity(getActivity(), data.getDocId(), 0);
            } else {
                NewsStartModel newsStartModel = new NewsStartModel();
                newsStartModel.setDocId(data.getDocId());
                newsStartModel.setPageType(data.getDetailPageType());
                newsStartModel.setUrl(data.getUrl());
                newsStartModel.setTraceId(data.getTraceid());
                newsStartModel.setChannelId(data.getChannel());
                NewsDetailActivity.startActivity(getActivity(), newsStartModel);
            }
        }

        dotClick(data);
        // Remembering the tapped item is what lets later report and like-count events find the
        // view object they refer to.
        mClickedVO = viewObject;
        if (viewObject instanceof NewsViewObject) {
            // Runs on the main thread 500 ms after the detail screen is started, rather than
            // immediately.
            AndroidSchedulers.mainThread().scheduleDirect(() -> ((NewsViewObject) viewObject).setTitleTextColor(true), 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Debug-only sheet listing the item's categories, tags, recall fields and eid. It calls
     * getTags() and getRank_ext() without null checks.
     */
    private void showBottomSheet(NormalNewsItem menuModel) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_debug_layout, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvCancle = contentView.findViewById(R.id.tv_cannel);
        StringBuffer sb = new StringBuffer();
        sb.append("一级分类: " + menuModel.getCategory() + "\n");
        sb.append("二级分类: " + menuModel.getSubCategory() + "\n");
        sb.append("关键词: " + menuModel.getTags().toString() + "\n");
        sb.append("召回方式: " + menuModel.getRank_ext().getRank_queue() + "\n");
        sb.append("召回队列: " + menuModel.getRank_ext().getCandidate_key() + "\n");
        sb.append("eid: " + menuModel.getEid() + "\n");
        tvContent.setText(sb.toString());
        tvCancle.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setContentView(contentView);
        dialog.show();

    }

    /**
     * Ads are taken out of the adapter at once and counted as ad dislikes, with no dialog. Other
     * news items open a feedback dialog; the item is removed only after the user picks a reason.
     */
    private void handleDislikeNews(Context context, int position, Object data, ViewObject viewObject) {
        if (!(data instanceof NormalNewsItem)) {
            return;
        }

        NormalNewsItem newsViewObject = (NormalNewsItem) data;
        if (newsViewObject.isAdData()) {
            commonRecyclerLayout.getAdapter().remove(viewObject);
            ADStatHelper.adDislike(newsViewObject.getEx());
            ToastHelper.toast(getString(R.string.text_remove_ad_tip));
            return;
        }


        NewsFeedbackDialog dialog = new NewsFeedbackDialog(getActivity());
        String statName = getStatName(newsViewObject.getAction_item_type());
        dialog.setStatName(statName);
        dialog.setSubcategory(newsViewObject.getSubCategory());
        dialog.setCategory(newsViewObject.getCategory());
        dialog.setTagList(newsViewObject.getTags());
        dialog.setFixedList(newsViewObject.getReport_reason());
        dialog.setSource(newsViewObject.getSource());
        dialog.show();
        dialog.setOnReasonSelected(new NewsFeedbackDialog.OnReasonSelected() {
            @Override
            public void onReasonSelected(String reason) {
                // The view object is destroyed and removed through the presenter first, so the
                // list updates before the database delete and the network feedback run on the io
                // scheduler.
                viewObject.destroy();
                presenter.remove(viewObject);

                ToastHelper.toast(R.string.toast_share_dialog_reduce_recommend);

                io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> {
                    NormalNewsItemDbHelper.deleteItemByDocid(newsViewObject.getDocId(),
                            NormalNewsItemDbHelper.getChannelSuffixByTab(fromTab));
                });

                // Success is ignored; only a network failure shows a toast.
                RecommendServiceProxy.sendDisLikeFeedBack(newsViewObject.getDocId(), reason)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe((s) -> {
                        }, (e) ->
                                ToastHelper.toast(getString(R.string.news_feedback_net_error)));
            }

            @Override
            public void onReasonSelectedForDot(String reason, String reasonId) {
                // Records the dislike in both the session stats, which need the trace id, and the
                // plain stats.
                O2OSessionStatProxy.getInstance().onDislike(newsViewObject.getTraceid(), newsViewObject.getDocId(),
                        reason, reasonId);
                O2OStatProxy.getInstance().onDislike(newsViewObject.getDocId(), reason, reasonId);
            }
        });
    }

    /**
     * Updates only the data model of the last opened item, with the new like count and the
     * self-like flag; nothing here redraws the row.
     */
    private void syncLikeCount(SyncLikeCountEvent syncLikeCountEvent) {
        if (isNewsEventInValid(syncLikeCountEvent)) {
            return;
        }

        if (mClickedVO.getData() instanceof NormalNewsItem) {
            NormalNewsItem newsItem = (NormalNewsItem) mClickedVO.getData();
            newsItem.setLikeCount(syncLikeCountEvent.getLikeCount());
            newsItem.setLiked(syncLikeCountEvent.isSelfLike());
        }
    }

    /**
     * 处理 举报相关事件
     */
    private void handleReportEvent(BaseNewsEvent newsEvent) {
        // A report on the opened item removes it from the list through the presenter.
        if (isNewsEventInValid(newsEvent)) {
            return;
        }

        presenter.remove(mClickedVO);
    }

    private boolean isNewsEventInValid(BaseNewsEvent newsEvent) {
        // An event is invalid when nothing has been opened yet or when its doc id differs from the
        // opened item's doc id. The item's data is cast to MenuModelInterface for this.
        return (mClickedVO == null) || !(((MenuModelInterface) mClickedVO.getData()).getDocId().equals(newsEvent.getDocId()));
    }

    private void downloadApp(Context context, int position, NormalNewsItem data, ViewObject viewObject) {
        // Only ad rows can download an app; a call for any other view object does nothing.
        if (viewObject instanceof AdViewObject) {
            AdClickHelper.downloadApp((AdViewObject) viewObject);
        }
    }

    /**
     * Matches substrings in the order news, video, atlas, so a type containing both "news" and
     * "video" gets the news name. A type matching none gets "".
     */
    private String getStatName(String action_item_type) {
        String statName = "";
        if (action_item_type.contains("news")) {
            statName = getString(R.string.news);
        } else if (action_item_type.contains("video")) {
            statName = getString(R.string.video);
        } else if (action_item_type.contains("atlas")) {
            statName = getString(R.string.atlas);
        }
        return statName;
    }

    /**
     * Returns false before the view, and so the presenter, exists. Otherwise it vibrates only when
     * no refresh is already running, jumps to the top and returns the presenter's refresh result.
     */
    public boolean goRefresh(boolean force) {
        if (presenter != null) {
            if (!presenter.isRefreshing()) VibratorUtil.vibrate();
            commonRecyclerLayout.scrollToPositionWithOffset(0, 0);
            return presenter.refresh(force);
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Dots and presenter resume only when the page is both visible and resumed. Every other
        // case releases the current video player and pauses both; the null checks cover hints that
        // arrive before onCreateView has built them.
        if (isVisibleToUser && isResumed()) {
            newsListDotHandler.scheduleDot();
            presenter.onResume();
        } else {
            VideoPlayerManager.getInstance().releaseCurrentPlayer();
            if (newsListDotHandler != null) newsListDotHandler.disposeDot();
            if (presenter != null) presenter.onPause();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the presenter only if the last visibility hint was true, so pages in the
        // background stay paused when the host resumes.
        if(isVisibleToUser){
            presenter.onResume();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter and every bus subscription before the view is torn down, so no
        // callbacks reach a destroyed layout.
        presenter.unInit();
        eventHandler.disposableAllEvent();
        super.onDestroyView();
    }

    public void setPullToRefreshEnable(boolean enable) {
        if (enable) {
            presenter.enablePullRefresh();
        } else {
            presenter.disablePullRefresh();
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        if (enable) {
            presenter.enableLoadMore();
        } else {
            presenter.disableLoadMore();
        }
    }

    public boolean isRefreshing() {
        return presenter != null && presenter.isRefreshing();
    }


    /**
     * Reports the item as clicked and exposed for this channel, then sends the current session
     * JSON.
     */
    protected void dotClick(NormalNewsItem normalNewsItem) {
        O2OExposureParam o2OExposureParam = O2OExposureParam.toO2OExposureParam(normalNewsItem, channelName);
        O2OStatProxy.getInstance().onClickAndExpose(o2OExposureParam, true);
        O2OStatHelper.session(O2OSessionStatProxy.getInstance().getSessionJson());
    }

    /**
     * 预加载图片
     */
    private synchronized void preloadImageIfNeeded() {
        // Example: lastVisibleItemPosition 5, lastPreLoadPosition 10, 20 items, last visible 8.
        // The checks pass, the position becomes 8 and preloading starts at max(9, 10) = 10 and
        // runs through index 19. The marker becomes 20, so later calls return until the list
        // grows. Any exception stops the pass without changing the marker.
        try {
            int curLastVisibleItem = commonRecyclerLayout.getLastVisibleItemPosition();
            int totalDataCount = commonRecyclerLayout.getList().size();
            // 当前没滑动，或暂时没数据缓冲，则不预加载
            if (curLastVisibleItem <= lastVisibleItemPosition ||
                    lastPreLoadPosition >= totalDataCount) {
                return;
            }
            lastVisibleItemPosition = curLastVisibleItem;

            // preload items from yet loaded position(viewlist) or lastVisibleItem(storagelist), to totalDataCount
            int curPreloadIndex = Math.max(lastVisibleItemPosition + 1, lastPreLoadPosition);
            for (int i = curPreloadIndex; i < totalDataCount; i++) {
                Object itemData = ((ViewObject) commonRecyclerLayout.getList().get(i)).getData();
                if (itemData instanceof NormalNewsItem) {
                    for (String url : ((NormalNewsItem) itemData).getImages()) {
                        // preload images into cache
                        ((RequestBuilder) Glide.with(getActivity()).downloadOnly().load(url).diskCacheStrategy(DiskCacheStrategy.DATA)).preload();
                    }
                }
            }
            lastPreLoadPosition = totalDataCount;
        } catch (Exception e) {
        }
    }

    /**
     * after data redrawn, set mark(the preload index) to the last of whole list(storagelist.size),
     * in order to start preload for the new data.
     */
    private synchronized void setPreloadIndexToLast() {
        try {
            // Shares the synchronized lock with the preload pass, so the load-complete callback
            // and scroll-driven preloading never change lastPreLoadPosition at the same time.
            lastPreLoadPosition = commonRecyclerLayout.getList().size();
        } catch (Exception e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
