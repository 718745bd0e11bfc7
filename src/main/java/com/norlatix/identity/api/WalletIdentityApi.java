package com.norlatix.identity.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.identity.data.FaceVerifyParam;
import com.norlatix.identity.data.IdentityStatus;
import com.norlatix.identity.data.PartnerIdentityInfo;
import com.norlatix.identity.data.PartnerIdentityStatus;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service for identity calls. Paths are relative to the creating Retrofit's base URL.
 * checkIdentityStatusForPartner
 * has a GET query form and a POST form variant; both send needIdentity as "feeFlag", and only the
 * POST one adds requestData and miref.
 */
public interface WalletIdentityApi {

    /**
     * 查询实名认证状态
     *
     * @param processId 认证ID
     *
     * @return 实名认证信息
     */
    @FormUrlEncoded
    @JSONConverter
    @POST("api/identity/status")
    Call<IdentityStatus> checkIdentityStatus(@Field("processId") String processId,
                                             @Field("bizType") int bizType);

    /**
     * 上传人脸识别结果
     *
     * @param processId 回调地址标识
     * @param errCode  错误码
     * @param errDesc  错误翻译
     * @param partnerId 合作方ID
     * @param data 验证结果的其他数据
     * @param pass 是否验证成功
     * @param sign 签名
     *
     * @return 基础结果
     */
    @FormUrlEncoded
    @POST("api/identity/faceVerify/result/upload")
    Call<NorlatixResponse> uploadFaceResult(
            @Field("processId") String processId, @Field("errCode") int errCode,
            @Field("errDesc") String errDesc, @Field("partnerId") String partnerId,
            @Field("data") String data, @Field("pass") String pass, @Field("sign") String sign);

    @FormUrlEncoded
    @JSONConverter
    @POST
    public Call<NorlatixResponse> callback(@Url String url, @Field("clientType") String clientType);

    /**
     * Sends the user's name and ID number as form fields. The reply fills FaceVerifyParam, whose
     * partnerId, pass, data and sign match uploadFaceResult's fields.
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/identity/faceVerify/call")
    public Call<FaceVerifyParam> queryFaceVerifyParams(
            @Field("processId") String processId, @Field("userName") String name,
            @Field("idCard") String idCode, @Field("certType") String certType,
            @Field("type") String type);

    /**
     * 查询实名认证状态（Partner）
     *
     * @param processId 当前身份校验的processId
     * @param needIdentity 是否需要做实名
     *
     * @return 实名认证信息（responseData of PartnerIdentityInfo）
     */
    @JSONConverter
    @GET("api/partner/identity/status")
    public Call<PartnerIdentityInfo> checkIdentityStatusForPartner(
            @Query("processId") String processId, @Query("feeFlag") boolean needIdentity);

    /**
     * 查询实名认证状态（Partner）
     *
     * @param processId 当前身份校验的processId
     * @param needIdentity 是否需要做实名
     * @param requestBody 请求参数
     * @param signature 请求参数校验签名
     *
     * @return 实名认证信息
     */
    @JSONConverter
    @POST("api/partner/identity/status")
    @FormUrlEncoded
    Call<PartnerIdentityInfo> checkIdentityStatusForPartner(
            @Field("processId") String processId, @Field("feeFlag") boolean needIdentity,
            @Field("requestData") String requestBody, @Field("miref") String signature);

    /**
     * 查询实名状态（Partner）
     *
     * @param packageName 包名
     * @param packageSign 包签名
     * @param signature 签名
     *
     * @return 实名状态
     */
    @GET("api/identity/rms/status")
    Call<PartnerIdentityStatus> fetchIdentityStatusForPartner(
            @Query("refPackageName") String packageName,
            @Query("refPackageSign") String packageSign, @Query("miref") String signature);
}
