/*
 * Declares the Retrofit endpoints of the face flow. Each is a form-encoded POST that returns a
 * Call, which is not sent until it is executed or enqueued. doDot reports a dot JSON string,
 * getFaceAuth fetches the face parameters for a process, and getFaceVerify_Eid uploads the pass,
 * data and sign produced by verification under the same processId.
 */
package com.norlatix.facelive.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.facelive.data.FaceAuthResponse;
import com.norlatix.facelive.data.FaceEidData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method adds the Client-control:noEncrypt header to its request.
 */
public interface FaceApi {

    /**
     * 上报打点数据
     */
    @POST("/eid/dotSDK")
    @FormUrlEncoded
    @Headers({"Client-control:noEncrypt"})
    Call<NorlatixResponse> doDot(@Field("data") String body);

    /**
     * 查询人脸参数
     */
    @POST("/eid/authorizationSDK")
    @FormUrlEncoded
    @Headers({"Client-control:noEncrypt"})
    Call<FaceAuthResponse> getFaceAuth(@Field("processId") String processId,
                                       @Field("authorizationType") String authorizationType,
                                       @Field("carrierSn") String carrierSn,
                                       @Field("operationType") String operationType);

    /**
     * 上传人脸验证结果
     */
    @POST("/eid/bindIdentitySDK")
    @FormUrlEncoded
    @Headers({"Client-control:noEncrypt"})
    Call<FaceEidData> getFaceVerify_Eid(@Field("processId") String processId,
                                        @Field("pass") String pass,
                                        @Field("data") String data,
                                        @Field("sign") String sign);
}
