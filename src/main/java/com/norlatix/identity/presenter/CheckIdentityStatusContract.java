/*
 * Pairs the view and presenter of the identity-status check. The view receives a verified or
 * not-verified outcome and the final result, while the presenter exposes the process id, the
 * verify parameters and a callback that ends the flow.
 */
package com.norlatix.identity.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IView;
import com.norlatix.wallet.model.CheckIdentityModel;

public interface CheckIdentityStatusContract {

    public interface Presenter {
        void callback(Bundle callbackParam);

        String getProcessId();

        CheckIdentityModel.VerifyParam getVerifyParam();
    }

    public interface View extends IView, IHandleError {
        void OnIdentityNotVerified();

        void OnIdentityVerified();

        void returnResult(int resultCode, Bundle args);
    }
}
