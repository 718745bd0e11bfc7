/*
 * Retrofit declaration of three form-encoded POST endpoints, for binding, registering and
 * validating a fingerprint. Each method returns a Call that the caller must execute or enqueue.
 */
package com.norlatix.fingerprint.api;

import com.norlatix.common.http.NorlatixResponse;

import app.fingerprint.FingerBindStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FingerprintApi {

    /**
     * Binding returns a FingerBindId, and the confidenceDevInfo argument is sent under the form
     * field name fingerDeviceInfo.
     */
    @FormUrlEncoded
    @POST("api/fingerprint/bind")
    Call<FingerBindId> bindFingerprint(
            @Field("processId") String processId,
            @Field("oaid") String oaid,
            @Field("fingerDeviceInfo") String confidenceDevInfo,
            @Field("entrance") String entrance
    );

    @FormUrlEncoded
    @POST("api/fingerprint/reg")
    Call<NorlatixResponse> registeFingerprint(
            @Field("processId") String processId,
            @Field("oaid") String oaid,
            @Field("deviceModel") String deviceModel,
            @Field("fingerDeviceInfo") String confidenceDevInfo
    );

    /**
     * Validation sends the bind id from the bind step and posts the confidence list as the field
     * fingerSet.
     */
    @FormUrlEncoded
    @POST("api/fingerprint/validate")
    Call<FingerBindStatus> validateFingerprint(
            @Field("processId") String processId,
            @Field("fingerBindId") String fingerBindId,
            @Field("fingerSet") String confidenceList,
            @Field("tradeId") String tradeId,
            @Field("validateType") String validateType
    );

}
