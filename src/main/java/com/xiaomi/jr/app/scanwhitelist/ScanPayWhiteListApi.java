/*
 * Retrofit GET for a string list; its leading slash resolves against the base URL's host root.
 */
package com.xiaomi.jr.app.scanwhitelist;

import com.xiaomi.jr.http.model.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ScanPayWhiteListApi {

    @GET("/jr/api/domain/v1/queryWhiteList")
    Call<ApiResponse<List<String>>> getWhiteList();
}
