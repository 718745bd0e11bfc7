/*
 * Contract for info-stream data sources, whose load and loadMore return Observables of an integer
 * paired with an InfoStreamDataList; SourceType holds integer codes for a local and a remote
 * source.
 */
package com.xiaomi.mirec.info_stream.data_source;

import androidx.core.util.Pair;

import com.xiaomi.mirec.info_stream.InfoStreamContract;

import io.reactivex.Observable;

public interface InfoStreamDataSource {
    interface SourceType{
        int LocalSource = 1;
        int RemoteSource = 2;
    }

    Observable<Pair<Integer, InfoStreamDataList>> load(boolean isRefresh, InfoStreamContract.LoadType loadType);

    Observable<Pair<Integer, InfoStreamDataList>> loadMore(boolean isCsof);

    boolean remove(Object remove);

    long lastUpdateTime();

    void setDebug(boolean debug);
}
