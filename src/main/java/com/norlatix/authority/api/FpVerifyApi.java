/*
 * Retrofit declaration of a form-encoded POST that validates a fingerprint payment pass; each
 * argument becomes one form field, with fpBindId, fpId and pwdSign sent as fingerBindId, fingerId
 * and fingerPayPass.
 */
package com.norlatix.authority.api;

import com.norlatix.common.http.NorlatixResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FpVerifyApi {

    @FormUrlEncoded
    @POST("api/fingerprint/pass/validate")
    Call<NorlatixResponse> verifyFp(
            @Field("processId") String processId,
            @Field("tradeId") String tradeId,
            @Field("fingerBindId") String fpBindId,
            @Field("fingerId") String fpId,
            @Field("fingerPayPass") String pwdSign,
            @Field("userId") String userId
    );
}
