/*
 * Shows one article's detail page, with a web view for the body and a list below it. Launch extras
 * are read before inflation. The inflation step registers view object creators and action
 * delegates, and post-inflation starts loading the page and fetches the document over the network.
 * Once both the document and the rendered page are available, tag, feedback, ad and related-news
 * rows are appended to the list. Exposure, sharing, like and dislike feedback and read position
 * are tracked as the user scrolls and acts, and timing stats are closed in onPause and onDestroy.
 * Boolean flags make several of these steps run once even though more than one callback triggers
 * them.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.MenuContract;
import com.xiaomi.mirec.MenuDataProxy;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.list_componets.ad_view.AdClickHelper;
import com.xiaomi.mirec.list_componets.ad_view.AdViewObject;
import com.xiaomi.mirec.list_componets.news_feedback_view.NewsFeedbackViewObject;
import com.xiaomi.mirec.list_componets.news_feedback_view.NewsFeedbackVoCreator;
import com.xiaomi.mirec.list_componets.news_tags_view.NewsTagViewObject;
import com.xiaomi.mirec.list_componets.news_tags_view.NewsTagVoCreator;
import com.xiaomi.mirec.list_componets.news_view.NewsVoCreator;
import com.xiaomi.mirec.list_componets.related_news_view.SmallRightImageVoCreator;
import com.xiaomi.mirec.list_componets.related_news_view.SmallThreeImagesBottomVoCreator;
import com.xiaomi.mirec.list_componets.releated_title_view.RelatedTitleVoCreator;
import com.xiaomi.mirec.model.DocumentModel;
import com.xiaomi.mirec.model.MenuModelInterface;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NewsDetailModel;
import com.xiaomi.mirec.model.NewsFeedBackModel;
import com.xiaomi.mirec.model.NewsStartModel;
import com.xiaomi.mirec.model.NewsTagModel;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.net.OpenServiceProxy;
import com.xiaomi.mirec.net.RecommendServiceProxy;
import com.xiaomi.mirec.rxbus.event.BaseNewsEvent;
import com.xiaomi.mirec.rxbus.event.SyncLikeCountEvent;
import com.xiaomi.mirec.rxbus.handler.EventHandler;
import com.xiaomi.mirec.statistics.ADStatHelper;
import com.xiaomi.mirec.statistics.O2OSessionStatProxy;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.NewsReadPosUtil;
import com.xiaomi.mirec.utils.ShareUtils;
import com.xiaomi.mirec.utils.TextSizeHandler;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.utils.VibratorUtil;
import com.xiaomi.mirec.utils.net.ReadHistoryUtil;
import com.xiaomi.mirec.view.ActionBarView;
import com.xiaomi.mirec.view.ShareDialogView;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateProvider;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectProvider;
import com.xiaomi.mirec.view.dialog.news_feedback.NewsFeedbackDialog;
import com.xiaomi.mirec.view.news_detail.NewsDetailLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图文详情页Activity，从启动的Intent里解析数据
 */
public class NewsDetailActivity extends CheckBackActivity {
    /**
     * Stays null until getDocInfo succeeds, so menu, share and font actions check it and show a
     * toast instead of acting.
     */
    private DocumentModel mDocumentModel;
    /**
     * Makes sure the tag exposure event is sent at most once for this page, however often the tag
     * row scrolls into view.
     */
    private boolean exposed = false;
    /**
     * Makes sure the dislike broadcast is sent only on the first reason picked, even if the dialog
     * is opened again.
     */
    private boolean hasSendDislikeMessage = false;
    /**
     * Makes recoverToLastReadPos run its restore only once, although both onResume and
     * onPageFinished call it.
     */
    private boolean hasRecoverToLastReadPos = false;
    private EventHandler eventHandler;//保存事件处理器
    private ActionDelegateProvider actionDelegateProvider;
    private ViewObjectProvider viewObjectProvider;
    private NewsFeedbackViewObject newsFeedbackViewObject;
    private List<NormalNewsItem> relatedNewsItemList;
    private NewsDetailLayout newsDetailLayout;
    /**
     * Holds the list's on-screen bounds, computed by getParentRect on first use and then reused
     * for every exposure check.
     */
    private Rect parentRect;
    /**
     * Defaults to true when the extra is absent. It gates every stat call and the exposure walk in
     * getDot.
     */
    private boolean shouldDot;
    private boolean shouldDotSession;
    /**
     * Starts from the launch extra and is overwritten by the server's page type once the document
     * arrives.
     */
    private int detailPageType = PAGE_TYPE_NULL;
    /**
     * Ends up null when the extra is missing, because getStringExtra returns null. The
     * TextUtils.isEmpty check in onPostInflation covers that case.
     */
    private String intentUrl = "";//Intent传入的url
    /**
     * Built by getNewsAds. onDestroy walks it to unregister each ad's download listener.
     */
    private List<ViewObject> adVoList = null;
    /**
     * Read by getRelatedNewsVoList: the related-news title row is added only when no ads were
     * added before it.
     */
    private boolean hasAddedAd = false;
    private boolean hasAddedRelatedNews = false;
    /**
     * Set by onPageFinished. recoverToLastReadPos returns early until this is true.
     */
    private boolean pageFinished = false;
    /**
     * Makes createOtherVos add its rows once, although both renderDone and the network callback
     * call it.
     */
    private boolean hasShowOtherVos = false;
    /**
     * Lets only the first loadUrl call reach the layout, so the first URL chosen wins.
     */
    private boolean isFirstTimeEnter = true;
    private List<NormalNewsItem> adList;
    private ActionBarView actionBarView;

