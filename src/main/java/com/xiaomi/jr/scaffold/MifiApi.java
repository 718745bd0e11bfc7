/*
 * Declares a GET on v1/appConfig taking packageName and deviceId query parameters and returning an
 * ApiResponse wrapping a Configuration.
 */
package com.xiaomi.jr.scaffold;

import com.xiaomi.jr.scaffold.configuration.Configuration;

import com.xiaomi.jr.http.model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MifiApi {
    @GET("v1/appConfig")
    public Call<ApiResponse<Configuration>> getAppConfig(@Query("packageName") String pkg,
            @Query("deviceId") String deviceId);
}
