/*
 * Retrofit service for an identity verification flow. It fetches the liveness detector
 * configuration, the number of verification attempts left and a business token, and submits the
 * verification result as one multipart POST. Each method returns an unexecuted Call whose body is
 * parsed into an ApiResponse wrapper around the typed payload.
 */
package com.xiaomi.jr.loanverification;

import com.xiaomi.jr.http.RetainRawResponse;

import com.xiaomi.jr.http.model.ApiResponse;

import loan.verification.BizTokenResponse;
import loan.verification.CertStatusResponse;
import loan.verification.LivenessConfigResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LoanVerificationApi {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL, as it does
     * for every path here. Boolean query values are sent as the text true or false.
     */
    @GET("v1/appConfig/livenessDetector/v4")
    @RetainRawResponse
    Call<ApiResponse<LivenessConfigResponse>> getLivenessDetectorConfig(@Query("providers") String providers,
                                                                        @Query("isLiveDetection") boolean isLiveDetection);

    @GET("v1/user/cert/timesLeft")
    Call<ApiResponse<Integer>> getSystemVerifyTimesLeft();

    @GET("v1/user/cert/system/bizToken")
    Call<ApiResponse<BizTokenResponse>> getBizToken(@Query("provider") int provider,
                                                @Query("metaInfo") String metaInfo,
                                                @Query("isLiveDetection") boolean isLiveDetection);

    /**
     * Retrofit leaves null part values out of the body. image and deltaImage have no part name in
     * their annotation, so callers must build them as MultipartBody.Part values that already carry
     * their own form-data name.
     */
    @Multipart
    @POST("v1/user/cert/system/complete/v2")
    Call<ApiResponse<CertStatusResponse>> requestSystemVerify(@Part("smDeviceId") String smDeviceId,
                                                    @Part("por") String por,
                                                    @Part("provider") int provider,
                                                    @Part("sdkVersion") int sdkVersion,
                                                    @Part("extra") String extra,
                                                    @Part("bizToken") String bizToken,
                                                    @Part("data") String data,
                                                    @Part("aliyunBizId") String aliyunBizId,
                                                    @Part("tencentBizId") String tencentBizId,
                                                    @Part MultipartBody.Part image,
                                                    @Part(value = "delta") String delta,
                                                    @Part MultipartBody.Part deltaImage,
                                                    @Part("isLiveDetection") boolean isLiveDetection);
}