    private Disposable readDisposable;
    private String channelId;
    private String docId;
    /**
     * Taken from the detail response and later copied into the document by setDotData.
     */
    private String eid;
    /**
     * Filled from the response only if the launch intent did not carry one.
     */
    private String traceId;
    private String topicDocId;//图文详情页topicId

    /**
     * Page types. MI loads the bundled asset page and injects the document JSON. NULL and OTHER
     * load a URL directly.
     */
    private static final int PAGE_TYPE_NULL = 0;
    private static final int PAGE_TYPE_MI = 1;
    private static final int PAGE_TYPE_OTHER = 2;
    /**
     * Bundled page template that receives the document through setDocument.
     */
    private static final String NATIVE_URL = "file:///android_asset/detail1/article.html";

    /**
     * Copies the start model's fields into extras. A non-Activity context has no task to start
     * into, so FLAG_ACTIVITY_NEW_TASK is added for it.
     */
    public static void startActivity(Context context, NewsStartModel newsStartModel) {
        Intent intent = generateIntent(context,
                newsStartModel.getDocId(),
                newsStartModel.getPageType(),
                newsStartModel.getUrl(),
                newsStartModel.getTraceId(),
                newsStartModel.isShouldDotRelatedNews(),
                newsStartModel.isShouldDotSession(),
                newsStartModel.isCheckBack(),
                newsStartModel.isToComment(),
                newsStartModel.getTopicDotId(),
                newsStartModel.getChannelId());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Extra keys here must match the ones getIntentData reads. checkBack is stored as a String
     * ("true" or "false"), not a boolean, so any reader must use getStringExtra.
     */
    private static Intent generateIntent(Context context, String docId, int pageType, String url, String traceId, boolean shouldDot, boolean shouldDotSession, boolean checkBack, boolean toComment, String topicDotId, String channelId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("docId", docId);
        intent.putExtra("traceId", traceId);
        intent.putExtra("shouldDot", shouldDot);
        intent.putExtra("shouldDotSession", shouldDotSession);
        intent.putExtra("pageType", pageType);
        intent.putExtra("url", url);
        intent.putExtra("checkBack", String.valueOf(checkBack));
        intent.putExtra("toComment", toComment);
        intent.putExtra("topicDotId", topicDotId);
        intent.putExtra("channelId", channelId);
        return intent;
    }

    /**
     * Reads launch extras into fields. Missing shouldDot and shouldDotSession default to true, and
     * a missing page type defaults to PAGE_TYPE_NULL. Any exception is printed, and the fields
     * keep whatever had been read so far.
     */
    public void getIntentData() {
        try {
            docId = getIntent().getStringExtra("docId");
            traceId = getIntent().getStringExtra("traceId");
            detailPageType = getIntent().getIntExtra("pageType", PAGE_TYPE_NULL);
            shouldDot = getIntent().getBooleanExtra("shouldDot", true);
            shouldDotSession = getIntent().getBooleanExtra("shouldDotSession", true);
            intentUrl = getIntent().getStringExtra("url");
            topicDocId = getIntent().getStringExtra("topicDotId");
            channelId = getIntent().getStringExtra("channelId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extras must be read before inflation because setContentView and onPostInflation depend on
     * docId, the page type and the URL.
     */
    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        getIntentData();
    }

    /**
     * The providers are created before register() so that it can fill them. register() runs here,
     * before onPostInflation, so every creator and delegate exists before any row is built.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
        actionBarView = findViewById(R.id.toolbar);
        // The menu opens only when the host enables the share icon. The right icon's listener is
        // cleared in every case.
        if (NewsFeedsUISDK.getInstance().isShowShareIcon()) {
            actionBarView.setMenuClickListener(v -> {
                showMenuDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        actionBarView.setRightIconClickListener(null);
        newsDetailLayout = findViewById(R.id.news_detail_layout);
        newsDetailLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//阻止子View获取焦点
        actionDelegateProvider = new ActionDelegateProvider();
        viewObjectProvider = new ViewObjectProvider();
        initEventHandle();       //初始化事件处理器
        register();   //流水线注册和事件处理注册
    }

    /**
     * Chooses the first URL from the launch data. For example, type 2 with a URL loads it at once,
     * and type 1 loads the bundled page. Type 0 with no URL loads nothing until getDocInfo
     * returns.
     */
    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        BarUtils.setStatusBarColor(this, Color.WHITE, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.layout));
        BarUtils.setStatusBarDarkMode(this, true);
        newsDetailLayout.setErrorViewClickListener(v -> {
            refreshPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        newsDetailLayout.addOnScrollListener(scrollListener);
        // Loading state 0 is set here and in refreshPage. loadUrl sets 1, and a failed fetch sets
        // 2.
        newsDetailLayout.setLoadingState(0);
        if ((detailPageType == PAGE_TYPE_NULL || detailPageType == PAGE_TYPE_OTHER) && !TextUtils.isEmpty(intentUrl)) {
            loadUrl(intentUrl);
        } else if (detailPageType == PAGE_TYPE_MI) {
            loadUrl(NATIVE_URL);
        }
        getDocInfo();
        // Scrolling inside the web page also runs the exposure check, not only scrolling of the
        // list.
        newsDetailLayout.setScrollChangedListener(scrollY -> getDot());
        // renderDone can fire before or after the document arrives. createOtherVos does nothing
        // until mDocumentModel is set, and getDocInfo calls it again after setting it.
        newsDetailLayout.setRenderDoneInterface(new NewsDetailLayout.RenderDoneInterface() {
            @Override
            public void renderDone() {
                createOtherVos();
                //没有上次阅读位置时直接隐藏加载视图
                if (NewsReadPosUtil.getPos(docId) == null) {
                    newsDetailLayout.hideLoadingView();
                }
            }

            @Override
            public void onPageFinished() {
                // pageFinished must be set before recoverToLastReadPos is called, or that method
                // returns at its first check.
                pageFinished = true;
                recoverToLastReadPos();
            }
        });
        // Records the lock-screen read click when the page is launched with that extra.
        clickLockReadDau(getIntent());
    }

    /**
     * The list ignores touches while the window has no focus, for example while a dialog covers
     * it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        newsDetailLayout.getCommonRecyclerView().setTouchable(hasFocus);
    }

    /**
     * A relaunch with a new intent only records the lock-screen click stat. It does not reload the
     * document.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clickLockReadDau(intent);
    }

    /**
     * Restarts the timing stat each time the page becomes visible. It also retries the position
     * restore, which itself runs only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dotStartIfNeeded();
        if (newsDetailLayout.isPageFinished()) {
            recoverToLastReadPos();
        }
    }

    /**
     * super.onPause is wrapped so that an exception there cannot skip the stat and position steps
     * below.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Exception ignore) {
        }

        // A non-empty topic id takes over the stat key and always disables session stats.
        // Otherwise docId is used with the launch setting.
        if (shouldDot) {
            if (!TextUtils.isEmpty(topicDocId)) {
                O2OStatProxy.getInstance().onPause(topicDocId, false);
            } else {
                O2OStatProxy.getInstance().onPause(docId, shouldDotSession);
            }
        }
        if (readDisposable != null) {
            readDisposable.dispose();
            readDisposable = null;
        }
        //页面加载完成后才记录阅读位置
        if (newsDetailLayout.isPageFinished()) {
            recordReadPosition();
        }
    }

    /**
     * The read percentage is computed before the layout's own onDestroy is called. Stats close
     * with the topic id when one is present, otherwise with docId and the session flag set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dotReadPercent();
        if (shouldDot) {
            if (!TextUtils.isEmpty(topicDocId)) {
                O2OStatProxy.getInstance().onComplete(topicDocId,false);
            } else {
                O2OStatProxy.getInstance().onComplete(docId, true);
            }
        }
        newsDetailLayout.onDestroy();
        //解绑
        eventHandler.disposableAllEvent();
        sendEventOnDestroy();
        // The cast holds because getNewsAds fills adVoList only with AdViewObject instances.
        if (adVoList != null && !adVoList.isEmpty()) {
            for (ViewObject ad : adVoList) {
                ((AdViewObject) ad).unRegisterDownloadListener();
            }
        }
    }

    /**
     * Uses the same key choice as onPause, so start and pause stats pair up under one id.
     */
    @Override
    public void dotStartIfNeeded() {
        if (shouldDot) {
            if (!TextUtils.isEmpty(topicDocId)) {
                O2OStatProxy.getInstance().onStart(topicDocId, false, false);
            } else {
                O2OStatProxy.getInstance().onStart(docId, shouldDotSession, false);
            }
        }
    }

    //部分事件需要销毁时统一处理
    private void sendEventOnDestroy() {
        // Sends the final favourite and like state so that other screens can sync. Nothing is sent
        // if the document never loaded.
        if (mDocumentModel == null) {
            return;
        }
        EventHandler.sendFavouriteEvent(mDocumentModel.getDocId(),
                mDocumentModel.isFavourite());

        SyncLikeCountEvent syncLikeCountEvent =
                new SyncLikeCountEvent(mDocumentModel.getDocId(), mDocumentModel.getLikeCount(), mDocumentModel.isLiked());
        syncLikeCountEvent.sendSelf();
    }

    /**
     * When the host supplied a share callback, sharing is delegated with type 0. Otherwise the
     * built-in dialog opens. The share stat is recorded in both branches as soon as the menu
     * opens.
     */
    private void showMenuDialog() {
        if (mDocumentModel == null) {
            ToastHelper.toast("文章未加载完成");
            return;
        }
        if (NewsFeedsUISDK.getInstance().getShareCallback() != null) {
            NewsFeedsUISDK.share(this, 0, mDocumentModel);
        } else {
            //弹分享dialog
            ShareDialogView shareDialogView = new ShareDialogView(this);
            //设置分享所分享的新闻、来源页、是否可调节字号、字号调节样式
            shareDialogView.setMenuData(new MenuDataProxy(mDocumentModel, 0),
                    MenuContract.Page.NEWS,
                    true,
                    "图文");
            shareDialogView.setShareDialogViewCallback(getShareDialogViewCallback());
            shareDialogView.show();
        }
        O2OStatProxy.getInstance().onShare(docId);
        O2OStatHelper.eventTrack("菜单", "点击", "菜单点击", null);
    }

    /**
     * The request runs on the io scheduler, and eid and traceId are captured there. Only the first
     * element of the data list is used, so an empty list throws and reaches the error handler.
     * Related items and ads are stored on the main thread before the subscriber runs, so
     * createOtherVos can see them.
     */
    private void getDocInfo() {
        OpenServiceProxy.getNewsDetail(docId, channelId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(base -> {
                    //intent未带traceId时使用接口返回的traceId
                    eid = base.getEid();
                    traceId = (traceId == null) ? base.getTraceid() : traceId;
                })
                .map(ModeBase::getData)
                .map(list -> list.get(0))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(detailModel -> {
                    //获取相关新闻数据
                    relatedNewsItemList = detailModel.getRelated();
                })
                .doOnNext(detailModel -> {
                    //获取广告数据
                    adList = detailModel.getAds();
                })
                .map(NewsDetailModel::getDocument)
                .subscribe(documentModel -> {
                    //设置打点数据
                    setDotData(documentModel);
                    // Assigned after setDotData, which works on the document passed to it rather
                    // than on this field.
                    mDocumentModel = documentModel;
                    newsDetailLayout.setNormalView();
                    //设置该页面的相关参数
                    detailPageType = mDocumentModel.getDetailPageType();
                    if (detailPageType == PAGE_TYPE_MI) {
                        loadUrl(NATIVE_URL);
                        newsDetailLayout.setDocument(GsonUtil.toJson(documentModel));
                    } else if (detailPageType == PAGE_TYPE_NULL || detailPageType == PAGE_TYPE_OTHER) {
                        loadUrl(documentModel.getUrl());
                    }
                    // Covers the case where renderDone fired before the document arrived and
                    // therefore added nothing.
                    createOtherVos();
                    ReadHistoryUtil.addReadHistory(mDocumentModel.toNormalNewsItem());
                }, throwable -> {
                    throwable.printStackTrace();
                    // Loading state 2 shows the error view, and its click listener calls
                    // refreshPage to retry.
                    newsDetailLayout.setLoadingState(2);
                });
    }

    /**
     * Type 0 saves the web view offset. Type 1 saves the first visible list position plus that
     * row's top. For example, item 3 with top -120 is stored as (1, 3, -120), and
     * recoverToLastReadPos scrolls back to position 3 at offset -120.
     */
    private void recordReadPosition() {
        NewsReadPosUtil.Pos pos = new NewsReadPosUtil.Pos();
        if (newsDetailLayout.isWebViewShow()) {
            pos.setType(0);
            pos.setOffset(newsDetailLayout.getWebViewPosition());
        } else {
            pos.setType(1);
            int firstVisiblePosition = newsDetailLayout.getFirstVisibleItemPosition();
            pos.setPosition(firstVisiblePosition);
            View firstVisibleView = newsDetailLayout.getCommonRecyclerView().findViewByPosition(firstVisiblePosition);
            int offset = 0;
            // The row may not be laid out, in which case the offset stays 0.
            if (firstVisibleView != null) {
                offset = firstVisibleView.getTop();
            }
            pos.setOffset(offset);
        }
        NewsReadPosUtil.putPos(docId, pos);
    }

    //创建非webview的view
    private void createOtherVos() {
        // The adapter order is tags, feedback, then ads, then related news.
        if (!hasShowOtherVos && mDocumentModel != null) {
            // The flag is set only once a document exists. An early renderDone leaves it false so
            // that the later call from getDocInfo can add the rows.
            hasShowOtherVos = true;
            addNewsTagsViewObject();
            getFeedbackViewObject();
            getNewsAds();
            getRelatedNewsVoList();
        }
    }

    /**
     * Only the first call reaches the layout. Later calls, including ones from refreshPage, are
     * ignored.
     */
    private void loadUrl(String url) {
        if (isFirstTimeEnter) {
            isFirstTimeEnter = false;
            newsDetailLayout.setNormalView();
            newsDetailLayout.loadUrl(url);
            newsDetailLayout.setLoadingState(1);
        }
    }

    /**
     * Builds the tag row from the document's tags. The clicked value starts empty.
     */
    private void addNewsTagsViewObject() {
        if (mDocumentModel == null) {
            return;
        }
        NewsTagModel newsTagModel = new NewsTagModel();
        newsTagModel.setTagList(mDocumentModel.getTags());
        // The tag click handler later reads this field to build the search query.
        newsTagModel.setClicked("");
        NewsTagViewObject newsTagsViewObject = NewsTagVoCreator.createViewObject(newsTagModel,
                this,
                actionDelegateProvider,
                viewObjectProvider);
        newsDetailLayout.getAdapter().add(newsTagsViewObject);
    }

    /**
     * The feedback row follows the same share-icon flag that gates the menu. The view object is
     * kept in a field.
     */
    private void getFeedbackViewObject() {
        if (mDocumentModel != null && NewsFeedsUISDK.getInstance().isShowShareIcon()) {
            newsFeedbackViewObject = NewsFeedbackVoCreator.createViewObject(new NewsFeedBackModel(mDocumentModel.getLikeCount(),
                            mDocumentModel.isLiked(),
                            docId),
                    this,
                    actionDelegateProvider,
                    viewObjectProvider);
            newsDetailLayout.getAdapter().add(newsFeedbackViewObject);
        }
    }

    /**
     * Returns early for a null or empty ad list. Each ad becomes a view object, and conversions
     * that return null are dropped.
     */
    private void getNewsAds() {
        if (adList == null || adList.isEmpty()) return;
        adVoList = new ArrayList<>();
        int adSize = adList.size();
        for (int i = 0; i < adSize; i++) {
            AdViewObject vo = NewsVoCreator.createAdVo(adList.get(i),
                    this,
                    actionDelegateProvider,
                    viewObjectProvider);
            if (vo != null) {
                // Ad type 2 gets a transparent download area with no padding.
                if (vo.getAdType() == 2) {
                    vo.setAppDownloadWrapperBgColor(Color.TRANSPARENT);
                    vo.setAppDownloadWrapperPadding(0);
                }
                //第一个vo显示上分割线
                if (i == 0) {
                    vo.setTopDividerVisibility(View.VISIBLE);
                }
                //最后一个vo显示下分割线
                if (i == adSize - 1) {
                    vo.setBottomDividerVisibility(View.VISIBLE);
                    vo.setDividerLineVisibility(View.INVISIBLE);
                }
                adVoList.add(vo);
            }
        }
        newsDetailLayout.getAdapter().addAll(adVoList);
        // Set whenever the ad list was non-empty, and it suppresses the related-news title row.
        hasAddedAd = true;
    }

    /**
     * Returns for a null or empty list. The Pair is handled by the Pair creator registered in
     * register(), so the title row is added only when no ads came first.
     */
    private void getRelatedNewsVoList() {
        if (relatedNewsItemList == null || relatedNewsItemList.size() == 0) {
            return;
        }
        List<Object> viewModelList = new ArrayList<>();
        if (!hasAddedAd) {
            viewModelList.add(new Pair<>("", false));
        }
        // Positions are 1-based. For example, four related items get positions 1 to 4.
        for (int i = 0; i < relatedNewsItemList.size(); i++) {
            relatedNewsItemList.get(i).setPosition(i + 1);
        }
        viewModelList.addAll(this.relatedNewsItemList);
        List<ViewObject> vos = convertToVo(viewModelList);
        // Nothing is added when no item converts. The add is skipped when
        // the adapter already holds an item equal to the first new one.
        if (!vos.isEmpty() && newsDetailLayout.getAdapter().getList().indexOf(vos.get(0)) == -1) {
            newsDetailLayout.getAdapter().addAll(vos);
            hasAddedRelatedNews = true;
        }
    }

    /**
     * Converts each model through the registered creators. Models with no matching creator come
     * back null and are dropped.
     */
    private List<ViewObject> convertToVo(List<Object> viewModelList) {
        List<ViewObject> vos = new ArrayList<>();
        for (Object model : viewModelList) {
            ViewObject vo = viewObjectProvider.Model2ViewObject(model, this, actionDelegateProvider);
            if (vo != null) {
                vos.add(vo);
            }
        }
        return vos;
    }

    private void showFontAdjustDialog() {
        if (mDocumentModel == null) {
            ToastHelper.toast("文章未加载完成");
            return;
        }
        ShareDialogView shareDialogView = new ShareDialogView(this);
        shareDialogView.setMenuData(new MenuDataProxy(mDocumentModel, 0),
                MenuContract.Page.NEWS,
                true,
                "图文");
        shareDialogView.hideShareView();
        shareDialogView.switchView();
        shareDialogView.setShareDialogViewCallback(getShareDialogViewCallback());
        shareDialogView.show();
        O2OStatHelper.eventTrack("设置",
                "点击",
                "字号调整",
                "{\"source\":\"顶bar\"}");
    }

    /**
     * Only onShare and onFontSizeChanged do anything. The collect and like callbacks are left
     * empty.
     */
    private ShareDialogView.ShareDialogViewCallback getShareDialogViewCallback() {
        return new ShareDialogView.ShareDialogViewCallback() {//菜单点击回调接口
            @Override
            public void onCollect(boolean collected) {
            }

            @Override
            public void onLike(boolean liked) {
            }

            @Override
            public void onShare(int shareType, String sharePlatform) {
                O2OStatProxy.getInstance().onShare(docId);
            }

            @Override
            public void onFontSizeChanged(int textLevel) {
                // textLevel indexes TextSizeHandler.mTextSize directly, so it must be a valid
                // index into that array.
                newsDetailLayout.setFontSize(TextSizeHandler.mTextSize[textLevel]);
            }
        };
    }

    /**
     * Creates the event handler whose subscriptions onDestroy disposes.
     */
    private void initEventHandle() {
        eventHandler = new EventHandler();
    }

    /**
     * 注册vo创建类和事件处理
     */
    private void register() {
        /**
         * vo创建类注册
         */
        viewObjectProvider.registerViewObjectCreator(NormalNewsItem.class,
                NormalNewsItem::getItem_style, "3",
                SmallThreeImagesBottomVoCreator::createViewObject);
        viewObjectProvider.registerViewObjectCreator(NormalNewsItem.class,
                NormalNewsItem::getItem_style, "1",
                SmallRightImageVoCreator::createViewObject);
        viewObjectProvider.registerViewObjectCreator(NormalNewsItem.class,
                NormalNewsItem::getItem_style, "short_video_item",
                NewsVoCreator::createSmallVideoNewsViewObject);
        viewObjectProvider.registerViewObjectCreator(NormalNewsItem.class,
                NormalNewsItem::getItem_style, "inline_video_item",
                NewsVoCreator::createSmallVideoNewsViewObject);

        //相关新闻标题
        viewObjectProvider.registerViewObjectCreator(Pair.class,
                RelatedTitleVoCreator::createViewObject);

        //反馈
        viewObjectProvider.registerViewObjectCreator(NewsFeedBackModel.class,
                NewsFeedbackVoCreator::createViewObject);

        /**
         * 事件注册
         */

        //反馈点赞
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_id_like_news,
                NewsFeedBackModel.class, this::handleLikeFeedback);
        //反馈点踩
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_id_dislike_news,
                NewsFeedBackModel.class, this::handleDisLikeFeedback);
        //微信分享动作
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_share_to_wx, NewsFeedBackModel.class,
                this::handleShareToWx);
        //朋友圈分享动作
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_share_to_moments, NewsFeedBackModel.class,
                this::handleShareToMoments);

        //推荐新闻点击
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_id_click, NormalNewsItem.class,
                this::openNormalNewsItem);

