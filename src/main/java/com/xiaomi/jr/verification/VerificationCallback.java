/*
 * Receives a verification result of type T together with a context and a message.
 */
package com.xiaomi.jr.verification;

import android.content.Context;

import verify.liveness.VerificationResponse;

public interface VerificationCallback<T extends VerificationResponse> {
    void onResult(Context context, T response, String message);
}
