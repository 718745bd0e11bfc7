/*
 * Retrofit call that posts a video's like or unlike as a form to a full address given by the
 * caller.
 */
package com.xiaomi.jr.video.api;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LikeApi {
    @FormUrlEncoded
    @POST
    Call<ApiResponse<Void>> like(@Url String url, @Field("videoId") String videoId, @Field("like") boolean like);
}