        //标签点击
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_news_tag_click, NewsTagModel.class,
                this::handleClickNewsTag);

        //下载App动作
        actionDelegateProvider.registerActionDelegate(R.id.vo_action_download_app, NormalNewsItem.class,
                (context, position, model, viewObject) -> {
                    downloadApp(viewObject);
                });
    }

    /**
     * Ad items open the ad detail. Video items open the video page without a trace id. Other items
     * open a new detail page with session stats off and related-news stats following this page's
     * shouldDot. The click and exposure stat covers non-ad items only.
     */
    public void openNormalNewsItem(Context context, int position, NormalNewsItem item, ViewObject<?> viewObject) {
        if (item.isAdData()) { // 广告点击
            AdClickHelper.openAdDetail((AdViewObject) viewObject, this);
        } else { // 相关新闻点击
            if (item.isVideoItemType()) {
                NewsStartModel newsStartModel = new NewsStartModel();
                newsStartModel.setDocId(item.getDocId());
                newsStartModel.setCheckBack(false);
                newsStartModel.setChannelId(channelId);
                VideoDetailActivity.startActivity(this, newsStartModel);
            } else {
                NewsStartModel newsStartModel = new NewsStartModel();
                newsStartModel.setDocId(item.getDocId());
                newsStartModel.setTraceId(item.getTraceid());
                newsStartModel.setChannelId(channelId);
                newsStartModel.setShouldDotRelatedNews(shouldDot);
                newsStartModel.setShouldDotSession(false);

                NewsDetailActivity.startActivity(context, newsStartModel);
            }
            if (shouldDot) {
                O2OStatProxy.getInstance().onClickAndExpose(O2OExposureParam.toO2OExposureParam(item, getName()), false);
            }
        }
    }

    /**
     * Opens search using the model's clicked value as the query, then records a tag click.
     */
    private void handleClickNewsTag(Context context, int position, NewsTagModel model, ViewObject<?> viewObject) {
        SearchActivity.startActivity(this, model.getClicked());
        O2OStatHelper.eventTrack("标签", "点击", getActivityName(), null);
    }

    /**
     * 异步上报点赞，成功后页面震动，失败时提示并恢复点赞状态
     */
    private void handleLikeFeedback(Context context, int position, NewsFeedBackModel model, ViewObject<?> viewObject) {
        // The incoming model already holds the new like state, so the document is updated before
        // the request. A failure rolls it back: for example, liked true with count 11 becomes
        // liked false with count 10, and the row is replaced by a view built from that model. The
        // click stat is sent right away, whatever the request's outcome.
        mDocumentModel.setLikeCount(model.getLikeCount());
        mDocumentModel.setLiked(model.isSelfLike());

        RecommendServiceProxy.sendLikeFeedBack(!model.isSelfLike(),
                docId,
                "news")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (model.isSelfLike()) {
                        //点赞成功后页面震动
                        VibratorUtil.vibrate();
                    }
                    if (shouldDot && !TextUtils.isEmpty(traceId)) {
                        O2OSessionStatProxy.getInstance().onLike(traceId, docId,
                                model.isSelfLike() ? 1 : 0);
                    }
                }, throwable -> {
                    ToastHelper.toast(R.string.network_disconnect_hint);
                    throwable.printStackTrace();
                    NewsFeedBackModel newFeedBack;
                    if (model.isSelfLike()) {
                        newFeedBack =
                                new NewsFeedBackModel(model.getLikeCount() - 1,
                                        !model.isSelfLike(),
                                        docId);
                    } else {
                        newFeedBack =
                                new NewsFeedBackModel(model.getLikeCount() + 1,
                                        !model.isSelfLike(),
                                        docId);
                    }
                    mDocumentModel.setLikeCount(newFeedBack.getLikeCount());
                    mDocumentModel.setLiked(newFeedBack.isSelfLike());
                    ViewObject feedbackVo = viewObjectProvider.Model2ViewObject(newFeedBack,
                            context,
                            actionDelegateProvider);
                    viewObject.replaceBy(feedbackVo);
                });
        O2OStatHelper.eventTrack(R.string.category_like, R.string.action_click,
                (model.isSelfLike()) ? R.string.name_like_content : R.string.name_cancel_like_content,
                "{\"docid\":\"" + mDocumentModel.getDocId() + "\"}");
    }

    /**
     * Fills the dialog from the loaded document. Picking a reason broadcasts the dislike once,
     * shows a tip and sends the reason. Any error there shows a network toast.
     */
    private void handleDisLikeFeedback(Context context, int position, NewsFeedBackModel model, ViewObject<?> viewObject) {
        NewsFeedbackDialog dialog = new NewsFeedbackDialog(this);
        dialog.setStatName("图文");
        dialog.setSubcategory(mDocumentModel.getSubCategory());
        dialog.setCategory(mDocumentModel.getCategory());
        dialog.setTagList(mDocumentModel.getTags());
        dialog.setFixedList(mDocumentModel.getReport_reason());
        dialog.setSource(mDocumentModel.getSource());
        dialog.show();
        dialog.setOnReasonSelected(new NewsFeedbackDialog.OnReasonSelected() {
            @Override
            public void onReasonSelected(String reason) {
                if (!hasSendDislikeMessage) {
                    BaseNewsEvent dislikeEvent = new BaseNewsEvent(mDocumentModel.getDocId(), 0);
                    dislikeEvent.sendSelf();
                    hasSendDislikeMessage = true;
                }
                ToastHelper.toast(getString(R.string.news_feedback_dislike_tip));
                RecommendServiceProxy.sendDisLikeFeedBack(docId, reason)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(s -> {
                            //发送厌恶反馈成功
                        }, throwable -> ToastHelper.toast(R.string.news_feedback_net_error));
            }

            @Override
            public void onReasonSelectedForDot(String reason, String tag) {
                // Dislike stats need both shouldDot and a non-empty traceId.
                if (shouldDot && !TextUtils.isEmpty(traceId)) {
                    O2OSessionStatProxy.getInstance().onDislike(traceId, docId, reason, tag);
                    O2OStatProxy.getInstance().onDislike(docId, reason, tag);
                }
            }
        });
    }

    /**
     * Delegates to the host callback with type 2 when one is set. Otherwise it shares through
     * ShareUtils with title, target URL, thumbnail and stat data. The share stat is always
     * recorded.
     */
    private void handleShareToWx(Context context, int position, NewsFeedBackModel model, ViewObject<?> viewObject) {
        if (mDocumentModel == null) {
            ToastHelper.toast("文章未加载完成");
            return;
        }
        MenuDataProxy menuData = new MenuDataProxy(mDocumentModel, 0);
        if (NewsFeedsUISDK.getInstance().getShareCallback() != null) {
            NewsFeedsUISDK.share(this, 2, mDocumentModel);
        } else {
            ShareUtils.shareToWx(menuData.getTitle(), menuData.getTargetUrl(), menuData.getThumbUrl(), "图文", getStatExt());
        }
        O2OStatProxy.getInstance().onShare(docId);
    }

    /**
     * Same as handleShareToWx but with type 3 and the moments share path.
     */
    private void handleShareToMoments(Context context, int position, NewsFeedBackModel model, ViewObject<?> viewObject) {
        if (mDocumentModel == null) {
            ToastHelper.toast("文章未加载完成");
            return;
        }
        MenuDataProxy menuData = new MenuDataProxy(mDocumentModel, 0);
        if (NewsFeedsUISDK.getInstance().getShareCallback() != null) {
            NewsFeedsUISDK.share(this, 3, mDocumentModel);
        } else {
            ShareUtils.shareToMoments(menuData.getTitle(), menuData.getTargetUrl(), menuData.getThumbUrl(), "图文", getStatExt());
        }
        O2OStatProxy.getInstance().onShare(docId);
    }

    /**
     * 分享相关埋点
     */
    private JsonObject getStatExt() {
        JsonObject stat = new JsonObject();
        stat.addProperty("trigger", "icon");
        stat.addProperty("docId", mDocumentModel.getDocId());
        stat.addProperty("title", mDocumentModel.getTitle());
        return stat;
    }

    /**
     * The cast relies on the download action being raised only from ad rows.
     */
    private void downloadApp(ViewObject viewObject) {
        AdViewObject vo = (AdViewObject) viewObject;
        AdClickHelper.downloadApp(vo);
    }

    /**
     * Resets the loading view and fetches again. isFirstTimeEnter is already false, so a URL
     * loaded earlier is not reloaded.
     */
    public void refreshPage() {
        newsDetailLayout.setLoadingState(0);
        getDocInfo();
    }

    /**
     * Applies only to push, deeplink or search entries. eid and traceId are already set, because
     * the earlier doOnNext step runs before the subscriber.
     */
    public void setDotData(DocumentModel documentModel) {
        if (isPushOrDeeplinkOrSearch()) {
            documentModel.setEid(eid);
            documentModel.setTraceid(traceId);
            onDataLoaded(documentModel.toNormalNewsItem());
        }
    }

    /**
     * 回到上次阅读位置
     */
    public void recoverToLastReadPos() {
        // The flag is set before the saved position is looked up, so a page with no saved position
        // also counts as restored.
        if (!pageFinished) return;
        if (hasRecoverToLastReadPos) return;
        hasRecoverToLastReadPos = true;
        NewsReadPosUtil.Pos pos = NewsReadPosUtil.getPos(docId);
        if (pos == null) return;
        //延迟150ms后在主线程滚动到上次位置
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (pos.getType() == 0) {
                newsDetailLayout.webViewScrollTo(pos.getOffset());
            } else if (pos.getType() == 1) {
                newsDetailLayout.recyclerViewScrollToPosition(pos.getPosition(), pos.getOffset());
            }
            // When a saved position exists, renderDone leaves the loading view up. It is hidden
            // only here, after the scroll.
            newsDetailLayout.hideLoadingView();
        }, 150L, TimeUnit.MILLISECONDS);
    }

    /**
     * Computed on the first call and never refreshed, so later changes to the layout's bounds are
     * not picked up.
     */
    private Rect getParentRect() {
        if (parentRect != null) return parentRect;
        int[] loc = new int[2];
        newsDetailLayout.getLocationOnScreen(loc);
        parentRect = new Rect(loc[0], loc[1], loc[0] + newsDetailLayout.getWidth(), loc[1] + newsDetailLayout.getHeight());
        return parentRect;
    }

    /**
     * Runs the exposure check only once scrolling stops, not during every scroll.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                getDot();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
        }
    };

    /**
     * Walks the visible rows. Each row at least one third inside the list is checked: the tag row
     * is reported once, rows with no MenuModelInterface data are skipped, and the rest are passed
     * to dotAdAndNews. Non-ad exposures are sent in one batch. Any throwable is printed and ends
     * the walk.
     */
    private void getDot() {
        if (!shouldDot) return;
        int firstVisibleItemPosition = newsDetailLayout.getFirstVisibleItemPosition();
        int lastVisibleItemPosition = newsDetailLayout.getLastVisibleItemPosition();
        if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            try {
                View firstView;
                List<O2OExposureParam> newsList = new ArrayList<>();
                // The second bound keeps the index inside the list when the layout reports a last
                // position past its end.
                while (firstVisibleItemPosition <= lastVisibleItemPosition && firstVisibleItemPosition < newsDetailLayout.getCommonRecyclerView().getList().size()) {
                    firstView = newsDetailLayout.getCommonRecyclerView().findViewByPosition(firstVisibleItemPosition);
                    int[] loc = new int[2];
                    firstView.getLocationOnScreen(loc);
                    final Rect rect = new Rect(loc[0], loc[1], loc[0] + firstView.getWidth(), loc[1] + firstView.getHeight());
                    if (isOneThirdInside(getParentRect(), rect)) {
                        ViewObject viewObject = newsDetailLayout.getCommonRecyclerView().getCommonAdapter().getViewObject(firstVisibleItemPosition);
                        //标签曝光
                        if (viewObject instanceof NewsTagViewObject) {
                            if (!exposed) {
                                exposed = true;
                                O2OStatHelper.eventTrack("标签", "曝光", "图文详情页", null);
                            }
                        } else if (isInValidData(viewObject)) {

                        } else {
                            Object data = viewObject.getData();
                            dotAdAndNews(data, newsList, firstVisibleItemPosition);
                        }
                    }
                    firstVisibleItemPosition++;
                }
                if (newsList.size() != 0) {
                    O2OStatProxy.getInstance().onExpose(newsList, shouldDotSession);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // 过滤掉一些标签Vo, 以及非文档基类的数据
    private boolean isInValidData(ViewObject vo) {
        if (vo == null || vo.getData() == null) {
            return true;
        } else {
            return !(vo.getData() instanceof MenuModelInterface);
        }
    }

    /**
     * Compares vertical overlap with 0.33 of the child's height. For example, with the parent
     * spanning 0 to 1000 and the child 900 to 1200, the overlap is 100 against 99, so true. A
     * child at 950 to 1250 gives 50 and false. Children entirely outside return false at once.
     */
    private static boolean isOneThirdInside(Rect parent, Rect child) {
        if (parent.bottom <= child.top || parent.top >= child.bottom) {
            return false;
        } else {
            int intersection = 0;
            if (parent.top < child.top) {
                intersection = parent.bottom - child.top;
            }
            if (parent.top > child.top) {
                intersection = child.bottom - parent.top;
            }
            if (intersection > (child.bottom - child.top) * 0.33) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Ads are reported through ADStatHelper for each visible check. News items are added to the
     * batch that getDot sends.
     */
    private void dotAdAndNews(Object data, List<O2OExposureParam> newsList, int firstVisibleItemPosition) {
        NormalNewsItem adApp = ((MenuModelInterface) data).toNormalNewsItem();
        if (adApp.isAdData()) {
            ADStatHelper.adView(adApp.getEx(), adApp.getViewMonitorUrls());
        } else {
            newsList.add(O2OExposureParam.toO2OExposureParam(adApp, getActivityName()));
        }
    }

    /**
     * A zero scroll range returns early, which avoids division by zero. Integer math truncates:
     * height 1499 with range 3000 gives 49.
     */
    private void dotReadPercent() {
        if (newsDetailLayout.getWebViewScrollRange() == 0) return;
        int percent = newsDetailLayout.getWebViewCurrentHeight() * 100 / newsDetailLayout.getWebViewScrollRange();
        JsonObject extJson = new JsonObject();
        extJson.addProperty("docId", docId);
        extJson.addProperty("percent", percent);
        O2OStatHelper.eventTrack("", "图文", "阅读", "百分比", extJson.toString());
    }

    /**
     * A null intent is ignored. The title extra is placed into the JSON string as given, and a
     * missing title gives null.
     */
    private void clickLockReadDau(Intent intent) {
        if (intent == null) return;
        boolean lockReadClick = intent.getBooleanExtra("o2o_click_lock_dau", false);
        if (lockReadClick) {
            String title = intent.getStringExtra("title");
            O2OStatHelper.eventTrack(R.string.category_lock_read, R.string.action_click, R.string.name_dau, "{\"title\":\"" + title + "\"}");
        }
    }

    /**
     * Used as the source name on exposure stats and the tag click stat.
     */
    @Override
    String getActivityName() {
        return "图文详情页";
    }

}
