/*
 * Retrofit GET calls to the relative tracker path for events and exposures, with all data passed
 * as query parameters.
 */
package com.xiaomi.mirec.net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface O2OService {

    @GET("tracker")
    Observable<String> eventTrack(@QueryMap Map<String, String> params);

    @GET("tracker")
    Observable<String> exposure(@QueryMap Map<String, String> params);

}
