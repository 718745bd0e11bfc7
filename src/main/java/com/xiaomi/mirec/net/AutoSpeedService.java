/*
 * Retrofit calls that upload client API logs and resource-load logs, sending all data as query
 * parameters on a POST.
 */
package com.xiaomi.mirec.net;

import com.xiaomi.mirec.model.ModeBase;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AutoSpeedService {
    @POST("log/uploadClientApiLog")
    Observable<ModeBase> uploadLog(@QueryMap Map<String, String> map);

    /**
     * With its leading slash, Retrofit resolves this path from the host root rather than from the
     * base URL's path.
     */
    @POST("/log/uploadResourceLoadLog")
    Observable<ModeBase> uploadImageLoadLog(@QueryMap Map<String, Object> object);
}
