/*
 * Retrofit declarations for two points-task endpoints: reporting a task code as finished together
 * with its source, and fetching a task's view configuration.
 */
package com.xiaomi.jr.feature.island;

import com.xiaomi.jr.http.model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    @POST("points/v1/task/taskFinish")
    Call<ApiResponse<DynamicNoticeParam>> taskFinish(@Query("code") String taskCode, @Query("from") String from);

    @GET("points/v1/task/getViewTaskConfig")
    Call<ApiResponse<TaskConfigParam>> getViewTaskConfig(@Query("code") String taskCode);
}
