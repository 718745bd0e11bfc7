package com.xiaomi.jr.appupdate;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 更新 api
 */
public interface MifiUpdateApi {

    /**
     * 获取应用版本更新信息
     */
    @GET("/jr/app/version/info")
    Call<ApiResponse<AppUpdateInfo>> getAppUpdateInfo(@Query("checkType") int checkType);
}
