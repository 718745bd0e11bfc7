/*
 * Declares the Retrofit endpoints of the bank-card binding flow as form-encoded POST calls. They
 * cover one-click bank lookup, signing, binding and its callback, card number and card info
 * checks, ID upload, face verification and the final bind-result query. Each method only builds a
 * retrofit2 Call, and the caller decides whether to execute or enqueue it. Most methods send a
 * processId field, while checkBankCardType, fetchBankCardInfo and oneClickBindCallback do not.
 * Some methods carry @JSONConverter and queryBindCardResult and the two upload methods do not, so
 * keep that annotation in step with the result type when adding an endpoint.
 */
package com.norlatix.bindcard.api;

import com.norlatix.bindcard.data.BindBankCardResult;
import com.norlatix.bindcard.data.BindCardFaceResult;
import com.norlatix.bindcard.data.CheckBankCardInfoResult;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.FetchBankCardInfoResult;
import com.norlatix.bindcard.data.OneClickBindCallbackResult;
import com.norlatix.bindcard.data.QueryBindCardResult;
import com.norlatix.bindcard.data.QueryCardTypeData;
import com.norlatix.bindcard.data.QueryOpenBankUrlResult;
import com.norlatix.bindcard.data.QuerySupportBanksResult;
import com.norlatix.common.http.NorlatixResponse;
import com.xiaomi.jr.http.JSONConverter;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindCardApi {

    /**
     * The Java parameter bindBankId is sent under the form name "bankId". Booleans and
     * installmentNum are written as their text form, such as "true" or "3".
     */
    @FormUrlEncoded
    @POST("api/oneClick/bind/querySupportBanks")
    @JSONConverter
    Call<QuerySupportBanksResult> querySupportBanks(
            @Field("processId") String processId,
            @Field("supportType") String supportType,
            @Field("bankId") String bindBankId,
            @Field("cardType") String cardType,
            @Field("directToOneClickBank") boolean directToOneClickBank,
            @Field("supportCreditInstallment") boolean supportCreditInstallment,
            @Field("couponId") String couponId,
            @Field("installmentNum") int installmentNum,
            @Field("supportFaceVerify") boolean supportFaceVerify
    );

    /**
     * The fixed fields go out first and every entry of parameter is added as an extra form field.
     * Retrofit rejects a FieldMap that holds a null key or value, so callers must drop null
     * entries before passing the map.
     */
    @FormUrlEncoded
    @POST("api/oneClick/bind/sign")
    @JSONConverter
    Call<QueryOpenBankUrlResult> queryOpenBankUrl(
            @Field("processId") String processId,
            @Field("certType") String certType,
            @Field("bankId") String bindBankId,
            @Field("cardType") String cardType,
            @Field("supportNewDomain") boolean supportNewDomain,
            @FieldMap Map<String, Object> parameter
    );

    /**
     * Takes only the processId, so it can be called again for the same process to poll the bind
     * outcome.
     */
    @FormUrlEncoded
    @POST("api/bankcard/query")
    Call<QueryBindCardResult> queryBindCardResult(
            @Field("processId") String processId
    );

    /**
     * partnerId, data, pass and sign have the same names as the fields BindCardFaceResult reads
     * from queryFaceVerifyParams. errCode and errDesc carry the verification outcome.
     */
    @FormUrlEncoded
    @POST("api/identity/faceVerify/result/upload")
    Call<NorlatixResponse> uploadFaceResult(
            @Field("processId") String processId,
            @Field("errCode") int errCode,
            @Field("errDesc") String errDesc,
            @Field("partnerId") String partnerId,
            @Field("data") String data,
            @Field("pass") String pass,
            @Field("sign") String sign
    );

    /**
     * certType names the ID document type, and the identity values themselves come through the
     * parameter map.
     */
    @FormUrlEncoded
    @POST("api/bankcard/saveIdInfo")
    Call<NorlatixResponse> uploadIdInfo(
            @Field("processId") String processId,
            @Field("certType") String certType,
            @FieldMap Map<String, Object> parameter
    );

    /**
     * Every field comes from params, so the caller's map alone decides the request body.
     */
    @JSONConverter
    @POST("api/bankcard/query/card/info")
    @FormUrlEncoded
    Call<QueryCardTypeData> checkBankCardType(
            @FieldMap Map<String, Object> params
    );

    /**
     * retainActivityId is sent as "retainActId", the same form name that bindBankCard uses.
     */
    @JSONConverter
    @POST("api/bankcard/check")
    @FormUrlEncoded
    Call<CheckBankCardInfoResult> checkBankCardInfo(
            @Field("processId") String processId,
            @Field("certType") String certType,
            @Field("retainActId") String retainActivityId,
            @Field("supportValidations") String supportValidations,
            @FieldMap Map<String, Object> parameter
    );

    /**
     * Its response is parsed by BindBankCardResult, which turns several error codes into typed
     * exceptions such as a required SMS captcha or UnionPay opening.
     */
    @JSONConverter
    @POST("api/bankcard/bind")
    @FormUrlEncoded
    Call<BindBankCardResult> bindBankCard(
            @Field("processId") String processId,
            @Field("smsCaptcha") String smsCaptcha,
            @Field("isTermPay") boolean isTermPay,
            @Field("retainActId") String retainActId
    );

    /**
     * funcType is sent under the form name "type". The reply gives the partnerId, pass, data and
     * sign fields held by BindCardFaceResult.
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/identity/faceVerify/call")
    Call<BindCardFaceResult> queryFaceVerifyParams(
            @Field("processId") String processId,
            @Field("certType") String certType,
            @Field("type") String funcType,
            @FieldMap Map<String, Object> parameter
    );

    /**
     * The field is spelled "disCountIdList" and must stay exactly as written. asynchronousQuery
     * goes first in the form body.
     */
    @JSONConverter
    @POST("api/bankcard/cardtype")
    @FormUrlEncoded
    Call<CheckBankCardNumResult> checkBankCardNum(
            @Field("asynchronousQuery") boolean asynchronousQuery,
            @Field("processId") String processId,
            @Field("disCountIdList") String disCountIdList,
            @Field("agreementId") String agreementId,
            @FieldMap Map<String, Object> parameter
    );

    /**
     * bindKey and sign use the same names as the fields FetchBankCardInfoResult reads from this
     * reply.
     */
    @JSONConverter
    @POST("api/oneClick/bind")
    @FormUrlEncoded
    Call<FetchBankCardInfoResult> fetchBankCardInfo(
            @Field("bindKey") String bindKey,
            @Field("sign") String sign,
            @Field("miref") String miref
    );

    /**
     * Like checkBankCardType, it sends nothing but the caller's map.
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/oneClick/bind/callBack")
    Call<OneClickBindCallbackResult> oneClickBindCallback(
            @FieldMap Map<String, Object> params
    );


}
