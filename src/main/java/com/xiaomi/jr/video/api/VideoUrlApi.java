/*
 * Retrofit GET to a caller-given address that returns a video's playable address for its id.
 */
package com.xiaomi.jr.video.api;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VideoUrlApi {
    @GET
    Call<ApiResponse<VideoUrlResult>> getVideoUrl(@Url String url, @Query("videoId") String videoId);
}
