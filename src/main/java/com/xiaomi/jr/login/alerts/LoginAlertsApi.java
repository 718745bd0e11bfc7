/*
 * Retrofit service with two parameterless GET calls: one returns LoginDeviceInfo, and the other's
 * body is parsed as an untyped Object.
 */
package com.xiaomi.jr.login.alerts;

import com.xiaomi.jr.http.model.ApiResponse;

import app.beldemex.LoginDeviceInfo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LoginAlertsApi {

    @GET("jr/api/device/queryLoginDevice")
    Call<ApiResponse<LoginDeviceInfo>> queryLoginDevice();

    @GET("jr/api/device/syncLoginDevice")
    Call<ApiResponse<Object>> syncLoginDevice();
}
