/*
 * Retrofit interface for the credit authorization endpoints. It offers a multipart upload that
 * carries a token header, a type, a progress value and one data part. It also offers a progress
 * lookup by type and a fetch of the authorization type list.
 */
package com.xiaomi.jr.app.personaldata;

import com.xiaomi.jr.personaldata.ApiHolder;

import com.xiaomi.jr.http.model.ApiResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PersonalDataApi {

    @Multipart
    @POST("credit/user/authorization/upload")
    Call<ApiResponse<Boolean>> uploadData(
            @Header("X-Mifi-Token") String token,
            @Part("type") int type,
            @Part("progress") long progress,
            @Part MultipartBody.Part personalData);

    @GET("credit/user/authorization/progress")
    Call<ApiResponse<Long>> queryProgress(@Query("type") int type);

    @GET("credit/user/authorization/list")
    Call<ApiResponse<ApiHolder.AuthorizationType>> getTypeList();

}
