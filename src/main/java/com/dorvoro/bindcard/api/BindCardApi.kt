/*
 * Declares the Retrofit endpoints of the card-binding flow as suspend functions, so each must be
 * called from a coroutine and returns its parsed response type. Every call is a form-encoded POST
 * sending the same Client-control header, and most of them take a processId field.
 */
package com.dorvoro.bindcard.api

import com.norlatix.network.internal.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface BindCardApi {
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/bankcard/check")
    suspend fun checkBankCardInfo(
        @Field("processId") processId: String,
        @Field("certType") certType: String,
        @Field("supportValidations") supportValidations: String = "face",
        @FieldMap cardInfo: Map<String, @JvmSuppressWildcards Any?>
    ): CheckBankCardInfoResponse

    /**
     * When the caller passes neither argument, the request sends an empty smsCaptcha and
     * isTermPay=false.
     */
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/bankcard/bind")
    suspend fun bindBankCard(
        @Field("processId") processId: String,
        @Field("smsCaptcha") smsCaptcha: String? = "",
        @Field("isTermPay") isTermPay: Boolean = false
    ): BindBankCardResponse

    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/bankcard/query")
    suspend fun queryBindCardResult(
        @Field("processId") processId: String
    ): QueryBindCardResponse

    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/captcha/sms/send")
    suspend fun sendSms(
        @Field("processId") processId: String
    ): BaseResponse

    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/bankcard/cardtype")
    suspend fun checkBankCardNum(
        @Field("asynchronousQuery") asynchronousQuery: Boolean,
        @Field("processId") processId: String,
        @Field("cardNo") cardNo: String,
        @Field("disCountIdList") couponId: String?,
        @Field("agreementId") agreementId: String?
    ): CheckCardNumberResponse

    /**
     * The request body holds only the keys the caller puts in cardInfo.
     */
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/bankcard/query/card/info")
    suspend fun checkCardBin(
        @FieldMap cardInfo: Map<String, @JvmSuppressWildcards Any?>
    ): CardTypeResponse

    /**
     * 保存证件信息
     */
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/bankcard/saveIdInfo")
    suspend fun uploadIdInfo(
        @Field("processId") processId: String,
        @Field("certType") certType: String?,
        @FieldMap cardInfo: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse

    /**
     * 查询卡信息
     */
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/oneClick/bind")
    suspend fun fetchBankCardInfo(
        @Field("bindKey") bindKey: String?,
        @Field("sign") sign: String?,
        @Field("miref") miRef: String?
    ): FetchCardInfoResponse

    /**
     * 一键绑定回调接口
     */
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/oneClick/bind/callBack")
    suspend fun oneClickBindCallback(
        @FieldMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): OneClickBindCallbackResponse

    /**
     * isDirectOneClickBind is sent as directToOneClickBank. Credit installment and face-verify
     * support default to true, while installmentNum must always be passed.
     */
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/oneClick/bind/querySupportBanks")
    suspend fun querySupportBanks(
        @Field("processId") processId: String,
        @Field("supportType") supportType: String,
        @Field("bankId") bankId: String?,
        @Field("cardType") cardType: String?,
        @Field("directToOneClickBank") isDirectOneClickBind: Boolean,
        @Field("supportCreditInstallment") isCreditInstallmentSupported: Boolean = true,
        @Field("couponId") couponId: String?,
        @Field("installmentNum") installmentNum: Int,
        @Field("supportFaceVerify") supportFaceVerify: Boolean = true
    ): QuerySupportBanksResponse

    /**
     * 获取三方签约链接
     */
    @FormUrlEncoded
    @Headers("Client-control:needLogin;needEncrypt;needDeviceId")
    @POST("api/oneClick/bind/sign")
    suspend fun queryOpenBankUrl(
        @Field("processId") processId: String,
        @Field("certType") certType: String,
        @Field("bankId") bankId: String,
        @Field("cardType") cardType: String,
        @Field("supportNewDomain") supportNewDomain: Boolean = true,
        @FieldMap cardInfo: Map<String, @JvmSuppressWildcards Any?>
    ): QueryOpenBankUrlResponse

}
