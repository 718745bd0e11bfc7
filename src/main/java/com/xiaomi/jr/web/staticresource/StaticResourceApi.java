package com.xiaomi.jr.web.staticresource;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The server API of the static resources that pages load (made by WebManager through the app's
 * HTTP client).
 */
public interface StaticResourceApi {
    /** The current version of the pages' static resources. */
    @GET("jr/api/staticResource/version")
    Call<ApiResponse<String>> getVersion();
}
