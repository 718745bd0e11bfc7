/*
 * Abstract info-stream source that turns a local list and a remote request into one RxJava stream
 * of (footer status, list) pairs, and keeps the latest items in memory. load uses the LoadType to
 * pick the local path, the remote path or both; loadMore runs only the remote path and appends to
 * the memory list. The remote path checks the response status and unwraps the first set's items.
 * It filters each item, then stamps it with a falling time and a rising position. Finally it
 * records the channel's update time and hands the list to the subclass to persist. Subclasses
 * supply the request, the item filter, the item stamping, the persistence and the reading back.
 */
package com.xiaomi.mirec.info_stream;

import androidx.core.util.Pair;

import com.xiaomi.mirec.exception.RequestException;
import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataList;
import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataSource;
import com.xiaomi.mirec.model.INewsModel;
import com.xiaomi.mirec.model.INewsModelSet;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.O2OSessionStatProxy;
import com.xiaomi.mirec.statistics.O2OStatHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * T is one news item and TSet is a set whose model list holds T items; the remote response wraps a
 * list of such sets.
 */
public abstract class BaseDataSource<T extends INewsModel, TSet extends INewsModelSet<T>> implements InfoStreamDataSource{
    /**
     * fromTab and channel together key the last-update time stored in CommonPref; channel alone
     * keys the request and persistence hooks.
     */
    protected String fromTab;
    protected String channel;
    //持久化的数据
    private List<T> dataList = new ArrayList<>();
    //计时时间起点
    private long time;
    /**
     * position and time are shared by all requests of this instance and are reset each time a
     * remote observable is built, not when it is subscribed.
     */
    private int position;

