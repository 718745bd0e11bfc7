/*
 * Declares the wallet platform's Retrofit endpoints, each returning a Call of its reply type and
 * each marked with JSONConverter. All of them are form-encoded POSTs except getUserConfig, which
 * is a GET. startProcess comes first, and the processId it returns is then sent to the other
 * calls. That id ties the SMS, password, identity and card steps to one process.
 */
package com.norlatix.wallet.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.data.BankCardListData;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.PasswordInfo;
import com.norlatix.wallet.data.PayTypeListData;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.data.RiskInfo;
import com.norlatix.wallet.data.SetPwdResponse;
import com.norlatix.wallet.data.UserConfigInfo;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The wallet platform's services that many parts share: processes, SMS codes, card removal.
 */
public interface PlatformApi {
    @JSONConverter
    @FormUrlEncoded
    @POST("api/process/start")
    Call<ProcessInfo> startProcess(@Field("processType") String processType, @Field("miref") String miref,
                                   @Field("parentProcessId") String parentProcessId);

    /**
     * isTermPay is sent in the form as the text true or false.
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/process/payType/list")
    Call<PayTypeListData> fetchPayTypeList(@Field("processId") String processId, @Field("processType") String processType,
                                           @Field("isTermPay") boolean isTermPay);

    @JSONConverter
    @FormUrlEncoded
    @POST("api/identity/check")
    Call<IdentityInfo> checkIdentity(@Field("processId") String processId);

    /**
     * Asks the server to send the SMS code for the process; the reply carries only the common
     * response fields.
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/captcha/sms/send")
    Call<NorlatixResponse> sendSmsCaptcha(@Field("processId") String processId);

    @JSONConverter
    @FormUrlEncoded
    @POST("api/bankcard/unbind")
    Call<NorlatixResponse> unbindBankCard(@Field("processId") String processId, @Field("bindId") String bindId);

    @JSONConverter
    @FormUrlEncoded
    @POST("api/bankcard/list")
    Call<BankCardListData> fetchBankCardList(@Field("processId") String processId);

    /** The user's details of a bound card, checked against the bank's: the user of the process owns the card. */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/bankcard/verify")
    Call<RiskInfo> verifyBankCardInfo(@Field("processId") String processId, @Field("bindId") String bindId,
                                      @Field("cardNo") String cardNo, @Field("realName") String realName,
                                      @Field("idCard") String idCard, @Field("cvv2") String cvv2,
                                      @Field("validMonth") String validMonth, @Field("validYear") String validYear,
                                      @Field("mobileNo") String mobileNo);

    /**
     * Retrofit leaves out a null cvv2, so a check that asked for no card code sends only processId
     * and smsCaptcha.
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/risk/check")
    Call<RiskInfo> checkRiskSmsCaptcha(@Field("processId") String processId, @Field("cvv2") String cvv2,
                                       @Field("smsCaptcha") String smsCaptcha);

    @JSONConverter
    @FormUrlEncoded
    @POST("api/password/check")
    Call<PasswordInfo> checkPassword(@Field("processId") String processId, @FieldMap Map<String, Object> params);

    @JSONConverter
    @FormUrlEncoded
    @POST("api/password/set")
    Call<SetPwdResponse> setPassword(@Field("processId") String processId, @FieldMap Map<String, Object> params);

    /**
     * The only GET here; it takes no process id and reads the user's wallet state.
     */
    @JSONConverter
    @GET("api/user/config")
    Call<UserConfigInfo> getUserConfig();
}
