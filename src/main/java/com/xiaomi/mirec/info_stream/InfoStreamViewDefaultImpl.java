/*
 * Connects an info-stream presenter to a CommonRecyclerLayout and its owning ChannelFragment. User
 * gestures (pull-to-refresh, scrolling to the end, taps on the error, empty or footer views) are
 * turned into presenter load calls and, when an event name is set, analytics events. Presenter
 * calls come back through the View methods to change list contents, footer status, refresh
 * indicator and loading state, and loading state is also copied to the fragment. setPresenter must
 * run before any registered listener fires, and init must run for the click listeners to exist.
 */
package com.xiaomi.mirec.info_stream;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.fragment.ChannelFragment;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.toptoast.TopToast;
import com.xiaomi.mirec.toptoast.TopToastUtil;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;
import com.xiaomi.mirec.view.common_recycler_layout.LoadMoreFooterView;
import com.xiaomi.mirec.view.common_recycler_layout.ViewObjectComparator;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * InfoStream View实现默认类
 */
public class InfoStreamViewDefaultImpl implements InfoStreamContract.View {
    private CommonRecyclerLayout commonRecyclerLayout;
    /**
     * Null until setPresenter; every listener below dereferences it without a check.
     */
    private InfoStreamContract.Presenter presenter;
    /**
     * Analytics label; when null or empty, refresh and load-more gestures are not tracked.
     */
    private String eventName;
    /**
     * Most recent top toast, kept so a new one can replace it and unInit can dismiss it.
     */
    private TopToast toast;
    private ChannelFragment fragment;

    public InfoStreamViewDefaultImpl(ChannelFragment fragment, CommonRecyclerLayout commonRecyclerLayout, String eventName) {
        this.commonRecyclerLayout = commonRecyclerLayout;
        this.eventName = eventName;
        this.fragment = fragment;
    }

    @Override
    public void enablePullRefresh() {
        if (commonRecyclerLayout != null) {
            // Pull-to-refresh always reloads from the remote source, then records the gesture
            // under fixed category and action labels.
            commonRecyclerLayout.setDefaultOnRefreshListener(() -> {
                presenter.load(InfoStreamContract.LoadType.TYPE_REMOTE);
                if (!TextUtils.isEmpty(eventName)) {
                    O2OStatHelper.eventTrack("\u5237\u65b0", "\u4e0b\u62c9\u5237\u65b0", eventName, null);
                }
            });
        }
    }

    @Override
    public void disablePullRefresh() {
        if (this.commonRecyclerLayout != null) {
            commonRecyclerLayout.disablePullRefresh();
        }
    }

    @Override
    public void enableLoadMore() {
        // Unlike enablePullRefresh, there is no null check on the layout here. The listener
        // ignores the state and size it receives and just asks the presenter for the next page.
        commonRecyclerLayout.enableLoadMore();
        commonRecyclerLayout.setOnLoadMoreListener((state, size) -> {
            presenter.loadMore();
            if (!TextUtils.isEmpty(eventName)) {
                O2OStatHelper.eventTrack("\u5237\u65b0", "\u4e0a\u6ed1\u5237\u65b0", eventName, null);
            }
        });
    }

    @Override
    public void disableLoadMore() {
        commonRecyclerLayout.disableLoadMore();
        // The footer change is posted to the Android main thread, so it runs on the UI thread
        // whatever thread called this method, after disableLoadMore has returned.
        AndroidSchedulers.mainThread().scheduleDirect(() -> commonRecyclerLayout.getFooterView().setStatus(LoadMoreFooterView.FooterStatus.full));
    }

    @Override
    public void showLoadIndicator(boolean show) {
        commonRecyclerLayout.setRefreshing(show);
    }

    @Override
    public void showLoadingTopToast(String text) {
        // Dismissing first keeps at most one toast from this view on screen.
        if (toast != null) {
            toast.dismiss();
        }
        this.toast = TopToastUtil.showTopToast(commonRecyclerLayout, text);
    }

    @Override
    public void setFooterStatus(int status) {
        if (commonRecyclerLayout != null && commonRecyclerLayout.getAdapter() != null) {
            // Codes map as 0 loading, 1 error, 2 idle, 3 full; any other code is ignored, and
            // nothing happens while the layout has no adapter.
            switch (status) {
                case 0:
                    getFooterView().setStatus(LoadMoreFooterView.FooterStatus.loading);

                    break;
                case 1:

                    getFooterView().setStatus(LoadMoreFooterView.FooterStatus.error);

                    break;
                case 3:
                    getFooterView().setStatus(LoadMoreFooterView.FooterStatus.full);
                    break;
                case 2:
                    getFooterView().setStatus(LoadMoreFooterView.FooterStatus.idle);
                    break;
            }
        }
    }

    public LoadMoreFooterView getFooterView() {
        return commonRecyclerLayout.getFooterView();
    }

    @Override
    public void scrollList(int index) {
        commonRecyclerLayout.scrollVerticallyToPosition(index, false);
    }

