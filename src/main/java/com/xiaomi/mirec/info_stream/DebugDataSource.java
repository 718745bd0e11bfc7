/*
 * Wraps another InfoStreamDataSource and forwards each call to it. On construction it puts the
 * wrapped source into debug mode. It starts a statistics session before a pull-to-refresh load and
 * before a clicked load-more.
 */
package com.xiaomi.mirec.info_stream;

import androidx.core.util.Pair;

import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataList;
import com.xiaomi.mirec.info_stream.data_source.InfoStreamDataSource;
import com.xiaomi.mirec.statistics.O2OSessionStatProxy;
import com.xiaomi.mirec.statistics.O2OStatHelper;

import io.reactivex.Observable;

public class DebugDataSource implements InfoStreamDataSource{

    private InfoStreamDataSource infoStreamDataSource;

    public DebugDataSource(InfoStreamDataSource source) {
        infoStreamDataSource = source;
        // Forwards to the wrapped source, since this class keeps no debug flag of its own.
        setDebug(true);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> load(final boolean pullToRefresh, InfoStreamContract.LoadType type) {
        if (pullToRefresh) {
            O2OStatHelper.session(O2OSessionStatProxy.getInstance().getSessionJson());
        }

        return infoStreamDataSource.load(pullToRefresh, type);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadMore(boolean isClick) {
        // A user-clicked load-more also starts a new statistics session, which
        // BaseDataSource.loadMore does not do.
        if (isClick) {
            O2OStatHelper.session(O2OSessionStatProxy.getInstance().getSessionJson());
        }
        return infoStreamDataSource.loadMore(isClick);
    }

    @Override
    public void setDebug(boolean isDebug) {
        infoStreamDataSource.setDebug(isDebug);
    }

    @Override
    public long lastUpdateTime() {
        return  infoStreamDataSource.lastUpdateTime();
    }

    @Override
    public boolean remove(Object object) {
        return infoStreamDataSource.remove(object);
    }
}
