/*
 * Retrofit calls for news or video detail and for a channel feed. The detail calls fix type in the
 * path's query string and add the caller's map.
 */
package com.xiaomi.mirec.net;

import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NewsDetailModel;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.model.NormalNewsItems;
import com.xiaomi.mirec.model.VideoDetailModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Response;

public interface OpenService {

    @GET("open/detail?type=news")
    Observable<ModeBase<List<NewsDetailModel>>> getNewsDetail(@QueryMap Map<String, String> map);

    @GET("open/detail?type=video")
    Observable<ModeBase<List<VideoDetailModel>>> getVideoDetail(@QueryMap Map<String, String> map);

    /**
     * The feed result is wrapped in a Response so the caller can read the HTTP status and headers
     * as well as the body. The leading slash resolves the path from the host root.
     */
    @GET("/api/{channelId}/rec")
    Observable<Response<NewsModeBase<List<NormalNewsItems>>>> requestFeed(
            @Path("channelId") String channelId,
            @QueryMap Map<String, String> map
    );
}
