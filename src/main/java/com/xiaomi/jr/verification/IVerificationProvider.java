/*
 * Declares a verification provider that builds loan or generic parameter objects, accepts map
 * configuration, reports the permissions it needs and starts on an activity.
 */
package com.xiaomi.jr.verification;

import android.app.Activity;

import generic.ComposedVerifyParam;
import verify.result.LoanVerifyParams;

import java.util.Map;

public interface IVerificationProvider {

    LoanVerifyParams composeLoanVerifyParam(Object... objs);

    ComposedVerifyParam composeGenericVerifyParam(String customBizType, Object... objs);

    boolean config(Map<String, Object> map);

    String[] getRequiredPermissions();

    void start(Activity requestActivity, Object verifyParam, boolean isVerifyLiveNess);
}
