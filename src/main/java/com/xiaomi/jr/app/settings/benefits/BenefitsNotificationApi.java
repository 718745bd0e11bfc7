/*
 * Retrofit declarations for reading and writing the user setting; both calls use GET.
 */
package com.xiaomi.jr.app.settings.benefits;

import com.xiaomi.jr.http.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import usersetting.UserSetting;

public interface BenefitsNotificationApi {
    @GET("/jr/api/userSetting/get")
    Call<ApiResponse<UserSetting>> getUserSetting();

    /**
     * The new setting travels as the userSetting query parameter.
     */
    @GET("/jr/api/userSetting/set")
    Call<ApiResponse<UserSetting>> setUserSetting(@Query("userSetting") String userSetting);
}
