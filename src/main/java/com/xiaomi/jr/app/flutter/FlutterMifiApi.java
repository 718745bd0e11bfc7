/*
 * Retrofit interface for requests whose full URL is given at call time. It offers a GET with a
 * Cache-Control header and query parameters, and a form-encoded POST with field parameters. Both
 * return an ApiResponse with an Object payload and are marked to keep the raw response.
 */
package com.xiaomi.jr.app.flutter;

import com.xiaomi.jr.http.RetainRawResponse;

import java.util.Map;

import com.xiaomi.jr.http.model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FlutterMifiApi {

    @RetainRawResponse
    @GET
    Call<ApiResponse<Object>> get(@Header("Cache-Control") String header, @Url String url, @QueryMap Map<String, Object> params);

    @RetainRawResponse
    @FormUrlEncoded
    @POST
    Call<ApiResponse<Object>> post(@Url String url, @FieldMap Map<String, Object> params);
}