    public BaseDataSource(String fromTab, String channel) {
        this.fromTab = fromTab;
        this.channel = channel;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> load(boolean pullToRefresh, InfoStreamContract.LoadType type) {
        // A pull-to-refresh starts a new statistics session before anything is requested.
        if (pullToRefresh) {
            O2OStatHelper.session(O2OSessionStatProxy.getInstance().getSessionJson());
        }

        // The single emitted type is matched by both filters below, so TYPE_BOTH runs the local
        // and remote paths, whose results may arrive in either order because each runs on the io
        // scheduler. TYPE_INSERT matches neither filter, so the stream completes without emitting.
        Observable<InfoStreamContract.LoadType> mIntObservable = Observable.just(type);

        return Observable.merge(
                mIntObservable.filter(integer -> integer == InfoStreamContract.LoadType.TYPE_BOTH || integer == InfoStreamContract.LoadType.TYPE_LOCAL)
//                    获取持久化数据
                        .flatMap(integer -> loadLocalData()),
                mIntObservable.filter(integer -> integer == InfoStreamContract.LoadType.TYPE_BOTH
                        || integer == InfoStreamContract.LoadType.TYPE_REMOTE
                        || integer == InfoStreamContract.LoadType.TYPE_CHANGE_CONTENT)
                        .flatMap(i -> getRemoteRequestObservable(type == InfoStreamContract.LoadType.TYPE_CHANGE_CONTENT, pullToRefresh, false)
                                .subscribeOn(Schedulers.io())
                            .map(mList -> {
                                // The remote list replaces the memory list (append false) once the
                                // pair is emitted; cacheNewsList ignores an empty list.
                                InfoStreamDataList newsModelList = new InfoStreamDataList<>(mList);
                                // The tip reports the item count, so 12 items give "found 12 items
                                // that may interest you" (in Chinese).
                                newsModelList.setTips(String.format(Locale.getDefault(), "为您搜寻到%d篇可能感兴趣的内容", mList.size()));
                                return new Pair<>(InfoStreamContract.View.FooterStatus.STATE_IDLE, newsModelList);
                            }).doOnNext(infoStreamDataListPair -> cacheNewsList(infoStreamDataListPair.second != null ? infoStreamDataListPair.second.getData() : null, false))));
    }

    /**
     * Load-more uses the same remote path with isLoadMore true and the click flag as isUserClick;
     * an empty result is dropped, so nothing is emitted and the memory list is unchanged.
     */
    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadMore(boolean isClick) {
        return getRemoteRequestObservable(false, isClick, true)
                .subscribeOn(Schedulers.io())
                .filter(list -> list != null && list.size() > 0)
                .doOnNext(list -> cacheNewsList(list, true))
                .map(mList-> new Pair<>(InfoStreamContract.View.FooterStatus.STATE_IDLE, new InfoStreamDataList<>(mList)));
    }

    @Override
    public long lastUpdateTime() {
        // Reads the time that the remote path writes after every request that yields a list, even
        // an empty one.
        return CommonPref.getChannelLastUpdateTime(fromTab, channel);
    }

    @Override
    public boolean remove(Object object) {
        // Removal is not supported here and always reports false.
        return false;
    }

    /**
     * 从内存中获取持久化数据
     */
    private Observable<Pair<Integer, InfoStreamDataList>> loadLocalData() {
        // Items already held in memory win; only when memory is empty is the disk read, and that
        // emits nothing if the persisted list is null or empty.
        if (dataList.size() != 0) {
            //已经内存中有了
            return Observable.just(new Pair<>(1, new InfoStreamDataList<>(dataList)));
        }
        // 从硬盘拿
        return requestPersistedList(channel).subscribeOn(Schedulers.io())
                .map(mList -> new Pair<>(1, new InfoStreamDataList<>(mList)));
    }

    /**
     * 网络请求
     */
    @SuppressWarnings("unchecked")
    private Observable<List<T>> getRemoteRequestObservable(boolean isChangeContent, boolean isUserClick, boolean isLoadMore) {
        // Item times count down from now and positions count up from 1, so three items get now,
        // now-1 and now-2 with positions 1, 2 and 3.
        time = System.currentTimeMillis();
        position = 1;
        // Only the first set in the response is used; its items are filtered by checkValid,
        // stamped in order, then collected into one list.
        return getRemoteRequestObservable(isChangeContent, isUserClick, channel, isLoadMore)
                .subscribeOn(Schedulers.io())
                .doOnNext(r -> {
                    // Status 0 with count 0 fails the stream with an EMPTY error, and any other
                    // status other than 1 fails it with a STATUS error. A response with status 1
                    // that fails checkStatus (for example count 0) is dropped instead. toList then
                    // emits an empty list, which still updates the time and is persisted.
                    if (r.getStatus() == 0 && r.getCount() == 0) {
                        throw new RequestException(RequestException.Type.EMPTY, "request data empty.");
                    }
                    if (r.getStatus() != 1) {
                        throw new RequestException(RequestException.Type.STATUS, "request status error. returnCode=" +
                                r.getReturnCode() + ", status=" + r.getStatus());
                    }
                })
                .filter(this::checkStatus)
                .map(NewsModeBase::getData)
                .map(list -> list.get(0))
                .map(INewsModelSet::getNewsModelList)
                .flatMap(Observable::fromIterable)
                .filter(this::checkValid)
                .doOnNext(o -> modifyItem(o, time--, channel, position++))
                .toList()
                    .toObservable()
                .doOnNext(r -> CommonPref.setChannelLastUpdateTime(fromTab, channel, System.currentTimeMillis()))
                .doOnNext(o -> persistData(o, channel));
    }

    /**
     * Accepts only returnCode 0, status 1 and a positive count.
     */
    private boolean checkStatus(NewsModeBase<List<TSet>> r) {
        return r.getReturnCode() == 0 && r.getStatus() == 1 && r.getCount() > 0;
    }

    /**
     * 更新dataList
     * @param list 为空，或者和原datalist一致，忽略
     * @param append 为false，表示用新list做为基线，原datalist清空。true: 表示把新list追加到旧list中
     */
    private void cacheNewsList(List<T> list, boolean append) {
        // The reference check stops the memory list from being appended to itself, or replaced by
        // itself, when local data is fed back in.
        if (list == null || list.size() == 0 || list == dataList) {
            // 数据为空，或者指向dataList时，不覆盖
            return;
        }

        if (append) {
            // Appending mutates whatever list was last stored, which may be a list produced by an
            // earlier remote load.
            dataList.addAll(list);
        } else{
            // The reference is kept as is, so the memory list becomes the very list that was
            // emitted.
            this.dataList = list;
        }
    }

    /**
     * 获取本地缓存数据
     */
    private Observable<List<T>> requestPersistedList(String channelId) {
        // Reading from disk runs on the io scheduler; a null or empty result is filtered out and
        // the stream completes without emitting.
        return Observable.just(channelId).subscribeOn(Schedulers.io())
                .map(this::getDataFromLocalByChannel)
                .filter(tList -> tList != null && tList.size() > 0);
    }

    /**
     * 修改item，主要是设置时间和页面埋点
     */
    protected abstract void modifyItem(T obj, long time, String channel, int position);

    /**
     * 对请求到的数据做1次过滤，
     * 子类通过该方法过滤部分不合规的数据
     */
    protected abstract boolean checkValid(T t);

    /**
     * 提供数据持久化能力
     */
    protected abstract void persistData(List<T> o, String channel);

    /**
     * 获取持久化数据
     */
    protected abstract List<T> getDataFromLocalByChannel(String channel);

    /**
     * 网络请求
     */
    protected abstract Observable<NewsModeBase<List<TSet>>> getRemoteRequestObservable(boolean isChangeContent, boolean isUserClick, String channel, boolean isLoadMore);
}
