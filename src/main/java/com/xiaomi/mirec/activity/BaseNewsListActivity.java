/*
 * Base screen for a pageable, editable list of news items, where subclasses supply the title, the
 * tip texts, the data source and the deletion. Setup wires the views and registers the click and
 * refresh actions. After inflation, the first page is requested with getData(false) on an IO
 * thread and drawn on the main thread, and later pages come from getData(true) when the footer or
 * scrolling calls loadMore. mNewsVoList mirrors the news rows held by the adapter. In edit mode,
 * taps move rows into or out of the selection lists, which the delete dialog hands to deleteData.
 * The single placeholder row mListMastVo covers the loading, empty and error cases and is removed
 * once items arrive.
 */
package com.xiaomi.mirec.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.list_componets.empty_view.NewsListMastViewObject;
import com.xiaomi.mirec.list_componets.news_view.NewsViewObject;
import com.xiaomi.mirec.list_componets.news_view.NewsVoCreator;
import com.xiaomi.mirec.model.NewsStartModel;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.model.VideoItem;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.QuickClickUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.view.ActionBarView;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;
import com.xiaomi.mirec.view.common_recycler_layout.FooterRecyclerViewAdapter;
import com.xiaomi.mirec.view.common_recycler_layout.LoadMoreFooterView;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateProvider;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectProvider;
import com.xiaomi.mirec.view.dialog.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewsListActivity extends BaseBackActivity {
    private CommonRecyclerLayout mNewsListView;
    private View mBottomBackgroundView;
    private TextView mDeleteView;
    private TextView mClearView;
    private ActionBarView mActionBarView;
    /**
     * News rows in the adapter, in display order. addList appends to both this list and the
     * adapter, and deletion removes from both. Its size decides whether the edit menu reacts and
     * when the empty view returns.
     */
    protected List<ViewObject> mNewsVoList = new ArrayList<>();
    /**
     * Kept in step with mSelectedNewsList: handleNewsVOSelected adds or removes a row and its item
     * together, and enterMode clears both.
     */
    protected List<ViewObject> mSelectedVoList = new ArrayList<>();
    protected List<NormalNewsItem> mSelectedNewsList = new ArrayList<>();
    /**
     * Position counter that subclasses can read. By default it goes up once per non-empty page, so
     * after the first page plus two more pages it is 3.
     */
    protected int mNextLoadPos = 0;
    private boolean mIsEditMode = false;
    /**
     * Blocks overlapping loadMore requests. It is reset on both success and error, so a retry
     * stays possible.
     */
    private boolean mIsLoadingMore = false;
    private NewsListMastViewObject mListMastVo;
    private ActionDelegateProvider mActionDelegateProvider;
    private ViewObjectProvider mVoProvider;
    /**
     * Decides whether the clear-all button shows in edit mode. Subclasses set it through
     * setClearEnable.
     */
    private boolean mClearEnable = false;
    /**
     * Holds the list requests so that onDestroy can dispose them before their results reach the
     * views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_base_list);

        initStatusBar();

        mNewsListView = findViewById(R.id.newsList);
        mNewsListView.setLoadingState(0);
        mNewsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mNewsListView.setPreload(true);

        mBottomBackgroundView = findViewById(R.id.bottomBackground);
        mDeleteView = findViewById(R.id.tvDelete);
        // Tapping delete only opens the confirmation dialog. Rows are removed by the dialog's own
        // delete button.
        mDeleteView.setOnClickListener(v -> {
            showDeleteDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mClearView = findViewById(R.id.tvClearList);
        mClearView.setOnClickListener(v -> {
            showClearDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initActionBar();
        mActionDelegateProvider = new ActionDelegateProvider();
        mVoProvider = new ViewObjectProvider();
        // Row taps carry their NormalNewsItem. Routing them through clickViewObject lets the same
        // tap select a row in edit mode or open the detail screen otherwise.
        mActionDelegateProvider.registerActionDelegate(R.id.vo_action_id_click,
                NormalNewsItem.class,
                (v, action, data, vo) -> clickViewObject(vo, data));
        // Registered for any payload type, so whichever row raises the refresh action triggers a
        // full reload.
        mActionDelegateProvider.registerActionDelegate(R.id.vo_action_id_refresh,
                Object.class,
                (v, action, data, vo) -> refresh());
        // Created once and reused: the add and remove helpers insert or drop this same instance,
        // which they find with contains.
        mListMastVo = new NewsListMastViewObject(this, mActionDelegateProvider, mVoProvider);
        mListMastVo.setEmptyTipText(getEmptyTipText());
    }

    private void initStatusBar() {
        BarUtils.setStatusBarColor(this, Color.WHITE, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.parent));
        BarUtils.setStatusBarDarkMode(this, true);
    }

    private void initActionBar() {
        mActionBarView = findViewById(R.id.action_bar);
        mActionBarView.setTitle(getTitleText());
        mActionBarView.setTextMenuText(getString(R.string.collect_activity_action_bar_menu));
        // The text menu toggles between edit and normal mode. Quick repeat taps and taps on an
        // empty list are ignored, and each path still reports the click to the analytics helper.
        mActionBarView.setTextMenuClickListener(v -> {
            if (QuickClickUtils.isQuick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mNewsVoList.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mIsEditMode) {
                enterNormalMode();
            } else {
                enterEditMode();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // The first load waits for inflation because it needs the list view and placeholder
        // created in setContentView.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending subscriptions from touching views of an activity
        // that is being destroyed.
        mDisposables.dispose();
        super.onDestroy();
    }

    private void loadData() {
        // The placeholder is added if absent and put in state 1 while the first page is fetched.
        // showEmptyUI later sets 0 and showErrorUI sets 2.
        addListMaskVoIfNeeded();
        mListMastVo.setState(1);
        mDisposables.add(getData(false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pairs -> {
                            boolean hasMore = pairs.first;
                            List<NormalNewsItem> newsItems = pairs.second;
                            // A null or empty first page shows the empty placeholder and never
                            // installs the load-more listener.
                            if (newsItems == null || newsItems.size() == 0) {
                                showEmptyUI();
                            } else {
                                showListUI(newsItems);
                                // Posted to a later main-thread turn rather than run inline, so
                                // the fullness check runs after the current work that added the
                                // rows.
                                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                    // Paging ends at once if the rows do not fill the list or the
                                    // source reports no more. For example, three short rows with
                                    // hasMore true still show the no-more footer.
                                    boolean isEnd = !mNewsListView.isFullOfItem() || !hasMore;
                                    showFooterView();
                                    if (isEnd) {
                                        showNoMoreUI();
                                    }
                                });
                                calculateNextLoadPos();
                            }
                        },
                        e -> showErrorUI()));
    }

    private void loadMore() {
        // No paging until the first page has produced rows.
        if (mNewsVoList.size() == 0) {
            return;
        }
        if (mIsLoadingMore) {
            return;
        }
        mIsLoadingMore = true;
        mNewsListView.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.loading);
        mDisposables.add(getData(true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pairs -> {
                            // A null hasMore flag is treated as true, which keeps paging open.
                            boolean hasMore = pairs.first == null ? true : pairs.first;
                            List<NormalNewsItem> newsItems = pairs.second;
                            mIsLoadingMore = false;
                            // An empty follow-up page ends paging and leaves mNextLoadPos
                            // unchanged.
                            if (newsItems == null || newsItems.size() == 0) {
                                showNoMoreUI();
                            } else {
                                addList(newsItems);
                                if (!hasMore) {
                                    showNoMoreUI();
                                } else {
                                    // addList left the footer at full, so it is set back to idle
                                    // here to let the next scroll page again.
                                    mNewsListView.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.idle);
                                }
                                calculateNextLoadPos();
                            }
                        },
                        e -> {
                            // The error footer's tap calls loadMore through onErrorClick. That
                            // works because the guard flag is cleared right after.
                            showLoadMoreErrorUI();
                            mIsLoadingMore = false;
                        }));
    }

    private void addList(List<NormalNewsItem> newsItems) {
        // The footer is marked full while rows are appended. Each caller then sets the status that
        // fits the page.
        mNewsListView.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.full);
        for (NormalNewsItem item : newsItems) {
            NewsViewObject vo = NewsVoCreator.createForHistoryAndFavoriteList(
                    item,
                    BaseNewsListActivity.this,
                    mActionDelegateProvider,
                    mVoProvider);
            // New rows take the current mode, so a page arriving during edit mode shows selectable
            // rows.
            vo.setState(mIsEditMode ? 1 : 0);
            vo.enableTitleTextColorChange(false);
            // Added to mNewsVoList and the adapter together, keeping the two aligned.
            mNewsVoList.add(vo);
            mNewsListView.getAdapter().add(vo);
        }
    }

    private void refresh() {
        mListMastVo.setState(1);
        loadData();
    }

    private void showFooterView() {
        // Called only after a non-empty first page. Scroll paging and the footer's load and error
        // taps all go through loadMore, whose guard drops duplicate calls.
        mNewsListView.enableLoadMore();
        mNewsListView.setOnLoadMoreListener((position, total) -> loadMore());
        mNewsListView.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.idle);
        mNewsListView.getFooterView().setFooterListener(new LoadMoreFooterView.FooterClickListener() {
            @Override
            public boolean onLoadMore() {
                loadMore();
                return true;
            }

            @Override
            public boolean onErrorClick() {
                loadMore();
                return true;
            }

            @Override
            public boolean onFullRefresh() {
                // Returning false leaves taps on the full footer unhandled here.
                return false;
            }
        });
    }

    private void showNoMoreUI() {
        // Turns off scroll paging and shows the no-more text in the full footer.
        mNewsListView.disableLoadMore();
        mNewsListView.getFooterView().setFullText(getString(R.string.footer_view_tip_no_more_data));
        mNewsListView.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.full);
    }

    private void showListUI(List<NormalNewsItem> newsItems) {
        // The placeholder is removed before rows are appended, so it never sits among the news
        // rows.
        removeListMaskVoIfNeeded();
        mNewsListView.setLoadingState(1);
        addList(newsItems);
    }

    private void showLoadMoreErrorUI() {
        mNewsListView.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.error);
    }

    private void showEmptyUI() {
        mNewsListView.setLoadingState(1);
        // The footer is hidden because the placeholder shows the empty state.
        mNewsListView.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.gone);
        addListMaskVoIfNeeded();
        mListMastVo.setState(0);
    }

    private void showErrorUI() {
        addListMaskVoIfNeeded();
        mNewsListView.setLoadingState(1);
        mListMastVo.setState(2);
    }

    private void enterEditMode() {
        // Repeated calls do nothing. The same holds for enterNormalMode.
        if (mIsEditMode) {
            return;
        }
        mIsEditMode = true;
        enterMode(1);

        // In edit mode the back view is hidden and the menu text becomes cancel, so leaving goes
        // through the menu.
        mActionBarView.setBackViewVisibility(View.INVISIBLE);
        mBottomBackgroundView.setVisibility(View.VISIBLE);
        mDeleteView.setVisibility(View.VISIBLE);
        // Delete starts disabled because enterMode cleared the selection. handleNewsVOSelected
        // enables it once a row is picked.
        mDeleteView.setEnabled(false);
        if (mClearEnable) {
            mClearView.setVisibility(View.VISIBLE);
        } else {
            mClearView.setVisibility(View.GONE);
        }
        mActionBarView.setTextMenuText(getString(R.string.cancel));
    }

    private void enterNormalMode() {
        if (!mIsEditMode) {
            return;
        }
        mIsEditMode = false;
        enterMode(0);

        mActionBarView.setBackViewVisibility(View.VISIBLE);
        mBottomBackgroundView.setVisibility(View.GONE);
        mDeleteView.setVisibility(View.GONE);
        // The delete text colour is reset because the selection is dropped on the way out.
        mDeleteView.setTextColor(ContextCompat.getColor(this, R.color.collect_activity_delete_text_normal));
        mClearView.setVisibility(View.GONE);
        mActionBarView.setTextMenuText(getString(R.string.collect_activity_action_bar_menu));
    }

    /**
     * Casts every row to NewsViewObject, so mNewsVoList must hold only those. Each mode switch
     * also drops the selection.
     */
    private void enterMode(int mode) {
        for (ViewObject vo : mNewsVoList) {
            ((NewsViewObject) vo).setState(mode);
        }
        mSelectedVoList.clear();
        mSelectedNewsList.clear();
    }

    private void clickViewObject(ViewObject vo,
                                 NormalNewsItem newsItem) {
        if (mIsEditMode) {
            handleNewsVOSelected(vo, newsItem);
        } else {
            openNewsDetail(vo, newsItem);
        }
    }

    private void addListMaskVoIfNeeded() {
        if (!mNewsListView.getAdapter().getList().contains(mListMastVo)) {
            mNewsListView.getAdapter().add(mListMastVo);
        }
    }

    private void removeListMaskVoIfNeeded() {
        if (mNewsListView.getAdapter().getList().contains(mListMastVo)) {
            mNewsListView.getAdapter().remove(mListMastVo);
        }
    }

    /**
     * Subclasses can override this to track position differently. The default counts loaded pages.
     */
    protected void calculateNextLoadPos() {
        mNextLoadPos++;
    }

    protected void openNewsDetail(ViewObject vo,
                                  NormalNewsItem newsItem) {
        // Videos are converted to VideoItem, which is serialised to JSON in the start model. Atlas
        // items open by doc id alone. Every other item opens the detail page with its url, trace
        // id and channel, with related-news and session marking turned off.
        if (newsItem.isVideoItemType()) {
            VideoItem item = newsItem.toVideoItem();
            NewsStartModel model = new NewsStartModel();
            model.setDocId(item.getDocId());
            model.setVideoInfo(GsonUtil.toJson(item));
            model.setChannelId(item.getChannel());
            VideoDetailActivity.startActivity(this, model);
        } else if (newsItem.isAtlasItemType()) {
            AtlasActivity.startActivity(this, newsItem.getDocId(), false, false, false, 0);
        } else {
            NewsStartModel model = new NewsStartModel();
            model.setDocId(newsItem.getDocId());
            model.setPageType(newsItem.getDetailPageType());
            model.setUrl(newsItem.getUrl());
            model.setTraceId(newsItem.getTraceid());
            model.setChannelId(newsItem.getChannel());
            model.setShouldDotRelatedNews(false);
            model.setShouldDotSession(false);
            NewsDetailActivity.startActivity(this, model);
        }
    }

    private void handleNewsVOSelected(ViewObject vo,
                                      NormalNewsItem newsItem) {
        // Only news rows can be selected; any other row is ignored.
        if (!(vo instanceof NewsViewObject)) {
            return;
        }
        NewsViewObject newsVo = (NewsViewObject) vo;
        // Works as a toggle: a second tap on the same row deselects it and removes its item.
        boolean selected = mSelectedVoList.contains(newsVo);
        newsVo.setSelected(!selected);
        if (selected) {
            mSelectedVoList.remove(newsVo);
            mSelectedNewsList.remove(newsItem);
        } else {
            mSelectedVoList.add(newsVo);
            mSelectedNewsList.add(newsItem);
        }
        // Delete stays enabled and highlighted only while at least one row is selected.
        if (mSelectedVoList.size() == 0) {
            mDeleteView.setTextColor(ContextCompat.getColor(this, R.color.collect_activity_delete_text_normal));
            mDeleteView.setEnabled(false);
        } else {
            mDeleteView.setTextColor(ContextCompat.getColor(this, R.color.collect_activity_delete_text_enable));
            mDeleteView.setEnabled(true);
        }
    }

    private void showDeleteDialog() {
        BaseDialog dialog = new BaseDialog(this);
        View view = View.inflate(this, R.layout.dialog_news_list_delete, null);
        TextView textView = view.findViewById(R.id.tvTip);
        textView.setText(getDeleteDialogTipText());
        // Confirming deletes first and then dismisses. Keep only dismisses.
        view.findViewById(R.id.tvDelete).setOnClickListener(v -> {
            deleteNormalNewsItemList();
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tvKeep).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dialog.setContentView(view);
        dialog.showAtBottom(DisplayUtil.dip2px(8.0F));
    }

    private void showClearDialog() {
        BaseDialog dialog = new BaseDialog(this);
        View view = View.inflate(this, R.layout.dialog_news_list_delete, null);
        TextView textView = view.findViewById(R.id.tvTip);
        textView.setText(getClearDialogTipText());
        view.findViewById(R.id.tvDelete).setOnClickListener(v -> {
            // The button is disabled at once so a second tap cannot start another clear.
            // Dismissing is left to clearData, which receives the dialog.
            v.setEnabled(false);
            clearData(dialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tvKeep).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setContentView(view);
        dialog.showAtBottom(DisplayUtil.dip2px(8.0F));
    }

    /**
     * For subclasses after a clear succeeds: empties the adapter and the row list, shows the empty
     * placeholder and leaves edit mode.
     */
    protected void clearList() {
        FooterRecyclerViewAdapter adapter = mNewsListView.getAdapter();
        adapter.removeAll(true);
        mNewsVoList.clear();
        adapter.notifyDataSetChanged();
        showEmptyUI();
        enterNormalMode();
    }

    protected void setClearEnable(boolean clearEnable) {
        mClearEnable = clearEnable;
    }

    protected abstract String getEmptyTipText();

    protected abstract String getTitleText();

    protected abstract String getDeleteDialogTipText();

    /**
     * Tip text for the clear dialog, which only appears when clear is enabled.
     */
    protected String getClearDialogTipText() {
        return "";
    }

    /**
     * Emits a pair of a hasMore flag and the page's items. The argument is false for the first
     * page and true for later ones.
     */
    protected abstract Observable<Pair<Boolean, List<NormalNewsItem>>> getData(boolean loadMore);

    protected abstract void deleteData(List<NormalNewsItem> newsItemList);

    /**
     * Hook for the clear dialog's confirm button. It receives the dialog so it can close it when
     * done.
     */
    protected void clearData(BaseDialog dialog) {
    }

    protected void deleteNormalNewsItemList() {
        if (mSelectedNewsList == null || mSelectedNewsList.size() == 0) {
            return;
        }
        FooterRecyclerViewAdapter adapter = mNewsListView.getAdapter();
        // Selected rows leave the adapter and mNewsVoList before their items reach deleteData.
        for (ViewObject vo : mSelectedVoList) {
            adapter.remove(vo);
            mNewsVoList.remove(vo);
        }
        mSelectedVoList.clear();
        // A copy is passed because mSelectedNewsList is cleared on the next line.
        deleteData(new ArrayList<>(mSelectedNewsList));
        mSelectedNewsList.clear();
        mDeleteView.setTextColor(ContextCompat.getColor(this,
                R.color.collect_activity_delete_text_normal));
        // Deleting the last row leaves edit mode and brings back the empty placeholder.
        if (mNewsVoList.size() == 0) {
            enterNormalMode();
            showEmptyUI();
        }
    }
}