    @Override
    public ViewObject getViewObject(ViewObjectComparator comparator) {
        if (commonRecyclerLayout != null && commonRecyclerLayout.getAdapter() != null) {
            // Returns null when there is no layout or adapter, as well as when the adapter finds
            // no match.
            return commonRecyclerLayout.getAdapter().getViewObject(comparator);
        }
        return null;
    }

    @Override
    public boolean contains(ViewObject viewObject) {
        if (commonRecyclerLayout != null && commonRecyclerLayout.getAdapter() != null) {
            // Membership uses the list's contains, so it depends on ViewObject equality.
            return commonRecyclerLayout.getAdapter().getList().contains(viewObject);
        }
        return false;
    }

    @Override
    public void remove(ViewObject viewObject) {
        // A null view object is silently ignored.
        if (commonRecyclerLayout != null && commonRecyclerLayout.getAdapter() != null && viewObject != null) {
            commonRecyclerLayout.getAdapter().remove(viewObject);
        }
    }

    @Override
    public Context getContext() {
        return commonRecyclerLayout.getContext();
    }

    @Override
    public void init() {
        // Error and empty views both retry a full remote load and switch to loading state 0, which
        // also updates the fragment status.
        commonRecyclerLayout.setErrorViewClickListener(v -> {
            presenter.load(InfoStreamContract.LoadType.TYPE_REMOTE);
            setLoadingStatus(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        commonRecyclerLayout.setEmptyViewClickListener(v -> {
            presenter.load(InfoStreamContract.LoadType.TYPE_REMOTE);
            setLoadingStatus(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Each footer callback returns true. A full refresh reloads from the remote source, and
        // both the load-more tap and the error tap retry loadMore rather than a full reload.
        commonRecyclerLayout.setFooterListener(new LoadMoreFooterView.FooterClickListener() {
            @Override
            public boolean onFullRefresh() {
                presenter.load(InfoStreamContract.LoadType.TYPE_REMOTE);
                return true;
            }

            @Override
            public boolean onLoadMore() {
                presenter.loadMore();
                return true;
            }

            @Override
            public boolean onErrorClick() {
                presenter.loadMore();
                return true;
            }
        });
    }

    @Override
    public void unInit() {
        // The field is not cleared, so a later showLoadingTopToast will call dismiss on this toast
        // again.
        if (toast != null) {
            toast.dismiss();
        }
    }

    @Override
    public void setPresenter(InfoStreamContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPause() {
        // Pause and resume reach the adapter only once it exists, so calls before it is attached
        // are dropped.
        if (commonRecyclerLayout.getAdapter() != null) {
            commonRecyclerLayout.getAdapter().onContextPause();
        }
    }

    @Override
    public void onResume() {
        if (commonRecyclerLayout.getAdapter() != null) {
            commonRecyclerLayout.getAdapter().onContextResume();
        }
    }

    @Override
    public List<ViewObject> getList() {
        return commonRecyclerLayout.getAdapter().getList();
    }

    @Override
    public void setList(List<ViewObject> list, boolean onlyMemory) {
        // With onlyMemory true the adapter gets the new list but no notifyDataSetChanged, so rows
        // already on screen are not redrawn until something else refreshes them.
        commonRecyclerLayout.getAdapter().setList(list, onlyMemory);
        if (!onlyMemory) {
            commonRecyclerLayout.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void addList(int index, List<ViewObject> list) {
        commonRecyclerLayout.getAdapter().addAll(index, list);
    }

    @Override
    public void addViewObject(int index, ViewObject viewObject) {
        commonRecyclerLayout.getAdapter().add(index, viewObject);
    }

    @Override
    public void setLoadingStatus(int status) {
        if (this.commonRecyclerLayout != null) {
            // Codes 0 to 3 pass to the layout unchanged, and other codes leave it as it is. The
            // fragment still receives every code; for example, status 5 leaves the layout alone
            // and calls fragment.setStatus(5). A null layout skips both steps.
            switch (status) {
                case 0:
                    commonRecyclerLayout.setLoadingState(0);
                    break;
                case 1:
                    commonRecyclerLayout.setLoadingState(1);
                    break;
                case 2:
                    commonRecyclerLayout.setLoadingState(2);
                    break;
                case 3:
                    commonRecyclerLayout.setLoadingState(3);
                    break;
            }
            setFragmentStatus(status);
        }
    }
    @Override
    public boolean getUserVisibleHint() {
        // Delegates to the owning fragment, which must not be null.
        return fragment.getUserVisibleHint();
    }

    @Override
    public void setFooterEnable(boolean enable) {
        commonRecyclerLayout.setFooterEnable(enable);
    }

    @Override
    public void enableProLoad() {
        // Turns on the layout's preload mode; there is no matching call here to turn it off.
        commonRecyclerLayout.setPreload(true);
    }

    private void setFragmentStatus(int status) {
        fragment.setStatus(status);
    }
}
