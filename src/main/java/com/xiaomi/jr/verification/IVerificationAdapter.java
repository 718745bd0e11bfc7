/*
 * Declares what a verification adapter offers; the type parameter VR ties the response of
 * requestVerification to the callback passed to getNextProviderConfig.
 */
package com.xiaomi.jr.verification;

import verify.liveness.DetectorConfig;
import verify.liveness.VerificationResponse;

import token.BizTokenResult;

public interface IVerificationAdapter<VR extends VerificationResponse> {
    boolean isAuthorized();

    BizTokenResult getBizToken(String bizType, boolean enableToast);

    VR requestVerification(boolean isIntercept, Object fragment, Object... tryArgs);

    DetectorConfig getNextProviderConfig(boolean isTryAgain, VerificationCallback<VR> callback);

    Object invoke(int type, Object... objs);
}
