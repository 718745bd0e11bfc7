package com.xiaomi.mirec.net;

import com.xiaomi.mirec.model.NewsModeBase;

import io.reactivex.k_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * authorId goes out as a form field, and the reply wraps a string payload in NewsModeBase.
 */
public interface SubscribeService {

    @FormUrlEncoded
    @POST("api/v1/subscription/subscribe")
    k_2<NewsModeBase<String>> subscribe(@Field(value = "authorId") String authorId);

    @FormUrlEncoded
    @POST("api/v1/subscription/unsubscribe")
    k_2<NewsModeBase<String>> unsubscribe(@Field(value = "authorId") String authorId);

}
