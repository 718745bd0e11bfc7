package com.norlatix.info.api;

import com.norlatix.info.data.NorlatixInfoResult;

import retrofit2.Call;
import retrofit2.http.POST;

public interface NorlatixInfoApi {

    /**
     * A POST with no request body; the account info comes back as NorlatixInfoResult.
     */
    @POST("api/user/account/info")
    Call<NorlatixInfoResult> getNorlatixInfoDate();

}
