/*
 * One request: a subclass must build a non-null Retrofit call and may override onSuccess, which
 * does nothing by default, to check the response.
 */
package com.norlatix.common.http;

import androidx.annotation.NonNull;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;

import retrofit2.Call;

public abstract class ApiRequest<T> {

    @NonNull
    public abstract Call<T> createCall() throws PaymentException;

    public void onSuccess(T response) throws ResultException {
    }
}
