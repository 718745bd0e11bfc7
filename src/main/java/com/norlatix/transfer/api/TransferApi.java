/*
 * Declares the Retrofit endpoints of the transfer flow: checking a typed recipient, loading recent
 * recipients, looking up recipients by phone number, and creating a transfer order. Each method
 * sends its arguments as form-encoded POST fields. Each returns an unexecuted Call typed to one of
 * the response classes, so the caller decides when and on which thread it runs.
 */
package com.norlatix.transfer.api;

import com.norlatix.transfer.data.CreateOrderData;
import com.norlatix.transfer.data.TransferRecentUser;
import com.norlatix.transfer.data.TransferVerifyUser;
import com.norlatix.transfer.data.UserInfoByPhoneNum;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TransferApi {

    /**
     * 判断输入的转账对象是否合法
     *
     * @param userInput             输入的转账对象
     * @param isSupportUnSetTransfer 是否支持未设置的用户
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/v2/transfer/user/verify")
    Call<TransferVerifyUser> transferVerifyUser(@Field("processId") String processId,
                                                @Field("userInput") String userInput,
                                                @Field("isSupportUnSetTransfer") boolean isSupportUnSetTransfer);


    /**
     * 获取最近转账人
     *
     * @param isSupportDialogInfo 是否支持返回dialogInfo
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/transfer/user/list")
    Call<TransferRecentUser> getTransferRecentUser(@Field("supportDialogInfo") boolean isSupportDialogInfo);

    /**
     * @param phoneNumber 转账用户的电话号码
     */
    @JSONConverter
    @FormUrlEncoded
    @POST("api/v2/transfer/user/verify/phone")
    Call<UserInfoByPhoneNum> getUserByPhoneNum(@Field("processId") String processId,
                                               @Field("phones") String phoneNumber);

    /**
     * Creates the order. The amount is sent as a long and the arrival option as an int, each in
     * its own form field. The same processId field used by the verify and phone lookup calls is
     * repeated here.
     */
    @FormUrlEncoded
    @POST("api/transfer/create")
    Call<CreateOrderData> createOrder(@Field("processId") String processId,
                                      @Field("benefitUserId") String benefitUserId,
                                      @Field("transferAmount") long transferAmount,
                                      @Field("isSupportUnSetTransfer") boolean isSupportUnSetTransfer,
                                      @Field("arrivalTime") int arrivalTime,
                                      @Field("userId") String userId
    );
}
