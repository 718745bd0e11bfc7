/*
 * Two flags keep loads from overlapping: loadMore is refused while either a load or a load-more
 * runs, and refresh is refused while a load runs. Each load subscribes to a stream from the data
 * source and observes it on the main thread. Every pair the stream emits goes through onLoaded,
 * and the stream's end or error clears the flag and sets the status. All subscriptions collect in
 * one CompositeDisposable, which unInit clears. The view owns the list; the presenter reads it,
 * asks the strategy for the next list and sets that back.
 */
package com.xiaomi.mirec.info_stream;

import android.text.TextUtils;
import androidx.core.util.Pair;

import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataList;
import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataSource;
import com.xiaomi.mirec.info_stream.refresh_strategy.PullToReplaceAndLoadMoreStrategy;
import com.xiaomi.mirec.view.common_recycler_layout.ViewObjectComparator;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegate;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateProvider;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectCreator;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives an info-stream list: loads pages from its data source, turns each model into a view
 * object through the registered creators, and hands actions to the registered delegates. A
 * pull or a remote load replaces the list (a cached load only fills an empty one), "load more"
 * appends. When the list is older than the refresh interval it is reloaded on resume.
 */
public class InfoStreamPresenter implements InfoStreamContract.Presenter {

    private final InfoStreamContract.View view;
    private final InfoStreamDataSource dataSource;
    private final PullToReplaceAndLoadMoreStrategy strategy;
    private final ViewObjectProvider viewObjectProvider = new ViewObjectProvider();
    private final ActionDelegateProvider actionDelegateProvider = new ActionDelegateProvider();
    /**
     * Holds every load subscription so unInit can dispose them together; clear leaves the
     * container usable for later loads.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private InfoStreamContract.OnLoadCompleteListener onLoadCompleteListener;
    private long refreshInterval;
    /**
     * True from the start of load() until its stream ends or fails; refresh() and loadMore() check
     * it.
     */
    private boolean refreshing;
    /**
     * Stops loadMore from starting a second request before the first ends or fails.
     */
    private boolean loadingMore;

    public InfoStreamPresenter(InfoStreamContract.View view, InfoStreamDataSource dataSource, PullToReplaceAndLoadMoreStrategy strategy) {
        this.view = view;
        this.dataSource = dataSource;
        this.strategy = strategy;
    }

    /**
     * Register creators before init, because init starts loading at once and toViewObjects
     * converts models only through the creators registered by then.
     */
    public <T> void registerViewObjectCreator(Class<T> modelClass, ViewObjectCreator<? super T> creator) {
        viewObjectProvider.registerViewObjectCreator(modelClass, creator);
    }

    /**
     * The delegates are handed to every view object that toViewObjects creates; each handles the
     * action id for data of dataClass.
     */
    public <T> void registerActionDelegate(int actionId, Class<T> dataClass, ActionDelegate<T> delegate) {
        actionDelegateProvider.registerActionDelegate(actionId, dataClass, delegate);
    }

    /**
     * Milliseconds after which a list is reloaded on resume; 0 or less never.
     */
    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * Attaches to the view and loads the cached list and then the server's.
     */
    @Override
    public void init(boolean enableTemplate) {
        view.setPresenter(this);
        view.init();
        // Status 0 is set at start. onLoaded later sets 1 when the list has rows and 3 when it is
        // empty; a failure sets 2 or 3.
        view.setLoadingStatus(0);
        // Every pair emitted for TYPE_BOTH goes through onLoaded with replace set, so the strategy
        // decides whether a cached page may fill the list.
        load(InfoStreamContract.LoadType.TYPE_BOTH);
    }

    @Override
    public void unInit() {
        // Disposing first keeps a pending callback from reaching the view after view.unInit.
        disposables.clear();
        view.unInit();
    }

    @Override
    public boolean refresh(boolean fromTab) {
        // Returns false while any load runs, so the caller learns that no new refresh began.
        if (refreshing) {
            return false;
        }
        // Scrolls to the top first, so the replaced list is seen from its first row.
        view.scrollList(0);
        view.showLoadIndicator(true);
        load(InfoStreamContract.LoadType.TYPE_REMOTE);
        return true;
    }

    @Override
    public void enableProLoad() {
        view.enableProLoad();
    }

    @Override
    public void load(InfoStreamContract.LoadType loadType) {
        // Set before subscribing and cleared only by the error or completion callback, not by each
        // emitted page.
        refreshing = true;
        disposables.add(dataSource.load(true, loadType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> onLoaded(pair, true),
                        throwable -> {
                            refreshing = false;
                            view.showLoadIndicator(false);
                            // A RequestException of type EMPTY shows status 3, the same as an
                            // empty list on completion; any other failure shows 2. The list keeps
                            // its rows.
                            view.setLoadingStatus(isEmptyError(throwable) ? 3 : 2);
                        },
                        () -> {
                            refreshing = false;
                            view.showLoadIndicator(false);
                            // Checked once all pages have arrived, so a stream that ended with no
                            // page or only empty pages shows the empty status.
                            if (view.getList().isEmpty()) {
                                view.setLoadingStatus(3);
                            }
                            // Listeners hear only of loads that complete; the error path never
                            // calls them.
                            notifyLoadComplete();
                        }));
    }

