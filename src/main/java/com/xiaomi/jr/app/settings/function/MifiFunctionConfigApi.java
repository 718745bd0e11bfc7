/*
 * Retrofit call fetching the function configuration from a caller-supplied full URL, with the
 * Cache-Control header value chosen by each caller.
 */
package com.xiaomi.jr.app.settings.function;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * 提供功能配置接口
 */
public interface MifiFunctionConfigApi {
    @GET
    Call<ApiResponse<FunctionConfigInfo>> getFunctionConfig(@Header("Cache-Control") String cacheControl,
                                                        @Url String url);
}
