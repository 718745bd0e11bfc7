package com.norlatix.wallet.api;

import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.PasswordInfo;
import com.norlatix.wallet.data.PayTypeListData;
import com.norlatix.wallet.data.ProcessInfo;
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

    @JSONConverter
    @FormUrlEncoded
    @POST("api/process/payType/list")
    Call<PayTypeListData> fetchPayTypeList(@Field("processId") String processId, @Field("processType") String processType,
                                           @Field("isTermPay") boolean isTermPay);

    @JSONConverter
    @FormUrlEncoded
    @POST("api/identity/check")
    Call<IdentityInfo> checkIdentity(@Field("processId") String processId);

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
    @POST("api/password/check")
    Call<PasswordInfo> checkPassword(@Field("processId") String processId, @FieldMap Map<String, Object> params);

    @JSONConverter
    @FormUrlEncoded
    @POST("api/password/set")
    Call<SetPwdResponse> setPassword(@Field("processId") String processId, @FieldMap Map<String, Object> params);

    @JSONConverter
    @GET("api/user/config")
    Call<UserConfigInfo> getUserConfig();
}