    private static boolean isEmptyError(Throwable throwable) {
        // instanceof is false for null, so a null throwable counts as an ordinary failure.
        return throwable instanceof com.xiaomi.mirec.exception.RequestException
                && ((com.xiaomi.mirec.exception.RequestException) throwable).getType()
                == com.xiaomi.mirec.exception.RequestException.Type.EMPTY;
    }

    @Override
    public void loadMore() {
        // A page is never appended while a replacing load runs, so the two cannot interleave on
        // the list.
        if (loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        view.setFooterStatus(InfoStreamContract.View.FooterStatus.STATE_LOADING);
        disposables.add(dataSource.loadMore(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> onLoaded(pair, false),
                        throwable -> {
                            loadingMore = false;
                            // The flag is cleared on failure too, so the next loadMore call may
                            // retry.
                            view.setFooterStatus(InfoStreamContract.View.FooterStatus.STATE_ERROR);
                        },
                        () -> {
                            loadingMore = false;
                            // The onLoadMoreFinished hook runs before listeners are told.
                            onLoadMoreFinished();
                            notifyLoadComplete();
                        }));
    }

    /**
     * A pair holds the footer status (1 for a cached page) and the page.
     */
    private void onLoaded(Pair<Integer, InfoStreamDataList> pair, boolean replace) {
        // A pair with no page converts to an empty list. A replacing server load then clears the
        // list, because the strategy returns a copy of the empty loaded rows.
        List<ViewObject> loaded = toViewObjects(pair.second == null ? null : pair.second.getData());
        // Example: the pair (1, page) is local. The strategy keeps a list that already has rows,
        // and the tips and footer are left alone.
        boolean local = pair.first == 1;
        if (replace) {
            // For a local page the strategy returns the current list when it has rows; otherwise
            // it returns a new list of the loaded rows.
            view.setList(strategy.onRefresh(view.getList(), loaded, local), false);
            // Only server pages show tips, so a cached page never repeats an old message.
            if (!local && pair.second != null && !TextUtils.isEmpty(pair.second.getTips())) {
                view.showLoadingTopToast(pair.second.getTips());
            }
        } else {
            view.setList(strategy.onLoadMore(view.getList(), loaded), false);
        }
        // The status follows the list after the merge: 3 when the list is empty, otherwise 1.
        view.setLoadingStatus(view.getList().isEmpty() ? 3 : 1);
        if (!local) {
            // For a server page the first value of the pair becomes the footer status.
            view.setFooterStatus(pair.first);
        }
    }

    private List<ViewObject> toViewObjects(List<?> models) {
        List<ViewObject> list = new ArrayList<>();
        if (models != null) {
            for (Object model : models) {
                // A view object that comes back null is dropped, so the list can be shorter than
                // the page.
                ViewObject vo = viewObjectProvider.Model2ViewObject(model, view.getContext(), actionDelegateProvider);
                if (vo != null) {
                    list.add(vo);
                }
            }
        }
        return list;
    }

    private void notifyLoadComplete() {
        if (onLoadCompleteListener != null) {
            onLoadCompleteListener.onLoadComplete();
        }
    }

    @Override
    public void remove(ViewObjectComparator comparator) {
        // Does nothing when the view finds no matching row.
        ViewObject vo = view.getViewObject(comparator);
        if (vo != null) {
            remove(vo);
        }
    }

    @Override
    public void remove(ViewObject vo) {
        // Removes the row from the screen and its model from the data source, keeping the two in
        // step.
        view.remove(vo);
        dataSource.remove(vo.getData());
    }

    @Override
    public void removeAll(ViewObjectComparator comparator) {
        // Iterates a separate list, so removals made by remove cannot disturb the loop.
        for (ViewObject vo : new ArrayList<>(view.getList())) {
            if (comparator.isEquals(vo)) {
                remove(vo);
            }
        }
    }

    @Override
    public void enablePullRefresh() {
        view.enablePullRefresh();
    }

    @Override
    public void disablePullRefresh() {
        view.disablePullRefresh();
    }

    @Override
    public void enableLoadMore() {
        view.enableLoadMore();
    }

    @Override
    public void disableLoadMore() {
        view.disableLoadMore();
    }

    @Override
    public void setFooterEnable(boolean enable) {
        view.setFooterEnable(enable);
    }

    @Override
    public void onPause() {
        view.onPause();
    }

    /**
     * Reloads from the server when the list is older than the refresh interval.
     */
    @Override
    public void onResume() {
        view.onResume();
        // Example: with an interval of 60000, a list last updated 90000 ms ago is refreshed on
        // resume, and one updated 30000 ms ago is not. A running load suppresses the refresh.
        if (refreshInterval > 0 && !refreshing
                && System.currentTimeMillis() - dataSource.lastUpdateTime() > refreshInterval) {
            // Scrolls to the top and shows the indicator, as a user pull does.
            refresh(false);
        }
    }

    @Override
    public void setOnLoadCompleteListener(InfoStreamContract.OnLoadCompleteListener onLoadCompleteListener) {
        this.onLoadCompleteListener = onLoadCompleteListener;
    }

    @Override
    public void onLoadMoreFinished() {
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }
}
