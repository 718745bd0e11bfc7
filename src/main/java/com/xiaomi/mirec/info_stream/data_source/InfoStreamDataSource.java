package com.xiaomi.mirec.info_stream.data_source;

import android.support.v4.util.Pair;

import com.xiaomi.mirec.info_stream.InfoStreamContract;

import io.reactivex.k_2;

public interface InfoStreamDataSource {
    interface SourceType{
        int LocalSource = 1;
        int RemoteSource = 2;
    }

    k_2<Pair<Integer, InfoStreamDataList>> load(boolean isRefresh, InfoStreamContract.LoadType loadType);

    k_2<Pair<Integer, InfoStreamDataList>> loadMore(boolean isCsof);

    boolean remove(Object remove);

    long lastUpdateTime();

    void setDebug(boolean debug);
}
