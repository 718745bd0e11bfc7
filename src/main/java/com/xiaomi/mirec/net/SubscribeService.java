/*
 * Declares form-encoded POSTs that subscribe to or unsubscribe from an author by authorId, each
 * parsing the reply into a NewsModeBase wrapping a string.
 */
package com.xiaomi.mirec.net;

import com.xiaomi.mirec.model.NewsModeBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubscribeService {

    @FormUrlEncoded
    @POST("api/v1/subscription/subscribe")
    Observable<NewsModeBase<String>> subscribe(@Field(value = "authorId") String authorId);

    @FormUrlEncoded
    @POST("api/v1/subscription/unsubscribe")
    Observable<NewsModeBase<String>> unsubscribe(@Field(value = "authorId") String authorId);

}
