/*
 * Retrofit endpoint that fetches ad entries as an ApiResponse list from a caller-supplied URL,
 * sending the screen mode as the window query and a no-store cache header.
 */
package com.xiaomi.jr.ad.api;

import app.ad.AdInfo;

import com.xiaomi.jr.http.model.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MifiAdApi {
    @Headers({"Cache-Control: no-store"})
    @GET
    Call<ApiResponse<List<AdInfo>>> getAdUpdateInfo(@Url String url, @Query("window") int screenMode);
}
