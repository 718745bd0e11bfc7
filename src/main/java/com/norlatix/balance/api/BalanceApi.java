/*
 * Declares the Retrofit POST call to api/user/balance, whose JSON body is converted into a Balance
 * object.
 */
package com.norlatix.balance.api;

import com.norlatix.balance.data.Balance;
import com.xiaomi.jr.http.JSONConverter;

import retrofit2.Call;
import retrofit2.http.POST;

public interface BalanceApi {
    @JSONConverter
    @POST("api/user/balance")
    Call<Balance> getBalanceResult();
}
